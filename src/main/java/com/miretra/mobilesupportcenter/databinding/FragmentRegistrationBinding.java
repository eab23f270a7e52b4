/*
 * Gives typed access to the twenty views of the fragment_registration layout. These are a close
 * button, a title, a scroll container, a next button, five text input layouts with their edit
 * texts, and two AutoCompleteTextView fields with the two layouts selectLob and selectLocale.
 * inflate builds the tree and hands its root to bind. bind finds every view by id and then builds
 * the object through the private constructor. Similarly named layout and text fields are looked up
 * separately, each by its own id; bind never checks that one sits inside the other. Any missing id
 * makes bind throw, naming the first absent view in lookup order.
 */
package com.miretra.mobilesupportcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.miretra.mobilesupportcenter.R;

public final class FragmentRegistrationBinding implements ViewBinding {
  /**
   * Private top view of the layout, returned by getRoot; the other nineteen references point at
   * views inside it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  /**
   * emailLayout and emailText are separate fields, each found by its own id, so renaming either id
   * in the layout breaks only that lookup.
   */
  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputEditText emailText;

  /**
   * lineOfBusiness and locale are AutoCompleteTextView, not TextInputEditText, so text entry and
   * choosing from suggestions both go through these references.
   */
  @NonNull
  public final AutoCompleteTextView lineOfBusiness;

  @NonNull
  public final AutoCompleteTextView locale;

  @NonNull
  public final TextView mainTitle;

  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final TextInputEditText nameText;

  /**
   * The scroll container is a NestedScrollView; the root stays the ConstraintLayout, so getRoot
   * does not return the scrolling view.
   */
  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final TextInputEditText passwordText;

  @NonNull
  public final TextInputLayout phoneLayout;

  @NonNull
  public final TextInputEditText phoneText;

  @NonNull
  public final TextInputLayout repeatPasswordLayout;

  @NonNull
  public final TextInputEditText repeatPasswordText;

  @NonNull
  public final TextInputLayout selectLob;

  @NonNull
  public final TextInputLayout selectLocale;

  @NonNull
  public final TextInputLayout wexIdLayout;

  @NonNull
  public final TextInputEditText wexIdText;

  /**
   * Arguments are positional and several neighbours share a type, for instance passwordText,
   * phoneText and repeatPasswordText are all TextInputEditText. Swapping two of them in the call
   * in bind would still compile but wire the wrong views, so the order must match the field list.
   */
  private FragmentRegistrationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton closeButton, @NonNull TextInputLayout emailLayout,
      @NonNull TextInputEditText emailText, @NonNull AutoCompleteTextView lineOfBusiness,
      @NonNull AutoCompleteTextView locale, @NonNull TextView mainTitle,
      @NonNull TextInputLayout nameLayout, @NonNull TextInputEditText nameText,
      @NonNull NestedScrollView nestedScroll, @NonNull Button nextButton,
      @NonNull TextInputLayout passwordLayout, @NonNull TextInputEditText passwordText,
      @NonNull TextInputLayout phoneLayout, @NonNull TextInputEditText phoneText,
      @NonNull TextInputLayout repeatPasswordLayout,
      @NonNull TextInputEditText repeatPasswordText, @NonNull TextInputLayout selectLob,
      @NonNull TextInputLayout selectLocale, @NonNull TextInputLayout wexIdLayout,
      @NonNull TextInputEditText wexIdText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.emailLayout = emailLayout;
    this.emailText = emailText;
    this.lineOfBusiness = lineOfBusiness;
    this.locale = locale;
    this.mainTitle = mainTitle;
    this.nameLayout = nameLayout;
    this.nameText = nameText;
    this.nestedScroll = nestedScroll;
    this.nextButton = nextButton;
    this.passwordLayout = passwordLayout;
    this.passwordText = passwordText;
    this.phoneLayout = phoneLayout;
    this.phoneText = phoneText;
    this.repeatPasswordLayout = repeatPasswordLayout;
    this.repeatPasswordText = repeatPasswordText;
    this.selectLob = selectLob;
    this.selectLocale = selectLocale;
    this.wexIdLayout = wexIdLayout;
    this.wexIdText = wexIdText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is inflated detached and without a parent to resolve its layout_
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches (third argument false), so it returns the layout root itself;
    // when a parent is given it is used only to build the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_registration, parent, false);
    // Attaching after inflation keeps the returned view as the layout root for bind. A true flag
    // with a null parent throws NullPointerException on the next line.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegistrationBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up so the error path after the block can report it.
    int id;
    // Each of the twenty checks leaves this block with break when its view is absent, skipping the
    // return below. If, say, every view through password_layout is found but password_text is not,
    // id equals R.id.password_text when control reaches the exception.
    missingId: {
      id = R.id.close_button;
      // The lookup walks the views under rootView and casts the match to ImageButton on
      // assignment. A view of the wrong class under this id throws ClassCastException, not the
      // missing-view exception.
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.email_layout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.email_text;
      TextInputEditText emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.line_of_business;
      // The same id lookup serves all view types; only the declared type here decides the cast, so
      // a plain EditText under line_of_business would fail on this line.
      AutoCompleteTextView lineOfBusiness = ViewBindings.findChildViewById(rootView, id);
      if (lineOfBusiness == null) {
        break missingId;
      }

      id = R.id.locale;
      AutoCompleteTextView locale = ViewBindings.findChildViewById(rootView, id);
      if (locale == null) {
        break missingId;
      }

      id = R.id.main_title;
      TextView mainTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainTitle == null) {
        break missingId;
      }

      id = R.id.name_layout;
      TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextInputEditText nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.nested_scroll;
      NestedScrollView nestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.next_button;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.password_layout;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.password_text;
      TextInputEditText passwordText = ViewBindings.findChildViewById(rootView, id);
      if (passwordText == null) {
        break missingId;
      }

      id = R.id.phone_layout;
      TextInputLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.phone_text;
      TextInputEditText phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.repeat_password_layout;
      TextInputLayout repeatPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (repeatPasswordLayout == null) {
        break missingId;
      }

      id = R.id.repeat_password_text;
      TextInputEditText repeatPasswordText = ViewBindings.findChildViewById(rootView, id);
      if (repeatPasswordText == null) {
        break missingId;
      }

      id = R.id.select_lob;
      TextInputLayout selectLob = ViewBindings.findChildViewById(rootView, id);
      if (selectLob == null) {
        break missingId;
      }

      id = R.id.select_locale;
      TextInputLayout selectLocale = ViewBindings.findChildViewById(rootView, id);
      if (selectLocale == null) {
        break missingId;
      }

      id = R.id.wex_id_layout;
      TextInputLayout wexIdLayout = ViewBindings.findChildViewById(rootView, id);
      if (wexIdLayout == null) {
        break missingId;
      }

      id = R.id.wex_id_text;
      TextInputEditText wexIdText = ViewBindings.findChildViewById(rootView, id);
      if (wexIdText == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned non-null. The root is cast to
      // ConstraintLayout, so a layout whose top view is another class fails here.
      return new FragmentRegistrationBinding((ConstraintLayout) rootView, closeButton, emailLayout,
          emailText, lineOfBusiness, locale, mainTitle, nameLayout, nameText, nestedScroll,
          nextButton, passwordLayout, passwordText, phoneLayout, phoneText, repeatPasswordLayout,
          repeatPasswordText, selectLob, selectLocale, wexIdLayout, wexIdText);
    }
    // Converts the failing id into its full resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException carrying the resource name, so the failure surfaces at bind
    // time instead of as a later null dereference on a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
