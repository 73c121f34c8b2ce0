/*
 * Shows a user's profile page. It reads the target user id from the launching intent, loads the
 * profile through the view model, and fills the header, the counts and a two-tab pager from the
 * response. Follow state is read from and written to a local database table under type 1. The page
 * owner sees a settings button in place of the follow button. Scrolling the collapsing app bar
 * fades the header, tints the toolbar and swaps the icons. The share, setting and follow actions
 * read userPageData, which stays null until a profile load succeeds.
 */
package net.dravator.topics.activity

import user.UserManager
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dravator.basic.core.base.BaseTitleActivity
import com.dravator.basic.dao.db.AppDataBase
import com.dravator.basic.dao.model.others.ShareInfo
import com.dravator.basic.dao.model.response.strait.UserPageData
import com.dravator.basic.dao.model.response.strait.UserPageResponse
import effect.ViewAlphaHelper
import entity.FollowRecord
import helper.ContextHelper
import net.dravator.topics.R
import net.dravator.topics.base.ApiResult
import net.dravator.topics.databinding.ScActivityUserPageBinding
import net.dravator.topics.viewmodel.UserPageViewModel
import pager.UserPageFragmentAdapter
import popup.ListPopup
import helper.NewsJumpHelper
import ti.ShareManager
import kotlin.math.abs

@Route(path = "/topics/UserPageActivity")
class UserPageActivity : BaseTitleActivity<ScActivityUserPageBinding>() {

    private val viewModel: UserPageViewModel by viewModels()
    private var pagerAdapter: UserPageFragmentAdapter? = null
    /**
     * Set only by a successful profile load; the setting and follow handlers return early while it
     * is null.
     */
    private var userPageData: UserPageData? = null
    /**
     * Lazy, so the intent is read only on first use. A missing extra becomes an empty string,
     * which is then used as-is in the database query and in requests.
     */
    private val userId: String by lazy {
        intent.getStringExtra(KEY_USER_ID) ?: ""
    }

    override fun isImmersive(): Boolean = true

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        titleBar.visibility = View.GONE
        binding.ivBack.setOnClickListener { onBackPressed() }
        binding.ivMore.setOnClickListener { handleShare() }

        // 加载已关注状态
        val isFollowed = AppDataBase.getInstance(mContext).followDao()
            .query(1, userId) != null
        updateFollowButton(isFollowed)

        // 判断是不是自己
        val currentUserId = UserManager.getInstance().getUserId() ?: ""
        // When no one is logged in, the current id falls back to an empty string before this
        // comparison.
        val isSelf = (userId == currentUserId)
        if (isSelf) {
            binding.scSetting.visibility = View.VISIBLE
            binding.scFollow.visibility = View.GONE
        } else {
            binding.scSetting.visibility = View.GONE
            binding.scFollow.visibility = View.VISIBLE
        }

        binding.scSetting.setOnClickListener { view2 -> onMoreClick(this, view2) }
        binding.scFollow.setOnClickListener { view2 -> onFollowClick(this, view2) }
        setupToolbarLayout()
    }

    override fun initData() {
        super.initData()
        loadUserPage()
    }

    private fun handleShare() {
        val shareInfo = ShareInfo()
        // If the profile has not loaded yet, the share goes out with a ShareInfo whose url and
        // title are left unset.
        userPageData?.let {
            shareInfo.shareUrl = it.url
            shareInfo.shareTitle = it.userName
        }
        ShareManager.getInstance().share(this, shareInfo, false, false)
    }

    fun setShowList(state: Int) {
        // The observer does not inspect the result. Each emission copies the state into the cached
        // data, so the next settings popup opens with that option checked.
        viewModel.requestShowList(state).observe(this) {
            userPageData?.setShowList(state)
        }
    }

    fun loadUserPage() {
        // Loading does nothing and errors go to onError; only Success fills the page.
        viewModel.requestUserPage(userId).observe(this) { result ->
            when (result) {
                is ApiResult.Loading -> {}
                is ApiResult.Error -> result.onError()
                is ApiResult.Success<*> -> {
                    stateView().showContent()
                    // A null response still shows the content state but leaves every view
                    // unfilled.
                    val userPageResponse = result.data as UserPageResponse?
                    userPageResponse?.let {
                        userPageData = it.obj
                        with(binding) {
                            scUserName.text = it.obj.userName
                            tvTitle.text = it.obj.userName
                            scFansCount.text = "粉丝 ${it.obj.followCount}"
                            scSubscribeCount.text = "关注 ${it.obj.attentionCount}"
                            Glide.with(this@UserPageActivity)
                                .load(it.obj.userImg)
                                .placeholder(R.drawable.ic_user_default)
                                .into(this.groupScIvAvatar)
                            // The adapter is rebuilt on each successful emission. Its second
                            // argument is true only when isShowList() returns 1.
                            pagerAdapter = UserPageFragmentAdapter(
                                userId, userPageData?.isShowList() == 1,
                                this@UserPageActivity
                            )
                            scViewPager.adapter = pagerAdapter
                            // Pager positions index into this list, so it needs one entry for
                            // every page the adapter creates.
                            val titles = listOf("身边", "问答")
                            TabLayoutMediator(
                                tlTabs, scViewPager
                            ) { tab, position ->
                                tab.text = titles[position]
                            }.attach()
                        }
                    }
                }
            }
        }
    }

    private fun setupToolbarLayout() {
        val statusBarHeight = BarUtils.getStatusBarHeight()
        binding.toolbar.setPadding(0, statusBarHeight, 0, 0)
        // Header content starts below the status bar plus a 45dp toolbar.
        val finalPaddingTop = statusBarHeight + SizeUtils.dp2px(45f)
        binding.scUserHeaderBg.setPadding(0, finalPaddingTop, 0, 0)

        binding.appbarLayout.addOnOffsetChangedListener(object :
            AppBarLayout.OnOffsetChangedListener {
            private var scrollRange = 0
            private var lastOffset: Float = 0f

            override fun onOffsetChanged(
                appBarLayout: AppBarLayout,
                verticalOffset: Int
            ) {
                if (scrollRange != appBarLayout.totalScrollRange) {
                    scrollRange = appBarLayout.totalScrollRange
                }
                // The factor runs from 0 when expanded to 1 when fully collapsed. For example, an
                // offset of -150 with a range of 300 gives 0.5.
                val factor = abs(verticalOffset * 1.0f) / scrollRange

                // 1) 背景图
                ViewAlphaHelper.setAlpha(binding.scUserHeaderBg, 1.0f - factor)

                // 2) Toolbar 背景
                binding.toolbar.setBackgroundColor(Color.argb((255 * factor).toInt(), 255, 255, 255))

                // 3) 状态栏、Toolbar 内部按钮 + 标题显隐
                if (lastOffset < 0.5f && factor >= 0.5f) {
                    // 折叠了（深色）
                    ContextHelper.setDarkStatusBar(this@UserPageActivity)
                    binding.ivBack.setImageResource(R.drawable.ic_back_black)
                    binding.ivMore.setImageResource(R.drawable.ic_media_detail_more_black)
                    binding.tvTitle.visibility = View.VISIBLE
                } else if (lastOffset >= 0.5f && factor < 0.5f) {
                    // 还原为透明 + 白色
                    ContextHelper.setLightStatusBar(this@UserPageActivity)
                    binding.ivBack.setImageResource(R.mipmap.ic_live_back)
                    binding.ivMore.setImageResource(R.drawable.ic_media_detail_more)
                    binding.tvTitle.visibility = View.INVISIBLE
                }

                lastOffset = factor
            }
        })
    }

    /**
     * 设置按钮点击
     */
    fun onMoreClick(activity: UserPageActivity, view: View) {
        val data = userPageData ?: return
        val pwTitle = "动态列表公开可见"
        val pwTitle2 = "动态列表仅自己可见"
        val pwItem1 = ListPopup.Item(pwTitle)
        val pwItem2 = ListPopup.Item(pwTitle2)
        // Index 0 is the public option (isShowList 1) and index 1 is the private option.
        val checkIndex = if (data.isShowList() == 1) 0 else 1
        // Picking position 0 sends state 1 and position 1 sends state 0, mirroring checkIndex.
        ListPopup.Builder(activity)
            .addItem(pwItem1)
            .addItem(pwItem2)
            .singleChoice()
            .setCheckedIndex(checkIndex)
            .setOnItemClickListener { adapter, itemView, position ->
                setShowList(if (position == 1) 0 else 1)
            }
            .build()
            .show()

    }

    /**
     * 点击关注按钮
     */
    fun onFollowClick(activity: UserPageActivity, view: View) {
        userPageData ?: return

        // Users who are not logged in go to login and no request is sent.
        if (!UserManager.getInstance().isLogin()) {
            NewsJumpHelper.toLogin(mActivity)
            return
        }
        // The local table is re-read at click time. True means the user currently follows, so the
        // request asks for the opposite state.
        val isUnfollow =
            AppDataBase.getInstance(mContext).followDao().query(1, userId) != null
        activity.viewModel.requestFollow(activity.userId, !isUnfollow)
            .observe(this) { result ->
                if (result is ApiResult.Success<*>) {
                    // The local table changes only after a Success, so it matches the state the
                    // server accepted.
                    if (isUnfollow) {
                        // 取关
                        AppDataBase.getInstance(mContext).followDao().delete(
                            FollowRecord(1, activity.userId)
                        )
                    } else {
                        // 关注
                        AppDataBase.getInstance(mContext).followDao().insert(
                            FollowRecord(1, activity.userId)
                        )
                    }
                    updateFollowButton(!isUnfollow)
                    // Result code 100 is set after unfollowing and 101 after following, for the
                    // screen that opened this one.
                    val state = if (isUnfollow) {
                        100
                    } else {
                        101
                    }
                    setResult(state)
                }
            }
    }

    /**
     * Only changes how the button looks; the follow state itself lives in the local table.
     */
    private fun updateFollowButton(isFollowed: Boolean) {
        with(binding) {
            if (isFollowed) {
                scFollow.text = "已关注"
                scFollow.setBackgroundResource(R.drawable.sc_shape_btn_subscribed)
                // Followed text is drawn in black at about 20% alpha.
                scFollow.setTextColor(Color.parseColor("#33000000"))
            } else {
                scFollow.text = "关注"
                scFollow.setBackgroundResource(R.drawable.sc_shape_btn_not_subscribe)
                scFollow.setTextColor(Color.parseColor("#FFFFFF"))
            }
        }
    }

    companion object {
        /**
         * Intent extra key that userId reads; launchers must put the target user id under it.
         */
        const val KEY_USER_ID = "KEY_USER_ID"
    }

}
