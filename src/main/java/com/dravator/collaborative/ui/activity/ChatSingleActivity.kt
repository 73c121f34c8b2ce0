/*
 * Opens a one-to-one chat by hosting ChatFragment, given either a UserInfo under chat_account or
 * an account id under chat_account_id.
 */
package com.dravator.collaborative.ui.activity

import android.os.Bundle
import android.text.TextUtils

import com.alibaba.android.arouter.facade.annotation.Route
import com.netease.yunxin.kit.corekit.im.model.UserInfo
import com.dravator.basic.core.base.BaseViewBindingActivity
import com.dravator.collaborative.R
import com.dravator.collaborative.databinding.CollaborativeActivityGroupBinding
import com.dravator.collaborative.ui.fragment.ChatFragment

@Route(path = "/collaborative/ChatSingleActivity")
class ChatSingleActivity : BaseViewBindingActivity<CollaborativeActivityGroupBinding>() {

    private var chatAccountId: String? = null
    private var userInfo: UserInfo? = null

    override fun initParams(bundle: Bundle?): Boolean {
        bundle?.let {
            userInfo = it.getSerializable("chat_account") as UserInfo?
            chatAccountId = it.getString("chat_account_id")
            // When a bundle is present but holds neither value, the screen closes at once; a null
            // bundle skips this check.
            if (userInfo == null && TextUtils.isEmpty(chatAccountId)) {
                finish()
                return false
            }
        }
        return super.initParams(bundle)
    }

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        // Adds the fragment only on first creation, so a recreated activity does not stack a
        // second ChatFragment over the restored one.
        if (savedInstanceState == null) {
            addFragment(
                R.id.fl_container,
                ChatFragment.newInstance(userInfo, chatAccountId),
                ChatFragment::class.simpleName
            )
        }
    }

}
