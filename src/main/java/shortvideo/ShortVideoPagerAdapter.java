/*
 * Inflates one page per video and, on bind, points the page's player at the item's content with
 * its title, tags it with the feed tag and its position, and fills the comment count. The list is
 * kept by reference, so changes the caller makes to it show once the adapter is notified.
 */
package shortvideo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import net.dravator.eedsrm.R;
import net.dravator.eedsrm.bean.MkArticleBean;

import java.util.List;

/** The short-video feed's pages, each set up to play its video under the feed's play tag. */
public class ShortVideoPagerAdapter extends RecyclerView.Adapter<ShortVideoHolder> {
    private final Context context;
    private final List<MkArticleBean.DataBean.ListBean> videos;

    public ShortVideoPagerAdapter(Context context, List<MkArticleBean.DataBean.ListBean> videos) {
        this.context = context;
        this.videos = videos;
    }

    @Override
    public ShortVideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShortVideoHolder(LayoutInflater.from(context).inflate(R.layout.mk_item_short_video, parent, false));
    }

    @Override
    public void onBindViewHolder(ShortVideoHolder holder, int position) {
        MkArticleBean.DataBean.ListBean video = videos.get(position);
        holder.getVideoPlayer().setUp(video.getContent(), true, video.getCnTitle());
        // Every page shares this tag and differs only by its play position, so the pair marks
        // which feed item a player belongs to.
        holder.getVideoPlayer().setPlayTag("MkRecyclerItemNormalHolder");
        holder.getVideoPlayer().setPlayPosition(position);
        // String.valueOf is needed because setText with a bare int would be read as a string
        // resource id.
        holder.getCommentCountText().setText(String.valueOf(video.getCommentTotal()));
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }
}
