/*
 * Binds the fragment_video_from_gallery layout, whose RelativeLayout root holds one required
 * Button with ID btnGallery. inflate loads R.layout.fragment_video_from_gallery and passes the
 * root to bind. bind either finds the button and constructs the binding or throws a
 * NullPointerException naming the missing ID.
 */
package com.rsa.video.wallpapers.maker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.rsa.video.wallpapers.maker.R;

public final class FragmentVideoFromGalleryBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnGallery;

  private FragmentVideoFromGalleryBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnGallery) {
    this.rootView = rootView;
    this.btnGallery = btnGallery;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoFromGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoFromGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. When attachToParent is true, parent must be non-null
    // for the addView below.
    View root = inflater.inflate(R.layout.fragment_video_from_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoFromGalleryBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so the error path can report it after the break.
    int id;
    missingId: {
      id = R.id.btnGallery;
      Button btnGallery = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnGallery == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws.
      return new FragmentVideoFromGalleryBinding((RelativeLayout) rootView, btnGallery);
    }
    // Turns the ID into a package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
