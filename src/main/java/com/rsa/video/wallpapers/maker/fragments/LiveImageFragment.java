/*
 * Shows a shuffled grid of wallpapers read from the HDWall node of Firebase Realtime Database,
 * with ad rows mixed in. onCreateView sets up a three-column grid and posts a runnable that checks
 * connectivity every second until online, then attaches one value listener. Each data change
 * rebuilds the list, inserts ad placeholder entries and installs a new AdapterWallpapers. The
 * adapter loads images with Glide, fills ad rows through BannerInterstitalAds, and on a tap may
 * show an interstitial before opening ShowWallpaperActivity. onDestroyView cancels the polling and
 * detaches the listener.
 */
package com.rsa.video.wallpapers.maker.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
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
import androidx.annotation.RequiresApi;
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

public class LiveImageFragment extends Fragment {

    private ArrayList<Wallpaper> wallpaperList;
    /**
     * Holds what the adapter shows: the shuffled wallpapers, with an ad placeholder whose link and
     * name are both "admob" inserted before every inlinecounter-th one.
     */
    private ArrayList<Wallpaper> wallpaperAdList;
    private Context context;
    private ProgressBar progressBar;
    private LottieAnimationView lottieAnimationView;
    private AdapterWallpapers adapter;
    private DatabaseReference databaseReference;
    private RecyclerView wallpaperRecycler;
    /**
     * Kept so that onDestroyView can detach the same listener; it stays null until the first
     * online check passes.
     */
    private ValueEventListener valueEventListener;
    private final Handler handler = new Handler();


    /**
     * Any connected active network sets the result, not only Wi-Fi; a null context or a missing
     * ConnectivityManager gives false.
     */
    private boolean CheckInternet(Context context) {
        boolean HaveConnectedWifi = false;

        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                HaveConnectedWifi = activeNetwork != null && activeNetwork.isConnected();
            }
            return HaveConnectedWifi;
        }
        return false;
    }

    /**
     * Runs first 100 ms after onCreateView. Once online it attaches the listener and does not
     * repost itself, so LoadWallpapers runs once per view; while offline it shows the animation
     * and retries every second.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (CheckInternet(context)) {
                LoadWallpapers();
                lottieAnimationView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
            } else {
                lottieAnimationView.setVisibility(View.VISIBLE);
                // Polling stops when the view is destroyed.
                handler.postDelayed(this, 1000);
            }
        }
    };

    private void LoadWallpapers() {

        // onDataChange fires once with the current data and again on every later change to the
        // node, rebuilding both lists from scratch each time.
        valueEventListener = databaseReference.addValueEventListener(new ValueEventListener() {

            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                wallpaperList.clear();
                for (DataSnapshot d : dataSnapshot.getChildren()) {
                    Wallpaper wallpaper = d.getValue(Wallpaper.class);
                    if (wallpaper != null) {
                        wallpaperList.add(wallpaper);
                    }
                }

                Collections.shuffle(wallpaperList);
                wallpaperAdList.clear();

                // With an inlinecounter of 4 and 9 wallpapers, i = 4 and i = 8 each add an ad
                // before the wallpaper, giving w0–w3, ad, w4–w7, ad, w8, which is 11 entries.
                // Skipping index 0 keeps the list from starting with an ad.
                for (int i = 0; i <= wallpaperList.size() - 1; i++) {

                    if (i != 0 && i % BannerInterstitalAds.inlinecounter == 0) {
                        wallpaperAdList.add(new Wallpaper("admob", "admob"));
                        wallpaperAdList.add(new Wallpaper(wallpaperList.get(i).link, wallpaperList.get(i).name));

                    } else {
                        wallpaperAdList.add(new Wallpaper(wallpaperList.get(i).link, wallpaperList.get(i).name));
                    }
                }

                // A new adapter replaces the old one on every change; the span lookup reads this
                // field, so it sees the current adapter.
                adapter = new AdapterWallpapers(context, wallpaperAdList, false);
                wallpaperRecycler.setAdapter(adapter);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, "Try again", Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @SuppressLint("WrongConstant")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_live_image, container, false);

        context = getContext();
        lottieAnimationView = view.findViewById(R.id.no_internet);
        progressBar = view.findViewById(R.id.progress_bar);
        databaseReference = FirebaseDatabase.getInstance().getReference("HDWall");
        wallpaperRecycler = view.findViewById(R.id.recycler_wallpaper);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        // Ad entries (view type 1) span all three columns as full-width rows, and wallpapers (type
        // 2) take one column each. The lookup runs only once the recycler has an adapter, and
        // onDataChange assigns this field before setting it.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (adapter.getItemViewType(position) == 2) {
                    return 1;
                }
                return 3;
            }
        });

        wallpaperRecycler.setLayoutManager(gridLayoutManager);
        wallpaperList = new ArrayList<>();
        wallpaperAdList = new ArrayList<>();

        if (CheckInternet(context)) {
            progressBar.setVisibility(View.VISIBLE);
        }

        handler.postDelayed(runnable, 100);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the runnable stops the offline polling, and removing the listener stops
        // onDataChange from touching views that are gone.
        handler.removeCallbacks(runnable);
        if (valueEventListener != null) databaseReference.removeEventListener(valueEventListener);
    }

    /**
     * Displays the mixed list: entries whose link and name are both "admob" become native ad rows,
     * and all others become wallpaper tiles that open ShowWallpaperActivity on tap.
     */
    public static class AdapterWallpapers extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final Context context;
        private final ArrayList<Wallpaper> wallpaperModels;
        private final boolean isVideoWallpaper;
        /**
         * Holds the position of the last tapped tile and is shared by all holders; the
         * interstitial callback reads it later, when the ad closes.
         */
        int ClickPosition = 0;

        InterstitialAd mInterstitialAd;

        public AdapterWallpapers(Context context, ArrayList<Wallpaper> wallpaperModels, boolean isVideoWallpaper) {
            this.context = context;
            this.wallpaperModels = wallpaperModels;
            this.isVideoWallpaper = isVideoWallpaper;
        }

        /**
         * Returns the first nonempty .jpg in the app files directory that was downloaded for name,
         * or "" if none.
         */
        private String GetAlreadyDownloaded(String name) {

            String imgPath = "";
            File pathes = context.getFilesDir();

            // listFiles returns null for an unreadable directory, which gives "" just like an
            // empty one; zero-length files are never returned.
            File[] FileList = pathes.listFiles();
            if (FileList != null && FileList.length > 0)
                for (int i = 0; i <= FileList.length - 1; i++) {
                    if (FileList[i].length() > 0) {
                        if (FileList[i].getAbsolutePath().endsWith(".jpg") && FileList[i].getName().startsWith(name + "tempFile")) {
                            imgPath = FileList[i].getAbsolutePath();
                            return imgPath;
                        }

                    }
                }
            return imgPath;

        }

        /**
         * When a saved copy exists, its local path replaces the remote link in app_link and
         * issaved is true; otherwise the remote link is passed with issaved false.
         */
        private void ShowWallpaper(String link, String nameextra) {
            String alreadydownloadpath = GetAlreadyDownloaded(nameextra);
            if (alreadydownloadpath.equals("")) {
                Intent intent = new Intent(context, ShowWallpaperActivity.class);
                intent.putExtra("is_video_wallpaper", isVideoWallpaper);
                intent.putExtra("issaved", false);
                intent.putExtra("app_link", link);
                intent.putExtra("name", nameextra);
                context.startActivity(intent);
            } else {
                Intent i = new Intent(context, ShowWallpaperActivity.class);
                i.putExtra("is_video_wallpaper", isVideoWallpaper);
                i.putExtra("issaved", true);
                i.putExtra("app_link", alreadydownloadpath);
                i.putExtra("name", nameextra);
                context.startActivity(i);
            }
        }

        @Override
        public int getItemCount() {
            return wallpaperModels != null ? wallpaperModels.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {

            if (wallpaperModels.get(position).link.equals("admob") && wallpaperModels.get(position).name.equals("admob")) {
                return 1;
            } else {
                return 2;
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            if (holder.getItemViewType() == 1) {
                // Ad rows are filled when their view holder is created.
            } else if (holder instanceof MyViewHolder) {
                MyViewHolder holder1 = (MyViewHolder) holder;

                // The listener hides the spinner on success and on failure alike; returning false
                // from both lets Glide still set the image or run its usual error handling on the
                // target.
                Glide.with(context).load(wallpaperModels.get(position).link).diskCacheStrategy(DiskCacheStrategy.ALL).listener(new RequestListener<Drawable>() {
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
                }).into(holder1.wallpaperImage);
            }

        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            // Wallpaper rows are inflated without a parent, so the root's own layout_ attributes
            // are not applied.
            if (viewType == 1) {
                LayoutInflater layoutInflaterandroid = LayoutInflater.from(parent.getContext());
                View view = layoutInflaterandroid.inflate(R.layout.native_layout, parent, false);
                return new AdsViewHolder(view);
            } else {

                View inflate = LayoutInflater.from(context).inflate(R.layout.layout_row_image, null);
                return new MyViewHolder(inflate);

            }

        }


        public class AdsViewHolder extends RecyclerView.ViewHolder {
            public AdsViewHolder(View itemView) {
                super(itemView);
                // With showinlinebanner off, the placeholder stays empty; because this runs only
                // when a holder is created, a recycled holder keeps the banner it got first.
                if (BannerInterstitalAds.showinlinebanner) {

                    FrameLayout nativeAdsLayout;
                    nativeAdsLayout = itemView.findViewById(R.id.fl_ad_place_holder);
                    BannerInterstitalAds.showInlineBanner(context, nativeAdsLayout);

                }
            }
        }


        public class MyViewHolder extends RecyclerView.ViewHolder {

            PhotoView wallpaperImage;
            ProgressBar laoding_progress;

            public MyViewHolder(View view) {

                super(view);
                laoding_progress = view.findViewById(R.id.laoding_progress);
                wallpaperImage = view.findViewById(R.id.show_wallpaper);
                wallpaperImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // A row that is being replaced has no position.
                        if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                        ClickPosition = getAdapterPosition();
                        mInterstitialAd = BannerInterstitalAds.getInterstitial();

                        // With an ad_counter of 3, taps made while AdsCounter is 0, 3, 6 and so on
                        // show the interstitial if one is loaded; the counter rises after every
                        // tap, whether or not an ad was shown.
                        if (mInterstitialAd != null && BannerInterstitalAds.AdsCounter % BannerInterstitalAds.ad_counter == 0) {
                            // The cast requires context to be an Activity.
                            mInterstitialAd.show((Activity) context);
                            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    super.onAdDismissedFullScreenContent();
                                    BannerInterstitalAds.loadInterstitial(context);
                                    ShowWallpaper(wallpaperModels.get(ClickPosition).link, wallpaperModels.get(ClickPosition).name);
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    // A failed show takes the same path as a dismissal, so the
                                    // wallpaper still opens and a new ad is requested.
                                    onAdDismissedFullScreenContent();
                                }
                            });
                        } else {
                            // When no ad is ready, a load starts for a later tap while this tap
                            // opens the wallpaper at once; a loaded ad that was skipped because of
                            // the counter is kept.
                            if (mInterstitialAd == null) {
                                BannerInterstitalAds.loadInterstitial(context);
                            }
                            ShowWallpaper(wallpaperModels.get(ClickPosition).link, wallpaperModels.get(ClickPosition).name);

                        }
                        BannerInterstitalAds.AdsCounter++;
                    }
                });

            }
        }
    }
}
