package adapters;

import android.content.Context;

import com.dravator.basic.core.R;

/** The leader card's text style: the leaders' names. */
public class LeaderTextCardAdapter extends LeaderCardAdapter {
    public LeaderTextCardAdapter(Context context) {
        super(R.layout.news_item_leader_text);
    }
}
