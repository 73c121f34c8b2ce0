/*
 * Shows a team chat screen and keeps its title bar, input box and message list in step with the
 * team's state. The session id and an optional anchor message come from the arguments and then
 * from onNewIntent. initViewModel asks the ChatTeamViewModel for team info, members and messages,
 * and the observers set in initDataObserver route each result to a handler. When team data
 * arrives, the extServer type chooses where the title's member count comes from and which screen
 * the more button opens. Removal from the team closes the activity, at once or through a dialog
 * that waits until the fragment is started again.
 */
package com.dravator.collaborative.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.team.model.Team
import com.netease.yunxin.kit.chatkit.model.IMMessageInfo
import com.netease.yunxin.kit.chatkit.model.IMTeamMessageReceiptInfo
import com.netease.yunxin.kit.chatkit.model.UserInfoWithTeam
import com.netease.yunxin.kit.chatkit.ui.model.ChatMessageBean
import com.netease.yunxin.kit.chatkit.ui.page.viewmodel.ChatTeamViewModel
import com.netease.yunxin.kit.chatkit.ui.view.ait.AitManager
import com.netease.yunxin.kit.common.ui.viewmodel.FetchResult
import com.netease.yunxin.kit.common.ui.viewmodel.LoadStatus
import com.netease.yunxin.kit.corekit.im.IMKitClient
import com.netease.yunxin.kit.corekit.model.ResultInfo
import com.dravator.basic.core.base.launchForResult
import com.dravator.basic.dao.model.params.group.GroupUserNewParam
import com.dravator.basic.dao.model.response.group.GroupExtensionBean
import com.dravator.basic.dao.model.response.group.MemberBean
import com.dravator.basic.dao.model.response.group.TopicInfoBean
import com.dravator.basic.dao.model.response.gyqmp.GyQmpBaseResponse
import com.dravator.collaborative.R
import com.dravator.collaborative.databinding.CollaborativeFragmentBaseChatBinding
import com.dravator.collaborative.net.NetResult
import com.dravator.collaborative.ui.activity.ChatGroupMessageActivity
import com.dravator.collaborative.ui.activity.MemberSettingActivity
import utils.JsonParser
import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.sdk27.coroutines.onClick

class ChatGroupFragment : BaseChatFragment() {

    /**
     * Set when the team is removed while the fragment is not resumed; onStart shows the dialog and
     * clears it.
     */
    private var pendingDismissDialog = false
    /**
     * Holds the last non-null team from teamLiveData. It is null until that first arrives, so
     * until then refreshView and onMoreClick do nothing and loadGroupMembers sends a null group
     * id.
     */
    private var currentTeam: Team? = null
    /**
     * True only when extServer parses to a bean whose type is 0; it stays false when extServer is
     * empty.
     */
    private var isCustomGroup: Boolean = false
    /**
     * The message the list should open at; null means no anchor.
     */
    private var initialMessage: IMMessage? = null

    companion object {
        //初始化方法，外面跳转进来的时候，可以传人相关需要的参数
        fun newInstance(sessionId: String?, anchor: IMMessage?): ChatGroupFragment {
            // The bundle keys must match the ones initBundle reads.
            val fragment = ChatGroupFragment()
            val bundle = Bundle()
            bundle.putString("chat_account_id", sessionId)
            bundle.putSerializable("chat_message", anchor)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The session type is fixed to Team before anything is read. A missing or empty session id
     * finishes the activity and returns before super.initBundle runs.
     */
    override fun initBundle(bundle: Bundle?) {
        sessionType = SessionTypeEnum.Team
        if (bundle != null) {
            sessionId = bundle.getString("chat_account_id")
            initialMessage =
                bundle.getSerializable("chat_message") as IMMessage?
        }
        if (TextUtils.isEmpty(sessionId)) {
            requireActivity().finish()
            return
        }
        super.initBundle(bundle)
    }

    override fun initDataObserver() {
        // Each cast below assumes initViewModel created a ChatTeamViewModel. Binding to
        // viewLifecycleOwner stops these callbacks once the view is destroyed.
        super.initDataObserver()
        (viewModel as ChatTeamViewModel).teamMessageReceiptLiveData.observe(
            viewLifecycleOwner
        ) { result -> updateMessageReceipts(result) }
        (viewModel as ChatTeamViewModel).teamLiveData.observe(
            viewLifecycleOwner
        ) { team -> onTeamChanged(team) }
        (viewModel as ChatTeamViewModel).teamRemoveLiveData.observe(
            viewLifecycleOwner
        ) { team -> onTeamRemoved(team) }
        (viewModel as ChatTeamViewModel).teamMemberData.observe(
            viewLifecycleOwner
        ) { teamMemberInfoList -> onTeamMembersLoaded(teamMemberInfoList) }
        (viewModel as ChatTeamViewModel).teamMemberChangeData.observe(
            viewLifecycleOwner
        ) { result -> onTeamMemberChanged(result) }
    }

    override fun initViewModel() {
        //获取当前会话的 ViewModel
        viewModel = ViewModelProvider(this)[ChatTeamViewModel::class.java]
        // init comes first so that the team requests and initFetch use this session id and type.
        val _viewModel = viewModel as ChatTeamViewModel
        //初始化会话 ID 和会话类型
        _viewModel.init(sessionId, SessionTypeEnum.Team)
        //从服务器获取群信息
        _viewModel.requestTeamInfo(sessionId)
        //请求群成员
        _viewModel.requestTeamMembers(sessionId)

        // initFetch receives the anchor from the arguments, which may be null.
        _viewModel.initFetch(initialMessage,false)
    }

    override fun initWidget(bundle: Bundle?) {
        super.initWidget(bundle)
        // The AitManager must exist before team members arrive, because onTeamMembersLoaded
        // dereferences it with !!.
        aitManager = AitManager(context, sessionId)
        viewBinding.apply {
            chatView.setAitManager(aitManager);
            // Each title bar setter returns the title bar, which lets the back, action image, text
            // and listener be set in one chain.
            chatView.titleBar.setOnBackIconClickListener {
                onBackClick(it)
            }.setActionImg(R.drawable.ic_more_point).setActionText(R.string.collaborative_group_message).setActionListener {
                onMoreClick(it)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        aitManager?.reset()
    }


    /**
     * A ChatMessageBean under "chat_message_bean" wins over the plain "chat_message" extra.
     * Without one, the plain message is wrapped in a new bean so it can be appended to the list.
     */
    override fun onNewIntent(intentParam: Intent) {
        super.onNewIntent(intentParam)
        initialMessage =intentParam.getSerializableExtra("chat_message") as IMMessage?
        var  anchorBean = intentParam.getSerializableExtra("chat_message_bean") as ChatMessageBean?
        if (anchorBean != null) {
            initialMessage = anchorBean.messageData.message
        } else {
            //手动创建一个ChatMessageBean锚点
            initialMessage?.let {
                anchorBean = ChatMessageBean(IMMessageInfo(initialMessage!!))
            }
        }
        initialMessage?.let {
            viewBinding.apply {
                val chatView = viewBinding.chatView
                // A negative position means the anchor is not in the loaded list.
                val addedPosition = chatView.messageListView.searchMessagePosition(it.uuid)
                if (addedPosition >= 0) {
                    // The smooth scroll starts now. This one-shot listener removes itself on the
                    // next layout and posts an exact scrollToPosition, so the list settles on the
                    // anchor even if layout changes under the animation.
                    chatView.viewTreeObserver.addOnGlobalLayoutListener(object: ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            chatView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            chatView.post {
                                chatView.messageListView.scrollToPosition(addedPosition)
                            }
                        }
                    })
                    chatView.messageListView.smoothScrollToPosition(addedPosition)
                } else {
                    // When the anchor is not loaded, the list is emptied and shows only the
                    // anchor, and messages are fetched again around it.
                    chatView.clearMessageList()
                    chatView.appendMessage(anchorBean)
                    viewModel.initFetch(initialMessage, false)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // This shows a removal dialog that was deferred because the fragment was not resumed when
        // it happened.
        if (pendingDismissDialog) {
            showDialogToFinish()
            pendingDismissDialog = false
        }
    }


    /**
     * Used for teams that are not custom groups. The title count is the size of the member list
     * returned by getNewGroupUserList, and an error result is handed to handleError.
     */
    private fun loadGroupMembers() {
        val param = GroupUserNewParam()
        param.setGroupId(currentTeam?.id)
        getChatViewModel().getNewGroupUserList(param).observe(this) {
            if (it is NetResult.Success<*>) {
                // A null response or a null list gives a count of 0, so the title shows no count.
                val list = (it.data as GyQmpBaseResponse<*>?)?.data as ArrayList<MemberBean>?
                viewBinding.chatView.titleBar.setTitle(
                    buildTitle(
                        currentTeam?.name ?: "",
                        list?.size ?: 0
                    )
                )
            }else if (it is NetResult.Error) {
                it.handleError()
            }
        }
    }

    /**
     * An empty title returns an empty string whatever the count. A count of 0 or less adds
     * nothing, and a count above 999 shows as "(999+)". A title longer than 12 characters is cut
     * to 12 and followed by "...". For example, ("Design", 5) gives "Design(5)", and
     * ("ABCDEFGHIJKLMNO", 1200) gives "ABCDEFGHIJKL...(999+)".
     */
    fun buildTitle(title: String, memberCount: Int): String {
        if (title.isEmpty()) return ""
        val countStr = when {
            memberCount <= 0 -> ""
            memberCount > 999 -> "(999+)"
            else -> "($memberCount)"
        }
        return if (title.length <= 12) {
            "$title$countStr"
        } else {
            val truncated = title.substring(0, 12)
            "${truncated}...$countStr"
        }
    }

    /**
     * Used for custom groups. It stores the result in topicInfo, which onMoreClick later passes
     * on, and takes the title count from getUserNum. A null topic leaves the title unchanged.
     */
    fun loadTopicInfo() {
        sessionId?.let { sessionId ->
            getChatViewModel().getTopicByTid(sessionId)
                .observe(viewLifecycleOwner) { result ->
                    if (result is NetResult.Success<*>) {
                        topicInfo = (result.data as GyQmpBaseResponse<*>?)?.data as TopicInfoBean?
                        topicInfo?.let {
                            viewBinding.chatView.titleBar.setTitle(
                                buildTitle(
                                    currentTeam?.name ?: "",
                                    it.getUserNum()
                                )
                            )
                        }
                    }
                }
        }
    }

    private fun refreshView() {
        val chatView = viewBinding.chatView
        currentTeam?.run {
            // The title is set without a count here. The count appears when the member or topic
            // load started in onTeamChanged delivers its result.
            chatView.titleBar.setTitle(buildTitle(this.name, 0))
            // The team's all-mute setting is applied to the input only when the current account is
            // not the team's creator.
            if (this.creator != IMKitClient.account()) {
                chatView.inputView.setMute(this.isAllMute)
            }
            chatView.inputView.setup(messageProxy, isCustomGroup);
            chatView.messageListView.updateTeamInfo(this)
        }
    }
    //接收群回执
    private fun updateMessageReceipts(result: FetchResult<*>?) {
        // Nothing happens when the result or its data is null.
        val totalData = result?.data as List<IMTeamMessageReceiptInfo>? ?: return
        val receivedMessageList: MutableList<ChatMessageBean?> = ArrayList()
        for (item in totalData) {
            // Receipts can repeat a message id. The inner loop stops the same message from being
            // looked up and updated twice.
            val msgId = item.teamMessageReceipt.msgId
            var existed = false
            for (msgItemBean in receivedMessageList) {
                if (msgItemBean != null
                    && msgItemBean.messageData != null
                    && TextUtils.equals(msgItemBean.messageData.message.uuid, msgId)
                ) {
                    existed = true
                    break
                }
            }
            if (!existed) {
                // searchMessage may return null here. Null entries fail the inner check, so they
                // are never treated as duplicates.
                receivedMessageList.add(viewBinding.chatView.messageListView.searchMessage(msgId))
            }
        }
        for (item in receivedMessageList) {
            viewBinding.chatView.messageListView.updateMessageStatus(item)
        }
    }

    /**
     * A null team is ignored and keeps the previous currentTeam.
     */
    private fun onTeamChanged(team: Team?) {
        if (team == null) {
            return
        }
        currentTeam = team
        // finish() does not return from this method, so the rest still runs for a team the user is
        // no longer in.
        if (!team.isMyTeam) {
            requireActivity().finish()
        }
        // An extension string containing this marker switches the view model into team-group mode.
        // The flag is never set back to false here.
        if (!TextUtils.isEmpty(team.extension)
            && team.extension.contains("im_ui_kit_group")
        ) {
            viewModel.setTeamGroup(true)
        }

        if (!TextUtils.isEmpty(team.extServer)) {
            // With empty extServer, neither the topic nor the member list is loaded, and
            // isCustomGroup keeps its previous value.
            var groupExtensionBean = JsonParser.fromJson(team.extServer, GroupExtensionBean::class.java)
            isCustomGroup = groupExtensionBean?.type == 0
            if (isCustomGroup) {
                loadTopicInfo()
            } else {
                loadGroupMembers()
            }
        }
        //刷新标题和是否全员禁言
        refreshView()

    }
    /**
     * 被移除群
     *
     * @param team
     */
    private fun onTeamRemoved(team: Team?) {
        // A dismissal the user made themselves closes the screen with no dialog. Otherwise the
        // dialog is shown now if the fragment is resumed, or deferred to onStart.
        if ((viewModel as ChatTeamViewModel).isMyDismiss) {
            requireActivity().finish()
        } else if (isResumed) {
            showDialogToFinish()
            pendingDismissDialog = false
        } else {
            pendingDismissDialog = true
        }
    }

    /**
     * The dialog cannot be cancelled, so its positive button, which finishes the activity, is the
     * only way out. The inflated layout replaces the window content after show().
     */
    fun showDialogToFinish() {
        val builder = AlertDialog.Builder(context)
        val contentView =
            LayoutInflater.from(context)
                .inflate(R.layout.chat_alert_dialog_layout, null)
        contentView.findViewById<TextView>(R.id.tv_dialog_title).text =
            getString(R.string.chat_team_be_removed_title)
        contentView.findViewById<TextView>(R.id.tv_dialog_content).text =
            getString(R.string.chat_team_be_removed_content)
        contentView.findViewById<TextView>(R.id.tv_dialog_positive).apply {
            text = getString(R.string.chat_dialog_sure)
            onClick {
                requireActivity().finish()
            }
        }
        builder.setCancelable(false)
        val dialog = builder.create()
        dialog.show()
        val window = dialog.window
        window!!.setContentView(contentView)
    }
    /**
     * Members are always given to the AitManager for @ mentions. Loaded messages are refreshed
     * only if messages already exist, and only for accounts that are present.
     */
    private fun onTeamMembersLoaded(teamMemberInfoList: ResultInfo<*>) {
        if (teamMemberInfoList.success && teamMemberInfoList.value != null) {
            val datas = teamMemberInfoList.value as List<UserInfoWithTeam>
            aitManager!!.setTeamMembers(datas)
            if ((viewModel as ChatTeamViewModel).hasLoadMessage()) {
                val list: MutableList<String?> = ArrayList()
                for (data in datas as List<UserInfoWithTeam>) {
                    if (data != null && data.teamInfo != null) {
                        data.teamInfo.account?.let {
                            list.add(it)
                        }
                    }
                }
                // The list is not notified when no account was collected.
                if (list.size > 0) {
                    viewBinding.chatView.messageListView.notifyUserInfoChange(list)
                }
            }
        }
    }
    private fun onTeamMemberChanged(result: FetchResult<*>) {
        // Updates that are still loading are ignored. The finished data is a list of account ids
        // whose messages need to be redrawn.
        if (result.loadStatus == LoadStatus.Finish) {
            viewBinding.chatView.messageListView.notifyUserInfoChange(result.data as List<String>?)
        }
    }
    private fun onBackClick(view: View) {
        requireActivity().onBackPressed()
    }

    /**
     * Does nothing until a team has arrived.
     */
    private fun onMoreClick(view: View) {
        currentTeam?.run {
            if (isCustomGroup) {
                // Custom groups open MemberSettingActivity with the stored topicInfo and the
                // session id. RESULT_OK reloads the topic so the title count is refreshed.
                launchForResult(
                    this@ChatGroupFragment,
                    AnkoInternals.createIntent(
                        requireActivity(), MemberSettingActivity::class.java,
                        arrayOf(
                            "KEY_DATA" to topicInfo,
                            "KEY_ID" to sessionId,
                        )
                    )
                ) {
                    //当话题信息有改变的话，调用接口刷新话题信息
                    if (it.resultCode == Activity.RESULT_OK) {
                        loadTopicInfo()
                    }
                }
            } else {
                // Other teams open ChatGroupMessageActivity. Inside run, this is the Team object
                // passed as KEY_DATA.
                launchForResult(
                    this@ChatGroupFragment,
                    AnkoInternals.createIntent(
                        requireActivity(),
                        ChatGroupMessageActivity::class.java,
                        arrayOf("KEY_DATA" to this),
                    ),
                ) {
                    if (it.resultCode == Activity.RESULT_OK) {
                        // A QUIT_GROUP result finishes the activity, yet team info and members are
                        // still requested afterwards.
                        if (it.data?.getBooleanExtra("QUIT_GROUP", false) == true) {
                            this@ChatGroupFragment.activity?.finish()
                        }
                        // 获取最新群信息
                        (viewModel as ChatTeamViewModel).requestTeamInfo(sessionId)
                        (viewModel as ChatTeamViewModel).requestTeamMembers(sessionId)
                    }
                }
            }
        }
    }
}
