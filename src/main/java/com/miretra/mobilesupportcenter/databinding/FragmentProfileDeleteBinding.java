/*
 * Binds the fragment_profile_delete layout: inflate builds the tree and gives its root to bind,
 * which resolves two buttons and two TextInputEditText fields by id. Any absent child ends the
 * lookup with a NullPointerException carrying that child's resource name, so a binding exists only
 * when all four views were found.
 */
package com.miretra.mobilesupportcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.miretra.mobilesupportcenter.R;

/**
 * Views of the fragment_profile_delete layout.
 */
public final class FragmentProfileDeleteBinding implements ViewBinding {
  /**
   * Root ConstraintLayout, handed out by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button deleteButton;

  /**
   * The lookup's result is cast to TextInputEditText on assignment, so the layout's email_text
   * view must be one.
   */
  @NonNull
  public final TextInputEditText emailText;

  @NonNull
  public final TextInputEditText passwordText;

  private FragmentProfileDeleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button cancelButton, @NonNull Button deleteButton,
      @NonNull TextInputEditText emailText, @NonNull TextInputEditText passwordText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.deleteButton = deleteButton;
    this.emailText = emailText;
    this.passwordText = passwordText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, since attaching would make inflate return the parent instead of this
    // layout's root.
    View root = inflater.inflate(R.layout.fragment_profile_delete, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileDeleteBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup; if delete_button is the first absent view, the break leaves id
    // at R.id.delete_button and the message names it.
    missingId: {
      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.delete_button;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.email_text;
      TextInputEditText emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.password_text;
      TextInputEditText passwordText = ViewBindings.findChildViewById(rootView, id);
      if (passwordText == null) {
        break missingId;
      }

      // All four views found; the root is cast to ConstraintLayout.
      return new FragmentProfileDeleteBinding((ConstraintLayout) rootView, cancelButton,
          deleteButton, emailText, passwordText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
