/*
 * Binds the layout_row_image layout, exposing an ImageView, a ProgressBar and a PhotoView from the
 * PhotoView library under a LinearLayout root. inflate builds the tree from
 * R.layout.layout_row_image and hands the root to bind. bind finds is_selected, laoding_progress
 * and show_wallpaper in that order. It creates the binding only when all three exist, and
 * otherwise throws naming the first missing ID.
 */
package com.rsa.video.wallpapers.maker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.rsa.video.wallpapers.maker.R;

public final class LayoutRowImageBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView isSelected;

  @NonNull
  public final ProgressBar laodingProgress;

  @NonNull
  public final PhotoView showWallpaper;

  private LayoutRowImageBinding(@NonNull LinearLayout rootView, @NonNull ImageView isSelected,
      @NonNull ProgressBar laodingProgress, @NonNull PhotoView showWallpaper) {
    this.rootView = rootView;
    this.isSelected = isSelected;
    this.laodingProgress = laodingProgress;
    this.showWallpaper = showWallpaper;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRowImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRowImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params only. Attachment is done by the explicit
    // addView when requested.
    View root = inflater.inflate(R.layout.layout_row_image, parent, false);
    // A null parent with attachToParent true would fail at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRowImageBinding bind(@NonNull View rootView) {
    // Stays in scope past the labeled block so the failing ID can be reported.
    int id;
    // Each null result exits at once. For example, if is_selected resolves but laoding_progress
    // does not, id is R.id.laoding_progress and show_wallpaper is never checked.
    missingId: {
      id = R.id.is_selected;
      ImageView isSelected = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (isSelected == null) {
        break missingId;
      }

      id = R.id.laoding_progress;
      ProgressBar laodingProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (laodingProgress == null) {
        break missingId;
      }

      id = R.id.show_wallpaper;
      PhotoView showWallpaper = (PhotoView) ViewBindings.findChildViewById(rootView, id);
      if (showWallpaper == null) {
        break missingId;
      }

      // Succeeds only if the root is a LinearLayout.
      return new LayoutRowImageBinding((LinearLayout) rootView, isSelected, laodingProgress,
          showWallpaper);
    }
    // Gives the missing ID's package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
