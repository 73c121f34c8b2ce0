/*
 * Inflates the in-call settings page and connects its two controls to flags in the activity's
 * shared MeetingStateViewModel. The fragment changes no call state itself; whatever observes those
 * flags reacts to them.
 */
package call;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import net.dravator.xiaoyu.R;

import viewmodel.MeetingStateViewModel;

/** The in-call settings page (layout fragment_call_settings): back closes it, feedback opens the feedback page. */
public class CellFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_call_settings, container, false);
        // Scoped to the activity, so this page, the feedback page and the waiting room share one
        // state instance.
        MeetingStateViewModel state = new ViewModelProvider(requireActivity(),
                new ViewModelProvider.NewInstanceFactory()).get(MeetingStateViewModel.class);
        // The back arrow clears the annotation-open flag.
        view.findViewById(R.id.iv_back).setOnClickListener(v -> state.setAnnotationOpen(false));
        // Sets the flag that the feedback page is shown on; PublishFragment clears it again.
        view.findViewById(R.id.csl_feed_back).setOnClickListener(v -> state.setPublishShown(true));
        return view;
    }
}
