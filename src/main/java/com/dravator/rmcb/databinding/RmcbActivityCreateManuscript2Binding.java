/*
 * Binds the manuscript editor layout's two EditTexts and their two count labels to fields, each
 * found once under the LinearLayout root when the binding is made. Both inflate overloads end in
 * bind, so every instance is built the same way.
 */
package com.dravator.rmcb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravator.rmcb.R;

/** The views of R.layout.rmcb_activity_create_manuscript2. */
public final class RmcbActivityCreateManuscript2Binding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final EditText titleEdt;
  @NonNull public final EditText descEdt;
  @NonNull public final TextView titleCountTv;
  @NonNull public final TextView descCountTv;

  private RmcbActivityCreateManuscript2Binding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // Each lookup returns null if the layout lacks that id, so the layout must keep all four ids.
    titleEdt = rootView.findViewById(R.id.titleEdt);
    descEdt = rootView.findViewById(R.id.descEdt);
    titleCountTv = rootView.findViewById(R.id.titleCountTv);
    descCountTv = rootView.findViewById(R.id.descCountTv);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RmcbActivityCreateManuscript2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RmcbActivityCreateManuscript2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rmcb_activity_create_manuscript2, parent, false);
    // The view is inflated unattached and added afterwards, so a given parent still shapes its
    // layout params; attachToParent true needs a non-null parent.
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static RmcbActivityCreateManuscript2Binding bind(@NonNull View rootView) {
    return new RmcbActivityCreateManuscript2Binding((LinearLayout) rootView);
  }
}
