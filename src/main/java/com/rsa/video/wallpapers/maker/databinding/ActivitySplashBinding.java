/*
 * View binding for the activity_splash layout. The home field is the root RelativeLayout itself,
 * so only splash_image needs a lookup. bind throws NullPointerException naming splash_image when
 * it is absent. inflate inflates unattached, optionally adds the view to the parent, and binds.
 */
package com.rsa.video.wallpapers.maker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.rsa.video.wallpapers.maker.R;

public final class ActivitySplashBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout home;

  @NonNull
  public final ImageView splashImage;

  private ActivitySplashBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout home,
      @NonNull ImageView splashImage) {
    this.rootView = rootView;
    this.home = home;
    this.splashImage = splashImage;
  }

  /**
   * Returns the root, the same object as home.
   */
  public View getRoot() {
    return getRoot_2();
  }

  @NonNull
  public RelativeLayout getRoot_2() {
    return rootView;
  }

  /**
   * No parent and no attachment.
   */
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps bind working on the layout root; attachToParent with a null
    // parent throws.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Home needs no lookup because it is the root, cast to RelativeLayout.
      RelativeLayout home = (RelativeLayout) rootView;

      id = R.id.splash_image;
      ImageView splashImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (splashImage == null) {
        break missingId;
      }

      return new ActivitySplashBinding((RelativeLayout) rootView, home, splashImage);
    }
    // Reached only when splash_image is missing, so id holds its ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
