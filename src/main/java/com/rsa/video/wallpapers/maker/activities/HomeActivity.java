/*
 * Main screen. It shows a six-tab pager of image and video fragments and a navigation drawer for
 * rate, share, privacy and settings. onCreate also does startup work: a storage permission
 * request, a Firebase messaging topic subscription, an immediate in-app update check, a one-time
 * review prompt after a launch count, and an optional banner ad. The adView and appUpdateManager
 * fields set there are reused by the lifecycle methods: onResume and onPause resume and pause the
 * banner, onDestroy destroys it, and onResume restarts an update already in progress. Back either
 * closes the drawer or opens ExitActivity and finishes.
 */
package com.rsa.video.wallpapers.maker.activities;

import android.content.Intent;
import android.content.IntentSender;
import android.Manifest;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.rsa.video.wallpapers.maker.R;
import com.rsa.video.wallpapers.maker.admobAds.BannerInterstitalAds;
import com.rsa.video.wallpapers.maker.fragments.LiveImageFragment;
import com.rsa.video.wallpapers.maker.fragments.LiveVideoFragment;
import com.rsa.video.wallpapers.maker.fragments.PopularImageFragment;
import com.rsa.video.wallpapers.maker.fragments.SavedImagesFragment;
import com.rsa.video.wallpapers.maker.fragments.SavedVideosFragment;
import com.rsa.video.wallpapers.maker.fragments.VideoFromGalleryFragment;

public class HomeActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Launch counter kept in the WALL_PREFS file and incremented once per onCreate of this
     * activity.
     */
    private static final String APP_OPENED_PREF = "APP_OPENED_PREF";
    /**
     * Stays true until the review prompt has been requested once, then is set to false for good.
     */
    private static final String RATE_DIALOG_PREF = "RATE_DIALOG_PREF";
    private static final String TAG = "HomeActivity";
    /**
     * Request code shared by both immediate update flows started in this class.
     */
    private static final int UPDATE_REQUEST_CODE = 786;
    private static final String WALL_PREFS = "VIDEOWALLPAPER";
    AdView adView;
    AppUpdateManager appUpdateManager;
    DrawerLayout drawer;
    private NavigationView navigationView;
    TabLayout tabLayout;
    ViewPager viewPager;
    ViewPagerAdapter viewPagerAdapter;
    /**
     * Assigned in onCreate before any read; null until then.
     */
    SharedPreferences sharedPreferences = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        Window window = getWindow();
        // setStatusBarColor takes effect only while the system bar backgrounds are drawn.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // With translucent status left on, the bar color set below would not show.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.colorAccent));
        // Asks for storage write permission only if it is not yet granted; the request is
        // asynchronous, so startup continues without waiting for the answer.
        getPermission();
        FirebaseApp.initializeApp(this);
        // A topic named after the package groups every install of this app, so one topic message
        // reaches all of them.
        FirebaseMessaging.getInstance().subscribeToTopic(getPackageName());
        viewPagerInit();
        this.drawer = findViewById(R.id.drawer_layout);
        // Starts an asynchronous update check; its result arrives later in a listener, after the
        // rest of onCreate has run.
        UpdateRequest();
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.app_name));
        setSupportActionBar(toolbar);
        // The toggle ties the toolbar's navigation button to the drawer; syncState then matches
        // the icon to the drawer's current open state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, this.drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        this.drawer.addDrawerListener(toggle);
        toggle.syncState();
        this.navigationView = findViewById(R.id.nav_view);
        this.navigationView.setNavigationItemSelectedListener(this);
        this.sharedPreferences = getApplication().getSharedPreferences(WALL_PREFS, MODE_PRIVATE);
        // The counter is read with a default of 0, so the first launch stores 1, the second 2, and
        // so on.
        this.sharedPreferences.edit().putInt(APP_OPENED_PREF, this.sharedPreferences.getInt(APP_OPENED_PREF, 0) + 1).apply();
        // Example: launches 1 and 2 store 1 and 2 and skip; on launch 3 the count is 3 > 2 and the
        // flag is still true, so the prompt is requested. The flag is cleared right away, before
        // the asynchronous flow runs, so later launches never ask again.
        if (this.sharedPreferences.getInt(APP_OPENED_PREF, 0) > 2 && this.sharedPreferences.getBoolean(RATE_DIALOG_PREF, true)) {
            this.sharedPreferences.edit().putBoolean(RATE_DIALOG_PREF, false).apply();
            final ReviewManager manager = ReviewManagerFactory.create(this);
            manager.requestReviewFlow().addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
                @Override
                public void onComplete(Task<ReviewInfo> task) {
                    // If fetching review info fails, nothing is shown, and because the flag is
                    // already cleared there is no retry.
                    if (task.isSuccessful()) {
                        // The completion of the review flow is ignored; the review API does not
                        // report whether a review was actually written.
                        Task<Void> flow = manager.launchReviewFlow(HomeActivity.this, task.getResult());
                        flow.addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(Task<Void> task2) {
                            }
                        });
                    }
                }
            });
        }
        // showmainbanner is a static flag that LauncherActivity fills from the database. When it
        // is false, adView stays null, which the lifecycle methods check before touching it.
        if (BannerInterstitalAds.showmainbanner) {
            LinearLayout layContainerBannerAdmob = findViewById(R.id.llAds);
            this.adView = BannerInterstitalAds.showBannerSmall(this, layContainerBannerAdmob);
        }
    }

    /**
     * Only a successful info fetch reaches the listener; a failed fetch is ignored and the screen
     * carries on without updating.
     */
    private void UpdateRequest() {
        this.appUpdateManager = AppUpdateManagerFactory.create(this);
        this.appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
            @Override
            public void onSuccess(AppUpdateInfo appUpdateInfo) {
                // An available update that may be immediate starts at once, with results reported
                // under UPDATE_REQUEST_CODE.
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    try {
                        // Starting the flow throws if its intent cannot be sent; the error is only
                        // printed, and the screen stays usable.
                        HomeActivity.this.appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, HomeActivity.this, HomeActivity.UPDATE_REQUEST_CODE);
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void getPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Request code 1 identifies this permission request.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    /**
     * setupWithViewPager takes tab titles from the adapter's getPageTitle, so the adapter's
     * position order defines the tab order.
     */
    private void viewPagerInit() {
        this.viewPager = findViewById(R.id.viewPager);
        this.viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        this.viewPager.setAdapter(this.viewPagerAdapter);
        this.tabLayout = findViewById(R.id.tabs);
        this.tabLayout.setupWithViewPager(this.viewPager);
    }

    @Override
    public void onBackPressed() {
        // An open drawer is closed first instead of leaving the screen.
        if (this.drawer.isDrawerOpen(GravityCompat.START)) {
            this.drawer.closeDrawers();
        } else {
            // With the drawer closed, every back press leaves through ExitActivity, and finish
            // removes this screen from the back stack.
            startActivity(new Intent(this, ExitActivity.class));
            finish();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // The drawer closes for any tapped item, even one that falls to the default branch and
        // returns false.
        this.drawer.closeDrawers();
        Intent intent = null;
        int id = item.getItemId();
        // Rate and share act and return right away. Privacy and settings only pick an intent,
        // which the shared startActivity at the end launches.
        if (id != R.id.action_rate) {
            if (id != R.id.action_share) {
                switch (id) {
                    case R.id.action_privacy:
                        intent = new Intent(this, PolicyActivity.class);
                        break;
                    case R.id.action_setting:
                        intent = new Intent(this, PrefSettingActivity.class);
                        break;
                    default:
                        // Returning false for unknown items keeps NavigationView from marking them
                        // as selected.
                        return false;
                }
            } else {
                try {
                    // The share text ends with the store listing address for this package.
                    String shareMessage = "Download Video Live Wallpapers Maker to set as home and lock screen\n https://play.google.com/store/apps/details?id=" + getPackageName();
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("text/plain");
                    i.putExtra(Intent.EXTRA_SUBJECT, "Wallpaper");
                    i.putExtra(Intent.EXTRA_TEXT, shareMessage);
                    startActivity(Intent.createChooser(i, "Share Video Live Wallpapers Maker"));
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "can not share text", Toast.LENGTH_SHORT).show();
                }
                return true;
            }
        } else {
            String packageLink = "https://play.google.com/store/apps/details?id=" + getPackageName();
            Uri uri = Uri.parse(packageLink);
            Intent intent2 = new Intent(Intent.ACTION_VIEW, uri);
            // The view intent is started only when some app can handle it, which avoids
            // ActivityNotFoundException; otherwise the tap does nothing but close the drawer.
            if (intent2.resolveActivity(getPackageManager()) != null) {
                startActivity(intent2);
            }
            return true;
        }
        startActivity(intent);
        return true;
    }

    /**
     * Fixed six-page adapter. getItem and getPageTitle must list positions in the same order, and
     * getCount must equal the number of branches in each.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {
        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when a page has no fragment yet, so each
            // branch creates a new instance.
            if (position == 0) {
                return new PopularImageFragment();
            }
            if (position == 1) {
                return new LiveImageFragment();
            }
            if (position == 2) {
                return new LiveVideoFragment();
            }
            if (position == 3) {
                return new VideoFromGalleryFragment();
            }
            if (position == 4) {
                return new SavedVideosFragment();
            }
            if (position == 5) {
                return new SavedImagesFragment();
            }
            return null;
        }

        @Override
        public int getCount() {
            return 6;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0) {
                return "Popular";
            }
            if (position == 1) {
                return "HD Wall";
            }
            if (position == 2) {
                return "Live Wall";
            }
            if (position == 3) {
                return "Gallery Videos";
            }
            if (position == 4) {
                return "Saved Videos";
            }
            if (position == 5) {
                return "Saved Images";
            }
            return null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // adView is null when the banner flag was off, so each lifecycle method checks it first.
        if (this.adView != null) {
            this.adView.destroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this.adView != null) {
            this.adView.resume();
        }
        if (this.appUpdateManager != null) {
            this.appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
                @Override
                public void onSuccess(AppUpdateInfo appUpdateInfo) {
                    // An update already in progress is resumed whenever the user comes back.
                    if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                        try {
                            // Uses the same immediate type and request code as the first check, so
                            // a resumed update runs the same way as a fresh one.
                            HomeActivity.this.appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, HomeActivity.this, HomeActivity.UPDATE_REQUEST_CODE);
                        } catch (IntentSender.SendIntentException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (this.adView != null) {
            // Pausing the banner while the screen is hidden stops its extra work until onResume
            // resumes it.
            this.adView.pause();
        }
    }
}
