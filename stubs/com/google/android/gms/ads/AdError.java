package com.google.android.gms.ads;

/**
 * Stand-in (see MobileAds).
 */
public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        // Gives the message alone; the SDK's text also includes code and domain.
        return message;
    }
}
