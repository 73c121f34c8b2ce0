/*
 * Runs a chat screen for one IM session and links the chat view to two view models: the IM model,
 * which handles messages, and a screen-scoped model, which handles uploads, topic materials and
 * video-call creation. Input actions from the chat view reach the messageProxy, which checks
 * permissions, launches pickers and cameras, and forwards sends to the IM view model. LiveData
 * observers then push query, send, revoke, pin and user-info results back into the message list. A
 * subclass must assign viewModel in initViewModel, because initData calls it before
 * initDataObserver, and every observer and launcher callback reads that field. Capture paths, the
 * pending permission code and the message being forwarded are held in fields between a launch and
 * its result callback.
 */
package com.dravator.collaborative.ui.fragment

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.NetworkInfo
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.net.toFile
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.UriUtils
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.attachment.FileAttachment
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.GetMessageDirectionEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.yunxin.kit.alog.ALog
import com.netease.yunxin.kit.chatkit.model.IMMessageInfo
import com.netease.yunxin.kit.chatkit.repo.ChatRepo
import com.netease.yunxin.kit.chatkit.ui.common.MessageHelper
import com.netease.yunxin.kit.chatkit.ui.dialog.ChatMessageForwardConfirmDialog
import com.netease.yunxin.kit.chatkit.ui.dialog.ChatMessageForwardSelectDialog
import com.netease.yunxin.kit.chatkit.ui.model.AnchorScrollInfo
import com.netease.yunxin.kit.chatkit.ui.model.ChatMessageBean
import com.netease.yunxin.kit.chatkit.ui.page.WatchImageActivity
import com.netease.yunxin.kit.chatkit.ui.page.WatchVideoActivity
import com.netease.yunxin.kit.chatkit.ui.page.viewmodel.ChatBaseViewModel
import com.netease.yunxin.kit.chatkit.ui.page.viewmodel.ChatP2PViewModel
import com.netease.yunxin.kit.chatkit.ui.page.viewmodel.ChatTeamViewModel
import com.netease.yunxin.kit.chatkit.ui.view.ait.AitManager
import com.netease.yunxin.kit.chatkit.ui.view.interfaces.IMessageItemClickListener
import com.netease.yunxin.kit.chatkit.ui.view.interfaces.IMessageLoadHandler
import com.netease.yunxin.kit.chatkit.ui.view.interfaces.IMessageProxy
import com.netease.yunxin.kit.chatkit.ui.view.popmenu.IChatPopMenuClickListener
import com.netease.yunxin.kit.chatkit.utils.SendMediaHelper
import com.netease.yunxin.kit.common.ui.dialog.ChoiceListener
import com.netease.yunxin.kit.common.ui.dialog.CommonChoiceDialog
import com.netease.yunxin.kit.common.ui.utils.ToastX
import com.netease.yunxin.kit.common.ui.viewmodel.FetchResult
import com.netease.yunxin.kit.common.ui.viewmodel.LoadStatus
import com.netease.yunxin.kit.common.utils.NetworkUtils
import com.netease.yunxin.kit.common.utils.PermissionUtils
import com.netease.yunxin.kit.common.utils.storage.StorageType
import com.netease.yunxin.kit.common.utils.storage.StorageUtil
import com.netease.yunxin.kit.corekit.im.IMKitClient
import com.netease.yunxin.kit.corekit.im.model.UserInfo
import com.netease.yunxin.kit.corekit.im.provider.FetchCallback
import com.netease.yunxin.kit.corekit.route.XKitRouter
import com.dravator.basic.core.base.BaseViewBindingFragment
import com.dravator.basic.dao.model.params.group.AddIssueMaterialParam
import com.dravator.basic.dao.model.response.group.TopicInfoBean
import com.dravator.basic.dao.model.response.group.UploadFileBean
import com.dravator.basic.dao.model.response.gyqmp.GyQmpBaseResponse
import com.dravator.basic.dao.model.response.reporter.ReporterJoinRtcBean
import com.dravator.collaborative.R
import com.dravator.collaborative.databinding.CollaborativeFragmentBaseChatBinding
import com.dravator.collaborative.net.NetResult
import com.dravator.collaborative.utils.attachment.VideoCallAttachment
import com.dravator.collaborative.viewmodel.BaseChatViewModel
import com.dravator.luck.picture.lib.PictureSelector
import com.dravator.luck.picture.lib.config.PictureMimeType
import com.dravator.luck.picture.lib.entity.LocalMedia
import popmenu.MessagePopMenuManager
import popmenu.MessagePopupMenu
import fileutil.ContentFileResolver
import media.VideoDurationUtil
import helper.NewsJumpHelper
import java.io.File
import java.io.IOException
import java.util.ArrayList

open class BaseChatFragment : BaseViewBindingFragment<CollaborativeFragmentBaseChatBinding>() {
    /**
     * Screen-scoped backend view model, reached through getChatViewModel. It handles file upload,
     * issue material or attachment registration and video-call creation, and is kept apart from
     * the IM view model below.
     */
    private val viewModelLazy: BaseChatViewModel by viewModels<BaseChatViewModel>()

    /**
     * IM session view model. It must be assigned in initViewModel, which initData calls before
     * initDataObserver. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: ChatBaseViewModel

    /**
     * The document, material, photo, video and forward launchers are all registered in
     * initDataObserver. Launching any of them before that call throws because they are lateinit.
     */
    private lateinit var pickFileLauncher: ActivityResultLauncher<Array<String>>
    private lateinit var captureVideoLauncher: ActivityResultLauncher<Intent>
    private lateinit var pickMaterialLauncher: ActivityResultLauncher<String>
    private lateinit var takePhotoLauncher: ActivityResultLauncher<Uri>
    private lateinit var p2pForwardLauncher: ActivityResultLauncher<Intent>
    private lateinit var teamForwardLauncher: ActivityResultLauncher<Intent>

    /**
     * Absolute path of the image file handed to the camera. An empty value means no capture is
     * pending; it is cleared once the photo has been sent.
     */
    private var takePhotoPath = ""
    /**
     * Records why permission was last requested: 0 for the generic hasPermission check, 1 for
     * taking a photo, 2 for video capture and 3 for storage. The permission callback reads it to
     * decide which camera action to resume after a grant.
     */
    private var pendingPermissionRequestCode = 0
    /**
     * Absolute path of the video file handed to the recorder. An empty value means no recording is
     * pending; it is cleared after the video is sent.
     */
    private var captureVideoPath = ""
    /**
     * Registered in initWidget. requestCameraPermission uses it, so permission requests only work
     * after initWidget has run.
     */
    private lateinit var permissionLauncher: ActivityResultLauncher<Array<String>>
    /**
     * Created on the first long press and reused after that. onDestroyView dismisses it if it
     * exists.
     */
    private var menuPopup: MessagePopupMenu? = null
    /**
     * Peer or team id of the open conversation. The proxy reports an empty string while it is
     * null, and the file-message builder reads it directly.
     */
    var sessionId: String? = null
    /**
     * When null, mention lists, reply mentions and re-edit mention restoring are all skipped.
     */
    var aitManager: AitManager? = null
    var sessionType: SessionTypeEnum = SessionTypeEnum.P2P
    /**
     * Set when the user picks Forward from the pop menu. The forward launchers only react while it
     * is non-null, and showForwardConfirmDialog dereferences it.
     */
    private var forwardMessage: ChatMessageBean? = null
    /**
     * Supplies the status string that gates file and material uploads, and the id sent with each
     * registered material. Uploads are refused while it is null, because the status comparison
     * fails.
     */
    var topicInfo: TopicInfoBean? = null
    /**
     * Handles taps and long presses on message rows. It decides between preview, download, menu,
     * profile navigation, resend and re-edit based on the row's message.
     */
    private val messageItemClickListener: IMessageItemClickListener =
        object : IMessageItemClickListener {
            override fun onMessageClick(
                clickedView: View,
                position: Int,
                messageBean: ChatMessageBean
            ): Boolean {
                // Only image, video and file rows react to a plain tap. Rows of any other type
                // fall through, but the tap is still reported as consumed.
                when (messageBean.viewType) {
                    MsgTypeEnum.image.value -> {
                        // Gathers every loaded message of the same view type, so the previewer can
                        // page through all images in the list, starting at the tapped one.
                        openImagePreview(
                            messageBean,
                            viewBinding.chatView.getMessageListView()
                                .filterMessagesByType(messageBean.viewType)
                        )
                    }
                    MsgTypeEnum.video.value -> {
                        openVideoMessage(messageBean.messageData.message)
                    }
                    MsgTypeEnum.file.value -> {
                        openFileMessage(messageBean.messageData.message)
                    }
                }
                return true
            }

            override fun onMessageLongClick(
                clickedView: View,
                position: Int,
                messageBean: ChatMessageBean
            ): Boolean {
                // Revoked messages get no menu, and returning false leaves the long press
                // unconsumed.
                if (messageBean.isRevoked) {
                    return false
                }
                if (menuPopup == null) {
                    menuPopup = MessagePopupMenu()
                }
                // A second long press while the menu is open is swallowed, so the popup is not
                // shown twice.
                if (menuPopup!!.isShowing) {
                    return true
                }
                // The list view's on-screen Y position is passed with the anchor view, so the
                // popup can place itself relative to the visible list.
                val screenPosition = IntArray(2)
                viewBinding.chatView.getMessageListView().getLocationOnScreen(screenPosition)
                menuPopup!!.show(clickedView, messageBean, screenPosition[1])
                return true
            }

            override fun onUserIconClick(
                clickedView: View,
                position: Int,
                messageBean: ChatMessageBean
            ): Boolean {
                // Opens the contact profile page through the router, with the sender's account as
                // the contact_accountId parameter.
                XKitRouter.withKey("imkit://contact/userInfo.page")
                    .withContext(clickedView.context)
                    .withParam("contact_accountId", messageBean.messageData.message.fromAccount)
                    .navigate()
                return true
            }

            override fun onUserIconLongClick(
                clickedView: View,
                position: Int,
                messageBean: ChatMessageBean
            ): Boolean {
                // The long press is consumed without any action.
                return true
            }

            override fun onReplyMessageClick(
                clickedView: View?,
                position: Int,
                replyBean: IMMessageInfo?
            ): Boolean {
                return super.onReplyMessageClick(clickedView, position, replyBean)
            }

            override fun onSelfIconClick(
                clickedView: View,
                position: Int,
                message: ChatMessageBean
            ): Boolean {
                XKitRouter.withKey("imkit://mine/userInfo.page")
                    .withContext(clickedView.context)
                    .navigate()
                return true
            }

            override fun onSendFailBtnClick(
                clickedView: View,
                position: Int,
                message: ChatMessageBean
            ): Boolean {
                // The status is switched to sending before the resend, so the row can leave its
                // failed state while the IM view model retries the same message object.
                message.messageData.message.status = MsgStatusEnum.sending
                viewModel.sendMessage(message.messageData.message, true, true)
                return true
            }

            override fun onReEditRevokeMessage(
                clickedView: View,
                position: Int,
                message: ChatMessageBean
            ): Boolean {
                // Re-editing is only offered for text messages that MessageHelper reports as still
                // editable. Any other case shows a toast and refreshes the row's revoke status.
                if (MessageHelper.revokeMsgIsEdit(message)
                    && message.messageData.message.msgType == MsgTypeEnum.text
                ) {
                    // Prefers the text stored with the revoke record and falls back to the
                    // message's own content when that text is empty.
                    var content = MessageHelper.getMessageRevokeContent(message.messageData)
                    if (TextUtils.isEmpty(content)) {
                        content = message.messageData.message.content
                    }
                    // Restores the reply bar for the original reply. Passing isVisible false keeps
                    // loadReplyView from inserting a fresh @ mention of the replied author.
                    if (message.hasReply()) {
                        loadReplyInfo(message.replyUUid, false)
                    }
                    viewBinding.chatView.getInputView().setReEditMessage(content)
                    val aitContactsModel =
                        MessageHelper.getAitBlock(message.messageData.message)
                    // Puts back the mention block the message carried. The reset clears any
                    // half-typed mentions first, so the restored block replaces them rather than
                    // merging with them.
                    if (aitContactsModel != null) {
                        aitManager?.let {
                            it.reset()
                            it.setAitContactsModel(aitContactsModel)
                        }
                    }
                } else {
                    ToastUtils.showShort(R.string.chat_message_revoke_eidt_error)
                    // Asks the list to redraw the row's revoke status, using the payload key
                    // "messageRevokeStatus".
                    viewBinding.chatView.getMessageListView()
                        .updateMessage(message, "messageRevokeStatus")
                }
                return true
            }

            override fun onTextSelected(
                clickedView: View,
                position: Int,
                message: ChatMessageBean
            ): Boolean {
                // Returning false leaves text-selection handling to the chat view.
                return false
            }
        }

    /**
     * Receives the chat view's input actions. Each media action checks its permission first; if
     * the permission is missing, it records a request code through requestCameraPermission and
     * stops until the permission callback resumes it.
     */
    val messageProxy: IMessageProxy = object : IMessageProxy {
        override fun audioCall() {
        }

        override fun captureVideo() {
            // Uses code 2, so a camera grant in the permission callback goes on to start video
            // capture.
            if (PermissionUtils.hasPermissions(context, Manifest.permission.CAMERA)) {
                startCaptureVideo()
            } else {
                requestCameraPermission(Manifest.permission.CAMERA, 2)
            }
        }

        override fun getSessionId(): String {
            // Reports an empty string rather than null while no session is set.
            return this@BaseChatFragment.sessionId ?: ""
        }

        override fun getSessionType(): SessionTypeEnum {
            return this@BaseChatFragment.sessionType
        }

        // An empty name is rejected outright. When the permission is missing, the request is made
        // with code 0, and the method still returns false for this call.
        override fun hasPermission(permission: String): Boolean {
            if (TextUtils.isEmpty(permission)) {
                return false
            }
            if (PermissionUtils.hasPermissions(context, permission)) {
                return true
            }
            requestCameraPermission(permission, 0)
            return false
        }

        override fun onCustomAction(view: View, action: String) {
            // Maps the custom toolbar actions. The file and more actions both need storage
            // permission and then hand off to the topic-gated pickers. The album action reuses
            // pickMedia.
            when (action) {
                "ACTION_TYPE_VIDEO_CALL" -> {
                    checkNeedTokenThenSendVideoCallReq()
                }
                "ACTION_TYPE_FILE" -> {
                    if (PermissionUtils.hasPermissions(context, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        startPickFile()
                    } else {
                        requestCameraPermission(Manifest.permission.READ_EXTERNAL_STORAGE, 3)
                    }
                }
                "ACTION_TYPE_ALBUM" -> {
                    pickMedia()
                }
                "ACTION_TYPE_MORE" -> {
                    if (PermissionUtils.hasPermissions(context, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        pickMaterial()
                    } else {
                        requestCameraPermission(Manifest.permission.READ_EXTERNAL_STORAGE, 3)
                    }

                }
            }
        }

        override fun onTypeStateChange(isTyping: Boolean) {
            // Typing notifications are only sent in one-to-one chats, and only when the IM view
            // model is the P2P variant.
            if (sessionType == SessionTypeEnum.P2P && viewModel is ChatP2PViewModel) {
                (viewModel as ChatP2PViewModel).sendInputNotification(isTyping)
            }
        }

        override fun pickMedia() {
            if (PermissionUtils.hasPermissions(context, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                // Opens the gallery for all media types with exactly one item allowed. The result
                // comes back through onActivityResult with request code 188.
                openGallery3(PictureMimeType.ofAll(), 1, 1)
            } else {
                requestCameraPermission(Manifest.permission.READ_EXTERNAL_STORAGE, 3)
            }
        }

        override fun sendAudio(
            audioPath: File,
            audioDuration: Long,
            replyMessage: ChatMessageBean
        ): Boolean {
            // Sends the recorded file and its duration through the IM view model.
            viewModel.sendAudioMessage(audioPath, audioDuration)
            return true
        }

        override fun sendCustomMessage(attachment: MsgAttachment, content: String): Boolean {
            ALog.d(
                "ChatKit-UI", "ChatViewModel",
                "sendCustomMessage:" + attachment.toJson(false) + "-content: $content"
            )
            viewModel.sendCustomMessage(attachment, content)
            return true
        }

        override fun sendFile(): Boolean {
            if (PermissionUtils.hasPermissions(context, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                startPickFile()
            } else {
                requestCameraPermission(Manifest.permission.READ_EXTERNAL_STORAGE, 3)
            }
            return true
        }

        override fun sendLocationLaunch() {
        }

        override fun sendTextMessage(content: String, replyBean: ChatMessageBean?): Boolean {
            var aitList: List<String>? = null
            var serverExtension: MutableMap<String, Any>? = null
            // Mentions only apply in team sessions. The server extension map is created only when
            // at least one member was mentioned, so plain messages carry a null extension.
            if (aitManager != null && sessionType == SessionTypeEnum.Team) {
                aitList = aitManager!!.aitTeamMember
                if (aitList != null && aitList.isNotEmpty()) {
                    serverExtension = HashMap()
                    serverExtension["yxAitMsg"] = aitManager!!.aitData
                }
            }
            // Without a reply target the message is sent plainly. With one, it goes out as a reply
            // to the quoted message, carrying the same mention data.
            if (replyBean == null) {
                viewModel.sendTextMessage(
                    content, aitList, serverExtension
                )
            } else {
                viewModel.replyTextMessage(
                    content,
                    replyBean.messageData.message, aitList, serverExtension
                )
            }
            // Clears the mention state after every send, so the next message starts with no
            // members selected.
            aitManager?.let {
                it.reset()
            }
            return true
        }

        override fun takePicture() {
            if (PermissionUtils.hasPermissions(context, Manifest.permission.CAMERA)) {
                // Uses code 1, so a camera grant in the permission callback goes on to take a
                // photo.
                startTakePicture()
            } else {
                requestCameraPermission(Manifest.permission.CAMERA, 1)
            }
        }

        override fun videoCall() {

        }

    }
    /**
     * Called by the message list as it scrolls. It pages older and newer history from the given
     * edge message, and refreshes team read receipts for rows on screen.
     */
    private val messageLoadHandler: IMessageLoadHandler = object : IMessageLoadHandler {
        override fun loadMoreBackground(message: ChatMessageBean) {
            // Pages with the edge message as the anchor. The results come back through
            // queryMessageLiveData, where typeIndex selects whether they are prepended or
            // appended.
            viewModel.fetchMoreMessage(
                message.messageData.message,
                GetMessageDirectionEnum.BACKWARD
            )
        }

        override fun loadMoreForward(message: ChatMessageBean) {
            viewModel.fetchMoreMessage(message.messageData.message, GetMessageDirectionEnum.FORWARD)
        }

        override fun onVisibleItemChange(visibleMsgList: List<ChatMessageBean>) {
            // Read receipts are only refreshed for team sessions backed by the team view model.
            if (sessionType == SessionTypeEnum.Team && viewModel is ChatTeamViewModel) {
                (viewModel as ChatTeamViewModel).refreshTeamMessageReceipt(visibleMsgList)
            }
        }
    }

    /**
     * Actions chosen from the long-press menu. Each one is reported as consumed except onCustom.
     */
    private val popMenuClickListener: IChatPopMenuClickListener = object : IChatPopMenuClickListener {
        override fun onCollection(messageBean: ChatMessageBean): Boolean {
            viewModel.addMsgCollection(messageBean.messageData)
            return true
        }

        override fun onCopy(messageBean: ChatMessageBean): Boolean {
            // Only text messages are copied to the clipboard. For any other type the method does
            // nothing but still returns true.
            val clipboardManager =
                context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            if (messageBean.messageData.message.msgType == MsgTypeEnum.text) {
                clipboardManager.setPrimaryClip(
                    ClipData.newPlainText(
                        null,
                        messageBean.messageData.message.content
                    )
                )
                ToastUtils.showShort(R.string.chat_message_action_copy_success)
            }

            return true
        }

        override fun onCustom(view: View, messageInfo: ChatMessageBean, action: String): Boolean {
            return false
        }

        override fun onDelete(message: ChatMessageBean): Boolean {
            showDeleteConfirmDialog(message)
            return true
        }

        override fun onForward(message: ChatMessageBean): Boolean {
            // Keeps the message for the forward launchers and the confirm dialog, which read it
            // after the target is chosen.
            forwardMessage = message
            val selectDialog = ChatMessageForwardSelectDialog()
            selectDialog.setSelectedCallback(object : ChatMessageForwardSelectDialog.ForwardTypeSelectedCallback{
                override fun onP2PSelected() {
                }

                override fun onTeamSelected() {
                }
            })
            selectDialog.show(parentFragmentManager, "ChatMessageForwardDialog")
            return true
        }

        override fun onMultiSelected(messageBean: ChatMessageBean): Boolean {
            return true
        }

        override fun onRecall(messageBean: ChatMessageBean): Boolean {
            showRevokeConfirmDialog(messageBean)
            return true
        }

        override fun onReply(messageBean: ChatMessageBean): Boolean {
            loadReplyView(messageBean.messageData, true)
            return true
        }

        // When pin is true the existing pin is removed. Otherwise a pin is added with an empty
        // extension string.
        override fun onSignal(messageBean: ChatMessageBean, pin: Boolean): Boolean {
            if (pin) {
                viewModel.removeMsgPin(messageBean.messageData)
            } else {
                viewModel.addMessagePin(messageBean.messageData, "")
            }
            return true
        }
    }

    /**
     * Toggles the chat view's network banner. It is registered in initData and unregistered in
     * onDestroyView.
     */
    private val networkStateListener: NetworkUtils.NetworkStateListener =
        object : NetworkUtils.NetworkStateListener {
            override fun onAvailable(network: NetworkInfo) {
                viewBinding.chatView.setNetWorkState(true)
            }

            override fun onLost(network: NetworkInfo) {
                viewBinding.chatView.setNetWorkState(false)
            }
        }

    open fun initViewModel() {
    }

    /**
     * Order matters here: initViewModel must set viewModel before initDataObserver subscribes to
     * its LiveData and registers the launchers.
     */
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        initViewModel()
        initDataObserver()
        NetworkUtils.registerNetworkStatusChangedListener(networkStateListener)
    }

    override fun initWidget(savedInstanceState: Bundle?) {
        super.initWidget(savedInstanceState)
        viewBinding.chatView.let {
            // The pop-menu manager is a shared singleton, so this fragment's listener replaces any
            // listener installed before it.
            MessagePopMenuManager.getInstance().setClickListener(popMenuClickListener)
            it.setMessageProxy(messageProxy, false)
            it.setLoadHandler(messageLoadHandler)

            // Each message the list reports as read triggers a read receipt through the IM view
            // model.
            it.setMessageReader { iMessageInfo -> viewModel.sendReceipt(iMessageInfo?.message) }
            it.setItemClickListener(messageItemClickListener)
        }
        // Handles every permission in the result map. A granted camera resumes the action stored
        // in pendingPermissionRequestCode, and a granted storage permission opens the single-item
        // gallery. A denial shows a rationale toast, or a per-permission text when no rationale is
        // due.
        permissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
                it.forEach { (permission, isGranted) ->
                    if (isGranted) {
                        if (TextUtils.equals(permission, Manifest.permission.CAMERA)) {
                            // Code 0, the generic hasPermission check, matches neither branch, so
                            // granting the camera there starts nothing.
                            when (pendingPermissionRequestCode) {
                                1 -> {
                                    startTakePicture()
                                }

                                2 -> {
                                    startCaptureVideo()
                                }
                            }
                        } else if (TextUtils.equals(permission, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            openGallery3(PictureMimeType.ofAll(), 1, 1)
                        }
                    } else {
                        // When the system says a rationale is due, the generic denial tip is
                        // shown. Otherwise getPermissionText picks the message for that
                        // permission.
                        if (shouldShowRequestPermissionRationale(permission)) {
                            ToastX.showShortToast(
                                resources.getString(R.string.permission_deny_tips)
                            )
                        } else {
                            ToastX.showShortToast(getPermissionText(permission))
                        }
                    }
                }
            }
    }

    open fun initDataObserver() {
        viewModel.run {
            queryMessageLiveData.observe(viewLifecycleOwner) {
                // Any load status other than Finish means more history may exist in that
                // direction.
                val hasMore = it.loadStatus != LoadStatus.Finish
                viewBinding.chatView.run {
                    // typeIndex 0 marks a page of older messages, which is added at the top. Any
                    // other index appends newer messages, anchored when extraInfo is an
                    // AnchorScrollInfo.
                    if (it.typeIndex == 0) {
                        getMessageListView().setHasMoreForwardMessages(hasMore)
                        addMessageListForward(it.data)
                    } else {
                        getMessageListView().setHasMoreNewerMessages(hasMore)
                        if (it.extraInfo is AnchorScrollInfo) {
                            appendMessageListWithAnchor(it.data, false)
                        } else {
                            appendMessageList(it.data)
                        }
                    }
                }
            }

            // Incoming messages are always appended at the bottom.
            recMessageLiveData.observe(viewLifecycleOwner) {
                viewBinding.chatView.appendMessageList(it.data)
            }

            sendMessageLiveData.observe(viewLifecycleOwner) {
                viewBinding.chatView.run {
                    Log.e("TAG", "initDataObserver: ${it.data!!.messageData.message.attachment?.toJson(false)}")
                    // Add results are new outgoing messages; any other fetch type updates an
                    // existing row, for example after a status change.
                    if (it.type == FetchResult.FetchType.Add) {
                        // If newer messages exist beyond what is loaded, the list is cleared down
                        // to the sent message, marked as having no newer messages, and then
                        // refilled by paging forward from that message.
                        if (getMessageListView().hasMoreNewerMessages()) {
                            clearMessageList()
                            appendMessage(it.data)
                            if (it.data != null) {
                                getMessageListView().setHasMoreNewerMessages(
                                    false
                                )
                                viewModel.fetchMoreMessage(
                                    it.data!!.messageData.message,
                                    GetMessageDirectionEnum.FORWARD
                                )
                            }
                        } else {
                            appendMessage(it.data)
                        }
                    } else {
                        updateMessage(it.data)
                    }
                }

            }
            // Pushes attachment transfer progress to the matching row.
            attachmentProgressMutableLiveData.observe(viewLifecycleOwner) {
                viewBinding.chatView.updateProgress(it.data)
            }
            revokeMessageLiveData.observe(viewLifecycleOwner) {
                // A successful revoke marks the row as revoked. An error shows the error's string
                // resource as a toast.
                if (it.loadStatus == LoadStatus.Success) {
                    viewBinding.chatView.getMessageListView().revokeMessage(it.data)
                } else if (it.loadStatus == LoadStatus.Error) {
                    it.error?.let { it1 -> ToastX.showShortToast(it1.res) }
                }
            }
            userInfoLiveData.observe(viewLifecycleOwner) {
                // After user info updates in a P2P chat, updateCurrentUserInfo runs once for each
                // updated id equal to the session id.
                if (it.loadStatus == LoadStatus.Finish && it.type == FetchResult.FetchType.Update) {
                    viewBinding.chatView.getMessageListView().notifyUserInfoChange(it.data)
                    if (this@BaseChatFragment.sessionType == SessionTypeEnum.P2P) {
                        for (id in it.data!!) {
                            if (TextUtils.equals(
                                    id,
                                    this@BaseChatFragment.sessionId
                                )
                            ) {
                                updateCurrentUserInfo()
                            }
                        }
                    }
                }
            }
            msgPinLiveData.observe(viewLifecycleOwner) {
                // Replays every pin in the map onto the list, keyed by message. A null map is
                // ignored.
                if (it.loadStatus == LoadStatus.Finish && it.type == FetchResult.FetchType.Update) {
                    if (it.data == null) {
                        return@observe
                    }
                    for (entry in it.data!!.entries) {
                        viewBinding.chatView.getMessageListView()
                            .addPinMessage(entry.key, entry.value)
                    }
                }
            }
            // Single pin changes arrive as pairs; removal passes just the key to the list.
            addPinMessageLiveData.observe(viewLifecycleOwner) {
                viewBinding.chatView.getMessageListView().addPinMessage(
                    it.first,
                    it.second
                )
            }
            removePinMessageLiveData.observe(viewLifecycleOwner) {
                viewBinding.chatView.getMessageListView().removePinMessage(it)
            }

            pickMaterialLauncher = registerForActivityResult(object : ActivityResultContracts.GetMultipleContents() {
                override fun createIntent(context: Context, input: String): Intent =
                    super.createIntent(context, input).putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*", "video/*"))
            }) { result ->
                if (result.isEmpty()) return@registerForActivityResult
                // Only the first selected item is resolved to a file, size-checked and uploaded.
                // Nothing is sent if that file cannot be resolved or exceeds the limits.
                val uri = result[0]
                val file = UriUtils.uri2File(uri) ?: return@registerForActivityResult
                if (exceedsSizeLimit(file)) return@registerForActivityResult
                // Observed with the fragment as lifecycle owner. The chat messages are sent only
                // after the upload succeeds; Loading and Error do nothing.
                getChatViewModel().uploadFile(file.path, file.name).observe(this@BaseChatFragment) {
                            when (it) {
                                is NetResult.Loading -> {
                                    // do nothing
                                }

                                is NetResult.Success<*> -> {
                                    // The upload response data is cast to UploadFileBean. A null
                                    // body leaves the url and name empty in the material
                                    // parameters below.
                                    val data = (it.data as GyQmpBaseResponse<*>?)?.data as UploadFileBean?
                                    result.forEach { imageUri ->
                                        viewModel.sendImageOrVideoMessage(imageUri)
                                    }
                                    // Registers the upload against the topic, using the file name
                                    // in two fields, an empty string in the fifth and a file type
                                    // that defaults to 1. The result is observed and ignored.
                                    getChatViewModel().addIssueMaterial(
                                        AddIssueMaterialParam(
                                            topicInfo?.id ?: "",
                                            data?.url ?: "",
                                            data?.fileName ?: "",
                                            data?.fileName ?: "",
                                            "",
                                            data?.fileType ?: 1
                                        )
                                    ).observe(this@BaseChatFragment) {}
                                }

                                is NetResult.Error -> {
                                    // do nothing
                                }
                            }

                        }
            }

            // Document picker. The chosen file is uploaded first; on success a local IM file
            // message is built from the same File and sent, and the upload is recorded as an issue
            // attachment.
            pickFileLauncher = registerForActivityResult(ActivityResultContracts.OpenDocument()) { result ->
                result ?: return@registerForActivityResult
                // content:// uris are resolved through the content resolver, others as plain paths
                val file = (if (PictureMimeType.isContent(result.toString())) {
                    ContentFileResolver.uriToFile(result, this@BaseChatFragment.context)
                } else {
                    UriUtils.uri2File(result)
                }) ?: result.toFile()
                // Upload progress is ignored. Only a success sends the file message, so a failed
                // upload leaves nothing in the chat.
                getChatViewModel().uploadFile(file.path, file.name).observe(this@BaseChatFragment) { uploadResult ->
                            when (uploadResult) {
                                NetResult.Loading -> {
                                    // do nothing
                                }

                                is NetResult.Success<*> -> {
                                    // The uploaded file's url and name feed the attachment
                                    // parameters, and both fall back to empty strings when
                                    // missing.
                                    val fileBean = (uploadResult.data as GyQmpBaseResponse<*>?)?.data as UploadFileBean?
                                    val fileMessage = MessageBuilder.createFileMessage(
                                        this@BaseChatFragment.sessionId,
                                        this@BaseChatFragment.sessionType,
                                        file,
                                        file.name
                                    )
                                    // Built from the current session id and type, with the file's
                                    // own name as display name.
                                    viewModel.sendMessage(fileMessage, false, true)
                                    getChatViewModel().addIssueAttach(
                                        AddIssueMaterialParam(
                                            topicInfo?.id ?: "",
                                            fileBean?.url ?: "",
                                            fileBean?.fileName ?: "",
                                            fileBean?.fileName ?: ""
                                        )
                                    ).observe(this@BaseChatFragment) {
                                    }
                                }

                                is NetResult.Error -> {
                                    // do nothing
                                }
                            }
                        }
            }
            // Only a successful capture with a recorded path sends the photo. The path is then
            // cleared, so a later result cannot resend it.
            takePhotoLauncher =
                registerForActivityResult(ActivityResultContracts.TakePicture()) { result ->
                    if (result && takePhotoPath.isNotEmpty()) {
                        val uri = Uri.fromFile(File(takePhotoPath))
                        viewModel.sendImageOrVideoMessage(uri)
                        takePhotoPath = ""
                    }
                }
            // Sends the recorded video only when the recorder returns RESULT_OK and a path was
            // prepared, then clears the path.
            captureVideoLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK && captureVideoPath.isNotEmpty()) {
                    val uri = Uri.fromFile(File(captureVideoPath))
                    viewModel.sendImageOrVideoMessage(uri)
                    captureVideoPath = ""
                }
            }
            // Forwards to one-to-one chats read the "selected_friends" list from the result. An
            // empty or missing list shows no dialog.
            p2pForwardLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK && forwardMessage != null) {
                    val friends = result.data?.getStringArrayListExtra("selected_friends")
                    if (!friends.isNullOrEmpty()) {
                        showForwardConfirmDialog(SessionTypeEnum.P2P, friends)
                    }
                }
            }
            // Team forwards take a single "team_teamId" extra, wrapped in a one-item list. An
            // empty id ends the callback.
            teamForwardLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK && forwardMessage != null) {
                    result.data?.getStringExtra("team_teamId")?.let {
                        if (TextUtils.isEmpty(it)) return@registerForActivityResult
                        showForwardConfirmDialog(SessionTypeEnum.Team, arrayListOf(it))
                    }
                }
            }
        }
    }

    /**
     * Looks up the replied-to message by uuid, then shows it in the input's reply bar. Failures
     * and exceptions are ignored, and an empty uuid returns at once.
     */
    fun loadReplyInfo(replyUUid: String, isVisible: Boolean) {
        if (TextUtils.isEmpty(replyUUid)) {
            return
        }
        ChatRepo.queryMessageListByUuid(
            mutableListOf(replyUUid),
            object : FetchCallback<List<IMMessageInfo?>?> {
                override fun onSuccess(param: List<IMMessageInfo?>?) {
                    if (param != null && param.isNotEmpty()) {
                        // Only the first match is used, since one uuid was queried.
                        loadReplyView(param[0], isVisible)
                    }
                }

                override fun onFailed(code: Int) {
                }

                override fun onException(exception: Throwable?) {
                }
            })
    }

    /**
     * Shows the quoted message above the input box. In a visible team reply to someone else, it
     * also inserts an @ mention of that author. A null bean does nothing.
     */
    fun loadReplyView(replyBean: IMMessageInfo?, isVisible: Boolean) {
        if (replyBean == null) {
            return
        }
        // The mention is skipped for one-to-one chats, for hidden restores such as re-edit, and
        // for replies to one's own messages.
        if (aitManager != null && sessionType == SessionTypeEnum.Team && isVisible) {
            val fromAccount = replyBean.message.fromAccount
            if (!TextUtils.equals(fromAccount, IMKitClient.account())) {
                var fromUser = replyBean.fromUser
                // With no cached user info, a placeholder UserInfo is built that uses the account
                // id for both id and name.
                if (fromUser == null) {
                    fromUser = UserInfo(fromAccount, fromAccount, null)
                }
                // Prefers the author's team nickname. If that is empty it falls back to their user
                // name, or to the bare account id when no user info exists.
                var ait =
                    MessageHelper.getTeamAitName(aitManager!!.tid, fromUser)
                if (TextUtils.isEmpty(ait)) {
                    ait = if (replyBean.fromUser != null) {
                        replyBean.fromUser!!.getName()
                    } else {
                        fromAccount
                    }
                }
                aitManager!!.insertReplyAit(fromAccount, ait)
            }
        }
        viewBinding.chatView.getInputView().setReplyMessage(ChatMessageBean(replyBean))
    }

    /**
     * Receives gallery results from openGallery3 under request code 188. Each picked item is
     * checked and sent as an image or video message.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                188 -> {
                    val selectList: List<LocalMedia> = PictureSelector.obtainMultipleResult(data)
                    // The return statements inside forEach exit onActivityResult itself. An
                    // unresolvable or oversized item therefore also stops every item after it from
                    // being sent.
                    if (selectList.isEmpty() ) return
                    selectList.forEach { localMedia ->
                        val uri = Uri.parse(localMedia.path)
                        val file = UriUtils.uri2File(uri) ?: return
                        if (exceedsSizeLimit(file)) return
                        viewModel.sendImageOrVideoMessage(uri)
                    }

                }
            }
        }
    }

    /**
     * Returns true and shows a toast when an image is over 10 * 1024 * 1024 = 10,485,760 bytes, or
     * a video's reported duration is over 10 * 60 * 1000 = 600,000. Other file types always pass.
     */
    private fun exceedsSizeLimit(file: File): Boolean {
        val fileType = PictureMimeType.fileToType(file)
        return when {
            PictureMimeType.isHasImage(fileType) -> {
                // A 12,000,000-byte image fails this check, while a 10,000,000-byte one passes.
                if (file.length() > 10 * 1024 * 1024) {
                    ToastUtils.showShort(R.string.collaborative_picture_size_limit)
                    return true
                }
                false
            }

            PictureMimeType.isHasVideo(fileType) -> {
                if (VideoDurationUtil.getDuration(file.path) > 10 * 60 * 1000) {
                    ToastUtils.showShort(R.string.collaborative_video_duration_limit)
                    return true
                }
                false
            }

            else -> false
        }
    }

    /**
     * Leaves the chatting state, unregisters the network listener added in initData and closes any
     * open message menu.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.clearChattingAccount()
        NetworkUtils.unregisterNetworkStatusChangedListener(networkStateListener)
        if (menuPopup != null) {
            menuPopup!!.dismiss()
        }
    }

    open fun onNewIntent(intentParam: Intent) {
    }

    /**
     * Marks this session as the active chat while visible. The banner is only set online here;
     * going offline is left to the network listener.
     */
    override fun onStart() {
        super.onStart()
        viewModel.setChattingAccount()
        if (NetworkUtils.isConnected()) {
            viewBinding.chatView.setNetWorkState(true)
        }
    }

    /**
     * Clears the active-chat mark when the screen is no longer visible, mirroring onStart.
     */
    override fun onStop() {
        super.onStop()
        viewModel.clearChattingAccount()
    }

    /**
     * Stores the request code before launching, so the callback can tell which action to resume.
     * Only one permission is requested per call.
     */
    fun requestCameraPermission(permission: String, requestCode: Int) {
        pendingPermissionRequestCode = requestCode
        permissionLauncher.launch(arrayOf(permission))
    }

    /**
     * Asks for confirmation, then deletes the message through the view model and removes its row
     * locally. Cancel does nothing.
     */
    open fun showDeleteConfirmDialog(message: ChatMessageBean) {
        CommonChoiceDialog()
            .setTitleStr(getString(R.string.chat_message_action_delete))
            .setContentStr(getString(R.string.chat_message_action_delete_this_message))
            .setPositiveStr(getString(R.string.chat_message_delete))
            .setNegativeStr(getString(R.string.cancel))
            .setConfirmListener(object : ChoiceListener {
                override fun onNegative() {
                }

                override fun onPositive() {
                    viewModel.deleteMessage(message.messageData)
                    viewBinding.chatView.getMessageListView().deleteMessage(message)
                }
            })
            .show(
                parentFragmentManager
            )
    }

    /**
     * Needs forwardMessage to be set. The dialog gets the session type value, the target ids and a
     * label that is the sender's name, or their account when no user info is attached.
     */
    fun showForwardConfirmDialog(type: SessionTypeEnum, sessionIds: ArrayList<String>) {
        val confirmDialog = ChatMessageForwardConfirmDialog()
        val args = Bundle().apply {
            putInt("forwardType", type.value)
            putStringArrayList("forwardSessionList", sessionIds)
            putString("forwardMessage",
                if (forwardMessage!!.messageData.fromUser == null) forwardMessage!!.messageData.message.fromAccount
                else forwardMessage!!.messageData.fromUser!!.name
            )
        }
        confirmDialog.arguments = args
        // On confirm, the stored message is forwarded once for each target id. If forwardMessage
        // was cleared in the meantime, nothing is sent.
        confirmDialog.setCallback {
            if (forwardMessage != null) {
                sessionIds.forEach { sessionId ->
                    viewModel.sendForwardMessage(forwardMessage!!.messageData.message, sessionId, type)
                }
            }
        }
        confirmDialog.show(parentFragmentManager, "ChatMessageForwardConfirmDialog")
    }

    /**
     * Asks for confirmation before revoking. The result comes back through revokeMessageLiveData.
     */
    fun showRevokeConfirmDialog(bean: ChatMessageBean) {
        CommonChoiceDialog()
            .setTitleStr(getString(R.string.chat_message_action_recall))
            .setContentStr(getString(R.string.chat_message_action_revoke_this_message))
            .setPositiveStr(getString(R.string.chat_message_positive_recall))
            .setNegativeStr(getString(R.string.cancel))
            .setConfirmListener(object : ChoiceListener {
                override fun onNegative() {
                }

                override fun onPositive() {
                    viewModel.revokeMessage(bean)
                }
            })
            .show(
                parentFragmentManager
            )
    }

    /**
     * Stops silently when storage reports too little room for video. It also stops if the output
     * file cannot be created, since the IOException is only printed.
     */
    fun startCaptureVideo() {
        if (!StorageUtil.hasEnoughSpaceForWrite(StorageType.TYPE_VIDEO)) {
            return
        }
        var captureFile: File? = null
        try {
            captureFile = SendMediaHelper.createVideoFile()
            captureVideoPath = captureFile.absolutePath
        } catch (e: IOException) {
            e.printStackTrace()
        }
        if (captureFile != null) {
            // The recorder writes into the file through the uri from SendMediaHelper, and the
            // stored path is used later to send it.
            val outputUri = SendMediaHelper.getUriForFile(captureFile)
            val captureVideoIntent =
                Intent(MediaStore.ACTION_VIDEO_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, outputUri)
            captureVideoLauncher.launch(captureVideoIntent)
        }
    }

    fun startPickFile() {
        // Uploads are allowed only while the topic status equals the in-execution string. A null
        // topic never matches, so it shows the not-supported toast.
        if (TextUtils.equals(
                context.getString(R.string.collaborative_in_execution),
                topicInfo?.status
            )
        ) {
            // Limits the document picker to Word (.doc and .docx) and PDF MIME types.
            pickFileLauncher.launch(
                arrayOf(
                    "application/msword",
                    "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                    "application/pdf"
                )
            )
        } else {
            ToastUtils.showShort(R.string.collaborative_not_support_to_upload_file)
        }
    }

    /**
     * Creates the output image file and records its path before launching the camera. If creation
     * throws IOException, the camera is not opened.
     */
    fun startTakePicture() {
        var captureFile: File? = null
        try {
            captureFile = SendMediaHelper.createImageFile()
            takePhotoPath = captureFile.absolutePath
        } catch (e: IOException) {
            e.printStackTrace()
        }
        if (captureFile != null) {
            val outputUri = SendMediaHelper.getUriForFile(captureFile)
            takePhotoLauncher.launch(outputUri)
        }
    }

    /**
     * Maps a denied permission to its own explanation string, with a default text for any
     * permission not listed.
     */
    open fun getPermissionText(permission: String): String {
        return when (permission) {
            Manifest.permission.READ_EXTERNAL_STORAGE ->
                context.getString(R.string.permission_storage)
            Manifest.permission.CAMERA -> context.getString(R.string.permission_camera)
            Manifest.permission.RECORD_AUDIO ->
                context.getString(R.string.permission_audio)
            else -> context.getString(R.string.permission_default)
        }
    }

    /**
     * Hook called when the peer's user info changes in a P2P chat; it does nothing here.
     */
    open fun updateCurrentUserInfo() {
    }

    /**
     * Gives subclasses and callbacks the screen-scoped backend view model.
     */
    fun getChatViewModel(): BaseChatViewModel = viewModelLazy

    /**
     * Opens a downloaded file in the file reader, passing the attachment under "KEY_DATA". A
     * transfer in progress is left alone; any other state starts a download.
     */
    private fun openFileMessage(fileMessage: IMMessage) {
        // A transferred attachment with an empty local path falls through to downloading it again.
        if (fileMessage.attachStatus == AttachStatusEnum.transferred) {
            val attachment = (fileMessage.attachment as FileAttachment)
            if (!TextUtils.isEmpty(attachment.path)) {
                NewsJumpHelper.navigate("/collaborative/FileReaderActivity", Bundle().apply { putSerializable("KEY_DATA", fileMessage.attachment) })
                return
            }
        }
        if (fileMessage.attachStatus == AttachStatusEnum.transferring) {
            return
        }
        viewModel.downloadMessageAttachment(fileMessage)
    }

    /**
     * Opens the picture selector with the given type and count limits. The result arrives in
     * onActivityResult under request code 188, and every caller passes 1 and 1.
     */
    private fun openGallery3(mimeType: Int, maxSelectNum: Int, minSelectNum: Int) {
        // 进入相册 以下是例子：不需要的api可以不写
        PictureSelector.create(this)
            .openGallery(mimeType)
            .maxSelectNum(maxSelectNum)
            .minSelectNum(minSelectNum)
            .imageSpanCount(4)
            .selectionMode(2)
            .previewImage(true)
            .previewVideo(true)
            .enablePreviewAudio(true)
            .isCamera(true)
            .isZoomAnim(true)
            .enableCrop(false)
            .compress(true)
            .synOrAsy(true)
            .glideOverride(160, 160)
            .hideBottomControls(true)
            .isGif(false)
            .freeStyleCropEnabled(true)
            .previewEggs(true)
            .minimumCompressSize(1000)
            .recordVideoSecond(60)
            .forResult(188)
    }

    private fun pickMaterial() {
        // Uses the same in-execution status gate as startPickFile before opening the media picker.
        val isInProgress = context.getString(R.string.collaborative_in_execution) == topicInfo?.status
        if (isInProgress) {
            pickMaterialLauncher.launch("*/*")
        } else {
            ToastUtils.showShort(R.string.collaborative_not_support_to_upload_file)
        }
    }

    /**
     * Finds the tapped message's index among the same-type messages by equality and hands all of
     * them to the image viewer. If no match is found the viewer starts at index 0; with duplicate
     * matches, the last one wins.
     */
    private fun openImagePreview(messageBean: ChatMessageBean, imageMessages: ArrayList<ChatMessageBean>) {
        var position = 0
        val imageMessageList: ArrayList<IMMessage> = ArrayList()
        val size = imageMessages.size
        for (i in 0 until size) {
            if (messageBean == imageMessages[i]) {
                position = i
            }
            imageMessageList.add(imageMessages[i].messageData.message)
        }
        WatchImageActivity.launch(getContext(), imageMessageList, position)
    }
    /**
     * 打开视频消息.
     */
    private fun openVideoMessage(videoMessage: IMMessage) {
        // A downloaded video with a local path opens in the player. One still transferring is
        // ignored, and any other state triggers a download.
        if (videoMessage.attachStatus == AttachStatusEnum.transferred) {
            if (!TextUtils.isEmpty((videoMessage.attachment as VideoAttachment).path)) {
                WatchVideoActivity.launch(getContext(), videoMessage)
                return
            }
        }

        if (videoMessage.attachStatus == AttachStatusEnum.transferring) {
            return
        }

        viewModel.downloadMessageAttachment(videoMessage)
    }

    /**
     * Asks the backend to create a video call, passing an empty string. On success with join data,
     * a custom call attachment is sent into this chat. Errors and empty data send nothing.
     */
    private fun checkNeedTokenThenSendVideoCallReq() {
        getChatViewModel().createVideoCall("").observe(viewLifecycleOwner) {
            when (it) {
                is NetResult.Success<*> -> {
                    val bean = it.data as GyQmpBaseResponse<*>?
                    val joinData = bean?.data as ReporterJoinRtcBean?
                    if (joinData != null) {
                        val name = IMKitClient.getUserInfo()?.name
                        // The message text is the current user's display name followed by a fixed
                        // suffix about starting a video call.
                        val msg = "${name}发起的视频通话"
                        // Sending through messageProxy reuses its logging and routing into the IM
                        // view model's custom message send.
                        messageProxy.sendCustomMessage(VideoCallAttachment().apply { setJoinBean(joinData) }, msg)
                    }

                }
                is NetResult.Error -> {}
                else -> {}
            }
        }
    }
}
