/*
 * Binds the fragment_it_support layout to typed fields: inflate creates the view tree and hands
 * its root to bind, which resolves five required children by id before building the binding. A
 * missing child stops the lookup and raises a NullPointerException with that child's resource
 * name. The binding keeps three buttons, two text views and the root ConstraintLayout.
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
 * Views of the fragment_it_support layout.
 */
public final class FragmentItSupportBinding implements ViewBinding {
  /**
   * Returned by getRoot, so a caller can place or return the whole layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button callItButton;

  @NonNull
  public final Button chatWithItButton;

  @NonNull
  public final TextView dailyItMessage;

  @NonNull
  public final Button finnButton;

  @NonNull
  public final TextView localeTitle;

  private FragmentItSupportBinding(@NonNull ConstraintLayout rootView, @NonNull Button callItButton,
      @NonNull Button chatWithItButton, @NonNull TextView dailyItMessage,
      @NonNull Button finnButton, @NonNull TextView localeTitle) {
    this.rootView = rootView;
    this.callItButton = callItButton;
    this.chatWithItButton = chatWithItButton;
    this.dailyItMessage = dailyItMessage;
    this.finnButton = finnButton;
    this.localeTitle = localeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentItSupportBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below: inflating with attach set returns the parent, and bind
    // must see the inflated root.
    View root = inflater.inflate(R.layout.fragment_it_support, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItSupportBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; with both chat_with_it_button and locale_title absent, id ends
    // at chat_with_it_button and the exception names it.
    missingId: {
      id = R.id.call_it_button;
      Button callItButton = ViewBindings.findChildViewById(rootView, id);
      if (callItButton == null) {
        break missingId;
      }

      id = R.id.chat_with_it_button;
      Button chatWithItButton = ViewBindings.findChildViewById(rootView, id);
      if (chatWithItButton == null) {
        break missingId;
      }

      id = R.id.daily_it_message;
      TextView dailyItMessage = ViewBindings.findChildViewById(rootView, id);
      if (dailyItMessage == null) {
        break missingId;
      }

      id = R.id.finn_button;
      Button finnButton = ViewBindings.findChildViewById(rootView, id);
      if (finnButton == null) {
        break missingId;
      }

      id = R.id.locale_title;
      TextView localeTitle = ViewBindings.findChildViewById(rootView, id);
      if (localeTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new FragmentItSupportBinding((ConstraintLayout) rootView, callItButton,
          chatWithItButton, dailyItMessage, finnButton, localeTitle);
    }
    // id here is the last id assigned, which is the view that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
