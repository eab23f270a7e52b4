/*
 * Gives typed access to the views of the fragment_splash layout. These are text views, a button,
 * three image views and two ConstraintLayout sections, onboardingView and splashView, that sit
 * under the layout's own top-level ConstraintLayout. inflate builds the tree from the layout and
 * passes its root to bind. bind looks up all ten views in a fixed order and then calls the private
 * constructor. If any id is absent, bind throws with that id's resource name, so a built object
 * always has every field set.
 */
package com.miretra.mobilesupportcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miretra.mobilesupportcenter.R;

public final class FragmentSplashBinding implements ViewBinding {
  /**
   * The top-level view of the layout, distinct from onboardingView and splashView, which are found
   * as children below it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView byTextView;

  @NonNull
  public final TextView chatWithT;

  @NonNull
  public final Button getStarted;

  @NonNull
  public final ImageView mainGraphic;

  @NonNull
  public final TextView mainTitle;

  /**
   * onboardingView and splashView share the ConstraintLayout type with the root but are separate
   * objects. They are found by id below the root, not taken from it.
   */
  @NonNull
  public final ConstraintLayout onboardingView;

  @NonNull
  public final ConstraintLayout splashView;

  @NonNull
  public final ImageView wexLogoImageView;

  @NonNull
  public final ImageView wexconnectLogoImageView;

  @NonNull
  public final TextView wexconnectTextView;

  /**
   * All parameters are positional. The two ConstraintLayout parameters and the several ImageView
   * parameters could be swapped without a compile error, so the call in bind must keep this order.
   */
  private FragmentSplashBinding(@NonNull ConstraintLayout rootView, @NonNull TextView byTextView,
      @NonNull TextView chatWithT, @NonNull Button getStarted, @NonNull ImageView mainGraphic,
      @NonNull TextView mainTitle, @NonNull ConstraintLayout onboardingView,
      @NonNull ConstraintLayout splashView, @NonNull ImageView wexLogoImageView,
      @NonNull ImageView wexconnectLogoImageView, @NonNull TextView wexconnectTextView) {
    this.rootView = rootView;
    this.byTextView = byTextView;
    this.chatWithT = chatWithT;
    this.getStarted = getStarted;
    this.mainGraphic = mainGraphic;
    this.mainTitle = mainTitle;
    this.onboardingView = onboardingView;
    this.splashView = splashView;
    this.wexLogoImageView = wexLogoImageView;
    this.wexconnectLogoImageView = wexconnectLogoImageView;
    this.wexconnectTextView = wexconnectTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor able to resolve its layout_
    // attributes against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the layout root; a supplied parent
    // only shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_splash, parent, false);
    // Manual attachment keeps bind working on the layout root. A true flag with a null parent
    // throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so on an early exit it identifies the absent view.
    int id;
    // Each missing view breaks out of this block, skipping the constructor call. Because lookups
    // run in order, with byTextView and chat_with_t present but get_started absent, the exception
    // reports get_started.
    missingId: {
      // R.id.byTextView, R.id.wexLogoImageView and the other camelCase names mirror the layout ids
      // exactly. Renaming an id in the layout without updating this code fails to compile, since
      // the R field would no longer exist.
      id = R.id.byTextView;
      TextView byTextView = ViewBindings.findChildViewById(rootView, id);
      if (byTextView == null) {
        break missingId;
      }

      id = R.id.chat_with_t;
      TextView chatWithT = ViewBindings.findChildViewById(rootView, id);
      if (chatWithT == null) {
        break missingId;
      }

      id = R.id.get_started;
      Button getStarted = ViewBindings.findChildViewById(rootView, id);
      if (getStarted == null) {
        break missingId;
      }

      id = R.id.main_graphic;
      ImageView mainGraphic = ViewBindings.findChildViewById(rootView, id);
      if (mainGraphic == null) {
        break missingId;
      }

      id = R.id.main_title;
      TextView mainTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainTitle == null) {
        break missingId;
      }

      id = R.id.onboarding_view;
      // Cast to ConstraintLayout on assignment; a different view class with this id throws
      // ClassCastException here instead of taking the missing-view path.
      ConstraintLayout onboardingView = ViewBindings.findChildViewById(rootView, id);
      if (onboardingView == null) {
        break missingId;
      }

      id = R.id.splash_view;
      ConstraintLayout splashView = ViewBindings.findChildViewById(rootView, id);
      if (splashView == null) {
        break missingId;
      }

      id = R.id.wexLogoImageView;
      ImageView wexLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (wexLogoImageView == null) {
        break missingId;
      }

      id = R.id.wexconnectLogoImageView;
      ImageView wexconnectLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (wexconnectLogoImageView == null) {
        break missingId;
      }

      id = R.id.wexconnectTextView;
      TextView wexconnectTextView = ViewBindings.findChildViewById(rootView, id);
      if (wexconnectTextView == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the root cast assumes the layout's top view is
      // a ConstraintLayout.
      return new FragmentSplashBinding((ConstraintLayout) rootView, byTextView, chatWithT,
          getStarted, mainGraphic, mainTitle, onboardingView, splashView, wexLogoImageView,
          wexconnectLogoImageView, wexconnectTextView);
    }
    // Converts the stored id into its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
