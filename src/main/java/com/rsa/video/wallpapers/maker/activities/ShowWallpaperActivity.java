/*
 * Shows one wallpaper, a picture or looping video, from a link passed in the launching intent, and
 * lets the user download, share or set it. A download click may first show an interstitial ad. It
 * then opens a spinner dialog and runs DownloadFile, which streams the link into a temp file in
 * app-private storage and afterwards switches the buttons to share and set. Share, set and
 * onResume find that file again through GetAlreadyDownloaded, which stores its path in
 * currentPhotoPath for ApplyWallpaper and the share intent. The extras name, link and
 * isVideoWallpaper steer every branch.
 */
package com.rsa.video.wallpapers.maker.activities;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.bumptech.glide.load.engine.GlideException;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.rsa.video.wallpapers.maker.R;
import com.rsa.video.wallpapers.maker.admobAds.BannerInterstitalAds;
import com.rsa.video.wallpapers.maker.wallDialoge.VideoWallpaperService;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.channels.FileChannel;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.Target;

public class ShowWallpaperActivity extends AppCompatActivity {
    private static final String TAG = "ActivityLiveImageShow";
    private VideoView video_player;
    private ImageView imageView;
    private Button btnDownload;
    private Button btnShare;
    private Button btnSet;
    /**
     * Remote URL to download from, or a local file path when the intent marks the wallpaper as
     * already saved.
     */
    private String link;
    /**
     * Prefix of the downloaded file's name; GetAlreadyDownloaded matches files by it, so it must
     * stay the same between download and lookup.
     */
    private String name;
    private ProgressBar progressBar;
    /**
     * Absolute path of the last matching download, set only by GetAlreadyDownloaded;
     * ApplyWallpaper and sharing read it right after that lookup.
     */
    public String currentPhotoPath = "";
    boolean IsSaved = false;
    /**
     * Picks .mp4 or .jpg for file names and lookups, the video or image view, and the share MIME
     * type.
     */
    private boolean isVideoWallpaper = false;
    private ProgressDialog progressDialog;
    /**
     * Temp file the current download writes; set on the background thread and read in
     * onPostExecute to play the saved video.
     */
    private File localFile;

    /**
     * Interstitial fetched from BannerInterstitalAds on each download click; null when none is
     * loaded.
     */
    InterstitialAd mInterstitialAd;
    RewardedAd rewardedAd;

    /**
     * Sets the wallpaper from currentPhotoPath, so a successful GetAlreadyDownloaded call must
     * come first. Videos are copied to the fixed name file.mp4 in app storage, overwriting any
     * earlier copy, and the wallpaper service is called only if the copy returned true. Pictures
     * are offered to other apps through an ACTION_ATTACH_DATA chooser; if the file is gone,
     * nothing happens.
     */
    private void ApplyWallpaper() {
        File imgFile = new File(currentPhotoPath);
        if (isVideoWallpaper) {
            try {
                if (MakeFileCopy(imgFile, new File(getFilesDir() + "/file.mp4")))
                    VideoWallpaperService.setToWallPaper(ShowWallpaperActivity.this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (imgFile.exists()) {
                Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                Uri uri=null;
                // From API 23 a content URI from FileProvider is used, whose authority string must
                // match the provider declared in the manifest or getUriForFile throws; older
                // versions pass a plain file URI.
                if (Build.VERSION.SDK_INT >= 23) {
                    uri = FileProvider.getUriForFile(ShowWallpaperActivity.this, "com.rsa.video.wallpapers.maker.provider", imgFile);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    uri = Uri.fromFile(imgFile);
                }
                if (uri!=null){
                    intent.setDataAndType(uri, "image/*");
                    intent.putExtra("mimeType", "image/*");
                    intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                    startActivity(Intent.createChooser(intent, "Set as:"));
                }else {
                    Toast.makeText(this, "Try again", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Tells the user the file already exists instead of downloading it again.
     */
    private void DialogAlreadyDownloaded() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Already Downloaded");
        builder.setMessage("Wallpaper has been already downloaded.");
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create();
        builder.show();
    }

    // Looks for a non-empty file downloaded for this wallpaper and remembers its path.
    private boolean GetAlreadyDownloaded(String wall_name) {
        File storageDir = getFilesDir();
        File[] files = storageDir.listFiles();
        // createTempFile puts random digits between prefix and suffix, so a file is matched by
        // prefix and extension: for name "sunset" a picture is saved like sunsettempFile1234.jpg.
        // The first match in listing order wins.
        String extension_to_apply = isVideoWallpaper ? ".mp4" : ".jpg";
        if (files != null && files.length > 0) {
            for (int i = 0; i <= files.length - 1; ++i) {
                if (files[i].length() > 0L && files[i].getAbsolutePath().endsWith(extension_to_apply) && files[i].getName().startsWith(wall_name + "tempFile")) {
                    currentPhotoPath = files[i].getAbsolutePath();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Creates an empty, uniquely named file in app-private storage, with name plus "tempFile" as
     * prefix and .mp4 or .jpg as suffix, matching what GetAlreadyDownloaded looks for. Throws
     * IOException if the file can't be created.
     */
    private File createImageFile() throws IOException {
        String imageFileName;
        File storageDir;
        File image;
        storageDir = getFilesDir();
        if (isVideoWallpaper) {
            imageFileName = name + "tempFile";
            image = File.createTempFile(imageFileName, ".mp4", storageDir);
        } else {
            imageFileName = name + "tempFile";
            image = File.createTempFile(imageFileName, ".jpg", storageDir);
        }
        return image;


    }

    /**
     * Copies with a channel transfer. Returns false when the copy fails.
     */
    public boolean MakeFileCopy(File source, File new_file) {
        FileInputStream fs_in = null;
        FileOutputStream fs_out = null;
        FileChannel fc_in = null;
        FileChannel fc_out = null;
        try {
            fs_in = new FileInputStream(source);
            fs_out = new FileOutputStream(new_file);
            fc_in = fs_in.getChannel();
            fc_out = fs_out.getChannel();
            // One transferTo call copies from offset 0 over the whole source size. An IOException
            // while opening or transferring makes the method return false, while errors on closing
            // are only logged and the result stays true.
            fc_in.transferTo(0L, fc_in.size(), fc_out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (fs_in != null) {
                    fs_in.close();
                }
                if (fc_in != null) {
                    fc_in.close();
                }
                if (fs_out != null) {
                    fs_out.close();
                }
                if (fc_out != null) {
                    fc_out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * The dialog must exist before the task starts, since onPostExecute dismisses it;
     * setCancelable(false) keeps the user on this screen until the download ends.
     */
    public void downloadDialoge() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setTitle("Downloading Wallpaper");

        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        progressDialog.setCancelable(false);
        new DownloadFile().execute(link);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature has to be requested before setContentView, or the window rejects the
        // request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_wallpaper_show);
        imageView = findViewById(R.id.image_zoom);
        video_player = findViewById(R.id.video_player);
        btnDownload = findViewById(R.id.btnDownload);
        btnShare = findViewById(R.id.btnShare);
        btnSet = findViewById(R.id.btnSet);
        progressBar = findViewById(R.id.main_progress);
        BannerInterstitalAds.showBannerSmall(this, findViewById(R.id.llAds));


        findViewById(R.id.back_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Reads the extras is_video_wallpaper, app_link, name and issaved. Without extras, link
        // and name stay null and no media is loaded.
        Bundle e = this.getIntent().getExtras();
        if (e != null) {
            isVideoWallpaper = e.getBoolean("is_video_wallpaper");
            link = e.getString("app_link");
            name = e.getString("name");
            IsSaved = e.getBoolean("issaved");
            // A saved wallpaper starts with share and set shown and download hidden.
            if (IsSaved) {
                btnDownload.setVisibility(View.GONE);
                btnSet.setVisibility(View.VISIBLE);
                btnShare.setVisibility(View.VISIBLE);
            }
            if (isVideoWallpaper) {
                imageView.setVisibility(View.GONE);
                video_player.setVisibility(View.VISIBLE);
                // When saved, link is a local path; otherwise it is parsed as a network URI.
                if (IsSaved) video_player.setVideoPath(link);
                else {
                    Uri uri = Uri.parse(link);
                    video_player.setVideoURI(uri);
                }
                // Playback starts only once the video is prepared; looping is set on the
                // MediaPlayer so the preview repeats.
                video_player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        progressBar.setVisibility(View.GONE);
                        mp.setLooping(true);
                        video_player.start();
                    }
                });
            } else {
                imageView.setVisibility(View.VISIBLE);
                video_player.setVisibility(View.GONE);
                // Both callbacks only hide the spinner and return false, so Glide still places the
                // image or handles the failure itself.
                Glide.with(ShowWallpaperActivity.this).load(link).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }
                }).into(imageView);
            }

        }


        btnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each click first checks storage, so a repeat download shows a dialog instead.
                if (GetAlreadyDownloaded(name)) {
                    DialogAlreadyDownloaded();
                } else {
                    if (isVideoWallpaper) {
                        if (video_player != null) {
                            video_player.pause();
                        }
                        mInterstitialAd = BannerInterstitalAds.getInterstitial();
                        // The ad shows only when the shared counter is a multiple of ad_counter:
                        // with ad_counter 3, counter values 0, 3 and 6 show it, while 1, 2, 4 and
                        // 5 go straight to the download.
                        if (mInterstitialAd != null && BannerInterstitalAds.AdsCounter % BannerInterstitalAds.ad_counter == 0) {
                            mInterstitialAd.show(ShowWallpaperActivity.this);
                            // Dismissal and show failure both reload the next ad and start the
                            // download, so a broken ad does not block it.
                            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    super.onAdDismissedFullScreenContent();
                                    BannerInterstitalAds.loadInterstitial(ShowWallpaperActivity.this);
                                    downloadDialoge();
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    onAdDismissedFullScreenContent();
                                }


                            });
                        } else {
                            // With no ad loaded, a load is requested for a later click and the
                            // download starts now.
                            if (mInterstitialAd == null) {
                                BannerInterstitalAds.loadInterstitial(ShowWallpaperActivity.this);
                            }
                            downloadDialoge();
                        }
                    }else {
                        // Same ad gate as the video branch.
                        mInterstitialAd = BannerInterstitalAds.getInterstitial();
                        if (mInterstitialAd != null && BannerInterstitalAds.AdsCounter % BannerInterstitalAds.ad_counter == 0) {
                            mInterstitialAd.show(ShowWallpaperActivity.this);
                            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    super.onAdDismissedFullScreenContent();
                                    BannerInterstitalAds.loadInterstitial(ShowWallpaperActivity.this);
                                    downloadDialoge();
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    onAdDismissedFullScreenContent();
                                }


                            });
                        } else {
                            if (mInterstitialAd == null) {
                                BannerInterstitalAds.loadInterstitial(ShowWallpaperActivity.this);
                            }
                            downloadDialoge();
                        }
                    }
                    // Counted on every click that reaches a download, whether or not an ad was
                    // shown.
                    BannerInterstitalAds.AdsCounter++;
                }
            }
        });

        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The lookup refreshes currentPhotoPath before the file is shared.
                if (GetAlreadyDownloaded(name)) {
                    File imgFile = new File(currentPhotoPath);
                    if (imgFile.exists()) {
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        if (isVideoWallpaper) shareIntent.setType("video/*");
                        else shareIntent.setType("image/jpeg");
                        Uri uri=null;
                        // Same URI rule as in ApplyWallpaper; the read grant lets the receiving
                        // app open the content URI.
                        if (android.os.Build.VERSION.SDK_INT >= 23) {
                            uri = FileProvider.getUriForFile(ShowWallpaperActivity.this, "com.rsa.video.wallpapers.maker.provider", imgFile);
                            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        } else {
                            uri = Uri.fromFile(imgFile);
                        }
                        if (uri!=null){
                            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                            startActivity(Intent.createChooser(shareIntent, "Select"));
                        }
                    }
                } else {
                    Toast.makeText(ShowWallpaperActivity.this, "First download wallpaper", Toast.LENGTH_SHORT).show();
                }
            }
        });

        btnSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting needs the lookup to fill currentPhotoPath first.
                if (GetAlreadyDownloaded(name)) {
                    ApplyWallpaper();
                } else {
                    Toast.makeText(ShowWallpaperActivity.this, "First download wallpaper", Toast.LENGTH_SHORT).show();
                }
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-runs the lookup each time the screen returns to the foreground; it only ever switches
        // to the downloaded layout, never back.
        if (GetAlreadyDownloaded(name)) {
            btnDownload.setVisibility(View.GONE);
            btnSet.setVisibility(View.VISIBLE);
            btnShare.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs the download off the main thread; the inner class holds a reference to the activity,
     * which the lint suppression covers.
     */
    @SuppressLint("StaticFieldLeak")
    public class DownloadFile extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... strings) {
            // Only the first argument is used: the link passed by downloadDialoge.
            String fileUrl = strings[0];
            String fileName = "";
            InputStream input = null;
            OutputStream output = null;
            try {
                URL url = new URL(fileUrl);
                URLConnection connection = url.openConnection();
                connection.connect();
                input = new BufferedInputStream(url.openStream(), 8192);
                localFile = createImageFile();
                output = new FileOutputStream(localFile);
                // Reads in 1024-byte chunks into the temp file until read returns -1 at end of
                // stream.
                byte[] data = new byte[1024];
                int count;
                while ((count = input.read(data)) != -1) {
                    output.write(data, 0, count);
                }
                // fileName is "" on any failure, and the partial temp file is deleted.
                fileName = localFile.getAbsolutePath();
                output.flush();
                output.close();
                input.close();
            } catch (Exception e) {
                Log.e("Error: ", "" + e.getMessage());
                fileName = "";
                if (localFile != null) localFile.delete();
            } finally {
                try {
                    if (output != null) output.close();
                    if (input != null) input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            return fileName;
        }

        @Override
        protected void onPostExecute(String message) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            // An empty result is a failed download.
            if (message.isEmpty()) {
                Toast.makeText(ShowWallpaperActivity.this, "Download failed", Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(ShowWallpaperActivity.this, "Download complete", Toast.LENGTH_SHORT).show();

            btnDownload.setVisibility(View.GONE);
            btnSet.setVisibility(View.VISIBLE);
            btnShare.setVisibility(View.VISIBLE);
            IsSaved = true;
            // A downloaded video replaces the streamed preview with local playback from localFile.
            if (isVideoWallpaper) {
                imageView.setVisibility(View.GONE);
                video_player.setVisibility(View.VISIBLE);
                video_player.setVideoPath(localFile.getAbsolutePath());
                video_player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.setLooping(true);
                        video_player.start();
                    }
                });
            }
        }
    }


}
