/*
 * Lets the user pick contacts through an embedded ContactListFragment in select mode, with the
 * selection held in a shared ContactListViewModel. Users already chosen can be passed in through
 * the intent and are added to the model before the fragment is attached. On confirm, a dialog
 * lists the chosen names. Type 0 then creates a group through the view model and finishes on
 * success, while type 1 returns the chosen ids as the result.
 */
package com.dravator.collaborative.ui.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.activity.viewModels
import androidx.core.content.ContextCompat

import bi.ClickGuard
import com.blankj.utilcode.util.ToastUtils
import com.dravator.basic.core.base.BaseTitleActivity
import com.dravator.basic.dao.model.params.group.CreateGroupParam
import com.dravator.basic.dao.model.response.group.OrgUserBean
import com.dravator.collaborative.R
import com.dravator.collaborative.databinding.CollaborativeActivityContactSelectBinding
import com.dravator.collaborative.net.NetResult
import com.dravator.collaborative.ui.fragment.ContactListFragment
import com.dravator.collaborative.ui.widget.ContactSelectListDialog
import com.dravator.collaborative.viewmodel.ContactListViewModel

import org.jetbrains.anko.internals.AnkoInternals
import statusbar.StatusBarHelper

import net.dravator.xiaoyu.ui.widgets.ConfirmDialog

/**
 * 选择人员页面
 */
class ContactSelectActivity : BaseTitleActivity<CollaborativeActivityContactSelectBinding>() {

    /**
     * The activity-scoped model is the single store for the selection, shared with the list
     * fragment and the selected-list dialog.
     */
    private val viewModel: ContactListViewModel by viewModels()

    // selected_list 和 selected_type 的 intent 读取
    val selectedList: java.util.ArrayList<OrgUserBean>? by lazy {
        intent.getParcelableArrayListExtra<OrgUserBean>("selected_list")
    }

    val selectedType: Int by lazy {
        // Missing extra means 0, the group-creation path, which requires at least two selected
        // users.
        intent.getIntExtra("selected_type", 0)
    }

    override fun initView(bundle: Bundle?) {
        super.initView(bundle)
        titleBar.setTitle("通讯录")
        titleBar.setLeftButton(0, R.drawable.ic_back_black) { onBackClicked(it) }
        titleBar.setTitleBarBackgroundColor(ContextCompat.getColor(titleBar.context, R.color.color_card_bg))
        StatusBarHelper.setColor(this, ContextCompat.getColor(context, R.color.color_card_bg))
        titleLine.visibility = View.GONE

        binding.selectedBar.setOnClickListener {
            ContactSelectListDialog().show(supportFragmentManager)
        }

        binding.btnConfirm.setOnClickListener { onConfirmClicked(it) }
    }

    override fun initData() {
        super.initData()
        // Observing is set up before the backfill, so the count reflects preselected users as soon
        // as the LiveData delivers them.
        observeSelectedCount()
        // 回填已选人员
        selectedList?.forEach { user ->
            viewModel.allUsers.add(user)
            // Each passed-in user goes into allUsers as well as the selection, so it is known to
            // the model even if the list never loads it.
            viewModel.addUser(user)
        }
        addFragment(
            R.id.layoutFragment,
            ContactListFragment.create(selectMode = true),
            ContactListFragment::class.java.name
        )
    }

    fun observeSelectedCount() {
        viewModel.liveData.observe(this) { users ->
            updateSelectedCount(users)
        }
    }

    private fun updateSelectedCount(users: List<OrgUserBean>) {
        // Runs on each selection change; an empty list shows 0.
        binding.tvSelectedCount.text = String.format("已选择：%d人", users.size)
    }

    private fun onBackClicked(view: View) {
        val fragment = supportFragmentManager.fragments[0]
        (fragment as ContactListFragment).goBack()
    }

    private fun onConfirmClicked(view: View) {
        // Repeated quick taps are dropped so that only one dialog and one create request start.
        if (ClickGuard.isFastClick()) return
        // Type 0 needs at least two users, and with fewer nothing happens. Type 1 accepts any
        // count, including none.
        if (viewModel.selectedUsers.size < 2 && selectedType == 0) return

        val dialog = ConfirmDialog(context)
        val names = viewModel.selectedUsers
        val ids = ArrayList<String>()
        val sb = StringBuilder()
        names.forEach { user ->
            ids.add(user.id)
            sb.append(user.name).append("、")
        }
        // Drops the trailing separator: users A and B give "A、B、", which becomes "A、B"; no users
        // gives an empty string.
        val sbStr = if (sb.isEmpty()) "" else sb.substring(0, sb.length - 1)
        dialog.setTexts("", "向" + sbStr + "发起群聊", "确定", "取消")
        dialog.setCallback(object : ConfirmDialog.ConfirmCallback {
            override fun onConfirm() {
                if (selectedType == 0) {
                    // The joined names become the group title, cut to at most 30 characters. The
                    // returned LiveData is observed with this activity as owner, so results stop
                    // arriving once it is destroyed.
                    viewModel.createGroup(CreateGroupParam(truncateTitle(sbStr), ids)).observe(this@ContactSelectActivity) { result ->
                        if (result is NetResult.Success) {
                            setResult(RESULT_OK)
                            finish()
                        } else if (result is NetResult.Error) {
                            ToastUtils.showShort(result.message)
                        }
                    }
                } else if (selectedType == 1) {
                    // The result carries the selected ids under "selected_list" as an ArrayList of
                    // String; for any type other than 0 or 1, confirming does nothing.
                    setResult(
                        RESULT_OK, AnkoInternals.createIntent(
                            this@ContactSelectActivity, Void::class.java,
                            arrayOf("selected_list" to ids)
                        )
                    )
                    finish()
                }
            }

            override fun onCancel() {
            }
        })
        dialog.show()
    }

    /**
     * 超过30字符则截取前27位 + "..."，30及以下保持不变
     */
    internal fun truncateTitle(title: String): String =
        if (TextUtils.isEmpty(title)) {
            title
        } else if (title.length > 30) {
            // 27 kept characters plus the 3-character "..." give 30, so titles never exceed 30; a
            // 31-character title becomes exactly 30.
            title.substring(0, 27) + "..."
        } else {
            title
        }
}
