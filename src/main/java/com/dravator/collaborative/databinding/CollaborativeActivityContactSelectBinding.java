/*
 * Holds typed references to the contact-selection screen's views: a fragment container, a
 * selected-items bar with a count, a create-group switch with its label, and a confirm button.
 * inflate creates the layout and passes it to bind, which finds each of the six children by id and
 * throws, naming the resource, at the first one that is absent.
 */
package com.dravator.collaborative.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;

import com.dravator.collaborative.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CollaborativeActivityContactSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final FrameLayout layoutFragment;

  /**
   * The bar itself; tvSelectedCount is looked up from the root separately, not through this bar.
   */
  @NonNull
  public final LinearLayout selectedBar;

  @NonNull
  public final SwitchCompat switchCreateGroup;

  @NonNull
  public final TextView tvCreateGroup;

  @NonNull
  public final TextView tvSelectedCount;

  private CollaborativeActivityContactSelectBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull FrameLayout layoutFragment,
      @NonNull LinearLayout selectedBar, @NonNull SwitchCompat switchCreateGroup,
      @NonNull TextView tvCreateGroup, @NonNull TextView tvSelectedCount) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.layoutFragment = layoutFragment;
    this.selectedBar = selectedBar;
    this.switchCreateGroup = switchCreateGroup;
    this.tvCreateGroup = tvCreateGroup;
    this.tvSelectedCount = tvSelectedCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollaborativeActivityContactSelectBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so attachToParent true adds the view here, which requires
   * a non-null parent.
   */
  @NonNull
  public static CollaborativeActivityContactSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.collaborative_activity_contact_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollaborativeActivityContactSelectBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups in a fixed order; the first null breaks out of the block, with id naming the
    // view that was absent, and the later lookups do not run.
    missingId: {
      id = R.id.btnConfirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.layoutFragment;
      FrameLayout layoutFragment = ViewBindings.findChildViewById(rootView, id);
      if (layoutFragment == null) {
        break missingId;
      }

      id = R.id.selectedBar;
      LinearLayout selectedBar = ViewBindings.findChildViewById(rootView, id);
      if (selectedBar == null) {
        break missingId;
      }

      id = R.id.switch_create_group;
      SwitchCompat switchCreateGroup = ViewBindings.findChildViewById(rootView, id);
      if (switchCreateGroup == null) {
        break missingId;
      }

      id = R.id.tv_create_group;
      TextView tvCreateGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateGroup == null) {
        break missingId;
      }

      id = R.id.tvSelectedCount;
      TextView tvSelectedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedCount == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child is found, so a wrong root type
      // surfaces as ClassCastException, not as a missing id.
      return new CollaborativeActivityContactSelectBinding((LinearLayout) rootView, btnConfirm,
          layoutFragment, selectedBar, switchCreateGroup, tvCreateGroup, tvSelectedCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
