/*
 * Binds the fragment_hr_support layout to typed view fields. inflate builds the view tree and
 * passes its root to bind, which looks up five required children by id and throws a
 * NullPointerException naming the first one absent. The result holds the root ConstraintLayout
 * with two buttons and three text views, in final fields set once by the private constructor.
 */
package com.miretra.mobilesupportcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miretra.mobilesupportcenter.R;

/**
 * Views of the fragment_hr_support layout.
 */
public final class FragmentHrSupportBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button callHrButton;

  @NonNull
  public final TextView dailyHrMessage;

  @NonNull
  public final TextView email;

  @NonNull
  public final Button emailHr;

  @NonNull
  public final TextView localePhone;

  private FragmentHrSupportBinding(@NonNull ConstraintLayout rootView, @NonNull Button callHrButton,
      @NonNull TextView dailyHrMessage, @NonNull TextView email, @NonNull Button emailHr,
      @NonNull TextView localePhone) {
    this.rootView = rootView;
    this.callHrButton = callHrButton;
    this.dailyHrMessage = dailyHrMessage;
    this.email = email;
    this.emailHr = emailHr;
    this.localePhone = localePhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHrSupportBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root is inflated without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHrSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because attaching would make it return the parent,
    // not the layout root that bind needs.
    View root = inflater.inflate(R.layout.fragment_hr_support, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHrSupportBinding bind(@NonNull View rootView) {
    int id;
    // Every step stores its id before the lookup, so a break leaves id at the first missing view;
    // if call_hr_button is absent, no later lookup runs.
    missingId: {
      id = R.id.call_hr_button;
      Button callHrButton = ViewBindings.findChildViewById(rootView, id);
      if (callHrButton == null) {
        break missingId;
      }

      id = R.id.daily_hr_message;
      TextView dailyHrMessage = ViewBindings.findChildViewById(rootView, id);
      if (dailyHrMessage == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.email_hr;
      Button emailHr = ViewBindings.findChildViewById(rootView, id);
      if (emailHr == null) {
        break missingId;
      }

      id = R.id.locale_phone;
      TextView localePhone = ViewBindings.findChildViewById(rootView, id);
      if (localePhone == null) {
        break missingId;
      }

      // The cast holds only when rootView is this layout's ConstraintLayout root.
      return new FragmentHrSupportBinding((ConstraintLayout) rootView, callHrButton, dailyHrMessage,
          email, emailHr, localePhone);
    }
    // getResourceName expands the int id to its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
