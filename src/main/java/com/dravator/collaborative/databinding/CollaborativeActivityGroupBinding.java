/*
 * Holds the group screen's layout, whose root is itself the fragment container. bind looks nothing
 * up by id: the root view fills both the root and the flContainer field.
 */
package com.dravator.collaborative.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import com.dravator.collaborative.R;

import androidx.viewbinding.ViewBinding;

public final class CollaborativeActivityGroupBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView flContainer;

  private CollaborativeActivityGroupBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView flContainer) {
    this.rootView = rootView;
    this.flContainer = flContainer;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static CollaborativeActivityGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the view is added here, so parent must then be non-null.
   */
  @NonNull
  public static CollaborativeActivityGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.collaborative_activity_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollaborativeActivityGroupBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, a null root is the only case reported by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException; both fields end up holding the same
    // object.
    FragmentContainerView flContainer = (FragmentContainerView) rootView;

    return new CollaborativeActivityGroupBinding((FragmentContainerView) rootView, flContainer);
  }
}
