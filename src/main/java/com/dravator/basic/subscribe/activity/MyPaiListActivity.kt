/*
 * Hosts a PaiFragment whose arguments nest the current user's media id and type 209 under
 * "bundle". Two views drive the fragment's management mode: the manage toggle flips the mode and
 * reads "完成" while it is on, and the delete view is shown only in that mode.
 */
package com.dravator.basic.subscribe.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.dravator.basic.core.base.BaseActivity
import com.dravator.basic.subscribe.R
import com.dravator.basic.subscribe.fragment.PaiFragment
import user.UserManager

/** The user's own videos (the feed's type 209): "管理" marks videos, "删除" deletes the marked ones. */
class MyPaiListActivity : BaseActivity<Any>() {
    lateinit var fragment: PaiFragment
    private lateinit var manageView: TextView
    private lateinit var deleteView: View

    override fun getContentView() = R.layout.activity_my_pai_list

    override fun initData() {
        manageView = findViewById(R.id.tv_manage)
        deleteView = findViewById(R.id.tv_delete)
        // After recreation the fragment is found again in fl_container. A new one is made and
        // committed synchronously only when none exists, so the lateinit field is set before the
        // listeners below use it.
        fragment = supportFragmentManager.findFragmentById(R.id.fl_container) as? PaiFragment ?: PaiFragment().also {
            it.arguments = Bundle().apply {
                putBundle("bundle", Bundle().apply {
                    putString("mediaId", UserManager.getInstance().mediaId)
                    putInt("type", 209)
                })
            }
            supportFragmentManager.beginTransaction().add(R.id.fl_container, it).commitNow()
        }
        manageView.setOnClickListener { showManagement(!fragment.managementMode) }
        deleteView.setOnClickListener { fragment.deletePaiPai() }
    }

    /**
     * The fragment's mode, the toggle's label and the delete view's visibility change together
     * here, so they stay in step whether the user taps or managementStatus ends the mode.
     */
    private fun showManagement(on: Boolean) {
        fragment.deleteOrManagementPaiPai(on)
        manageView.text = if (on) "完成" else "管理"
        deleteView.visibility = if (on) View.VISIBLE else View.GONE
    }

    /** The deletion is done: management ends. */
    fun managementStatus() {
        showManagement(false)
    }
}
