/*
 * A password dialog for a live item: it checks the entered code through LiveListViewModel and
 * tells a listener when the code is accepted. Callers must call setLiveId and
 * setOnVerifyPasswordListener before the user can tap confirm, because both fields are lateinit
 * and are read on that path. Tapping confirm trims the input. Empty input copies the field's hint
 * into the tip view. Otherwise the check result either notifies the listener and dismisses, or
 * writes an error into the tip view.
 */
package net.dravator.live_train.ui.widget

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SizeUtils
import com.dravator.basic.common.base.BaseResponse
import com.dravator.basic.dao.appConfig.AppThemeInstance
import com.dravator.basic.dao.model.response.train.CheckLiveCodeResponse
import common.BaseDialog
import net.dravator.live_train.R
import net.dravator.live_train.base.Resource
import net.dravator.live_train.viewmodel.LiveListViewModel
import shape.ShapeUtils

class LivePasswordDialog : BaseDialog() {


    /**
     * Set only through setLiveId. Reading it before then throws
     * UninitializedPropertyAccessException when confirm is tapped.
     */
    private lateinit var liveId: String
    private val viewModel: LiveListViewModel by viewModels()

    private lateinit var codeEditText: EditText
    /**
     * Read only after a successful check, so it must be set before the user confirms.
     */
    private lateinit var verifyListener: OnVerifyPasswordListener

    override fun getContentLayoutId(): Int {
        return R.layout.layout_live_password
    }

    override fun getBgColorRes(): Int {
        return R.color.login_register_bg
    }

    override fun initWidget(savedInstanceState: Bundle?) {
        super.initWidget(savedInstanceState)
        isCancelable = true
        codeEditText = findViewById(R.id.et_password)
        codeEditText.isFocusable = true
        codeEditText.isFocusableInTouchMode = true
        // Focus goes to the field first, so the delayed showKeyboard call targets the password
        // input.
        codeEditText.requestFocus()
        // Show the keyboard after a short delay
        codeEditText.postDelayed({ showKeyboard() }, 200)
        val ivClose = this.findViewById<View>(R.id.iv_close)
        ivClose.setOnClickListener { v: View -> this.dismissOnClose(v) }
        val tvCancel = this.findViewById<View>(R.id.tv_cancel)
        tvCancel.setOnClickListener { v: View -> this.dismissOnCancel(v) }
        val tvTips = this.findViewById<TextView>(R.id.tv_input_tip)
        val tvSure = findViewById<TextView>(R.id.tv_sure)
        val themeColor = AppThemeInstance.getInstance().getThemeColor()
        tvTips.setTextColor(themeColor)
        val bgRadius = SizeUtils.dp2px(22f)
        val bg = ShapeUtils.createShapeDrawable(0, themeColor, themeColor, bgRadius)
        tvSure.background = bg
        tvSure.setOnClickListener {
            onSureClick(tvTips, it)
        }
    }

    private fun showKeyboard() {
        KeyboardUtils.showSoftInput(codeEditText)
    }

    private fun dismissOnClose(v: View) {
        dismiss()
    }

    private fun dismissOnCancel(v: View) {
        dismiss()
    }

    private fun onSureClick(tvTips: TextView, it: View) {
        val inputText = codeEditText.text.toString().trim()
        if (TextUtils.isEmpty(inputText)) {
            tvTips.text = codeEditText.hint.toString()
        } else {
            // Each tap starts a new check and observes its result with this dialog as the
            // lifecycle owner. onCheckResult handles every emitted resource.
            viewModel.checkLiveCode(inputText, liveId).observe(this) { resource ->
                onCheckResult(inputText, tvTips, resource)
            }
        }
    }

    private fun onCheckResult(inputText: String, tvTips: TextView, resource: Resource<out Any>?) {
        if (resource is Resource.Success) {
            // A success counts only when the data is a CheckLiveCodeResponse whose isData is true.
            // Null data or false isData falls to the else branch, which shows the response msg or,
            // when that is null, the default password-error string.
            if (resource.data != null && (resource.data as CheckLiveCodeResponse).isData) {
                getVerifyListener().onPasswordVerified(inputText)
                dismiss()
            } else {
                val res = resource.data as BaseResponse?
                val msg = res?.msg ?: getString(R.string.live_password_error)
                tvTips.text = msg
            }
        } else if (resource is Resource.Error) {
            // An error shows its message. Any other resource state, or null, leaves the tip
            // unchanged.
            tvTips.text = resource.message
        }
    }

    fun getVerifyListener(): OnVerifyPasswordListener {
        return verifyListener
    }

    fun setLiveId(liveId: String) {
        this.liveId = liveId
    }

    fun setOnVerifyPasswordListener(listener: OnVerifyPasswordListener) {
        // Delegates to setVerifyListener, so both setters write the same field.
        setVerifyListener(listener)
    }

    fun setVerifyListener(listener: OnVerifyPasswordListener) {
        this.verifyListener = listener
    }

    override fun dismiss() {
        super.dismiss()
        // Hides the keyboard after the dialog itself is dismissed. This path also runs after a
        // verified password.
        KeyboardUtils.hideSoftInput(codeEditText)
    }

    interface OnVerifyPasswordListener {
        fun onPasswordVerified(password: String)
    }
}
