/*
 * Shows a three-column grid of wallpapers read from the "VideoWall" node of Firebase Realtime
 * Database, with full-width ad rows placed at intervals. onCreateView sets up the views and posts
 * a runnable that checks connectivity once a second until the device is online, then attaches a
 * database listener. Each data change rebuilds the list newest-first, inserts ad placeholders and
 * installs a new adapter. The adapter draws ad rows and Glide-loaded wallpaper rows; tapping a
 * wallpaper may show an interstitial first, then opens ShowWallpaperActivity with a downloaded
 * local file or the remote link. onDestroyView stops the polling and detaches the listener.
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
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;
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

public class LiveVideoFragment extends Fragment {
    private RecyclerView wallpaperRecycler;
    /**
     * wallpaperList holds the parsed entries in display order; wallpaperAdList is the list the
     * adapter actually shows, with ad placeholders mixed in.
     */
    private ArrayList<Wallpaper> wallpaperList;
    private ArrayList<Wallpaper> wallpaperAdList;
    private DatabaseReference databaseReference;
    private Context context;
    private AdapterWallpapers adapter;
    private LottieAnimationView lottieAnimationView;
    private ProgressBar progressBar;
    /**
     * Kept so onDestroyView can detach the same listener that LoadWallpapers attached.
     */
    private ValueEventListener valueEventListener;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, so
     * the runnable runs on that thread.
     */
    private final Handler handler = new Handler();

    /**
     * Returns true only when an active network exists and reports itself connected; a null context
     * or a missing ConnectivityManager gives false.
     */
    private boolean CheckInternet(Context context) {
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                return (networkInfo != null && networkInfo.isConnected());
            }
        }
        return false;
    }

    /**
     * Attaches a persistent listener, so onDataChange runs once for the current data and again on
     * every later change to the node.
     */
    private void LoadWallpapers() {
        valueEventListener = databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Cleared first so that repeated callbacks replace the list instead of appending
                // duplicates.
                wallpaperList.clear();
                for (DataSnapshot ds : snapshot.getChildren()) {

                    Wallpaper wallpaper = ds.getValue(Wallpaper.class);
                    if (wallpaper != null) {
                        wallpaperList.add(wallpaper);
                    }
                }
                // Reversed so the snapshot's last child is shown first.
                Collections.reverse(wallpaperList);
                wallpaperAdList.clear();
                // A placeholder goes before every index that is a non-zero multiple of
                // inlinecounter, which must be non-zero for the modulo. With inlinecounter 6 and
                // 13 wallpapers the result is w0..w5, ad, w6..w11, ad, w12, or 15 rows.
                for (int i = 0; i <= wallpaperList.size() - 1; i++) {
                    if (i == 0 || i % BannerInterstitalAds.inlinecounter != 0) {
                        // Only link and name are carried into the displayed list.
                        wallpaperAdList.add(new Wallpaper(wallpaperList.get(i).link, wallpaperList.get(i).name));
                    } else {
                        // This "admob"/"admob" pair is the marker that getItemViewType turns into
                        // view type 1.
                        wallpaperAdList.add(new Wallpaper("admob", "admob"));
                        wallpaperAdList.add(new Wallpaper(wallpaperList.get(i).link, wallpaperList.get(i).name));
                    }
                }
                // A new adapter is built on each change; the span lookup reads the adapter field,
                // so it always sees the current one.
                adapter = new AdapterWallpapers(context, wallpaperAdList, true);
                wallpaperRecycler.setAdapter(adapter);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                progressBar.setVisibility(View.GONE);
                // A cancelled read is not retried here; the user only gets a toast.
                Toast.makeText(context, "Try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Posted once from onCreateView. When online it loads data and stops; when offline it keeps
     * the animation visible and reposts itself, so LoadWallpapers runs at most once per created
     * view.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {

            // Runs on the fragment's handler after a delay; onDestroyView removes it.
            if (CheckInternet(context)) {
                LoadWallpapers();
                lottieAnimationView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
            } else {
                lottieAnimationView.setVisibility(View.VISIBLE);
                // Retries every 1000 ms for as long as there is no connection.
                handler.postDelayed(this, 1000);
            }

        }
    };

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // Supplies empty extras, so ViewModel factories used through this fragment receive no
        // arguments or application from it.
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_live_video, container, false);
        // Cached because the database callbacks and the adapter use it later.
        context = getContext();
        lottieAnimationView = view.findViewById(R.id.no_internet);
        progressBar = view.findViewById(R.id.progress_bar);
        databaseReference = FirebaseDatabase.getInstance().getReference("VideoWall");
        wallpaperRecycler = view.findViewById(R.id.recycler_wallpaper);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Ad rows (type 1) fill all 3 columns; wallpaper rows take one column each.
                return (adapter.getItemViewType(position) == 1) ? 3 : 1;
            }
        });
        wallpaperRecycler.setLayoutManager(gridLayoutManager);

        wallpaperList = new ArrayList<>();
        wallpaperAdList = new ArrayList<>();
        // The spinner appears at once when online; the first real check still waits for the
        // runnable's 1 s delay.
        if (CheckInternet(context)) {
            progressBar.setVisibility(View.VISIBLE);
        }
        handler.postDelayed(runnable, 1000);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the pending runnable and the listener keeps later callbacks from touching views
        // of the destroyed layout.
        handler.removeCallbacks(runnable);
        if (valueEventListener != null) databaseReference.removeEventListener(valueEventListener);
    }

    /**
     * Holds the shared list without copying it. Position-based lookups in clicks and binding index
     * straight into that list, ad placeholders included.
     */
    public static class AdapterWallpapers extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final Context context;
        private final ArrayList<Wallpaper> wallpaperModels;
        private final boolean isVideoWallpaper;
        /**
         * Both fields are written by a tap and read later in the ad callback, so the wallpaper
         * opened after the ad is the one last tapped.
         */
        InterstitialAd mInterstitialAd;

        int ClickPosition = 0;

        public AdapterWallpapers(Context context, ArrayList<Wallpaper> wallpaperModels, boolean isVideoWallpaper) {
            this.context = context;
            this.wallpaperModels = wallpaperModels;
            this.isVideoWallpaper = isVideoWallpaper;
        }

        /**
         * Looks in the app's private files for a non-empty file with the right extension that was
         * downloaded for the wallpaper name. Returns "" when nothing matches.
         */
        private String GetAlreadyDownloaded(String name) {
            // Example: for name "sunset" and a video list, a non-empty file "sunsettempFile42.mp4"
            // in the files directory matches. The first match in listFiles order wins, and empty
            // files are skipped.
            String alreadyAvailable = "";
            File[] files = context.getFilesDir().listFiles();
            String extension = isVideoWallpaper ? ".mp4" : ".jpg";

            // listFiles returns null when the directory cannot be read, which falls through to the
            // empty result.
            if (files != null && files.length > 0) {
                for (int i = 0; i <= files.length - 1; i++) {
                    if (files[i].length() > 0 && files[i].getAbsolutePath().endsWith(extension)) {
                        if (files[i].getName().startsWith(name + "tempFile")) {
                            alreadyAvailable = files[i].getAbsolutePath();
                            break;
                        }
                    }
                }
            }
            return alreadyAvailable;
        }

        /**
         * A non-empty local path sends issaved true with that path as app_link; otherwise issaved
         * false with the remote link. Both cases pass the video flag and the name.
         */
        private void ShowWallpaper(String app_link, String name1) {
            String locallink = GetAlreadyDownloaded(name1);
            if (!locallink.equals("")) {
                Intent intent = new Intent(context, ShowWallpaperActivity.class);
                intent.putExtra("is_video_wallpaper", isVideoWallpaper);
                intent.putExtra("issaved", true);
                intent.putExtra("app_link", locallink);
                intent.putExtra("name", name1);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, ShowWallpaperActivity.class);
                intent.putExtra("is_video_wallpaper", isVideoWallpaper);
                intent.putExtra("issaved", false);
                intent.putExtra("app_link", app_link);
                intent.putExtra("name", name1);
                context.startActivity(intent);
            }
        }


        @Override
        public int getItemCount() {
            return wallpaperModels != null ? wallpaperModels.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            // Both fields must equal "admob" for the ad type; every other entry is type 2.
            return wallpaperModels.get(position).link.equals("admob") && wallpaperModels.get(position).name.equals("admob") ? 1 : 2;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == 1) {
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.native_layout, parent, false);
                return new AdsViewHolder(v);
            } else {
                View view = LayoutInflater.from(context).inflate(R.layout.layout_row_video, null);
                return new MyViewHolder(view);
            }
        }

        /**
         * The inline banner is requested once, when the holder is created and the flag is on;
         * binding returns early for ads, so a reused holder keeps its banner.
         */
        public class AdsViewHolder extends RecyclerView.ViewHolder {
            public AdsViewHolder(@NonNull View itemView) {
                super(itemView);

                if (BannerInterstitalAds.showinlinebanner) {
                    FrameLayout frameLayout = itemView.findViewById(R.id.fl_ad_place_holder);
                    BannerInterstitalAds.showInlineBanner(context, frameLayout);

                }
            }
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            PhotoView wallpaperImage;
            ProgressBar laoding_progress;
            ImageView video_thumb;

            public MyViewHolder(@NonNull View view) {
                super(view);
                video_thumb = view.findViewById(R.id.video_thumb);
                laoding_progress = view.findViewById(R.id.laoding_progress);
                wallpaperImage = view.findViewById(R.id.show_wallpaper);
                wallpaperImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A row that is being replaced has no position.
                        if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                        ClickPosition = getAdapterPosition();
                        mInterstitialAd = BannerInterstitalAds.getInterstitial();
                        // The interstitial shows on every ad_counter-th tap, when one is loaded.
                        // With ad_counter 3, AdsCounter values 0, 3, 6 show it, while 1, 2, 4, 5
                        // open the wallpaper directly.
                        if (mInterstitialAd != null && BannerInterstitalAds.AdsCounter % BannerInterstitalAds.ad_counter == 0) {
                            // The context must be an Activity for this cast to succeed.
                            mInterstitialAd.show((Activity) context);
                            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    super.onAdDismissedFullScreenContent();
                                    // The next interstitial is requested before the wallpaper
                                    // opens, so one may be ready for the next turn.
                                    BannerInterstitalAds.loadInterstitial(context);
                                    ShowWallpaper(wallpaperModels.get(ClickPosition).link, wallpaperModels.get(ClickPosition).name);
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    // A failed show is handled like a dismissal, so the tapped
                                    // wallpaper still opens.
                                    onAdDismissedFullScreenContent();
                                }
                            });
                        } else {
                            // A load is started only when none is cached; the wallpaper opens at
                            // once in either case.
                            if (mInterstitialAd == null) {
                                BannerInterstitalAds.loadInterstitial(context);
                            }
                            ShowWallpaper(wallpaperModels.get(ClickPosition).link, wallpaperModels.get(ClickPosition).name);
                        }
                        // Counted on every accepted tap, whether or not an ad was shown.
                        BannerInterstitalAds.AdsCounter++;
                    }
                });

            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Ad rows need no binding; their content is set in the holder's constructor.
            if (holder.getItemViewType() == 1) {
                return;
            }
            if (holder instanceof MyViewHolder) {
                MyViewHolder holder1 = (MyViewHolder) holder;
                // The overlay is made visible for video lists; nothing in this method hides it
                // again.
                if (isVideoWallpaper)
                    holder1.video_thumb.setVisibility(View.VISIBLE);
                // Loads the link into the PhotoView and caches it on disk. Both listener methods
                // hide the row's spinner and return false, so Glide still sets the loaded drawable
                // or its failure handling on the view.
                Glide.with(context)
                        .load(wallpaperModels.get(position).link)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, @NonNull com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {

                                holder1.laoding_progress.setVisibility(View.GONE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                                holder1.laoding_progress.setVisibility(View.GONE);

                                return false;
                            }
                        })
                        .into(holder1.wallpaperImage);
            }
        }
    }
}
