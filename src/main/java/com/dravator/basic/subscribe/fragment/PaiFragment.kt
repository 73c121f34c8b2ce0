/*
 * Shows short-video posts in a two-column refreshable grid and drives the flow for posting a new
 * one. The arguments set type, mediaId and keyword. Type 209 pages through one media account's
 * posts, and any other type pages through all posts filtered by keyword. The presenter answers
 * through the handle* callbacks. The entrance button chains login, phone and certification checks,
 * a permission request, a user-info fetch, a gallery or camera pick and a hand-off to the
 * short-video editor. EventBus events, registered from onCreate until onDestroy, patch items in
 * place, and a management mode lets selected posts be deleted.
 */
package com.dravator.basic.subscribe.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import bi.ClickGuard as ClickChecker
import util.ToastUtils2

import user.UserManager

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dravator.basic.core.base.BaseSmartRefreshFragment
import com.dravator.basic.dao.appConfig.AppThemeInstance
import com.dravator.basic.dao.logic.record.GetMyPaipaiListLogic
import com.dravator.basic.dao.logic.subscribe.ObtainAllPaiLogic
import com.dravator.basic.dao.model.events.AddIntegralEvent
import com.dravator.basic.dao.model.events.MediaChangeEvent
import com.dravator.basic.dao.model.events.PaiCollectEvent
import com.dravator.basic.dao.model.events.PaiDeleteEvent
import com.dravator.basic.dao.model.events.PaiPraiseStateEvent
import com.dravator.basic.dao.model.events.PaiRefreshEvent
import com.dravator.basic.dao.model.events.PublishSuccessEvent
import com.dravator.basic.dao.model.params.alrecord.GetMyPaipaiParams
import com.dravator.basic.dao.model.params.subscribe.CommonParams
import com.dravator.basic.dao.model.params.subscribe.ObtainAllPaiParams
import com.dravator.basic.dao.model.params.user.UserInfoParams
import com.dravator.basic.dao.model.response.ChannelBean
import com.dravator.basic.dao.model.response.news.NewsContentResult
import com.dravator.basic.dao.model.response.news.NewsItemBean
import com.dravator.basic.dao.model.response.subscribe.CanPaiPaiResponse
import com.dravator.basic.dao.model.response.subscribe.MediaIdCreateResponse
import com.dravator.basic.dao.model.response.user.UserInfoBean
import com.dravator.basic.dao.presenter.alrecord.PaiListPresenter
import com.dravator.basic.dao.wrapper.alrecord.PaiListWrapper
import com.dravator.basic.subscribe.R
import com.dravator.basic.subscribe.activity.MediaShortVideoListActivity
import com.dravator.basic.subscribe.activity.MyPaiListActivity
import com.dravator.luck.picture.lib.PictureSelector
import com.dravator.luck.picture.lib.config.PictureMimeType
import com.dravator.luck.picture.lib.tools.PictureFileUtils
import com.dravator.luck.picture.lib.tools.ScreenUtils

import pai.PaiListAdapter

import recycler.BaseRecyclerAdapter

import dialog.SelectMediaDialog

import floatplayer.FloatPlayerManager

import statistics.LeaderStatistics

import behavior.BehaviorReporter

import ok.AppModeChecker
import helper.ChannelHelper
import helper.ClickedNewsHolder

import org.greenrobot.eventbus.ThreadMode

import com.chad.library.adapter.base.listener.OnItemChildClickListener

import helper.NewsJumpHelper
import common.NewsListCache

import com.dravator.rmcb.work.widget.ConfirmDialog
import popup.MediaApplyPopup

import event.EventBusHelper
import org.greenrobot.eventbus.Subscribe

import decoration.SpaceItemDecoration

@Route(path = "/subscribe/PaiFragment")
class PaiFragment : BaseSmartRefreshFragment(), PaiListWrapper.View, BaseRecyclerAdapter.OnItemClickListener, OnItemChildClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration happens in onCreate, before initView and createAdapter have run, so several
        // handlers below check ::adapter.isInitialized before reading items.
        EventBusHelper.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBusHelper.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Left empty: the presenter is built in initData and kept in the private field below, so a
     * presenter passed in here is ignored.
     */
    override fun setPresenter(presenter: PaiListWrapper.Presenter) {

    }

    /**
     * Assigned in initData; the list requests, the entrance click, the popup and the delete paths
     * all call it, so they work only after initData has run.
     */
    private lateinit var presenter: PaiListWrapper.Presenter

    /**
     * initView always assigns this, falling back to 210 when no value is given; 209 switches
     * requestPaiList and mediaChange to the single-account list.
     */
    var type: Int = 0
    /**
     * Request parameters for the type 209 list; kept as a field so mediaChange can change mediaId
     * and later pages reuse the same object.
     */
    lateinit var params: GetMyPaipaiParams
    lateinit var adapter: PaiListAdapter
    var channelId: String? = null
    var channelAlias: String? = null
    var mediaId: String? = null
    var keyword: String? = null

    /**
     * Stored from the last list response and forwarded as "pages" when an item is opened.
     */
    var total = 0
    /**
     * True while the list is in selection mode; the scroll listener then stops toggling the
     * entrance button.
     */
    var managementMode = false
    lateinit var entranceView: ImageView

    /**
     * Bound to the "channel" key; when null, channel enter and leave reporting is skipped.
     */
    @Autowired(name = "channel")
    @JvmField
    var mChannel: ChannelBean? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_pai_list
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        return SpaceItemDecoration(SizeUtils.dp2px(2f))
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        return GridLayoutManager(mContext, 2)
    }

    override fun loadMore() {
        super.loadMore()
        requestPaiList()
    }

    @SuppressLint("RestrictedApi")
    override fun initData() {
        super.initData()
        entranceView = mRootView.findViewById(R.id.iv_pai_entrance)
        // The entrance is shown only on the unfiltered list (no keyword) and only when the theme
        // enables it.
        if (TextUtils.isEmpty(keyword) && AppThemeInstance.getInstance().isShowPaiEntrance()) {
            entranceView.visibility = View.VISIBLE
        }
        if (AppThemeInstance.getInstance().isBlueTheme()) {
            entranceView.setImageResource(R.mipmap.ic_pai_entrance_blue)
        } else {
            entranceView.setImageResource(R.mipmap.ic_pai_entrance_red)
        }
        // Each failed check redirects instead: no login goes to login, and no bound phone goes to
        // phone binding. A missing media id while certification is required goes to certification.
        // Only when all checks pass is the permission request sent, and handleCanPaipai receives
        // the answer.
        entranceView.setOnClickListener {
            if (ClickChecker.isFastClick())
                return@setOnClickListener
            if (UserManager.getInstance().isLogin()) {
                if (UserManager.getInstance().isPhoneBound()) {
                    if (AppModeChecker.needCertification() && TextUtils.isEmpty(UserManager.getInstance().getMediaId())) {
                        NewsJumpHelper.navigate("/mc/activity/RegisterCertificationActivity", null)
                    } else {
                        presenter.requestCanPaiPai(CommonParams())
                    }
                } else {
                    ARouter.getInstance().build("/me/bindPhone").navigation()
                }
            } else {
                NewsJumpHelper.toLogin(mContext)
            }
        }
        // While the list moves the button is hidden, and it comes back once scrolling goes idle;
        // the keyword, theme and management conditions still apply, so an entrance that should be
        // hidden stays hidden.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (TextUtils.isEmpty(keyword) && AppThemeInstance.getInstance().isShowPaiEntrance() && !managementMode) {
                    if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                        entranceView.visibility = View.GONE
                    } else {
                        entranceView.visibility = View.VISIBLE
                    }
                }
            }
        })
        // The presenter must exist before onRefresh below, because requestPaiList calls it.
        presenter = PaiListPresenter(context, this)
        presenter.start()
        // Created here, before the first request, because requestPaiList reads it for type 209.
        params = GetMyPaipaiParams()
        // Status type 2 is shown over the list until the first response arrives; tapping the
        // status view shows it again and reloads.
        updateEmptyState(View.VISIBLE, 2, "")
        onRefresh()
        statusView.setOnClickListener {
            updateEmptyState(View.VISIBLE, 2, "")
            onRefresh()
        }
        // For a channel whose contentType is 1, only pull-to-refresh is turned off here.
        if (mChannel != null && mChannel!!.contentType == 1) {
            refreshLayout.setEnableRefresh(false)
        }
    }

    /**
     * Without a nested "bundle" argument, the list uses the signed-in user's media id, and type
     * comes from a top-level "type" argument (210 if absent). With a bundle, all five values come
     * from it. Both branches run before super.initView(), so the fields are set when the base
     * class continues.
     */
    override fun initView() {
        if (arguments == null || arguments!!.getBundle("bundle") == null) {
            mediaId = UserManager.getInstance().getMediaId()
            type = arguments?.getInt("type", 210) ?: 210
        } else {
            val bundle = arguments!!.getBundle("bundle")
            mediaId = bundle!!.getString("mediaId")
            type = bundle.getInt("type", 210)
            channelId = bundle.getString("channelId")
            channelAlias = bundle.getString("channel_alias")
            keyword = bundle.getString("keyword")
        }
        super.initView()
    }

    override fun createAdapter(): RecyclerView.Adapter<*> {
        // Only 209 and 210 reach the adapter unchanged; any other type, for example 205, becomes
        // 111.
        var recyclerAdapter: Int = if (type == 209 || type == 210) {
            type
        } else {
            111
        }
        adapter = PaiListAdapter(context)
        adapter.setType(recyclerAdapter)
        adapter.setItemClickListener(this)
        adapter.setOnItemChildClickListener(this)
        return adapter
    }

    override fun onLazyLoadResume() {
        super.onLazyLoadResume()
        // Both resume paths report entering and restamp enterTime, so a later pause measures from
        // the latest resume.
        reportEnterChannel()
    }

    override fun onResumeLoaded() {
        super.onResumeLoaded()
        reportEnterChannel()
    }

    override fun onPauseLoaded() {
        super.onPauseLoaded()
        reportLeaveChannel()
    }

    override fun onRefresh() {
        super.onRefresh()
        requestPaiList()
    }

    private fun reportLeaveChannel() {
        val mChannel = mChannel
        if (null != mChannel) {
            // Sends the enterTime stamped by reportEnterChannel, converted to a string.
            BehaviorReporter.getInstance().reportLeave(40003, 1003, mChannel.id, enterTime.toString())
            LeaderStatistics.getInstance().recordChannel(false, mChannel.name)
        }
    }

    private fun reportEnterChannel() {
        val mChannel: ChannelBean? = this.mChannel
        if (null != mChannel) {
            enterTime = System.currentTimeMillis()
            BehaviorReporter.getInstance().reportEnter(40003, 0, mChannel.id)
            LeaderStatistics.getInstance().recordChannel(true, mChannel.name)
        }
        // Called even when there is no channel.
        ChannelHelper.onEnterChannel()
    }

    /**
     * pageNum == 1 tells updateData that the response is the first page. The empty view uses
     * status type 9 for the plain list and 7 for a keyword search. No more data is flagged once
     * the adapter holds at least total items: with 20 shown and a total of 20, load more stops;
     * with 20 shown and a total of 35, it stays enabled.
     */
    override fun handlePaiList(contentResult: NewsContentResult) {
        total = contentResult.total
        adapter.updateData(pageNum == 1, contentResult.list)
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        updateEmptyState(if (adapter.itemCount > 0) View.GONE else View.VISIBLE, if (TextUtils.isEmpty(keyword)) 9 else 7, "")
        refreshLayout.setNoMoreData(adapter.getItems().size >= contentResult.total)
    }


    /**
     * Opens the player on the clicked item. The whole current list is shared through
     * NewsListCache, and the bundle carries page_num, the total as "pages", the type and the
     * position, so the player starts from the same list state. A floating player is closed before
     * the activity starts.
     */
    override fun itemClick(position: Int, item: Any?, view: View) {
        if (ClickChecker.isFastClick())
            return
        // Items are cast to NewsItemBean; any other item type throws ClassCastException here.
        val data = item as NewsItemBean
        ClickedNewsHolder.getInstance().setNews(data)
        val bundle = Bundle()
        bundle.putString("channelId", channelId)
        bundle.putString("channel_alias", channelAlias)
        bundle.putString("mediaId", mediaId)
        NewsListCache.newsList = adapter.getItems()
        bundle.putInt("page_num", pageNum)
        bundle.putInt("pages", total)
        bundle.putInt("type", type)
        bundle.putInt("mPosition", position)
        if (FloatPlayerManager.isFloating()) FloatPlayerManager.close()
        MediaShortVideoListActivity.startAction(mActivity, bundle)
        //增加积分事件
        EventBusHelper.getDefault().post(AddIntegralEvent(data.id, data.contentType, 0, data.tally))
        LeaderStatistics.getInstance().contentClick(data.id, data.title, channelId, channelAlias, data.url)//用户行为统计-内容点击
    }

    override fun handleError(flag: Boolean, className: String?, code: Int, message: String?) {
        // Errors are matched by the logic class name. Failures of either list request show status
        // type 3 (the empty view only if nothing is listed) and end the refresh and load-more
        // animations. Any other failure only shows its message as a toast.
        if (TextUtils.equals(GetMyPaipaiListLogic::class.java.name, className) || TextUtils.equals(ObtainAllPaiLogic::class.java.name, className)) {
            updateEmptyState(if (adapter.itemCount > 0) View.GONE else View.VISIBLE, 3, "")
            refreshLayout.finishRefresh()
            refreshLayout.finishLoadMore()
        } else
            ToastUtils2.show(message)
    }

    override fun handleUserInfo(userInfoBean: UserInfoBean) {
        // A step in the posting flow: the stored user info is replaced with the fresh copy before
        // the media picker opens.
        UserManager.getInstance().setUserInfo(userInfoBean)
        proceedAfterUserInfo()
    }

    fun proceedAfterUserInfo() {
        showPickMediaDialog()
    }

    override fun handleRegisterMediaId(mediaIdBean: MediaIdCreateResponse) {
        // After a media id is created, the user info is fetched again, which leads to the picker
        // through handleUserInfo.
        fetchUserInfoDetail()
    }

    fun showPickMediaDialog() {
        val pickMedia = SelectMediaDialog.newInstance()
        // Choice 0 opens the video gallery and choice 1 the camera; the dialog is dismissed for
        // any choice.
        pickMedia.setOnSelectListener {
            if (it == 0) {
                openGallery2()
            } else if (it == 1) {
                openCamera2()
            }
            pickMedia.dismiss()
        }
        pickMedia.show(childFragmentManager)
    }

    var popupWindow: MediaApplyPopup? = null
    /**
     * Status 200 continues the posting flow; any other status shows the application popup. The
     * popup is built once, at three quarters of the screen width, and then reused, and show is
     * skipped while it is already visible.
     */
    override fun handleCanPaipai(response: CanPaiPaiResponse) {
        if (response.status == 200) {
            fetchUserInfoDetail()
        } else {
            if (popupWindow == null) {
                popupWindow = MediaApplyPopup(activity, ScreenUtils.getScreenWidth(requireActivity()) * 3 / 4, LinearLayout.LayoutParams.WRAP_CONTENT)
                popupWindow!!.setGravity(Gravity.CENTER)
                popupWindow!!.setOutsideDismiss(false)
                popupWindow!!.setOnConfirmListener(View.OnClickListener { view -> onPopupConfirm(view) })
            }
            if (!popupWindow!!.isShowing())
                popupWindow!!.show()
        }
    }

    /**
     * The confirm listener reads a Boolean tag from the clicked view. True requests a media id,
     * whose result arrives in handleRegisterMediaId. The popup is dismissed either way.
     */
    fun onPopupConfirm(view: View) {
        val status = view.tag as Boolean
        if (status)
            presenter.requestMediaId(CommonParams())
        popupWindow!!.dismiss()
    }

    /**
     * Uses userId and us from the stored account; the answer arrives in handleUserInfo.
     */
    fun fetchUserInfoDetail() {
        val accountBean = UserManager.getInstance().getUserInfo()
        val params = UserInfoParams()
        params.userId = accountBean.userId
        params.us = accountBean.us
        presenter.getUserInfoDetail(params)
    }

    /**
     * Single-select gallery of MP4 videos only, with no in-gallery camera; results return with
     * request code 188.
     */
    private fun openGallery2() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofVideo())
                .selectionMode(1)
                .imageSpanCount(4)
                .isCamera(false)
                .isZoomAnim(true)
                .compress(true)
                .previewVideo(true)
                .maxSelectNum(1)
                .queryMimeTypeConditions(PictureMimeType.ofMP4())
                .forResult(188)
    }

    /**
     * Records a video of 1 to 60 seconds; results return with request code 909.
     */
    fun openCamera2() {
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofVideo())
                .enableCrop(true)
                .videoMaxSecond(60)
                .videoMinSecond(1)// 最小多少秒
                .compress(true)
                .forResult(909)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // Both request codes share one handler. The first selected item is used, a content URI
            // path is resolved to a file path, and the editor route receives the path, the
            // duration and fixed type and source values. Non-OK results and other request codes
            // are ignored.
            when (requestCode) {
                188,
                909 -> {
                    // 视频选择\拍照结果回调
                    val selectList = PictureSelector.obtainMultipleResult(data)
                    if (selectList.isNotEmpty()) {
                        val mLocalMedia = selectList[0]
                        val path: String = mLocalMedia.path
                        val bundle = Bundle()
                        bundle.putString("FILE_PATH", if (PictureMimeType.isContent(path)) PictureFileUtils.getPath(mContext, Uri.parse(path)) else path)
                        bundle.putLong("FILE_DURATION", mLocalMedia.duration)
                        bundle.putInt("FILE_TYPE", 2)
                        bundle.putInt("FILE_SOURCE", 1)
                        ARouter.getInstance().build("/subscribe/shortVideoActivity").withBundle("bundle", bundle).navigation(mContext)
                    }
                    return
                }
            }
        }
    }

    /**
     * The status view and the refresh layout take turns: passing View.VISIBLE hides the list, and
     * any other value shows it. watchStatus sets the status view's error type.
     */
    fun updateEmptyState(visible: Int, watchStatus: Int, message: String?) {
        statusView.setErrorType(watchStatus)
        emptyView.visibility = visible
        refreshLayout.visibility = if (visible == View.VISIBLE) View.GONE else View.VISIBLE
    }

    /**
     * Sends the current pageNum, so the overridden onRefresh and loadMore reach this only after
     * their base handling. Type 209 reuses the params field with the account's mediaId, while
     * other types build fresh parameters carrying the keyword.
     */
    fun requestPaiList() {
        if (type == 209) {
            params.pageNum = pageNum
            params.mediaId = mediaId
            presenter.requestMyPaiList(params)
        } else {
            val params = ObtainAllPaiParams()
            params.keyword = keyword
            params.pageNum = pageNum
            presenter.requestAllPaiList(params)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun mediaChange(event: MediaChangeEvent?) {
        // Only the single-account list (209) follows a media account switch, reloading with the
        // new mediaId.
        if (209 == type) {
            mediaId = event!!.mediaId
            params.mediaId = mediaId
            onRefresh()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun notifyItem(event: PublishSuccessEvent) {
        if (!::adapter.isInitialized || adapter.getItems() == null || adapter.getItems().isEmpty()) {
            return
        }
        for (i in 0 until adapter.getItems().size) {
            val item = adapter.getItems()[i] as NewsItemBean
            if (TextUtils.equals(event.mediaId, item.id)) {
                item.mediaBean.setState(3)
                adapter.notifyItemChanged(i)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshFragment(event: PaiRefreshEvent?) {
        onRefresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handlePaiPraise(event: PaiPraiseStateEvent?) {
        if (!::adapter.isInitialized || adapter.getItems() == null || adapter.getItems().isEmpty()) {
            return
        }
        for (i in 0 until adapter.getItems().size) {
            val item = adapter.getItems()[i] as NewsItemBean
            if (item.mediaBean != null && TextUtils.equals(event!!.id, item.mediaBean!!.id)) {
                item.mediaBean!!.setIsPraise(event.isPraise)
                item.mediaBean!!.setPraiseCount(event.praiseCount)
                adapter.notifyItemChanged(i)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handlePaiCollect(event: PaiCollectEvent?) {
        if (!::adapter.isInitialized || adapter.getItems() == null || adapter.getItems().isEmpty()) {
            return
        }
        for (i in 0 until adapter.getItems().size) {
            val item = adapter.getItems()[i] as NewsItemBean
            if (item.mediaBean != null && TextUtils.equals(event!!.id, item.mediaBean.id)) {
                item.mediaBean.setIsCollect(event.state)
                adapter.notifyItemChanged(i)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handlePaiDelete(event: PaiDeleteEvent?) {
        // When the event carries a list, the whole list and pageNum are replaced from it.
        // Otherwise every item with a matching id is removed and its media id is dropped from the
        // selection.
        if (event!!.list != null) {
            pageNum = event.pageNo
            adapter.updateData(true, event.list)
        } else {
            //删除列表中指定数据
            var i = 0
            // The index advances only when nothing is removed, because a removal shifts the next
            // item into slot i. With ids [a, x, x, b] and x deleted, both x entries go and i ends
            // at 2.
            while (i < adapter.getItems().size) {
                val item = adapter.getItems()[i] as NewsItemBean
                if (TextUtils.equals(item.id, event.id)) {
                    adapter.removeItem(i)
                    if (null != item.mediaBean) {
                        adapter.getSelectedIds().remove(item.mediaBean.id)
                    }
                } else i++
            }
        }
        updateEmptyState(if (adapter.itemCount > 0) View.GONE else View.VISIBLE, if (TextUtils.isEmpty(keyword)) 9 else 7, "")
    }

    fun deleteOrManagementPaiPai(flag: Boolean) {
        // Switching either way clears the selection and redraws every row with payload 1111 so the
        // select marks refresh. Entering management hides the entrance; leaving shows it again
        // under the same keyword and theme conditions as initData.
        managementMode = flag
        adapter.setManageMode(managementMode)
        adapter.getSelectedIds().clear()
        baseAdapter.notifyItemRangeChanged(0, baseAdapter.itemCount, 1111)
        if (managementMode) {
            entranceView.visibility = View.GONE
        } else if (TextUtils.isEmpty(keyword) && AppThemeInstance.getInstance().isShowPaiEntrance()) {
            entranceView.visibility = View.VISIBLE
        }
    }

    fun deletePaiPai() {
        if (!::adapter.isInitialized) {
            return
        }
        // Joins the selected media ids as "a,b,". On confirm, the trailing comma is dropped so the
        // presenter gets "a,b". With nothing selected, only a toast appears; the result of the
        // deletion arrives in handleDelMyPaiPai.
        val sb = StringBuilder()
        for (it in adapter.getSelectedIds()) {
            sb.append(it + ",")
        }
        if (TextUtils.isEmpty(sb.toString())) {
            ToastUtils.showShort("请选择要删除的拍拍")
        } else {
            ConfirmDialog(mContext, "删除拍拍后将不可恢复，确认删除？", "再想想", "确定", object : ConfirmDialog.OnDialogClickListener {
                override fun onCancel() {

                }

                override fun onConfirm() {
                    presenter.deleteMyPaiPai(sb.deleteCharAt(sb.length - 1).toString())
                }
            }).show()
        }
    }

    override fun handleDelMyPaiPai() {
        // Removes every entry whose mediaBean id was selected, sets the pruned list back on the
        // adapter and clears the selection. When the host is MyPaiListActivity, that activity is
        // told to update its management state.
        val list = adapter.getSelectedIds()
        val list2 = adapter.getItems()
        val iterator = list2.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            val mediaBean = item.mediaBean
            if (mediaBean != null) {
                if (list.contains(mediaBean.id)) {
                    iterator.remove()
                }
            }
        }
        adapter.setList(list2)
        adapter.getSelectedIds().clear()
        updateEmptyState(if (adapter.itemCount > 0) View.GONE else View.VISIBLE, if (TextUtils.isEmpty(keyword)) 9 else 7, "")
        val activity = mActivity
        if (activity is MyPaiListActivity) {
            activity.managementStatus()
        }
    }

    /**
     * The parameter adapter shadows the field, so the selection is read through this.adapter.
     * Select toggles the item's mediaBean id and redraws only that row with payload 1111. Edit
     * opens a dialog titled by the review state, showing unknown states like state 1, with the
     * audit remark as its content.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Returns without action when the position has no item.
        val data = adapter.getItem(position) as NewsItemBean? ?: return
        if (view.id == R.id.iv_pai_select) {
            val mediaBean = data.mediaBean ?: return
            val selectedPai = this.adapter.getSelectedIds()
            val id = mediaBean.id
            if (selectedPai.contains(id)) {
                selectedPai.remove(id)
            } else {
                selectedPai.add(id)
            }
            adapter.notifyItemChanged(position, 1111)
        } else if (view.id == R.id.iv_pai_edit) {
            val builder = PromptDialogFragment.DialogBuilder()
            builder.setTitle(when (data.mediaBean.state) {
                //2 未审核 3 审核通过 5 审核未通过
                3 -> getString(R.string.string_state_reviewed)
                1 -> getString(R.string.string_state_under_line)
                5 -> getString(R.string.string_state_not_pass)
                2 -> getString(R.string.string_state_un_reviewed)
                else -> {
                    getString(R.string.string_state_under_line)
                }
            })
            builder.setContent(data.mediaBean.auditMind)
            PromptDialogFragment.newInstance(builder).show(childFragmentManager)
        }
    }

    override fun onBackPressed(): Boolean {
        return false
    }
}
