/*
 * Binds the fragment_live_video_saved layout, exposing a RecyclerView, a LinearLayout and a
 * TextView under a RelativeLayout root. inflate creates the tree from
 * R.layout.fragment_live_video_saved and hands the root to bind. bind resolves
 * downLoaded_wallpaper, llAds and no_wallpaper in that order. It builds the binding when all three
 * are found and otherwise throws a NullPointerException naming the first missing ID. Every field
 * is final and set only by the private constructor.
 */
package com.rsa.video.wallpapers.maker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.rsa.video.wallpapers.maker.R;

public final class FragmentLiveVideoSavedBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView downLoadedWallpaper;

  @NonNull
  public final LinearLayout llAds;

  @NonNull
  public final TextView noWallpaper;

  private FragmentLiveVideoSavedBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView downLoadedWallpaper, @NonNull LinearLayout llAds,
      @NonNull TextView noWallpaper) {
    this.rootView = rootView;
    this.downLoadedWallpaper = downLoadedWallpaper;
    this.llAds = llAds;
    this.noWallpaper = noWallpaper;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveVideoSavedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and false, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveVideoSavedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater only uses the parent for layout params. The
    // conditional addView below does any attaching.
    View root = inflater.inflate(R.layout.fragment_live_video_saved, parent, false);
    // With attachToParent true, a null parent would fail at addView, so a parent is required in
    // that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveVideoSavedBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that after a break it still names the lookup that failed.
    int id;
    // Lookups stop at the first null. For example, if downLoaded_wallpaper is found but llAds is
    // not, id is R.id.llAds and no_wallpaper is never looked up.
    missingId: {
      id = R.id.downLoaded_wallpaper;
      RecyclerView downLoadedWallpaper =
          (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (downLoadedWallpaper == null) {
        break missingId;
      }

      id = R.id.llAds;
      LinearLayout llAds = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAds == null) {
        break missingId;
      }

      id = R.id.no_wallpaper;
      TextView noWallpaper = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noWallpaper == null) {
        break missingId;
      }

      // Needs the layout root to be a RelativeLayout for this cast.
      return new FragmentLiveVideoSavedBinding((RelativeLayout) rootView, downLoadedWallpaper,
          llAds, noWallpaper);
    }
    // Resolves the int ID to its package:id/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
