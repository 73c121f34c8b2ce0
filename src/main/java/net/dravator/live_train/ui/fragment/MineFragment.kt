/*
 * Builds the personal center screen. It sets up a title bar whose back button closes the host
 * activity, shows the current user's name and avatar, and wires three entries to routed screens,
 * each guarded against repeated taps. It also observes two view-model streams that fill in the
 * cumulative watch time and the sign-in count. The watch-record and sign-in entries forward
 * whatever those two text views show when tapped, so they pass layout defaults until the data
 * arrives.
 */
package net.dravator.live_train.ui.fragment

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer

import user.UserManager

import com.dravator.basic.core.base.BaseTitleFragment
import com.dravator.basic.dao.model.response.live.UserSignListResult
import com.dravator.basic.dao.model.response.train.LiveUserWatchResponse

import util.ImageLoader

import net.dravator.live_train.R
import net.dravator.live_train.base.Resource
import net.dravator.live_train.databinding.FragmentPersonalCenterBinding
import net.dravator.live_train.viewmodel.UserCumulativeModel

import helper.NewsJumpHelper

import bi.ClickGuard
import com.blankj.utilcode.util.SizeUtils

/**
 * 个人中心
 */
class MineFragment : BaseTitleFragment<FragmentPersonalCenterBinding>() {

    /**
     * 用户观看时长及签到记录 ViewModel
     */
    private val cumulativeModel by viewModels<UserCumulativeModel>()

    /**
     * Only delegates to the base class; no arguments are read here.
     */
    override fun initData(arguments: Bundle?) {
        super.initData(arguments)
    }

    override fun initWidget(arguments: Bundle?) {
        super.initWidget(arguments)
        titleBar.apply {
            setVisibility(View.VISIBLE)
            viewDivider.visibility = View.GONE
            // Finishing goes through the nullable activity, so a tap after the fragment is
            // detached does nothing.
            setLeftButton(0, R.drawable.ic_back_black) {
                activity?.finish()
            }
            setTitleBarBackgroundColor(ContextCompat.getColor(context, R.color.color_activity_f6_262628))
        }
        // 用户信息
        viewBinding.apply {
            // Name and avatar are read once here and are not refreshed while the fragment stays
            // alive.
            val user = UserManager.getInstance().getUserInfo()
            tvUserName.text = user.username
            // The same default drawable serves as both the placeholder and the fallback image.
            ImageLoader.load(0, context, ivUserHead, user.headimg, R.drawable.ic_user_default, R.drawable.ic_user_default)

            cumulativeModel.apply {
                llQuestion.setOnClickListener {
                    // When the guard reports a fast click, the listener returns before navigating.
                    if (ClickGuard.isFastClick()) {
                        return@setOnClickListener
                    }
                    NewsJumpHelper.navigate("/live_train/activity/LiveTrainMineQuestionActivity", null)
                }

                llWatchRecord.setOnClickListener {
                    if (ClickGuard.isFastClick()) {
                        return@setOnClickListener
                    }
                    val bundle = Bundle()
                    // Forwards the displayed, already formatted duration text rather than the raw
                    // value from the view model.
                    bundle.putString("watchCount", tvWatchTime.text.toString())
                    NewsJumpHelper.navigate("/live_train/activity/LiveTrainMineWatchRecordActivity", bundle)
                }

                llSignIn.setOnClickListener {
                    if (ClickGuard.isFastClick()) {
                        return@setOnClickListener
                    }
                    val bundle = Bundle()
                    bundle.putString("signCount", tvSignCount.text as String)
                    NewsJumpHelper.navigate("/live_train/activity/LiveTrainMineSignInRecordActivity", bundle)
                }

                // 累计观看时长
                getViewDurationByUser().observe(
                    this@MineFragment,
                    Observer {
                        // Only Success updates the view; Error and Loading leave the previous text
                        // in place.
                        when (it) {
                            is Resource.Success -> {
                                // A null payload skips the update. Otherwise the raw duration
                                // string is formatted for display.
                                it.data?.let { result ->
                                    tvWatchTime.text =
                                        formatWatchDuration((result as LiveUserWatchResponse).isData())
                                }

                            }
                            is Resource.Error -> {
                            }
                            Resource.Loading -> {
                            }
                        }
                    }
                )

                // 累计签到次数
                getSignRecordByUser(1).observe(
                    this@MineFragment,
                    Observer {
                        when (it) {
                            is Resource.Success -> {
                                (it.data as UserSignListResult?)?.total?.let {
                                    // The total is shown as plain text. A null total leaves the
                                    // count unchanged.
                                    tvSignCount.text = "$it"
                                }
                            }
                            is Resource.Error -> {}
                            else -> {
                            }
                        }
                    }
                )
            }
        }
    }

    /**
     * 转化累计观看时长
     */
    private fun formatWatchDuration(viewDuration: String): SpannableString {
        // Expects hours, minutes and seconds joined by '-'. Any other number of parts yields an
        // empty result.
        val duration = viewDuration.split('-')
        val builder = StringBuilder()
        if (duration.size == 3) {
            // "1-05-30" becomes "1小时05分钟30秒".
            builder.append(duration[0])
                .append("小时")
                .append(duration[1])
                .append("分钟")
                .append(duration[2])
                .append("秒")
        }
        val result = builder.toString()
        val spannableString = SpannableString(result)
        var start = 0
        // Each numeric part is enlarged to 18sp. For "1-05-30", the spans cover [0,1), [3,5) and
        // [7,9).
        if (duration.size == 3) duration.forEach {
            spannableString.setSpan(
                AbsoluteSizeSpan(SizeUtils.sp2px(18f)),
                start,
                (start + it.length),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // Skips the part plus its two-character unit label. "秒" is one character, but it comes
            // last, so this offset is never used.
            start += it.length + 2
        }
        return spannableString
    }
}
