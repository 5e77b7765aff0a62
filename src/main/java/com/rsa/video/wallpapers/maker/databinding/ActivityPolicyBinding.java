/*
 * View binding for the activity_policy layout, holding its WebView, progress bar and toolbar.
 * inflate inflates unattached, optionally adds the view to the parent, and calls bind. bind finds
 * the three children in a fixed order and throws NullPointerException naming the first missing
 * one. The root is exposed through getRoot and getRoot_2.
 */
package com.rsa.video.wallpapers.maker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.rsa.video.wallpapers.maker.R;

public final class ActivityPolicyBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebView privacyPolicy;

  @NonNull
  public final ProgressBar progressBarPolicy;

  @NonNull
  public final Toolbar toolbar;

  private ActivityPolicyBinding(@NonNull RelativeLayout rootView, @NonNull WebView privacyPolicy,
      @NonNull ProgressBar progressBarPolicy, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.privacyPolicy = privacyPolicy;
    this.progressBarPolicy = progressBarPolicy;
    this.toolbar = toolbar;
  }

  /**
   * Delegates to getRoot_2 and returns the same RelativeLayout as a View.
   */
  public View getRoot() {
    return getRoot_2();
  }

  @NonNull
  public RelativeLayout getRoot_2() {
    return rootView;
  }

  @NonNull
  public static ActivityPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating, so bind always receives the layout root;
    // a null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.activity_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPolicyBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in order: WebView, progress bar, toolbar. Each sets id first so the error
    // names the view that failed.
    missingId: {
      id = R.id.privacy_policy;
      WebView privacyPolicy = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.progressBar_policy;
      ProgressBar progressBarPolicy = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBarPolicy == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout; any other root type throws ClassCastException.
      return new ActivityPolicyBinding((RelativeLayout) rootView, privacyPolicy, progressBarPolicy,
          toolbar);
    }
    // Converts the numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
