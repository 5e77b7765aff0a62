/*
 * Exercises ShowWallpaperActivity with images and videos. show() starts it with the extras it
 * reads: link, name, video flag, and saved flag. Host.sample serves the linked files over
 * loopback, and Host.runUntil pumps the main looper until a background download ends. saved()
 * plants a file named the way these tests expect the activity's downloads to be named (name, then
 * tempFile, a number, and the extension), so share and set can run without downloading. The
 * interstitial is held in a static field of BannerInterstitalAds, so setUp clears it before each
 * test.
 */
package com.rsa.video.wallpapers.maker.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.rsa.video.wallpapers.maker.Host;
import com.rsa.video.wallpapers.maker.R;
import com.rsa.video.wallpapers.maker.admobAds.BannerInterstitalAds;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class ShowWallpaperActivityTest {

    @Before
    public void setUp() {
        BannerInterstitalAds.mInterstitialAd = null;
    }

    private static ShowWallpaperActivity show(String link, String name, boolean video, boolean saved) {
        Intent intent = new Intent().putExtra("app_link", link).putExtra("name", name)
                .putExtra("is_video_wallpaper", video).putExtra("issaved", saved);
        return Robolectric.buildActivity(ShowWallpaperActivity.class, intent).setup().get();
    }

    private static File saved(ShowWallpaperActivity activity, String file) throws Exception {
        File copy = new File(activity.getFilesDir(), file);
        // The planted content comes from stubs/sample: clip.mp4 for names ending in .mp4, red.jpg
        // for anything else.
        Files.write(copy.toPath(), Files.readAllBytes(Paths.get("stubs/sample", file.endsWith(".mp4") ? "clip.mp4" : "red.jpg")));
        return copy;
    }

    @Test
    public void imageIsLoadedThenDownloadedOnce() throws Exception {
        ShowWallpaperActivity activity = show(Host.sample() + "red.jpg", "Red", false, false);
        ImageView image = activity.findViewById(R.id.image_zoom);
        // The image loads asynchronously, so the looper is pumped until the ImageView holds a
        // drawable.
        Host.runUntil(() -> image.getDrawable() != null);
        assertEquals(View.GONE, activity.findViewById(R.id.video_player).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.main_progress).getVisibility());

        // A finished download hides Download and shows Set and Share. Exactly one file starting
        // with "Red" and ending in .jpg must exist, byte for byte equal to the served image.
        activity.findViewById(R.id.btnDownload).performClick();
        Host.runUntil(() -> activity.findViewById(R.id.btnDownload).getVisibility() == View.GONE);
        assertEquals("Download complete", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnSet).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnShare).getVisibility());
        File[] files = activity.getFilesDir().listFiles((dir, name) -> name.startsWith("Red") && name.endsWith(".jpg"));
        assertEquals(1, files.length);
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/sample/red.jpg")), Files.readAllBytes(files[0].toPath()));

        // A second tap must find the saved file and show an alert titled Already Downloaded
        // instead of downloading again; the title is read through appcompat's alertTitle id.
        activity.findViewById(R.id.btnDownload).performClick();
        TextView title = ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals("Already Downloaded", title.getText().toString());

        activity.findViewById(R.id.back_image).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void downloadWaitsForTheInterstitialOnEveryAdCounterthTry() throws Exception {
        ShowWallpaperActivity activity = show(Host.sample() + "red.jpg", "Red", false, false);
        // interstitialid is set before loadInterstitial so the load uses it, and idle then lets
        // the load finish on the main looper.
        BannerInterstitalAds.interstitialid = "interstitial";
        BannerInterstitalAds.loadInterstitial(activity);
        shadowOf(Looper.getMainLooper()).idle();
        // With both counters at 3, the tap must not show the download dialog at once. Only after
        // the looper runs does "Downloading Wallpaper" appear, and by then AdsCounter has moved on
        // to 4.
        BannerInterstitalAds.AdsCounter = 3;
        BannerInterstitalAds.ad_counter = 3;

        activity.findViewById(R.id.btnDownload).performClick();
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Downloading Wallpaper", shadowOf(ShadowDialog.getLatestDialog()).getTitle().toString());
        assertEquals(4, BannerInterstitalAds.AdsCounter);
    }

    @Test
    public void videoGoesToThePlayerAndDownloadsAsMp4() throws Exception {
        // A video link plays from the URL in the VideoView while the image view is hidden. After
        // the download, the player must be switched to the local file's absolute path.
        String link = Host.sample() + "clip.mp4";
        ShowWallpaperActivity activity = show(link, "Clip", true, false);
        VideoView player = activity.findViewById(R.id.video_player);
        assertEquals(View.VISIBLE, player.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.image_zoom).getVisibility());
        assertEquals(link, shadowOf(player).getVideoURIString());

        activity.findViewById(R.id.btnDownload).performClick();
        Host.runUntil(() -> activity.findViewById(R.id.btnDownload).getVisibility() == View.GONE);
        File[] files = activity.getFilesDir().listFiles((dir, name) -> name.startsWith("Clip") && name.endsWith(".mp4"));
        assertEquals(files[0].getAbsolutePath(), shadowOf(player).getVideoPath());
    }

    @Test
    public void failedDownloadsAreReportedAndLeaveNoFile() throws Exception {
        // This server sends a 200 with no fixed length, writes ten bytes, and then throws, which
        // drops the connection in the middle of the body.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write(new byte[10]);
            exchange.getResponseBody().flush();
            throw new IOException("connection lost");
        });
        server.start();
        ShowWallpaperActivity image = show("http://127.0.0.1:" + server.getAddress().getPort() + "/cut.jpg", "Cut", false, false);
        // The video fails another way: missing.mp4 is not in stubs/sample, so Host answers 404.
        ShowWallpaperActivity video = show(Host.sample() + "missing.mp4", "Missing", true, false);
        for (ShowWallpaperActivity activity : new ShowWallpaperActivity[]{image, video}) {
            activity.findViewById(R.id.btnDownload).performClick();
            // Each failure must toast "Download failed" and leave Download visible. The toast is
            // reset so the second wait cannot pass on the first toast.
            Host.runUntil(() -> "Download failed".equals(ShadowToast.getTextOfLatestToast()));
            ShadowToast.reset();
            assertEquals(View.VISIBLE, activity.findViewById(R.id.btnDownload).getVisibility());
        }
        server.stop(0);
        // No partial tempFile may remain; both activities share the app's files dir, so one
        // listing covers both failures.
        assertEquals(0, image.getFilesDir().listFiles((dir, name) -> name.contains("tempFile")).length);
    }

    @Test
    public void anotherWallpapersDownloadIsNotTakenForThisOne() throws Exception {
        // A saved file for "Red Rose" also starts with "Red", yet "Red" must still offer Download,
        // so matching a saved file needs more than a name prefix.
        saved(show(Host.sample() + "red.jpg", "Red Rose", false, false), "Red RosetempFile1.jpg");
        ShowWallpaperActivity activity = show(Host.sample() + "red.jpg", "Red", false, false);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnDownload).getVisibility());
    }

    @Test
    public void shareAndSetNeedADownload() throws Exception {
        ShowWallpaperActivity activity = show(Host.sample() + "red.jpg", "Red", false, false);
        // Without a download, both buttons only toast. The reset in between makes the second check
        // read Set's own toast.
        activity.findViewById(R.id.btnShare).performClick();
        assertEquals("First download wallpaper", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        activity.findViewById(R.id.btnSet).performClick();
        assertEquals("First download wallpaper", ShadowToast.getTextOfLatestToast());
    }

    /** One test for all the file provider's uses: it keeps the first files dir it is given. */
    @Test
    public void downloadedWallpapersAreSharedAndSetThroughTheFileProvider() throws Exception {
        // A planted download is shared as a content URI under the app's provider authority, with
        // read permission granted, not as a raw file path.
        ShowWallpaperActivity activity = show(Host.sample() + "red.jpg", "Red", false, false);
        saved(activity, "RedtempFile1.jpg");

        activity.findViewById(R.id.btnShare).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals("Select", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", share.getType());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.rsa.video.wallpapers.maker.provider", stream.getAuthority());
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        activity.findViewById(R.id.btnSet).performClick();
        chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals("Set as:", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent set = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, set.getAction());
        assertEquals("image/*", set.getType());
        assertEquals(stream, set.getData());

        ShowWallpaperActivity video = show(Host.sample() + "clip.mp4", "Clip", true, false);
        File copy = saved(video, "CliptempFile1.mp4");
        video.findViewById(R.id.btnShare).performClick();
        assertEquals("video/*", ((Intent) shadowOf(video).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT)).getType());

        video.findViewById(R.id.btnSet).performClick();
        assertArrayEquals(Files.readAllBytes(copy.toPath()), Files.readAllBytes(new File(video.getFilesDir(), "file.mp4").toPath()));
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, shadowOf(video).getNextStartedActivity().getAction());
    }
}
