/*
 * Shows the organization's users page by page and lets the user pick some to add to a topic group.
 * Each user-list request sends the topic id, the session's org id and the current page. Refresh
 * replaces the list and load-more appends to it. The select-all checkbox and the adapter's own
 * select-all callback are kept in step, and the confirm button is enabled only while something is
 * selected. Confirming sends the chosen ids as one comma-joined string; on success the screen
 * returns RESULT_OK and closes.
 */
package com.dravator.collaborative.ui.activity

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.dravator.basic.core.base.BaseRecyclerViewActivity
import com.dravator.basic.dao.model.params.group.GroupUserListParam
import com.dravator.basic.dao.model.params.group.OrgUserListParam
import com.dravator.basic.dao.model.response.group.OrgUserBean
import com.dravator.basic.dao.model.response.group.OrgUserListResponse
import com.dravator.basic.dao.model.response.group.TopicInfoBean
import com.dravator.basic.dao.model.response.gyqmp.GyQmpBaseResponse
import com.dravator.collaborative.R
import com.dravator.collaborative.databinding.CollaborativeActivityAddMemberBinding
import com.dravator.collaborative.net.NetResult
import com.dravator.collaborative.ui.adapter.OrgUserAdapter
import com.dravator.collaborative.viewmodel.TopicMemberViewModel
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDivider
import org.jetbrains.anko.sdk27.coroutines.onClick
import session.UserSession

/**
 * 添加成员
 */
class AddMemberActivity : BaseRecyclerViewActivity<CollaborativeActivityAddMemberBinding>() {

    /**
     * Created lazily and reached through value on each request, so both requests share one view
     * model instance.
     */
    private val viewModelLazy = viewModels<TopicMemberViewModel>()

    /**
     * Kept as a field so the same instance can be detached and reattached when the adapter changes
     * the checkbox.
     */
    private val checkedListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
        onSelectAllChanged(buttonView, isChecked)
    }

    var topicInfo: TopicInfoBean? = null

    override fun initBundle(savedInstanceState: Bundle?): Boolean {
        // The caller's extras; while topicInfo is null, both requests send a null groupId.
        if (savedInstanceState != null) {
            topicInfo = savedInstanceState.getParcelable("KEY_DATA")
        }
        return super.initBundle(savedInstanceState)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        titleBar.visibility = View.VISIBLE
        titleBar.setTitle(R.string.collaborative_add_member)

        titleBar.setLeftButton(0, R.drawable.ic_left_back_black) { onBackClick(it) }
        binding.tvSure.onClick { requestAddMembers() }
        binding.checkBox.setOnCheckedChangeListener(checkedListener)
        (adapter as OrgUserAdapter).setOnSelectAllListener(object : OrgUserAdapter.OnSelectAllListener {
            override fun onSelectAllChanged(isSelectAll: Boolean) {
                val checkBox = binding.checkBox//暂时移除监听，避免触发全选回调
                checkBox.setOnCheckedChangeListener(null)
                checkBox.isChecked = isSelectAll
                checkBox.setOnCheckedChangeListener(checkedListener)
                updateSureButton()
            }
        })
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        return ItemDivider.Builder(this)
            .sizeResId(R.dimen.dimen0_5)
            .marginResId(R.dimen.dimen76, R.dimen.dimen16).showLastDivider().build()
    }

    override fun createAdapter(): BaseQuickAdapter<*, *> {
        return OrgUserAdapter()
    }

    private fun requestAddMembers() {
        val param = GroupUserListParam()
        param.groupId = topicInfo?.id
        param.isSelfOrg = 1
        param.userIdList = getSelectedUserIds()
        // Only a Success result is acted on; see onAddResult.
        viewModelLazy.value.addUserToTopic(param).observe(this) { onAddResult(it) }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        statusLayout().showLoading()
        requestOrgUsers()
    }

    private fun requestOrgUsers() {
        val param = OrgUserListParam()
        param.groupId = topicInfo?.id
        param.id = UserSession.getOrgId()
        // page and isRefresh belong to the base class, whose onRefresh and onLoadMore run before
        // this request is sent.
        param.pageNum = page
        viewModelLazy.value.getOrgUserList(param).observe(this) { onUserListResult(it) }
    }

    /**
     * Appends each id followed by a comma, then drops the last comma, so ids 12, 45, 9 give
     * "12,45,9". The isNotEmpty guard keeps deleteCharAt from running at index -1 when nothing is
     * selected, which yields an empty string.
     */
    private fun getSelectedUserIds(): String {
        val selectedIds = (adapter as OrgUserAdapter).getSelectedIds()
        val builder = StringBuilder()
        if (selectedIds.isNotEmpty()) {
            for (id in selectedIds) {
                builder.append(id).append(",")
            }
            builder.deleteCharAt(builder.length - 1)
        }
        return builder.toString()
    }

    /**
     * With at least one selection the button is enabled at full opacity; otherwise it is disabled
     * and dimmed to 0.4.
     */
    private fun updateSureButton() {
        val tvSure = binding.tvSure
        if ((adapter as OrgUserAdapter).getSelectedIds().isNotEmpty()) {
            tvSure.isEnabled = true
            tvSure.alpha = 1f
        } else {
            tvSure.isEnabled = false
            tvSure.alpha = 0.4f
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * Runs only when the user toggles the checkbox. Checking it selects every loaded user, and
     * unchecking it clears the selection.
     */
    private fun onSelectAllChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            (adapter as OrgUserAdapter).selectAll()
        } else {
            (adapter as OrgUserAdapter).clearSelection()
        }
        updateSureButton()
    }

    /**
     * Errors and any other result states leave the screen open with no message.
     */
    private fun onAddResult(result: NetResult<*>) {
        when (result) {
            is NetResult.Success<*> -> {
                ToastUtils.showShort("添加成功")
                setResult(Activity.RESULT_OK)
                finish()
            }
            else -> {}
        }
    }

    private fun onUserListResult(result: NetResult<*>) {
        when (result) {
            is NetResult.Success<*> -> {
                statusLayout().showContent()
                finishRefresh()
                // A null records field counts as an empty page.
                val data = (result.data as GyQmpBaseResponse<*>?)
                    ?.data as OrgUserListResponse
                val list = data.records ?: ArrayList()
                val adapter = adapter as BaseQuickAdapter<OrgUserBean, *>
                // A non-empty page replaces the list on refresh and is appended on load-more. An
                // empty page shows the empty state only on refresh; on load-more the current list
                // stays.
                if (list.isNotEmpty()) {
                    if (isRefresh) {
                        adapter.setList(list)
                    } else {
                        adapter.addData(list)
                    }
                } else {
                    if (isRefresh) {
                        statusLayout().showEmpty()
                    }
                }
            }
            is NetResult.Error -> {
                // On error only the refresh or load-more indicator is stopped.
                finishRefresh()
            }
            else -> {
            }
        }
    }

    override fun onLoadMore(refreshlayout: RefreshLayout) {
        super.onLoadMore(refreshlayout)
        requestOrgUsers()
    }

    override fun onRefresh(refreshlayout: RefreshLayout) {
        super.onRefresh(refreshlayout)
        (adapter as OrgUserAdapter).clearSelection()
        requestOrgUsers()
    }
}
