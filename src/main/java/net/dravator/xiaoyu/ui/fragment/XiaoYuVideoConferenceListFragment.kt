/*
 * Shows the user's video conferences in a sectioned, swipeable list and lets the user cancel or
 * delete a conference, open its details, or join its call through NemoSDK. A lazy resume or a
 * pull-to-refresh calls requestAllData and rebuilds the whole list in showConferenceLists, while
 * load-more calls getMeetingList and appends each page. Joining stores the tapped bean in
 * pendingConference, calls joinMeeting, then callWithPassword with an empty password. Call
 * failures go through CallFailRunnable: a wrong password opens passwordDialog, whose completed
 * input retries the call, and an unauthorized code logs in first and then retries through
 * LoginCallback2.
 */
package net.dravator.xiaoyu.ui.fragment

import account.AccountInfo
import bi.ClickGuard
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.ainemo.sdk.otf.ConnectNemoCallback
import com.ainemo.sdk.otf.LoginResponseData
import com.ainemo.sdk.otf.MakeCallResponse
import com.ainemo.sdk.otf.NemoCallConfig
import com.ainemo.sdk.otf.NemoSDK
import com.ainemo.sdk.otf.NemoSDKErrorCode
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.mcxtzhang.swipemenulib.SwipeMenuLayout
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.dravator.basic.core.base.ActivityResultHelper
import com.dravator.basic.core.base.BaseRecyclerViewFragment
import com.dravator.basic.dao.model.response.gyqmp.GyQmpBaseResponse
import com.dravator.basic.dao.model.response.xiaoyu.XiaoYuConferenceBean
import com.dravator.basic.dao.model.response.xiaoyu.XiaoYuConferenceListAllResponse
import com.dravator.xinhuasdk.databinding.FragmentBaseRecyclerViewBinding
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDivider
import intents.IntentHelper
import net.dravator.politics.vm.RtcViewModel
import net.dravator.uisdk.XyCallActivity
import net.dravator.xiaoyu.R
import net.dravator.xiaoyu.net.ApiResult as Result
import net.dravator.xiaoyu.ui.adapter.XiaoYuVideoConferenceListAdapter
import net.dravator.xiaoyu.ui.widgets.ConfirmDialog
import net.dravator.xiaoyu.ui.widgets.PasswordEditText
import helper.NewsJumpHelper
import util.StringUtils
import density.DensityUtils
import emptyload.EmptyLoadX
import refresh.PullRefreshLayout
import util.ToastUtils2

/**
 * Registers the fragment under this ARouter path so it can be built by path lookup.
 */
@Route(path = "/xiaoyu/XiaoYuVideoConferenceListFragment")
class XiaoYuVideoConferenceListFragment :
    BaseRecyclerViewFragment<FragmentBaseRecyclerViewBinding>(),
    OnItemChildClickListener {

    /**
     * Supplies the LiveData for the full list, paging, joining, cancelling and deleting.
     */
    private val viewModel: RtcViewModel by viewModels()
    /**
     * Conference last chosen for joining; callWithPassword reads it, and the in-call check
     * compares its meeting number with the tapped row. It is only assigned in onItemChildClick and
     * is never cleared in this class.
     */
    private var pendingConference: XiaoYuConferenceBean? = null

    /**
     * Built in initWidget; CallFailRunnable shows it on a wrong-password failure, so initWidget
     * must run before any call can fail.
     */
    private lateinit var passwordDialog: AlertDialog

    override fun onLazyLoadResume() {
        super.onLazyLoadResume()
        // Shows the loading state before every lazy resume fetch, and showConferenceLists later
        // replaces it with content, empty or error.
        emptyLoad.showLoading()
        refreshList()
    }

    override fun initWidget(savedInstanceState: Bundle?) {
        super.initWidget(savedInstanceState)
        // A footer is needed for the load-more gesture that triggers onLoadMore.
        val classicsFooter = ClassicsFooter(context)
        refreshLayout.setRefreshFooter(classicsFooter)
        // 初始化会议输入密码框
        passwordDialog = AlertDialog.Builder(context, R.style.DemoDialogStyle).create()
        val inflate = View.inflate(context, R.layout.view_meeting_password, null)
        inflate.findViewById<View>(R.id.iv_close).setOnClickListener { passwordDialog.dismiss() }
        passwordDialog.setView(inflate)
        // With cancel disabled, the dialog can only close through the close icon or a completed
        // password.
        passwordDialog.setCancelable(false)
        val window = passwordDialog.window!!
        // Asks for the soft keyboard to be visible whenever the dialog window shows, so the
        // password field can be typed into at once.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        val passwordEdit = inflate.findViewById<PasswordEditText>(R.id.meeting_password)
        passwordEdit.isFocusable = true
        passwordEdit.requestFocus()
        // When the listener reports the field full, the field is cleared so the next prompt starts
        // empty, and the call is retried with the typed content.
        passwordEdit.setOnTextChangeListener { content, full ->
            if (full) {
                passwordEdit.setText("")
                passwordDialog.dismiss()
                callWithPassword(content)
            }
        }

        // Sends row child-view clicks (delete, row body, join button) to onItemChildClick.
        adapter.setOnItemChildClickListener(this)
    }

    override fun getDividerItemDecoration(): RecyclerView.ItemDecoration {
        return ItemDivider.Builder(context)
            .size { position, _ ->
                if (position in 0 until adapter.data.size && (adapter as XiaoYuVideoConferenceListAdapter).getItem(position).isTop == -1) {
                    DensityUtils.dp2px(context, 0.5f)
                } else 0
            }
            .marginResId(R.dimen.dimen6)
            .color(ContextCompat.getColor(requireContext(), R.color.black_p6))
            .build()
    }

    override fun getEmptyLoadX(): EmptyLoadX {
        // The empty, loading and error views cover refreshLayout, and a retry tap goes to the base
        // class's onClickEmptyLayout.
        return EmptyLoadX.newBuilder().target(viewBinding.refreshLayout).onRetry { onClickEmptyLayout() }.build()
    }

    override fun getRecyclerAdapter(): BaseQuickAdapter<*, *> {
        return XiaoYuVideoConferenceListAdapter()
    }

    private fun refreshList() {
        // Each refresh requests a new LiveData and observes it with the fragment as owner, so
        // every result is rendered by showConferenceLists.
        viewModel.requestAllData().observe(this) {
            showConferenceLists(it)
        }
    }

    override fun onRefresh(refreshlayout: PullRefreshLayout) {
        super.onRefresh(refreshlayout)
        refreshList()
    }

    override fun onLoadMore(refreshlayout: PullRefreshLayout) {
        super.onLoadMore(refreshlayout)
        loadNextPage()
    }

    private fun loadNextPage() {
        // Uses the base class's pageNum and pageSize; the third argument 2 is passed as is.
        viewModel.getMeetingList(pageNum, pageSize, 2).observe(this) {
            when (it) {
                is Result.Success -> {
                    emptyLoad.showContent()
                    val pageResponse = it.data
                    val xiaoYuConferenceListData = pageResponse?.data
                    val mutableList = xiaoYuConferenceListData?.records
                    // A page that is null or has no records marks the list as having no more data
                    // instead of appending.
                    if (pageResponse != null && xiaoYuConferenceListData != null && !mutableList.isNullOrEmpty()) {
                        (adapter as XiaoYuVideoConferenceListAdapter).addData(mutableList)
                    } else {
                        showNoMoreData()
                    }
                    finishRefreshLayout()
                }
                is Result.Failure -> {
                    finishRefreshLayout()
                }
                else -> {}
            }
        }
    }

    private fun showNoMoreData() {
        noMoreData(true)
    }

    private fun showConferenceLists(data: Result<XiaoYuConferenceListAllResponse>) {
        when (data) {
            is Result.Success -> {
                emptyLoad.showContent()
                // Either section may be null at any level of nesting, and a null section counts as
                // empty.
                val remoteCurrent = data.data?.currentList?.data?.records
                val remoteHistory = data.data?.historyList?.data?.records

                if (remoteCurrent.isNullOrEmpty() && remoteHistory.isNullOrEmpty()) {
                    emptyLoad.showEmpty(R.drawable.ic_no_data, "暂无内容~")
                    finishRefreshLayout()
                } else {
                    // Builds one flat list: a marker bean with itemType 1 followed by the current
                    // records, then a marker bean with itemType 2 followed by the history records.
                    // For example, two current and no history give [marker 1, c1, c2].
                    val finalList = mutableListOf<XiaoYuConferenceBean>()
                    if (!remoteCurrent.isNullOrEmpty()) {
                        val first = XiaoYuConferenceBean(itemType = 1)
                        finalList.add(0, first)
                        finalList.addAll(remoteCurrent)
                    }

                    if (!remoteHistory.isNullOrEmpty()) {
                        val h = XiaoYuConferenceBean(itemType = 2)
                        finalList.add(h)
                        finalList.addAll(remoteHistory)
                    }
                    adapter.setList(finalList)
                    // Only the history size decides paging. For example, 7 history records give
                    // noMoreData(true) and 10 give false; with no history records, noMoreData is
                    // not called at all.
                    if (!remoteHistory.isNullOrEmpty()) {
                        val remoteSize = remoteHistory.size
                        val noData = remoteSize < 10
                        noMoreData(noData)
                    }
                    finishRefreshLayout()
                }
            }
            is Result.Failure -> {
                // On failure the refresh animation stops and the error view shows the server
                // message.
                finishRefreshLayout()
                emptyLoad.showError(R.drawable.ic_no_data, data.msg)
            }
            else -> {}
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The row is looked up before branching, so every child click works on the bean at that
        // adapter position.
        val bean = (adapter as XiaoYuVideoConferenceListAdapter).getItem(position)
        when (view.id) {
            R.id.tv_delete -> {
                // Closes the open swipe menu before the confirm dialog appears.
                if (view.parent is SwipeMenuLayout) {
                    val swipeMenuLayout = view.parent as SwipeMenuLayout
                    swipeMenuLayout.smoothClose()
                }
                // itemType 0 asks to cancel and itemType 1 asks to delete; beans of any other
                // itemType get no dialog.
                if (bean.itemType == 0) {
                    val confirmDialog = ConfirmDialog(context)
                    confirmDialog.setTexts("", "确认取消会议?", "确定", "取消")
                    confirmDialog.setCallback(object : ConfirmDialog.ConfirmCallback {
                        override fun onConfirm() {
                            cancelConference(bean)
                        }

                        override fun onCancel() {
                            confirmDialog.dismiss()
                        }
                    })
                    confirmDialog.show()
                } else if (bean.itemType == 1) {
                    val confirmDialog = ConfirmDialog(context)
                    confirmDialog.setTexts("", "确认删除会议?", "确定", "取消")
                    confirmDialog.setCallback(object : ConfirmDialog.ConfirmCallback {
                        override fun onConfirm() {
                            deleteConference(bean)
                        }

                        override fun onCancel() {
                            confirmDialog.dismiss()
                        }
                    })
                    confirmDialog.show()
                }
            }
            R.id.constraint_layout -> {
                val bundle = Bundle()
                // The detail screen receives the conference id under "id", which may be null.
                bundle.putString("id", bean.id)
                NewsJumpHelper.navigate(
                    "/xiaoyu/XiaoYuVideoConferenceDetailActivity",
                    bundle
                )
            }
            R.id.tv_into_conference -> {
                // Repeated taps within ClickGuard's window are ignored, so one tap starts one
                // join.
                if (ClickGuard.isFastClick()) {
                    return
                }
                // While a call is active, tapping the same meeting reopens the call screen and
                // refreshes on return without placing a new call, and any other meeting only shows
                // a toast.
                if (NemoSDK.getInstance().inCalling()) {
                    if (bean.meetingNumber == pendingConference?.meetingNumber) {
                        val intent = IntentHelper.createIntent(
                            requireActivity(),
                            XyCallActivity::class.java,
                        )
                        ActivityResultHelper.launchForResult(this, intent) {
                            onRefresh(refreshLayout)
                        }
                    } else {
                        ToastUtils2.show("正在进行音视频通话，请稍后尝试")
                    }
                    return
                }
                // Must be set before joinMeeting, because callWithPassword reads it when the join
                // succeeds. It is set even when the id is null and no join request is made.
                pendingConference = bean
                bean.id?.let {
                    viewModel.joinMeeting(it).observe(viewLifecycleOwner) {
                        when (it) {
                            is Result.Success -> {
                                // The first attempt uses an empty password; if the meeting needs
                                // one, the WRONG_PASSWORD failure opens the password dialog.
                                callWithPassword("")
                            }
                            is Result.Failure -> {
                                // Shows the failure code rather than a message.
                                ToastUtils.showShort(it.code)
                            }
                            else -> {}
                        }
                    }
                }
            }
        }
    }

    private fun callWithPassword(password: String) {
        // Does nothing when no conference has been chosen yet.
        pendingConference?.let { conference ->
            val callConfig = NemoCallConfig().apply {
                meetingNumber = conference.meetingNumber
                meetingPassword = password
                // The mic starts muted only when isAudioDisable is 1, and the camera always starts
                // on.
                micMute = conference.isAudioDisable == 1
                videoMute = false
            }
            NemoSDK.getInstance().makeCall(callConfig, object : MakeCallResponse {
                override fun onCallSuccess() {
                    // The call screen gets the meeting number, both mute flags and the full
                    // conference bean, and the list refreshes when that screen returns.
                    val intent = IntentHelper.createIntent(
                        requireActivity(),
                        XyCallActivity::class.java,
                        "number" to callConfig.meetingNumber,
                        "muteVideo" to callConfig.videoMute,
                        "muteMic" to callConfig.micMute,
                        "meetingInfo" to conference
                    )
                    ActivityResultHelper.launchForResult(this@XiaoYuVideoConferenceListFragment, intent) {
                        onRefresh(refreshLayout)
                    }
                }

                override fun onCallFail(code: String, msg: String) {
                    // Sends the failure handling to the UI thread, since it may show a dialog,
                    // toasts or start a login.
                    requireActivity().runOnUiThread(
                        CallFailRunnable(
                            code,
                            this@XiaoYuVideoConferenceListFragment,
                            msg,
                            password
                        )
                    )
                }
            })
        }
    }

    /**
     * After the SDK login that CallFailRunnable starts, a successful login retries the call with
     * the same password, the topology callback is ignored, and a failed login shows the failure
     * string.
     */
    private class LoginCallback2(
        private val fragment: XiaoYuVideoConferenceListFragment,
        private val password: String
    ) : ConnectNemoCallback {
        override fun onSuccess(p0: LoginResponseData, p1: Boolean) {
            fragment.callWithPassword(password)
        }

        override fun onNetworkTopologyDetectionFinished(p0: LoginResponseData) {
            // do nothing
        }

        override fun onFailed(p0: String) {
            ToastUtils.showShort(p0)
        }
    }

    private fun cancelConference(bean: XiaoYuConferenceBean) {
        // A blank id skips the request, so the non-null assertion after the check cannot be
        // reached with a null id.
        if (!StringUtils.isEmpty(bean.id)) {
            viewModel.cancelMeeting(bean.id!!).observe(this@XiaoYuVideoConferenceListFragment) {
                handleActionResult(it, "取消成功", bean)
            }
        }
    }
    private fun deleteConference(bean: XiaoYuConferenceBean) {
        if (!StringUtils.isEmpty(bean.id)) {
            viewModel.deleteMeeting(bean.id!!).observe(this@XiaoYuVideoConferenceListFragment) {
                handleActionResult(it, "删除成功", bean)
            }
        }
    }

    /**
     * The label chooses the follow-up, so the strings passed by cancelConference and
     * deleteConference must match these literals exactly. A delete removes the row locally, while
     * a cancel reloads the whole list.
     */
    private fun handleActionResult(it: Result<GyQmpBaseResponse<Any>>, label: String, bean: XiaoYuConferenceBean) {
        when (it) {
            is Result.Success -> {
                ToastUtils2.show(label)
                if ("删除成功" == label) {
                    removeConference(bean)
                } else if ("取消成功" == label) {
                    onRefresh(refreshLayout)
                }
            }
            is Result.Failure -> {
                ToastUtils2.show(it.msg)
            }
            else -> {}
        }
    }

    private fun removeConference(bean: XiaoYuConferenceBean) {
        // Removes the row only if an equal bean is still in the adapter, for example when no
        // refresh has replaced the list since the dialog opened.
        if (adapter.data.contains(bean)) {
            adapter.remove(bean)
        }
    }

    private class CallFailRunnable(
        private val code: String,
        private val fragment: XiaoYuVideoConferenceListFragment,
        private val msg: String,
        private val password: String
    ) : Runnable {

        override fun run() {
            // Compares the failure code with the SDK's error codes: a wrong password shows the
            // fragment's dialog, an unauthorized code logs in with the account's display name and
            // external id and then retries through LoginCallback2, and any other code is shown as
            // a toast.
            when (code) {
                NemoSDKErrorCode.WRONG_PASSWORD.code -> {
                    fragment.passwordDialog.show()
                }
                NemoSDKErrorCode.UNAUTHORIZED.code -> {
                    NemoSDK.getInstance().loginExternalAccount(
                        AccountInfo.displayName(),
                        AccountInfo.externalUserId(),
                        LoginCallback2(fragment, password)
                    )
                }
                else -> {
                    ToastUtils.showShort("Error Code: $code, msg: $msg")
                }
            }
        }
    }

    /**
     * Declares an empty companion object with no members.
     */
    companion object
}
