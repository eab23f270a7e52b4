/*
 * Gives typed, non-null access to the views of the fragment_profile_main layout. inflate builds
 * the view tree from that layout and passes its root to bind. bind looks up three buttons and
 * seven text views under the root and only then calls the private constructor. The resulting
 * object just holds these references, set once. Callers work with the views through the public
 * fields and get the top view back from getRoot. If the layout lacks any of the ten ids, bind
 * throws rather than returning a partly filled object.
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

public final class FragmentProfileMainBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot; typed as ConstraintLayout so callers need no
   * cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button deleteUserButton;

  @NonNull
  public final Button logOutButton;

  @NonNull
  public final Button submitFeedback;

  @NonNull
  public final TextView userEmail;

  @NonNull
  public final TextView userLob;

  @NonNull
  public final TextView userLocale;

  @NonNull
  public final TextView userNameHeader;

  @NonNull
  public final TextView userPhone;

  @NonNull
  public final TextView userWexid;

  @NonNull
  public final TextView version;

  /**
   * Private, so bind is the only way to obtain an instance, and every argument has already been
   * checked for null there.
   */
  private FragmentProfileMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button deleteUserButton, @NonNull Button logOutButton,
      @NonNull Button submitFeedback, @NonNull TextView userEmail, @NonNull TextView userLob,
      @NonNull TextView userLocale, @NonNull TextView userNameHeader, @NonNull TextView userPhone,
      @NonNull TextView userWexid, @NonNull TextView version) {
    this.rootView = rootView;
    this.deleteUserButton = deleteUserButton;
    this.logOutButton = logOutButton;
    this.submitFeedback = submitFeedback;
    this.userEmail = userEmail;
    this.userLob = userLob;
    this.userLocale = userLocale;
    this.userNameHeader = userNameHeader;
    this.userPhone = userPhone;
    this.userWexid = userWexid;
    this.version = version;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is not attached anywhere and has no parent against which
    // to resolve its layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag given to the inflater is always false. A given parent only supplies layout
    // parameters for the root, and attaching is done by hand below. That way bind receives the
    // layout root and not the parent, which is what inflate returns when it attaches.
    View root = inflater.inflate(R.layout.fragment_profile_main, parent, false);
    // A true attachToParent with a null parent fails on the next line with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileMainBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so after an early exit from the block below it still holds the
    // id that was not found.
    int id;
    // A break from this labeled block skips the return and falls through to the error path. The
    // lookups run in a fixed order, so the first missing id in that order is the one reported. For
    // example, if delete_user_button is found but log_out_button is not, id holds
    // R.id.log_out_button at the break and the message names that resource.
    missingId: {
      id = R.id.delete_user_button;
      // Searches the views below rootView. The result is cast to the declared variable type on
      // assignment, so a view of another class under this id raises ClassCastException instead of
      // yielding null.
      Button deleteUserButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteUserButton == null) {
        break missingId;
      }

      id = R.id.log_out_button;
      Button logOutButton = ViewBindings.findChildViewById(rootView, id);
      if (logOutButton == null) {
        break missingId;
      }

      id = R.id.submit_feedback;
      Button submitFeedback = ViewBindings.findChildViewById(rootView, id);
      if (submitFeedback == null) {
        break missingId;
      }

      id = R.id.user_email;
      TextView userEmail = ViewBindings.findChildViewById(rootView, id);
      if (userEmail == null) {
        break missingId;
      }

      id = R.id.user_lob;
      TextView userLob = ViewBindings.findChildViewById(rootView, id);
      if (userLob == null) {
        break missingId;
      }

      id = R.id.user_locale;
      TextView userLocale = ViewBindings.findChildViewById(rootView, id);
      if (userLocale == null) {
        break missingId;
      }

      id = R.id.user_name_header;
      TextView userNameHeader = ViewBindings.findChildViewById(rootView, id);
      if (userNameHeader == null) {
        break missingId;
      }

      id = R.id.user_phone;
      TextView userPhone = ViewBindings.findChildViewById(rootView, id);
      if (userPhone == null) {
        break missingId;
      }

      id = R.id.user_wexid;
      TextView userWexid = ViewBindings.findChildViewById(rootView, id);
      if (userWexid == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // Assumes the top view of the layout is a ConstraintLayout; any other class fails here with
      // ClassCastException even after all ten lookups succeeded.
      return new FragmentProfileMainBinding((ConstraintLayout) rootView, deleteUserButton,
          logOutButton, submitFeedback, userEmail, userLob, userLocale, userNameHeader, userPhone,
          userWexid, version);
    }
    // Turns the integer id into its package:type/name form so the exception message names the view
    // readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
