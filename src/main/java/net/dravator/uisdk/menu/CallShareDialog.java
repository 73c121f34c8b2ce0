/*
 * Shows a bottom-anchored dialog with a grid of share actions (screen, photo, whiteboard) and
 * reports the chosen action to a CallEventListener as numeric action codes. When the host is an
 * XyCallActivity, it takes the CallViewModel scoped to that activity. Once its view exists, it
 * watches five LiveData flags and maps each one to an item's enabled, visible or progressing
 * state. Portrait and landscape each have a grid manager (4 or 6 columns) and a ConstraintSet
 * cloned from its own layout, and updateLayout swaps them in. The shareItems list is shared by the
 * adapter and all state updates, and is kept in enum order.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import viewmodel.CallViewModel;

import event.CallEventListener;

import net.dravator.uisdk.XyCallActivity;
import net.dravator.xiaoyu.R;

import adapters.ShareMenuAdapter;

/**
 * Three paths close the menu without a choice, and each one sends action 54: a tap on the root
 * layout, a touch release on the grid, and a cancel. dismiss() does not trigger onCancel, so each
 * of these paths reports 54 once.
 */
public class CallShareDialog extends DialogFragment implements ShareMenuAdapter.ShareMenuItemListener, View.OnClickListener, View.OnTouchListener {

    public Context context;
    public XyCallActivity activity;

    public CallViewModel viewModel;

    public ConstraintLayout rootLayout;
    public RecyclerView recyclerView;
    public TextView titleView;

    public List<ShareItem> shareItems;
    public ShareMenuAdapter adapter;

    public GridLayoutManager landscapeLayoutManager;
    public GridLayoutManager portraitLayoutManager;

    public ConstraintSet landscapeConstraintSet;
    public ConstraintSet portraitConstraintSet;

    public Configuration configuration;

    public CallEventListener listener;

    /**
     * These observers are kept as fields so that onDestroyView can remove the same instances; a
     * new lambda there would match nothing.
     */
    private final Observer<Boolean> screenShareObserver = aBoolean -> onScreenShareChanged(aBoolean);
    private final Observer<Boolean> photoShareObserver = aBoolean -> onPhotoShareChanged(aBoolean);
    private final Observer<Boolean> photoVisibleObserver = aBoolean -> onPhotoShareAvailableChanged(aBoolean);
    private final Observer<Boolean> whiteboardObserver = aBoolean -> onWhiteboardChanged(aBoolean);
    private final Observer<Boolean> whiteboardProgressObserver = aBoolean -> onWhiteboardProgressChanged(aBoolean);

    /**
     * Both onAttach overloads do the same setup. If both run, the second get() returns the
     * ViewModel already held in the activity's store.
     */
    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        this.context = activity;
        if (getActivity() instanceof XyCallActivity) {
            this.activity = (XyCallActivity) getActivity();
            // Scoped to the activity, so this dialog shares its flags with anything else that uses
            // the same owner.
            viewModel = new ViewModelProvider(this.activity, new ViewModelProvider.AndroidViewModelFactory(this.activity.getApplication())).get(CallViewModel.class);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        if (getActivity() instanceof XyCallActivity) {
            this.activity = (XyCallActivity) getActivity();
            viewModel = new ViewModelProvider(this.activity, new ViewModelProvider.AndroidViewModelFactory(this.activity.getApplication())).get(CallViewModel.class);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Every item starts enabled; setItemVisible may later remove or re-add the photo item.
        shareItems = new ArrayList<>(4);
        shareItems.add(new ShareItem(ShareType.SHARE_SCREEN));
        shareItems.add(new ShareItem(ShareType.SHARE_PHOTO));
        shareItems.add(new ShareItem(ShareType.SHARE_WHITE_BOARD));
        sortShareItems();
        portraitLayoutManager = new GridLayoutManager(context, 4, RecyclerView.VERTICAL, false);
        landscapeLayoutManager = new GridLayoutManager(context, 6, RecyclerView.VERTICAL, false);
        // Captured here so that the first updateLayout in onViewCreated picks the right
        // orientation.
        configuration = getResources().getConfiguration();
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The landscape layout is inflated only to clone its constraints and is never shown. Its
        // constraints are applied to the portrait views, so both layouts must use the same child
        // view ids.
        View root = inflater.inflate(R.layout.dialog_call_menu, container);

        View landRoot = inflater.inflate(R.layout.dialog_call_menu_land, null);
        rootLayout = root.findViewById(R.id.csl_call_menu);
        portraitConstraintSet = new ConstraintSet();
        portraitConstraintSet.clone(rootLayout);

        landscapeConstraintSet = new ConstraintSet();
        landscapeConstraintSet.clone((ConstraintLayout) landRoot.findViewById(R.id.csl_call_menu));

        return root;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        // viewModel is null when the host was not an XyCallActivity, and then no observers were
        // added.
        if (viewModel != null) {
            viewModel.getScreenShareEnabled().removeObserver(screenShareObserver);
            viewModel.getPhotoShareEnabled().removeObserver(photoShareObserver);
            viewModel.getPhotoShareVisible().removeObserver(photoVisibleObserver);
            viewModel.getWhiteboardEnabled().removeObserver(whiteboardObserver);
            viewModel.getWhiteboardProgressing().removeObserver(whiteboardProgressObserver);
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = view.findViewById(R.id.rv_call_menu);
        titleView = view.findViewById(R.id.tv_menu_title);
        titleView.setText(R.string.str_call_share_title);
        // Only this view is registered for clicks, so onClick checks its id.
        rootLayout.setOnClickListener(this);
        // This must run before the observers are added, because LiveData may call them at once and
        // they use the adapter that updateLayout creates.
        updateLayout();

        if (viewModel != null && activity != null) {
            // The observers use the host activity's lifecycle and are removed in onDestroyView.
            viewModel.getScreenShareEnabled().observe(activity, screenShareObserver);
            viewModel.getPhotoShareEnabled().observe(activity, photoShareObserver);
            viewModel.getPhotoShareVisible().observe(activity, photoVisibleObserver);

            viewModel.getWhiteboardEnabled().observe(activity, whiteboardObserver);
            viewModel.getWhiteboardProgressing().observe(activity, whiteboardProgressObserver);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams p = window.getAttributes();
            // The dialog window spans the screen width, is as tall as its content, and sits at the
            // bottom.
            p.width = ViewGroup.LayoutParams.MATCH_PARENT;
            p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            p.gravity = Gravity.BOTTOM;
            window.setAttributes(p);
        }
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (listener != null) {
            listener.onUserAction(54, null);
        }

    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (viewModel != null) {
            // This runs on every close, item taps included, so the menu-open flag is always
            // cleared.
            viewModel.setShareMenuOpen(false);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.csl_call_menu) {
            dismiss();
            if (listener != null)
                listener.onUserAction(54, null);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.v("CallShareDialog", "newConfig: " + newConfig.orientation);

        // Stored so that updateLayout reads the new orientation.
        configuration = newConfig;
        updateLayout();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only a release dismisses; it consumes the event, while other actions return false and
        // pass through.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            dismiss();
            if (listener != null)
                listener.onUserAction(54, null);
            return true;
        }
        return false;
    }

    public final void onScreenShareChanged(Boolean aBoolean) {
        // A null LiveData value counts as false, and the same holds in the handlers below.
        boolean screenEnable = aBoolean != null && aBoolean;
        setItemEnabled(ShareType.SHARE_SCREEN, screenEnable);
    }

    public final void onPhotoShareChanged(Boolean aBoolean) {
        boolean photoEnable = aBoolean != null && aBoolean;
        setItemEnabled(ShareType.SHARE_PHOTO, photoEnable);
    }

    public final void onPhotoShareAvailableChanged(Boolean aBoolean) {
        boolean photoVisible = aBoolean != null && aBoolean;
        setItemVisible(ShareType.SHARE_PHOTO, photoVisible);
    }

    public final void onWhiteboardChanged(Boolean aBoolean) {
        boolean whiteboardEnable = aBoolean != null && aBoolean;
        setItemEnabled(ShareType.SHARE_WHITE_BOARD, whiteboardEnable);
    }

    public final void onWhiteboardProgressChanged(Boolean aBoolean) {
        ShareItem item = findItem(ShareType.SHARE_WHITE_BOARD);
        if (item != null) {
            boolean progress = aBoolean != null && aBoolean;
            // The spinner shows only while the whiteboard is loading and not yet loaded. viewModel
            // is non-null here because the observer is only added when it exists.
            progress = progress && !viewModel.isWhiteboardLoaded();
            item.setProgressing(progress);
            adapter.notifyItemChanged(shareItems.indexOf(item));
        }
    }

    public final void updateLayout() {
        // Any orientation other than portrait, including undefined, uses the 6-column landscape
        // grid.
        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            recyclerView.setLayoutManager(portraitLayoutManager);
            portraitConstraintSet.applyTo(rootLayout);
        } else {
            recyclerView.setLayoutManager(landscapeLayoutManager);
            landscapeConstraintSet.applyTo(rootLayout);
        }
        // A new adapter is built over the same shareItems list, so item states survive rotation.
        adapter = new ShareMenuAdapter(context, shareItems);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        recyclerView.setOnTouchListener(this);
    }

    /**
     * A linear scan that returns the first match, or null, for example for SHARE_PHOTO while it is
     * hidden.
     */
    public final ShareItem findItem(ShareType type) {
        for (ShareItem it : shareItems) {
            if (it.getType() == type) {
                return it;
            }
        }
        return null;
    }

    /**
     * Photo sends action 27 with an image flag, and screen sends 41 with no bundle. The whiteboard
     * type is handled in onItemClick instead.
     */
    public final void handleShareAction(ShareType shareType) {
        if (shareType == ShareType.SHARE_PHOTO) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("key_call_share_image_flag", true);
            listener.onUserAction(27, bundle);
        } else if (shareType == ShareType.SHARE_SCREEN) {
            listener.onUserAction(41, null);
        }
    }

    public final void onStopWhiteboardClick(View v) {
        // Bound to the confirm button of the exit-whiteboard dialog and sends action 32.
        listener.onUserAction(32, null);
    }

    /**
     * A no-op given to that dialog's cancel button.
     */
    public static void ignoreClick(View v) {

    }

    public final void sortShareItems() {
        Collections.sort(shareItems, (o1, o2) -> compareShareItems(o1, o2));
    }

    /**
     * Subtracts ordinals. For example, SHARE_PHOTO (1) against SHARE_SCREEN (0) gives 1, so photo
     * sorts after screen.
     */
    public static int compareShareItems(ShareItem item1, ShareItem item2) {
        return item1.getType().ordinal() - item2.getType().ordinal();
    }

    public void setListener(CallEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(int position) {
        // The menu closes first, so it closes even when there is no listener or the position is
        // invalid; no 54 is sent on this path.
        dismiss();
        if (listener == null) return;
        // A position outside the current list is logged together with every item and then ignored.
        if (position < 0 || position >= shareItems.size()) {
            L.i("CallShareDialog", "onItemClick--" + position + " menu size--" + shareItems.size());
            for (ShareItem it : shareItems) {
                L.i("CallShareDialog", "MoreItem:" + it.toString());
            }
            return;
        }

        ShareType type = shareItems.get(position).getType();
        switch (type) {
            case SHARE_SCREEN:
                handleShareAction(ShareType.SHARE_SCREEN);
                break;
            case SHARE_PHOTO:
                handleShareAction(ShareType.SHARE_PHOTO);
                break;
            case SHARE_WHITE_BOARD:
                // Counts as closed when the view model or activity is missing, so the tap then
                // falls through to the open path.
                boolean isOpen = viewModel != null && activity != null && viewModel.isWhiteboardOpen();
                if (isOpen) {
                    // An open whiteboard needs confirmation in a dialog that cannot be cancelled.
                    // Confirming leads to onStopWhiteboardClick.
                    new dialog.ExitWhiteboardDialog(activity).builder().setTitle(activity.getString(R.string.button_text_whiteboard_stop))
                            .setContent(activity.getString(R.string.exit_white_board_content))
                            .setConfirm(activity.getString(R.string.sure), this::onStopWhiteboardClick)
                            .setCancel(activity.getString(R.string.cancel), CallShareDialog::ignoreClick)
                            .setCancelable(false).show();
                } else {
                    if (viewModel != null) {
                        // The view model is marked as opening before action 31 is sent with the
                        // whiteboard flag.
                        viewModel.setWhiteboardOpening(true);
                    }
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("key_call_whiteboard_flag", true);
                    listener.onUserAction(31, bundle);
                }
                break;
        }
    }

    public final void setItemEnabled(ShareType shareType, boolean enable) {
        ShareItem item = findItem(shareType);
        // Does nothing when the item is absent or the value is unchanged, so there is no redundant
        // refresh.
        if (item != null && enable != item.isEnabled()) {
            item.setEnabled(enable);
            adapter.notifyItemChanged(shareItems.indexOf(item));
        }
    }

    /**
     * Showing adds the item only if it is missing, then re-sorts; for example, [screen,
     * whiteboard] becomes [screen, photo, whiteboard]. If the item is already present, it returns
     * without a refresh. Hiding removes the item if present, and the full refresh runs either way.
     */
    public final synchronized void setItemVisible(ShareType shareType, boolean visible) {
        ShareItem item = findItem(shareType);
        if (visible) {
            if (item == null) {
                item = new ShareItem(shareType);
                shareItems.add(item);
                sortShareItems();
            } else {
                return;
            }
        } else {
            if (item != null) {
                shareItems.remove(item);
            }
        }
        adapter.notifyDataSetChanged();
    }


    public enum ShareType {
        SHARE_SCREEN, SHARE_PHOTO, SHARE_WHITE_BOARD;

        public static ShareType[] allTypes() {
            // Builds a new array on each call, in declaration order.
            return new ShareType[]{SHARE_SCREEN, SHARE_PHOTO, SHARE_WHITE_BOARD};
        }
    }

    /**
     * Holds the mutable per-item state that the adapter renders. It is a non-static inner class,
     * so each instance keeps a reference to its dialog.
     */
    public class ShareItem {
        public ShareType type;
        public boolean enabled;
        public boolean progressing;

        public ShareItem(ShareType type) {
            // A re-added photo item starts enabled whatever the last photo-enabled value was.
            this.enabled = true;
            this.progressing = false;
            this.type = type;
        }

        public ShareType getType() {
            return type;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public boolean isProgressing() {
            return progressing;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void setProgressing(boolean progressing) {
            this.progressing = progressing;
        }

        @NonNull
        @Override
        public String toString() {
            return "ShareItem{" +
                    "shareType=" + type +
                    ", enabled=" + enabled +
                    ", progressing=" + progressing +
                    '}';
        }
    }

    /**
     * Returns false when the fragment is not added or has no dialog; otherwise it reports whether
     * the dialog is showing.
     */
    public boolean isDialogShowing() {
        if (!isAdded()) {
            return false;
        }
        if (getDialog() == null) {
            return false;
        }
        return getDialog().isShowing();
    }
}
