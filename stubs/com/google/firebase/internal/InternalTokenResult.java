package com.google.firebase.internal;

/**
 * Stand-in for Firebase's ID token result, which the database's internals read.
 */
public class InternalTokenResult {
    private final String token;

    public InternalTokenResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
