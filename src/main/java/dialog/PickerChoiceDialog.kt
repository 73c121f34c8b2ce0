package dialog

import android.os.Bundle
import android.widget.TextView
import com.dravator.basic.core.R
import common.BaseDialog

/** Offers where a medium comes from: the gallery (0) or the camera (1); the pick goes to the listener. */
class PickerChoiceDialog : BaseDialog() {
    private var onPick: ((Int) -> Unit)? = null

    override fun getContentLayoutId(): Int = R.layout.dialog_picker_choice

    fun setOnPickListener(listener: (Int) -> Unit) {
        onPick = listener
    }

    override fun initWidget(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.galleryTv).setOnClickListener { onPick?.invoke(0) }
        findViewById<TextView>(R.id.cameraTv).setOnClickListener { onPick?.invoke(1) }
    }

    companion object {
        fun newInstance() = PickerChoiceDialog()
    }
}
