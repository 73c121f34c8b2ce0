package adapters;

import android.content.Context;

import com.dravator.basic.core.R;

/** The leader card's picture style: large portraits with the names under them. */
public class LeaderPictureAdapter extends LeaderCardAdapter {
    public LeaderPictureAdapter(Context context) {
        super(R.layout.news_item_leader_picture);
    }
}
