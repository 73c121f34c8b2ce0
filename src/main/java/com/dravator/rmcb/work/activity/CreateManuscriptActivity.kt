/*
 * Hosts a manuscript editor that takes a title and summary from two text fields and the body from
 * a WebView inside CreateManusFragment, then either saves the manuscript to the server or passes
 * it on to a follow-up screen. Intent extras set the mode: bizType picks the branch, and the
 * fromDrafts and fromEditor flags, together with the manuscriptInfo draft, decide whether an
 * existing manuscript is reopened. The body is pushed into the WebView with setNode calls, and
 * getContent is the only place that fills content and plainText. The title-bar back, next and save
 * actions first request the body with getNode, then wait on the main looper before reading those
 * fields.
 */
package com.dravator.rmcb.work.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.dravator.basic.core.base.BaseTitleActivity
import com.dravator.basic.dao.model.events.BroadcastEventBus
import com.dravator.rmcb.R
import com.dravator.rmcb.common.BizType
import com.dravator.rmcb.dao.db.model.ManuscriptDraftEntity
import com.dravator.rmcb.dao.model.work.MediaType
import com.dravator.rmcb.databinding.RmcbActivityCreateManuscript2Binding
import com.dravator.rmcb.work.fragment.CreateManusFragment
import com.dravator.rmcb.work.network.Result
import com.dravator.rmcb.work.network.params.CreateNewMediaParams
import com.dravator.rmcb.work.network.viewmodel.CentralViewModel

import event.ManuscriptRefreshEvent

import kotlinx.coroutines.launch

import loading.LoadingDialog

import org.json.JSONObject

import popup.CancelEditPopupWindow

import user.UserManager

import helper.ClickUtils
import util.ToastUtils2

import java.util.UUID

@Route(path = "/work/activity/CreateManuscriptActivity")
class CreateManuscriptActivity : BaseTitleActivity<RmcbActivityCreateManuscript2Binding>() {

    /**
     * Created on the first back confirmation and replaced on each later one unless it is still
     * showing.
     */
    private var cancelPopup: CancelEditPopupWindow? = null
    /**
     * Built lazily by showLoadingDialog and reused after that.
     */
    private var loadingDialog: LoadingDialog? = null
    /**
     * Body markup and its plain text, both empty until getContent runs; saveManuscript rejects an
     * empty content and a plainText longer than 50000 characters.
     */
    private var content = ""
    private var plainText = ""

    /**
     * Scoped to this activity, so the LiveData observed in saveMediaToServer is tied to the
     * activity's lifecycle.
     */
    private val viewModel: CentralViewModel by viewModels()

    /**
     * Defaults to 0 when the extra is missing and is only forwarded to FastManuscriptInfoActivity.
     */
    val manuscriptState by lazy {
        intent.getIntExtra("manuscriptState", 0)
    }

    /**
     * 是否从草稿进入
     */
    private val isFromDrafts by lazy {
        intent.getBooleanExtra("fromDrafts", false)
    }

    /**
     * 是否从重新编辑进来
     */
    val isFromEditor by lazy {
        intent.getBooleanExtra("fromEditor", false)
    }

    /**
     * 当前需要保存的草稿对象
     */
    private val draftEntity by lazy {
        intent.getParcelableExtra<ManuscriptDraftEntity>("manuscriptInfo")
    }

    /**
     * 当前稿件所对应的业务类型
     */
    private val bizType by lazy {
        // Defaults to 1 when the intent carries no bizType, and it selects the branch in
        // setupEditMode, restoreDraft and navigateWithDraft.
        intent.getIntExtra("bizType", 1)
    }

    /**
     * 稿件编号
     */
    private var manuscriptId = ""

    /**
     * 稿件正文内容编辑页面
     */
    private lateinit var manusFragment: CreateManusFragment

    override fun getTitleText(): String = resources.getString(R.string.rmcb_work_create_manuscript)

    /**
     * 初始化稿件编号：草稿或重新编辑沿用原编号，否则新生成
     */
    private fun initManuscriptId() {
        // A reopened manuscript keeps its draft's id, or falls back to an empty string when no
        // draft was passed. A new one gets a random UUID with its hyphens removed, which leaves 32
        // hex characters.
        manuscriptId = if (isFromDrafts || isFromEditor) {
            draftEntity?.manuscriptId ?: ""
        } else {
            UUID.randomUUID().toString().replace("-", "")
        }
    }

    /**
     * 加载页面
     */
    private fun initFragment() {
        // Runs after initManuscriptId, because the fragment is created with the id it holds at
        // that moment.
        manusFragment = CreateManusFragment.newInstance(manuscriptId , bizType)
    }

    /**
     * 添加标题和摘要内容的计数器
     */
    private fun addTextCountWatchers() {
        binding.titleEdt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Recomputed on every edit, including programmatic setText calls, so a
                // 12-character title shows "12/200".
                binding.titleCountTv.text = String.format("%s/200", s?.length)
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding.descEdt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.descCountTv.text = String.format("%s/300", s?.length)
            }

            override fun afterTextChanged(s: Editable?) {}
        })

    }

    /**
     * 恢复草稿数据
     */
    private fun restoreDraft() {
        if (isFromDrafts || isFromEditor) {
            draftEntity?.let {
                binding.titleEdt.setText(it.title)
                binding.descEdt.setText(it.describe)
                
                // 将草稿内容传递给WebView
                if (bizType != BizType.RMCB.getType() && bizType != BizType.NEW_MEDIA.getType()) {
                    Handler().postDelayed({
                        sendDraftToWebView(it)
                    }, 600)
                }
            }
        }
    }

    /**
     * 将草稿数据传递给编辑器WebView
     */
    private fun sendDraftToWebView(draft: ManuscriptDraftEntity) {
        // JSONObject.quote turns the body into a quoted, escaped JavaScript string literal, so
        // quotes or line breaks in the draft cannot break the setNode call.
        manusFragment.webView.loadUrl("javascript:setNode(${JSONObject.quote("${draft.content}")})")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 初始化页面标题
        initPageTitle()

        // The id must exist before the fragment is built, and the fragment must be loaded before
        // restoreDraft and setupEditMode post work that touches its webView.
        initManuscriptId()
        initFragment()
        // 添加标题计数器
        addTextCountWatchers()
        // 添加Fragment容器
        loadFragment(R.id.fl_content, manusFragment)

        restoreDraft()
        // Runs after restoreDraft; for RMCB and NEW_MEDIA it sets the title and summary again from
        // the same draft, whatever the fromDrafts and fromEditor flags say.
        setupEditMode()
    }

    /**
     * 初始化页面标题
     */
    private fun initPageTitle() {
        titleBar.apply {
            setVisibility(View.VISIBLE)
            setLeftButton(0, R.drawable.ic_back_black, {
                onBackClick(it)
            })
            rightText.setTextColor(ContextCompat.getColor(this@CreateManuscriptActivity, R.color.blue))
            // For RMCB with a draft, setupEditMode later replaces this button with a save button.
            setRightButton(R.string.rmcb_work_next_step, 0) {
                onNextStepClick(it)
            }
        }
    }

    /**
     * 设置编辑模式
     */
    private fun setupEditMode() {
        // Any non-null draft puts RMCB or NEW_MEDIA into edit mode. The title changes to the edit
        // title and manuscriptId is overwritten with the draft's id.
        when (bizType) {
            BizType.RMCB.getType() -> {
                // 编辑模式处理
                draftEntity?.let { draft ->
                    // 设置右上角按钮为"保存"
                    titleBar?.apply {
                        setRightButton(R.string.rmcb_save, 0) {
                            onRmcbSaveClick(it)
                        }
                        // 修改标题为"编辑稿件"
                        setTitle(R.string.rmcb_work_edit_manuscript)
                    }
                    
                    // 设置稿件ID和内容
                    manuscriptId = draft.manuscriptId
                    binding.titleEdt.setText(draft.title)
                    binding.descEdt.setText(draft.describe)
                    
                    // 延迟加载草稿内容
                    Handler().postDelayed({
                        sendRmcbDraftToWebView(draft)
                    }, 1000)
                }
            }
            BizType.NEW_MEDIA.getType() -> {
                // 编辑模式处理
                draftEntity?.let { draft ->
                    // 设置标题为编辑模式
                    titleBar?.apply {
                        setTitle(R.string.rmcb_work_edit_manuscript)
                    }
                    
                    // 设置稿件ID和内容
                    manuscriptId = draft.manuscriptId
                    binding.titleEdt.setText(draft.title)
                    binding.descEdt.setText(draft.describe)
                    
                    // 延迟加载草稿内容
                    Handler().postDelayed({
                        sendNewMediaDraftToWebView(draft)
                    }, 1000)
                }
            }
            else -> {
                // 默认模式，不做特殊处理
            }
        }
    }

    /**
     * Shares the next-step flow: it requests the body, and validateTitleAndSave then decides
     * between a server save and navigation in navigateWithDraft.
     */
    private fun onRmcbSaveClick(view: View) {
        // 获取WebView编辑的大字段内容
        manusFragment.webView.loadUrl("javascript:getNode()")
        // 保存稿件内容
        validateTitleAndSave()
    }

    /**
     * 将草稿数据传递给RMCB编辑器WebView
     */
    private fun sendRmcbDraftToWebView(draft: ManuscriptDraftEntity) {
        // 使用WebView的JavaScript接口发送数据
        manusFragment.webView.loadUrl("javascript:setNode(${JSONObject.quote("${draft.content}")})")
    }

    private fun sendNewMediaDraftToWebView(draft: ManuscriptDraftEntity) {
        // 使用WebView的JavaScript接口发送数据
        manusFragment.webView.loadUrl("javascript:setNode(${JSONObject.quote("${draft.content}")})")
    }

    /**
     * Waits 500 ms after requesting the body before showing the confirmation; the popup then only
     * offers to stay or to finish.
     */
    private fun onBackClick(view: View) {
        // 获取WebView编辑的大字段内容
        manusFragment.webView.loadUrl("javascript:getNode()")
        Handler(Looper.getMainLooper()).postDelayed({
            onBackClick()
        }, 500)
    }

    fun onBackClick() {
        showCancelConfirmPopup()
    }

    /**
     * 显示取消确认弹出框
     */
    private fun showCancelConfirmPopup() {
        // Returns early while a popup is visible, so repeated taps do not stack popups.
        if (cancelPopup?.isShowing == true) return
        cancelPopup = CancelEditPopupWindow(
            this,
            resources.getString(R.string.rmcb_cancel_edit_operation),
            "取消",
            "确定",
            object : CancelEditPopupWindow.Listener {
                // Confirming closes the popup and ends the activity without saving anything.
                override fun onConfirm() {
                    cancelPopup?.dismiss()
                    finish()
                }

                override fun onCancel() {
                    cancelPopup?.dismiss()
                }
            }
        )
        if (!cancelPopup!!.isShowing) cancelPopup?.showPopupWindow() //展示前优先判断
    }

    /**
     * 下一步点击事件
     */
    private fun onNextStepClick(view: View) {
        // 获取WebView编辑的大字段内容
        manusFragment.webView.loadUrl("javascript:getNode()")
        // 这里会在JavaScript回调中处理内容

        // 保存稿件内容
        validateTitleAndSave()
    }

    /**
     * 校验标题并保存稿件内容
     */
    fun validateTitleAndSave() {
        // Returns early when ClickUtils.isFastClick reports true, and a blank or whitespace-only
        // title stops the save with a prompt.
        if (ClickUtils.isFastClick()) return
        if (binding.titleEdt.text.isNullOrBlank()) {
            ToastUtils2.show("请输入标题")
            return
        }

        // 延迟保存，等待JavaScript回调完成
        Handler(Looper.getMainLooper()).postDelayed({
            saveManuscript()
        }, 500)
    }

    /**
     * 校验正文并组装草稿数据
     * 完成稿件编辑内容的保存操作，并执行相关后续逻辑
     */
    private fun saveManuscript() {
        if (content.isEmpty()) {
            ToastUtils2.show("请输入正文")
            return
        }

        if (plainText.length > 50000) {
            ToastUtils2.show("最多只能输入50000字")
            return
        }

        // 创建草稿实体
        val draftEntity = if (isFromDrafts || isFromEditor) {
            this@CreateManuscriptActivity.draftEntity!!
        } else {
            ManuscriptDraftEntity()
        }

        draftEntity.let { draft ->
            // 设置基本信息
            draft.setManuscriptId(manuscriptId)
            draft.setMediaType(MediaType.ARTICLE.type)
            draft.setTitle(binding.titleEdt.text.toString())
            draft.setDescribe(binding.descEdt.text.toString())
            // 设置文件列表
            draft.setFileArr(manusFragment.getFileArrList().toMutableList().joinToString(","))
            // Stored as epoch milliseconds in string form.
            draft.setCreateTime(System.currentTimeMillis().toString())
            draft.setUserId(UserManager.getInstance().getUserId())
            draft.setContent(content)
            navigateWithDraft(draft)
        }
    }

    /**
     * 根据不同的业务类型存储数据信息逻辑处理
     */
    fun navigateWithDraft(draft: ManuscriptDraftEntity) {
        when (bizType) {
            BizType.RMCB.getType() -> {
                // This tests the draft from the intent, not the parameter: only a reopened RMCB
                // manuscript is sent straight to the server, and a new one goes to
                // ManuscriptInfoActivity.
                if (draftEntity != null) {
                    // 编辑模式：直接保存稿件
                    val createNewMediaParams = CreateNewMediaParams(
                        draft.manuscriptId,
                        draft.title,
                        draft.content,
                        draft.fileArr,
                        draft.describe
                    )
                    saveMediaToServer(createNewMediaParams)
                } else {
                    ARouter.getInstance().build("/work/activity/ManuscriptInfoActivity")
                        .withParcelable("manuscriptInfo", draft)
                        .withInt("mediaType", MediaType.ARTICLE.type)
                        .navigation()
                }
            }
            // NEW_MEDIA always navigates and forwards the entry flags and manuscriptState.
            // Business types other than RMCB and NEW_MEDIA do nothing after validation.
            BizType.NEW_MEDIA.getType() -> {
                ARouter.getInstance().build("/work/activity/FastManuscriptInfoActivity")
                    .withParcelable("manuscriptInfo", draft)
                    .withBoolean("fromDrafts", isFromDrafts)
                    .withBoolean("fromEditor", isFromEditor)
                    .withInt("manuscriptState", manuscriptState)
                    .withInt("mediaType", MediaType.ARTICLE.type)
                    .navigation()
            }
            else -> {
            }
        }
    }

    /**
     * 保存稿件到服务器
     * @param createNewMediaParams 发稿参数
     */
    private fun saveMediaToServer(createNewMediaParams: CreateNewMediaParams) {
        // The observer stays attached for the activity's lifetime. Success posts a refresh event
        // and finishes, an error shows its message, and any other result is ignored.
        viewModel.editSaveManuscript(createNewMediaParams).observe(this) { result ->
            if (result is Result.Success) {
                // The event is posted from a lifecycle-bound coroutine, so it is cancelled if the
                // activity is destroyed first.
                lifecycleScope.launch {
                    BroadcastEventBus.postEvent(ManuscriptRefreshEvent())
                }
                ToastUtils2.show("操作成功")
                finish()
            } else if (result is Result.Error) {
                ToastUtils2.show(result.msg)
            }
        }
    }

    /**
     * 显示/隐藏加载对话框
     * @param isShow 是否显示加载对话框，true表示显示，false表示隐藏
     */
    fun showLoadingDialog(isShow: Boolean) {
        if (isShow) {
            // Built on first use with back-button cancel allowed but outside touches ignored, and
            // only shown when not already visible.
            if (loadingDialog == null) {
                loadingDialog = LoadingDialog.Builder(this)
                        .cancelable(true)
                        .canceledOnTouchOutside(false)
                        .iconSize(30)
                        .textSize(16)
                        .message(getString(R.string.rmcb_error_correct_loading))
                        .build()
            }
            if (!loadingDialog!!.isShowing()) {
                loadingDialog!!.show()
            }
        } else {
            // Does nothing if the dialog was never built.
            loadingDialog?.dismiss()
        }
    }

    /**
     * 接收从WebView传递过来的content
     */
    fun getContent(content: String, txt: String) {
        // Overwrites the previous values each time, so a save reads whichever body arrived last.
        this.content = content
        this.plainText = txt
    }

}
