/*
 * Hosts the plate-picking fragment and hands the chosen plate back to the caller. The fragment is
 * reused if the FragmentManager already holds one, or else built through ARouter from this
 * intent's extras. The confirm button reads the fragment's current bbsCode, bbsName and pageStyle.
 * Back presses go to the fragment first.
 */
package net.dravator.topics.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.dravator.basic.dao.model.response.community.CommunityChannelBean
import net.dravator.topics.R
import net.dravator.topics.fragment.ChangePlateFragment

/**
 * The change-plate screen: the plate list (/topics/ChangePlateFragment) gets this screen's extras (BBS_CODE,
 * BBS_NAME, PAGE_STYLE) as its arguments; confirm returns the chosen plate, if any, as "search_key".
 */
class CommunityChangePlateActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.topic_activity_change_plate)
        // After recreation the restored fragment is found by its container id, so a second copy is
        // not added on top of it.
        val fragment = supportFragmentManager.findFragmentById(R.id.fl_plate_container) as ChangePlateFragment?
            ?: (ARouter.getInstance().build("/topics/ChangePlateFragment").with(intent.extras)
                .navigation() as ChangePlateFragment).also {
                // commitNow adds the fragment synchronously, so it is in the container before
                // onCreate returns.
                supportFragmentManager.beginTransaction().add(R.id.fl_plate_container, it).commitNow()
            }
        findViewById<android.view.View>(R.id.tv_confirm).setOnClickListener {
            // With no bbsCode no result is set, so the caller receives the default
            // RESULT_CANCELED, but the screen still closes.
            if (fragment.bbsCode != null) {
                val plate = CommunityChannelBean(fragment.bbsCode, fragment.bbsName, fragment.pageStyle)
                setResult(Activity.RESULT_OK, Intent().putExtra("search_key", plate))
            }
            finish()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(R.id.fl_plate_container) as ChangePlateFragment?
        if (fragment?.onBackPressed() != true) super.onBackPressed()
    }
}
