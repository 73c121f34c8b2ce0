/*
 * Binds the layout_answer_item layout: a RelativeLayout root with a title bar, two close controls,
 * a divider View, a FrameLayout, a WebView and two included sub-layouts. The included layouts are
 * not exposed as plain views but wrapped by their own binding classes, so their children are
 * reached as layoutRefresh.x and progressDialog.x. bind resolves nine ids in order, delegating the
 * two includes to the nested bind calls. Any failure stops construction, either with this class's
 * missing-view error or with one raised by a nested bind.
 */
package net.dravator.xiaoyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dravator.xiaoyu.R;

public final class LayoutAnswerItemBinding implements ViewBinding {
  /**
   * Backs getRoot. The trailing underscore exists because the public field rootView is also taken,
   * and both fields hold the same root object.
   */
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final FrameLayout cardView;

  @NonNull
  public final ImageView imageClose;

  /**
   * A nested binding over the included sub-layout rather than a raw View.
   */
  @NonNull
  public final LayoutRefreshItemBinding layoutRefresh;

  @NonNull
  public final LayoutProgressDialogBinding progressDialog;

  /**
   * Same object as rootView_. It is taken by casting the bind argument rather than by lookup,
   * because findChildViewById searches only descendants and never matches the root itself.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView tvCenter;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final View viewLine;

  @NonNull
  public final WebView webAnswer;

  private LayoutAnswerItemBinding(@NonNull RelativeLayout rootView_, @NonNull FrameLayout cardView,
      @NonNull ImageView imageClose, @NonNull LayoutRefreshItemBinding layoutRefresh,
      @NonNull LayoutProgressDialogBinding progressDialog, @NonNull RelativeLayout rootView,
      @NonNull RelativeLayout titleBar, @NonNull TextView tvCenter, @NonNull TextView tvClose,
      @NonNull View viewLine, @NonNull WebView webAnswer) {
    this.rootView_ = rootView_;
    this.cardView = cardView;
    this.imageClose = imageClose;
    this.layoutRefresh = layoutRefresh;
    this.progressDialog = progressDialog;
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.tvCenter = tvCenter;
    this.tvClose = tvClose;
    this.viewLine = viewLine;
    this.webAnswer = webAnswer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static LayoutAnswerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAnswerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters. addView attaches the root once, and a null
    // parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_answer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAnswerItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of this block to the error below.
    int id;
    missingId: {
      id = R.id.card_view;
      FrameLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.image_close;
      ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.layout_refresh;
      // Found as a plain View and then handed to LayoutRefreshItemBinding.bind. That call checks
      // the include's own children and can throw its own missing-view error before the lookups
      // below run.
      View layoutRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layoutRefresh == null) {
        break missingId;
      }
      LayoutRefreshItemBinding binding_layoutRefresh = LayoutRefreshItemBinding.bind(layoutRefresh);

      id = R.id.progress_dialog;
      View progressDialog = ViewBindings.findChildViewById(rootView, id);
      if (progressDialog == null) {
        break missingId;
      }
      // Same pattern as layoutRefresh: the nested bind validates the included progress dialog's
      // children.
      LayoutProgressDialogBinding binding_progressDialog = LayoutProgressDialogBinding.bind(progressDialog);

      // The cast sits mid-sequence, so a root of another type fails with ClassCastException after
      // card_view through progress_dialog were found and before title_bar is checked.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      id = R.id.title_bar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_center;
      TextView tvCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvCenter == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.web_answer;
      WebView webAnswer = ViewBindings.findChildViewById(rootView, id);
      if (webAnswer == null) {
        break missingId;
      }

      // The first and sixth arguments are the same RelativeLayout, so rootView_ and rootView end
      // up referencing one view.
      return new LayoutAnswerItemBinding((RelativeLayout) rootView, cardView, imageClose,
          binding_layoutRefresh, binding_progressDialog, rootView_, titleBar, tvCenter, tvClose,
          viewLine, webAnswer);
    }
    // Only ids checked in this method reach here. A child missing inside an include is reported by
    // the nested bind instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
