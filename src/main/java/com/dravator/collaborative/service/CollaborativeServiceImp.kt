/*
 * Implements the collaborative service reached through ARouter: it configures the IM client,
 * starts video conferences, opens task notices from push payloads and opens the linkage page.
 * Every public entry except init first runs fetchGroupLogin, which posts the user's sign to the
 * group login endpoint, stores the returned session in XiaoYuManager and passes the bean, or null
 * on any failure, to a callback on the main thread. startCall then chains fetchConference,
 * joinConference, loginNemo, checkMeeting and makeCall, and each step runs only when the one
 * before it succeeded. When makeCall fails with a wrong password, a password dialog opens and
 * calls makeCall again with the entered code.
 */
package com.dravator.collaborative.service

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.ainemo.sdk.otf.ConnectNemoCallback
import com.ainemo.sdk.otf.LoginResponseData
import com.ainemo.sdk.otf.MakeCallResponse
import com.ainemo.sdk.otf.NemoCallConfig
import com.ainemo.sdk.otf.NemoSDK
import com.ainemo.sdk.otf.NemoSDKErrorCode
import com.ainemo.sdk.otf.NemoSDKInitCallBack
import com.ainemo.sdk.otf.Settings
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.netease.nimlib.sdk.SDKOptions
import com.netease.yunxin.kit.corekit.im.IMKitClient
import com.dravator.basic.common.http.RetrofitManager
import com.dravator.basic.common.service.CollaborativeService
import com.dravator.basic.dao.model.notification.PushBean
import com.dravator.basic.dao.model.notification.PushCustomBean
import com.dravator.basic.dao.model.params.BaseParam
import com.dravator.basic.dao.model.response.group.GroupLoginBean
import com.dravator.basic.dao.model.response.gyqmp.GyQmpBaseResponse
import com.dravator.basic.dao.model.response.xiaoyu.XiaoYuConferenceBean
import com.dravator.collaborative.R
import net.dravator.xiaoyu.ui.widgets.PasswordEditText
import user.UserManager
import xiaoyu.XiaoYuManager
import video.XyVideoConfig
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import com.dravator.basic.dao.api.UserApi
import meeting.ApiService
import nim.NimConfig
import nim.NimSdkOptions
import utils.JsonParser
import helper.NewsJumpHelper
import util.StringUtils

@Route(path = "/collaborative/CollaborativeService")
class CollaborativeServiceImp : CollaborativeService {

    /**
     * Builds SDK options from the app key that NimConfig reads, then configures the IM kit; a null
     * context skips configuration entirely.
     */
    override fun init(context: Context?) {
        context?.let {
            val options: SDKOptions =
                NimSdkOptions.getSDKOptions(it, NimConfig.readAppKey(it))
            IMKitClient.config(it, null, options)
        }
    }

    /**
     * Returns without doing anything when the context or number is missing, and shows a toast
     * instead when the Nemo SDK is already in a call. Otherwise each async step hands off to the
     * next only on a non-null result, so any failure quietly ends the flow.
     */
    override fun startCall(context: Context?, number: String?) {
        if (context == null) {
            return
        }
        if (StringUtils.isEmpty(number)) {
            return
        }
        if (NemoSDK.getInstance().inCalling()) {
            ToastUtils.showShort("正在进行音视频通话，请稍后尝试")
            return
        }

        fetchGroupLogin(object : GroupLoginCallback {
            override fun onGroupLogin(bean: GroupLoginBean?) {
                // A null bean means the user is not logged in or group login failed, and no
                // conference lookup follows.
                bean?.let {
                    // 获取会议信息
                    fetchConference(number!!, object : ConferenceCallback {
                        override fun onConference(bean: XiaoYuConferenceBean?) {
                            bean?.let {
                                // 加入会议
                                joinConference(context, it)
                            }
                        }
                    })
                }
            }
        })
    }

    /**
     * Stops when data is empty, cannot be parsed or has no custom section. After group login
     * succeeds, the custom fields become a query string on the task detail route; for example
     * taskId 7, businessId 3, taskType 2 and messType 1 give
     * taskId=7&businessId=3&businessType=2&messType=1.
     */
    override fun handlePushMessage(context: Context?, data: String?) {
        if (StringUtils.isEmpty(data)) {
            return
        }
        val pushBean: PushBean = JsonParser.fromJson(data, PushBean::class.java) ?: return
        val customBean: PushCustomBean = pushBean.getCustom() ?: return
        fetchGroupLogin(object : GroupLoginCallback {
            override fun onGroupLogin(bean: GroupLoginBean?) {
                bean?.let {
                    // Values are appended as they are, with no URL encoding, and a null getter
                    // result is written as the text null.
                    val params = StringBuilder()
                    params.append("taskId=")
                    params.append(customBean.getTaskId())
                    params.append("&businessId=")
                    params.append(customBean.getBusinessId())
                    params.append("&businessType=")
                    params.append(customBean.getTaskType())
                    params.append("&messType=")
                    params.append(customBean.getMessType())
                    NewsJumpHelper.openUrl(
                        context,
                        "MediaConvergenceXinhua-OrdosTaskNotice#/pages/toast/tasks/detail?$params"
                    )
                }
            }
        })
    }

    /**
     * Opens the linkage activity with tabIndex in the bundle, but only once group login has
     * returned a bean.
     */
    override fun openLinkageTab(tabIndex: Int) {
        fetchGroupLogin(object : GroupLoginCallback {
            override fun onGroupLogin(bean: GroupLoginBean?) {
                bean?.let {
                    val bundle = Bundle()
                    bundle.putInt("tabIndex", tabIndex)
                    // 打开调度协同页面
                    NewsJumpHelper.navigate("/collaborative/CollaborativeLinkageActivity", bundle)
                }
            }
        })
    }

    /**
     * Receives null when the request fails or the response is not a success.
     */
    interface ConferenceCallback {
        fun onConference(bean: XiaoYuConferenceBean?)
    }

    /**
     * Receives true only when checkMeeting's request returned success.
     */
    interface BooleanCallback {
        fun onResult(result: Boolean)
    }

    /**
     * Receives null when the user is not logged in or the request fails or returns no data.
     */
    interface GroupLoginCallback {
        fun onGroupLogin(bean: GroupLoginBean?)
    }

    /**
     * When no user is logged in, answers at once on the caller's thread with null. Otherwise the
     * request runs on the IO scheduler and the callback fires on the main thread, where the dialog
     * and navigation steps that follow must run.
     */
    private fun fetchGroupLogin(callback: GroupLoginCallback) {
        if (!UserManager.getInstance().isLogin()) {
            callback.onGroupLogin(null)
            return
        }
        val params = BaseParam()
        val map = params.map
        map["usersign"] = UserManager.getInstance().getUserInfo().`us`
        // Copies the userId and appId values already in BaseParam's map under the keys userID and
        // AppID; if the source keys are absent, null is stored.
        map["userID"] = map["userId"]
        map["AppID"] = map["appId"]
        RetrofitManager.getInstance().create(UserApi::class.java).groupLogin(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<GyQmpBaseResponse<GroupLoginBean>> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(result: GyQmpBaseResponse<GroupLoginBean>) {
                    // The session is saved before the callback, so XiaoYuManager already holds it
                    // when a follow-up step such as loginNemo runs.
                    if (result.isSuccess) {
                        result.data?.let {
                            XiaoYuManager.saveLogin(
                                it.token,
                                it.orgId,
                                it.userId,
                                it.userName,
                                it.accid,
                                it.imToken
                            )
                        }
                        // A success response with no data still passes null, which every caller
                        // treats as failure.
                        callback.onGroupLogin(result.data)
                    } else {
                        callback.onGroupLogin(null)
                    }
                }

                // Network and parse errors also map to null, so callers handle failure in one
                // place.
                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    callback.onGroupLogin(null)
                }

                override fun onComplete() {}
            })
    }

    /**
     * Looks up the conference with the number given to startCall, sent as id; errors and
     * unsuccessful responses both yield null.
     */
    private fun fetchConference(number: String, callback: ConferenceCallback) {
        val params = BaseParam()
        val map = params.map
        map["id"] = number
        RetrofitManager.getInstance().create(ApiService::class.java)
            .getConference(params = map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<GyQmpBaseResponse<XiaoYuConferenceBean?>> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(result: GyQmpBaseResponse<XiaoYuConferenceBean?>) {
                    if (result.isSuccess) {
                        callback.onConference(result.data)
                    } else {
                        callback.onConference(null)
                    }
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    callback.onConference(null)
                }

                override fun onComplete() {}
            })
    }

    /**
     * Initialises the Nemo SDK only when XiaoYuManager reports it has not been initialised yet,
     * then logs in. After the first successful init, later calls go straight to loginNemo.
     */
    private fun joinConference(context: Context, bean: XiaoYuConferenceBean) {
        if (XiaoYuManager.isSdkInit()) {
            loginNemo(context, bean)
        } else {
            val setting = Settings(
                "YOUR_APP_ID",
                "YOUR_CLIENT_ID",
                "YOUR_CLIENT_SECRET"
            )
            // 私有云
            setting.setPrivateCloudAddress("sdkapi.xylink.com:443")
            // Speaker UI, face recognition and virtual background only take effect through this
            // branch, because the settings are passed to init here.
            setting.uiNeedSpeakers = true
            setting.isEnableFaceRecognize = true
            setting.isEnableVirtualBg = true
            /**
             *   设置视频分辨率
             *
             * 设置最大分辨率
             * */
            setting.videoMaxResolutionTx = "1280_720"
            // 设置sdk启动之后默认打开的摄像头
            setting.defaultCameraId = 1
            // Keeps the app-side video config at the same resolution string as the SDK's maximum
            // transmit resolution.
            XyVideoConfig.setResolution("1280_720")
            NemoSDK.getInstance().init(
                context,
                setting,
                object : NemoSDKInitCallBack {
                    // The flag is set before login so that the next startCall skips init.
                    override fun nemoSdkInitSuccess() {
                        XiaoYuManager.setSdkInit(true)
                        loginNemo(context, bean)
                    }

                    override fun nemoSdkInitFail(code: String, msg: String) {}
                }
            )
        }
    }

    /**
     * Logs into Nemo with the name and id that XiaoYuManager holds from group login. On success it
     * checks the meeting state and makes the call only when the check succeeds; the first attempt
     * uses an empty password.
     */
    private fun loginNemo(context: Context, bean: XiaoYuConferenceBean) {
        // 登录nemo
        NemoSDK.getInstance().loginExternalAccount(
            XiaoYuManager.getLoginName(),
            XiaoYuManager.getLoginId(), object : ConnectNemoCallback {

                override fun onSuccess(
                    loginResponseData: LoginResponseData,
                    isNeedDetection: Boolean
                ) {
                    // bean.id may be null; orEmpty then sends an empty id to checkMeeting.
                    checkMeeting(bean.id.orEmpty(), object : BooleanCallback {
                        override fun onResult(result: Boolean) {
                            if (result) {
                                // 会议存在，加入会议
                                makeCall(context, bean, "")
                            }
                        }
                    })
                }

                override fun onFailed(msg: String) {

                }

                override fun onNetworkTopologyDetectionFinished(loginResponseData: LoginResponseData) {

                }
            }
        )
    }

    /**
     * Treats the meeting as existing exactly when the state request returns success; the payload
     * is ignored and any error counts as not existing.
     */
    private fun checkMeeting(id: String, callback: BooleanCallback) {
        val baseParam = BaseParam()
        val params = baseParam.map
        params["id"] = id
        RetrofitManager.getInstance().create(ApiService::class.java)
            .getMeetingState(params = params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<GyQmpBaseResponse<Any?>> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(result: GyQmpBaseResponse<Any?>) {
                    callback.onResult(result.isSuccess)
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    callback.onResult(false)
                }

                override fun onComplete() {}
            })
    }

    /**
     * Builds the call config from the conference: the mic starts muted only when isAudioDisable is
     * 1, and video always starts on. On success, the number, both mute flags and the conference
     * bean are sent to the call screen; the new-task flag lets it start from a context that is not
     * an activity.
     */
    private fun makeCall(context: Context, bean: XiaoYuConferenceBean, password: String) {
        // 设置会议配置
        val config = NemoCallConfig()
        config.meetingNumber = bean.meetingNumber
        config.meetingPassword = password
        config.micMute = bean.isAudioDisable == 1
        config.videoMute = false //默认打开摄像头

        NemoSDK.getInstance().makeCall(config, object : MakeCallResponse {
            override fun onCallSuccess() {
                val mBundle = Bundle()
                mBundle.putString("number", config.meetingNumber)
                mBundle.putBoolean("muteVideo", config.videoMute)
                mBundle.putBoolean("muteMic", config.micMute)
                mBundle.putParcelable("meetingInfo", bean)
                ARouter.getInstance()
                    .build("/xiaoyu/XyCallActivity")
                    .with(mBundle)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .navigation()
            }

            override fun onCallFail(errorCode: String, errorMessage: String) {
                // Moves to the main thread through a one-item Observable before showing the dialog
                // or toast.
                Observable.just(0)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Observer<Any> {
                        override fun onSubscribe(d: Disposable) {}
                        override fun onNext(o: Any) {
                            showCallError(o as Int)
                        }

                        override fun onError(e: Throwable) {
                            e.printStackTrace()
                        }

                        override fun onComplete() {}
                        private fun showCallError(code: Int) {
                            // Only the wrong-password code opens the non-cancelable password
                            // dialog; every other code shows a toast with the code and message.
                            if (errorCode == NemoSDKErrorCode.WRONG_PASSWORD.code) {
                                // 显示密码错误提示框
                                val dialog =
                                    AlertDialog.Builder(context, R.style.DemoDialogStyle).create()
                                val view = View.inflate(context, R.layout.view_meeting_password, null)
                                view.findViewById<View>(R.id.iv_close).setOnClickListener {
                                    dialog.dismiss()
                                }
                                val edtContent: PasswordEditText =
                                    view.findViewById(R.id.meeting_password)
                                edtContent.setFocusable(true)
                                edtContent.requestFocus()
                                // Once input is complete, the field is cleared, the dialog closes
                                // and makeCall retries with that password, so another wrong
                                // password opens a new dialog.
                                edtContent.setOnTextChangeListener { input, complete ->
                                    if (complete) {
                                        edtContent.setText("")
                                        dialog.dismiss()
                                        makeCall(context, bean, input!!)
                                    }
                                }
                                dialog.setView(view)
                                dialog.setCancelable(false)
                                val window = dialog.window!!
                                // Shows the soft keyboard with the dialog so the focused password
                                // field can be typed into straight away.
                                window.setSoftInputMode(
                                    WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                                )
                                dialog.show()
                            } else {
                                ToastUtils.showShort("Error Code: $errorCode, msg: $errorMessage")
                            }
                        }
                    })
            }
        })
    }
}
