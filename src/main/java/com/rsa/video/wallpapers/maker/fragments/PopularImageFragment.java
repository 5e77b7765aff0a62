/*
 * Shows the wallpapers stored under the "HDWall" database node in a three-column grid, with
 * full-width ad rows mixed in. onCreateView builds the grid and schedules runnable, which checks
 * connectivity once a second and, once online, calls LoadWallpapers. LoadWallpapers' listener
 * rebuilds wallpaperAdList on every data change and installs a fresh AdapterWallpapers. Tapping an
 * image may first show an interstitial, gated by the shared BannerInterstitalAds counters.
 * ShowWallpaper then opens ShowWallpaperActivity with either a locally saved .jpg path or the
 * remote link. onDestroyView cancels the pending check and detaches the database listener.
 */
package com.rsa.video.wallpapers.maker.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.rsa.video.wallpapers.maker.R;
import com.rsa.video.wallpapers.maker.activities.ShowWallpaperActivity;
import com.rsa.video.wallpapers.maker.admobAds.BannerInterstitalAds;
import com.rsa.video.wallpapers.maker.models.Wallpaper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.Target;

/**
 * The adapter is replaced, not updated, each time the database reports data.
 */
public class PopularImageFragment extends Fragment {

    private RecyclerView wallpaperRecycler;
    /**
     * wallpaperList holds the parsed database entries in reversed order. wallpaperAdList holds the
     * same entries with "admob" marker rows inserted, and it is the list the adapter shows.
     */
    private ArrayList<Wallpaper> wallpaperList, wallpaperAdList;
    private AdapterWallpapers adapter;
    /**
     * Kept as a field so onDestroyView can detach the listener from the same "HDWall" reference it
     * was added to.
     */
    private DatabaseReference databaseReference;
    private Context context;
    private ProgressBar progressBar;
    private LottieAnimationView lottieAnimationView;
    /**
     * Stays null until LoadWallpapers registers the listener, which is why onDestroyView checks
     * it.
     */
    private ValueEventListener valueEventListener;
    /**
     * Created with the looper of the thread that constructs the fragment; runnable is posted and
     * re-posted on it.
     */
    private final Handler handler = new Handler();
    /**
     * Retries itself once a second until a connection is seen, then loads once. onDestroyView
     * cancels a pending retry.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // A null context makes CheckInternet return false, so the loop keeps retrying instead
            // of loading.
            if (CheckInternet(context)) {
                // This branch does not re-post the runnable, so the listener is registered once
                // per created view.
                LoadWallpapers();
                lottieAnimationView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
            } else {
                lottieAnimationView.setVisibility(View.VISIBLE);
                handler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Returns true only when an active network exists and reports itself connected. A null context
     * or a missing ConnectivityManager counts as offline.
     */
    private boolean CheckInternet(Context context) {

        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            if (cm != null) {
                NetworkInfo networkinfo = cm.getActiveNetworkInfo();
                return networkinfo != null && networkinfo.isConnected();
            }

            return false;

        } else {
            return false;
        }
    }

    public PopularImageFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_live_image, container, false);
        context = getContext();
        lottieAnimationView = v.findViewById(R.id.no_internet);
        progressBar = v.findViewById(R.id.progress_bar);
        databaseReference = FirebaseDatabase.getInstance().getReference("HDWall");
        wallpaperRecycler = v.findViewById(R.id.recycler_wallpaper);
        // Three spans per row. The lookup below gives each image one span (three images per row)
        // and gives ad rows the full width.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Type 2 is an image row and takes one column. Type 1, the ad marker, and any
                // other value fill all three.
                switch (adapter.getItemViewType(position)){
                    case 2:
                        return 1;
                    default:
                        return 3;
                }
            }
        });
        wallpaperRecycler.setLayoutManager(gridLayoutManager);
        wallpaperList = new ArrayList<>();
        wallpaperAdList = new ArrayList<>();
        wallpaperList = new ArrayList<>();
        // When already online the spinner shows at once. Otherwise runnable shows the no-internet
        // animation on its first run.
        if (CheckInternet(context))
            progressBar.setVisibility(View.VISIBLE);
        // The first check happens 100 ms later, and runnable repeats every second while offline.
        handler.postDelayed(runnable, 100);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the offline check and further database callbacks from touching views of the layout
        // being destroyed.
        handler.removeCallbacks(runnable);
        if (valueEventListener != null) databaseReference.removeEventListener(valueEventListener);
    }

    private void LoadWallpapers() {

        // The listener fires once with the current data and again on every change under "HDWall"
        // until it is removed.
        valueEventListener = databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Clearing first makes each callback a full rebuild, so repeated updates do not
                // duplicate entries.
                wallpaperList.clear();
                for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                    // Children that cannot be mapped to a Wallpaper come back null and are
                    // skipped.
                    Wallpaper model = snapshot.getValue(Wallpaper.class);

                    if (model != null) {
                        wallpaperList.add(model);
                    }
                }

                // Reversed so the last child in the snapshot appears first in the grid.
                Collections.reverse(wallpaperList);
                wallpaperAdList.clear();
                // A marker goes before each index that is a nonzero multiple of inlinecounter, so
                // the list never starts with an ad. For example, with inlinecounter 4 and 10
                // wallpapers there are 12 rows: images 0–3, ad, 4–7, ad, 8–9. inlinecounter must
                // be nonzero, or the modulo throws for i > 0.
                for (int i = 0; i <= wallpaperList.size() - 1; i++) {
                    if (i != 0 && i % BannerInterstitalAds.inlinecounter == 0) {
                        // A marker row is a Wallpaper whose link and name are both "admob", which
                        // getItemViewType maps to type 1.
                        wallpaperAdList.add(new Wallpaper("admob","admob"));
                        // A new Wallpaper carrying only link and name is added, not the parsed
                        // object itself.
                        wallpaperAdList.add(new Wallpaper(wallpaperList.get(i).link, wallpaperList.get(i).name));
                    } else {
                        wallpaperAdList.add(new Wallpaper(wallpaperList.get(i).link, wallpaperList.get(i).name));
                    }
                }



                // Passing false tells ShowWallpaperActivity, through the is_video_wallpaper extra,
                // that these are still images.
                adapter = new AdapterWallpapers(context, wallpaperAdList, false);
                wallpaperRecycler.setAdapter(adapter);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                progressBar.setVisibility(View.GONE);
                // On failure any earlier adapter stays attached; only the spinner is hidden.
                Toast.makeText(context, "Try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Static adapter that takes the context and rows from its caller. It also holds the tap state
     * used around interstitials.
     */
    public static class AdapterWallpapers extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final Context context;
        private final ArrayList<Wallpaper> wallpaperModels;
        /**
         * Refetched from BannerInterstitalAds on every tap.
         */
        InterstitialAd mInterstitialAd;
        /**
         * Position of the last tapped row, read later when the interstitial closes. A newer tap
         * overwrites it.
         */
        int ClickPosition = 0;
        private final boolean isVideoWallpaper;

        public AdapterWallpapers(Context context, ArrayList<Wallpaper> wallpaperModels, boolean isVideoWallpaper) {
            this.context = context;
            this.wallpaperModels = wallpaperModels;
            this.isVideoWallpaper = isVideoWallpaper;
        }

        /**
         * Returns the absolute path of the first non-empty .jpg in the app files directory that was
         * downloaded for Name, or "" if there is none.
         */
        private String GetAlreadyDownloaded(String Name) {
            File[] listAllLocaelData;
            listAllLocaelData = this.context.getFilesDir().listFiles();

            if (listAllLocaelData != null && listAllLocaelData.length > 0) {

                for (int i = 0; i <= listAllLocaelData.length - 1; i++) {

                    // Zero-length files and files not ending in .jpg are never matched.
                    if (listAllLocaelData[i].length() > 0 && listAllLocaelData[i].getAbsolutePath().endsWith(".jpg")) {

                        // Matches names made of Name, then "tempFile", then anything. For example,
                        // Name "sunset" matches "sunsettempFile123.jpg".
                        if (listAllLocaelData[i].getName().startsWith(Name + "tempFile")) {
                            return listAllLocaelData[i].getAbsolutePath();
                        }
                    }
                }

                return "";
            } else {
                return "";
            }

        }

        private void ShowWallpaper(String App_link, String Name) {

            String AlreadyDownloadedPath = GetAlreadyDownloaded(Name);

            // An empty result means no saved copy exists, so the remote link is sent with issaved
            // false. Otherwise the local path takes the place of the link and issaved is true.
            if (AlreadyDownloadedPath.equals("")) {
                Intent showWallpaperIntent = new Intent(context, ShowWallpaperActivity.class);
                showWallpaperIntent.putExtra("is_video_wallpaper", isVideoWallpaper);
                showWallpaperIntent.putExtra("issaved", false);
                showWallpaperIntent.putExtra("app_link", App_link);
                showWallpaperIntent.putExtra("name", Name);
                context.startActivity(showWallpaperIntent);
            } else {

                Intent showWallpaperIntent = new Intent(context, ShowWallpaperActivity.class);
                showWallpaperIntent.putExtra("is_video_wallpaper", isVideoWallpaper);
                showWallpaperIntent.putExtra("issaved", true);
                showWallpaperIntent.putExtra("app_link", AlreadyDownloadedPath);
                showWallpaperIntent.putExtra("name", Name);
                context.startActivity(showWallpaperIntent);

            }

        }

        @Override
        public int getItemCount() {

            if (wallpaperModels != null) {
                return wallpaperModels.size();
            } else {
                return 0;
            }
        }

        @Override
        public int getItemViewType(int position) {

            // Only rows whose link and name are both "admob" are ads (type 1); every other row is
            // an image (type 2).
            return wallpaperModels.get(position).link.equals("admob") &&
                    wallpaperModels.get(position).name.equals("admob")
                    ?  1
                    : 2;

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Ad rows need no binding, because their banner is set up once in the AdsViewHolder
            // constructor.
            switch (holder.getItemViewType()) {
                case 1:
                    return;

                case 2:
                    MyViewHolder myViewHolder = (MyViewHolder) holder;
                // Caches on disk with DiskCacheStrategy.ALL. Both callbacks hide the row spinner,
                // and returning false lets Glide still put the image or error drawable into the
                // view.
                Glide.with(context).load(wallpaperModels.get(position).link).diskCacheStrategy(DiskCacheStrategy.ALL).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        myViewHolder.laoding_progress.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                        myViewHolder.laoding_progress.setVisibility(View.GONE);
                        return false;
                    }
                }).into(myViewHolder.wallpaperImage);
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Any viewType other than 1 falls through to an image row.
            switch (viewType) {

                case 1:
                    View adView = LayoutInflater.from(parent.getContext()).inflate(R.layout.native_layout, parent, false);
                    return new AdsViewHolder(adView);
            }
            View view = LayoutInflater.from(context).inflate(R.layout.layout_row_image, null);
            return new MyViewHolder(view);
        }

        public class AdsViewHolder extends RecyclerView.ViewHolder {
            public AdsViewHolder(@NonNull View itemView) {
                super(itemView);
                // showinlinebanner is read only when the holder is created, so existing holders
                // keep whatever banner state they started with.
                if (BannerInterstitalAds.showinlinebanner) {
                    FrameLayout adContainerView = itemView.findViewById(R.id.fl_ad_place_holder);
                    BannerInterstitalAds.showInlineBanner(context, adContainerView);
                }
            }
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {

            PhotoView wallpaperImage;
            ProgressBar laoding_progress;

            public MyViewHolder(View itemView) {
                super(itemView);
                laoding_progress = itemView.findViewById(R.id.laoding_progress);
                wallpaperImage = itemView.findViewById(R.id.show_wallpaper);
                wallpaperImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A row that is being replaced has no position.
                        if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                        ClickPosition = getAdapterPosition();
                        mInterstitialAd = BannerInterstitalAds.getInterstitial();
                        // The ad shows only when one is loaded and the shared AdsCounter is a
                        // multiple of ad_counter. For example, with ad_counter 3 it shows at
                        // counts 0, 3 and 6. The counter is incremented after either branch and is
                        // shared with SavedImagesFragment.
                        if (mInterstitialAd != null && BannerInterstitalAds.AdsCounter % BannerInterstitalAds.ad_counter == 0) {
                            // Requires the adapter's context to be an Activity.
                            mInterstitialAd.show((Activity) context);

                            // Opening the wallpaper waits until the ad closes. A failed show goes
                            // down the same path, so the wallpaper still opens and a new
                            // interstitial is requested.
                            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    super.onAdDismissedFullScreenContent();
                                    BannerInterstitalAds.loadInterstitial(context);
                                    ShowWallpaper(wallpaperModels.get(ClickPosition).link, wallpaperModels.get(ClickPosition).name);
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    onAdDismissedFullScreenContent();
                                }
                            });
                        } else {
                            // A new ad is requested only when none is cached, and the wallpaper
                            // opens without waiting.
                            if (mInterstitialAd == null)
                                BannerInterstitalAds.loadInterstitial(context);
                            ShowWallpaper(wallpaperModels.get(ClickPosition).link, wallpaperModels.get(ClickPosition).name);
                        }
                        BannerInterstitalAds.AdsCounter++;
                    }
                });

            }
        }
    }
}
