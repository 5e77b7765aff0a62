package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/**
 * Stand-in (see MobileAds): a plain view of its AdSize in one solid colour.
 */
public class BaseAdView extends View {
    private AdSize adSize;

    BaseAdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
        // Amber for a banner, light green for the taller inline and rectangle ads.
        setBackgroundColor(adSize.height > 50 ? Color.rgb(0xAE, 0xD5, 0x81) : Color.rgb(0xFF, 0xC1, 0x07));
        requestLayout();
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Nothing is requested here, unlike the SDK, which fetches an ad.
     */
    public void loadAd(AdRequest adRequest) {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (adSize == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (adSize.width * density), widthMeasureSpec),
                resolveSize((int) (adSize.height * density), heightMeasureSpec));
    }
}
