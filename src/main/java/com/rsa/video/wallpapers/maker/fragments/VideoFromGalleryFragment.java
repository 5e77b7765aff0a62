/*
 * Lets the user pick a video from the gallery or record one with the camera. It resolves the
 * returned Uri to a file path, copies that file to file.mp4 in the app's files directory and asks
 * VideoWallpaperService to set it. A tap on the button first checks WRITE_EXTERNAL_STORAGE,
 * requesting it if needed, and only then shows the choice dialog. Activity results are told apart
 * by request code: GALLERY (100) for the picker and 1 for the camera. The permission request also
 * uses 1, but it returns through a separate callback.
 */
package com.rsa.video.wallpapers.maker.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.rsa.video.wallpapers.maker.R;
import com.rsa.video.wallpapers.maker.wallDialoge.VideoWallpaperService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class VideoFromGalleryFragment extends Fragment {
    private static final int GALLERY = 100;
    Context context;
    /**
     * Holds the same value as GALLERY.
     */
    int SELECT_VIDEO_REQUEST = GALLERY;
    String selectedVideoPath;

    public VideoFromGalleryFragment() {
        // Required empty public constructor
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Stored on attach, so it is set before onCreateView and every handler below uses it.
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_video_from_gallery, container, false);


        // Each tap rechecks the permission, so the dialog appears only once access is granted.
        view.findViewById(R.id.btnGallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getPermission();
            }
        });


        return view;
    }


    private void getPermission() {

        // If the permission is already granted, the dialog shows at once with no request.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            // Asked through the fragment, so the result comes back to its onRequestPermissionsResult.
            requestPermissions(
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1);
        } else {
            showPictureDialog();
        }
    }

    /**
     * Item index 0 opens the gallery picker and index 1 opens the camera, matching the order of
     * the array.
     */
    private void showPictureDialog() {
        androidx.appcompat.app.AlertDialog.Builder pictureDialog = new androidx.appcompat.app.AlertDialog.Builder(context);
        pictureDialog.setTitle("Select Action");
        String[] pictureDialogItems = {
                "Select video from gallery",
                "Record video from camera"};
        pictureDialog.setItems(pictureDialogItems,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                chooseVideoFromGallary();
                                break;
                            case 1:
                                takeVideoFromCamera();
                                break;
                        }
                    }
                });
        pictureDialog.show();
    }

    private void takeVideoFromCamera() {
        // The recorded video's Uri comes back in data.getData() under request code 1.
        Intent intent = new Intent(android.provider.MediaStore.ACTION_VIDEO_CAPTURE);
        startActivityForResult(intent, 1);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // A denial does nothing, so the user must tap the button again to be asked.
        if (requestCode == 1) {
            // grantResults is empty when the request was interrupted.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //permission is granted
                showPictureDialog();


            }

        }
    }


    public void chooseVideoFromGallary() {
        // Picking from the external video collection returns a MediaStore content Uri.
        Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI);

        startActivityForResult(galleryIntent, GALLERY);
    }

    /**
     * These three checks compare the Uri authority with system provider names, so FetchFilePath
     * can decide how to decode the document id.
     */
    public boolean isDownloads(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }


    public boolean CheckMedia(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }


    public boolean CheckUriExternal(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    /**
     * Returns null when no branch yields a path or any step throws. For example, an external
     * storage id "primary:Movies/clip.mp4" splits into "primary" and "Movies/clip.mp4", giving the
     * external storage directory plus "/Movies/clip.mp4". Any other volume leaves the result null.
     */
    public String FetchFilePath(Context cont, Uri uri) {

        String filePath = null;

        try {
            if (DocumentsContract.isDocumentUri(cont, uri)) {
                if (CheckUriExternal(uri)) {
                    String[] documentData = DocumentsContract.getDocumentId(uri).split(":");
                    String documentId = documentData[0];

                    if ("primary".equalsIgnoreCase(documentId)) {
                        filePath = Environment.getExternalStorageDirectory() + "/" + documentData[1];
                    }
                } else if (isDownloads(uri)) {

                    String id = DocumentsContract.getDocumentId(uri);
                    // A download id that is not numeric makes parseLong throw, and the catch below
                    // then returns null.
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(id));

                    filePath = FetchData(cont, contentUri, null, null);
                } else if (CheckMedia(uri)) {
                    String docId = DocumentsContract.getDocumentId(uri);
                    // A media id such as "video:42" gives the type "video" and the row id "42",
                    // which is matched against _id in the video collection.
                    String[] documentData = docId.split(":");
                    String type = documentData[0];

                    Uri mediaContentUri = null;
                    if ("image".equals(type)) {
                        mediaContentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    } else if ("video".equals(type)) {
                        mediaContentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    } else if ("audio".equals(type)) {
                        mediaContentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    }

                    String selection = "_id=?";
                    String[] selectionArg = new String[]{documentData[1]};


                    // For an unknown type mediaContentUri stays null, the query throws, and
                    // FetchData returns null.
                    filePath = FetchData(cont, mediaContentUri, selection, selectionArg);
                }
            } else if ("content".equalsIgnoreCase(uri.getScheme())) {


                // A plain content Uri, such as the picker's result, is queried directly for its
                // _data column.
                filePath = FetchData(cont, uri, null, null);
            } else if ("file".equalsIgnoreCase(uri.getScheme())) {

                // A file Uri already carries the path.
                filePath = uri.getPath();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return filePath;
    }


    /**
     * Reads the _data column of the first row. It returns null when there are no rows or on an
     * exception.
     */
    public String FetchData(Context cont, Uri uri, String selection, String[] selectionArg) {
        // The finally block closes the cursor on every exit, including the early return of the
        // value.
        Cursor crs = null;
        String column = "_data";
        String[] projection = {column};

        try {
            crs = cont.getContentResolver().query(uri, projection, selection, selectionArg, null);
            if (crs != null && crs.moveToFirst()) {
                int index = crs.getColumnIndexOrThrow(column);
                String value = crs.getString(index);

                return value;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        } finally {
            if (crs != null)
                crs.close();
        }

        return null;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("result", "" + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        File sourceFile;
        File destFile;
        // A cancelled result means nothing was picked or recorded.
        if (resultCode == Activity.RESULT_CANCELED) {
            Log.d("what", "cancle");
        } else {
            Uri contentUri;
            if (requestCode == GALLERY) {
                Log.d("what", "gale");

                if (data == null) {

                    return;
                } else {
                    contentUri = data.getData();
                    // Only logged; the path actually used comes from FetchFilePath.
                    Log.d("path", "" + getPath(contentUri));
                    String path = FetchFilePath(context, contentUri);
                    // An unresolvable Uri stops here with a toast, so no copy is attempted.
                    if (path == null) {
                        Toast.makeText(context, "Video not found", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    sourceFile = new File(path);
                    // Same file.mp4 that SavedVideosFragment leaves out of its list and copies its
                    // own videos into.
                    destFile = new File(context.getFilesDir() + "/file.mp4");

                    if (MakeFileCopy(sourceFile, destFile))
                        VideoWallpaperService.setToWallPaper(context);

                }
            } else if (requestCode == 1 && data != null) {


                contentUri = data.getData();
                Log.d("frrr", "" + getPath(contentUri));
                String path = FetchFilePath(context, contentUri);
                if (path == null) {
                    Toast.makeText(context, "Video not found", Toast.LENGTH_SHORT).show();
                    return;
                }
                sourceFile = new File(path);
                destFile = new File(context.getFilesDir() + "/file.mp4");
                if (MakeFileCopy(sourceFile, destFile))
                    VideoWallpaperService.setToWallPaper(context);

            }


        }

    }

    /**
     * Reads the DATA column from the first row, or gives null when there is no such row or column.
     */
    public String getPath(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null) {
            // getColumnIndex returns -1 when the column is absent, which the check below turns
            // into null.
            int column_index = cursor
                    .getColumnIndex(MediaStore.Images.Media.DATA);
            String path = column_index >= 0 && cursor.moveToFirst() ? cursor.getString(column_index) : null;
            cursor.close();
            return path;
        } else return null;
    }


    /**
     * Same copy as the adapter's: it returns false when the copy fails, so that the wallpaper step
     * is skipped.
     */
    public boolean MakeFileCopy(File sourceFile, File destFile) {
        FileInputStream fileInputStream = null;
        FileOutputStream fileOutputStream = null;
        FileChannel source = null;
        FileChannel destination = null;
        try {
            fileInputStream = new FileInputStream(sourceFile);
            // Opening the output truncates any earlier file.mp4 before the new bytes are written.
            fileOutputStream = new FileOutputStream(destFile);
            source = fileInputStream.getChannel();
            destination = fileOutputStream.getChannel();
            // Transfers the whole source, from position 0 to its size, into the destination.
            source.transferTo(0, source.size(), destination);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                // Errors raised while closing are printed and still return true.
                if (fileInputStream != null)
                    fileInputStream.close();
                if (source != null)
                    source.close();
                if (fileOutputStream != null)
                    fileOutputStream.close();
                if (destination != null)
                    destination.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return true;
    }


}
