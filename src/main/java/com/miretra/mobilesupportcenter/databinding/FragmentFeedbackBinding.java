/*
 * Binds the feedback fragment layout: a toggle group, a text input, a title, a submit button and
 * two more buttons. Both inflate overloads produce the root view and pass it to bind. bind looks
 * up the six children by id in turn and builds the binding only when each lookup succeeds; the
 * first absent child becomes a NullPointerException carrying its resource name.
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

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.miretra.mobilesupportcenter.R;

public final class FragmentFeedbackBinding implements ViewBinding {
    public final Button button1;
    public final Button button2;
    public final TextInputEditText editText;
    public final MaterialButtonToggleGroup feedbackType;
    /**
     * Private root returned by getRoot; bind stores the passed view itself here, not a looked-up
     * child.
     */
    private final ConstraintLayout rootView;
    public final Button submitFeedback;
    public final TextView title;

    private FragmentFeedbackBinding(ConstraintLayout rootView2, Button button12, Button button22, TextInputEditText editText2, MaterialButtonToggleGroup feedbackType2, Button submitFeedback2, TextView title2) {
        this.rootView = rootView2;
        this.button1 = button12;
        this.button2 = button22;
        this.editText = editText2;
        this.feedbackType = feedbackType2;
        this.submitFeedback = submitFeedback2;
        this.title = title2;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentFeedbackBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    /**
     * The inflater is told not to attach whatever the flag says, so attaching is done by the
     * addView below; a null parent works only when attachToParent is false.
     */
    public static FragmentFeedbackBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id is reassigned before every lookup so that, if the chain stops, it identifies the child
     * that was not found.
     */
    public static FragmentFeedbackBinding bind(View rootView2) {
        int id = R.id.button1;
        Button button12 = (Button) ViewBindings.findChildViewById(rootView2, R.id.button1);
        if (button12 != null) {
            id = R.id.button2;
            Button button22 = (Button) ViewBindings.findChildViewById(rootView2, R.id.button2);
            if (button22 != null) {
                id = R.id.edit_text;
                TextInputEditText editText2 = (TextInputEditText) ViewBindings.findChildViewById(rootView2, R.id.edit_text);
                if (editText2 != null) {
                    id = R.id.feedbackType;
                    // A feedbackType view that is not a MaterialButtonToggleGroup throws
                    // ClassCastException here, bypassing the missing-view message.
                    MaterialButtonToggleGroup feedbackType2 = (MaterialButtonToggleGroup) ViewBindings.findChildViewById(rootView2, R.id.feedbackType);
                    if (feedbackType2 != null) {
                        id = R.id.submit_feedback;
                        Button submitFeedback2 = (Button) ViewBindings.findChildViewById(rootView2, R.id.submit_feedback);
                        if (submitFeedback2 != null) {
                            id = R.id.title;
                            TextView title2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.title);
                            if (title2 != null) {
                                // The root is cast only after all six children are found, so a
                                // wrong root type fails here.
                                return new FragmentFeedbackBinding((ConstraintLayout) rootView2, button12, button22, editText2, feedbackType2, submitFeedback2, title2);
                            }
                        }
                    }
                }
            }
        }
        // Example: with button1, button2, edit_text and feedbackType present but submit_feedback
        // missing, id equals R.id.submit_feedback and the message ends with that resource's full
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
