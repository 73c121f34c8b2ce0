/*
 * Holds typed references to the group-name editing screen's views inside a NestedScrollView root:
 * a name field, a cancel icon, a list and three text views. inflate creates the layout and hands
 * it to bind, which looks up the six children by id. The first one that is absent stops the
 * lookups and raises a NullPointerException carrying its resource name.
 */
package com.dravator.collaborative.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.collaborative.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CollaborativeActivityEditorGroupNameBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final EditText etGroupName;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvFontSize;

  @NonNull
  public final TextView tvName;

  /**
   * A TextView in this layout, unlike the MaterialButton with the same id on the add-member
   * screen.
   */
  @NonNull
  public final TextView tvSure;

  private CollaborativeActivityEditorGroupNameBinding(@NonNull NestedScrollView rootView,
      @NonNull EditText etGroupName, @NonNull ImageView ivCancel, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvFontSize, @NonNull TextView tvName, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.etGroupName = etGroupName;
    this.ivCancel = ivCancel;
    this.recyclerView = recyclerView;
    this.tvFontSize = tvFontSize;
    this.tvName = tvName;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CollaborativeActivityEditorGroupNameBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true adds the inflated view to parent here, since the inflater itself never
   * attaches it; parent must then be non-null.
   */
  @NonNull
  public static CollaborativeActivityEditorGroupNameBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.collaborative_activity_editor_group_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollaborativeActivityEditorGroupNameBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before looking it up, so a break leaves id pointing at the absent
    // view for the message below.
    missingId: {
      id = R.id.et_group_name;
      EditText etGroupName = ViewBindings.findChildViewById(rootView, id);
      if (etGroupName == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_font_size;
      TextView tvFontSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFontSize == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // The root must be a NestedScrollView, otherwise this cast throws after all six lookups
      // succeed.
      return new CollaborativeActivityEditorGroupNameBinding((NestedScrollView) rootView, etGroupName,
          ivCancel, recyclerView, tvFontSize, tvName, tvSure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
