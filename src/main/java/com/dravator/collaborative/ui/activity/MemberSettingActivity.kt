/*
 * Shows the member settings of a group topic whose id arrives as "KEY_ID" in the bundle. initData
 * calls loadTopicInfo, which observes the view model's topic lookup and, on success, puts the
 * member count in the title, gives leaders an add-member button and either adds
 * MemberSettingFragment or refreshes the one already shown. When AddMemberActivity returns
 * RESULT_OK the topic is reloaded and this activity reports RESULT_OK to its own caller.
 */
package com.dravator.collaborative.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import androidx.activity.viewModels

import com.dravator.basic.core.base.BaseTitleActivity
import com.dravator.basic.core.base.ActivityResultHelper
import com.dravator.basic.dao.model.response.group.TopicInfoBean
import com.dravator.basic.dao.model.response.gyqmp.GyQmpBaseResponse
import com.dravator.collaborative.R
import com.dravator.collaborative.databinding.CollaborativeActivityMemberSettingBinding
import com.dravator.collaborative.net.NetResult
import com.dravator.collaborative.viewmodel.BaseChatViewModel

import com.dravator.collaborative.ui.fragment.MemberSettingFragment
import org.jetbrains.anko.internals.AnkoInternals

class MemberSettingActivity : BaseTitleActivity<CollaborativeActivityMemberSettingBinding>() {

    private val viewModel: BaseChatViewModel by viewModels()
    private var groupId: String? = null

    fun onBackClick(view: View) {
        finish()
    }

    private fun loadTopicInfo() {
        // A null groupId, when the bundle lacked "KEY_ID", skips the lookup, so neither the title
        // nor the fragment ever loads.
        groupId?.let {
            viewModel.getTopicByTid(it).observe(this@MemberSettingActivity) { result ->
                if (result is NetResult.Success) {
                    val bean =
                        result.data as GyQmpBaseResponse<TopicInfoBean>?
                    bean?.data?.let { topic ->
                        titleBar.setTitle(buildTitle(topic))
                        if (topic.isLeader) {
                            titleBar.setRightButton(
                                R.string.collaborative_add_member, R.drawable.collaborative_ic_msg_bottom_more
                            ) {
                                openAddMember(bean = topic, it) }
                        }
                        // The first successful load adds the fragment; later loads, such as after
                        // adding members, call refresh on it, which relies on the current fragment
                        // being a MemberSettingFragment.
                        val memberFragment = currentFragment
                        if (memberFragment == null) {
                            addFragment(
                                R.id.fl_container, MemberSettingFragment.newInstance(topic), MemberSettingFragment::class.simpleName
                            )
                        } else {
                            (memberFragment as MemberSettingFragment).refresh()
                        }
                    }
                }
            }
        }
    }

    private fun openAddMember(bean: TopicInfoBean,  view:View) {
         AnkoInternals.createIntent(
            this,AddMemberActivity::class.java,
            arrayOf("KEY_DATA" to bean)
        ).let {
             ActivityResultHelper.launchForResult(this, it){
                 if (it.resultCode == RESULT_OK) {
                     loadTopicInfo()
                     // Passing RESULT_OK on lets the screen that opened this one refresh as well.
                     setResult(RESULT_OK)
                 }
             }
         }
    }

    override fun initBundle(bundle: Bundle?): Boolean {
        bundle?.let {
            groupId = it.getString("KEY_ID")
        }
        return super.initBundle(bundle)
    }

    override fun initWidget(bundle: Bundle?) {
        super.initWidget(bundle)
        titleBar.setLeftButton(0, R.drawable.ic_left_back_black) { onBackClick(it) }
        // Layout params heights are in pixels, so the divider under the title bar becomes 2 px
        // tall.
        titleLine.layoutParams.height = 2
    }

    private fun buildTitle(bean: TopicInfoBean): String {
        return bean.userNum.run {
            // For example 0 members gives the bare title, 42 gives "成员设置(42)" and 1500 gives
            // "成员设置(999+)".
            if (this > 0) {
                if (this > 999) {
                    "成员设置(999+)"
                } else "成员设置($this)"
            } else "成员设置"
        }
    }


    override fun initData() {
        super.initData()
        loadTopicInfo()
    }
}
