/*
 * Drives ExitActivity and PolicyActivity through Robolectric. Each screen is built and set up, its
 * views are read or clicked, and the intents it started or its finishing state are checked through
 * the activity's shadow.
 */
package com.rsa.video.wallpapers.maker.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.rsa.video.wallpapers.maker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExitAndPolicyTest {

    @Test
    public void exitScreenShowsTheAppAndItsButtonsWork() {
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        assertEquals("Video Live Wallpapers Maker", ((TextView) exit.findViewById(R.id.tv_appname)).getText().toString());
        // This relies on the build's VERSION_NAME being 1.0, since ExitActivity only prefixes it
        // with "Version ".
        assertEquals("Version 1.0", ((TextView) exit.findViewById(R.id.tv_about_version)).getText().toString());

        // A handler for the store link is registered first; without it, ExitActivity's
        // resolveActivity check finds nothing and no intent is started.
        HomeActivityTest.storeAppInstalled();
        exit.findViewById(R.id.chip_give_us_rating).performClick();
        assertEquals(HomeActivityTest.STORE_PAGE, shadowOf(exit).getNextStartedActivity().getDataString());

        // getNextStartedActivity removes each intent as it is read. The rating intent was already
        // taken above, so the next one must be No's start of Home.
        exit.findViewById(R.id.btn_no).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(exit).getNextStartedActivity().getComponent().getClassName());
        assertTrue(exit.isFinishing());

        // A fresh activity is used because the first one is already finishing; Yes must mark this
        // one as finishing too.
        ExitActivity again = Robolectric.buildActivity(ExitActivity.class).setup().get();
        again.findViewById(R.id.btn_yes).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void policyLoadsThePageAndTitlesTheToolbarByProgress() {
        PolicyActivity policy = Robolectric.buildActivity(PolicyActivity.class).setup().get();
        WebView page = policy.findViewById(R.id.privacy_policy);
        Toolbar toolbar = policy.findViewById(R.id.toolbar);
        View spinner = policy.findViewById(R.id.progressBar_policy);
        // The WebView shadow records the last URL loaded, which must equal
        // PolicyActivity.privacyPolicy exactly.
        assertEquals(PolicyActivity.privacyPolicy, shadowOf(page).getLastLoadedUrl());
        assertTrue(page.getSettings().getJavaScriptEnabled());

        // Calls the chrome client's progress hook directly. Below 100 the toolbar must read
        // Loading... with the spinner shown; at 100 it must show the app name and the spinner must
        // be gone.
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 60);
        assertEquals("Loading...", toolbar.getTitle().toString());
        assertEquals(View.VISIBLE, spinner.getVisibility());
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
        assertEquals("Video Live Wallpapers Maker", toolbar.getTitle().toString());
        assertEquals(View.GONE, spinner.getVisibility());

        // Clicks each ImageButton child of the toolbar, the navigation button among them, and the
        // screen is expected to finish as a result.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(policy.isFinishing());
    }
}
