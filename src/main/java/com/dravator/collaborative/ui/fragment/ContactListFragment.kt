/*
 * Shows an organisation directory as drill-down pages, with a horizontal breadcrumb of visited
 * organisations (stepAdapter) above a vertical list of child organisations and people. Taps on
 * organisation rows push a breadcrumb entry and reload; goToStep and goBack pop entries and reload
 * the chosen level. Both paths meet in setCurrentOrg, which resets paging and calls loadContacts.
 * In select mode, people rows toggle in the activity-scoped ContactListViewModel, which is shared
 * with the host activity and re-marks rows through its liveData. Outside select mode, a person tap
 * or the create button starts a group chat.
 */
package com.dravator.collaborative.ui.fragment

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bi.ClickGuard
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dravator.basic.core.base.BaseRecyclerViewFragment
import com.dravator.basic.core.base.launchForResult
import com.dravator.basic.dao.model.params.group.CreateGroupParam
import com.dravator.basic.dao.model.response.group.OrgData
import com.dravator.basic.dao.model.response.group.OrgSystemData
import com.dravator.basic.dao.model.response.group.OrgSystemType
import com.dravator.basic.dao.model.response.group.OrgUserBean
import com.dravator.basic.dao.model.response.group.OrgUserListResponse
import com.dravator.basic.dao.model.response.gyqmp.GyQmpBaseResponse
import com.dravator.collaborative.R
import com.dravator.collaborative.databinding.CollaborativeFragmentContactListBinding
import com.dravator.collaborative.net.NetResult
import com.dravator.collaborative.ui.activity.CollaborativeLinkageActivity
import com.dravator.collaborative.ui.activity.ContactSelectActivity
import com.dravator.collaborative.ui.adapter.ContactListAdapter
import com.dravator.collaborative.viewmodel.ContactListViewModel
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDivider
import refresh.PullRefreshLayout
import account.AccountManager
import fi.TitleBarUtils
import net.dravator.xiaoyu.ui.widgets.ConfirmDialog
import org.jetbrains.anko.intentFor
import org.jetbrains.anko.sdk27.coroutines.onClick
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import adapter.OrgStepAdapter
import emptyload.EmptyLoadX

/**
 * 通讯录
 */
class ContactListFragment : BaseRecyclerViewFragment<CollaborativeFragmentContactListBinding>(), OnItemChildClickListener {

    /**
     * Breadcrumb of visited organisations; index 0 is the root entry with id "0". It is created in
     * initWidget, so any earlier access throws UninitializedPropertyAccessException.
     */
    private lateinit var stepAdapter: OrgStepAdapter

    /**
     * Fragment-scoped instance, used only for createGroup; list loading and selection state go
     * through the activity-scoped instance below.
     */
    private val viewModel: ContactListViewModel by viewModels()
    private val activityViewModel: ContactListViewModel by activityViewModels()

    /**
     * 选人进群模式
     */
    private var selectMode: Boolean = false

    /**
     * The adapter receives selectMode when it is built, so the flag has to be read from the
     * arguments before this runs.
     */
    override fun getRecyclerAdapter(): BaseQuickAdapter<OrgSystemData, *> {
        return ContactListAdapter(selectMode).apply {
            setOnItemChildClickListener(this@ContactListFragment)
        }
    }

    override fun getEmptyLoadX(): EmptyLoadX {
        return EmptyLoadX.newBuilder().target(viewBinding.refreshLayout)
            .build()
    }

    override fun getDividerItemDecoration(): RecyclerView.ItemDecoration {
        return ItemDivider.Builder(context).sizeResId(R.dimen.dimen0_5).colorResId(R.color.black_p6).showLastDivider()
            .size(adapter as ContactListAdapter)
            .margin(adapter as ContactListAdapter).build()
    }

    /**
     * Organisation whose users are loaded; an empty string marks the root level (see isRootLevel)
     * and also turns off load-more there.
     */
    private var orgId: String = ""
    override fun initBundle(bundle: Bundle?) {
        bundle?.let {
            // selectMode is set here, before super.initBundle, because getRecyclerAdapter passes
            // it to the adapter.
            orgId = it.getString(ORG_ID, "")
            selectMode = it.getBoolean(SELECT_MODE, false)
        }
        super.initBundle(bundle)
    }


    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        // Seeds the root breadcrumb only once, so re-running initData does not add a duplicate
        // root entry.
        if (stepAdapter.data.isEmpty()) {
            stepAdapter.addData(OrgData(id = "0", name = "通讯录"))
        }
        loadContacts()
        // 已选列表可能有变化，更新列表显示
        activityViewModel.liveData.observe(this) { selectedList ->
            for ((index, orgSystemData) in (adapter.data as MutableList<OrgSystemData>).withIndex()) {
                val orgPerson = orgSystemData.orgPerson ?: continue
                val findUser = activityViewModel.allUsers.find {
                    it.id == orgPerson.id
                }
                // People found in allUsers keep editType 2 (already a member) and are never
                // toggled by the selection.
                if (findUser != null) continue
                selectedList.find { it.id == orgPerson.id }?.let {
                    orgPerson.checked = true
                    orgSystemData.editType = 1
                    adapter.notifyItemChanged(index, 523)
                } ?: run {
                    orgPerson.checked = false
                    orgSystemData.editType = 0
                    adapter.notifyItemChanged(index, 523)
                }
            }
        }
    }

    override fun initWidget(bundle: Bundle?) {
        super.initWidget(bundle)
        TitleBarUtils.setup(titleBar)
        viewBinding.stepRecyclerView.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // A breadcrumb tap jumps to that level; goToStep trims every entry after the tapped
            // position.
            stepAdapter = OrgStepAdapter().apply {
                setOnItemClickListener { adapter, view, position ->
                    goToStep(position)
                }
            }.also { adapter = it }
        }

        // 非选人模式才显示建群按钮
        if (!selectMode) {
            viewBinding.ivCreateGroup.visibility = View.VISIBLE
            viewBinding.ivCreateGroup.onClick {
                // 跳转选人界面，默认选中当前用户
                val bean = OrgUserBean().apply {
                    id = AccountManager.id()
                    name = AccountManager.name()
                }
                val intent = requireActivity().intentFor<ContactSelectActivity>("selected_list" to arrayListOf(bean))
                // On RESULT_OK, and only when hosted by CollaborativeLinkageActivity, switches to
                // tab 1.
                launchForResult(intent) { result ->
                    if (result.resultCode == Activity.RESULT_OK && requireActivity() is CollaborativeLinkageActivity) {
                        (requireActivity() as CollaborativeLinkageActivity).selectTab(1)
                    }
                }
            }
        }

        viewBinding.etSearch.apply {
            setOnEditorActionListener { _, _, _ ->
                KeyboardUtils.hideSoftInput(this)
                // Returning false lets the default editor action run after the keyboard is hidden.
                false
            }
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Fires on every edit; clearing the text also goes through search, which
                    // restores the hierarchy.
                    search(viewBinding.etSearch.text.toString())
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
        }
    }

    /**
     * 回退上一层
     */
    fun goBack() {
        val count = stepAdapter.data.size
        // Example: with breadcrumb [root, A, B], count is 3, so goToStep(1) keeps A. With [root,
        // A], count is 2, so goToStep(-1) returns to the root. With one entry or none, the back
        // press goes to the activity.
        when (count) {
            0 -> {
                requireActivity().onBackPressed()
            }
            1 -> {
                requireActivity().onBackPressed()
            }
            2 -> {
                goToStep(-1)
            }
            else -> {
                goToStep(count - 2)
            }
        }
    }

    private fun goToStep(stepIndex: Int) {
        // Any index of 0 or below resets the breadcrumb to a single root entry and reloads the
        // root organisation list.
        if (stepIndex <= 0) {
            // 退到竖向列表的根目录
            stepAdapter.data.clear()
            stepAdapter.addData(OrgData(id = "0", name = "通讯录"))
            setCurrentOrg(null)
        } else {
            val list = stepAdapter.data
            // 退到第几层 更新竖向list的结构
            if (list[stepIndex].id == "0") {
                stepAdapter.data.clear()
                setCurrentOrg(null)
            } else {
                val preSize = list.size
                // Example: for a size of 4 and stepIndex 1, entries 2 and 3 are removed, 2
                // removals are notified from position 2, and entry 1 is refreshed as the new last
                // item.
                list.removeAll(list.subList(stepIndex + 1, preSize))
                stepAdapter.notifyItemRangeRemoved(stepIndex + 1, preSize - (stepIndex + 1))
                stepAdapter.notifyItemChanged(list.size - 1)
                viewBinding.stepRecyclerView.scrollToPosition(list.size - 1)
                setCurrentOrg(list[stepIndex])
            }
        }
    }

    private fun setCurrentOrg(childOrg: OrgData?) {
        (viewBinding.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(0, 0)
        // A null org makes orgId empty, which loadContacts treats as the root level.
        orgId = childOrg?.id ?: ""
        pageNum = 1
        isRefresh = true
        loadContacts(childOrg)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Only taps on cl_manager are handled; other child views are ignored.
        if (view.id == R.id.cl_manager) {
            val itemData = adapter.getItem(position) as OrgSystemData
            onPersonClicked(itemData, position)
        }
    }

    private fun onPersonClicked(itemData: OrgSystemData, position: Int) {
        // editType 0 means unselected and 1 means selected; rows with 2 (already a member) fall
        // through both branches and cannot be toggled.
        if (selectMode) {
            // 如果是选人模式，不跳转不建群
            if (itemData.editType == 1) {
                itemData.editType = 0
                // Select-mode toggling assumes a person row; the !! throws if orgPerson is null.
                val orgPerson = itemData.orgPerson!!
                orgPerson.checked = false
                activityViewModel.removeUser(orgPerson)
            } else if (itemData.editType == 0) {
                // 增加到已选列表
                itemData.editType = 1
                val orgPerson = itemData.orgPerson!!
                orgPerson.checked = true
                activityViewModel.addUser(orgPerson)
            }
        } else {
            // 确认后创建群聊
            val personName = itemData.orgPerson?.name
            val confirmDialog = ConfirmDialog(context)
            confirmDialog.setTexts("", "向${personName}发起群聊", "确定", "取消")
            // The listener holds the dialog so it can dismiss it itself.
            confirmDialog.setCallback(CreateGroupListener(personName, itemData, this@ContactListFragment, confirmDialog))
            confirmDialog.show()
        }
    }

    private class CreateGroupListener(
        private val name: String?,
        private val data: OrgSystemData,
        private val fragment: ContactListFragment,
        private val dialog: ConfirmDialog
    ) : ConfirmDialog.ConfirmCallback {

        override fun onCancel() {
            dialog.dismiss()
        }

        override fun onConfirm() {
            // Example: for the current user "Li" and a person "Wang", the title is "Li、Wang"
            // before abbreviate. userIds falls back to "" if the person has no id.
            val title = AccountManager.name() + "、" + name
            val userIds = arrayListOf(AccountManager.id(), data.orgPerson?.id ?: "")
            // Observed with the view lifecycle owner, so the result is dropped once the view is
            // destroyed.
            fragment.viewModel.createGroup(CreateGroupParam(fragment.abbreviate(title), userIds)).observe(
                fragment.viewLifecycleOwner
            ) {
                when (it) {
                    is NetResult.Success<*> -> {
                        // 创建成功
                        dialog.dismiss()
                        // 跳转界面
                        if (fragment.requireActivity() is CollaborativeLinkageActivity) {
                            (fragment.requireActivity() as CollaborativeLinkageActivity).selectTab(1)
                        }
                    }
                    is NetResult.Error -> {
                        // The dialog stays open on error, so the user can retry or cancel.
                        ToastUtils.showShort(it.message)
                    }
                    else -> {}
                }
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemClick(adapter, view, position)
        val itemData = adapter.getItem(position) as OrgSystemData
        when (itemData.itemType) {
            OrgSystemType.ORG.type, OrgSystemType.CHILD_ORG.type -> {
                // Rapid repeat taps are dropped, so one tap cannot push duplicate breadcrumb
                // entries.
                if (ClickGuard.isFastClick()) return
                // 1级单位和lv2的组织 可往下钻取
                val childOrg = itemData.childOrg!!
                // Reloads before the breadcrumb entry is added; setCurrentOrg switches orgId to
                // the child org's id.
                setCurrentOrg(childOrg)
                stepAdapter.data.add(itemData.childOrg!!)

                // 更新步行条
                if (stepAdapter.data.size <= 2) {
                    // Example: after a push to a size of 3, positions 1 and 2 are refreshed, which
                    // are the previous last entry and the new one. At a size of 2 or less,
                    // positions 0 and 1 are refreshed.
                    stepAdapter.notifyItemRangeChanged(0, 2)
                } else {
                    stepAdapter.notifyItemRangeChanged(stepAdapter.data.size - 2, 2)
                }
                viewBinding.stepRecyclerView.scrollToPosition(stepAdapter.data.size - 1)
            }
            OrgSystemType.PERSON.type -> {
                onPersonClicked(itemData, position)
            }
        }
    }

    /**
     * 加载组织和人员列表
     * @param childOrg OrgData?
     */
    fun loadContacts(childOrg: OrgData? = null) {
        // The root list arrives in one response, so load-more is only offered below the root.
        viewBinding.refreshLayout.setEnableLoadMore(!isRootLevel())
        if (isRootLevel()) {
            // Each top-level organisation becomes an ORG row; a null or empty list shows the empty
            // view.
            activityViewModel.getOrgList().observe(this) { result ->
                when (result) {
                    is NetResult.Success<*> -> {
                        emptyLoad.showContent()
                        val list = arrayListOf<OrgSystemData>()
                        (result.data as GyQmpBaseResponse<List<OrgData>>?)?.data?.takeIf { it.isNotEmpty() }?.let {
                            it.forEach { data ->
                                list.add(OrgSystemData(OrgSystemType.ORG.type, data))
                            }
                            adapter.setList(list)
                        } ?: emptyLoad.showEmpty()
                    }
                    is NetResult.Error -> {
                        emptyLoad.showEmpty()
                    }
                    is NetResult.Loading -> {}
                }
            }
        } else {
            // Passes an empty keyword, because the user query below requires a non-null keyword.
            loadOrgContent("", childOrg)
        }
    }

    private fun loadOrgContent(keyword: String?, childOrg: OrgData? = null) {
        // A level-0 org is shown from its cached children alone, with no network request, so it
        // lists sub-organisations but no people.
        if (childOrg?.level == 0) {
            val list = arrayListOf<OrgSystemData>()
            childOrg.children?.takeIf { it.isNotEmpty() }?.let {
                for (childO in it) {
                    list.add(OrgSystemData(OrgSystemType.ORG.type, childO))
                }
            }
            if (list.isEmpty()) {
                // No rows on a refresh shows the empty view; no rows on a later page means paging
                // is over, so load-more is disabled.
                if (isRefresh) {
                    emptyLoad.showEmpty()
                } else {
                    viewBinding.refreshLayout.setEnableLoadMore(false)
                }
            } else {
                emptyLoad.showContent()
                if (isRefresh) {
                    adapter.setList(list)
                } else {
                    adapter.addData(list)
                }
            }
        } else {
            // Covers a null childOrg as well. Calls from onLoadMore and search pass no childOrg,
            // so only people for orgId are listed there.
            activityViewModel.getOrgUserList(orgId, pageNum, keyword!!).observe(this) { result ->
                when (result) {
                    is NetResult.Success<*> -> {
                        emptyLoad.showContent()
                        finishRefreshLayout()
                        val list = arrayListOf<OrgSystemData>()
                        // 子组织
                        childOrg?.children?.takeIf { it.isNotEmpty() }?.let {
                            for (childO in it) {
                                list.add(OrgSystemData(OrgSystemType.ORG.type, childO))
                            }
                        }
                        // 所在部门下的人员
                        val data = (result.data as GyQmpBaseResponse<OrgUserListResponse?>?)?.data
                        val realDatas = data?.records
                        // Only when both child orgs and people are empty does this count as empty;
                        // otherwise the rows found are shown.
                        if (realDatas.isNullOrEmpty() && list.isEmpty()) {
                            if (isRefresh) {
                                emptyLoad.showEmpty()
                            } else {
                                viewBinding.refreshLayout.setEnableLoadMore(false)
                            }
                        } else {
                            if (realDatas != null) {
                                for (realData in realDatas) {
                                    // 在所有人列表找得到的人，标记为已成为群成员的状态
                                    val findUser = activityViewModel.allUsers.find {
                                        it.id == realData?.id
                                    }
                                    var editType = 0
                                    if (findUser != null) {
                                        editType = 2
                                        // 已选列表里有此人，替换为新的数据
                                        if (activityViewModel.selectedUsers.contains(findUser)) {
                                            activityViewModel.selectedUsers.remove(findUser)
                                            activityViewModel.selectedUsers.add(realData!!)
                                        }
                                    } else {
                                        // 查找已选列表里有没有
                                        val findSelectedUser = activityViewModel.selectedUsers.find {
                                            it.id == realData?.id
                                        }
                                        // Marks the person as selected if any entry in
                                        // selectedUsers has the same id.
                                        editType = if (findSelectedUser == null) {
                                            // 没有 未选
                                            0
                                        } else {
                                            // 有 已选
                                            1
                                        }
                                    }
                                    list.add(OrgSystemData(OrgSystemType.PERSON.type, orgPerson = realData, editType = editType))
                                }
                            }
                            // A refresh replaces the list; a later page is appended.
                            if (isRefresh) {
                                adapter.setList(list)
                            } else {
                                adapter.addData(list)
                            }
                        }
                    }
                    is NetResult.Error -> {
                        finishRefreshLayout()
                        // A failed later page keeps the rows already loaded and only shows the
                        // empty view when there are none.
                        if (adapter.data.isEmpty()) {
                            emptyLoad.showEmpty()
                        }
                    }
                    is NetResult.Loading -> {}
                }
            }
        }
    }

    private fun isRootLevel() = orgId.isEmpty()

    override fun onPause() {
        // Clearing the text triggers the TextWatcher, so leaving the screen ends any search and
        // restores the hierarchy after the delay in search.
        viewBinding.etSearch.setText("")
        super.onPause()
    }

    override fun onLoadMore(refreshlayout: PullRefreshLayout) {
        super.onLoadMore(refreshlayout)
        val keyword = viewBinding.etSearch.text.toString()
        // While searching, more pages come from the keyword query; otherwise paging continues in
        // the current org.
        if (keyword.isNotEmpty()) {
            loadOrgContent(keyword)
        } else {
            loadContacts()
        }
    }

    companion object {
        private const val ORG_ID = "ORG_ID"
        private const val SELECT_MODE = "SELECT_MODE"

        /**
         * Defaults to the root level (empty orgId) and non-select mode.
         */
        fun create(orgId: String = "", selectMode: Boolean = false): ContactListFragment {
            return ContactListFragment().apply {
                val bundle = Bundle()
                bundle.putString(ORG_ID, orgId)
                bundle.putBoolean(SELECT_MODE, selectMode)
                arguments = bundle
            }
        }
    }

    private fun search(keyword: String?) {
        // An empty keyword re-selects the last breadcrumb entry after 500 ms, which reloads that
        // level. With only the root entry, goToStep(0) resets to the root list.
        if (TextUtils.isEmpty(keyword)) {
            // 停止搜索 定位到上一次正常结构
            recyclerView.postDelayed({
                goToStep(stepAdapter.data.size - 1)
            }, 500)
        } else {
            // 开始搜索
            isRefresh = true
            pageNum = 1
            (recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(0, 0)
            loadOrgContent(keyword)
        }
    }

    /**
     * 缩写群名，超过30个字符时截断并以...结尾
     * @param str
     */
    private fun abbreviate(str: String): String {
        // Example: a 35-character title becomes its first 27 characters plus "...", 30 characters
        // in all. A title of 30 characters or fewer is returned unchanged.
        if (TextUtils.isEmpty(str) || str.length <= 30) {
            return str
        }
        return str.substring(0, 27) + "..."
    }
}
