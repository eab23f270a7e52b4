/*
 * Binds the account validation fragment layout and exposes one text view and two buttons. inflate
 * passes the unattached layout to bind, which requires all three children and otherwise throws
 * with the missing one's name.
 */
package com.miretra.mobilesupportcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miretra.mobilesupportcenter.R;

public final class FragmentAccountValidationBinding implements ViewBinding {
    public final Button completeVerificationButton;
    public final TextView emailValidationText;
    public final Button resendVerificationButton;
    private final ConstraintLayout rootView;

    private FragmentAccountValidationBinding(ConstraintLayout rootView2, Button completeVerificationButton2, TextView emailValidationText2, Button resendVerificationButton2) {
        this.rootView = rootView2;
        this.completeVerificationButton = completeVerificationButton2;
        this.emailValidationText = emailValidationText2;
        this.resendVerificationButton = resendVerificationButton2;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Without a parent, the root gets no layout parameters from one and the view is never
     * attached.
     */
    public static FragmentAccountValidationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    /**
     * attachToParent with a null parent throws NullPointerException at addView; with a parent,
     * inflation uses it for layout parameters and attachment is done separately.
     */
    public static FragmentAccountValidationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_account_validation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup sets id first, so when the chain breaks the thrown message names exactly the
     * child that was missing; for example, it names resend_verification_button when only that one
     * is absent.
     */
    public static FragmentAccountValidationBinding bind(View rootView2) {
        int id = R.id.complete_verification_button;
        Button completeVerificationButton2 = (Button) ViewBindings.findChildViewById(rootView2, R.id.complete_verification_button);
        if (completeVerificationButton2 != null) {
            id = R.id.email_validation_text;
            TextView emailValidationText2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.email_validation_text);
            if (emailValidationText2 != null) {
                id = R.id.resend_verification_button;
                Button resendVerificationButton2 = (Button) ViewBindings.findChildViewById(rootView2, R.id.resend_verification_button);
                if (resendVerificationButton2 != null) {
                    // The root is cast here, after the three children are found; a root of another
                    // type gives ClassCastException.
                    return new FragmentAccountValidationBinding((ConstraintLayout) rootView2, completeVerificationButton2, emailValidationText2, resendVerificationButton2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
