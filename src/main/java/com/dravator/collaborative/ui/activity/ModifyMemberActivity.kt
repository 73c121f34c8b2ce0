/*
 * Shows group members in a five-column grid, where tapping a member records their user id in
 * selectedIds and removes them from the grid. The delete button opens a confirmation dialog. On
 * confirm, the recorded ids are joined with commas and sent with the group id to
 * TopicMemberViewModel.deleteNewGroupUser. The member list and group id are read lazily from the
 * launching intent, and success returns RESULT_OK without data.
 */
package com.dravator.collaborative.ui.activity

import adapter.MemberAdapter
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dravator.basic.core.base.BaseTitleActivity
import com.dravator.basic.dao.model.params.group.NewGroupUserListParam
import com.dravator.basic.dao.model.response.group.MemberBean
import com.dravator.collaborative.R
import com.dravator.collaborative.databinding.CollaborativeActivityEditorGroupNameBinding
import com.dravator.collaborative.net.NetResult
import com.dravator.collaborative.viewmodel.TopicMemberViewModel
import net.dravator.xiaoyu.ui.widgets.ConfirmDialog

class ModifyMemberActivity : BaseTitleActivity<CollaborativeActivityEditorGroupNameBinding>() {

    /**
     * Lazy, so the intent is read when initData first uses the list; the !! in readMemberList
     * throws if "MEMBER_LIST" is absent.
     */
    private val members by lazy { readMemberList() }

    private fun readMemberList(): ArrayList<MemberBean> {
        return intent.getParcelableArrayListExtra("MEMBER_LIST")!!
    }

    private val groupId by lazy { readGroupId() }

    private fun readGroupId(): String {
        // A missing id becomes an empty string rather than null.
        return intent.getStringExtra("KEY_ID") ?: ""
    }

    private val adapter = MemberAdapter(true)
    private val viewModel by viewModels<TopicMemberViewModel>()

    override fun initData() {
        super.initData()
        binding.apply {
            titleBar.apply {
                visibility = View.VISIBLE
                setLeftButton(0, R.drawable.ic_back_black) {
                    onBackClick(it)
                }
                setTitle(getString(R.string.collaborative_delete_member))
            }
            titleLine.visibility = View.GONE

            tvName.apply {
                text = "群成员"
            }
        }
        binding.recyclerView.apply {
            visibility = View.VISIBLE
            adapter = this@ModifyMemberActivity.adapter
            // Five columns per row, scrolling vertically.
            layoutManager = GridLayoutManager(context, 5, GridLayoutManager.VERTICAL, false)
        }
        binding.tvSure.setOnClickListener {
            onDeleteClick(it)
        }
        adapter.setList(members)
        adapter.setOnItemChildClickListener { baseQuickAdapter, view, position ->
            selectMember(baseQuickAdapter, view, position)
        }
    }

    /**
     * Ids can't repeat, because a tapped member is taken out of the grid and can't be tapped
     * again.
     */
    private val selectedIds: ArrayList<String> = ArrayList()

    // Marks the tapped member for deletion and takes it off the grid
    private fun selectMember(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The item must be read before removeAt, because removal shifts the positions of the items
        // after it.
        selectedIds.add(adapter.getItem(position).userId)
        adapter.removeAt(position)
    }

    private fun onBackClick(v: View) = finish()

    private fun onDeleteClick(view: View) {
        val dialog = ConfirmDialog(mContext)
        dialog.setTexts("", "确认删除？", "确定", "取消")
        dialog.setCallback(object : ConfirmDialog.ConfirmCallback {
            override fun onConfirm() {
                // The empty check runs only after the user confirms, so the dialog still opens
                // with nothing selected.
                if (selectedIds.isEmpty()) {
                    ToastUtils.showShort("请选择要删除成员")
                    return
                }
                val sb = StringBuilder()
                selectedIds.forEach {
                    sb.append(it)
                    sb.append(",")
                }
                val param = NewGroupUserListParam()
                param.groupId = groupId
                // Drops the trailing comma: ["a","b"] builds "a,b," and becomes "a,b". This can't
                // underflow, since the list was checked to be non-empty.
                param.userIds = sb.substring(0, sb.length - 1)
                val liveData = viewModel.deleteNewGroupUser(param)
                liveData.observe(this@ModifyMemberActivity) {
                    handleDeleteResult(it)
                }
            }

            override fun onCancel() {
                dialog.dismiss()
            }

        })
        dialog.show()
    }

    private fun handleDeleteResult(result: NetResult<*>) {
        when (result) {
            is NetResult.Success -> {
                ToastUtils.showShort("删除成功")
                // No intent is attached, so the caller only learns that something was deleted, not
                // which members.
                setResult(RESULT_OK)
                finish()
            }
            is NetResult.Error -> result.handleError()
        }
    }
}
