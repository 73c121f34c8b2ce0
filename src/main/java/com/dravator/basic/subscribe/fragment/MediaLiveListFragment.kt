/*
 * Shows a paged two-column grid of live items, fed by a presenter through the
 * MediaNewsListWrapper.View callbacks. initData reads the route arguments and injected fields,
 * then builds the views. loadData, pull-to-refresh, load-more and retry all lead to requestList,
 * which picks a keyword search, a plain live list or a media content list. Pages that load arrive
 * in handleLiveList or handleMediaNewsList, which pass the data to the adapter and advance
 * pageNum. Failures arrive in handleError, keyed by the logic class name, and pageNum acts as the
 * shared page cursor that onRefresh resets to 1.
 */
package com.dravator.basic.subscribe.fragment

import user.UserManager
import android.text.TextUtils
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.dravator.basic.common.widget.CustomDialog
import com.dravator.basic.core.base.BaseLRecyclerViewFragment
import com.dravator.basic.dao.logic.subscribe.GetMediaNewsListByTypeLogic
import com.dravator.basic.dao.logic.subscribe.RequestPushUrlLogic
import com.dravator.basic.dao.logic.subscribe.SearchLiveTypeLogic
import com.dravator.basic.dao.model.params.subscribe.GetContentListByTypeParams
import com.dravator.basic.dao.model.params.subscribe.RequestPushUrlParams
import com.dravator.basic.dao.model.params.subscribe.SearchLiveTypeParams
import com.dravator.basic.dao.model.response.news.NewsContentResult
import com.dravator.basic.dao.model.response.news.NewsItemBean
import com.dravator.basic.dao.model.response.subscribe.GetPushUrlResult
import com.dravator.basic.dao.presenter.subscribe.MediaNewsListPresenter
import com.dravator.basic.dao.wrapper.subscribe.MediaNewsListWrapper
import com.dravator.basic.subscribe.R
import helper.DecorationHelper
import helper.NewsJumpHelper
import recycler.BaseRecyclerAdapter
import listadapter.MediaLiveAdapter
import util.ToastUtils2

@Route(path = "/subscribe/MediaLiveNewsListFragment")
class MediaLiveListFragment : BaseLRecyclerViewFragment(), MediaNewsListWrapper.View {


    /**
     * Created lazily by loadData or requestList when null, or supplied through setPresenter.
     * onDestroy clears it, so a later request builds a fresh one.
     */
    private var presenter: MediaNewsListWrapper.Presenter? = null

    /**
     * Filled by the ARouter inject call in initData, like keyword below.
     */
    @Autowired
    @JvmField
    var extraValue: String? = null

    /**
     * When non-empty, requestList runs a keyword search instead of the media or plain live list.
     */
    @Autowired
    @JvmField
    var keyword: String? = null

    private var mediaId: String? = null
    private var contentType: String? = null
    /**
     * Read from the arguments in initData. A value of 1 makes cast-state 3 or 4 items open the
     * confirm dialog instead of the detail page, and the value is sent with media content
     * requests.
     */
    private var isOwner = 0
    /**
     * Holds the last confirm dialog built in itemClick, so cancel and a failed push url request
     * can dismiss it.
     */
    private var dialog: CustomDialog? = null
    /**
     * Assigned in initData before initViews; the handlers below touch it, so they must not run
     * before initData or the lateinit access throws.
     */
    private lateinit var nestedScrollView: NestedScrollView

    override fun handleError(flag: Boolean, method: String, errorCode: Int, message: String) {
        // Errors are matched by the failing logic's class name: the two list requests share one
        // path, the push url request takes another, and any other name is ignored.
        if (TextUtils.equals(method, GetMediaNewsListByTypeLogic::class.java.name) || TextUtils.equals(method, SearchLiveTypeLogic::class.java.name)) {
            // Ends the refresh or load-more spinner even on failure; with items already shown the
            // list stays up, otherwise the empty view is shown and tapping it retries.
            recyclerView.refreshComplete(pageSize)
            if (adapter.items.size == 0) {
                nestedScrollView.visibility = View.VISIBLE
                emptyLayout.setErrorType(9)
                recyclerView.visibility = View.GONE
            } else {
                recyclerView.visibility = View.VISIBLE
                nestedScrollView.visibility = View.GONE
            }
        } else if (TextUtils.equals(method, RequestPushUrlLogic::class.java.name)) {
            // The dialog may already be closed, so it is dismissed only while visible, before the
            // message is toasted.
            if (dialog != null && dialog!!.isVisible) {
                dialog!!.dismiss()
            }
            ToastUtils2.show(message)
        }
    }

    override fun handleMediaNewsList(mediaNewsListResult: NewsContentResult) {
        nestedScrollView.visibility = View.GONE
        recyclerView.refreshComplete(pageSize)
        // The no-more check uses pageNum before it is incremented: with pages = 3, page 1 gives 1
        // >= 3, false, and pageNum becomes 2; page 3 gives 3 >= 3, true, so load-more stops.
        recyclerView.setNoMore(pageNum >= mediaNewsListResult.pages)
        val newsItemBeanList = mediaNewsListResult.list
        // The first argument is true only when this reply is for page 1, which is how the adapter
        // tells a refresh from a later page.
        adapter.setData(pageNum == 1, newsItemBeanList)
        pageNum++
        if (adapter.itemCount == 0) {
            nestedScrollView.visibility = View.VISIBLE
            emptyLayout.setErrorType(9)
            recyclerView.visibility = View.GONE
        } else {
            recyclerView.visibility = View.VISIBLE
            nestedScrollView.visibility = View.GONE
        }
    }

    override fun handleLiveList(mediaNewsListResult: NewsContentResult) {
        // Unlike the media handler, this sets the empty layout to type 4 first; type 9 replaces it
        // below only when the adapter ends up empty.
        emptyLayout.setErrorType(4)
        recyclerView.refreshComplete(pageSize)
        recyclerView.setNoMore(pageNum >= mediaNewsListResult.pages)
        adapter.setData(pageNum == 1, mediaNewsListResult.list)
        pageNum++
        if (adapter.itemCount == 0) {
            nestedScrollView.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
            emptyLayout.setErrorType(9)
        } else {
            nestedScrollView.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
        }
    }

    override fun handlePushUrl(requestPushUrlParams: RequestPushUrlParams, KTServerUrlResult: GetPushUrlResult) {

    }

    override fun setPresenter(presenter: MediaNewsListWrapper.Presenter) {
        this.presenter = presenter
    }

    /**
     * Called from initData after mediaId and nestedScrollView are set; the adapter's owner flag
     * and the retry click listener both depend on that order.
     */
    fun initViews() {
        val manager = GridLayoutManager(mContext, 2)
        recyclerView.setLayoutManager(manager)
        // createAdapter reuses an existing adapter, so this keeps the same instance if one was
        // built earlier and attaches this fragment as its click listener.
        adapter = createAdapter().apply {
            setOnItemClickListener(this@MediaLiveListFragment)
        }
        // The recycler view shows this wrapper adapter, while the items stay in the plain adapter
        // inside it.
        wrapperAdapter = LRecyclerViewAdapter(adapter)
        itemDecoration = DecorationHelper.createGridDecoration(mContext)
        recyclerView.addItemDecoration(itemDecoration)
        recyclerView.setAdapter(wrapperAdapter)
        recyclerView.setRefreshProgressStyle(23)
        recyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow)
        recyclerView.setLoadingMoreProgressStyle(23)
        recyclerView.setOnLoadMoreListener { onLoadMore() }
        recyclerView.setOnRefreshListener { onPullRefresh() }
        // Tapping the empty view retries from page 1.
        nestedScrollView.setOnClickListener(this::onRetryClick)
    }

    override fun createAdapter(): BaseRecyclerAdapter<*> {
        // The adapter is built once. Its owner flag needs mediaId, which initData reads before
        // initViews calls this again.
        if (null == adapter) {
            adapter = MediaLiveAdapter(mContext)
        }
        (adapter as MediaLiveAdapter).setOwner(UserManager.getInstance().isLogin() && TextUtils.equals(mediaId, UserManager.getInstance().getMediaId()))
        return adapter
    }

    /**
     * Load-more requests the current pageNum, which the success handlers have already advanced
     * past the last page loaded.
     */
    override fun onLoadMore() {
        requestData()
    }

    fun onPullRefresh() {
        onRefresh()
    }

    override fun onRefresh() {
        // Resets the cursor so the reply is handled as page 1.
        pageNum = 1
        requestList()
    }

    override fun requestData() {
        requestList()
    }

    override fun itemClick(position: Int, item: Any?, view: View) {
        item as NewsItemBean
        val castState: Int
        val mediaId: String?

        try {
            // Any exception while reading the media bean, such as a missing one, makes the click
            // do nothing.
            castState = item.mediaBean.castState
            mediaId = item.mediaBean.id
        } catch (e: Exception) {
            return
        }
        // Owners confirm before a push url is requested for lives in cast state 3 or 4
        if ((castState == 3 || castState == 4) && isOwner == 1) {
            // Confirm passes the media id captured above to onConfirmClick; cancel only closes the
            // dialog.
            dialog = CustomDialog.Builder(context)
                    .setContentView(R.layout.dialog_live_close)
                    .setText(R.id.tv_title, resources.getString(R.string.live_dialog_suspend_title))
                    .setText(R.id.tv_content, resources.getString(R.string.live_dialog_suspend_content))
                    .setOnClickListener(R.id.tv_cancel, this::onCancelClick)
                    .setOnClickListener(R.id.tv_confirm) { v: View -> onConfirmClick(mediaId, v) }.create()
            dialog!!.showDialog(childFragmentManager)
        } else {
            NewsJumpHelper.openNewsDetail(mContext, item)
        }
    }

    fun onConfirmClick(id: String?, v: View) {
        val params = RequestPushUrlParams()
        params.id = id
        // The outcome comes back through handlePushUrl on success or handleError on failure.
        presenter!!.requestPushUrl(params)
    }

    fun onCancelClick(v: View) {
        dialog!!.dismiss()
    }

    override fun initData() {
        // Fills keyword and extraValue from the route before any request reads them.
        ARouter.getInstance().inject(this)
        nestedScrollView = rootView.findViewById(R.id.nestedscrollview)
        // These keys match the ones newInstance writes; arguments must be present, or the !!
        // throws.
        mediaId = arguments!!.getString("MediaNewsListFragment_id")
        contentType = arguments!!.getString("MediaNewsListFragment_contentType")
        isOwner = arguments!!.getInt("MediaNewsListFragment_isOwner", 0)
        // Runs last because it needs nestedScrollView and mediaId set above.
        initViews()
    }

    override fun getContentView(): Int {
        return R.layout.fragment_not_matche_list
    }

    override fun loadData() {
        // Same lazy creation as in requestList, which repeats the check for callers that reach it
        // directly.
        if (presenter == null) {
            presenter = MediaNewsListPresenter(mContext, this)
        }
        requestList()
    }

    /**
     * Chooses the request. A non-empty keyword searches lives with that keyword. With no keyword
     * and no mediaId, lives are listed unfiltered. Otherwise the content of contentType for that
     * media is fetched along with the current user id.
     */
    fun requestList() {
        if (presenter == null) {
            presenter = MediaNewsListPresenter(mContext, this)
        }
        if (!TextUtils.isEmpty(keyword)) {
            val searchLiveTypeParams = SearchLiveTypeParams()
            searchLiveTypeParams.keyword = keyword
            searchLiveTypeParams.pageNum = pageNum
            searchLiveTypeParams.pageSize = pageSize
            presenter!!.requestLiveList(searchLiveTypeParams)
            (adapter as MediaLiveAdapter).setKeyword(keyword)
        } else {
            if (TextUtils.isEmpty(mediaId)) {
                val searchLiveTypeParams = SearchLiveTypeParams()
                searchLiveTypeParams.pageNum = pageNum
                searchLiveTypeParams.pageSize = pageSize
                presenter!!.requestLiveList(searchLiveTypeParams)
            } else {
                val params = GetContentListByTypeParams()
                params.mediaId = mediaId
                params.isOwner = isOwner
                params.contentTypes = contentType
                params.pageNum = pageNum
                params.userId = UserManager.getInstance().getUserId()
                presenter!!.requestMediaNewsList(params)
            }
        }
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the presenter and clears the field so nothing keeps using the destroyed one.
        if (presenter != null) {
            presenter!!.destroy()
            presenter = null
        }
    }

    fun onRetryClick(view: View) {
        // Switches the empty layout to type 2 while the refresh from page 1 runs.
        emptyLayout.setErrorType(2)
        onRefresh()
    }

    companion object {
        @JvmStatic
        fun newInstance(isOwner: Int, mediaId: String?, contentType: String?, adapterType: Int): MediaLiveListFragment {
            // Builds the fragment through the same route path as the annotation, writing the
            // argument keys that initData reads back.
            return ARouter.getInstance().build("/subscribe/MediaLiveNewsListFragment")
                    .withString("MediaNewsListFragment_id", mediaId)
                    .withString("MediaNewsListFragment_contentType", contentType)
                    .withInt("MediaNewsListFragment_isOwner", isOwner)
                    .withInt("MediaNewsListFragment_adapterType", adapterType)
                    .navigation() as MediaLiveListFragment
        }
    }
}
