/*
 * Shows the users already picked in the activity-scoped ContactListViewModel and lets the user
 * drop some of them before confirming. On creation the list is filled from the view model's
 * selectedUsers and then redrawn whenever its liveData emits. Tapping an item's child view moves
 * that user out of the list and into a local buffer. The buffered users reach the view model
 * through removeUsers only when the sure button is pressed.
 */
package com.dravator.collaborative.ui.widget

import adapter.SelectedContactAdapter
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import common.BaseDialog
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dravator.basic.dao.model.response.group.OrgUserBean
import com.dravator.collaborative.R
import com.dravator.collaborative.viewmodel.ContactListViewModel
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDivider
import com.blankj.utilcode.util.SizeUtils
import org.jetbrains.anko.sdk27.coroutines.onClick

class ContactSelectListDialog : BaseDialog() {
    private val contactViewModel by activityViewModels<ContactListViewModel>()

    private lateinit var tvSelectCount :TextView
    private lateinit var selectAdapter: SelectedContactAdapter

    /**
     * Users dropped in this dialog. The view model does not see them until the sure button is
     * pressed, so closing the dialog any other way leaves its selection unchanged.
     */
    private val selectedUsers = mutableListOf<OrgUserBean>()

    fun onContactItemClick(
        adapter: SelectedContactAdapter,
        baseAdapter: BaseQuickAdapter<*,*>,
        view: View,
        position: Int
    ) {
        // 把误选的用户加入 selectedUsers，并从列表中移除
        selectedUsers.add(adapter.getItem(position))
        selectAdapter.removeAt(position)
        // itemCount is read after removeAt, so it is the new size: with 3 users listed, one tap
        // shows 2.
        tvSelectCount.text = "已选择：${adapter.itemCount}人"
    }

    private fun observeContacts() = with(contactViewModel) {

        liveData.observe(this@ContactSelectListDialog) { orgUserBeans ->
            renderSelectList(orgUserBeans)
        }
    }


    /**
     * Copies into a fresh ArrayList so the adapter is handed its own list rather than the
     * caller's.
     */
    fun renderSelectList(list:List<OrgUserBean>){
        val temp = arrayListOf<OrgUserBean>()
        temp.addAll(list)
        selectAdapter.setList(temp)
        tvSelectCount.text = "已选择：${temp.size}人"
    }

    override fun getBgColorRes() = R.color.white

    override fun adjustWindowHeight(window: Window) {
        super.adjustWindowHeight(window)
        val windowAttributes = window.attributes
        // For example, a 2340px screen at density 3 gives 2340 − 456 = 1884px.
        windowAttributes.height = ScreenUtils.getScreenHeight() - SizeUtils.dp2px(152f)
        windowAttributes.width = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = windowAttributes
    }

    override fun getContentLayoutId(): Int  =
        R.layout.collaborative_dialog_task_select_person

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 监听 select
        observeContacts()

        findViewById<View>(R.id.tv_sure).onClick {
            // removeUsers is skipped when nothing was dropped, but the dialog is dismissed either
            // way.
            if ( selectedUsers.isNotEmpty() ){
                contactViewModel.removeUsers(selectedUsers)
            }
            dismiss()
        }

        tvSelectCount  =   findViewById(R.id.tv_select_count)


        selectAdapter = SelectedContactAdapter()

        // Only child views that the adapter registers for clicks reach this listener, not taps on
        // the whole row.
        selectAdapter.setOnItemChildClickListener { baseAdapter, itemView, position ->
            onContactItemClick(selectAdapter,baseAdapter,itemView,position)
        }

        findViewById<RecyclerView>(R.id.recycler).apply {
            adapter = selectAdapter
            addItemDecoration(
                ItemDivider.Builder(context)
                    .drawable(R.drawable.collaborative_shape_divider_gray_0_5)
                    .margin(SizeUtils.dp2px(16f), 0)
                    .build()
            )
        }

        // init  load
        val list = arrayListOf<OrgUserBean>()
        // The first fill reads selectedUsers directly rather than waiting for liveData to emit.
        list.addAll(contactViewModel.selectedUsers)

        selectAdapter.setList(list)
        tvSelectCount.text = "已选择：${contactViewModel.selectedUsers.size}人"
    }
}
