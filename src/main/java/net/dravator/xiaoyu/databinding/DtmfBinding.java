/*
 * Holds typed references to the dtmf layout's views: a LinearLayout root, twelve buttons and one
 * text view. A caller can call inflate, which builds the view tree and then calls bind, or can
 * pass a tree that is already inflated straight to bind. bind looks up every child by id in a
 * fixed order. It either returns a binding whose fields are all set or throws, so code using the
 * binding never needs null checks.
 */
package net.dravator.xiaoyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dravator.xiaoyu.R;

public final class DtmfBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind casts the root to fill this field instead of searching for it
   * among the children.
   */
  @NonNull
  public final LinearLayout dtmf;

  @NonNull
  public final Button dtmf0;

  @NonNull
  public final Button dtmf1;

  @NonNull
  public final Button dtmf2;

  @NonNull
  public final Button dtmf3;

  @NonNull
  public final Button dtmf4;

  @NonNull
  public final Button dtmf5;

  @NonNull
  public final Button dtmf6;

  @NonNull
  public final Button dtmf7;

  @NonNull
  public final Button dtmf8;

  @NonNull
  public final Button dtmf9;

  @NonNull
  public final Button dtmfP;

  @NonNull
  public final Button dtmfS;

  @NonNull
  public final TextView dtmfText;

  /**
   * Private, so bind is the only caller, and each argument has already passed its null check
   * there.
   */
  private DtmfBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout dtmf,
      @NonNull Button dtmf0, @NonNull Button dtmf1, @NonNull Button dtmf2, @NonNull Button dtmf3,
      @NonNull Button dtmf4, @NonNull Button dtmf5, @NonNull Button dtmf6, @NonNull Button dtmf7,
      @NonNull Button dtmf8, @NonNull Button dtmf9, @NonNull Button dtmfP, @NonNull Button dtmfS,
      @NonNull TextView dtmfText) {
    this.rootView = rootView;
    this.dtmf = dtmf;
    this.dtmf0 = dtmf0;
    this.dtmf1 = dtmf1;
    this.dtmf2 = dtmf2;
    this.dtmf3 = dtmf3;
    this.dtmf4 = dtmf4;
    this.dtmf5 = dtmf5;
    this.dtmf6 = dtmf6;
    this.dtmf7 = dtmf7;
    this.dtmf8 = dtmf8;
    this.dtmf9 = dtmf9;
    this.dtmfP = dtmfP;
    this.dtmfS = dtmfS;
    this.dtmfText = dtmfText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DtmfBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DtmfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root rather than the
    // parent, and the parent only supplies layout params. When attachToParent is true the root is
    // added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dtmf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so the lookups see the same tree that is now in the parent.
    return bind(root);
  }

  @NonNull
  public static DtmfBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException rather than with the missing-view message.
      LinearLayout dtmf = (LinearLayout) rootView;

      // Each step stores its id before searching, so a break leaves id naming the first view not
      // found. For example, if dtmf_3 is absent, dtmf_0 to dtmf_2 succeed, id holds R.id.dtmf_3,
      // and the lookups after it never run.
      id = R.id.dtmf_0;
      Button dtmf0 = ViewBindings.findChildViewById(rootView, id);
      if (dtmf0 == null) {
        break missingId;
      }

      id = R.id.dtmf_1;
      Button dtmf1 = ViewBindings.findChildViewById(rootView, id);
      if (dtmf1 == null) {
        break missingId;
      }

      id = R.id.dtmf_2;
      Button dtmf2 = ViewBindings.findChildViewById(rootView, id);
      if (dtmf2 == null) {
        break missingId;
      }

      id = R.id.dtmf_3;
      Button dtmf3 = ViewBindings.findChildViewById(rootView, id);
      if (dtmf3 == null) {
        break missingId;
      }

      id = R.id.dtmf_4;
      Button dtmf4 = ViewBindings.findChildViewById(rootView, id);
      if (dtmf4 == null) {
        break missingId;
      }

      id = R.id.dtmf_5;
      Button dtmf5 = ViewBindings.findChildViewById(rootView, id);
      if (dtmf5 == null) {
        break missingId;
      }

      id = R.id.dtmf_6;
      Button dtmf6 = ViewBindings.findChildViewById(rootView, id);
      if (dtmf6 == null) {
        break missingId;
      }

      id = R.id.dtmf_7;
      Button dtmf7 = ViewBindings.findChildViewById(rootView, id);
      if (dtmf7 == null) {
        break missingId;
      }

      id = R.id.dtmf_8;
      Button dtmf8 = ViewBindings.findChildViewById(rootView, id);
      if (dtmf8 == null) {
        break missingId;
      }

      id = R.id.dtmf_9;
      Button dtmf9 = ViewBindings.findChildViewById(rootView, id);
      if (dtmf9 == null) {
        break missingId;
      }

      id = R.id.dtmf_p;
      Button dtmfP = ViewBindings.findChildViewById(rootView, id);
      if (dtmfP == null) {
        break missingId;
      }

      id = R.id.dtmf_s;
      Button dtmfS = ViewBindings.findChildViewById(rootView, id);
      if (dtmfS == null) {
        break missingId;
      }

      id = R.id.dtmf_text;
      TextView dtmfText = ViewBindings.findChildViewById(rootView, id);
      if (dtmfText == null) {
        break missingId;
      }

      return new DtmfBinding((LinearLayout) rootView, dtmf, dtmf0, dtmf1, dtmf2, dtmf3, dtmf4,
          dtmf5, dtmf6, dtmf7, dtmf8, dtmf9, dtmfP, dtmfS, dtmfText);
    }
    // Reached only through a break. getResourceName turns the failing id into its
    // package:type/entry name for the message, and the failure is an unchecked
    // NullPointerException that callers are not forced to catch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
