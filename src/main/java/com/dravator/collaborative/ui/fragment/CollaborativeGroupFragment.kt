/*
 * Shows the group conversation list for a logged-in user, with pinned chats first and newer chats
 * above older ones, and lets the user pin, unpin, delete or open a chat, or start creating a
 * group. initData does the wiring once. It hands the comparator to the shared
 * ConversationViewModel, observes the query stream with the view lifecycle, and registers
 * forever-observers on the change, pin, user, friend, team and mute streams. It then adds network
 * and online-status listeners and requests the list. Each result handler pushes data into
 * CollaborativeGroupAdapter and then resyncs the empty or content state. onDestroyView undoes the
 * forever-observers and listeners only if initData set them up.
 */
package com.dravator.collaborative.ui.fragment

import account.AccountManager
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer as LiveDataObserver
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.auth.AuthServiceObserver
import com.netease.nimlib.sdk.friend.model.MuteListChangedNotify
import com.netease.nimlib.sdk.team.model.Team
import com.netease.yunxin.kit.common.ui.viewmodel.FetchResult
import com.netease.yunxin.kit.common.ui.viewmodel.LoadStatus
import com.netease.yunxin.kit.common.utils.NetworkUtils
import com.netease.yunxin.kit.conversationkit.model.ConversationInfo
import com.netease.yunxin.kit.conversationkit.ui.model.ConversationBean
import com.netease.yunxin.kit.conversationkit.ui.page.viewmodel.ConversationViewModel
import com.netease.yunxin.kit.corekit.im.model.FriendInfo
import com.netease.yunxin.kit.corekit.im.model.UserInfo
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.dravator.basic.core.base.BaseRecyclerViewFragment
import com.dravator.basic.dao.model.response.group.OrgUserBean
import com.dravator.collaborative.R
import com.dravator.collaborative.databinding.CollaborativeFragmentGroupListBinding
import com.dravator.collaborative.ui.activity.ContactSelectActivity
import com.dravator.collaborative.ui.adapter.CollaborativeGroupAdapter
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDivider
import emptyload.EmptyLoadX
import helper.NewsJumpHelper
import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.sdk27.coroutines.onClick
import java.util.Comparator

/**
 * 群会话列表
 */
class CollaborativeGroupFragment : BaseRecyclerViewFragment<CollaborativeFragmentGroupListBinding>(),
    OnItemChildClickListener {
    /**
     * Scoped to the activity, so other fragments of the same activity get this same view model
     * instance and its streams.
     */
    val viewModel: ConversationViewModel by activityViewModels()
    /**
     * These lateinit observers are built in initObserver and kept as fields so that
     * unregisterObserver removes exactly the instances registerObserver added.
     */
    private lateinit var changeObserver: LiveDataObserver<FetchResult<List<ConversationBean>>>
    private lateinit var stickObserver: LiveDataObserver<FetchResult<ConversationBean>>
    private lateinit var userInfoObserver: LiveDataObserver<FetchResult<MutableList<UserInfo>>>
    private lateinit var friendInfoObserver: LiveDataObserver<FetchResult<MutableList<FriendInfo>>>
    private lateinit var teamInfoObserver: LiveDataObserver<FetchResult<MutableList<Team>>>
    private lateinit var muteObserver: LiveDataObserver<FetchResult<MuteListChangedNotify>>
    private lateinit var addRemoveStickObserver: LiveDataObserver<FetchResult<String>>

    /**
     * Guards the one-time setup in initData and tells onDestroyView whether there is anything to
     * tear down.
     */
    private var dataInitialized = false
    /**
     * Kept in a field so the same instance is passed when the online-status listener is registered
     * and when it is unregistered.
     */
    private val onlineStatusObserver = Observer<StatusCode> { handleStatusCode(it) }
    /**
     * Nulls sort last, pinned items sort before unpinned ones, and within the same pin state the
     * larger time comes first. For example, two unpinned items with times 200 and 100 give a
     * difference of 100, which is greater than 0, so the comparator returns -1 and the item with
     * time 200 sorts first.
     */
    private val comparator = Comparator<ConversationInfo?> { p0, p1 ->
        if (p0 == null) {
            return@Comparator 1
        }
        if (p1 == null) {
            return@Comparator -1
        }
        if (p0.isStickTop == p1.isStickTop) {
            val result = p0.time - p1.time
            if (result == 0L) {
                0
            } else if (result > 0) {
                -1
            } else {
                1
            }
        } else if (p0.isStickTop) {
            -1
        } else {
            1
        }
    }

    companion object {
        fun newInstance(): CollaborativeGroupFragment {
            return CollaborativeGroupFragment()
        }

        /**
         * Lives in the companion and uses no fragment state, so the onlineStatusObserver field can
         * call it directly.
         */
        private fun handleStatusCode(code: StatusCode) {
            // 账号无法自动登录时提示并返回首页
            if (code.wontAutoLogin()) {
                ToastUtils.showShort("你的账号已经在其他设备登录，请重新进入！")
                ARouter.getInstance().build("/main/main").navigation()
            }
        }
    }

    /**
     * The loading and empty overlay covers refreshLayout, and its retry action is passed to the
     * base class's onClickEmptyLayout.
     */
    override fun getEmptyLoadX(): EmptyLoadX {
        return EmptyLoadX.newBuilder()
            .target(viewBinding.refreshLayout)
            .onRetry {
                onClickEmptyLayout()
            }
            .build()
    }

    override fun getDividerItemDecoration(): RecyclerView.ItemDecoration? {
        return ItemDivider.Builder(context)
            .colorResId(R.color.color_ee)
            .sizeResId(R.dimen.dimen0_5)
            .marginResId(R.dimen.dimen66, R.dimen.dimen16)
            .build()
    }

    override fun getRecyclerAdapter(): BaseQuickAdapter<*, *> {
        return CollaborativeGroupAdapter()
    }

    /**
     * Returning early when logged out leaves dataInitialized false, so a later call can still do
     * the setup and onDestroyView skips the teardown.
     */
    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        if (!AccountManager.isLoggedIn())
            return
        //只初始化一次
        if (!dataInitialized && isAdded && activity != null) {
            dataInitialized = true
            //设置排序函数
            viewModel.comparator = comparator
            // Bound to viewLifecycleOwner, so this observer is dropped with the view, unlike the
            // forever-observers registered below.
            viewModel.queryLiveData.observe(viewLifecycleOwner) { onQueryResult(it) }
            // Must run before registerObserver, because reading the unassigned lateinit observers
            // would throw.
            initObserver()
            registerObserver()
            NetworkUtils.registerNetworkStatusChangedListener(networkListener)
            //获取会话列表数据
            viewModel.fetchConversation()

            // Passing true registers the listener; onDestroyView makes the same call with false to
            // unregister it.
            NIMClient.getService(AuthServiceObserver::class.java)
                .observeOnlineStatus(onlineStatusObserver,
                    true)
        }
    }

    fun initObserver() {
        changeObserver = LiveDataObserver{
            onChangeResult(it)
        }

        stickObserver = LiveDataObserver{
            onStickResult(it)
        }

        userInfoObserver = LiveDataObserver{
            onUserInfoResult(it)
        }

        friendInfoObserver = LiveDataObserver{
            onFriendInfoResult(it)
        }

        teamInfoObserver = LiveDataObserver{
            onTeamInfoResult(it)
        }

        muteObserver = LiveDataObserver{
            onMuteInfoResult(it)
        }

        addRemoveStickObserver = LiveDataObserver{
            onAddRemoveStickResult(it)
        }

    }

    override fun initWidget(bundle: Bundle?) {
        super.initWidget(bundle)

        (refreshLayout as SmartRefreshLayout).apply{
            // Pull-to-refresh and load-more are both off, so the list changes only through the
            // view model's streams.
            setEnableRefresh(false)
            setEnableLoadMore(false)
            setBackgroundColor(ContextCompat.getColor(context, R.color.empty_bg))
        }

        (adapter as CollaborativeGroupAdapter).setComparator(comparator)
        adapter.setOnItemChildClickListener(this)

        // Opens ContactSelectActivity with a "selected_list" extra that holds one OrgUserBean
        // built from the current account's id and name.
        viewBinding.ivCreateGroup.onClick {
            startActivity(
                AnkoInternals.createIntent(
                    requireActivity(),
                    ContactSelectActivity::class.java,
                    arrayOf("selected_list" to arrayListOf(OrgUserBean().apply {
                        this.id = AccountManager.id()
                        this.name = AccountManager.name()
                    }))
                )
            )
        }

        // The loading state stays until a result handler calls updateEmptyState.
        emptyLoad.showLoading()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Without this teardown the forever-observers would keep delivering to this fragment after
        // its view is gone. Resetting the flag lets initData set everything up again for the next
        // view.
        if (dataInitialized) {
            NetworkUtils.unregisterNetworkStatusChangedListener(networkListener)

            unregisterObserver()

            NIMClient.getService(AuthServiceObserver::class.java)
                .observeOnlineStatus(onlineStatusObserver, false)
            dataInitialized = false
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

        // A tap on tv_stick_top toggles pinning according to the item's current isStickTop, and a
        // tap on tv_remove deletes the conversation.
        if (view.id == R.id.tv_stick_top) {
            val bean = adapter.getItem(position) as ConversationBean
            if (bean.infoData.isStickTop) {
                viewModel.removeStick(bean)
            } else {
                viewModel.addStickTop(bean)
            }
        } else if (view.id == R.id.tv_remove) {
            val bean = adapter.getItem(position) as ConversationBean
            viewModel.deleteConversation(bean)
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemClick(adapter, view, position)
        val bean = adapter.getItem(position) as ConversationBean
        val build = Bundle()
        // param is cast to String, so an item with any other param type throws ClassCastException.
        // Items whose viewType is 1 do not open the chat screen.
        build.putString("chat_account_id", bean.param as String)
        if (bean.viewType != 1) {
            NewsJumpHelper.navigate("/collaborative/ChatGroupActivity", build)
        }
    }

    private val networkListener = NetworkErrorListener()

    override fun onStart() {
        super.onStart()
        (adapter as CollaborativeGroupAdapter?)?.showTag = true
    }

    override fun onStop() {
        super.onStop()
        (adapter as CollaborativeGroupAdapter?)?.showTag = false
    }

    /**
     * observeForever ignores lifecycles, so each registration here needs its matching
     * removeObserver call in unregisterObserver.
     */
    fun registerObserver() {
        viewModel.changeLiveData.observeForever(changeObserver)
        viewModel.stickLiveData.observeForever(stickObserver)
        viewModel.userInfoLiveData.observeForever(userInfoObserver)
        viewModel.friendInfoLiveData.observeForever(friendInfoObserver)
        viewModel.teamInfoLiveData.observeForever(teamInfoObserver)
        viewModel.muteInfoLiveData.observeForever(muteObserver)
        viewModel.addRemoveStickLiveData.observeForever(addRemoveStickObserver)
    }

    fun unregisterObserver() {
        viewModel.changeLiveData.removeObserver(changeObserver)
        viewModel.stickLiveData.removeObserver(stickObserver)
        viewModel.userInfoLiveData.removeObserver(userInfoObserver)
        viewModel.friendInfoLiveData.removeObserver(friendInfoObserver)
        viewModel.teamInfoLiveData.removeObserver(teamInfoObserver)
        viewModel.muteInfoLiveData.removeObserver(muteObserver)
        viewModel.addRemoveStickLiveData.removeObserver(addRemoveStickObserver)
    }

    /**
     * 查询结果
     */
    private fun onQueryResult(result: FetchResult<List<ConversationBean>>) {
        // A Success result replaces the whole list, while a Finish result appends its data to the
        // current items.
        if (result.loadStatus == LoadStatus.Success) {
            //初始化会话列表
            adapter.setList(result.data)
        } else if (result.loadStatus == LoadStatus.Finish) {
            adapter.addData(result.data)
        }
        updateEmptyState()
    }

    /**
     * 会话
     */
    private fun onChangeResult(result: FetchResult<List<ConversationBean>>) {
        // A Success result updates items in place. A Finish result of type Remove removes the
        // given items, or clears the whole list when the data is null or empty. Any other Finish
        // type is ignored.
        if (result.loadStatus == LoadStatus.Success) {
            (adapter as CollaborativeGroupAdapter).update(result.data)
        } else if (result.loadStatus == LoadStatus.Finish) {
            if (result.type == FetchResult.FetchType.Remove) {
                if (result.data != null && result.data!!.isNotEmpty()) {
                    (adapter as CollaborativeGroupAdapter).removeData(result.data)
                } else {
                    adapter.setList(null)
                }
            }
        }
        updateEmptyState()
    }

    /**
     * 置顶结果
     */
    private fun onStickResult(result: FetchResult<ConversationBean>) {
        if (result.loadStatus == LoadStatus.Success) {
            (adapter as CollaborativeGroupAdapter).update(result.data)
            // The scroll to position 0 is posted on the recycler view to run 500 ms after the
            // update.
            recyclerView.postDelayed({
                scrollToTop()
            }, 500)
            updateEmptyState()
        }
    }

    private fun scrollToTop() {
        recyclerView.scrollToPosition(0)
    }

    /**
     * 用户信息结果
     */
    private fun onUserInfoResult(result: FetchResult<MutableList<UserInfo>>) {
        if (result.loadStatus == LoadStatus.Success) {
            (adapter as CollaborativeGroupAdapter).updateUserInfo(result.data)
        }
    }

    /**
     * 好友信息结果
     */
    private fun onFriendInfoResult(result: FetchResult<MutableList<FriendInfo>>) {
        if (result.loadStatus == LoadStatus.Success) {
            (adapter as CollaborativeGroupAdapter).updateFriendInfo(result.data)
        }
    }

    /**
     * 群信息结果
     */
    private fun onTeamInfoResult(result: FetchResult<MutableList<Team>>) {
        if (result.loadStatus == LoadStatus.Success) {
            (adapter as CollaborativeGroupAdapter).updateTeamInfo(result.data)
        }
    }

    private fun onMuteInfoResult(result: FetchResult<MuteListChangedNotify>) {
        // Mute changes are applied only on Success; other statuses are ignored, as in the user,
        // friend and team handlers.
        if (result.loadStatus == LoadStatus.Success) {
            (adapter as CollaborativeGroupAdapter).updateMuteInfo(result.data)
        }
    }

    private fun onAddRemoveStickResult(result: FetchResult<String>) {
        // A Finish of any type except Remove marks the id as pinned, and other non-Remove statuses
        // change nothing. A Remove unpins the id whatever its load status is. For example, Loading
        // with type Remove still calls removeStickTop.
        if (result.loadStatus == LoadStatus.Finish && result.type != FetchResult.FetchType.Remove) {
            (adapter as CollaborativeGroupAdapter).addStickTop(result.data)
        } else if (result.type != FetchResult.FetchType.Remove) {

        } else {
            (adapter as CollaborativeGroupAdapter).removeStickTop(result.data)
        }
        updateEmptyState()
    }

    /**
     * 无会话时的空状态处理
     */
    private fun updateEmptyState() {
        // Every handler that changes the list calls this afterwards, which also ends the loading
        // state shown in initWidget.
        if (adapter.data.isEmpty()) {
            emptyLoad.showEmpty()
        } else {
            emptyLoad.showContent()
        }
    }
}
