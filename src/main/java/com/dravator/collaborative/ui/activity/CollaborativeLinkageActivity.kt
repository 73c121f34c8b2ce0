/*
 * Hosts the linkage screen: a tab bar drives a ViewPager2 of four pages, and the activity also
 * brings up the chat kit, logs into IM and starts and logs into the Nemo SDK. The order is
 * initBundle storing the requested tab, initView building the tabs and pager, then initData
 * running IM setup, IM login, Nemo setup and finally the tab jump. AccountSession flags are shared
 * with later instances of this screen. They let setup be skipped when IM is already logged in or
 * Nemo is already initialised, and onDestroy clears the Nemo flag.
 */
package com.dravator.collaborative.ui.activity

import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.core.content.ContextCompat

import com.ainemo.sdk.otf.ConnectNemoCallback
import com.ainemo.sdk.otf.LoginResponseData
import com.ainemo.sdk.otf.NemoSDK
import com.ainemo.sdk.otf.NemoSDKInitCallBack
import com.ainemo.sdk.otf.Settings
import com.alibaba.android.arouter.facade.annotation.Route
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.yunxin.kit.chatkit.ui.ChatKitClient
import com.netease.yunxin.kit.corekit.im.IMKitClient
import com.netease.yunxin.kit.corekit.im.login.LoginCallback
import com.dravator.basic.core.base.BaseFragment
import com.dravator.basic.core.base.BaseTitleActivity
import com.dravator.collaborative.R
import com.dravator.collaborative.databinding.CollaborativeActivityLinkageBinding
import com.dravator.collaborative.ui.fragment.CollaborativeGroupFragment
import com.dravator.collaborative.ui.fragment.ContactListFragment
import com.dravator.collaborative.ui.viewholder.ChatFileMessageViewHolder
import com.dravator.collaborative.ui.viewholder.ChatNotifyMessageViewHolder
import com.dravator.collaborative.ui.viewholder.ChatVideoCallMessageViewHolder
import com.dravator.collaborative.utils.attachment.VideoCallAttachment

import account.AccountSession
import adapter.LinkagePagerAdapter
import tab.TabEntity
import video.XyVideoConfig

/**
 * 联动主界面：通知、群组、通讯录、会议四个Tab
 */
@Route(path = "/collaborative/CollaborativeLinkageActivity")
class CollaborativeLinkageActivity : BaseTitleActivity<CollaborativeActivityLinkageBinding>() {

    /**
     * Page to open once initData runs; stays 0 when no bundle is given.
     */
    private var tabIndex = 0

    override fun initBundle(bundle: Bundle?): Boolean {
        // getInt falls back to 0 when the key is absent, so a bundle without "tabIndex" opens the
        // first page.
        bundle?.let { tabIndex = it.getInt("tabIndex") }
        return super.initBundle(bundle)
    }

    override fun initView(bundle: Bundle?) {
        super.initView(bundle)
        // The back button goes through handleBack instead of finishing directly, so pages can
        // consume it first.
        titleBar.setLeftButton(0, R.drawable.ic_back_black) { handleBack(it) }

        titleLine.visibility = View.GONE

        // Tab 数据
        val tabEntities = ArrayList<CustomTabEntity>(
            listOf(
                TabEntity(
                    getString(R.string.collaborative_tab_notice),
                    R.drawable.collaborative_ic_notice_selected,
                    R.drawable.collaborative_ic_notice_unselected
                ),
                TabEntity(
                    getString(R.string.collaborative_tab_group),
                    R.drawable.collaborative_ic_group_selected,
                    R.drawable.collaborative_ic_group_unselected
                ),
                TabEntity(
                    getString(R.string.collaborative_tab_address_book),
                    R.drawable.collaborative_ic_address_book_selected,
                    R.drawable.collaborative_ic_address_book_unselected
                ),
                TabEntity(
                    getString(R.string.collaborative_tab_meeting),
                    R.drawable.collaborative_ic_meeting_selected,
                    R.drawable.collaborative_ic_meeting_unselected
                )
            )
        )

        binding.tabLayout.apply {
            // Only the selected tab's text colour is set here; the selected and unselected icons
            // come from each TabEntity.
            setTextSelectColor(ContextCompat.getColor(this@CollaborativeLinkageActivity, R.color.xiaoyu_E61616))
            setTabData(tabEntities)
            setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                    // The tab bar is the only thing that moves the pager: swiping is disabled
                    // below, so tab and page stay in step.
                    binding.viewPager.currentItem = position
                }

                // Tapping the tab that is already selected does nothing.
                override fun onTabReselect(position: Int) {
                }
            })
        }

        binding.viewPager.apply {
            // With user input off, pages change only through onTabSelect or selectTab.
            isUserInputEnabled = false
            adapter = LinkagePagerAdapter(this@CollaborativeLinkageActivity)
            // Keeps up to two pages on each side of the current one alive. This is why loginIm can
            // find an already created group fragment to refresh.
            offscreenPageLimit = 2
        }
    }

    private fun handleBack(view: View) {
        // Back handling depends on the visible page.
        when (binding.viewPager.currentItem) {
            0 -> {
                // 通知Tab: 先交给当前Fragment处理返回
                val fragment = supportFragmentManager.findFragmentByTag("f0")
                // The activity finishes unless the page's onBackPressed returns true. A missing
                // page or one that is not a BaseFragment counts as not handled.
                if ((fragment as? BaseFragment)?.onBackPressed() != true) finish()
            }
            2 -> {
                // 通讯录Tab: 交给ContactListFragment处理返回
                val fragment = supportFragmentManager.findFragmentByTag("f2")
                (fragment as? ContactListFragment)?.goBack()
            }
            else -> finish()
        }
    }

    override fun getTitleText(): String = getString(R.string.collaborative_linkage)

    private fun initChatKit() {
        // The view holder registrations run before the early return below, so they happen on every
        // launch, even when IM is already logged in.
        ChatKitClient.addCustomViewHolder(MsgTypeEnum.file.value, ChatFileMessageViewHolder::class.java)
        ChatKitClient.addCustomViewHolder(MsgTypeEnum.notification.value, ChatNotifyMessageViewHolder::class.java)
        // 注册自定义消息(类型1002)的ViewHolder和附件解析
        ChatKitClient.addCustomViewHolder(1002, ChatVideoCallMessageViewHolder::class.java)
        ChatKitClient.addCustomAttach(1002, VideoCallAttachment::class.java)
        Log.e("TAG", "initIm: 添加自定义消息1002")
        // An IM session from an earlier visit already exists, so the SDK is not initialised again;
        // loginIm still runs afterwards.
        if (AccountSession.imLoggedIn) return
        IMKitClient.initSDK()
        IMKitClient.toggleNotification(false)
    }

    private fun initNemoSdk() {
        // The flag is set in nemoSdkInitSuccess and cleared in onDestroy. When it is still set,
        // init is skipped and only the login runs.
        if (AccountSession.nemoInited) {
            loginNemoAccount()
            return
        }
        val settings = Settings(
            "YOUR_EXT_ID",
            "YOUR_CLIENT_ID",
            "YOUR_CLIENT_SECRET"
        ).apply {
            setPrivateCloudAddress("sdkapi.xylink.com:443")
            setUiNeedSpeakers(true)
            setEnableFaceRecognize(true)
            setEnableVirtualBg(true)

            // ========== 视频编码参数 ==========
            // 最大视频Tx分辨率
            setVideoMaxResolutionTx("1280_720")

            // Camera id 1 is chosen as the default camera.
            setDefaultCameraId(1)

            // Stores the same resolution as setVideoMaxResolutionTx in the app's own video config,
            // so both agree.
            XyVideoConfig.setResolution("1280_720")
        }

        NemoSDK.getInstance().init(this, settings, object : NemoSDKInitCallBack {
            override fun nemoSdkInitSuccess() {
                AccountSession.nemoInited = true
                // SDK 初始化成功后再登录
                loginNemoAccount()
            }

            override fun nemoSdkInitFail(msg: String, sdkResultType: String) {

            }
        })
    }

    private fun loginIm() {
        // Credentials come from AccountSession, so they must be filled in before this screen's
        // initData runs.
        val imAccount = AccountSession.imAccount
        val imToken = AccountSession.imToken
        val loginInfo = LoginInfo
            .LoginInfoBuilder
            .loginInfoDefault(imAccount, imToken)
            .build()
        IMKitClient.loginIM(loginInfo, object : LoginCallback<LoginInfo> {
            override fun onSuccess(info: LoginInfo?) {
                AccountSession.imLoggedIn = true
                // 登录成功后手动刷新群组 Tab
                val fragments = supportFragmentManager.fragments
                // Pages that were created before login finished loaded without an IM session. Each
                // attached CollaborativeGroupFragment is reloaded with initData(null); pages not
                // yet created load normally later.
                if (fragments.isNotEmpty()) {
                    for (f in fragments) {
                        if (f is CollaborativeGroupFragment) {
                            f.initData(null)
                        }
                    }
                }
            }

            override fun onError(code: Int, errorMsg: String) {
            }
        })
    }

    private fun loginNemoAccount() {
        // No login is attempted while a call is in progress, which keeps the active session
        // intact.
        if (NemoSDK.getInstance().inCalling()) return
        NemoSDK.getInstance().loginExternalAccount(
            AccountSession.nemoAccount,
            AccountSession.nemoToken,
            object : ConnectNemoCallback {
                override fun onSuccess(data: LoginResponseData?, isConversation: Boolean) {

                }

                override fun onFailed(code: String?) {

                }

                override fun onNetworkTopologyDetectionFinished(data: LoginResponseData?) {

                }
            })
    }

    /**
     * Order matters: the chat kit and IM SDK are set up before loginIm, and the tab jump comes
     * last, after the pager from initView exists.
     */
    override fun initData() {
        super.initData()
        // 初始化IM
        initChatKit()
        // 登录IM
        loginIm()
        // 初始化NemoSDK
        initNemoSdk()

        selectTab(tabIndex)
    }

    override fun onDestroy() {
        super.onDestroy()
        // A running call keeps the SDK alive. In that case nemoInited stays true, so the next
        // launch skips init and goes straight to loginNemoAccount.
        if (!NemoSDK.getInstance().inCalling()) {
            NemoSDK.getInstance().shutdown()
            AccountSession.nemoInited = false
        }
    }

    fun selectTab(index: Int) {
        val tabLayout = binding.tabLayout
        // Out-of-range indexes are ignored; for example, 4 with four tabs leaves the current page
        // as it is.
        if (index >= 0 && index < tabLayout.tabCount) {
            tabLayout.currentTab = index
            // Both the tab bar and the pager are set, because with swiping disabled neither
            // follows the other on its own.
            binding.viewPager.currentItem = index
        }
    }
}
