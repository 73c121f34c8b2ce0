/*
 * Shows a chat group's member grid and lets the user rename the group, add or manage members, or
 * leave it. The group comes in as a Team under KEY_DATA. Members are fetched through
 * TopicMemberViewModel, and each fetch rebuilds the grid through refreshMemberDisplay, which
 * appends action cells after the real members. Whether the current user leads the group is worked
 * out from the fetched list, and it decides which action cells appear and whether renaming is
 * allowed. Each successful change sets RESULT_OK with a QUIT_GROUP flag on the activity's intent
 * for the launching screen; leaving sets the flag true and closes the screen.
 */
package com.dravator.collaborative.ui.activity

import android.os.Bundle
import android.view.View

import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ToastUtils
import com.netease.nimlib.sdk.team.model.Team
import com.dravator.basic.core.base.ActivityResultHelper
import com.dravator.basic.core.base.BaseTitleActivity
import com.dravator.basic.dao.model.params.group.GroupUserNewParam
import com.dravator.basic.dao.model.params.group.NewGroupUserListParam
import com.dravator.basic.dao.model.response.group.MemberBean
import com.dravator.basic.dao.model.response.group.OrgUserBean
import com.dravator.basic.dao.model.response.gyqmp.GyQmpBaseResponse
import com.dravator.collaborative.R
import com.dravator.collaborative.databinding.CollaborativeActivityGroupMessageBinding
import com.dravator.collaborative.net.NetResult
import com.dravator.collaborative.viewmodel.TopicMemberViewModel

import net.dravator.xiaoyu.ui.widgets.ConfirmDialog

import account.AccountManager
import adapter.MemberAdapter
import org.jetbrains.anko.internals.AnkoInternals

@Route(path = "/collaborative/ChatGroupMessageActivity")
class ChatGroupMessageActivity : BaseTitleActivity<CollaborativeActivityGroupMessageBinding>() {

    /**
     * Group passed in under KEY_DATA; when null, every request goes out with a null groupId and
     * the name label shows nothing.
     */
    private var team: Team? = null

    private val topicMemberViewModel by viewModels<TopicMemberViewModel>()
    /**
     * One adapter serves both the truncated and the full member list; tapping tvMore switches
     * which list it holds.
     */
    private val memberAdapter = MemberAdapter(false)

    companion object {
        // Extra key for the member list handed to ModifyMemberActivity.
        const val MEMBER_LIST = "MEMBER_LIST"
        // Extra key under which the rename screen returns the new group name.
        const val MEMBER_GROUP_NAME = "MEMBER_GROUP_NAME"
    }

    /**
     * Members exactly as returned by the server, without action cells; it feeds the leader check,
     * the grid and the lists passed to the add and manage screens, and stays empty until the first
     * load succeeds.
     */
    private var memberList = ArrayList<MemberBean>()

    // 显示的成员列表
    private var showMemberList = ArrayList<MemberBean>()

    // 圈子成员列表
    private var totalMemberList = ArrayList<MemberBean>()

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        binding.run {
            recyclerView.adapter = memberAdapter
            // Five columns, so the ten cells shown before truncation fill exactly two rows.
            recyclerView.layoutManager =
                GridLayoutManager(recyclerView.context, 5, RecyclerView.VERTICAL, false)

            tvMore.setOnClickListener {
                // 查看全部
                it.visibility = View.GONE
                memberAdapter.setList(totalMemberList)
            }

            tvGroupName.text = team?.name
            tvGroupName.setOnClickListener {
                // Only the leader may rename; before the member list loads this check is false, so
                // early taps are ignored.
                if (!isCurrentUserLeader()) {
                    return@setOnClickListener
                }
                ActivityResultHelper.launchForResult(
                    this@ChatGroupMessageActivity,
                    AnkoInternals.createIntent(
                        this@ChatGroupMessageActivity,
                        ModifyGroupNameActivity::class.java,
                        arrayOf("KEY_DATA" to team, "GROUP_NAME" to tvGroupName.text.toString())
                    )
                ) { activityResult ->
                    if (activityResult.resultCode == RESULT_OK) {
                        // If the result carries no name extra, the label is cleared.
                        tvGroupName.text = activityResult.data?.getStringExtra(MEMBER_GROUP_NAME)
                        // Marks a change for the caller without signalling a quit.
                        setQuitResult(false)
                    }
                }
            }
            tvExitGroup.setOnClickListener { view ->
                val dialog = ConfirmDialog(mContext)
                dialog.setTexts("", "确认退出群聊？", "确定", "取消")
                dialog.setCallback(object : ConfirmDialog.ConfirmCallback {
                    override fun onConfirm() {
                        // Leaving is requested only after confirmation; the server result decides
                        // whether the screen closes.
                        quitGroup()
                    }

                    override fun onCancel() {
                        dialog.dismiss()
                    }

                })
                dialog.show()
            }

        }

        memberAdapter.setOnItemClickListener { _, _, position ->
            when (memberAdapter.getItem(position).imgType) {
                1 -> {
                    // Current members are converted to OrgUserBean id and name pairs so the picker
                    // can show them as already selected.
                    val memberSelfList = ArrayList<OrgUserBean>()
                    for (item in memberList) {
                        val bean = OrgUserBean()
                        bean.id = item.userId
                        bean.name = item.userName
                        memberSelfList.add(bean)
                    }

                    // 添加
                    ActivityResultHelper.launchForResult(
                        this@ChatGroupMessageActivity,
                        AnkoInternals.createIntent(
                            this@ChatGroupMessageActivity,
                            ContactSelectActivity::class.java,
                            arrayOf("selected_type" to 1, "selected_list" to memberSelfList)
                        )
                    ) { activityResult ->
                        if (activityResult.resultCode == RESULT_OK) {
                            // Selected ids are joined with commas and the trailing comma cut off,
                            // e.g. ["7","9"] builds "7,9," and sends "7,9"; an empty or missing
                            // selection returns before any request.
                            val builder = StringBuilder()
                            activityResult.data?.getStringArrayListExtra("selected_list")?.forEach {
                                builder.append(it)
                                builder.append(",")
                            }
                            if (builder.isEmpty()) return@launchForResult
                            val ids = builder.substring(0, builder.length - 1)
                            addMembers(ids)
                            setQuitResult(false)
                        }
                    }
                }

                2 -> {
                    ActivityResultHelper.launchForResult(
                        this@ChatGroupMessageActivity,
                        AnkoInternals.createIntent(
                            this@ChatGroupMessageActivity,
                            ModifyMemberActivity::class.java,
                            arrayOf(MEMBER_LIST to memberList, "KEY_ID" to team?.id)
                        )
                    ) { activityResult ->
                        if (activityResult.resultCode == RESULT_OK) {
                            // The manage screen applies its own member changes, so only a reload
                            // is needed here.
                            loadGroupMembers()
                            setQuitResult(false)
                        }
                    }
                }
            }
        }

    }

    /**
     * 判断是否是负责人
     */
    fun isCurrentUserLeader(): Boolean {
        // An empty list, as before the first load finishes, never counts as leader.
        if (memberList.isEmpty()) {
            return false
        }
        // Only the first member flagged isLeader is compared with the logged-in user.
        val leader = memberList.firstOrNull {
            it.isLeader
        }
        return leader?.userId == AccountManager.getUserId()
    }

    fun setQuitResult(quit: Boolean) {
        // Writes the flag into this activity's own intent and returns that intent as the result,
        // so a later call overwrites an earlier flag.
        intent.putExtra("QUIT_GROUP", quit)
        setResult(RESULT_OK, intent)
    }

    fun quitGroup() {
        val newGroupUserParam = NewGroupUserListParam()
        newGroupUserParam.groupId = team?.id
        // Only the current user's id is sent, so the request removes just that user.
        newGroupUserParam.userIds = AccountManager.getUserId()
        topicMemberViewModel.quitNewGroup(newGroupUserParam).observe(this@ChatGroupMessageActivity) {
            when (it) {
                is NetResult.Success -> {
                    ToastUtils.showShort("退出成功")
                    // Set before finish so the caller receives QUIT_GROUP as true.
                    setQuitResult(true)
                    finish()
                }
                is NetResult.Error -> {
                    it.handleError()
                }
            }
        }
    }

    override fun initBundle(bundle: Bundle?): Boolean {
        bundle?.let {
            // Nothing else is read from the bundle; a null bundle leaves team null.
            team = it.getSerializable("KEY_DATA") as Team?
        }
        return super.initBundle(bundle)
    }

    override fun initData() {
        super.initData()
        titleBar.run {
            visibility = View.VISIBLE
            setLeftButton(0, R.drawable.ic_back_black) {
                finish()
            }
            setTitle(getString(R.string.collaborative_group_message))
        }

        // First member load; leader status and the grid stay unknown until it returns.
        loadGroupMembers()
    }

    /**
     * 添加操作按钮，负责人额外多一个按钮
     */
    fun addActionItems(memberList: ArrayList<MemberBean>, isLeader: Boolean) {
        // Appends placeholder cells that carry only imgType: the add cell always, the manage cell
        // only for a leader, both after the real members.
        val member = MemberBean()
        member.imgType = 1
        memberList.add(member)
        if (isLeader) {
            val leader = MemberBean()
            leader.imgType = 2
            memberList.add(leader)
        }
    }

    private fun loadGroupMembers() {
        val groupUserNewParam = GroupUserNewParam()
        groupUserNewParam.groupId = team?.id
        topicMemberViewModel.getNewGroupUserList(groupUserNewParam).observe(this@ChatGroupMessageActivity) {

            when (it) {
                is NetResult.Success -> {
                    val tmp = it.data as GyQmpBaseResponse<*>?
                    this.memberList = tmp?.data as ArrayList<MemberBean>? ?: ArrayList()
                    // Leader status is recomputed from the fresh list on every reload before the
                    // grid is rebuilt.
                    refreshMemberDisplay(isCurrentUserLeader())
                }

                is NetResult.Error -> {
                    it.handleError()
                }
            }
        }
    }

    /**
     * Rebuilds the grid from memberList with at most ten cells at first. A leader needs two action
     * cells, so at most 8 members show; others see 9 plus one. Example: a leader with 12 members
     * sees 8 members and 2 action cells, tvMore shows 12, and the full list holds 14 cells. With
     * few enough members, totalMemberList stays empty and tvMore stays hidden.
     */
    fun refreshMemberDisplay(isLeader: Boolean) {
        showMemberList.clear()
        totalMemberList.clear()
        // Hidden first so that a reload no longer needing truncation removes the label.
        binding.tvMore.visibility = View.GONE

        if (isLeader) {
            if (memberList.size <= 8) {
                showMemberList.addAll(memberList)
                // 添加图标
                addActionItems(showMemberList, true)
            } else {
                updateMoreCount()
                showMemberList.addAll(memberList.subList(0, 8))
                addActionItems(showMemberList, true)
                totalMemberList.addAll(memberList)
                addActionItems(totalMemberList, true)
            }
        } else {
            if (memberList.size <= 9) {
                showMemberList.addAll(memberList)
                addActionItems(showMemberList, false)
            } else {
                updateMoreCount()
                showMemberList.addAll(memberList.subList(0, 9))
                addActionItems(showMemberList, false)
                totalMemberList.addAll(memberList)
                addActionItems(totalMemberList, false)
            }
        }
        memberAdapter.setList(showMemberList)
    }

    fun updateMoreCount() {
        binding.run {
            tvMore.isClickable = true
            tvMore.visibility = View.VISIBLE
            // Puts the total member count, without action cells, into the string resource.
            val size = String.format(getString(R.string.collaborative_list_size), memberList.size)
            tvMore.text = size
        }

    }

    /**
     * 添加成员
     */
    fun addMembers(userIds: String) {
        val newGroupUserParam = NewGroupUserListParam()
        newGroupUserParam.groupId = team?.id
        newGroupUserParam.userIds = userIds
        topicMemberViewModel.addUserToNewGroup(newGroupUserParam).observe(this@ChatGroupMessageActivity) {
            when (it) {
                is NetResult.Success -> {
                    ToastUtils.showShort("添加成功")
                    // Reloads so the new members appear; on failure the grid stays as it was.
                    loadGroupMembers()
                }
                is NetResult.Error -> {
                    it.handleError()
                }
            }
        }
    }
}
