/*
 * Binds a cell state layout that is inflated straight into a caller-supplied parent. The parent
 * becomes the binding's root, so getRoot returns a plain View rather than a new child. inflate
 * requires a non-null parent, inflates into it, and binds the parent. bind checks sixteen child
 * views, image and text views, in a fixed order and throws on the first one missing. The
 * constructor stores the references unchanged.
 */
package net.dravator.xiaoyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dravator.xiaoyu.R;

public final class CellStateViewBinding implements ViewBinding {
  /**
   * Typed as View because the root is whatever parent was supplied, not a view created from this
   * layout.
   */
  private final View rootView;

  public final ImageView bgTurn;

  public final ImageView cellCancelAddother;

  public final TextView cellMutePhoneCall;

  public final ImageView cellStateAddOtherBg;

  public final ImageView cellStateAddOtherFailedBg;

  public final ImageView cellStateBg;

  public final ImageView cellStateBlack40Bg;

  public final ImageView cellStateLoading;

  public final ImageView cellStateMuteAudioBg;

  public final ImageView cellStatePstn;

  public final TextView cellStateUserProfileLoadingname;

  public final TextView cellStateUserProfileName;

  public final ImageView cellStateUserProfilePic;

  public final TextView fullDisplayName;

  public final ImageView loadingCellStateBg;

  public final TextView smallDisplayName;

  /**
   * Many parameters share the types ImageView and TextView. Swapping two arguments here or at the
   * call in bind would still compile but bind the wrong views, so both lists must keep the same
   * order.
   */
  private CellStateViewBinding(View rootView, ImageView bgTurn,
      ImageView cellCancelAddother, TextView cellMutePhoneCall,
      ImageView cellStateAddOtherBg, ImageView cellStateAddOtherFailedBg,
      ImageView cellStateBg, ImageView cellStateBlack40Bg,
      ImageView cellStateLoading, ImageView cellStateMuteAudioBg,
      ImageView cellStatePstn, TextView cellStateUserProfileLoadingname,
      TextView cellStateUserProfileName, ImageView cellStateUserProfilePic,
      TextView fullDisplayName, ImageView loadingCellStateBg,
      TextView smallDisplayName) {
    this.rootView = rootView;
    this.bgTurn = bgTurn;
    this.cellCancelAddother = cellCancelAddother;
    this.cellMutePhoneCall = cellMutePhoneCall;
    this.cellStateAddOtherBg = cellStateAddOtherBg;
    this.cellStateAddOtherFailedBg = cellStateAddOtherFailedBg;
    this.cellStateBg = cellStateBg;
    this.cellStateBlack40Bg = cellStateBlack40Bg;
    this.cellStateLoading = cellStateLoading;
    this.cellStateMuteAudioBg = cellStateMuteAudioBg;
    this.cellStatePstn = cellStatePstn;
    this.cellStateUserProfileLoadingname = cellStateUserProfileLoadingname;
    this.cellStateUserProfileName = cellStateUserProfileName;
    this.cellStateUserProfilePic = cellStateUserProfilePic;
    this.fullDisplayName = fullDisplayName;
    this.loadingCellStateBg = loadingCellStateBg;
    this.smallDisplayName = smallDisplayName;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Unlike the other bindings, there is no parent-free overload and no attach flag; the layout is
   * only usable inside an existing ViewGroup.
   */
  public static CellStateViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // Fails fast with the parameter name, since this binding has no root of its own to fall back
    // on.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated views to parent. The
    // result is ignored because bind works from parent.
    inflater.inflate(R.layout.cell_state_view, parent);
    // Binding the parent means every lookup searches the parent's whole subtree, including any
    // children it held before this inflation.
    return bind(parent);
  }

  /**
   * bind does not cast rootView, so any View holding these ids can be bound; only the child casts
   * can fail.
   */
  public static CellStateViewBinding bind(View rootView) {
    int id;
    // Each of the sixteen lookups sets id first. On a break, id names the first missing view, from
    // bgTurn through smallDisplayName in the order written.
    missingId: {
      id = R.id.bg_turn;
      ImageView bgTurn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bgTurn == null) {
        break missingId;
      }

      id = R.id.cell_cancel_addother;
      ImageView cellCancelAddother = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cellCancelAddother == null) {
        break missingId;
      }

      id = R.id.cell_mute_phone_call;
      TextView cellMutePhoneCall = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cellMutePhoneCall == null) {
        break missingId;
      }

      id = R.id.cell_state_add_other_bg;
      ImageView cellStateAddOtherBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cellStateAddOtherBg == null) {
        break missingId;
      }

      id = R.id.cell_state_add_other_failed_bg;
      ImageView cellStateAddOtherFailedBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cellStateAddOtherFailedBg == null) {
        break missingId;
      }

      id = R.id.cell_state_bg;
      ImageView cellStateBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cellStateBg == null) {
        break missingId;
      }

      id = R.id.cell_state_black_40_bg;
      ImageView cellStateBlack40Bg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cellStateBlack40Bg == null) {
        break missingId;
      }

      id = R.id.cell_state_loading;
      ImageView cellStateLoading = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cellStateLoading == null) {
        break missingId;
      }

      id = R.id.cell_state_mute_audio_bg;
      ImageView cellStateMuteAudioBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cellStateMuteAudioBg == null) {
        break missingId;
      }

      id = R.id.cell_state_pstn;
      ImageView cellStatePstn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cellStatePstn == null) {
        break missingId;
      }

      id = R.id.cell_state_user_profile_loadingname;
      TextView cellStateUserProfileLoadingname = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cellStateUserProfileLoadingname == null) {
        break missingId;
      }

      id = R.id.cell_state_user_profile_name;
      TextView cellStateUserProfileName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cellStateUserProfileName == null) {
        break missingId;
      }

      id = R.id.cell_state_user_profile_pic;
      ImageView cellStateUserProfilePic = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cellStateUserProfilePic == null) {
        break missingId;
      }

      id = R.id.full_display_name;
      TextView fullDisplayName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fullDisplayName == null) {
        break missingId;
      }

      id = R.id.loading_cell_state_bg;
      ImageView loadingCellStateBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (loadingCellStateBg == null) {
        break missingId;
      }

      id = R.id.small_display_name;
      TextView smallDisplayName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (smallDisplayName == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded, so no field of the binding is ever null.
      return new CellStateViewBinding(rootView, bgTurn, cellCancelAddother, cellMutePhoneCall,
          cellStateAddOtherBg, cellStateAddOtherFailedBg, cellStateBg, cellStateBlack40Bg,
          cellStateLoading, cellStateMuteAudioBg, cellStatePstn, cellStateUserProfileLoadingname,
          cellStateUserProfileName, cellStateUserProfilePic, fullDisplayName, loadingCellStateBg,
          smallDisplayName);
    }
    // For example, if only cell_state_pstn is absent, the ten earlier lookups succeed, id is left
    // at R.id.cell_state_pstn, and the message carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
