/*
 * Connects the statistics panel through view binding: the close button hides it and then runs the
 * caller's callback. show() makes it visible again, and updateInfo writes the call number and its
 * formatted duration.
 */
package callui;

import android.view.View;

import com.ainemo.module.call.data.NewStatisticsInfo;

import net.dravator.xiaoyu.databinding.ViewStatisticsInfoBinding;

import util.TimeFormatter;

/** The call statistics panel (view_statistics_info): shown on request, closed by its button. */
public class StatisticsController {
    private final ViewStatisticsInfoBinding binding;

    public StatisticsController(View view, Runnable onClose) {
        binding = ViewStatisticsInfoBinding.bind(view);
        // The panel is hidden before onClose runs, so the callback already sees it as GONE.
        binding.tvStatisticsClose.setOnClickListener(v -> {
            binding.getRoot().setVisibility(View.GONE);
            onClose.run();
        });
    }

    public void show() {
        binding.getRoot().setVisibility(View.VISIBLE);
    }

    public void updateInfo(NewStatisticsInfo info) {
        // Two spaces separate the call number from the duration that TimeFormatter formats.
        binding.tvStatistics.setText(info.callNumber + "  " + TimeFormatter.formatDuration(info.callDuration));
    }
}
