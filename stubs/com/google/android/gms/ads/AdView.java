package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in (see MobileAds and BaseAdView).
 */
public class AdView extends BaseAdView {

    public AdView(Context context) {
        super(context);
    }
}
