/*
 * Binds the profile activity layout and gives typed access to its toolbar and its fragment
 * container; inflate loads the layout and hands it to bind, which checks that both children exist
 * before building the object.
 */
package com.miretra.mobilesupportcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.miretra.mobilesupportcenter.R;

public final class ActivityProfileBinding implements ViewBinding {
    public final FragmentContainerView profileNavHostFragment;
    public final MaterialToolbar profileToolbar;
    private final ConstraintLayout rootView;

    private ActivityProfileBinding(ConstraintLayout rootView2, FragmentContainerView profileNavHostFragment2, MaterialToolbar profileToolbar2) {
        this.rootView = rootView2;
        this.profileNavHostFragment = profileNavHostFragment2;
        this.profileToolbar = profileToolbar2;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityProfileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    /**
     * Inflating with attach set to false lets the parent supply layout parameters without adding
     * the view twice; addView then attaches it when asked.
     */
    public static ActivityProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Children are checked in order, fragment host first and toolbar second. The root is cast to
     * ConstraintLayout only once both are found, so a wrong root type shows up as
     * ClassCastException after the lookups.
     */
    public static ActivityProfileBinding bind(View rootView2) {
        int id = R.id.profile_nav_host_fragment;
        FragmentContainerView profileNavHostFragment2 = (FragmentContainerView) ViewBindings.findChildViewById(rootView2, R.id.profile_nav_host_fragment);
        if (profileNavHostFragment2 != null) {
            id = R.id.profile_toolbar;
            MaterialToolbar profileToolbar2 = (MaterialToolbar) ViewBindings.findChildViewById(rootView2, R.id.profile_toolbar);
            if (profileToolbar2 != null) {
                return new ActivityProfileBinding((ConstraintLayout) rootView2, profileNavHostFragment2, profileToolbar2);
            }
        }
        // Reached only when a lookup returned null, and id then names that child; for example, it
        // names profile_toolbar if the fragment host exists but the toolbar does not.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
