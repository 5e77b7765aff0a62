/*
 * Follows the real start path instead of naming classes. The splash is found by resolving a
 * MAIN/LAUNCHER intent for the package, and the home screen is whatever intent the splash started,
 * replayed as is. Each step pumps the main looper before the next reads state, and the Popular
 * list's adapter is polled until it has items.
 */
package com.rsa.video.wallpapers.maker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;

import com.google.android.material.tabs.TabLayout;
import com.rsa.video.wallpapers.maker.fragments.PopularImageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as a launcher would, with Robolectric as its host: build/start.sh runs it, and the
 * test run skips it (its name does not end in Test). It prints the home screen's tabs and how many
 * items the Popular list shows, and draws the screen into target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Creates the androidx startup provider under its usual authority, the package name plus
        // ".androidx-startup", so its initializers have run before the splash starts.
        Robolectric.setupContentProvider(InitializationProvider.class, context.getPackageName() + ".androidx-startup");
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        // Asks the package manager which activity answers a launcher intent for this package. If
        // none does, resolveActivity returns null and this line throws.
        String launch = context.getPackageManager().resolveActivity(main, 0).activityInfo.name;
        Activity splash = Robolectric.buildActivity(Class.forName(launch).asSubclass(Activity.class), main).setup().get();
        // Advances the main looper's clock by five seconds, so messages the splash posted with
        // delays up to that run now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        // The splash must have started an activity by now. Its intent, extras included, builds the
        // home screen; a null here means the splash started nothing.
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity home = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        RecyclerView popular = null;
        // Searches the home screen's fragments for the Popular one. If it is absent, popular stays
        // null and the wait below fails with an exception.
        for (Fragment fragment : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PopularImageFragment) {
                popular = fragment.getView().findViewById(R.id.recycler_wallpaper);
            }
        }
        // Copied into an effectively final local so the lambda below can capture it.
        RecyclerView list = popular;
        // The list fills asynchronously, so the looper is pumped until an adapter with at least
        // one item is set, or until ten seconds pass.
        Host.runUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);

        TabLayout tabs = home.findViewById(R.id.tabs);
        StringBuilder titles = new StringBuilder("Tabs:");
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Builds, for example, "Tabs: A, B, C": a space goes before the first title and a
            // comma before each later one.
            titles.append(i == 0 ? " " : ", ").append(tabs.getTabAt(i).getText());
        }
        System.out.println(titles);
        System.out.println("Popular: " + list.getAdapter().getItemCount() + " items");

        // Lets the grid lay out and the images arrive before the screen is drawn.
        for (int i = 0; i < 30; i++) {
            // Thirty rounds of a real 100 ms sleep plus 100 ms of looper time give background
            // image loads about three seconds to land.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        View screen = home.getWindow().getDecorView();
        // Uses the decor view's laid-out size. A zero width or height would make createBitmap
        // throw, so the window must have been laid out by now.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so target/ must already exist. PNG is
        // lossless, so the quality of 100 is ignored.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: target/home.png");
    }
}
