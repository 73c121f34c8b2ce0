package common

import com.dravator.basic.dao.model.response.news.NewsItemBean

/** The list that a list page hands to the short-video pager that it opens: taken once, so no later pager finds it. */
object NewsListCache {
    var newsList: MutableList<NewsItemBean>? = null
        get() = field.also { field = null }
}
