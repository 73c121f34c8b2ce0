/*
 * Inflates the collaborative_activity_linkage layout and holds its LinearLayout root, together
 * with the ViewPager2 and the CommonTabLayout found in it by id.
 */
package com.dravator.collaborative.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dravator.collaborative.R;
import com.flyco.tablayout.CommonTabLayout;

/** The views of the collaborative_activity_linkage layout (the hub's pages and tabs). */
public final class CollaborativeActivityLinkageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ViewPager2 viewPager;
    @NonNull
    public final CommonTabLayout tabLayout;

    private CollaborativeActivityLinkageBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        // findViewById returns null for an id the layout lacks, so these @NonNull fields depend on
        // the layout containing both views.
        viewPager = rootView.findViewById(R.id.viewPager);
        tabLayout = rootView.findViewById(R.id.tabLayout);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CollaborativeActivityLinkageBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's XML layout params are not applied until the root is added
        // somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CollaborativeActivityLinkageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and then adds the root itself when asked; the parent still
        // supplies the root's layout params.
        View root = inflater.inflate(R.layout.collaborative_activity_linkage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast holds only while the layout's root is a LinearLayout.
        return new CollaborativeActivityLinkageBinding((LinearLayout) root);
    }
}
