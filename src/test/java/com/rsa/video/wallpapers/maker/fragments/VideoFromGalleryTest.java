/*
 * Tests VideoFromGalleryFragment on page 3 of HomeActivity. Its button asks for storage permission
 * if needed and then shows a "Select Action" dialog with two items: pick a video or record one.
 * The result URI is turned into a file path through a content query. The video at that path is
 * copied to file.mp4 in the files directory, and the live wallpaper chooser is started. The Media
 * provider is registered under the "media" authority so those queries reach it. The last test
 * calls FetchFilePath directly for file, external storage and media document URIs.
 */
package com.rsa.video.wallpapers.maker.fragments;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.rsa.video.wallpapers.maker.R;
import com.rsa.video.wallpapers.maker.activities.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class VideoFromGalleryTest {
    /**
     * Created fresh in setUp for each test, already showing page 3.
     */
    private HomeActivity home;
    /**
     * The gallery fragment found on page 3 after setUp idles the looper.
     */
    private VideoFromGalleryFragment gallery;

    /** Answers every query with one row whose _data is the path given, as the media store does. */
    public static class Media extends ContentProvider {
        /**
         * Returned as the _data value of every row; tests set it to a real clip path, or to null
         * to get a row without a path.
         */
        static String path;
        /**
         * Record the last query's selection and arguments so tests can check how a media document
         * id was looked up; static because Robolectric, not the test, creates the provider
         * instance.
         */
        static String selection;
        static String[] selectionArgs;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            Media.selection = selection;
            Media.selectionArgs = selectionArgs;
            // One _data column with one row, so the first cursor row always carries Media.path,
            // even when it is null.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data"});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        Robolectric.setupContentProvider(Media.class, "media");
        // Resolved against the working directory so the copy has real bytes to compare in the
        // success tests.
        Media.path = Paths.get("stubs/sample/clip.mp4").toAbsolutePath().toString();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((ViewPager) home.findViewById(R.id.viewPager)).setCurrentItem(3);
        // Idling after the page change lets the fragment attach before the fragment manager is
        // searched.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof VideoFromGalleryFragment) {
                gallery = (VideoFromGalleryFragment) fragment;
            }
        }
    }

    /** Taps the button, then the dialog's item; gives what that item started for a result. */
    private ShadowActivity.IntentForResult choose(int item) {
        // Clicking goes straight to the dialog here because setUp already granted the storage
        // permission.
        gallery.getView().findViewById(R.id.btnGallery).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Select Action", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals(2, dialog.getListView().getAdapter().getCount());
        // The item index is passed as both position and id; 0 picks from the gallery and 1
        // records.
        dialog.getListView().performItemClick(null, item, item);
        shadowOf(Looper.getMainLooper()).idle();
        // Pops the next plain started intent so that later getNextStartedActivity calls in a test
        // see only what the result handling starts.
        shadowOf(home).getNextStartedActivity();
        return shadowOf(home).getNextStartedActivityForResult();
    }

    @Test
    public void pickedVideoBecomesTheLiveWallpaper() throws Exception {
        // Item 0 must ask to pick from the external video collection of the media store.
        ShadowActivity.IntentForResult pick = choose(0);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
        // Returning a media URI with id 7 makes the fragment query Media, read the sample path and
        // copy that file.
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/video/media/7")));

        // file.mp4 must be byte-for-byte the sample clip, which is the file the wallpaper service
        // plays.
        assertArrayEquals(Files.readAllBytes(Paths.get(Media.path)), Files.readAllBytes(new File(home.getFilesDir(), "file.mp4").toPath()));
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, shadowOf(home).getNextStartedActivity().getAction());
    }

    @Test
    public void videoWithoutAFilePathIsNotSet() {
        // A null _data leaves the fragment without a path, so nothing is copied, no chooser starts
        // and a "Video not found" toast shows.
        Media.path = null;
        shadowOf(home).receiveResult(choose(0).intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/video/media/7")));
        assertFalse(new File(home.getFilesDir(), "file.mp4").exists());
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals("Video not found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dialogOpensOnceTheAskedPermissionIsGranted() {
        // With the permission denied, the click must only request it and show no dialog.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        gallery.getView().findViewById(R.id.btnGallery).performClick();
        assertNull(ShadowDialog.getLatestDialog());
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals("android.permission.WRITE_EXTERNAL_STORAGE", request.requestedPermissions[0]);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        // Forwarding a granted result to the activity must open the same two-item dialog the click
        // would have shown.
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter().getCount());
    }

    @Test
    public void recordedVideoBecomesTheLiveWallpaperAndACancelOrNoVideoChangesNothing() throws Exception {
        // Item 1 must start video capture.
        ShadowActivity.IntentForResult record = choose(1);
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, record.intent.getAction());
        // A canceled result, and then an OK result with no data intent from a second choose, must
        // both leave file.mp4 missing and start nothing.
        shadowOf(home).receiveResult(record.intent, Activity.RESULT_CANCELED, null);
        shadowOf(home).receiveResult(choose(1).intent, Activity.RESULT_OK, null);
        assertFalse(new File(home.getFilesDir(), "file.mp4").exists());
        assertNull(shadowOf(home).getNextStartedActivity());

        record = choose(1);
        // An OK result carrying media URI 8 goes through the same lookup and copy as a picked
        // video.
        shadowOf(home).receiveResult(record.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/video/media/8")));
        assertArrayEquals(Files.readAllBytes(Paths.get(Media.path)), Files.readAllBytes(new File(home.getFilesDir(), "file.mp4").toPath()));
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, shadowOf(home).getNextStartedActivity().getAction());
    }

    /**
     * Registers a provider for DocumentsContract.PROVIDER_INTERFACE under this authority, so
     * DocumentsContract treats URIs with that authority as document URIs.
     */
    private static void documentsProvider(String authority) {
        ResolveInfo info = new ResolveInfo();
        info.providerInfo = new ProviderInfo();
        info.providerInfo.authority = authority;
        info.providerInfo.packageName = "com.android.providers";
        info.providerInfo.name = authority;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(DocumentsContract.PROVIDER_INTERFACE), info);
    }

    @Test
    public void fetchFilePathMapsFileExternalStorageAndMediaDocuments() {
        String external = "com.android.externalstorage.documents";
        String media = "com.android.providers.media.documents";
        documentsProvider(external);
        documentsProvider(media);
        // A file URI maps to its own path.
        assertEquals("/sdcard/a.mp4", gallery.FetchFilePath(home, Uri.parse("file:///sdcard/a.mp4")));
        // For the external storage authority, the "primary" volume maps under the external storage
        // directory, so "primary:Movies/a.mp4" becomes that directory plus /Movies/a.mp4; the
        // volume "1A2B-3C4D" maps to null.
        assertEquals(Environment.getExternalStorageDirectory() + "/Movies/a.mp4",
                gallery.FetchFilePath(home, DocumentsContract.buildDocumentUri(external, "primary:Movies/a.mp4")));
        assertNull(gallery.FetchFilePath(home, DocumentsContract.buildDocumentUri(external, "1A2B-3C4D:Movies/a.mp4")));

        // "video:42" must resolve through a query by _id with argument "42", returning the path
        // Media reports.
        assertEquals(Media.path, gallery.FetchFilePath(home, DocumentsContract.buildDocumentUri(media, "video:42")));
        assertEquals("_id=?", Media.selection);
        assertArrayEquals(new String[]{"42"}, Media.selectionArgs);
    }
}
