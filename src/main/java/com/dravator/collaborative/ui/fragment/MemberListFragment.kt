/*
 * Shows a group's members in a pull-to-refresh list and lets a user delete a member after
 * confirming in a dialog. newInstance stores the mode flags and group id as arguments, and
 * initBundle copies them into fields; getRecyclerAdapter picks its adapter from isAll, so those
 * fields must be set before it runs. initData and every refresh call loadMembers, whose result
 * stops the refresh indicator and replaces the list on success. A delete request removes its row
 * only after the server reports success.
 */
package com.dravator.collaborative.ui.fragment

import adapter.MemberAdapter
import adapter.PrincipalMemberAdapter
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import refresh.PullRefreshLayout
import com.dravator.basic.core.base.BaseRecyclerViewFragment
import com.dravator.basic.dao.model.params.group.GroupUserListParam
import com.dravator.basic.dao.model.response.group.MemberBean
import com.dravator.basic.dao.model.response.gyqmp.GyQmpBaseResponse
import com.dravator.collaborative.R
import com.dravator.collaborative.net.NetResult
import com.dravator.collaborative.ui.widget.DeleteMemberDialog
import com.dravator.collaborative.viewmodel.TopicMemberViewModel
import com.dravator.xinhuasdk.databinding.FragmentBaseRecyclerViewBinding
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDivider

class MemberListFragment : BaseRecyclerViewFragment<FragmentBaseRecyclerViewBinding>(),
    OnItemChildClickListener {

    private var isPrincipal = false
    /**
     * True picks MemberAdapter and sends isSelfOrg 0, while false picks PrincipalMemberAdapter and
     * sends 1.
     */
    private var isAll = true
    private var groupId: String? = ""

    private val viewModel: TopicMemberViewModel by viewModels()

    /**
     * Goes through onRefresh so an outside reload runs the same base handling as a user pull.
     */
    fun refresh() {
        onRefresh(refreshLayout)
    }

    private fun loadMembers() {
        val param = GroupUserListParam()
        param.groupId = groupId
        // For example, isAll false sends isSelfOrg 1, which limits the request to the user's own
        // organization.
        param.isSelfOrg = if (isAll) 0 else 1
        // Observed with the view as owner, so the observer is removed when the view is destroyed.
        viewModel.getGroupUserList(param).observe(viewLifecycleOwner) { result ->
            handleListResult(result)
        }
    }

    /**
     * finishRefreshLayout runs for every result, so the indicator also stops on failure, which
     * leaves the current list unchanged.
     */
    private fun handleListResult(result: NetResult<*>) {
        finishRefreshLayout()
        if (result is NetResult.Success<*>) {
            // The cast is unchecked, and a null response passes null to setList.
            val response = result.data as GyQmpBaseResponse<List<MemberBean>>?
            adapter.setList(response?.data)
        }
    }

    override fun getDividerItemDecoration(): RecyclerView.ItemDecoration {
        return ItemDivider.Builder(context).sizeResId(R.dimen.dimen0_5).marginResId(R.dimen.dimen76,R.dimen.dimen16).build()
    }

    override fun getRecyclerAdapter(): BaseQuickAdapter<*, *> {
        return if (isAll) {
            MemberAdapter(grid = false)
        } else {
            PrincipalMemberAdapter(isPrincipal)
        }

    }

    override fun initBundle(bundle: Bundle?) {
        bundle?.let {
            // getBoolean yields false for a missing key, so a bundle without KEY_ALL switches to
            // the principal mode, while a null bundle keeps the default true.
            isAll = it.getBoolean("KEY_ALL")
            isPrincipal = it.getBoolean("KEY_PRINCIPAL")
            groupId = it.getString("KEY_ID")
        }
        super.initBundle(bundle)
    }

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)

        loadMembers()
    }

    override fun initWidget(bundle: Bundle?) {
        super.initWidget(bundle)
        // loadMembers sends no paging fields, so the list arrives in one request and there is
        // nothing more to load.
        refreshLayout.setEnableLoadMore(false)
        (refreshLayout as SmartRefreshLayout).setBackgroundColor(
            ContextCompat.getColor(
                context,
                R.color.empty_bg
            )
        )
        // Routes child-view clicks, including the delete button, to onItemChildClick below.
        adapter.setOnItemChildClickListener(this)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (view.id == R.id.tv_delete) {
            // The position is captured now and reused when the delete succeeds.
            val bean = adapter.getItem(position) as MemberBean
            val dialog = DeleteMemberDialog()
            dialog.setOnDeleteListener(object : DeleteMemberDialog.OnDeleteListener {
                override fun onDelete() {
                    val param = GroupUserListParam()
                    param.groupId = groupId
                    // Builds the same group and scope as loadMembers, adding the userId of the
                    // chosen member.
                    param.isSelfOrg = if (isAll) 0 else 1
                    param.userId = bean.userId
                    // Each confirmed delete adds its own observer, which is tied to the view's
                    // lifecycle.
                    viewModel.deleteGroupUser(param).observe(viewLifecycleOwner) {
                        if (it is NetResult.Success<*>) {
                            adapter.removeAt(position)
                        }
                    }
                }

            })
            dialog.show(childFragmentManager, "")
        }
    }


    override fun onRefresh(refreshlayout: PullRefreshLayout) {
        super.onRefresh(refreshlayout)
        loadMembers()
    }

    companion object {

        /**
         * The keys written here must match those read in initBundle.
         */
        fun newInstance(isAll: Boolean, isPrincipal: Boolean, groupId: String): MemberListFragment {
            val fragment = MemberListFragment()
            val bundle = Bundle()
            bundle.putBoolean("KEY_ALL", isAll)
            bundle.putBoolean("KEY_PRINCIPAL", isPrincipal)
            bundle.putString("KEY_ID", groupId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
