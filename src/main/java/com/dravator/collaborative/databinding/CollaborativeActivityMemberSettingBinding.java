/*
 * Wraps the inflated collaborative_activity_member_setting layout, whose root FrameLayout is the
 * only view it holds, so getRoot and flContainer give the same object. Callers build it through
 * one of the two static inflate methods; the one-argument form inflates a tree with no parent.
 */
package com.dravator.collaborative.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravator.collaborative.R;

/** The views of the collaborative_activity_member_setting layout (the member fragment's container). */
public final class CollaborativeActivityMemberSettingBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final FrameLayout flContainer;

    private CollaborativeActivityMemberSettingBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
        // flContainer and rootView are one object, so fragments placed into flContainer fill the
        // root itself.
        flContainer = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CollaborativeActivityMemberSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CollaborativeActivityMemberSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root's layout attributes become parameters of the
        // parent's type; attaching happens by hand below, and only when a parent was actually
        // given.
        View root = inflater.inflate(R.layout.collaborative_activity_member_setting, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new CollaborativeActivityMemberSettingBinding((FrameLayout) root);
    }
}
