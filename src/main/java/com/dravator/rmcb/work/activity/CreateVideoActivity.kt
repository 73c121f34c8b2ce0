/*
 * Lets the user pick or record one video, enter a title and description, and then save or hand off
 * a video manuscript. The bizType extra chooses the flow. RMCB either edits an existing manuscript
 * through CentralViewModel or passes a new ManuscriptDraftEntity to ManuscriptInfoActivity.
 * NEW_MEDIA first uploads the video with fastUpload, then passes the entity to
 * FastManuscriptInfoActivity. The mutable fields draftId, videoPath, remoteVideoUrl and coverPath
 * are filled during onCreate from the intent, changed by picker results and upload replies, and
 * read by saveDraft to build the entity.
 */
package com.dravator.rmcb.work.activity

import android.content.Intent
import android.graphics.Bitmap
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import util.BitmapUtils
import util.ImageLoader
import util.ToastUtils2

import user.UserManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.dravator.basic.core.base.BaseTitleActivity
import com.dravator.basic.dao.model.events.BroadcastEventBus
import com.dravator.luck.picture.lib.PictureSelector
import com.dravator.luck.picture.lib.config.PictureMimeType
import com.dravator.luck.picture.lib.entity.LocalMedia
import com.dravator.luck.picture.lib.tools.PictureFileUtils
import com.dravator.rmcb.R
import com.dravator.rmcb.common.BizType
import com.dravator.rmcb.dao.db.model.ManuscriptDraftEntity
import com.dravator.rmcb.dao.model.params.FastUploadParams
import com.dravator.rmcb.dao.model.response.work.FastUploadResult
import com.dravator.rmcb.dao.model.work.MediaType
import com.dravator.rmcb.databinding.RmcbActivityCreateVideo2Binding
import com.dravator.rmcb.work.network.Result
import com.dravator.rmcb.work.network.params.CreateNewMediaParams
import com.dravator.rmcb.work.network.viewmodel.CentralViewModel

import java.io.File
import java.util.UUID

import kotlinx.coroutines.launch

import org.jetbrains.anko.sdk27.coroutines.onClick

import event.ManuscriptRefreshEvent

import loading.LoadingDialog
import dialog.PickerChoiceDialog

import popup.CancelEditPopupWindow

/**
 * @description: 创建视频稿件
 */
@Route(path = "/work/activity/CreateVideoActivity")
class CreateVideoActivity : BaseTitleActivity<RmcbActivityCreateVideo2Binding>() {

    private var popupWindow: CancelEditPopupWindow? = null
    private var uploadTask: AsyncTask<String, Float, Boolean>? = null
    private var loadingDialog: LoadingDialog? = null

    /**
     * Set to true only when a picker result arrives; fastUploadThenNext uses it to skip
     * re-uploading a draft whose video was not replaced.
     */
    private var localVideoPicked: Boolean = false
    /**
     * Defaults to 1 when the extra is absent; if the value matches neither BizType.RMCB nor
     * BizType.NEW_MEDIA, the next-step button does nothing after validation.
     */
    private val bizType by lazy {
        intent.getIntExtra("bizType", 1)
    }
    /**
     * Null when no "manuscriptInfo" extra was passed; saveDraft requires it to be present whenever
     * fromDrafts is true.
     */
    private val draftEntity by lazy {
        intent.getParcelableExtra<ManuscriptDraftEntity>("manuscriptInfo")
    }
    private val fromDrafts by lazy {
        intent.getBooleanExtra("fromDrafts", false)
    }

    /**
     * Filled by initDraftId for NEW_MEDIA and by fillDraftData for RMCB with an entity; otherwise
     * it stays empty and is saved as such.
     */
    private var draftId: String = ""
    /**
     * Either a local file path from the picker or draft, or, in RMCB edit mode, the entity's
     * videoUrl; validateInput rejects the step while it is empty.
     */
    private var videoPath = ""
    /**
     * Holds the URL returned by fastUpload or restored from a draft; only the NEW_MEDIA flow
     * writes it into the entity's videoUrl.
     */
    private var remoteVideoUrl = ""
    private var coverPath = ""
    private val centralViewModel by viewModels<CentralViewModel>()

    override fun getTitleText(): String = resources.getString(R.string.rmcb_work_create_video)

    /**
     * restoreDraft runs before fillDraftData, so when both apply, fillDraftData's title,
     * description and videoPath win.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        titleBar.apply {
            this.visibility = View.VISIBLE
            setLeftButton(0, R.drawable.ic_back_black, ::onBackClick)
            rightText.setTextColor(ContextCompat.getColor(this@CreateVideoActivity, R.color.blue))
            // The "next step" button may be replaced by a save button later, in fillDraftData.
            setRightButton(R.string.rmcb_work_next_step, 0, ::onNextStepClick)
        }
        initDraftId()
        // Every completion emitted by the view model dismisses the current loading dialog, which
        // closes the upload dialog after fastUpload finishes.
        centralViewModel.completionLiveData.observe(this, ::dismissLoadingOnCompletion)

        addTextWatchers()
        binding.uploadVideoTv.onClick {
            showPickerChoice()
        }
        binding.videoCoverIv.onClick {
            // Preview opens only once a video path exists; coverPath may still be empty if no
            // thumbnail could be made.
            if (videoPath.isNotEmpty()) {
                ARouter.getInstance().build("/subscribe/PaiPreviewActivity")
                    .withString("videoPath", videoPath)
                    .withString("coverPath", coverPath)
                    .navigation(this@CreateVideoActivity)
            }
        }
        restoreDraft()
        fillDraftData()
    }

    private fun addTextWatchers() {
        binding.titleEdt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                // Only displays the count (for example, 5 characters gives "5/200"); the watcher
                // does not limit input length.
                binding.titleCountTv.text = String.format("%s/200", charSequence?.length)
            }

            override fun afterTextChanged(editable: Editable?) {}
        })
        binding.descEdt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                binding.descCountTv.text = String.format("%s/300", charSequence?.length)
            }

            override fun afterTextChanged(editable: Editable?) {}
        })
    }

    private fun fillDraftData() {
        // RMCB with an entity switches to edit mode: a save button, an edit title, and a hidden
        // upload entry so the video cannot be replaced.
        if (BizType.RMCB.type == bizType) {
            val manuscriptInfo = draftEntity ?: return
            titleBar?.apply {
                setRightButton(R.string.rmcb_save, 0, ::onSaveClick)
                setTitle(R.string.rmcb_work_edit_video)
            }
            draftId = manuscriptInfo.manuscriptId
            binding.titleEdt.setText(manuscriptInfo.title)
            binding.descEdt.setText(manuscriptInfo.describe)
            binding.uploadVideoTv.visibility = View.GONE
            if (!manuscriptInfo.coverPath.isNullOrEmpty()) {
                coverPath = manuscriptInfo.coverPath
                ImageLoader.loadImage(
                    2, this, binding.videoCoverIv, manuscriptInfo.coverPath
                )
            }
            binding.playIv.visibility = View.VISIBLE
            // Using the entity's videoUrl as videoPath lets validateInput pass without picking a
            // new video.
            manuscriptInfo.videoUrl?.let { videoPath = it }
        }
    }

    private fun onSaveClick(ignored: View) {
        if (validateInput()) {
            saveDraft()
        }
    }

    private fun onBackClick(v: View) {
        showCancelEditDialog()
    }

    private fun onNextStepClick(v: View) {
        if (validateInput()) {
            if (BizType.RMCB.type == bizType) {
                saveDraft()
            } else if (BizType.NEW_MEDIA.type == bizType) {
                fastUploadThenNext()
            }
        }
    }

    /**
     * The description is optional; a title containing only whitespace counts as missing.
     */
    private fun validateInput(): Boolean {
        if (binding.titleEdt.text.isNullOrBlank()) {
            ToastUtils2.show("请输入标题")
            return false
        }
        if (videoPath.isEmpty()) {
            ToastUtils2.show("请上传视频")
            return false
        }
        return true
    }

    /**
     * A new NEW_MEDIA manuscript gets a random id, made by removing the hyphens from the
     * 36-character UUID to leave 32 hex characters.
     */
    private fun initDraftId() {
        if (BizType.NEW_MEDIA.type == bizType) {
            draftId = if (fromDrafts) {
                draftEntity?.manuscriptId ?: ""
            } else {
                UUID.randomUUID().toString().replace("-", "")
            }
        }
    }

    private fun editSaveManuscript(params: CreateNewMediaParams) {
        // Each call observes a fresh LiveData; on success, the refresh event is posted from a
        // coroutine so other screens reload, then this screen closes.
        centralViewModel.editSaveManuscript(params).observe(this) { result ->
            if (result is Result.Success) {
                // 刷新界面或返回上一页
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

    private fun dismissLoadingOnCompletion(completion: Result.Completion) {
        loadingDialog?.dismiss()
    }

    /**
     * A draft opened without a newly picked video skips the upload and reuses the remoteVideoUrl
     * restored in restoreDraft.
     */
    private fun fastUploadThenNext() {
        if (fromDrafts) {
            if (!localVideoPicked) {
                saveDraft()
                return
            }
        }
        showUploadingDialog("上传中")

        val params = FastUploadParams(draftId, videoPath, 2)
        // This observer does not close the loading dialog; that happens through
        // completionLiveData.
        centralViewModel.fastUpload(params).observe(this) { result ->
            if (result is Result.Success) {
                // A missing URL becomes an empty string, and saveDraft still proceeds with it.
                remoteVideoUrl = (result.data!! as FastUploadResult).obj.url ?: ""
                saveDraft()
            } else if (result is Result.Error) {
                ToastUtils2.show(result.msg)
            }

        }
    }

    private fun showUploadingDialog(msg: String) {
        // Each call replaces the stored dialog reference, so only the latest dialog is dismissed
        // on completion.
        loadingDialog = LoadingDialog.Builder(context).message(msg).build()
        loadingDialog?.show()
    }

    /**
     * Regenerates the cover from the local video file; if that file no longer exists, the cover
     * stays empty.
     */
    private fun restoreDraft() {
        if (fromDrafts) {
            val manuscriptInfo = draftEntity ?: return
            binding.titleEdt.setText(manuscriptInfo.title)
            binding.descEdt.setText(manuscriptInfo.describe)
            remoteVideoUrl = manuscriptInfo.videoUrl
            videoPath = manuscriptInfo.localVideoPath
            updateCoverFromVideo()
        }
    }

    /**
     * When opened from drafts, the passed-in entity is mutated in place rather than copied;
     * otherwise a fresh entity is filled.
     */
    private fun saveDraft() {
        val manuscriptInfo = if (fromDrafts) {
            draftEntity!!
        } else {
            ManuscriptDraftEntity()
        }

        manuscriptInfo.apply {
            manuscriptId = draftId
            mediaType = MediaType.VIDEO.type
            title = binding.titleEdt.text.toString()
            // The creation time is reset to the current epoch milliseconds, as a string, on every
            // save.
            createTime = System.currentTimeMillis().toString()
            userId = UserManager.getInstance().userId
            describe = binding.descEdt.text.toString()
            if (BizType.RMCB.type == bizType) {
                // RMCB stores the local or edit-mode path as videoUrl, while NEW_MEDIA stores the
                // uploaded URL; both keep the local path in localVideoPath.
                videoUrl = videoPath
            } else if (BizType.NEW_MEDIA.type == bizType) {
                videoUrl = remoteVideoUrl
            }
            localVideoPath = videoPath
        }

        if (BizType.RMCB.type == bizType) {
            // An existing manuscript is edited on the server with only its id, title and summary;
            // a new one is passed on to the info screen to be completed.
            if (draftEntity != null) {
                editSaveManuscript(
                    CreateNewMediaParams(
                        manuscriptInfo.manuscriptId,
                        manuscriptInfo.title,
                        summary = manuscriptInfo.describe
                    )
                )
            } else {
                ARouter.getInstance()
                    .build("/work/activity/ManuscriptInfoActivity")
                    .withParcelable("manuscriptInfo", manuscriptInfo)
                    .withInt("mediaType", MediaType.VIDEO.type)
                    .navigation()
            }

        } else if (BizType.NEW_MEDIA.type == bizType) {
            ARouter.getInstance().build("/work/activity/FastManuscriptInfoActivity")
                .withParcelable("manuscriptInfo", manuscriptInfo)
                .withInt("mediaType", MediaType.VIDEO.type)
                .withBoolean("fromDrafts", fromDrafts)
                .navigation()
        }

    }

    private fun showCancelEditDialog() {
        // A new popup is built on every back press, so the isShowing check is made on this fresh
        // instance.
        popupWindow = CancelEditPopupWindow(
            this,
            resources.getString(R.string.rmcb_cancel_edit_operation),
            "取消",
            "确定",
            object : CancelEditPopupWindow.Listener {
                override fun onConfirm() {
                    popupWindow?.dismiss()
                    finish()
                }

                override fun onCancel() {
                    popupWindow?.dismiss()
                }
            })
        val visible = popupWindow?.isShowing
        if (!visible!!) {
            popupWindow?.showPopupWindow()
        }
    }

    private fun showPickerChoice() {
        val dialog = PickerChoiceDialog.newInstance()
        // Index 0 opens the gallery and 1 opens the camera; any other index only dismisses the
        // dialog.
        dialog.setOnPickListener { index ->
            when (index) {
                0 -> openGalleryForVideo()
                1 -> openCameraForVideo()
            }
            dialog.dismiss()
        }
        dialog.show(supportFragmentManager)
    }

    private val defaultSavePath =
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).absolutePath

    private fun openGalleryForVideo() {
        // Request code 188 is a single-selection gallery query limited to MP4 videos;
        // onActivityResult matches on this code.
        PictureSelector.create(this@CreateVideoActivity)
            .openGallery(PictureMimeType.ofVideo())
            .selectionMode(1)
            .imageSpanCount(4)
            .isCamera(false)
            .isZoomAnim(true)
            .compress(false)
            .showOriginalBtn(true)
            .previewVideo(true)
            .maxSelectNum(1)
            .queryMimeTypeConditions(PictureMimeType.ofMP4())
            .forResult(188)
    }

    private fun openCameraForVideo() {
        // Request code 909 records from the camera, with length limits of 1 to 60 seconds.
        PictureSelector.create(this@CreateVideoActivity)
            .openCamera(PictureMimeType.ofVideo())
            .enableCrop(true)
            .videoMaxSecond(60)// 显示多少秒以内的视频，opencamera有效
            .videoMinSecond(1)// 显示多少秒以内的视频，opencamera有效
            .compress(false)
            .showOriginalBtn(true)
            .forResult(909)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both request codes are handled the same way, and resultCode is not checked; only a
        // non-empty selection changes any state.
        if (requestCode == 188 || requestCode == 909) {
            // 图片选择结果回调
            val selectList = PictureSelector.obtainMultipleResult(data) as ArrayList<LocalMedia>
            if (selectList.isNotEmpty()) {
                var path = selectList[0].path
                // content URIs are resolved to a file path so that File(videoPath).exists() in
                // extractCoverBitmap can find the video.
                if (PictureMimeType.isContent(path)) {
                    path = PictureFileUtils.getPath(this, Uri.parse(path))
                }

                localVideoPicked = true
                videoPath = path
                updateCoverFromVideo()
            }
        }
    }

    /**
     * If no thumbnail can be made, the existing cover is left unchanged; if saving the bitmap
     * fails, coverPath becomes empty.
     */
    fun updateCoverFromVideo() {
        val coverBitmap = extractCoverBitmap()
        coverBitmap?.let {
            val file = BitmapUtils.saveBitmapToFile(coverBitmap)
            binding.playIv.visibility = View.VISIBLE
            this.coverPath = file?.path ?: ""
            ImageLoader.loadImage(
                2,
                this,
                binding.videoCoverIv,
                file
            )
        }
    }

    /**
     * Returns null for an empty or missing path, or when ThumbnailUtils cannot decode a frame.
     */
    fun extractCoverBitmap(): Bitmap? {
        return if (videoPath.isNotEmpty() && File(videoPath).exists()) {
            ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.FULL_SCREEN_KIND)
        } else {
            null
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // cancel(true) interrupts the task if it is still running when the activity is destroyed.
        uploadTask?.cancel(true)
    }
}
