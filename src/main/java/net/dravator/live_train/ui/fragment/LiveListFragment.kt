/*
 * Shows a paged list of live trainings from LiveListViewModel, optionally filtered by a keyword
 * argument, and sends the user on to a live's detail screen. initData starts the first load, and
 * onRefresh and onLoadMore request again with the inherited pageNum. Every result goes through
 * handleListState, which replaces or appends adapter data and switches the emptyLoad states. A
 * live opens directly when its type is 3 or a watch record exists for the current user; otherwise
 * a password from LivePasswordDialog is needed, and openLiveDetail stores it as a record so later
 * opens skip the dialog. If setAutoCheck, setLiveId and setLivePassword are called before
 * initData, openLive runs automatically, first asking for login and a bound phone and then calling
 * itself again through a GhostFragment.
 */
package net.dravator.live_train.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dravator.basic.core.base.BaseRecyclerViewFragment
import com.dravator.basic.dao.db.AppDataBase
import com.dravator.basic.dao.model.response.live.NewsLiveListResult
import com.dravator.basic.dao.model.response.train.CheckLiveCodeResponse
import com.dravator.xinhuasdk.databinding.FragmentBaseRecyclerViewBinding
import entity.LiveWatchRecord
import net.dravator.live_train.ui.adapter.LiveListAdapter
import user.UserManager
import ghost.GhostFragment
import ghost.RequestCodeCounter
import helper.NewsJumpHelper
import refresh.PullRefreshLayout
import net.dravator.live_train.R
import net.dravator.live_train.base.Resource
import net.dravator.live_train.ui.widget.LivePasswordDialog
import net.dravator.live_train.viewmodel.LiveListViewModel

/**
 * Live training list, optionally filtered by a search keyword.
 */
@Route(path = "/live_train/fragment/LiveListFragment")
class LiveListFragment : BaseRecyclerViewFragment<FragmentBaseRecyclerViewBinding>() {

    private val viewModel: LiveListViewModel by viewModels()
    /**
     * Read once, from the nested "bundle" Bundle in the arguments; it falls back to "" when either
     * level is missing. An empty keyword means an unfiltered list and a visible title bar.
     */
    private val keyword: String by lazy {
        arguments?.getBundle("bundle")?.getString("keyword", "") ?: ""
    }
    /**
     * Nullable, but only an explicit true triggers openLive; null and false both skip it.
     */
    private var autoCheck: Boolean? = false
    private var liveId: String? = null
    private var livePassword: String? = null

    override fun initData(initBundle: Bundle?) {
        super.initData(initBundle)
        emptyLoad.showLoading()
        viewModel.completionLiveData.observe(this) {
            finishRefreshLayout()
        }
        // Loads the first page, and the completion observer above ends the refresh animation.
        viewModel.getLiveAllList(pageNum, keyword).observe(this) {
            handleListState(it)
        }
        // Runs after the list observers are registered, so autoCheck and liveId must already be
        // set through the setters.
        if (autoCheck == true) {
            openLive()
        }
    }

    override fun initWidget(initBundle: Bundle?) {
        super.initWidget(initBundle)
        rootView.setBackgroundColor(ContextCompat.getColor(context, R.color.login_register_bg))
        // The title bar with back and search buttons is shown only for the unfiltered list; a
        // keyword list is treated as a search result screen.
        if (TextUtils.isEmpty(keyword)) {
            titleBar.setVisibility(View.VISIBLE)
            titleBar.setTitle(getString(R.string.training_center))
            titleBar.setLeftButton(
                0, R.drawable.ic_back_black
            ) { activity?.finish() }
            titleBar.setRightButton(
                R.string.live_train_btn_search, R.drawable.ic_search
            ) {
                ARouter.getInstance()
                    .build("/main/searchActivity")
                    .withString("toolType", "live_train")
                    .navigation()
            }
        }
    }

    override fun getDividerItemDecoration(): RecyclerView.ItemDecoration {
        return com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDivider.Builder(context)
            .sizeResId(R.dimen.dimen0_5)
            .colorResId(R.color.theme_small_bg_color)
            .marginResId(R.dimen.dimen12)
            .showLastDivider()
            .build()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemClick(adapter, view, position)
        val live = (adapter as LiveListAdapter).getItem(position)
        // Type 3 skips the password step. For any other type, a watch record stored under the
        // current user id and this live id shows that a password was accepted earlier.
        if (live.data.type == 3 || AppDataBase.getInstance(context).liveWatchRecordDao()
                .query(UserManager.getInstance().getUserId(), live.id) != null
        ) {
            // No password is passed, so no new watch record is written.
            openLiveDetail(live.id, null, live.data.detailJsonPath, live.data.state)
        } else {
            val dialog = LivePasswordDialog()
            dialog.setLiveId(live.id)
            dialog.setOnVerifyPasswordListener(object : LivePasswordDialog.OnVerifyPasswordListener {
                override fun onPasswordVerified(password: String) {
                    // Passing the verified password makes openLiveDetail insert a watch record, so
                    // the next click on this item skips the dialog.
                    openLiveDetail(live.id, password, live.data.detailJsonPath, live.data.state)
                }

            })
            dialog.show(childFragmentManager)

        }
    }

    override fun onRefresh(refreshlayout: PullRefreshLayout) {
        super.onRefresh(refreshlayout)
        // Reads pageNum after super.onRefresh has run, so the request uses the page value the base
        // class holds at that point.
        viewModel.getLiveAllList(pageNum, keyword).observe(this) {
            handleListState(it)
        }
    }

    override fun onLoadMore(refreshlayout: PullRefreshLayout) {
        super.onLoadMore(refreshlayout)
        // The same call as refresh, and handleListState appends instead of replacing because
        // isRefresh differs.
        viewModel.getLiveAllList(pageNum, keyword).observe(this) {
            handleListState(it)
        }

    }

    override fun getRecyclerAdapter(): BaseQuickAdapter<*, *> = LiveListAdapter()

    fun setAutoCheck(autoCheck: Boolean?) {
        this.autoCheck = autoCheck
    }

    fun setLiveId(liveId: String?) {
        this.liveId = liveId
    }

    fun setLivePassword(livePassword: String?) {
        this.livePassword = livePassword
    }

    /**
     * 直播详情
     */
    fun openLiveDetail(id: String, password: String? = null, detailJsonPath: String? = null, state: Int? = 0) {
        // The record is written only when a password is supplied, and it is what onItemClick and
        // openLive look up later.
        if (password != null) {
            AppDataBase.getInstance(context).liveWatchRecordDao()
                .insert(LiveWatchRecord(UserManager.getInstance().getUserId(), id, password))
        }
        ARouter.getInstance().build("/live_train/activity/LiveTrainDetailActivity")
            .withString("contentId", id)
            .withString("detailJsonPath", detailJsonPath)
            .withInt("liveState", state ?: 0)
            .navigation()
    }

    /**
     * 打开直播
     *
     */
    private fun openLive() {
        // Without a live id set through setLiveId there is nothing to open.
        if (liveId == null) return
        if (UserManager.getInstance().isLogin()) {
            // A null or empty phone on a logged-in user sends them to bind a phone before any
            // access check.
            if (TextUtils.isEmpty(UserManager.getInstance().getUserInfo().phone)) {
                // Bind a phone number first, then try again
                val meta: RouteMeta = NewsJumpHelper.getRouteMeta("/me/bindPhone", null)
                val intent = Intent(context, meta.destination)
                val hostActivity: FragmentActivity? = context as FragmentActivity
                if (hostActivity != null) {
                    val fragmentManager = hostActivity.supportFragmentManager
                    val ghostFragment = GhostFragment()
                    intent.putExtra("GHOST_REQUEST_FLAG", true)
                    // Bumps the shared counter so each GhostFragment request gets a request code
                    // not used before.
                    RequestCodeCounter.requestCode = RequestCodeCounter.requestCode + 1
                    // When the bind screen returns, openLive runs again from the top and re-checks
                    // login and phone, then the ghost fragment removes itself.
                    ghostFragment.init(RequestCodeCounter.requestCode, intent, null) {
                        openLive()
                        fragmentManager.beginTransaction().remove(ghostFragment).commit()
                    }
                    fragmentManager.beginTransaction().add(ghostFragment, GhostFragment::class.java.simpleName).commit()
                }
                return
            }
            // A stored record opens the detail at once, without a password and with the default
            // state 0.
            if (AppDataBase.getInstance(context).liveWatchRecordDao()
                    .query(UserManager.getInstance().getUserId(), liveId!!) != null
            ) {
                openLiveDetail(liveId!!)
                return
            }

            // No preset password was given, so the user is asked for one.
            if (TextUtils.isEmpty(livePassword)) {
                val dialog = LivePasswordDialog()
                dialog.setLiveId(liveId!!)
                dialog.setOnVerifyPasswordListener(object : LivePasswordDialog.OnVerifyPasswordListener {
                    override fun onPasswordVerified(password: String) {
                        openLiveDetail(liveId!!, password)
                    }
                })
                dialog.show(childFragmentManager)
                return
            }

            // A preset password is checked through the view model. Success with isData true opens
            // the detail and stores the record; success with a false or null body does nothing;
            // any result that is not Success shows the password dialog instead.
            viewModel.checkLiveCode(livePassword!!, liveId!!).observe(this) { result ->
                when (result) {
                    is Resource.Success -> {
                        if (result.data != null && (result.data as CheckLiveCodeResponse).isData) {
                            openLiveDetail(liveId!!, livePassword!!)
                        }
                    }
                    else -> {
                        val dialog = LivePasswordDialog()
                        dialog.setLiveId(liveId!!)
                        dialog.setOnVerifyPasswordListener(object : LivePasswordDialog.OnVerifyPasswordListener {
                            override fun onPasswordVerified(password: String) {
                                openLiveDetail(liveId!!, password)
                            }
                        })
                        dialog.show(childFragmentManager)
                    }
                }
            }
        } else {
            // Log in first, then try again
            val meta: RouteMeta = NewsJumpHelper.getLoginRouteMeta(null)
            val intent = Intent(context, meta.destination)
            val hostActivity: FragmentActivity? = context as FragmentActivity
            if (hostActivity != null) {
                val fragmentManager = hostActivity.supportFragmentManager
                val ghostFragment = GhostFragment()
                intent.putExtra("GHOST_REQUEST_FLAG", true)
                RequestCodeCounter.requestCode = RequestCodeCounter.requestCode + 1
                // The same resume pattern as the phone step: after login, openLive starts again
                // and can go on to the phone and password checks.
                ghostFragment.init(RequestCodeCounter.requestCode, intent, null) {
                    openLive()
                    fragmentManager.beginTransaction().remove(ghostFragment).commit()
                }
                fragmentManager.beginTransaction().add(ghostFragment, GhostFragment::class.java.simpleName).commit()
            }
        }
    }

    /**
     * Error shows the error view with its message. Any state other than Error or Success changes
     * nothing.
     */
    private fun handleListState(state: Resource<out NewsLiveListResult?>) {
        when (state) {
            is Resource.Error -> emptyLoad.showError(
                R.drawable.ic_no_data,
                state.message
            )
            is Resource.Success -> {
                emptyLoad.showContent()
                val list = state.data?.list
                if (!list.isNullOrEmpty()) {
                    // isRefresh decides between replacing the list, as on first load or
                    // pull-to-refresh, and appending the next page.
                    if (isRefresh) {
                        adapter.setList(list)
                    } else {
                        (adapter as LiveListAdapter).addData(list)
                    }
                } else {
                    // An empty page while loading more is ignored, so the items already loaded
                    // stay. An empty result on refresh clears the list.
                    if (isRefresh) {
                        (adapter as LiveListAdapter).setList(ArrayList())
                        // After the list is cleared, zero items switches the view to the empty
                        // placeholder.
                        if (adapter.itemCount == 0) {
                            emptyLoad.showEmpty(
                                R.drawable.ic_no_data,
                                "暂无内容~"
                            )
                        }
                    }
                }
            }
            else -> {
                // do nothing
            }
        }
    }
}
