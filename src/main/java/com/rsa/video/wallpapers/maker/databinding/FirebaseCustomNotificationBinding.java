/*
 * Binds the firebase_custom_notification layout to typed fields for its two image views, two
 * relative layouts and four text views. inflate creates the view tree from
 * R.layout.firebase_custom_notification and passes its root to bind. bind resolves the eight
 * required children by ID, one at a time, before calling the private constructor. If any child is
 * absent, bind throws a NullPointerException carrying that child's resource name, so a binding is
 * either complete or never created. The root view must be a LinearLayout for the final cast to
 * succeed.
 */
package com.rsa.video.wallpapers.maker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.rsa.video.wallpapers.maker.R;

public final class FirebaseCustomNotificationBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFeature;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RelativeLayout llTitleDesc;

  @NonNull
  public final RelativeLayout rlAppDetail;

  @NonNull
  public final TextView tvAd;

  @NonNull
  public final TextView tvLongDesc;

  @NonNull
  public final TextView tvShortDesc;

  @NonNull
  public final TextView tvTitle;

  private FirebaseCustomNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivFeature, @NonNull ImageView ivIcon,
      @NonNull RelativeLayout llTitleDesc, @NonNull RelativeLayout rlAppDetail,
      @NonNull TextView tvAd, @NonNull TextView tvLongDesc, @NonNull TextView tvShortDesc,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivFeature = ivFeature;
    this.ivIcon = ivIcon;
    this.llTitleDesc = llTitleDesc;
    this.rlAppDetail = rlAppDetail;
    this.tvAd = tvAd;
    this.tvLongDesc = tvLongDesc;
    this.tvShortDesc = tvShortDesc;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FirebaseCustomNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that inflates without a parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FirebaseCustomNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent only supplies layout params, and attachment is
    // done separately just below.
    View root = inflater.inflate(R.layout.firebase_custom_notification, parent, false);
    // With attachToParent true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FirebaseCustomNotificationBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the failure path can still read which ID was being looked
    // up when the break happened.
    int id;
    // Each lookup that returns null leaves the block at once, so later IDs are never tried. For
    // example, if iv_feature and iv_icon are found but ll_title_desc is missing, the error names
    // ll_title_desc even when tv_title is missing too.
    missingId: {
      id = R.id.iv_feature;
      ImageView ivFeature = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFeature == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_title_desc;
      RelativeLayout llTitleDesc = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTitleDesc == null) {
        break missingId;
      }

      id = R.id.rl_app_detail;
      RelativeLayout rlAppDetail = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlAppDetail == null) {
        break missingId;
      }

      id = R.id.tv_ad;
      TextView tvAd = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAd == null) {
        break missingId;
      }

      id = R.id.tv_long_desc;
      TextView tvLongDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLongDesc == null) {
        break missingId;
      }

      id = R.id.tv_short_desc;
      TextView tvShortDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShortDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeeded. The root cast fails with a
      // ClassCastException if the layout's root is not a LinearLayout.
      return new FirebaseCustomNotificationBinding((LinearLayout) rootView, ivFeature, ivIcon,
          llTitleDesc, rlAppDetail, tvAd, tvLongDesc, tvShortDesc, tvTitle);
    }
    // Converts the failing int ID into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
