/*
 * Binds the registration activity layout, exposing its root as container together with a progress
 * bar and a fragment host. Both inflate overloads end in bind, which requires each child to exist
 * and throws NullPointerException naming the first one absent.
 */
package com.miretra.mobilesupportcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miretra.mobilesupportcenter.R;

public final class ActivityRegisterBinding implements ViewBinding {
    /**
     * Same instance as the private root returned by getRoot.
     */
    public final ConstraintLayout container;
    public final ProgressBar progressIndicator;
    public final FragmentContainerView registrationNavHostFragment;
    private final ConstraintLayout rootView;

    private ActivityRegisterBinding(ConstraintLayout rootView2, ConstraintLayout container2, ProgressBar progressIndicator2, FragmentContainerView registrationNavHostFragment2) {
        this.rootView = rootView2;
        this.container = container2;
        this.progressIndicator = progressIndicator2;
        this.registrationNavHostFragment = registrationNavHostFragment2;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityRegisterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    /**
     * parent may be null only when attachToParent is false, since addView is called on it
     * otherwise.
     */
    public static ActivityRegisterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_register, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityRegisterBinding bind(View rootView2) {
        // The cast happens up front, so a root of another type fails with ClassCastException
        // before any child is looked up.
        ConstraintLayout container2 = (ConstraintLayout) rootView2;
        int id = R.id.progress_indicator;
        ProgressBar progressIndicator2 = (ProgressBar) ViewBindings.findChildViewById(rootView2, R.id.progress_indicator);
        if (progressIndicator2 != null) {
            id = R.id.registration_nav_host_fragment;
            FragmentContainerView registrationNavHostFragment2 = (FragmentContainerView) ViewBindings.findChildViewById(rootView2, R.id.registration_nav_host_fragment);
            if (registrationNavHostFragment2 != null) {
                return new ActivityRegisterBinding(container2, container2, progressIndicator2, registrationNavHostFragment2);
            }
        }
        // The message uses the id of the lookup that failed: if the progress bar is present but
        // the fragment host is not, it reports registration_nav_host_fragment.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
