/*
 * Binds the fragment_live_image_saved layout, exposing a LinearLayout, a TextView and a
 * RecyclerView that sit under a RelativeLayout root. inflate turns
 * R.layout.fragment_live_image_saved into a view tree and passes the root to bind. bind looks up
 * llAds, no_wallpaper and saved_recycler in that order and constructs the binding only when all
 * three are present. Otherwise it throws with the resource name of the first one missing.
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

public final class FragmentLiveImageSavedBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llAds;

  @NonNull
  public final TextView noWallpaper;

  @NonNull
  public final RecyclerView savedRecycler;

  private FragmentLiveImageSavedBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llAds, @NonNull TextView noWallpaper,
      @NonNull RecyclerView savedRecycler) {
    this.rootView = rootView;
    this.llAds = llAds;
    this.noWallpaper = noWallpaper;
    this.savedRecycler = savedRecycler;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveImageSavedBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveImageSavedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false. The parent is used only for layout params, and
    // adding to it is done conditionally below.
    View root = inflater.inflate(R.layout.fragment_live_image_saved, parent, false);
    // A true attachToParent with a null parent would fail in addView, so callers must supply a
    // parent in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveImageSavedBinding bind(@NonNull View rootView) {
    // Declared before the labeled block so its value is still readable after a break.
    int id;
    // A null lookup exits the block immediately. For example, if llAds resolves but no_wallpaper
    // does not, id is R.id.no_wallpaper at the throw.
    missingId: {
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

      id = R.id.saved_recycler;
      RecyclerView savedRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (savedRecycler == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast fails if the root is not a
      // RelativeLayout.
      return new FragmentLiveImageSavedBinding((RelativeLayout) rootView, llAds, noWallpaper,
          savedRecycler);
    }
    // Maps the failed int ID to its package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
