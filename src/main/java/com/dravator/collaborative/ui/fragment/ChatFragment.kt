/*
 * Opens a peer-to-peer session. newInstance packs the user and account id into the arguments,
 * initBundle turns them into the session id, initViewModel binds a ChatP2PViewModel to that id,
 * and initWidget sets the page title.
 */
package com.dravator.collaborative.ui.fragment

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.netease.nimlib.sdk.ImCloud
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.yunxin.kit.chatkit.ui.page.viewmodel.ChatP2PViewModel
import com.netease.yunxin.kit.corekit.im.model.UserInfo

/** The one-to-one chat with a user (given whole or by account), titled with the user's name. */
class ChatFragment : BaseChatFragment() {
    private var userInfo: UserInfo? = null

    companion object {
        fun newInstance(userInfo: UserInfo?, accountId: String?) = ChatFragment().apply {
            arguments = Bundle().apply {
                putSerializable("chat_account", userInfo)
                putString("chat_account_id", accountId)
            }
        }
    }

    override fun initBundle(bundle: Bundle?) {
        sessionType = SessionTypeEnum.P2P
        // An account from a passed user takes precedence over the bare account id; with neither,
        // sessionId stays null.
        userInfo = bundle?.getSerializable("chat_account") as UserInfo?
        sessionId = userInfo?.account ?: bundle?.getString("chat_account_id")
        // sessionType and sessionId are set before the base class's initBundle runs.
        super.initBundle(bundle)
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[ChatP2PViewModel::class.java]
        viewModel.init(sessionId, SessionTypeEnum.P2P)
        viewModel.initFetch(null, false)
    }

    override fun initWidget(bundle: Bundle?) {
        super.initWidget(bundle)
        // Falls back to the nick known for the session id when no user was passed.
        viewBinding.chatView.titleBar.setTitle(userInfo?.name ?: ImCloud.nick(sessionId))
            .setOnBackIconClickListener { requireActivity().onBackPressed() }
    }

    override fun updateCurrentUserInfo() {
        // Here the title always comes from the nick, replacing any name taken from the passed
        // user.
        viewBinding.chatView.titleBar.setTitle(ImCloud.nick(sessionId))
    }
}
