package common

import com.dravator.basic.dao.model.response.news.NewsItemBean

/** The list that a list page hands to the short-video pager that it opens. */
object NewsListCache {
    var newsList: MutableList<NewsItemBean>? = null
}
