/*
 * Wraps the itemview_chat_system_event layout and exposes its top-level ConstraintLayout and the
 * text_content view it contains. inflate builds the views from the layout and calls bind on the
 * root. bind looks up the one required child, throws when it is absent, and otherwise constructs
 * the binding with both references.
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

public final class ItemviewChatSystemEventBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textContent;

  private ItemviewChatSystemEventBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemviewChatSystemEventBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is returned detached and its layout_ attributes are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemviewChatSystemEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the layout root is what comes back; when a parent is supplied,
    // it only provides the root's layout parameters.
    View root = inflater.inflate(R.layout.itemview_chat_system_event, parent, false);
    // Adds the row only on request; passing true with a null parent throws NullPointerException at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemviewChatSystemEventBinding bind(@NonNull View rootView) {
    // Searches the views below rootView for text_content and casts the match to TextView on
    // assignment. A wrong view class under that id throws ClassCastException instead of reaching
    // the null check.
    TextView textContent = ViewBindings.findChildViewById(rootView, R.id.text_content);
    if (textContent == null) {
      String missingId = rootView.getResources().getResourceName(R.id.text_content);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Only reached when text_content exists; the cast requires the layout's top view to be a
    // ConstraintLayout.
    return new ItemviewChatSystemEventBinding((ConstraintLayout) rootView, textContent);
  }
}
