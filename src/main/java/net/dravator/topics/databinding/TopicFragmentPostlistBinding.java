/*
 * Binds the post feed layout in the same way as the user page binding. inflate creates the view,
 * and the constructor resolves six views through ScActivityUserPageBinding.find, which throws on
 * any missing id. Only inflate with a parent is offered, so this binding is always built from a
 * fresh inflation.
 */
package net.dravator.topics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dravator.basic.common.widget.EmptyLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.dravator.topics.R;

/** Binds R.layout.topic_fragment_postlist: a plate's post feed. */
public final class TopicFragmentPostlistBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final LinearLayout llSelect;
  @NonNull public final TextView tvBbsName;
  @NonNull public final SmartRefreshLayout refreshLayout;
  @NonNull public final RecyclerView recyclerView;
  @NonNull public final EmptyLayout emptyViewContent;
  @NonNull public final ImageView ivPublish;

  private TopicFragmentPostlistBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    // This reuses the user page binding's package-visible helper, so failures give the same
    // "Missing required view" message with the resource name.
    llSelect = ScActivityUserPageBinding.find(rootView, R.id.ll_select);
    tvBbsName = ScActivityUserPageBinding.find(rootView, R.id.tv_bbs_name);
    refreshLayout = ScActivityUserPageBinding.find(rootView, R.id.refresh_layout);
    recyclerView = ScActivityUserPageBinding.find(rootView, R.id.recyclerView);
    emptyViewContent = ScActivityUserPageBinding.find(rootView, R.id.empty_view_content);
    ivPublish = ScActivityUserPageBinding.find(rootView, R.id.iv_publish);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicFragmentPostlistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. With attachToParent true, the parent must be
    // non-null before addView.
    View root = inflater.inflate(R.layout.topic_fragment_postlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A layout whose root is not a FrameLayout fails here with ClassCastException.
    return new TopicFragmentPostlistBinding((FrameLayout) root);
  }
}
