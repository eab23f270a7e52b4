/*
 * Binds the fragment_profile_edit layout: inflate creates the view tree and passes its root to
 * bind, which resolves seven required children by id. Four TextInputEditText fields, two
 * AutoCompleteTextView fields and a save button end up in final fields beside the root
 * ConstraintLayout. The first child that cannot be found stops the lookup and raises a
 * NullPointerException naming its resource.
 */
package com.miretra.mobilesupportcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.miretra.mobilesupportcenter.R;

/**
 * Views of the fragment_profile_edit layout.
 */
public final class FragmentProfileEditBinding implements ViewBinding {
  /**
   * Returned by getRoot for the caller to display.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText emailText;

  /**
   * Found by id and cast on assignment, so the layout's line_of_business view must be an
   * AutoCompleteTextView.
   */
  @NonNull
  public final AutoCompleteTextView lineOfBusiness;

  @NonNull
  public final AutoCompleteTextView locale;

  @NonNull
  public final TextInputEditText nameText;

  @NonNull
  public final TextInputEditText phoneText;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final TextInputEditText wexIdText;

  private FragmentProfileEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText emailText, @NonNull AutoCompleteTextView lineOfBusiness,
      @NonNull AutoCompleteTextView locale, @NonNull TextInputEditText nameText,
      @NonNull TextInputEditText phoneText, @NonNull Button saveButton,
      @NonNull TextInputEditText wexIdText) {
    this.rootView = rootView;
    this.emailText = emailText;
    this.lineOfBusiness = lineOfBusiness;
    this.locale = locale;
    this.nameText = nameText;
    this.phoneText = phoneText;
    this.saveButton = saveButton;
    this.wexIdText = wexIdText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, because inflate with attach returns the parent, while bind needs
    // the layout root.
    View root = inflater.inflate(R.layout.fragment_profile_edit, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileEditBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the order below; if locale and phone_text are both missing, id stops at
    // R.id.locale and only that name is reported.
    missingId: {
      id = R.id.email_text;
      TextInputEditText emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.line_of_business;
      AutoCompleteTextView lineOfBusiness = ViewBindings.findChildViewById(rootView, id);
      if (lineOfBusiness == null) {
        break missingId;
      }

      id = R.id.locale;
      AutoCompleteTextView locale = ViewBindings.findChildViewById(rootView, id);
      if (locale == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextInputEditText nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.phone_text;
      TextInputEditText phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.save_button;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.wex_id_text;
      TextInputEditText wexIdText = ViewBindings.findChildViewById(rootView, id);
      if (wexIdText == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the root must be a ConstraintLayout for the
      // cast.
      return new FragmentProfileEditBinding((ConstraintLayout) rootView, emailText, lineOfBusiness,
          locale, nameText, phoneText, saveButton, wexIdText);
    }
    // Resolves the failing int id to its package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
