/*
 * Binds the layout_row_saved layout, a RelativeLayout root holding one required PhotoView from the
 * PhotoView library with ID image_saved. inflate loads R.layout.layout_row_saved and passes the
 * root to bind. bind either builds the binding or throws a NullPointerException that names the
 * missing ID.
 */
package com.rsa.video.wallpapers.maker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.rsa.video.wallpapers.maker.R;

public final class LayoutRowSavedBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PhotoView imageSaved;

  private LayoutRowSavedBinding(@NonNull RelativeLayout rootView, @NonNull PhotoView imageSaved) {
    this.rootView = rootView;
    this.imageSaved = imageSaved;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRowSavedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRowSavedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. A non-null parent is required when attachToParent
    // is true, because of the addView call.
    View root = inflater.inflate(R.layout.layout_row_saved, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRowSavedBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the error path can read the failing ID.
    int id;
    missingId: {
      id = R.id.image_saved;
      PhotoView imageSaved = (PhotoView) ViewBindings.findChildViewById(rootView, id);
      if (imageSaved == null) {
        break missingId;
      }

      // Fails with a ClassCastException if the root is not a RelativeLayout.
      return new LayoutRowSavedBinding((RelativeLayout) rootView, imageSaved);
    }
    // Converts the ID to its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
