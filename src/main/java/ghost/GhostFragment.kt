package ghost

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment

/** A headless fragment: once added it starts the intent and hands the result's data to the callback. */
class GhostFragment : Fragment() {
    private var requestCode = 0
    private var intent: Intent? = null
    private var options: Bundle? = null
    private var callback: ((Intent?) -> Unit)? = null

    fun startForResult(requestCode: Int, intent: Intent, options: Bundle?, callback: (Intent?) -> Unit) {
        this.requestCode = requestCode
        this.intent = intent
        this.options = options
        this.callback = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent?.let { startActivityForResult(it, requestCode, options) }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == this.requestCode) callback?.invoke(data)
    }
}
