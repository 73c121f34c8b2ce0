/*
 * Lets the user create or edit an audio item. The user enters a title and description, and picks
 * an audio file through AudioRecordActivity, whose path arrives later in onNewIntent. On submit,
 * bizType picks the path. For RMCB, an existing draft is saved through CentralViewModel; otherwise
 * the user moves on to ManuscriptInfoActivity. For NEW_MEDIA, the file is uploaded first and its
 * remote URL is stored before moving on to FastManuscriptInfoActivity. audioUrl, draftId and
 * fileSelected are shared between the pickers, validation and saving.
 */
package com.dravator.rmcb.work.activity

import android.content.Intent
import android.os.Bundle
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
import com.dravator.rmcb.dao.model.params.FastUploadParams
import com.dravator.rmcb.dao.model.response.work.FastUploadResult
import com.dravator.rmcb.dao.model.work.MediaType
import com.dravator.rmcb.databinding.RmcbActivityCreateAudio2Binding
import com.dravator.rmcb.work.network.Result
import com.dravator.rmcb.work.network.params.CreateNewMediaParams
import com.dravator.rmcb.work.network.viewmodel.CentralViewModel
import event.ManuscriptRefreshEvent
import kotlinx.coroutines.launch
import org.jetbrains.anko.intentFor
import org.jetbrains.anko.sdk27.coroutines.onClick
import loading.LoadingDialog
import popup.CancelEditPopupWindow
import user.UserManager
import util.ToastUtils2
import java.io.File
import java.util.Locale
import java.util.UUID

@Route(path = "/work/activity/CreateAudioActivity")
class CreateAudioActivity : BaseTitleActivity<RmcbActivityCreateAudio2Binding>() {

    private var cancelEditPopup: CancelEditPopupWindow? = null
    private var loadingDialog: LoadingDialog? = null
    /**
     * Defaults to 1 when the launching intent has no bizType extra.
     */
    private val bizType: Int by lazy { intent.getIntExtra("bizType", 1) }
    // 编辑模式下的草稿
    private val draftEntity: ManuscriptDraftEntity? by lazy {
        intent.getParcelableExtra<ManuscriptDraftEntity>("manuscriptInfo")
    }
    // 从草稿箱进入
    private val fromDrafts: Boolean by lazy { intent.getBooleanExtra("fromDrafts", false) }
    /**
     * Becomes true only when onNewIntent accepts a new file. uploadFile uses it to skip uploading
     * again when a draft already has its file.
     */
    private var fileSelected = false

    /**
     * For NEW_MEDIA this is set in initDraftId. For RMCB it is set only in edit mode, from the
     * draft.
     */
    private var draftId: String? = ""
    /**
     * Null until a file is picked or a draft is loaded. It holds a local path first, and uploading
     * replaces it with the remote URL.
     */
    private var audioUrl: String? = null
    private var audioName: String? = ""

    private val centralViewModel: CentralViewModel by viewModels()

    override fun getTitleText(): String = resources.getString(R.string.rmcb_work_create_audio)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        titleBar.visibility = View.VISIBLE
        titleBar.setLeftButton(0, R.drawable.ic_back_black, this::onBackClick)
        titleBar.rightText.setTextColor(ContextCompat.getColor(this, R.color.blue))
        setupTextCounters()

        // initEditMode may replace this button with a save button later in onCreate.
        titleBar.setRightButton(R.string.rmcb_work_next_step, 0, this::onNextClick)
        initDraftId()
        // Any completion from the view model dismisses the upload loading dialog, whether or not
        // the upload succeeded.
        centralViewModel.completionLiveData.observe(this, this::onCompletion)
        binding.uploadVideoTv.onClick {
            startActivity(intentFor<AudioRecordActivity>())
        }
        binding.auditionTv.onClick {
            if(!audioUrl.isNullOrEmpty()){
                ARouter.getInstance().build("/work/AudioPlayActivity")
                    .withString("audioUrl", audioUrl)
                    .withString("audioName",audioName)
                    .withString("coverImg","")
                    .navigation()
            }else{
                ToastUtils2.show("请上传音频")
            }
        }

        // Order matters here. fillDraftFields runs only when fromDrafts is set, and initEditMode
        // runs after it, so its RMCB values win.
        fillDraftFields()
        initEditMode()
    }

    private fun initEditMode() {
        // Edit mode needs both an RMCB bizType and a draft passed in the intent.
        if (BizType.RMCB.type == bizType) {
            draftEntity?.let { entity ->
                titleBar?.apply {
                    setRightButton(R.string.rmcb_save, 0) {
                        onSaveClick(it)
                    }
                    setTitle(R.string.rmcb_work_edit_audio)
                }
                draftId = entity.getManuscriptId()
                binding.titleEdt.setText(entity.getTitle())
                binding.descEdt.setText(entity.getDescribe())
                // 编辑时不允许重新上传
                binding.uploadVideoTv.visibility = View.GONE
                audioUrl = entity.getFileUrl()
                audioName = entity.getFileName()
                // 显示音频图标
                binding.videoCoverIv.setImageResource(R.drawable.rmcb_ic_audio_file)

            }
        }

    }

    /**
     * Back always asks for confirmation before closing.
     */
    private fun onBackClick(view: View) {
        showCancelDialog()
    }

    private fun onSaveClick(view: View) {
        if(validateInputs()){
            // 更新草稿
            saveDraftAndNavigate()
        }
    }

    /**
     * Invalid input stops here. Any bizType other than RMCB or NEW_MEDIA does nothing after
     * validation.
     */
    private fun onNextClick(view: View) {
        if (!validateInputs()) return
        if (BizType.RMCB.type == bizType) {
            saveDraftAndNavigate()
        } else if (BizType.NEW_MEDIA.type == bizType) {
            // 上传文件
            uploadFile()
        }

    }

    private fun validateInputs(): Boolean {
        val title = binding.titleEdt.text
        if (title.isNullOrBlank()) {
            ToastUtils2.show("请输入标题")
            return false
        }
        // Playback, validation and saving all treat an empty audioUrl as no file chosen.
        if (audioUrl.isNullOrEmpty()) {
            ToastUtils2.show("请上传音频")
            return false
        }
        return true
    }

    private fun onCompletion(completion: Result.Completion) {
        loadingDialog?.dismiss()
    }

    /**
     * A new popup is built on every back press. It is shown only if it is not already showing.
     */
    private fun showCancelDialog() {
        cancelEditPopup = CancelEditPopupWindow(
            this,
            resources.getString(R.string.rmcb_cancel_edit_operation),
            "取消", "确定",
            object : CancelEditPopupWindow.Listener {
                override fun onConfirm() {
                    cancelEditPopup?.dismiss()
                    finish()
                }

                override fun onCancel() {
                    cancelEditPopup?.dismiss()
                }

            })
        if (cancelEditPopup?.isShowing == false) {
            cancelEditPopup?.showPopupWindow()
        }
    }


    /**
     * Replaces the stored dialog reference, so onCompletion dismisses only the newest dialog.
     */
    private fun showLoading(message: String) {
        loadingDialog = LoadingDialog.Builder(mContext).message(message).build().apply {
            show()
        }
    }

    private fun saveDraftAndNavigate() {
        // When fromDrafts is true, the draft extra must be present, because it is unwrapped with
        // !!. Otherwise the fields go into a fresh entity.
        val entity = if (fromDrafts) draftEntity!! else ManuscriptDraftEntity()

        entity.apply {
            setManuscriptId(draftId)
            setMediaType(MediaType.AUDIO.type)
            setTitle(binding.titleEdt.text.toString())
            // 更新时间（毫秒时间戳）
            setUpdateTime(System.currentTimeMillis().toString())
            setDescribe(binding.descEdt.text.toString())
            setUserId(UserManager.getInstance().getUserId())
            setFileUrl(audioUrl)
        }

        // For RMCB, a passed-in draft is saved in place using its id, title and summary. Without a
        // draft, the filled entity is handed to the info screen instead.
        if (BizType.RMCB.type == bizType) {
            draftEntity?.run {
                saveManuscript(
                    CreateNewMediaParams(
                        entity.getManuscriptId(),
                        entity.getTitle(),
                        summary = entity.getDescribe()
                    )
                )
            } ?: run {
            ARouter.getInstance().build("/work/activity/ManuscriptInfoActivity")
                .withParcelable("manuscriptInfo", entity)
                .withInt("mediaType", MediaType.AUDIO.type)
                .navigation()
        }

        } else if (BizType.NEW_MEDIA.type == bizType) {
            // NEW_MEDIA 逻辑
            ARouter.getInstance().build("/work/activity/FastManuscriptInfoActivity")
                .withParcelable("manuscriptInfo", entity)
                .withInt("mediaType", MediaType.AUDIO.type)
                .withBoolean("fromDrafts", fromDrafts)
                .navigation()
        }

    }

    // 填充草稿数据（供编辑场景使用）
    private fun fillDraftFields() {
        if (!fromDrafts) return
        // Copies the draft into the form. It sets audioUrl but not audioName.
        draftEntity?.let { draft ->
            binding.titleEdt.setText(draft.getTitle())
            binding.descEdt.setText(draft.getDescribe())

            audioUrl = draft.getFileUrl()
            // 显示音频图标
            binding.videoCoverIv.setImageResource(R.drawable.rmcb_ic_audio_file)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // 获取新的音频路径
        val filePath = intent.getStringExtra("FILE_PATH")
        filePath?.let {
            // The extension is found from the last dot. For example, "/a/b.MP3" gives start 4 and
            // fileType "mp3". A path with no dot gives start -1, so the whole path becomes
            // fileType.
            val start = it.lastIndexOf(".")
            val last = it.length
            val fileType = it.substring(start + 1, last).lowercase(Locale.ROOT)
            // Only NEW_MEDIA restricts the format to mp3. RMCB accepts any extension.
            if (BizType.NEW_MEDIA.type == bizType) {
                if ("mp3" != fileType) {
                    ToastUtils2.show("仅支持mp3格式音频")
                    return
                }
            }
            fileSelected = true
            audioUrl = filePath
            audioName = File(audioUrl!!).name
            // 显示音频图标
            binding.videoCoverIv.setImageResource(R.drawable.rmcb_ic_audio_file)
        }
    }

    // 初始化草稿ID
    private fun initDraftId() {
        if (BizType.NEW_MEDIA.type == bizType) {
            // NEW_MEDIA reuses the draft's id, or "" if it has none. Otherwise it generates a UUID
            // with dashes removed, which is 32 hex characters.
            draftId = if (fromDrafts) draftEntity?.getManuscriptId() ?: ""
            else UUID.randomUUID().toString().replace("-", "")
        }
    }

    private fun saveManuscript(params: CreateNewMediaParams) {
        // Each call observes a new LiveData returned by the view model.
        centralViewModel.editSaveManuscript(params).observe(this@CreateAudioActivity, this::onSaveResult)
    }

    private fun onSaveResult(it: Result<*>) {
        when (it) {
            is Result.Success -> {
                // The refresh event is posted from a coroutine in lifecycleScope, and then the
                // screen closes.
                lifecycleScope.launch {
                    BroadcastEventBus.postEvent(ManuscriptRefreshEvent())
                }
                ToastUtils2.show("操作成功")
                finish()
            }
            is Result.Error -> ToastUtils2.show(it.msg)
        }
    }

    // 上传音频文件
    fun uploadFile() {
        // 编辑场景下，如果没有选择新文件，直接保存草稿并跳转
        if (fromDrafts && !fileSelected) {
            saveDraftAndNavigate()
            return
        }
        showLoading("上传中")
        // draftId ties the upload to this manuscript. The "" fallback is not reached after
        // validateInputs, which already rejects an empty audioUrl.
        val params = FastUploadParams(
            draftId,
            audioUrl ?: "",
            3
        )
        centralViewModel.fastUpload(params).observe(this@CreateAudioActivity, this::onUploadResult)
    }

    // 处理文件上传结果
    private fun onUploadResult(it: Result<*>) {
        when (it) {
            is Result.Success -> {
                // The success data is assumed to be a FastUploadResult. The loading dialog is
                // closed by the completion observer, not here.
                val res = it.data as FastUploadResult
                // 上传成功，获取返回的URL
                audioUrl = res.obj.url ?: ""
                saveDraftAndNavigate()
            }
            is Result.Error -> {
                ToastUtils2.show(it.msg)
            }
        }
    }


    // 设置标题和描述输入字数统计
    private fun setupTextCounters() {
        binding.titleEdt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The count is shown as the current length over 200, for example "5/200". Nothing
                // here stops input past the limit.
                binding.titleCountTv.text = String.format("%s/200", s?.length)
            }
            override fun afterTextChanged(s: Editable?) {
            }
        })

        binding.descEdt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Same counter for the description over 300, for example "12/300".
                binding.descCountTv.text = String.format("%s/300", s?.length)
            }
            override fun afterTextChanged(s: Editable?) {
            }
        })
    }


}
