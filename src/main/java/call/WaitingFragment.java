/*
 * Shows the waiting room with its reason text and the call number from the shared
 * MeetingStateViewModel, and lets the user toggle the mic and camera or hang up. Both mute flags
 * live in this fragment: they start from the arguments and are flipped on each tap. Each new value
 * is then sent to the NemoSDK singleton.
 */
package call;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.ainemo.sdk.otf.NemoSDK;

import net.dravator.xiaoyu.R;

import viewmodel.MeetingStateViewModel;

/**
 * The waiting room (layout fragment_waiting_room), shown while the host keeps this device waiting. Arguments:
 * "reason", "muteVideo", "muteAudio"; the number is the call's (MeetingStateViewModel). Its mic and camera buttons
 * act on the call; leave hangs up.
 */
public class WaitingFragment extends Fragment {
    /**
     * Mirrors the camera button's selected state; it is seeded from the arguments and then flipped
     * by taps.
     */
    private boolean muteVideo;
    private boolean muteAudio;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_waiting_room, container, false);
        // requireArguments throws IllegalStateException if the fragment was created without
        // arguments.
        Bundle args = requireArguments();
        // An absent key counts as muted: without "muteVideo" the camera button starts selected.
        muteVideo = args.getBoolean("muteVideo", true);
        muteAudio = args.getBoolean("muteAudio", true);
        ((TextView) view.findViewById(R.id.tv_waiting_reason)).setText(args.getString("reason"));
        ((TextView) view.findViewById(R.id.tv_call_number)).setText(new ViewModelProvider(requireActivity(),
                new ViewModelProvider.NewInstanceFactory()).get(MeetingStateViewModel.class).getCallNumber());
        ImageButton mic = view.findViewById(R.id.ib_waiting_room_mic);
        ImageButton video = view.findViewById(R.id.ib_waiting_room_video);
        // The selected state shows the mute flag, so the buttons match the arguments before any
        // tap.
        mic.setSelected(muteAudio);
        video.setSelected(muteVideo);
        mic.setOnClickListener(v -> {
            // The flag flips first, so the button and the SDK call both get the new value. From
            // true, one tap sends false.
            muteAudio = !muteAudio;
            v.setSelected(muteAudio);
            NemoSDK.getInstance().enableMic(muteAudio, true);
        });
        video.setOnClickListener(v -> {
            muteVideo = !muteVideo;
            v.setSelected(muteVideo);
            // The toggled camera flag goes straight to setVideoMute.
            NemoSDK.getInstance().setVideoMute(muteVideo);
        });
        // Hangs up directly through the SDK; this fragment does not remove itself.
        view.findViewById(R.id.drop_call).setOnClickListener(v -> NemoSDK.getInstance().hangup());
        return view;
    }
}
