package net.dravator.uisdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import net.dravator.uisdk.XyCallActivity;
import net.dravator.uisdk.vote.VoteEntity;
import net.dravator.xiaoyu.R;

import viewmodel.VoteViewModel;

/**
 * The vote, quiz or publish page over the call (layout layout_answer_item): it opens the page that the call
 * screen submits to its VoteViewModel and stays busy until the vote ends.
 */
public class ConfAnswerView extends RelativeLayout {
    private final WebView webView;
    private final TextView title;
    private VoteViewModel voteViewModel;

    public ConfAnswerView(Context context) {
        this(context, null);
    }

    public ConfAnswerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConfAnswerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_answer_item, this, true);
        webView = findViewById(R.id.web_answer);
        title = findViewById(R.id.tv_center);
        findViewById(R.id.image_close).setOnClickListener(v -> dismiss(false, false));
        findViewById(R.id.tv_close).setOnClickListener(v -> dismiss(false, false));
        setVisibility(GONE);
    }

    public void setMeetingActivity(XyCallActivity activity) {
        voteViewModel = new ViewModelProvider(activity, new ViewModelProvider.NewInstanceFactory())
                .get(VoteViewModel.class);
        voteViewModel.getVoteEntityState().observe(activity, this::show);
    }

    private void show(VoteEntity entity) {
        if (entity == null || entity.getWebViewUrl() == null) {
            return;
        }
        title.setText(entity.getTitle());
        webView.loadUrl(entity.getWebViewUrl());
        setVisibility(VISIBLE);
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    public void pause() {
        webView.onPause();
    }

    /** Hides the page; finished ends it, reopen shows the still open page again. */
    public void dismiss(boolean finished, boolean reopen) {
        if (finished && voteViewModel != null) {
            voteViewModel.submitEntity(null);
        }
        setVisibility(reopen && !finished ? VISIBLE : GONE);
    }

    /** Closes the page of a vote that ended. */
    public void reset() {
        webView.loadUrl("about:blank");
        setVisibility(GONE);
    }
}
