/*
 * Lists the non-empty .jpg files in the app files directory in a three-column grid, in reverse of
 * the directory listing order. Tapping one opens it in ShowWallpaperActivity as a saved still
 * image. onAttach stores the context, and onCreateView sets up the grid and calls loadWallpaper.
 * loadWallpaper scans the directory once and either attaches a RecyclerViewAdapter or shows the
 * no_wallpaper text. Taps share the interstitial counter in BannerInterstitalAds with the popular
 * grid.
 */
package com.rsa.video.wallpapers.maker.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.rsa.video.wallpapers.maker.R;
import com.rsa.video.wallpapers.maker.activities.ShowWallpaperActivity;
import com.rsa.video.wallpapers.maker.admobAds.BannerInterstitalAds;
import com.rsa.video.wallpapers.maker.models.Wallpaper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SavedImagesFragment extends Fragment {
    TextView no_wallpaper;
    RecyclerView recyclerView;
    /**
     * Replaced by a new list on each loadWallpaper call.
     */
    List<Wallpaper> data;
    Context context;
    RecyclerViewAdapter adapter;

    public SavedImagesFragment() {
        // Required empty public constructor
    }

    /**
     * Each call builds a fresh list and adapter, so calling it again picks up newly saved files.
     * It needs recyclerView and no_wallpaper, so it must run after onCreateView has assigned them.
     */
    public void loadWallpaper() {

        data = new ArrayList<>();
        data.clear();
        File[]  listAllLocaelData;
        listAllLocaelData= this.getContext().getFilesDir().listFiles();

        if (listAllLocaelData != null && listAllLocaelData.length > 0) {

            for (int i = 0; i <= listAllLocaelData.length - 1; i++) {

                // The absolute path becomes the Wallpaper link, and the bare file name becomes its
                // name.
                if (listAllLocaelData[i].length() > 0 && listAllLocaelData[i].getAbsolutePath().endsWith(".jpg"))
                    data.add(new Wallpaper(listAllLocaelData[i].getAbsolutePath(), listAllLocaelData[i].getName()));
            }
        }

        if (data != null && data.size() > 0) {
            // listFiles gives no guaranteed order, so this only reverses whatever order the
            // directory listing returned.
            Collections.reverse(data);
            adapter = new RecyclerViewAdapter(context, data);
            recyclerView.setAdapter(adapter);
            no_wallpaper.setVisibility(View.GONE);
        } else {
            // With no files, any adapter from an earlier call stays attached; only the message
            // becomes visible.
            no_wallpaper.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored here, before onCreateView, so the layout manager and adapter receive this
        // context.
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_live_image_saved, container, false);
        no_wallpaper = v.findViewById(R.id.no_wallpaper);
        recyclerView = v.findViewById(R.id.saved_recycler);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        loadWallpaper();

        return v;
    }

    /**
     * A non-static inner class, so startActivity below resolves to the enclosing fragment's
     * method.
     */
    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<Wallpaper> data;
        private final Context context;
        InterstitialAd mInterstitialAd;

        public RecyclerViewAdapter(Context context, List<Wallpaper> data) {
            this.context = context;
            this.data = data;
        }

        @Override
        public int getItemCount() {
            if (data != null) {
                return data.size();
            } else {
                return 0;
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            if (holder instanceof ViewHolder) {
                // Loads the local file path directly, with no spinner or listener.
                Glide.with(context).load(data.get(position).link).into(((ViewHolder) holder).image_saved);

                ((ViewHolder) holder).image_saved.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mInterstitialAd = BannerInterstitalAds.getInterstitial();
                        // Same rule and shared counter as the popular grid: the ad shows when one
                        // is loaded and AdsCounter % ad_counter == 0, and every tap increments the
                        // counter.
                        if (mInterstitialAd != null && BannerInterstitalAds.AdsCounter % BannerInterstitalAds.ad_counter == 0) {
                            mInterstitialAd.show((Activity) context);

                            // The wallpaper opens from the dismissal callback, after the ad
                            // closes, and a new interstitial is requested first.
                            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    super.onAdDismissedFullScreenContent();
                                    BannerInterstitalAds.loadInterstitial(context);
                                    Intent showWallpaperIntent = new Intent(context, ShowWallpaperActivity.class);
                                    showWallpaperIntent.putExtra("is_video_wallpaper", false);
                                    // issaved true with a local absolute path in app_link, the
                                    // same pairing the popular grid sends for an
                                    // already-downloaded file.
                                    showWallpaperIntent.putExtra("issaved", true);
                                    showWallpaperIntent.putExtra("app_link", data.get(position).link);
                                    showWallpaperIntent.putExtra("name", data.get(position).name);
                                    startActivity(showWallpaperIntent);
                                }
                            });
                        } else {
                            if (mInterstitialAd == null)
                                BannerInterstitalAds.loadInterstitial(context);
                            Intent showWallpaperIntent = new Intent(context, ShowWallpaperActivity.class);
                            showWallpaperIntent.putExtra("is_video_wallpaper", false);
                            showWallpaperIntent.putExtra("issaved", true);
                            showWallpaperIntent.putExtra("app_link", data.get(position).link);
                            showWallpaperIntent.putExtra("name", data.get(position).name);
                            startActivity(showWallpaperIntent);
                        }
                        BannerInterstitalAds.AdsCounter++;
                    }
                });
            }
        }


        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // There is only one row type, so viewType is ignored.
            View view = LayoutInflater.from(context).inflate(R.layout.layout_row_saved, parent, false);
            return new ViewHolder(view);
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            PhotoView image_saved;


            public ViewHolder(View itemView) {
                super(itemView);
                image_saved = itemView.findViewById(R.id.image_saved);
            }
        }
    }

}
