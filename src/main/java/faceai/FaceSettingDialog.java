/*
 * Edits the two face switches against the FaceViewModel scoped to the host activity, so the values
 * outlive this dialog. The switches start from the model. Cancel drops any changes. Sure writes
 * both values back, reports both keys whether they changed or not, and then dismisses.
 */
package faceai;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import net.dravator.xiaoyu.R;

/**
 * Face recognition settings (layout dialog_face_setting): show this device's electronic nameplate
 * ("localNameplate") and recognise faces in the far videos ("remoteFace"). Sure keeps them in the call screen's
 * FaceViewModel and hands each to the callback.
 */
public class FaceSettingDialog extends DialogFragment {
    public interface Callback {
        void onSettingChanged(String key, boolean enabled);
    }

    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_face_setting, container, false);
        // Activity scope: every time the dialog opens, it gets the one model the activity holds,
        // not a fresh one.
        FaceViewModel faceViewModel = new ViewModelProvider(requireActivity(),
                new ViewModelProvider.NewInstanceFactory()).get(FaceViewModel.class);
        Switch local = view.findViewById(R.id.switch_broadcast_local);
        Switch remote = view.findViewById(R.id.switch_show_remote);
        local.setChecked(faceViewModel.isLocalFaceEnabled());
        remote.setChecked(faceViewModel.isRemoteFaceEnabled());
        view.findViewById(R.id.tv_cacel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tv_sure).setOnClickListener(v -> {
            faceViewModel.setLocalFaceEnabled(local.isChecked());
            faceViewModel.setRemoteFaceEnabled(remote.isChecked());
            // Without a callback the model is still updated.
            if (callback != null) {
                callback.onSettingChanged("localNameplate", local.isChecked());
                callback.onSettingChanged("remoteFace", remote.isChecked());
            }
            // Dismissing last lets the callbacks run while the dialog is still showing.
            dismiss();
        });
        return view;
    }
}
