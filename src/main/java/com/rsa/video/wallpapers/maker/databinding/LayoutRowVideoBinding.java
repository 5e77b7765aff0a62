/*
 * Wraps an inflated layout_row_video row and exposes its four child views as final fields, so
 * callers avoid repeated lookups. Both inflate overloads inflate the layout and pass the root to
 * bind. bind looks up each child by id and builds the binding only when all four exist; otherwise
 * it throws with the resource name of the missing id.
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

public final class LayoutRowVideoBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView isSelected;

  @NonNull
  public final ProgressBar laodingProgress;

  @NonNull
  public final PhotoView showWallpaper;

  @NonNull
  public final ImageView videoThumb;

  private LayoutRowVideoBinding(@NonNull LinearLayout rootView, @NonNull ImageView isSelected,
      @NonNull ProgressBar laodingProgress, @NonNull PhotoView showWallpaper,
      @NonNull ImageView videoThumb) {
    this.rootView = rootView;
    this.isSelected = isSelected;
    this.laodingProgress = laodingProgress;
    this.showWallpaper = showWallpaper;
    this.videoThumb = videoThumb;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static LayoutRowVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRowVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater read layout params from it, while attaching stays false so
    // the view is added only once, by the addView call below; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_row_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRowVideoBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    // Each lookup sets id before searching, and a break leaves this labelled block without
    // reaching the constructor, so control falls through to the error path with that id.
    missingId: {
      id = R.id.is_selected;
      ImageView isSelected = ViewBindings.findChildViewById(rootView, id);
      if (isSelected == null) {
        break missingId;
      }

      id = R.id.laoding_progress;
      ProgressBar laodingProgress = ViewBindings.findChildViewById(rootView, id);
      if (laodingProgress == null) {
        break missingId;
      }

      id = R.id.show_wallpaper;
      PhotoView showWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (showWallpaper == null) {
        break missingId;
      }

      id = R.id.video_thumb;
      ImageView videoThumb = ViewBindings.findChildViewById(rootView, id);
      if (videoThumb == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new LayoutRowVideoBinding((LinearLayout) rootView, isSelected, laodingProgress,
          showWallpaper, videoThumb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
