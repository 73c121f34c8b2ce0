/*
 * Shows a pre-launch screen for the live broadcast passed in the "liveBean" extra and sends the
 * user on to the stream-push screen. initView picks a title icon and the launch button's
 * visibility from the bean's state, loads the cover and start time, and wires the back and launch
 * clicks. onStartPushClick copies fields of the same bean into a LivePushSettingBean and opens the
 * push route with it in a Bundle under "ALI_LIVE_PUSH_SETTING". Both methods share the one bean,
 * which is read on first access.
 */
package net.dravator.live_train.ui.activity

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.SizeUtils
import com.dravator.basic.core.base.BaseViewBindingActivity
import com.dravator.basic.dao.appConfig.AppThemeInstance
import com.dravator.basic.dao.model.response.allivepush.LivePushSettingBean
import com.dravator.basic.dao.model.response.live.NewsLiveBean
import helper.NewsJumpHelper
import statusbar.StatusBarHelper
import util.ImageLoader
import net.dravator.live_train.R
import net.dravator.live_train.databinding.ActivityLauncherLiveBinding
import shape.ShapeUtils
import user.UserManager

@Route(path = "/live_train/activity/LauncherLiveActivity")
class LaunchLiveActivity : BaseViewBindingActivity<ActivityLauncherLiveBinding>() {
    /**
     * The extra is read on first access and the same instance is returned afterwards; it is null
     * when the intent has no "liveBean" extra.
     */
    val liveBean: NewsLiveBean? by lazy { readLiveBeanFromIntent() }

    private fun readLiveBeanFromIntent(): NewsLiveBean? {
        return intent.getParcelableExtra<NewsLiveBean>("liveBean")
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        StatusBarHelper.setTransparent(this@LaunchLiveActivity)
        StatusBarHelper.setColor(this@LaunchLiveActivity, ShapeUtils.parseColor("#000000"))

        // State 1 and 2 also show the launch button; 3 only shows its icon
        val navIconDrawable =
            when (liveBean?.state) {
                1 -> {
                    binding.tvLauncherLive.visibility = View.VISIBLE
                    ContextCompat.getDrawable(this, R.drawable.ic_live_notice)
                }

                2 -> {
                    binding.tvLauncherLive.visibility = View.VISIBLE
                    ContextCompat.getDrawable(this, R.drawable.ic_live_living2)
                }

                3 -> {
                    ContextCompat.getDrawable(this, R.drawable.ic_live_record)
                }

                else -> {
                    // Any other state, or a null bean, gives no icon, so the title below is never
                    // set and the launch button keeps the visibility it has in the layout.
                    null
                }
            }

        binding.run {
            ivBack.setOnClickListener {
                onBackClick(it)
            }

            // The title text is only written together with an icon, so with a null icon tvTitle
            // keeps its layout text.
            navIconDrawable?.let {
                tvTitle.setIconText(liveBean?.title, it)
            }

            ImageLoader.load(0, this@LaunchLiveActivity, ivImg, liveBean?.videoCover,
                R.drawable.vc_default_image_16_9, R.drawable.vc_default_image_16_9)

            // The bean's begintime is formatted into the string resource; with a null bean, null
            // is passed as the argument.
            tvStartTime.text = getString(R.string.live_begin_time_format, liveBean?.begintime)

            // Built at runtime from the current theme color, so the button follows the app theme
            // rather than a fixed drawable.
            tvLauncherLive.background = ShapeUtils.createShapeDrawable(
                0,
                AppThemeInstance.getInstance().getThemeColor(),
                AppThemeInstance.getInstance().getThemeColor(),
                SizeUtils.dp2px(20f)
            )

            tvLauncherLive.setOnClickListener {
                onStartPushClick(it)
            }
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onStartPushClick(view: View) {
        // A null bean makes the click do nothing; inside the block pushUrl and title resolve on
        // the bean itself.
        liveBean?.run {
            val settingBean = LivePushSettingBean()
            settingBean.id = liveBean?.id
            settingBean.liveStyle = liveBean?.liveStyle
            settingBean.liveType = 2
            settingBean.pushStreamUrl = pushUrl
            settingBean.reporterId = UserManager.getInstance().getUserId()
            settingBean.resolution = "lp_hd"
            settingBean.liveTitle = title
            val bundle = Bundle()
            bundle.putParcelable("ALI_LIVE_PUSH_SETTING", settingBean)
            // The target is chosen by route path, so this string must match the path the push
            // activity registers.
            NewsJumpHelper.navigate("/al_live_push/activity/AliLivePushActivity", bundle)
        }
    }
}
