/*
 * Hosts a live-streaming screen built on the Alivc live push SDK. Setup settings arrive in the
 * launch bundle and are handed to LivePushSdk. Once permissions are granted, the SDK is loaded, a
 * pusher is created and the surface and tap-to-focus gestures are wired up. Starting a live
 * session asks LivePushViewModel to register the push, or skips that step when AppAgentUtils
 * reports offline. The screen then waits, with the button disabled, until the pusher reports that
 * pushing has started. Pusher callbacks drive the timer, the reconnect loading dialog and the
 * disconnect dialog, and every way of ending the session goes through requestEndPush or endPush.
 */
package com.dravator.push.ui.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.hardware.Camera
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.View
import android.view.WindowManager
import android.widget.Chronometer
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import ok.AppAgentUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.alivc.live.pusher.AlivcLiveBase
import com.alivc.live.pusher.AlivcLivePushError
import com.alivc.live.pusher.AlivcLivePushInstance
import com.alivc.live.pusher.AlivcLivePusher
import com.alivc.live.pusher.AlivcPreviewOrientationEnum
import com.alivc.live.pusher.AlivcResolutionEnum
import com.alivc.live.pusher.SurfaceStatus
import com.blankj.utilcode.util.ToastUtils
import com.dravator.basic.common.base.BaseApplication
import com.dravator.basic.core.base.BaseViewBindingActivity
import com.dravator.basic.dao.model.response.allivepush.LivePushSettingBean
import com.dravator.push.R
import com.dravator.push.base.Resource
import com.dravator.push.databinding.AlLivePushActivityBinding
import com.dravator.push.viewmodel.LivePushViewModel
import density.DensityUtils
import wp.BackDialog
import loading.LoadingDialog
import listener.OperationActionListener
import listener.OperationVisibilityListener
import listener.PushStatusListener
import listener.StartButtonVisibilityListener
import livepush.LivePushSdk
import panel.LandscapeControlsSheet
import panel.PortraitControlsSheet
import permission.PermissionHelper
import statusbar.StatusBarHelper
import tint.TintHelper

@Route(path = "/al_live_push/activity/AliLivePushActivity")
@SuppressLint("SetTextI18n")
class AliLivePushActivity : BaseViewBindingActivity<AlLivePushActivityBinding>() {

    /**
     * Both control sheets are built on first use in showOperationPanel and reused after that;
     * which one is used depends on isLandscape.
     */
    private var landscapeDialog: LandscapeControlsSheet? = null
    private var portraitDialog: PortraitControlsSheet? = null

    // 连接断开计数
    private var errorPlaybackCount = 0

    // 推流开始计时
    private var pushStartTime = 0
    /**
     * True once onLiveStarted has run. While it is true, closing asks for confirmation and the
     * microphone toggle pauses and resumes the pusher.
     */
    private var recordId = false
    /**
     * True while a reconnect loading dialog is up, so repeated connection losses show it only
     * once; onPushStarted clears it.
     */
    private var pushRestartRunnable = false
    /**
     * True while muted, because toggleMicrophone mutes when this is false and then flips it.
     */
    private var microphone = false
    /**
     * True while the flash is on.
     */
    private var flashLamp = false
    private var isLandscape = false

    // 获取基本推流设置信息
    private lateinit var settingData: LivePushSettingBean

    private var loadingDialog: LoadingDialog? = null

    /**
     * 直播推流器
     */
    private var mPusher: AlivcLivePusher? = null

    val viewModel by viewModels<LivePushViewModel>()

    // 摄像头
    private var mCameraId = Camera.CameraInfo.CAMERA_FACING_FRONT

    /**
     * 连接断开次数上限，达到时弹出异常提示
     */
    private val maxConnectionLostCount = 10

    /**
     * 重连计数，断开时减一，重连成功时加一
     */
    private var tempErrorCount = 2

    /**
     * 重连计数恢复到此值时重新开始计时
     */
    private val errorCount = 2

    /**
     * While false, dispatchTouchEvent drops every touch; suppressTouchBriefly clears it and
     * re-enables it.
     */
    private var touchAllowed = true

    /**
     * Tracks the preview surface's lifecycle, so the preview view is handed to the SDK only on the
     * first creation.
     */
    private var viewStatus: SurfaceStatus = SurfaceStatus.UNINITED

    /**
     * Permissions by API level: API 33 and up asks for the per-media read permissions, API 31 and
     * up asks for BLUETOOTH_CONNECT with storage access, and older levels ask for BLUETOOTH.
     */
    val permissions: Array<String> by lazy {
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.BLUETOOTH_CONNECT
            )
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.BLUETOOTH_CONNECT
            )
            else -> arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.BLUETOOTH
            )
        }
    }

    override fun initBundle(bundle: Bundle?): Boolean {
        // A missing bundle or extra falls back to a default LivePushSettingBean, so settingData is
        // always initialized before initView reads it.
        settingData = bundle?.getParcelable<LivePushSettingBean>("ALI_LIVE_PUSH_SETTING") ?: LivePushSettingBean()
        // A null resolution or watermark URL is passed on as an empty string.
        LivePushSdk.setConfig(
            settingData.liveStyle,
            settingData.resolution ?: "",
            settingData.watermarkUrl ?: "",
            settingData.watermarkPosition
        )

        // A liveStyle of 1 selects landscape; any other value selects portrait.
        setOrientation(
            if (settingData.liveStyle == 1) AlivcPreviewOrientationEnum.ORIENTATION_LANDSCAPE_HOME_RIGHT.ordinal else AlivcPreviewOrientationEnum.ORIENTATION_PORTRAIT.ordinal
        )
        return super.initBundle(bundle)
    }

    /**
     * isLandscape is read from requestedOrientation, so it reflects liveStyle only if initBundle
     * has already set the orientation.
     */
    override fun initView(bundle: Bundle?) {
        super.initView(bundle)
        val liveTitle = settingData.liveTitle
        val streamTitle = settingData.streamTitle
        // An empty streamTitle shows only liveTitle; otherwise both are joined, so "News" and
        // "Evening" give "News | Evening".
        binding.etTitle.setText(if (TextUtils.isEmpty(streamTitle)) liveTitle else "$streamTitle | $liveTitle")
        binding.btnStartPush.setOnClickListener {
            startLive()
        }
        binding.ivClose.setOnClickListener {
            requestEndPush()
        }
        binding.tvCameraFlip.setOnClickListener {
            switchCamera()
        }
        binding.tvMicrophone.setOnClickListener {
            toggleMicrophone()
        }
        binding.tvFlashLamp.setOnClickListener {
            toggleFlash()
        }
        binding.tvSetting.setOnClickListener {
            showOperationPanel()
        }
        isLandscape = (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
    }

    override fun initStatusBar() {
        super.initStatusBar()
        StatusBarHelper.setTransparent(this)
        StatusBarHelper.setColor(this, Color.BLACK)
        // Keeps the screen on for as long as this window is shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Returning false drops the whole event while touches are suppressed, so it reaches no
        // view.
        if (!touchAllowed) return false
        return super.dispatchTouchEvent(ev)
    }

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        // With every permission granted the SDK starts at once; otherwise
        // onRequestPermissionsResult starts it, or closes the screen.
        if (PermissionHelper.hasPermissions(this, permissions)) {
            initSdk()
        } else {
            PermissionHelper.requestPermissions(this, permissions, 1000)
        }
    }

    /**
     * The SDK instance is loaded and registered before the pusher is created and before the
     * surface passes its preview view to LivePushSdk.
     */
    fun initSdk() {
        // 初始化阿里云SDK
        AlivcLivePushInstance.loadInstance(BaseApplication.instance())
        // 注册SDK
        AlivcLiveBase.registerSDK()
        initPusher()
        setupSurface()
        setupGestures()
    }

    /**
     * 推流中先弹窗确认，否则直接结束
     */
    fun requestEndPush() {
        // Blocks further touches for a second, so a quick second tap cannot open a second dialog.
        suppressTouchBriefly()
        // While pushing, the session ends only on confirm. The dialog can't be cancelled by back
        // or an outside touch, and choosing cancel leaves the push running.
        if (recordId) {
            val builder: BackDialog.BackDialogBuilder =
                BackDialog.BackDialogBuilder(this)
            .title(R.string.al_live_push_end_push)
            .message(R.string.al_live_push_end_live_tips)
            .padding(
                DensityUtils.dp(20f).toInt(),
                DensityUtils.dp(20f).toInt(),
                DensityUtils.dp(20f).toInt(),
                DensityUtils.dp(20f).toInt()
            )
                .listener(object : BackDialog.BackDialogListener {
                    override fun onCancelClick() {
                    }

                    override fun onConfirmClick() {
                        endPush()
                    }

                    override fun onContentInput(content: String?) {
                    }
                })
                .titleSize(18)
            .messageSize(14)
                .cancelText(R.string.cancel)
            .confirmText(R.string.confirm)
            .cancelable(false)
            .canceledOnTouchOutside(false)
            val mDialog: BackDialog = builder.build()
            mDialog.show()
        } else {
            endPush()
        }
    }

    private fun setOrientation(orientation: Int) {
        // Compares against the enum ordinal because initBundle passes ordinals; any other value
        // gives portrait.
        requestedOrientation =
            if (orientation == AlivcPreviewOrientationEnum.ORIENTATION_LANDSCAPE_HOME_RIGHT.ordinal) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onResume() {
        super.onResume()
        // The preview starts 500 ms after resume, posted through the start button's handler.
        binding.btnStartPush.postDelayed({
            LivePushSdk.startPreview()
        }, 500)
    }

    override fun onPause() {
        super.onPause()
        // The push is paused and the preview stopped whenever the screen leaves the foreground;
        // onResume only restarts the preview.
        LivePushSdk.pause()
        LivePushSdk.stopPreview()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Exceptions from releasing the SDK are printed, so destruction always completes.
        try {
            LivePushSdk.release()
            mPusher = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Surface states move UNINITED to CREATED on first creation, to CHANGED on each size change,
     * to DESTROYED, and to RECREATED on later creations.
     */
    fun setupSurface() {
        val holder = binding.surfaceView.holder
        holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
                // setPreviewView is called only on the first creation; a recreated surface only
                // updates viewStatus.
                if (viewStatus == SurfaceStatus.UNINITED) {
                    viewStatus = SurfaceStatus.CREATED
                    // 设置预览View
                    try {
                        LivePushSdk.setPreviewView(binding.surfaceView)
                    } catch (e: IllegalArgumentException) {
                        e.printStackTrace()
                    } catch (e: IllegalStateException) {
                        e.printStackTrace()
                    }
                } else if (viewStatus == SurfaceStatus.DESTROYED) {
                    viewStatus = SurfaceStatus.RECREATED
                }
            }

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
                viewStatus = SurfaceStatus.CHANGED
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                viewStatus = SurfaceStatus.DESTROYED
            }
        })
        // Makes the preview visible once its callback is registered, so the first surfaceCreated
        // is seen by it.
        binding.surfaceView.visibility = View.VISIBLE
    }

    fun setupGestures() {
        val detector = GestureDetector(
            this,
            object : GestureDetector.OnGestureListener {
                override fun onDown(e: MotionEvent): Boolean {
                    return false
                }

                override fun onShowPress(e: MotionEvent) {}
                // Converts the tap into fractions of the preview size before focusing; a tap at
                // (540, 960) on a 1080x1920 preview focuses at (0.5, 0.5).
                override fun onSingleTapUp(motionEvent: MotionEvent): Boolean {
                    val previewView = binding.surfaceView
                    // Skips focusing before layout, when a zero width or height would cause a
                    // division by zero.
                    if (previewView.width > 0 && previewView.height > 0) {
                        val w = previewView.width
                        val h = previewView.height
                        val x = motionEvent.x / w
                        val y = motionEvent.y / h
                        try {
                            mPusher?.focusCameraAtAdjustedPoint(x, y, true)
                        } catch (t: Exception) {
                            t.printStackTrace()
                        }
                    }
                    return true
                }

                override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
                    return false
                }

                override fun onLongPress(e: MotionEvent) {}
                override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                    return false
                }
            }
        )
        // Only single-pointer events reach the detector, and the listener returns false so the
        // container's own touch handling still runs.
        binding.clContainer.setOnTouchListener { _: View?, event: MotionEvent? ->
            if (event != null && event.pointerCount == 1) {
                detector.onTouchEvent(event)
            }
            false
        }
    }

    // 初始化 Pusher
    fun initPusher() {
        // Any exception while creating the pusher is printed and leaves mPusher null, so every
        // later mPusher?. call does nothing.
        try {
            mPusher = LivePushSdk.createPusher(
                this,
                object : PushStatusListener() {
                    // System errors, SDK errors and connection failures all lead to the same
                    // disconnect dialog, shown on the UI thread.
                    override fun onSystemError(
                        pusher: AlivcLivePusher?,
                        error: AlivcLivePushError?
                    ) {
                        super.onSystemError(pusher, error)
                        runOnUiThread {
                            showCutOffDialog()
                        }
                    }

                    override fun onSDKError(
                        pusher: AlivcLivePusher?,
                        error: AlivcLivePushError?
                    ) {
                        super.onSDKError(pusher, error)
                        runOnUiThread {
                            showCutOffDialog()
                        }
                    }

                    override fun onPushStarted(pusher: AlivcLivePusher?) {
                        super.onPushStarted(pusher)
                        this@AliLivePushActivity.onPushStarted()
                    }

                    // Each successful reconnect undoes one loss. The timer restarts only when the
                    // count returns to errorCount, so two losses need two successful reconnects.
                    override fun onReconnectSucceed(pusher: AlivcLivePusher?) {
                        super.onReconnectSucceed(pusher)
                        tempErrorCount++
                        if (tempErrorCount == errorCount) {
                            this@AliLivePushActivity.onPushStarted()
                        }
                    }

                    override fun onConnectFail(pusher: AlivcLivePusher?) {
                        super.onConnectFail(pusher)
                        runOnUiThread {
                            showCutOffDialog()
                        }
                    }

                    // errorPlaybackCount only ever increases in this file, so the limit is counted
                    // across the whole screen's life. Losses 1 to 9 show the reconnect loading,
                    // the 10th shows the disconnect dialog, and later ones do nothing here.
                    override fun onConnectionLost(pusher: AlivcLivePusher?) {
                        super.onConnectionLost(pusher)
                        errorPlaybackCount++
                        tempErrorCount--
                        if (errorPlaybackCount < maxConnectionLostCount) {
                            pushRestart()
                        } else if (errorPlaybackCount == maxConnectionLostCount) {
                            runOnUiThread {
                                showCutOffDialog()
                            }
                        }
                    }
                }
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Marks the push as running: starts the timer, turns the button into an enabled end button,
     * dismisses any loading dialog and allows the next reconnect loading.
     */
    fun onPushStarted() {
        runOnUiThread {
            // 一但开启推流则每秒变化
            val chronometer = binding.chronometer
            chronometer.visibility = View.VISIBLE
            // Resetting base does not reset the display, because the tick listener shows
            // pushStartTime, which keeps counting across restarts.
            chronometer.base = SystemClock.elapsedRealtime()
            chronometer.onChronometerTickListener = Chronometer.OnChronometerTickListener { _ ->
                val i = ++pushStartTime
                chronometer.text = formatMiss(i)
            }
            chronometer.start()
            val button = binding.btnStartPush
            button.text = getString(R.string.al_live_push_end_push)
            button.setStrokeWidth(DensityUtils.dp(1f).toInt())
            button.strokeColor =
                ColorStateList.valueOf(ContextCompat.getColor(this, R.color.al_live_push_finish_gray))
            button.isEnabled = true
            loadingDialog?.run {
                if (isShowing()) {
                    dismiss()
                }
            }
            pushRestartRunnable = false
        }
    }

    /**
     * Formats seconds as zero-padded HH:MM:SS; for example, 3725 gives 1 hour, 125 % 60 = 5
     * seconds and 125 / 60 = 2 minutes, so "01:02:05". Hours above 99 print in full.
     */
    fun formatMiss(time: Int): String {
        val hh = if (time / 3600 > 9) "${time / 3600}" else "0${time / 3600}"
        val mm = if ((time % 3600) / 60 > 9) "${(time % 3600) / 60}" else "0${(time % 3600) / 60}"
        val ss = if ((time % 3600) % 60 > 9) "${(time % 3600) % 60}" else "0${(time % 3600) % 60}"
        return "$hh:$mm:$ss"
    }

    fun pushRestart() {
        // Shows the loading dialog only on the first loss since the last onPushStarted, and keeps
        // later losses from posting it again.
        if (!pushRestartRunnable) {
            runOnUiThread {
                showLoading()
            }
            pushRestartRunnable = true
        }
    }

    /**
     * 重置计时并禁用按钮，等待推流开始
     */
    fun showPushDisconnected() {
        // Runs right after a push URL is set: the timer stops, the button is disabled and
        // restyled, and loading is shown until onPushStarted undoes these.
        val chronometer = binding.chronometer
        chronometer.stop()
        chronometer.base = SystemClock.elapsedRealtime()
        // The listener is replaced with one that uses the same pushStartTime counter, so the count
        // keeps going when the timer restarts.
        chronometer.onChronometerTickListener = Chronometer.OnChronometerTickListener { _ ->
            chronometer.text = formatMiss(++pushStartTime)
        }
        val button = binding.btnStartPush
        button.isEnabled = false
        TintHelper.setTint(button, ContextCompat.getColor(this, R.color.white))
        button.setStrokeWidth(DensityUtils.dp(1f).toInt())
        button.strokeColor =
            ColorStateList.valueOf(ContextCompat.getColor(this, R.color.al_live_push_finish_gray))
        button.backgroundTintList =
            ColorStateList.valueOf(ContextCompat.getColor(this, R.color.al_live_push_finish_white))
        showLoading()
    }

    fun switchCamera() {
        suppressTouchBriefly()
        mPusher?.switchCamera()
        // The camera state starts at the front camera. The flash button is visible only on the
        // back camera, and the pushed image is mirrored only on the front one.
        if (mCameraId == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            mCameraId = Camera.CameraInfo.CAMERA_FACING_BACK
            binding.tvFlashLamp.visibility = View.VISIBLE
            mPusher?.setPushMirror(false)
        } else {
            mCameraId = Camera.CameraInfo.CAMERA_FACING_FRONT
            binding.tvFlashLamp.visibility = View.GONE
            mPusher?.setPushMirror(true)
        }
    }

    fun toggleMicrophone() {
        suppressTouchBriefly()
        // While pushing, the pusher is paused around the mute change and resumed afterwards.
        if (recordId) {
            mPusher?.pause()
        }
        val tvMicrophone = binding.tvMicrophone
        // While muted, the button unmutes and shows the open icon; otherwise it mutes and shows
        // the closed icon.
        if (microphone) {
            mPusher?.setMute(false)
            tvMicrophone.setCompoundDrawablesWithIntrinsicBounds(
                null,
                ContextCompat.getDrawable(this, R.drawable.al_live_push_ic_microphone_open),
                null,
                null
            )
        } else {
            mPusher?.setMute(true)
            tvMicrophone.setCompoundDrawablesWithIntrinsicBounds(
                null,
                ContextCompat.getDrawable(this, R.drawable.al_live_push_ic_microphone_close),
                null,
                null
            )
        }
        if (recordId) {
            mPusher?.resume()
        }
        microphone = !microphone
    }

    fun toggleFlash() {
        suppressTouchBriefly()
        val tvFlashLamp: TextView = binding.tvFlashLamp
        // Turns the flash off if it is on, otherwise on, and shows the matching icon.
        if (flashLamp) {
            mPusher?.setFlash(false)
            tvFlashLamp.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                ContextCompat.getDrawable(this, R.drawable.al_live_push_ic_disable_flash_lamp),
                null,
                null
            )
        } else {
            mPusher?.setFlash(true)
            tvFlashLamp.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                ContextCompat.getDrawable(this, R.drawable.al_live_push_ic_flash_lamp),
                null,
                null
            )
        }
        flashLamp = !flashLamp
    }

    // 设置分辨率
    fun onChangeResolution(resolution: String?) {
        // Maps the sheet's resolution codes to SDK presets; null or any other code falls back to
        // 480P, so "lp_ud" gives 1080P and "" gives 480P.
        val mResolution = when (resolution) {
            "lp_hd" -> AlivcResolutionEnum.RESOLUTION_720P
            "lp_sd" -> AlivcResolutionEnum.RESOLUTION_540P
            "lp_ud" -> AlivcResolutionEnum.RESOLUTION_1080P
            else -> AlivcResolutionEnum.RESOLUTION_480P
        }
        mPusher?.changeResolution(mResolution)
    }

    /**
     * Disables all touches for one second, timed through the start button's handler; each control
     * calls this first.
     */
    fun suppressTouchBriefly() {
        touchAllowed = false
        binding.btnStartPush.postDelayed({
            touchAllowed = true
        }, 1000)
    }

    /**
     * Returns the resolution from the launch settings, not any later change made through the
     * sheets.
     */
    fun getResolution(): String {
        return settingData.resolution ?: ""
    }

    /**
     * 开始直播
     */
    fun startLive() {
        // The one button both starts and ends the session: while pushing it asks to end, offline
        // it starts without a server record, and otherwise it waits for the ViewModel.
        suppressTouchBriefly()
        if (recordId) {
            requestEndPush()
        } else if (AppAgentUtils.isOffline()) {
            onLiveStarted("")
        } else {
            // On success the returned objid becomes the record id, with an empty string when there
            // is none; a failure shows its message and leaves the screen idle.
            viewModel.startPush(settingData).observe(this) { result ->
                when (result) {
                    is Resource.Success -> {
                        onLiveStarted(result.data?.objid ?: "")
                    }

                    is Resource.Failure -> {
                        showMessage(result.message)
                    }

                    else -> {}
                }
            }
        }
    }

    // 开启直播
    fun onLiveStarted(it: String) {
        // Sets the flag first, so that a failed or empty URL still leaves the screen in pushing
        // mode and requires confirmation to close.
        recordId = true
        settingData.recordId = it
        val pushStreamUrl = settingData.pushStreamUrl
        // The push URL comes from the launch settings and is passed on only when it is non-empty.
        if (!TextUtils.isEmpty(pushStreamUrl)) {
            LivePushSdk.setPushUrl(pushStreamUrl!!)
        }
        showPushDisconnected()
    }

    /**
     * 停止直播
     */
    fun endPush() {
        // Before a session starts there is nothing to stop, so the screen simply closes.
        if (!recordId) {
            finish()
            return
        }

        // Offline, the session ends locally without notifying the server.
        if (AppAgentUtils.isOffline()) {
            showMessage(getString(R.string.al_live_push_live_is_ended))
            binding.chronometer.stop()
            LivePushSdk.release()
            finish()
        } else {
            // Any emitted result, including ones that match neither branch, stops the timer,
            // releases the SDK and closes the screen; only the toast differs.
            viewModel.stopPush(settingData).observe(this) { result ->
                when (result) {
                    is Resource.Success -> {
                        showMessage(getString(R.string.al_live_push_live_is_ended))
                    }

                    is Resource.Failure -> {
                        showMessage(result.message)
                    }

                    else -> {}
                }
                binding.chronometer.stop()
                LivePushSdk.release()
                finish()
            }
        }
    }

    /**
     * 断网弹窗
     */
    fun showCutOffDialog() {
        // Cancelling keeps the screen as it is, and confirming ends the session through endPush.
        // The dialog dismisses on confirm and can't be cancelled by back or an outside touch.
        val builder: BackDialog.BackDialogBuilder =
            BackDialog.BackDialogBuilder(this)
                .message(getString(R.string.al_live_push_live_abnormal))
                .padding(
                    DensityUtils.dp(20f).toInt(),
                    DensityUtils.dp(20f).toInt(),
                    DensityUtils.dp(20f).toInt(),
                    DensityUtils.dp(20f).toInt()
                )
            .listener(object : BackDialog.BackDialogListener {
                override fun onCancelClick() {
                }

                override fun onConfirmClick() {
                    endPush()
                }

                override fun onContentInput(content: String?) {
                }
            })
            .messageSize(14)
            .cancelText(R.string.cancel)
            .confirmText(R.string.confirm)
                .cancelable(false)
            .dismissOnConfirm(true)
            .canceledOnTouchOutside(false)
        val mDialog: BackDialog = builder.build()
        mDialog.show()
    }

    /**
     * One loading dialog is built lazily and reused. It is shown only if not already showing, so
     * repeated calls don't stack dialogs.
     */
    private fun showLoading() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.Builder(this).cancelable(true).canceledOnTouchOutside(false)
                .iconSize(30).textSize(16).icon(R.drawable.al_live_push_ic_loading)
                .message(getString(R.string.error_view_loading)).build()
        }
        if (!loadingDialog!!.isShowing()) {
            loadingDialog!!.show()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the request from initData, code 1000, is handled here.
        if (requestCode != 1000) return
        // Any denied permission closes the screen. An empty result array passes the loop, so
        // initSdk still runs.
        for (i in grantResults) {
            if (i != PackageManager.PERMISSION_GRANTED) {
                finish()
                return
            }
        }
        initSdk()
    }

    /**
     * A null message falls back to the generic network error text.
     */
    private fun showMessage(message: String?) {
        ToastUtils.showShort(message ?: getString(R.string.network_request_error))
    }

    fun showOperationPanel() {
        suppressTouchBriefly()
        // Landscape sheets hide the operation container while open; portrait sheets hide the start
        // button. Both send resolution changes to onChangeResolution and bitrate changes straight
        // to the pusher.
        if (isLandscape) {
            if (landscapeDialog == null) {
                landscapeDialog = LandscapeControlsSheet(getResolution())
                landscapeDialog?.setVisibilityListener(object : OperationVisibilityListener {
                    override fun onHide() {
                        binding.llOperationContainer.visibility = View.INVISIBLE
                    }

                    override fun onShow() {
                        binding.llOperationContainer.visibility = View.VISIBLE
                    }
                })
                landscapeDialog?.setControlListener(object : OperationActionListener {
                    override fun onResolutionChange(type: String?) {
                        onChangeResolution(type)
                    }

                    override fun onBitrateChange(bitrate: Int) {
                        mPusher?.setTargetVideoBitrate(bitrate)
                    }
                })
            }
            landscapeDialog?.show(supportFragmentManager, "")
        } else {
            if (portraitDialog == null) {
                portraitDialog = PortraitControlsSheet(getResolution())
                portraitDialog?.setVisibilityListener(object : StartButtonVisibilityListener {
                    override fun onHide() {
                        binding.btnStartPush.visibility = View.GONE
                    }

                    override fun onShow() {
                        binding.btnStartPush.visibility = View.VISIBLE
                    }
                })
                portraitDialog?.setControlListener(object : OperationActionListener {
                    override fun onResolutionChange(type: String?) {
                        onChangeResolution(type)
                    }

                    override fun onBitrateChange(bitrate: Int) {
                        mPusher?.setTargetVideoBitrate(bitrate)
                    }
                })
            }
            portraitDialog!!.show(supportFragmentManager, "")
        }
    }

    /**
     * Back never finishes directly: it goes through requestEndPush, so a running session needs
     * confirmation first.
     */
    override fun onBackPressed() {
        requestEndPush()
    }
}
