/*
 * Hosts a ChatGroupFragment behind an ARouter route, passing it the chat account id and the
 * optional message. The fragment is added only when none is current, which avoids a second copy
 * after recreation. Later intents are forwarded to the fragment.
 */
package com.dravator.collaborative.ui.activity

import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.dravator.basic.core.base.BaseViewBindingActivity
import com.dravator.collaborative.R
import com.dravator.collaborative.databinding.CollaborativeActivityGroupBinding
import com.dravator.collaborative.ui.fragment.ChatGroupFragment

@Route(path = "/collaborative/ChatGroupActivity")
class ChatGroupActivity : BaseViewBindingActivity<CollaborativeActivityGroupBinding>() {


    @JvmField
    var chatAccountId: String? = null


    @JvmField
    var message: IMMessage? = null


    override fun initParams(savedInstanceState: Bundle?): Boolean {
        if (savedInstanceState != null) {
            chatAccountId = savedInstanceState.getString("chat_account_id")
        }
        return super.initParams(savedInstanceState)
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        if (currentFragment == null) {

            addFragment(
                R.id.fl_container,
                ChatGroupFragment.newInstance(chatAccountId, message),
                ChatGroupFragment::class.simpleName
            )
        }

    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The cast holds because ChatGroupFragment is the only fragment this activity adds.
        currentFragment?.let {
            (it as ChatGroupFragment).onNewIntent(intent)
        }
    }

}
