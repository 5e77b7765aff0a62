package com.rsa.video.wallpapers.maker.activities;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.rsa.video.wallpapers.maker.R;

/**
 * The drawer's Settings: the video wallpaper's sound switch, which VideoWallpaperService reads from
 * the default shared preferences.
 */
public class PrefSettingActivity extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A running wallpaper reads the sound value only when its surface is created, so a change
        // shows on the next surface.
        addPreferencesFromResource(R.xml.settings);
    }
}
