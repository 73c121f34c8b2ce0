/*
 * Wraps one inflated feed page; the player is looked up once in the constructor, while each button
 * getter searches the item view again on every call, so each call costs a view lookup.
 */
package shortvideo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import net.dravator.eedsrm.R;

/** One page of the short-video feed: the player and its back, share, like and comment buttons. */
public class ShortVideoHolder extends RecyclerView.ViewHolder {
    private final StandardGSYVideoPlayer videoPlayer;

    public ShortVideoHolder(View itemView) {
        super(itemView);
        // Cached because the pager adapter reaches the player several times in every bind.
        videoPlayer = itemView.findViewById(R.id.mk_short_player);
    }

    public StandardGSYVideoPlayer getVideoPlayer() {
        return videoPlayer;
    }

    public View getBackButton() {
        return itemView.findViewById(R.id.mk_short_back);
    }

    public View getShareButton() {
        return itemView.findViewById(R.id.mk_short_share);
    }

    public ImageView getLikeButton() {
        return itemView.findViewById(R.id.mk_short_like);
    }

    public View getCommentButton() {
        return itemView.findViewById(R.id.mk_short_comment);
    }

    public TextView getCommentCountText() {
        return itemView.findViewById(R.id.mk_short_comment_count);
    }
}
