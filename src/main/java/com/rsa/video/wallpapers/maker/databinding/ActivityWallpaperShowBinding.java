/*
 * View binding for the activity_wallpaper_show layout. bind makes ten child lookups in a fixed
 * order and takes mainLayo from the root itself. It returns a binding holding eleven view fields
 * plus the root, or throws NullPointerException naming the first view it could not find. inflate
 * always inflates unattached, optionally adds the view to the parent, and passes the root to bind.
 */
package com.rsa.video.wallpapers.maker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.rsa.video.wallpapers.maker.R;

public final class ActivityWallpaperShowBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final Button btnDownload;

  @NonNull
  public final Button btnSet;

  @NonNull
  public final Button btnShare;

  @NonNull
  public final ImageView imageZoom;

  @NonNull
  public final LinearLayout linearLayoutMain;

  @NonNull
  public final LinearLayout llAds;

  @NonNull
  public final RelativeLayout mainLayo;

  @NonNull
  public final ProgressBar mainProgress;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final VideoView videoPlayer;

  /**
   * Private, so every instance comes from bind with all views already confirmed non-null.
   */
  private ActivityWallpaperShowBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backImage, @NonNull Button btnDownload, @NonNull Button btnSet,
      @NonNull Button btnShare, @NonNull ImageView imageZoom,
      @NonNull LinearLayout linearLayoutMain, @NonNull LinearLayout llAds,
      @NonNull RelativeLayout mainLayo, @NonNull ProgressBar mainProgress,
      @NonNull RelativeLayout relativeLayout, @NonNull VideoView videoPlayer) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.btnDownload = btnDownload;
    this.btnSet = btnSet;
    this.btnShare = btnShare;
    this.imageZoom = imageZoom;
    this.linearLayoutMain = linearLayoutMain;
    this.llAds = llAds;
    this.mainLayo = mainLayo;
    this.mainProgress = mainProgress;
    this.relativeLayout = relativeLayout;
    this.videoPlayer = videoPlayer;
  }

  /**
   * Same root as getRoot_2, returned as a View.
   */
  public View getRoot() {
    return getRoot_2();
  }

  @NonNull
  public RelativeLayout getRoot_2() {
    return rootView;
  }

  @NonNull
  public static ActivityWallpaperShowBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWallpaperShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false guarantees that bind gets the layout root rather than
    // the parent; passing true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_wallpaper_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWallpaperShowBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after any break it identifies exactly the view that
    // was missing.
    missingId: {
      id = R.id.back_image;
      ImageView backImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.btnDownload;
      Button btnDownload = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btnSet;
      Button btnSet = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnSet == null) {
        break missingId;
      }

      id = R.id.btnShare;
      Button btnShare = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.image_zoom;
      ImageView imageZoom = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageZoom == null) {
        break missingId;
      }

      id = R.id.linear_layout_main;
      LinearLayout linearLayoutMain = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutMain == null) {
        break missingId;
      }

      id = R.id.llAds;
      // llAds is a LinearLayout, the container type expected by the banner helpers.
      LinearLayout llAds = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAds == null) {
        break missingId;
      }

      // mainLayo is the root itself, so it cannot be missing; the cast requires the layout root to
      // be a RelativeLayout.
      RelativeLayout mainLayo = (RelativeLayout) rootView;

      id = R.id.main_progress;
      ProgressBar mainProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (mainProgress == null) {
        break missingId;
      }

      id = R.id.relative_layout;
      RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.video_player;
      VideoView videoPlayer = (VideoView) ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // rootView and mainLayo refer to the same object.
      return new ActivityWallpaperShowBinding((RelativeLayout) rootView, backImage, btnDownload,
          btnSet, btnShare, imageZoom, linearLayoutMain, llAds, mainLayo, mainProgress,
          relativeLayout, videoPlayer);
    }
    // Reached only through a break, when id holds the ID of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
