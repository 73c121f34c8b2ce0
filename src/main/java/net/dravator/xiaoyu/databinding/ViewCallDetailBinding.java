/*
 * Binds the call detail layout: a ConstraintLayout root with an ImageView, two ImageButtons and
 * two TextViews found by id, and rootCallOutgoing, which is the root itself. inflate builds the
 * tree from the layout and calls bind, and bind can also be called on a tree that already exists.
 * Lookups run in a fixed order. The first one that comes back null ends bind with a
 * NullPointerException naming that id.
 */
package net.dravator.xiaoyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dravator.xiaoyu.R;

public final class ViewCallDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgTurn;

  @NonNull
  public final ImageButton btCallAccept;

  @NonNull
  public final ImageButton btCallDrop;

  /**
   * Same object as the private root returned by getRoot(); it is not looked up by id.
   */
  @NonNull
  public final ConstraintLayout rootCallOutgoing;

  @NonNull
  public final TextView tvCallName;

  @NonNull
  public final TextView tvCallTips;

  /**
   * Private; bind is the only caller and passes the root twice, once as rootView and once as
   * rootCallOutgoing.
   */
  private ViewCallDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgTurn,
      @NonNull ImageButton btCallAccept, @NonNull ImageButton btCallDrop,
      @NonNull ConstraintLayout rootCallOutgoing, @NonNull TextView tvCallName,
      @NonNull TextView tvCallTips) {
    this.rootView = rootView;
    this.bgTurn = bgTurn;
    this.btCallAccept = btCallAccept;
    this.btCallDrop = btCallDrop;
    this.rootCallOutgoing = rootCallOutgoing;
    this.tvCallName = tvCallName;
    this.tvCallTips = tvCallTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCallDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root has no layout params from a parent and must be added by
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCallDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater hands back the ConstraintLayout root itself;
    // attaching, if wanted, happens afterward.
    View root = inflater.inflate(R.layout.view_call_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCallDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is assigned before each lookup so that when one returns null, the block is left with id
      // naming that view. bg_turn is checked first and is the one reported if several are missing.
      id = R.id.bg_turn;
      ImageView bgTurn = ViewBindings.findChildViewById(rootView, id);
      if (bgTurn == null) {
        break missingId;
      }

      id = R.id.bt_call_accept;
      ImageButton btCallAccept = ViewBindings.findChildViewById(rootView, id);
      if (btCallAccept == null) {
        break missingId;
      }

      id = R.id.bt_call_drop;
      ImageButton btCallDrop = ViewBindings.findChildViewById(rootView, id);
      if (btCallDrop == null) {
        break missingId;
      }

      // A cast, not a lookup, so id is left alone. A root of another type fails here with
      // ClassCastException instead of the missing-view exception.
      ConstraintLayout rootCallOutgoing = (ConstraintLayout) rootView;

      id = R.id.tv_call_name;
      TextView tvCallName = ViewBindings.findChildViewById(rootView, id);
      if (tvCallName == null) {
        break missingId;
      }

      id = R.id.tv_call_tips;
      TextView tvCallTips = ViewBindings.findChildViewById(rootView, id);
      if (tvCallTips == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views.
      return new ViewCallDetailBinding((ConstraintLayout) rootView, bgTurn, btCallAccept, btCallDrop,
          rootCallOutgoing, tvCallName, tvCallTips);
    }
    // Only reachable by a break; the resource name of the missing id goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
