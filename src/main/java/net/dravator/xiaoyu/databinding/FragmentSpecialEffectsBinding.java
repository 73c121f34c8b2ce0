/*
 * Binds fourteen child views to typed fields so callers can reach them without repeated id
 * lookups. The views include an OpenGLTextureView, three IndicatorTab views, a ViewPagerNoSlide, a
 * CustomTextSeekBar and a Switch. inflate builds the tree from fragment_special_effects and passes
 * the root to bind, the single place that resolves the child ids and calls the private
 * constructor. The lookups run in a fixed order and stop at the first absent id, which is named in
 * a NullPointerException, so a binding object always holds a full set of non-null views.
 */
package net.dravator.xiaoyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ainemo.sdk.otf.OpenGLTextureView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dravator.uisdk.view.CustomTextSeekBar;
import net.dravator.uisdk.view.IndicatorTab;
import net.dravator.uisdk.view.ViewPagerNoSlide;
import net.dravator.xiaoyu.R;

public final class FragmentSpecialEffectsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cslEffectsArea;

  @NonNull
  public final ImageButton ivClose;

  @NonNull
  public final ImageButton ivEffectsCompare;

  @NonNull
  public final ConstraintLayout llAdjust;

  @NonNull
  public final IndicatorTab llTabBeauty;

  @NonNull
  public final IndicatorTab llTabFilter;

  @NonNull
  public final IndicatorTab llTabVirtualBg;

  @NonNull
  public final LinearLayout llVideoFlipping;

  @NonNull
  public final CustomTextSeekBar seekbarView;

  @NonNull
  public final Switch swVideoFlipping;

  @NonNull
  public final LinearLayout tlEffects;

  /**
   * Typed only as View, so any view class under this id is accepted.
   */
  @NonNull
  public final View vDivider;

  @NonNull
  public final OpenGLTextureView videoView;

  @NonNull
  public final ViewPagerNoSlide vpEffects;

  /**
   * Private; reached only from bind after all fourteen lookups have returned non-null.
   */
  private FragmentSpecialEffectsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cslEffectsArea, @NonNull ImageButton ivClose,
      @NonNull ImageButton ivEffectsCompare, @NonNull ConstraintLayout llAdjust,
      @NonNull IndicatorTab llTabBeauty, @NonNull IndicatorTab llTabFilter,
      @NonNull IndicatorTab llTabVirtualBg, @NonNull LinearLayout llVideoFlipping,
      @NonNull CustomTextSeekBar seekbarView, @NonNull Switch swVideoFlipping,
      @NonNull LinearLayout tlEffects, @NonNull View vDivider, @NonNull OpenGLTextureView videoView,
      @NonNull ViewPagerNoSlide vpEffects) {
    this.rootView = rootView;
    this.cslEffectsArea = cslEffectsArea;
    this.ivClose = ivClose;
    this.ivEffectsCompare = ivEffectsCompare;
    this.llAdjust = llAdjust;
    this.llTabBeauty = llTabBeauty;
    this.llTabFilter = llTabFilter;
    this.llTabVirtualBg = llTabVirtualBg;
    this.llVideoFlipping = llVideoFlipping;
    this.seekbarView = seekbarView;
    this.swVideoFlipping = swVideoFlipping;
    this.tlEffects = tlEffects;
    this.vDivider = vDivider;
    this.videoView = videoView;
    this.vpEffects = vpEffects;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpecialEffectsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpecialEffectsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so a given parent supplies layout params only; the
    // explicit addView below does the attaching and needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_special_effects, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpecialEffectsBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so at the break it names the view that was not found.
    int id;
    missingId: {
      // Order follows the field order; for example, if both seekbar_view and vp_effects are
      // missing, only seekbar_view is reported, because the block is left at the ninth lookup and
      // the later ones never run.
      id = R.id.csl_effects_area;
      ConstraintLayout cslEffectsArea = ViewBindings.findChildViewById(rootView, id);
      if (cslEffectsArea == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageButton ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_effects_compare;
      ImageButton ivEffectsCompare = ViewBindings.findChildViewById(rootView, id);
      if (ivEffectsCompare == null) {
        break missingId;
      }

      id = R.id.ll_adjust;
      ConstraintLayout llAdjust = ViewBindings.findChildViewById(rootView, id);
      if (llAdjust == null) {
        break missingId;
      }

      id = R.id.ll_tab_beauty;
      IndicatorTab llTabBeauty = ViewBindings.findChildViewById(rootView, id);
      if (llTabBeauty == null) {
        break missingId;
      }

      id = R.id.ll_tab_filter;
      IndicatorTab llTabFilter = ViewBindings.findChildViewById(rootView, id);
      if (llTabFilter == null) {
        break missingId;
      }

      id = R.id.ll_tab_virtual_bg;
      IndicatorTab llTabVirtualBg = ViewBindings.findChildViewById(rootView, id);
      if (llTabVirtualBg == null) {
        break missingId;
      }

      id = R.id.ll_video_flipping;
      LinearLayout llVideoFlipping = ViewBindings.findChildViewById(rootView, id);
      if (llVideoFlipping == null) {
        break missingId;
      }

      id = R.id.seekbar_view;
      CustomTextSeekBar seekbarView = ViewBindings.findChildViewById(rootView, id);
      if (seekbarView == null) {
        break missingId;
      }

      id = R.id.sw_video_flipping;
      Switch swVideoFlipping = ViewBindings.findChildViewById(rootView, id);
      if (swVideoFlipping == null) {
        break missingId;
      }

      id = R.id.tl_effects;
      LinearLayout tlEffects = ViewBindings.findChildViewById(rootView, id);
      if (tlEffects == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.video_view;
      // The result is cast to OpenGLTextureView on assignment, so a view of another class under
      // this id throws ClassCastException rather than reaching the missing-id path.
      OpenGLTextureView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.vp_effects;
      ViewPagerNoSlide vpEffects = ViewBindings.findChildViewById(rootView, id);
      if (vpEffects == null) {
        break missingId;
      }

      // Reached only when all fourteen views are found; the root cast happens here, after the
      // children are resolved.
      return new FragmentSpecialEffectsBinding((ConstraintLayout) rootView, cslEffectsArea, ivClose,
          ivEffectsCompare, llAdjust, llTabBeauty, llTabFilter, llTabVirtualBg, llVideoFlipping,
          seekbarView, swVideoFlipping, tlEffects, vDivider, videoView, vpEffects);
    }
    // Reachable only by a break; getResourceName expands the id into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
