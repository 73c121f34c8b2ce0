/*
 * Shows a dialog where the user types a question for a live session and submits it through
 * UserQuestionModel. initWidget wires the close and submit buttons, focuses the field, opens the
 * keyboard after 200 ms and refreshes a length counter on each edit. setLiveId must be called
 * first, because submission returns early while liveId is null. Success dismisses the dialog and
 * toasts the response message, while an error toasts the error text.
 */
package net.dravator.live_train.ui.widget

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.fragment.app.viewModels

import bi.ClickGuard
import com.blankj.utilcode.util.KeyboardUtils
import shape.ShapeUtils
import util.ToastUtils2

import com.blankj.utilcode.util.SizeUtils
import com.dravator.basic.common.base.BaseResponse
import com.dravator.basic.dao.appConfig.AppThemeInstance

import common.BaseDialog

import net.dravator.live_train.R
import net.dravator.live_train.base.Resource
import net.dravator.live_train.viewmodel.UserQuestionModel

class SubmitQuestDialog : BaseDialog() {

  private var liveId: String? = null

  private val viewModel: UserQuestionModel by viewModels()

  private lateinit var etQuest: EditText

  override fun getContentLayoutId(): Int {
    return R.layout.layout_have_problem
  }

  override fun initWidget(savedInstanceState: Bundle?) {
    super.initWidget(savedInstanceState)
    isCancelable = true
    findViewById<View>(R.id.iv_close).setOnClickListener(this::onCloseClick)
    etQuest = findViewById(R.id.et_quest)
    val tvSubmit = findViewById<TextView>(R.id.tv_submit_quest)
    val tvCount = findViewById<TextView>(R.id.tv_quest_word_num)
    etQuest.isFocusable = true
    etQuest.isFocusableInTouchMode = true
    etQuest.requestFocus()
    // Show the soft keyboard after a short delay
    etQuest.postDelayed({ this.showKeyboard() }, 200)
    etQuest.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

      }

      override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

      }

      override fun afterTextChanged(editable: Editable) {
        // The counter pairs the current length with 200, so typing "hello" formats words_num with
        // 5 and 200; this listener only displays the figure and does not cap input.
        tvCount.text = getString(R.string.words_num, etQuest.text.toString().length, 200)
      }
    })
    val primary = AppThemeInstance.getInstance().getThemeColor()
    // Both colour arguments use the theme colour, and 22 dp is converted to pixels for the screen
    // density.
    tvSubmit.background =
      ShapeUtils.createShapeDrawable(0, primary, primary, SizeUtils.dp2px(22f))
    tvSubmit.setOnClickListener(this::onSubmitClick)
  }

  override fun getBgColorRes(): Int {
    return R.color.login_register_bg
  }

  private fun onCloseClick(view: View) {
    dismiss()
  }

  private fun showKeyboard() {
    KeyboardUtils.showSoftInput(etQuest)
  }

  private fun onSubmitClick(view: View) {
    // Rapid repeat taps are dropped, so one tap sends at most one request.
    if (ClickGuard.isFastClick()) {
      return
    }
    liveId ?: return
    // Each accepted tap starts a new request whose observer lives as long as the dialog, and the
    // text is sent as typed, even when empty.
    viewModel.questions(liveId!!, etQuest.text.toString()).observe(this) {
      handleResult(it)
    }
  }

  private fun handleResult(result: Resource<*>) {
    when (result) {
      is Resource.Success -> {
        dismiss()
        // A null payload passes a null message to the toast.
        val resp = result.data as BaseResponse?
        ToastUtils2.show(resp?.msg)
      }
      is Resource.Error -> {
        ToastUtils2.show(result.message)
      }
    }
  }

  fun setLiveId(liveId: String) {
    this.liveId = liveId
  }

  override fun dismiss() {
    // The keyboard is hidden before the dialog is torn down.
    KeyboardUtils.hideSoftInput(etQuest)
    super.dismiss()
  }
}
