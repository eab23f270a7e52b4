/*
 * Binds the chat fragment layout, with typed fields for a RecyclerView, a text input, a send
 * button, a progress bar and an overlay image. Callers inflate the layout or bind an existing
 * view. bind searches the root's children for each of the five ids in turn and builds the binding
 * only if all are present; otherwise it throws NullPointerException with the resource name of the
 * first missing id.
 */
package com.miretra.mobilesupportcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.miretra.mobilesupportcenter.R;

public final class FragmentChatBinding implements ViewBinding {
    public final ImageView blurOverlay;
    /**
     * bind sets no adapter or layout manager on this list, so the caller must attach them.
     */
    public final RecyclerView chatListView;
    public final TextInputEditText chatTextInput;
    public final ProgressBar progressBarLoadingchat;
    private final ConstraintLayout rootView;
    public final ImageButton sendMessageButton;

    private FragmentChatBinding(ConstraintLayout rootView2, ImageView blurOverlay2, RecyclerView chatListView2, TextInputEditText chatTextInput2, ProgressBar progressBarLoadingchat2, ImageButton sendMessageButton2) {
        this.rootView = rootView2;
        this.blurOverlay = blurOverlay2;
        this.chatListView = chatListView2;
        this.chatTextInput = chatTextInput2;
        this.progressBarLoadingchat = progressBarLoadingchat2;
        this.sendMessageButton = sendMessageButton2;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentChatBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    /**
     * Inflates without attaching so the parent's layout parameters apply, then adds the view to
     * parent only when attachToParent is true; parent must be non-null in that case.
     */
    public static FragmentChatBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Order of checks: blur_overlay, chat_list_view, chat_text_input, progressBarLoadingchat,
     * send_message_button. The first null result ends the search, so later ids are not looked up
     * at all.
     */
    public static FragmentChatBinding bind(View rootView2) {
        int id = R.id.blur_overlay;
        ImageView blurOverlay2 = (ImageView) ViewBindings.findChildViewById(rootView2, R.id.blur_overlay);
        if (blurOverlay2 != null) {
            id = R.id.chat_list_view;
            RecyclerView chatListView2 = (RecyclerView) ViewBindings.findChildViewById(rootView2, R.id.chat_list_view);
            if (chatListView2 != null) {
                id = R.id.chat_text_input;
                TextInputEditText chatTextInput2 = (TextInputEditText) ViewBindings.findChildViewById(rootView2, R.id.chat_text_input);
                if (chatTextInput2 != null) {
                    id = R.id.progressBarLoadingchat;
                    ProgressBar progressBarLoadingchat2 = (ProgressBar) ViewBindings.findChildViewById(rootView2, R.id.progressBarLoadingchat);
                    if (progressBarLoadingchat2 != null) {
                        id = R.id.send_message_button;
                        ImageButton sendMessageButton2 = (ImageButton) ViewBindings.findChildViewById(rootView2, R.id.send_message_button);
                        if (sendMessageButton2 != null) {
                            // The root cast to ConstraintLayout happens last, so it only runs once
                            // all five children exist.
                            return new FragmentChatBinding((ConstraintLayout) rootView2, blurOverlay2, chatListView2, chatTextInput2, progressBarLoadingchat2, sendMessageButton2);
                        }
                    }
                }
            }
        }
        // If chat_text_input is the first missing child, id was set to it just before its lookup,
        // so the exception reads the resource name of chat_text_input.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
