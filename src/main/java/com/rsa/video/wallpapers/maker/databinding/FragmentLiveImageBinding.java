/*
 * Binds the fragment_live_image layout, exposing a Lottie animation view, a progress bar and a
 * recycler view under a RelativeLayout root. The call path is inflate, which creates the tree from
 * R.layout.fragment_live_image, then bind, which finds each child by ID and constructs the
 * binding. bind throws a NullPointerException naming the first required ID it cannot find, so a
 * returned binding always has all three fields set. Fields are final and assigned once in the
 * private constructor.
 */
package com.rsa.video.wallpapers.maker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.rsa.video.wallpapers.maker.R;

public final class FragmentLiveImageBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView noInternet;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerWallpaper;

  private FragmentLiveImageBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView noInternet, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerWallpaper) {
    this.rootView = rootView;
    this.noInternet = noInternet;
    this.progressBar = progressBar;
    this.recyclerWallpaper = recyclerWallpaper;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and false, so no parent layout params are applied and the root
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only. Attaching is handled by the explicit addView
    // below.
    View root = inflater.inflate(R.layout.fragment_live_image, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveImageBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, and survives the break so the error path can name
    // it.
    int id;
    // The three lookups run in a fixed order. For example, if no_internet is found but
    // progress_bar is absent, the block exits with id set to R.id.progress_bar, and
    // recycler_wallpaper is never checked.
    missingId: {
      id = R.id.no_internet;
      LottieAnimationView noInternet =
          (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (noInternet == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_wallpaper;
      RecyclerView recyclerWallpaper = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerWallpaper == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new FragmentLiveImageBinding((RelativeLayout) rootView, noInternet, progressBar,
          recyclerWallpaper);
    }
    // Produces a package:id/entry name for the missing ID so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
