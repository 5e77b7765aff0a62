/*
 * Lists the app's saved videos from its private files directory in a two-column grid. Tapping a
 * video copies it to file.mp4 in that directory and asks VideoWallpaperService to set it as the
 * wallpaper. onResume rebuilds the list each time the fragment returns to view. The adapter and
 * its holders share the list and the last tapped position. A tap may first show an interstitial
 * ad, in which case the copy runs only after the ad is dismissed or fails to show. file.mp4 is
 * kept out of the list because it is the copy the service plays.
 */
package com.rsa.video.wallpapers.maker.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.GlideException;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.rsa.video.wallpapers.maker.R;
import com.rsa.video.wallpapers.maker.activities.ShowWallpaperActivity;
import com.rsa.video.wallpapers.maker.admobAds.BannerInterstitalAds;
import com.rsa.video.wallpapers.maker.models.Wallpaper;
import com.rsa.video.wallpapers.maker.wallDialoge.VideoWallpaperService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Collections;

import com.bumptech.glide.request.RequestListener;

public class SavedVideosFragment extends Fragment {
    /**
     * Binds each Wallpaper's link, an absolute file path, to a grid cell and handles taps on it.
     * It keeps the list it is given by reference, so the fragment's clear and reverse change what
     * it shows.
     */
    public static class AdapterWallpapers extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Set on each tap from BannerInterstitalAds, so it is always the ad current at the last
         * tap.
         */
        InterstitialAd mInterstitialAd;
        /**
         * Position of the most recent tap; the ad callback reads it after the ad closes, which can
         * be well after the tap itself.
         */
        int ClickPosition = 0;
        private Context context;
        private final ArrayList<Wallpaper> wallpaperModels;


        /**
         * The tap handler is attached once per holder and reads the adapter position at tap time,
         * so a recycled holder always acts on the row it now shows.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView video_thumb;
            ProgressBar laoding_progress;
            PhotoView wallpaperImage;

            public MyViewHolder(View v) {
                super(v);
                video_thumb = v.findViewById(R.id.video_thumb);
                laoding_progress = v.findViewById(R.id.laoding_progress);
                wallpaperImage = v.findViewById(R.id.show_wallpaper);
                wallpaperImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // getAdapterPosition() is NO_POSITION (-1) while the row is being replaced.
                        if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                        ClickPosition = getAdapterPosition();
                        mInterstitialAd = BannerInterstitalAds.getInterstitial();
                        // An ad shows only when one is loaded and the shared tap counter is a
                        // multiple of ad_counter; with ad_counter 3, taps counted 0, 3 and 6 show
                        // an ad and the rest go straight to the copy.
                        if (mInterstitialAd != null && BannerInterstitalAds.AdsCounter % BannerInterstitalAds.ad_counter == 0) {
                            // The cast needs context to be an Activity; any other context makes it
                            // throw.
                            mInterstitialAd.show((Activity) context);
                            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    super.onAdDismissedFullScreenContent();
                                    // The shown ad is spent, so a new one is requested for later
                                    // taps.
                                    BannerInterstitalAds.loadInterstitial(context);


                                    // Copies the tapped video over file.mp4, and only when the
                                    // copy succeeds hands it to the service.
                                    if (MakeFileCopy(new File(wallpaperModels.get(ClickPosition).link), new File(context.getFilesDir() + "/file.mp4")))
                                        VideoWallpaperService.setToWallPaper(context);
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    // A failed show takes the same path as a dismissal, so the
                                    // wallpaper is still set.
                                    onAdDismissedFullScreenContent();
                                }
                            });
                        } else {
                            // With no ad loaded, a load is started for a later tap, while this tap
                            // sets the wallpaper at once.
                            if (mInterstitialAd == null) {
                                BannerInterstitalAds.loadInterstitial(context);
                            }

                            if (MakeFileCopy(new File(wallpaperModels.get(ClickPosition).link), new File(context.getFilesDir() + "/file.mp4")))
                                VideoWallpaperService.setToWallPaper(context);
                        }
                        // The counter rises on every tap, whether or not an ad showed, so the
                        // modulo test spaces ads by tap count.
                        BannerInterstitalAds.AdsCounter++;
                    }
                });
            }
        }

        public AdapterWallpapers(Context context, ArrayList<Wallpaper> wallpaperModels) {
            this.context = context;
            this.wallpaperModels = wallpaperModels;
        }

        @Override
        public int getItemCount() {
            // A null list gives an empty grid instead of a crash.
            if (wallpaperModels != null) {
                return wallpaperModels.size();
            } else return 0;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof MyViewHolder) {


                MyViewHolder holder1 = (MyViewHolder) holder;
                holder1.video_thumb.setVisibility(View.VISIBLE);
                Glide.with(context).load(wallpaperModels.get(position).link).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).listener(new RequestListener<Drawable>() {
                              @Override
                              public boolean onLoadFailed(@Nullable GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
                                  holder1.laoding_progress.setVisibility(View.GONE);
                                  return false;
                              }

                              @Override
                              public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                                  holder1.laoding_progress.setVisibility(View.GONE);
                                  return false;
                              }
                          }
                ).into(holder1.wallpaperImage);

            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflating with a null parent means the row root's layout_ attributes are not applied
            // by the grid.
            View v = LayoutInflater.from(context).inflate(R.layout.layout_row_video, null);
            return new MyViewHolder(v);
        }


        /**
         * Builds and shows an alert saying video wallpapers are unsupported; its only button just
         * dismisses it.
         */
        private void DialogNotSupported() {
            androidx.appcompat.app.AlertDialog.Builder dialog = new androidx.appcompat.app.AlertDialog.Builder(context);
            dialog.setTitle("Not Supported");
            dialog.setMessage("Your device does not support video Wallpaper.");
            dialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            dialog.create();
            dialog.show();
        }

        /**
         * Opens ShowWallpaperActivity with extras marking the item as a saved video wallpaper,
         * plus its path and name.
         */
        private void ShowWallpaper(String link, String name) {
            Intent intent = new Intent(context, ShowWallpaperActivity.class);
            intent.putExtra("is_video_wallpaper", true);
            intent.putExtra("issaved", true);
            intent.putExtra("app_link", link);
            intent.putExtra("name", name);
            context.startActivity(intent);
        }

        /**
         * Copies the whole file through channels and overwrites destFile. Returns false when the
         * copy fails, so that the wallpaper step is skipped.
         */
        public boolean MakeFileCopy(File sourceFile, File destFile) {
            FileInputStream fileInputStream = null;
            FileOutputStream fileOutputStream = null;
            FileChannel source = null;
            FileChannel destination = null;
            try {
                fileInputStream = new FileInputStream(sourceFile);
                fileOutputStream = new FileOutputStream(destFile);
                source = fileInputStream.getChannel();
                destination = fileOutputStream.getChannel();
                // FileOutputStream has already truncated destFile, so a shorter new video leaves
                // no trailing bytes from the previous one.
                if (source != null)
                    source.transferTo(0, source.size(), destination);
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            } finally {
                // Errors raised while closing are printed and do not change the returned result.
                try {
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

    /**
     * Context and list are shared with each adapter this fragment creates.
     */
    Context context;
    ArrayList<Wallpaper> wallpapersModels;
    RecyclerView recyclerView;
    AdapterWallpapers adapter;
    private TextView no_wallpaper;

    public SavedVideosFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_live_video_saved, container, false);

        // Taken here because onCreateView runs before onResume, which passes it to the adapter.
        context = getContext();
        wallpapersModels = new ArrayList<>();
        recyclerView = view.findViewById(R.id.downLoaded_wallpaper);
        // Two columns per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        no_wallpaper = view.findViewById(R.id.no_wallpaper);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadWallpaper();
        adapter = new AdapterWallpapers(context, wallpapersModels);
        recyclerView.setAdapter(adapter);
        if (wallpapersModels.size() > 0) {
            no_wallpaper.setVisibility(View.GONE);
        } else {
            no_wallpaper.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears the shared list and refills it from getFilesDir. Only non-empty files ending in .mp4
     * are kept. listFiles gives null when the directory cannot be read, and that case leaves the
     * list empty.
     */
    public void loadWallpaper() {
        wallpapersModels.clear();
        File[] list = getContext().getFilesDir().listFiles();
        if (list != null && list.length > 0) {
            for (int i =0; i <= list.length -1; i++){

                // file.mp4 is the copy handed to the wallpaper service, not a saved video
                if (list[i].length() > 0 && list[i].getAbsolutePath().endsWith(".mp4") && !list[i].getName().equals("file.mp4")){

                    // The absolute path becomes link, which both Glide and the copy read.
                    wallpapersModels.add(new Wallpaper( list[i].getAbsolutePath(), list[i].getName()));
                }
            }

        }
        if (wallpapersModels != null && wallpapersModels.size() > 0) {
            // Reverses the order that listFiles returned.
            Collections.reverse(wallpapersModels);
            adapter = new AdapterWallpapers(context, wallpapersModels);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            no_wallpaper.setVisibility(View.GONE);
        } else {
            no_wallpaper.setVisibility(View.VISIBLE);
        }
    }
}
