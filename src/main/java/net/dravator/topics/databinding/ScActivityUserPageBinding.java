/*
 * Binds the user page layout. inflate or bind resolves each listed view once by id and keeps it in
 * a final field, failing at once if any view is missing. The root must be a CoordinatorLayout
 * because bind casts to it. The static find helper is package-visible and is also used by
 * TopicFragmentPostlistBinding.
 */
package net.dravator.topics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import net.dravator.topics.R;

/** Binds R.layout.sc_activity_user_page: a user's home page. */
public final class ScActivityUserPageBinding implements ViewBinding {
  /**
   * bind casts its argument to CoordinatorLayout, so a layout with another root type throws
   * ClassCastException there.
   */
  @NonNull private final CoordinatorLayout rootView;
  @NonNull public final AppBarLayout appbarLayout;
  @NonNull public final View scUserHeaderBg;
  @NonNull public final ImageView groupScIvAvatar;
  @NonNull public final TextView scUserName;
  @NonNull public final TextView scFansCount;
  @NonNull public final TextView scSubscribeCount;
  @NonNull public final TextView scFollow;
  @NonNull public final View scSetting;
  @NonNull public final View toolbar;
  @NonNull public final ImageView ivBack;
  @NonNull public final TextView tvTitle;
  @NonNull public final ImageView ivMore;
  @NonNull public final TabLayout tlTabs;
  @NonNull public final ViewPager2 scViewPager;

  private ScActivityUserPageBinding(@NonNull CoordinatorLayout rootView) {
    this.rootView = rootView;
    // find throws on the first missing id, so a binding that constructs successfully has every
    // field non-null, as the @NonNull annotations state.
    appbarLayout = find(rootView, R.id.appbar_layout);
    scUserHeaderBg = find(rootView, R.id.sc_user_header_bg);
    groupScIvAvatar = find(rootView, R.id.group_sc_iv_avatar);
    scUserName = find(rootView, R.id.sc_user_name);
    scFansCount = find(rootView, R.id.sc_fans_count);
    scSubscribeCount = find(rootView, R.id.sc_subscribe_count);
    scFollow = find(rootView, R.id.sc_follow);
    scSetting = find(rootView, R.id.sc_setting);
    toolbar = find(rootView, R.id.toolbar);
    ivBack = find(rootView, R.id.iv_back);
    tvTitle = find(rootView, R.id.tv_title);
    ivMore = find(rootView, R.id.iv_more);
    tlTabs = find(rootView, R.id.tl_tabs);
    scViewPager = find(rootView, R.id.sc_view_pager);
  }

  /**
   * The type parameter lets each field take its own view type without an explicit cast. A view
   * whose class does not match its field fails with ClassCastException at the assignment in the
   * constructor.
   */
  static <T extends View> T find(View root, int id) {
    T view = root.findViewById(id);
    if (view == null) {
      // The message gives the resource's full name (package:type/entry) instead of the raw number,
      // so the missing view is easy to find in the layout.
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    return view;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScActivityUserPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScActivityUserPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so the returned view is the layout root rather than the
    // parent. The parent only supplies layout params.
    View root = inflater.inflate(R.layout.sc_activity_user_page, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation. With attachToParent true, a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScActivityUserPageBinding bind(@NonNull View rootView) {
    // There is no check before the cast, so any root View other than a CoordinatorLayout fails
    // here.
    return new ScActivityUserPageBinding((CoordinatorLayout) rootView);
  }
}
