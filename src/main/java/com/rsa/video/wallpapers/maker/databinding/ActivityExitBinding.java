/*
 * View binding for the activity_exit layout. inflate builds the layout, optionally adds it to a
 * parent, and passes the root to bind. bind looks up each required child by ID and either returns
 * a binding holding all of them or throws naming the first view it could not find. getRoot returns
 * the root RelativeLayout.
 */
package com.rsa.video.wallpapers.maker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.rsa.video.wallpapers.maker.R;

public final class ActivityExitBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnNo;

  @NonNull
  public final Button btnYes;

  @NonNull
  public final Button chipGiveUsRating;

  @NonNull
  public final LinearLayout rellayAboutContainer;

  @NonNull
  public final TextView tvAboutVersion;

  @NonNull
  public final TextView tvAppname;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ActivityExitBinding(@NonNull RelativeLayout rootView, @NonNull Button btnNo,
      @NonNull Button btnYes, @NonNull Button chipGiveUsRating,
      @NonNull LinearLayout rellayAboutContainer, @NonNull TextView tvAboutVersion,
      @NonNull TextView tvAppname) {
    this.rootView = rootView;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.chipGiveUsRating = chipGiveUsRating;
    this.rellayAboutContainer = rellayAboutContainer;
    this.tvAboutVersion = tvAboutVersion;
    this.tvAppname = tvAppname;
  }

  /**
   * Returns the same RelativeLayout as getRoot_2, typed as a plain View.
   */
  public View getRoot() {
    return getRoot_2();
  }

  @NonNull
  public RelativeLayout getRoot_2() {
    return rootView;
  }

  public static ActivityExitBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a parent and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the view by hand. Inflating with true
    // would return the parent instead of the layout root, and bind needs the root. Passing true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExitBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so when a break leaves the block, id holds the first
    // missing view and the message names it.
    missingId: {
      id = R.id.btn_no;
      Button btnNo = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btn_yes;
      Button btnYes = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.chip_give_us_rating;
      Button chipGiveUsRating = (Button) ViewBindings.findChildViewById(rootView, id);
      if (chipGiveUsRating == null) {
        break missingId;
      }

      id = R.id.rellay_about_container;
      LinearLayout rellayAboutContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rellayAboutContainer == null) {
        break missingId;
      }

      id = R.id.tv_about_version;
      TextView tvAboutVersion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAboutVersion == null) {
        break missingId;
      }

      id = R.id.tv_appname;
      TextView tvAppname = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAppname == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a layout with a different root type fails here with
      // ClassCastException.
      return new ActivityExitBinding((RelativeLayout) rootView, btnNo, btnYes, chipGiveUsRating,
          rellayAboutContainer, tvAboutVersion, tvAppname);
    }
    // getResourceName returns the full package:type/entry name, which makes the exception message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
