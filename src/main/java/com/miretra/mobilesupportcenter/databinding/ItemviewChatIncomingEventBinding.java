/*
 * Wraps the itemview_chat_incoming_event layout and exposes its single text_content view plus the
 * top-level ConstraintLayout. inflate builds the layout and passes the root to bind. bind finds
 * text_content below the root, throws if it is absent, and otherwise builds the object.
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

public final class ItemviewChatIncomingEventBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textContent;

  private ItemviewChatIncomingEventBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemviewChatIncomingEventBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the row is inflated detached, and its layout_ attributes have no parent to
    // resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemviewChatIncomingEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the layout root comes back; a given parent only provides
    // layout parameters, and attachToParent adds the row afterwards.
    View root = inflater.inflate(R.layout.itemview_chat_incoming_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemviewChatIncomingEventBinding bind(@NonNull View rootView) {
    // With only one view to find, no labeled block is needed. The same text_content id is looked
    // up by the other chat item bindings, each in its own layout.
    TextView textContent = ViewBindings.findChildViewById(rootView, R.id.text_content);
    if (textContent == null) {
      // getResourceName gives the full package:type/name of the id for the exception message.
      String missingId = rootView.getResources().getResourceName(R.id.text_content);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Casts the root to ConstraintLayout; a layout with another top-level class fails here with
    // ClassCastException.
    return new ItemviewChatIncomingEventBinding((ConstraintLayout) rootView, textContent);
  }
}
