/*
 * Wraps the itemview_chat_session_ended_event layout, giving typed access to its top-level
 * ConstraintLayout and its single text_content view. inflate creates the layout's views and passes
 * the root to bind. bind checks that text_content exists and then calls the private constructor. A
 * missing view makes bind throw, naming the absent id.
 */
package com.miretra.mobilesupportcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miretra.mobilesupportcenter.R;

public final class ItemviewChatSessionEndedEventBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textContent;

  private ItemviewChatSessionEndedEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textContent) {
    this.rootView = rootView;
    this.textContent = textContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemviewChatSessionEndedEventBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the row is inflated without attaching and without layout parameters from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemviewChatSessionEndedEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the layout root is returned even when a parent is
    // passed. The parent then only supplies layout parameters.
    View root = inflater.inflate(R.layout.itemview_chat_session_ended_event, parent, false);
    // Attaching by hand keeps the returned view as the row root; a true flag with a null parent
    // throws NullPointerException on the next line.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemviewChatSessionEndedEventBinding bind(@NonNull View rootView) {
    // A single lookup below rootView, cast to TextView on assignment. The id name is shared with
    // the other chat item layouts, but the search stays inside this layout's tree.
    TextView textContent = ViewBindings.findChildViewById(rootView, R.id.text_content);
    if (textContent == null) {
      // Resolves the numeric id into a readable package:type/name string for the message.
      String missingId = rootView.getResources().getResourceName(R.id.text_content);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Assumes a ConstraintLayout at the top of the layout; any other class raises
    // ClassCastException here.
    return new ItemviewChatSessionEndedEventBinding((ConstraintLayout) rootView, textContent);
  }
}
