/*
 * Shows the feedback page with a count of the chosen screenshots, and opens the image chooser when
 * the count row is tapped. The images list belongs to the fragment, not to its view, so setImages
 * can run before the view exists. The count is written whenever both the list and the view are
 * present. The back and commit buttons both clear the shared publish-shown flag.
 */
package callui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import net.dravator.uisdk.share.imageselector.MultipleImageChooserForShareImgActivity;
import net.dravator.xiaoyu.R;

import java.util.ArrayList;

import viewmodel.MeetingStateViewModel;

/**
 * The in-call feedback page (layout fragment_feed_back): a type, comments and up to four screenshots, picked with
 * the image chooser (request code 18), which returns them to the call screen and so to setImages.
 */
public class PublishFragment extends Fragment {
    /**
     * Replaced as a whole by setImages; the elements are kept as given.
     */
    private final ArrayList<Object> images = new ArrayList<>();
    /**
     * Null until onCreateView runs.
     */
    private TextView imageCount;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feed_back, container, false);
        imageCount = view.findViewById(R.id.tv_screen_shot_count);
        MeetingStateViewModel state = new ViewModelProvider(requireActivity(),
                new ViewModelProvider.NewInstanceFactory()).get(MeetingStateViewModel.class);
        view.findViewById(R.id.iv_back).setOnClickListener(v -> state.setPublishShown(false));
        // Commit clears the same flag that back clears.
        view.findViewById(R.id.btn_feedback_commit).setOnClickListener(v -> state.setPublishShown(false));
        view.findViewById(R.id.ll_screen_shot_count).setOnClickListener(v -> {
            Intent intent = new Intent(requireContext(), MultipleImageChooserForShareImgActivity.class);
            intent.putExtra("requestCode", 18);
            // A plain startActivity, so no result comes back through onActivityResult here.
            startActivity(intent);
        });
        // Shows images that setImages delivered before the view was created.
        showCount();
        return view;
    }

    public void setImages(ArrayList images) {
        // Each call replaces the whole selection; null leaves it empty.
        this.images.clear();
        if (images != null) {
            this.images.addAll(images);
        }
        showCount();
    }

    private void showCount() {
        if (imageCount != null) {
            // With two images the label reads "2/4".
            imageCount.setText(images.size() + "/4");
        }
    }
}
