/*
 * Wraps the itemview_chat_outgoing_event layout, exposing its top-level ConstraintLayout and the
 * text_content view inside it. inflate turns the layout into views and calls bind with the root.
 * bind looks up the one required view, throws if it is missing, and otherwise returns a new
 * binding holding both references.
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

public final class ItemviewChatOutgoingEventBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textContent;

  private ItemviewChatOutgoingEventBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemviewChatOutgoingEventBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so layout_ attributes on the row's root are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemviewChatOutgoingEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach argument is fixed at false so the returned view is the layout root that bind
    // expects; the row is added to parent below only when asked.
    View root = inflater.inflate(R.layout.itemview_chat_outgoing_event, parent, false);
    // attachToParent true with a null parent results in a NullPointerException on the next line.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemviewChatOutgoingEventBinding bind(@NonNull View rootView) {
    // The lookup covers the views below rootView. Its result is cast to TextView on assignment, so
    // a view of another class under text_content throws ClassCastException.
    TextView textContent = ViewBindings.findChildViewById(rootView, R.id.text_content);
    if (textContent == null) {
      String missingId = rootView.getResources().getResourceName(R.id.text_content);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Reached only when text_content was found; the root must be a ConstraintLayout for the cast
    // to succeed.
    return new ItemviewChatOutgoingEventBinding((ConstraintLayout) rootView, textContent);
  }
}
