package livecode

import android.os.Bundle
import android.view.View
import common.BaseDialog
import net.dravator.live_train.R

/** Tells that the live's sign-in was made on entering the page; "know" closes it. */
class LiveCodeDialog : BaseDialog() {

    override fun getContentLayoutId(): Int = R.layout.layout_auto_sign_in

    override fun initWidget(savedInstanceState: Bundle?) {
        super.initWidget(savedInstanceState)
        findViewById<View>(R.id.tv_know).setOnClickListener { dismiss() }
    }
}
