/*
 * Inflates each generated view binding once with one shared inflater and checks one bound view per
 * binding. A layout that no longer inflates, or that lost the id behind the checked field, fails
 * here.
 */
package com.rsa.video.wallpapers.maker.databinding;

import static org.junit.Assert.assertNotNull;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import com.rsa.video.wallpapers.maker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    @Test
    public void everyBindingInflatesItsLayoutAndBindsItsViews() {
        // AppTheme is applied through a ContextThemeWrapper so theme attribute references in these
        // layouts resolve during inflation against the plain application context.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        assertNotNull(ActivityExitBinding.inflate(inflater).tvAppname);
        // appBarMain is the binding of an included layout, so this checks that the view pager is
        // reached through the include.
        assertNotNull(ActivityHomeBinding.inflate(inflater).appBarMain.viewPager);
        assertNotNull(ActivityPolicyBinding.inflate(inflater).privacyPolicy);
        assertNotNull(ActivitySplashBinding.inflate(inflater).splashImage);
        assertNotNull(ActivityWallpaperShowBinding.inflate(inflater).videoPlayer);
        assertNotNull(ContentHomeBinding.inflate(inflater).tabs);
        assertNotNull(FirebaseCustomNotificationBinding.inflate(inflater).tvTitle);
        assertNotNull(FragmentLiveImageBinding.inflate(inflater).recyclerWallpaper);
        assertNotNull(FragmentLiveImageSavedBinding.inflate(inflater).savedRecycler);
        assertNotNull(FragmentLiveVideoBinding.inflate(inflater).recyclerWallpaper);
        assertNotNull(FragmentLiveVideoSavedBinding.inflate(inflater).downLoadedWallpaper);
        assertNotNull(FragmentVideoFromGalleryBinding.inflate(inflater).btnGallery);
        assertNotNull(LayoutAdsBinding.inflate(inflater).bannerContainer);
        assertNotNull(LayoutRowImageBinding.inflate(inflater).showWallpaper);
        assertNotNull(LayoutRowSavedBinding.inflate(inflater).imageSaved);
        assertNotNull(LayoutRowVideoBinding.inflate(inflater).videoThumb);
        assertNotNull(NativeLayoutBinding.inflate(inflater).flAdPlaceHolder);
        // Only the root is checked for the navigation header; none of its child views are
        // asserted.
        assertNotNull(NavHeaderBinding.inflate(inflater).getRoot());
    }
}
