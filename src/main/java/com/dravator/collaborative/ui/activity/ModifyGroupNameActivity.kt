/*
 * Lets the user rename a group: the team and its current name come from the bundle in initBundle,
 * and initData puts the name into an editable field with a live length counter. Save rejects an
 * empty name, asks for confirmation, then sends the group id and new name through
 * TopicMemberViewModel. The returned LiveData is observed, and on success the new name goes back
 * to the caller in the result intent before the screen closes.
 */
package com.dravator.collaborative.ui.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import com.blankj.utilcode.util.ToastUtils
import com.netease.nimlib.sdk.team.model.Team
import com.dravator.basic.core.base.BaseTitleActivity
import com.dravator.basic.dao.model.params.group.NewGroupNameParam
import com.dravator.collaborative.R
import com.dravator.collaborative.databinding.CollaborativeActivityEditorGroupNameBinding
import com.dravator.collaborative.net.NetResult
import com.dravator.collaborative.viewmodel.TopicMemberViewModel
import net.dravator.xiaoyu.ui.widgets.ConfirmDialog
import org.jetbrains.anko.sdk27.coroutines.onClick

class ModifyGroupNameActivity :
    BaseTitleActivity<CollaborativeActivityEditorGroupNameBinding>() {
    /**
     * Stays null if the bundle has no "KEY_DATA" entry, which makes the group id sent on save null
     * as well.
     */
    var team: Team? = null
    var groupName: String? = ""
    private val viewModel by viewModels<TopicMemberViewModel>()

    override fun initBundle(view: Bundle?): Boolean {
        if (view != null) {
            // The nullable cast lets a missing entry become null rather than throw.
            team = view.getSerializable("KEY_DATA") as Team?
            groupName = view.getString("GROUP_NAME")
        }
        return super.initBundle(view)
    }


    override fun initData() {
        super.initData()
        titleBar.apply {
            visibility = View.VISIBLE
            setLeftButton(0, R.drawable.ic_back_black) {
                onBackClick(it)
            }
            setTitle(getString(R.string.collaborative_editor_group_name))
        }
        titleLine.visibility = View.GONE
        binding.apply {
            etGroupName.apply {
                visibility = View.VISIBLE
                addTextChangedListener(object : TextWatcher {

                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int,
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int,
                    ) {
                        // Counts the whole field's text, not just the changed range: for "Team A"
                        // the number passed to the format string is 6.
                        binding.tvFontSize.text =
                            String.format(
                                getString(R.string.collaborative_font_size),
                                text.toString().length
                            )
                    }

                    override fun afterTextChanged(s: Editable?) {}

                })
                // Called after the watcher is attached so that the initial name also fires
                // onTextChanged and the counter starts at its length instead of staying blank.
                setText(groupName)
            }
            ivCancel.apply {
                visibility = View.VISIBLE
                onClick {
                    // Clearing the field also fires the watcher, so the counter drops to 0.
                    binding.etGroupName.setText("")
                }
            }
            binding.tvFontSize.visibility = View.VISIBLE
            binding.tvName.apply {
                text = "群聊名称"
                visibility = View.VISIBLE
            }
            binding.tvSure.setOnClickListener {
                onSaveClick(this, it)
            }
        }
    }


    private fun onBackClick(v: View) = finish()

    private fun onSaveClick(
        binding: CollaborativeActivityEditorGroupNameBinding,
        view: View
    ) {
        val editorName = binding.etGroupName.text.toString()
        // An empty field never reaches the dialog or the network call.
        if (editorName.isEmpty()) {
            ToastUtils.showShort("请输入群名")
            return
        }
        val dialog = ConfirmDialog(mContext)
        dialog.setTexts("", "确认修改群名称？", "确定", "取消")
        dialog.setCallback(object : ConfirmDialog.ConfirmCallback {
            override fun onConfirm() {
                val param = NewGroupNameParam()
                // If team is null, the request goes out with a null group id.
                param.groupId = team?.id
                param.name = editorName
                val liveData = viewModel.updateGroupName(param)
                // The observer is tied to this activity's lifecycle, so results only arrive while
                // it is active, and each emission is passed to handleUpdateResult.
                liveData.observe(this@ModifyGroupNameActivity) {
                    handleUpdateResult(editorName, it)
                }
            }

            override fun onCancel() {
                dialog.dismiss()
            }
        })
        dialog.show()
    }

    private fun handleUpdateResult(
        editorName: String,
        result: NetResult<*>
    ) {
        when (result) {
            is NetResult.Success -> {
                ToastUtils.showShort("修改成功")
                // Reuses the launching intent as the result, so the caller gets back its own
                // extras plus the new name under "MEMBER_GROUP_NAME".
                val intent = intent
                intent.putExtra("MEMBER_GROUP_NAME", editorName)
                setResult(RESULT_OK, intent)
                finish()
            }
            is NetResult.Error -> result.handleError()
        }
    }
}
