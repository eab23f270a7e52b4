/*
 * Wraps the inflated main activity layout and gives typed references to its toolbar, fragment
 * host, bottom navigation bar and progress bar. Both inflate overloads end in bind, and bind can
 * also be called on a view the caller already has. bind looks up each required child in turn and
 * throws NullPointerException naming the first one it cannot find.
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

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.miretra.mobilesupportcenter.R;

public final class ActivityMainBinding implements ViewBinding {
    public final ConstraintLayout container;
    public final MaterialToolbar mainToolbar;
    public final FragmentContainerView navHostFragment;
    public final BottomNavigationView navView;
    public final ProgressBar progressIndicator;
    /**
     * Holds the same object as container, because bind passes the root view for both.
     */
    private final ConstraintLayout rootView;

    private ActivityMainBinding(ConstraintLayout rootView2, ConstraintLayout container2, MaterialToolbar mainToolbar2, FragmentContainerView navHostFragment2, BottomNavigationView navView2, ProgressBar progressIndicator2) {
        this.rootView = rootView2;
        this.container = container2;
        this.mainToolbar = mainToolbar2;
        this.navHostFragment = navHostFragment2;
        this.navView = navView2;
        this.progressIndicator = progressIndicator2;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    /**
     * The inflater is always told not to attach, so the parent only supplies layout parameters,
     * and the view is added by hand afterwards when attachToParent is true; a null parent with
     * true therefore throws NullPointerException at addView.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMainBinding bind(View rootView2) {
        // The root is cast before any lookup, so a root that is not a ConstraintLayout fails here
        // with ClassCastException rather than with the missing-view message.
        ConstraintLayout container2 = (ConstraintLayout) rootView2;
        int id = R.id.main_toolbar;
        MaterialToolbar mainToolbar2 = (MaterialToolbar) ViewBindings.findChildViewById(rootView2, R.id.main_toolbar);
        if (mainToolbar2 != null) {
            id = R.id.nav_host_fragment;
            FragmentContainerView navHostFragment2 = (FragmentContainerView) ViewBindings.findChildViewById(rootView2, R.id.nav_host_fragment);
            if (navHostFragment2 != null) {
                id = R.id.nav_view;
                BottomNavigationView navView2 = (BottomNavigationView) ViewBindings.findChildViewById(rootView2, R.id.nav_view);
                if (navView2 != null) {
                    id = R.id.progress_indicator;
                    ProgressBar progressIndicator2 = (ProgressBar) ViewBindings.findChildViewById(rootView2, R.id.progress_indicator);
                    if (progressIndicator2 != null) {
                        return new ActivityMainBinding(container2, container2, mainToolbar2, navHostFragment2, navView2, progressIndicator2);
                    }
                }
            }
        }
        // id always holds the last id looked up, so the message names the first missing child:
        // with the toolbar found but no nav_host_fragment child, it reports the resource name of
        // nav_host_fragment.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
