/*
 * Video list card, style 4. It uses the NewsVideoHolder binding without a title over the cover,
 * plus a blurred copy of the item's cover image set into iv_news_pic.
 */
package com.dravator.basic.core.holder;

import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.NewsItemBean;

import adapters.NewsCardAdapter;

public class NewsHorVideoStyle4Holder extends NewsVideoHolder {
    public NewsHorVideoStyle4Holder(NewsCardAdapter adapter) {
        super(adapter);
    }

    @Override
    public boolean isShowVideoCoverTitle() {
        return false;
    }

    @Override
    public void bindData(XYBaseViewHolder holder, NewsItemBean bean, int position) {
        super.bindData(holder, bean, position);
        holder.setImgBlur(R.id.iv_news_pic, bean.getMCoverImg_s());
    }

}
