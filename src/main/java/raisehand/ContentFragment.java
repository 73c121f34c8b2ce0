/*
 * Builds the special-effects panel shown over a call. The close icon hands its click to the
 * listener given to setOnCloseListener. That listener is read at tap time, so it may be set before
 * or after the view exists. The flip switch sends each change to NemoSDK's setLocalVideoFlip.
 */
package raisehand;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ainemo.sdk.otf.NemoSDK;

import net.dravator.xiaoyu.R;

/** The special-effects panel over the call (layout fragment_special_effects): mirror the own video, close. */
public class ContentFragment extends Fragment {
    private View.OnClickListener closeListener;

    public void setOnCloseListener(View.OnClickListener listener) {
        closeListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_special_effects, container, false);
        view.findViewById(R.id.iv_close).setOnClickListener(v -> {
            if (closeListener != null) {
                closeListener.onClick(v);
            }
        });
        Switch flip = view.findViewById(R.id.sw_video_flipping);
        // The switch is checked before the change listener is attached, so this starting state
        // sends nothing to the SDK. Only a later toggle calls setLocalVideoFlip.
        flip.setChecked(true);
        flip.setOnCheckedChangeListener((b, checked) -> NemoSDK.getInstance().setLocalVideoFlip(checked));
        return view;
    }
}
