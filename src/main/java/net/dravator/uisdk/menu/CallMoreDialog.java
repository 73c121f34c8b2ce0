/*
 * Shows the in-call "more" menu as a dialog pinned to the bottom of the screen, with its actions
 * laid out in a grid, and reports each tap to a CallEventListener as a numeric action code. On
 * attach it fetches the CallViewModel scoped to the host XyCallActivity. onCreate builds the item
 * list in MoreType order and creates two grid managers, with 4 columns for portrait and 6 for
 * landscape. onCreateView captures portrait and landscape constraint sets, and refreshMenu applies
 * the pair that matches the current orientation. onViewCreated subscribes to the view model's
 * flags, each observer updating one item's enabled, progressing or presence state, and
 * onDestroyView removes those observers again.
 */
package net.dravator.uisdk.menu;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.log.L;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import viewmodel.CallViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import event.CallEventListener;

import net.dravator.uisdk.XyCallActivity;
import net.dravator.xiaoyu.R;

import adapter.MoreAdapter;

/**
 * 通话页面更多设置.
 */
public class CallMoreDialog extends DialogFragment implements MoreAdapter.OnItemClickListener,
        View.OnClickListener, View.OnTouchListener {

    /**
     * Set in onAttach only when the host is an XyCallActivity; otherwise it stays null and
     * onViewCreated registers no observers.
     */
    public CallViewModel callViewModel;
    public XyCallActivity callActivity;
    /**
     * 显示分享
     */
    public boolean showShare;
    /**
     * Assigned in onViewCreated; refreshMenu dereferences it, so refreshMenu may run only after
     * the view exists.
     */
    public RecyclerView recyclerView;

    /**
     * Replaced on every refreshMenu call; the setMoreItem methods notify it, so they need
     * refreshMenu to have run at least once.
     */
    public MoreAdapter adapter;
    public Context context;

    public ConstraintLayout menuLayout;

    /**
     * Kept in MoreType declaration order by sortItems, and holds at most one item per type because
     * setMoreItemVisible skips types already present; adapter positions index into it.
     */
    public List<MoreItem> menuItems;

    /**
     * Both managers are created once in onCreate and swapped by refreshMenu instead of being
     * rebuilt on rotation.
     */
    public GridLayoutManager portraitLayoutManager;
    public GridLayoutManager landscapeLayoutManager;
    /**
     * Initialised from resources in onCreate and replaced in onConfigurationChanged; refreshMenu
     * reads only its orientation.
     */
    public Configuration configuration;
    /**
     * Cloned in onCreateView from the portrait and landscape layouts, so applying one to
     * menuLayout rearranges the children without inflating again.
     */
    public ConstraintSet portraitConstraintSet;
    public ConstraintSet landscapeConstraintSet;

    public TextView titleView;
    public CallEventListener callListener;

    /**
     * Each observer is held in a final field so that onDestroyView passes the same instance to
     * removeObserver; a new method reference would not match the registered one.
     */
    private final Observer<Boolean> keyboardEnabledObserver = this::updateKeyboardEnabled;
    private final Observer<Boolean> pipProgressObserver = this::updatePipProgress;
    private final Observer<Boolean> pipEnabledObserver = this::updatePipEnabled;
    private final Observer<Boolean> faceProgressObserver = this::updateFaceProgress;
    private final Observer<Boolean> faceVisibleObserver = this::updateFaceVisible;
    private final Observer<Boolean> recordProgressObserver = this::updateRecordProgress;
    private final Observer<Boolean> recordEnabledObserver = this::updateRecordEnabled;
    private final Observer<Boolean> audioOnlyEnabledObserver = this::updateAudioOnlyEnabled;
    private final Observer<Boolean> audioOnlyProgressObserver = this::updateAudioOnlyProgress;
    private final Observer<Boolean> annotationEnabledObserver = this::updateAnnotationEnabled;
    private final Observer<Boolean> annotationProgressObserver = this::updateAnnotationProgress;
    private final Observer<Boolean> annotationVisibleObserver = this::updateAnnotationVisible;
    private final Observer<Boolean> feccProgressObserver = this::updateFeccProgress;
    /**
     * The value this receives means hidden, and updateFeccVisible inverts it before applying it.
     */
    private final Observer<Boolean> feccHiddenObserver = this::updateFeccVisible;
    private final Observer<Boolean> specialEffectsObserver = this::updateSpecialEffectsVisible;

    /**
     * @param isShare 是否显示分享项
     */
    public CallMoreDialog(boolean isShare) {
        // onCreate reads this to decide whether the share item is added, so it must be set before
        // the fragment is created.
        showShare = isShare;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The ViewModelProvider is keyed to the activity, so the dialog receives the activity's
        // existing CallViewModel instance rather than a separate one.
        Activity actManager = getActivity();
        if (actManager instanceof XyCallActivity) {
            this.callActivity = (XyCallActivity) actManager;
            callViewModel = new ViewModelProvider(callActivity,
                    new ViewModelProvider.AndroidViewModelFactory(callActivity.getApplication())).get(CallViewModel.class);
        }
    }

    /**
     * Repeats the Context overload's work so that the context, activity and view model are set
     * whichever attach callback the platform delivers.
     */
    @Override
    public void onAttach(Activity activity) {

        super.onAttach(activity);
        this.context = activity;
        Activity actManager = getActivity();
        if (actManager instanceof XyCallActivity) {
            this.callActivity = (XyCallActivity) actManager;
            callViewModel = new ViewModelProvider(callActivity,
                    new ViewModelProvider.AndroidViewModelFactory(callActivity.getApplication())).get(CallViewModel.class);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // A cancel from the back key or an outside touch reports action 54; onDismiss separately
        // clears the menu-open flag.
        if (callListener != null) {
            callListener.onUserAction(54, null);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the root layout gets this listener, in onViewCreated, so a tap on the backdrop
        // dismisses the menu and reports the same code 54 as a cancel.
        if (view.getId() == R.id.csl_call_menu) {
            dismiss();
            if (callListener != null) {
                callListener.onUserAction(54, null);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // refreshMenu needs recyclerView, so this relies on the view having been created before
        // the change arrives.
        super.onConfigurationChanged(newConfig);
        Log.v("CallMoreDialog", "newConfig: " + newConfig.orientation);
        configuration = newConfig;
        refreshMenu();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With showShare true, the final order after sortItems is SHARE, AUDIO_ONLY,
        // SPECIAL_EFFECTS, PIP, KEYBOARD, ANNOTATION, FECC, SETTING; SETTING is added before FECC
        // but sorts after it because its ordinal is 9 and FECC's is 8.
        menuItems = new ArrayList<>();
        if (showShare) {
            MoreItem moreItem = new MoreItem(MoreType.MORE_SHARE);
            menuItems.add(moreItem);
        }
        menuItems.add(new MoreItem(MoreType.MORE_AUDIO_ONLY));
        menuItems.add(new MoreItem(MoreType.MORE_SPECIAL_EFFECTS));
        menuItems.add(new MoreItem(MoreType.MORE_PIP));
        menuItems.add(new MoreItem(MoreType.MORE_KEYBOARD));
        menuItems.add(new MoreItem(MoreType.MORE_ANNOTATION));
        menuItems.add(new MoreItem(MoreType.MORE_SETTING));
        menuItems.add(new MoreItem(MoreType.MORE_FECC));
        // RECORD and FACE are not in the initial list, so updates to their enabled or progressing
        // state do nothing until setMoreItemVisible adds them.
        sortItems();
        portraitLayoutManager = new GridLayoutManager(context, 4,
                RecyclerView.VERTICAL, false);
        landscapeLayoutManager = new GridLayoutManager(context, 6,
                RecyclerView.VERTICAL, false);
        configuration = getResources().getConfiguration();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Returns the platform's default dialog unchanged; its window is resized later in onStart.
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        //限制约束集类型
        View more = inflater.inflate(R.layout.dialog_call_menu, container);

        // The landscape layout is inflated without a parent only so its constraints can be read;
        // it is never shown.
        View more2 = inflater.inflate(R.layout.dialog_call_menu_land, null);

        menuLayout = more.findViewById(R.id.csl_call_menu);

        portraitConstraintSet = new ConstraintSet();
        landscapeConstraintSet = new ConstraintSet();
        // Both layouts must give their root the csl_call_menu id, and the ids of their children
        // must match, for the cloned set to apply correctly to menuLayout later.
        portraitConstraintSet.clone(menuLayout);
        ConstraintLayout landscapeMenu = more2.findViewById(R.id.csl_call_menu);
        landscapeConstraintSet.clone(landscapeMenu);
        return more;
    }

    @Override
    public void onDetach() {
        // Adds nothing beyond the superclass; the fields set in onAttach remain assigned.
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        // The observers were registered with the activity as their lifecycle owner. Without
        // removal they would stay active for the activity's lifetime and keep notifying the
        // adapter of a destroyed view.
        if (callViewModel != null) {
            callViewModel.getKeyboardEnabled().removeObserver(keyboardEnabledObserver);
            callViewModel.getPipProgressing().removeObserver(pipProgressObserver);
            callViewModel.getPipEnabled().removeObserver(pipEnabledObserver);
            callViewModel.getFaceProgressing().removeObserver(faceProgressObserver);
            callViewModel.getFaceVisible().removeObserver(faceVisibleObserver);
            callViewModel.getRecordProgressing().removeObserver(recordProgressObserver);
            callViewModel.getRecordEnabled().removeObserver(recordEnabledObserver);
            callViewModel.getAudioOnlyEnabled().removeObserver(audioOnlyEnabledObserver);
            callViewModel.getAudioOnlyProgressing().removeObserver(audioOnlyProgressObserver);
            callViewModel.getAnnotationEnabled().removeObserver(annotationEnabledObserver);
            callViewModel.getAnnotationProgressing().removeObserver(annotationProgressObserver);
            callViewModel.getAnnotationVisible().removeObserver(annotationVisibleObserver);
            callViewModel.getFeccProgressing().removeObserver(feccProgressObserver);
            callViewModel.getFeccHidden().removeObserver(feccHiddenObserver);
            callViewModel.getSpecialEffectsVisible().removeObserver(specialEffectsObserver);
        }
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs on every dismissal path, including the explicit dismiss() calls in the click
        // handlers, so the view model's menu-open flag is always cleared.
        super.onDismiss(dialog);
        if (callViewModel != null) {
            callViewModel.setMoreMenuOpen(false);
        }
    }

    @Override
    public void onItemClick(int position) {
        // The menu closes before the listener check, so a tap with no listener still dismisses it.
        dismiss();
        if (null == callListener) {
            return;
        }
        // Example: with the share item shown, position 2 is SPECIAL_EFFECTS and sends action 62;
        // an out-of-range position falls through to the logging below.
        if (position >= 0 && position < menuItems.size()) {
            MoreItem item = menuItems.get(position);
            switch (item.getMoreType()) {
                case MORE_SPECIAL_EFFECTS:
                    callListener.onUserAction(62, null);
                    return;
                case MORE_KEYBOARD:
                    callListener.onUserAction(39, null);
                    return;
                case MORE_PIP:
                    callListener.onUserAction(53, null);
                    return;
                case MORE_FACE:
                    callListener.onUserAction(59, null);
                    return;
                case MORE_RECORD:
                    // Progressing is reset in both branches. While recording, action 5 is sent
                    // with key_disableRecord set to true; otherwise action 4 is sent with no
                    // arguments.
                    if (callViewModel.isRecording()) {
                        callViewModel.setRecordProgressing(false);
                        Bundle args = new Bundle();
                        args.putBoolean("key_disableRecord", true);
                        callListener.onUserAction(5, args);
                    } else {
                        callViewModel.setRecordProgressing(false);
                        callListener.onUserAction(4, null);
                    }
                    return;
                case MORE_AUDIO_ONLY:
                    Bundle args = new Bundle();
                    // The flag carries the negation of the current state, so it is the audio-only
                    // state being requested, not the current one.
                    args.putBoolean("key_call_audio_only_flag", !callViewModel.isAudioOnly());
                    callListener.onUserAction(25, args);
                    return;
                case MORE_ANNOTATION:
                    // The view-model flag is toggled before the listener is called, so the
                    // listener already sees the new value.
                    callViewModel.setAnnotationActive(!callViewModel.isAnnotationActive());
                    callListener.onUserAction(49, null);
                    return;
                case MORE_SETTING:
                    callListener.onUserAction(222, null);
                    return;
                case MORE_FECC:
                    // Same order as for annotation: toggle the flag first, then send action 227.
                    callViewModel.setFeccActive(!callViewModel.isFeccActive());
                    callListener.onUserAction(227, null);
                    return;
                case MORE_SHARE:
                    callListener.onUserAction(236, null);
                    return;
                // Every current MoreType constant has its own case, so this branch only applies to
                // constants added later.
                default:
                    return;
            }
        }
        // Reached only when the listener is set and the position is outside the list; it logs the
        // size and each item's toString for diagnosis.
        L.i("CallMoreDialog", "onItemClick--" + position + " menu size--" + menuItems.size());
        for (MoreItem item2 : menuItems) {
            L.i("CallMoreDialog", "MoreItem:" + item2.toString());

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Full width, content height and bottom gravity make the dialog sit as a strip along the
        // bottom of the screen; the window is adjusted here, after the dialog has been created.
        Window dialogWindow = getDialog().getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            dialogWindow.setAttributes(params);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Only the release is consumed, dismissing the menu with code 54. Returning false for
        // other actions leaves those events to the RecyclerView's own handling.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            dismiss();
            if (callListener != null) {
                callListener.onUserAction(54, null);
            }
            return true;
        }
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.rv_call_menu);
        titleView = view.findViewById(R.id.tv_menu_title);
        titleView.setText(R.string.str_call_more_title);
        menuLayout.setOnClickListener(this);
        // Must run before the observers are registered, because they notify the adapter that
        // refreshMenu creates.
        refreshMenu();

        // LiveData delivers its latest value to a new observer while the owner is active, so the
        // current button states are applied right away. The owner is the activity, not this view,
        // which is why onDestroyView removes the observers explicitly.
        if (callViewModel != null && callActivity != null) {
            /*
             * 通知按钮可用状态.
             */
            callViewModel.getKeyboardEnabled().observe(callActivity, keyboardEnabledObserver);
            callViewModel.getPipProgressing().observe(callActivity, pipProgressObserver);
            callViewModel.getPipEnabled().observe(callActivity, pipEnabledObserver);
            callViewModel.getFaceProgressing().observe(callActivity, faceProgressObserver);
            callViewModel.getFaceVisible().observe(callActivity, faceVisibleObserver);
            callViewModel.getRecordProgressing().observe(callActivity, recordProgressObserver);
            callViewModel.getRecordEnabled().observe(callActivity, recordEnabledObserver);
            callViewModel.getAudioOnlyEnabled().observe(callActivity, audioOnlyEnabledObserver);
            callViewModel.getAudioOnlyProgressing().observe(callActivity, audioOnlyProgressObserver);
            callViewModel.getAnnotationEnabled().observe(callActivity, annotationEnabledObserver);
            callViewModel.getAnnotationProgressing().observe(callActivity, annotationProgressObserver);
            callViewModel.getAnnotationVisible().observe(callActivity, annotationVisibleObserver);
            callViewModel.getFeccProgressing().observe(callActivity, feccProgressObserver);
            callViewModel.getFeccHidden().observe(callActivity, feccHiddenObserver);
            //特效
            callViewModel.getSpecialEffectsVisible().observe(callActivity, specialEffectsObserver);
        }
    }

    // 刷新界面
    public final void refreshMenu() {
        // Any orientation other than portrait, including an undefined one, uses the 6-column
        // manager and the landscape constraints.
        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            recyclerView.setLayoutManager(portraitLayoutManager);
            portraitConstraintSet.applyTo(menuLayout);
        } else {
            recyclerView.setLayoutManager(landscapeLayoutManager);
            landscapeConstraintSet.applyTo(menuLayout);
        }

        // A new adapter is built on each refresh and bound to this dialog as its click listener;
        // the touch listener is reattached each time as well.
        adapter = new MoreAdapter(context, menuItems);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        recyclerView.setOnTouchListener(this);
    }

    public final MoreItem findMoreItem(MoreType type) {
        // A linear scan that returns the first item of the type, or null when that type is not
        // currently shown.
        for (MoreItem item : menuItems) {
            if (item.getMoreType() == type) {
                return item;
            }
        }
        return null;
    }

    public boolean isMenuShowing() {
        // Returns false before the fragment is added or before its dialog exists, so callers never
        // touch a null dialog.
        if (!isAdded()) {
            return false;
        }
        if (getDialog() == null) {
            return false;
        }
        return getDialog().isShowing();
    }

    /**
     * Declaration order is display order because sortItems compares ordinals; reordering these
     * constants reorders the menu.
     */
    public enum MoreType {
        MORE_SHARE,
        MORE_RECORD,
        MORE_AUDIO_ONLY,
        MORE_SPECIAL_EFFECTS,
        MORE_PIP,
        MORE_KEYBOARD,
        MORE_FACE,
        MORE_ANNOTATION,
        MORE_FECC,
        MORE_SETTING
    }

    /**
     * Holds the display state of one menu entry. showRedTip has no setter here, so it stays false
     * unless something assigns the public field.
     */
    public class MoreItem {
        public MoreType moreType;
        public boolean progressing = false;
        public boolean enabled = true;
        public boolean showRedTip = false;

        public MoreItem(MoreType moreType) {
            this.moreType = moreType;
        }

        public MoreType getMoreType() {
            return moreType;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isProgressing() {
            return progressing;
        }

        public void setProgressing(boolean progressing) {
            this.progressing = progressing;
        }

        public boolean isShowRedTip() {
            return showRedTip;
        }

        @Override
        public String toString() {
            // Used by the diagnostic log in onItemClick.
            return "MoreItem{" +
                    "moreType=" + moreType +
                    ", progressing=" + progressing +
                    ", enabled=" + enabled +
                    ", showRedTip=" + showRedTip +
                    '}';
        }
    }
//-------------------观察者 开始  - ----------------------------------

    /**
     * 同步观察者状态.
     */
    public final void updatePipEnabled(Boolean enabled) {
        // LiveData may deliver null; null is treated as false, as in every observer below.
        enabled = enabled != null && enabled;
        setMoreItemEnabled(MoreType.MORE_PIP, enabled);
    }

    /**
     * 观察pip状态.
     * 改变menu列表中 pip的状态
     */
    public final void updatePipProgress(Boolean progress) {
        progress = progress != null && progress;
        setMoreItemProgressing(MoreType.MORE_PIP, progress);
    }

    public final void updateKeyboardEnabled(Boolean enabled) {
        enabled = enabled != null && enabled;
        setMoreItemEnabled(MoreType.MORE_KEYBOARD, enabled);
    }

    /**
     * 更新特效显示
     */
    public final void updateSpecialEffectsVisible(Boolean progress) {
        // True adds the special-effects item in its sorted place; false removes it.
        progress = progress != null && progress;
        setMoreItemVisible(MoreType.MORE_SPECIAL_EFFECTS, progress);
    }

    /**
     * 更新标注进度 进度
     */
    public final void updateAnnotationProgress(Boolean progress) {
        progress = progress != null && progress;
        setMoreItemProgressing(MoreType.MORE_ANNOTATION, progress);
    }

    /**
     * 更新标注显示
     */
    public final void updateAnnotationVisible(Boolean showRedTip) {
        // Despite the parameter name, this value adds or removes the annotation item rather than
        // setting its showRedTip field.
        showRedTip = showRedTip != null && showRedTip;
        setMoreItemVisible(MoreType.MORE_ANNOTATION, showRedTip);
    }

    public final void updateAnnotationEnabled(Boolean enabled) {
        enabled = enabled != null && enabled;
        setMoreItemEnabled(MoreType.MORE_ANNOTATION, enabled);
    }

    /**
     * 更新 隐藏FECC显示
     */
    public final void updateFeccVisible(Boolean progress) {
        // Inverted: a hidden value of true removes the FECC item, while false or null puts it
        // back.
        progress = progress != null && progress;
        //反状态
        setMoreItemVisible(MoreType.MORE_FECC, !progress);
    }

    /**
     * 更新 隐藏FECC状态
     */
    public final void updateFeccProgress(Boolean progressing) {
        progressing = progressing != null && progressing;
        setMoreItemProgressing(MoreType.MORE_FECC, progressing);
    }

    /**
     * 更新 录像状态
     */
    public final void updateRecordEnabled(Boolean progressing) {
        // Has an effect only while a RECORD item is in the list; otherwise setMoreItemEnabled
        // returns without change.
        progressing = progressing != null && progressing;
        setMoreItemEnabled(MoreType.MORE_RECORD, progressing);
    }

    public final void updateRecordProgress(Boolean progressing) {
        progressing = progressing != null && progressing;
        setMoreItemProgressing(MoreType.MORE_RECORD, progressing);
    }

    /**
     * 更新音频模式
     */
    public final void updateAudioOnlyProgress(Boolean progressing) {
        // Updates only the audio-only item's progressing flag, refreshing just that row.
        progressing = progressing != null && progressing;
        setMoreItemProgressing(MoreType.MORE_AUDIO_ONLY, progressing);
    }

    public final void updateAudioOnlyEnabled(Boolean progressing) {
        // The parameter is named progressing, but it controls whether the audio-only item is
        // enabled.
        progressing = progressing != null && progressing;
        setMoreItemEnabled(MoreType.MORE_AUDIO_ONLY, progressing);
    }

    /**
     * 更新检测到人脸状态
     */
    public final void updateFaceProgress(Boolean progressing) {
        // Has no visible effect until updateFaceVisible has added the FACE item.
        progressing = progressing != null && progressing;
        setMoreItemProgressing(MoreType.MORE_FACE, progressing);
    }

    public final void updateFaceVisible(Boolean progressing) {
        // Adding FACE after the initial seven items without share places it at index 4, right
        // after KEYBOARD, because of its ordinal.
        progressing = progressing != null && progressing;
        setMoreItemVisible(MoreType.MORE_FACE, progressing);
    }
//-------------------观察者 结束 - ----------------------------------

    /***
     * 改变menu列表中 更多项的状态
     * @param type 更多项类型
     * @param visible 显示/隐藏
     */
    public final synchronized void setMoreItemVisible(MoreType type, boolean visible) {
        // Adding a type that is already present and removing one that is absent are both no-ops,
        // so there are never duplicates; the adapter is still told that its data changed on every
        // call.
        MoreItem findItem = findMoreItem(type);
        if (visible) {
            if (null != findItem) {
                return;
            }
            // The new item starts enabled, not progressing and without a red tip; any state from
            // an earlier removed item of the same type is not carried over.
            MoreItem item = new MoreItem(type);
            menuItems.add(item);
            sortItems();
        } else {
            if (null != findItem) {
                menuItems.remove(findItem);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Updates for a type that is not in the list are ignored, and a row is refreshed only when the
     * value actually changes.
     */
    public final void setMoreItemEnabled(MoreType type, boolean enabled) {
        MoreItem findItem = findMoreItem(type);
        if (findItem == null) {
            return;
        }
        if (enabled != findItem.isEnabled()) {
            //刷新UI
            findItem.setEnabled(enabled);
            // The index is looked up after the change so that only this one row is rebound.
            int i = menuItems.indexOf(findItem);
            adapter.notifyItemChanged(i);
        }
    }

    /**
     * 改变menu列表中 更多项的进度状态
     *
     * @param type        更多项类型
     * @param progressing 状态
     */
    public final void setMoreItemProgressing(MoreType type, boolean progressing) {
        // Same pattern as setMoreItemEnabled, applied to the progressing flag.
        MoreItem findItem = findMoreItem(type);
        if (findItem == null) {
            return;
        }
        if (progressing != findItem.isProgressing()) {
            findItem.setProgressing(progressing);
            int i = menuItems.indexOf(findItem);
            adapter.notifyItemChanged(i);
        }
    }

    /**
     * 设置Activity向Fragment的信息传递
     *
     * @param callListener the callListener to set
     */
    public void setCallListener(CallEventListener callListener) {
        // Without a listener, taps only dismiss the menu and no action code is sent.
        this.callListener = callListener;
    }

    /**
     * 排序
     */
    public final void sortItems() {
        // Subtracting ordinals cannot overflow because both lie between 0 and 9; the list stays in
        // enum declaration order after every insertion.
        Collections.sort(menuItems,
                (item1, item2) -> item1.getMoreType().ordinal() - item2.getMoreType().ordinal());

    }
}
