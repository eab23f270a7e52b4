/*
 * Binds the splash screen layout: two ConstraintLayout children with ids splash_view and
 * onboarding_view, plus text, image and button views. inflate loads the layout without attaching
 * it and passes it to bind, which looks up all ten children in a set order and builds the binding
 * only when every one is found. The first absent child stops the chain and its resource name goes
 * into a NullPointerException, so callers get either a fully populated object or none at all.
 */
package com.miretra.mobilesupportcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miretra.mobilesupportcenter.R;

public final class ActivitySplashBinding implements ViewBinding {
    public final TextView byTextView;
    public final TextView chatWithT;
    public final Button getStarted;
    public final ImageView mainGraphic;
    public final TextView mainTitle;
    public final ConstraintLayout onboardingView;
    /**
     * Root view handed back by getRoot; it is the view passed to bind, not one of the looked-up
     * children.
     */
    private final ConstraintLayout rootView;
    public final ConstraintLayout splashView;
    public final ImageView wexLogoImageView;
    public final ImageView wexconnectLogoImageView;
    public final TextView wexconnectTextView;

    private ActivitySplashBinding(ConstraintLayout rootView2, TextView byTextView2, TextView chatWithT2, Button getStarted2, ImageView mainGraphic2, TextView mainTitle2, ConstraintLayout onboardingView2, ConstraintLayout splashView2, ImageView wexLogoImageView2, ImageView wexconnectLogoImageView2, TextView wexconnectTextView2) {
        this.rootView = rootView2;
        this.byTextView = byTextView2;
        this.chatWithT = chatWithT2;
        this.getStarted = getStarted2;
        this.mainGraphic = mainGraphic2;
        this.mainTitle = mainTitle2;
        this.onboardingView = onboardingView2;
        this.splashView = splashView2;
        this.wexLogoImageView = wexLogoImageView2;
        this.wexconnectLogoImageView = wexconnectLogoImageView2;
        this.wexconnectTextView = wexconnectTextView2;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivitySplashBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    /**
     * The layout is inflated unattached, so parent contributes only layout parameters; it is added
     * to parent afterwards when attachToParent is true, and parent must then be non-null.
     */
    public static ActivitySplashBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in the order byTextView, chat_with_t, get_started, main_graphic, main_title,
     * onboarding_view, splash_view, then the last three image and text views; id is updated before
     * each one, so it always names the lookup in progress.
     */
    public static ActivitySplashBinding bind(View rootView2) {
        int id = R.id.byTextView;
        TextView byTextView2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.byTextView);
        if (byTextView2 != null) {
            id = R.id.chat_with_t;
            TextView chatWithT2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.chat_with_t);
            if (chatWithT2 != null) {
                id = R.id.get_started;
                // If a view with this id is not a Button, the cast throws ClassCastException,
                // which escapes bind instead of the missing-view message; the same holds for every
                // other cast here.
                Button getStarted2 = (Button) ViewBindings.findChildViewById(rootView2, R.id.get_started);
                if (getStarted2 != null) {
                    id = R.id.main_graphic;
                    ImageView mainGraphic2 = (ImageView) ViewBindings.findChildViewById(rootView2, R.id.main_graphic);
                    if (mainGraphic2 != null) {
                        id = R.id.main_title;
                        TextView mainTitle2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.main_title);
                        if (mainTitle2 != null) {
                            id = R.id.onboarding_view;
                            ConstraintLayout onboardingView2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView2, R.id.onboarding_view);
                            if (onboardingView2 != null) {
                                id = R.id.splash_view;
                                ConstraintLayout splashView2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView2, R.id.splash_view);
                                if (splashView2 != null) {
                                    id = R.id.wexLogoImageView;
                                    ImageView wexLogoImageView2 = (ImageView) ViewBindings.findChildViewById(rootView2, R.id.wexLogoImageView);
                                    if (wexLogoImageView2 != null) {
                                        id = R.id.wexconnectLogoImageView;
                                        ImageView wexconnectLogoImageView2 = (ImageView) ViewBindings.findChildViewById(rootView2, R.id.wexconnectLogoImageView);
                                        if (wexconnectLogoImageView2 != null) {
                                            id = R.id.wexconnectTextView;
                                            TextView wexconnectTextView2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.wexconnectTextView);
                                            if (wexconnectTextView2 != null) {
                                                // Only here is the root cast, so a root that is not
                                                // a ConstraintLayout is detected after all ten
                                                // children were found.
                                                return new ActivitySplashBinding((ConstraintLayout) rootView2, byTextView2, chatWithT2, getStarted2, mainGraphic2, mainTitle2, onboardingView2, splashView2, wexLogoImageView2, wexconnectLogoImageView2, wexconnectTextView2);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Falls through from whichever check failed; for example, when only wexconnectTextView is
        // absent, id still holds R.id.wexconnectTextView and the message ends with its full
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
