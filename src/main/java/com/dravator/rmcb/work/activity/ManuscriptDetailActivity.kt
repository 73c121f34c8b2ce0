/*
 * Shows one manuscript's detail and runs the review operations offered for it. On create, the
 * activity starts collecting refresh events and requests the detail using the "id" intent extra.
 * Each successful load fills the header, rebuilds the "more" menu and swaps in a content fragment
 * chosen by manuscript type. Menu taps are routed by item type to editors, review screens,
 * confirmation dialogs or view-model calls. Operations that change the manuscript post a
 * ManuscriptRefreshEvent, and this activity's own collector answers each one by reloading the
 * detail.
 */
package com.dravator.rmcb.work.activity

import android.graphics.Typeface
import android.os.Bundle
import android.view.View

import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.dravator.basic.common.base.BaseResponse
import com.dravator.basic.core.base.BaseTitleActivity
import com.dravator.basic.dao.model.events.BroadcastEventBus
import com.dravator.rmcb.R
import com.dravator.rmcb.common.BizType
import com.dravator.rmcb.dao.db.model.ManuscriptDraftEntity
import com.dravator.rmcb.dao.model.response.work.PhotoBean
import com.dravator.rmcb.dao.model.work.MediaType
import com.dravator.rmcb.dao.model.work.PopItemBean
import com.dravator.rmcb.databinding.RmcbActivityManuscriptDetail2Binding
import com.dravator.rmcb.work.activity.operation.FinalReviewActivity
import com.dravator.rmcb.work.activity.operation.PassOnActivity
import com.dravator.rmcb.work.activity.operation.TransferReviewActivity
import com.dravator.rmcb.work.fragment.detail.AudioDetailFragment
import com.dravator.rmcb.work.fragment.detail.PicturesDetailFragment
import com.dravator.rmcb.work.fragment.detail.TextDetailFragment
import com.dravator.rmcb.work.network.Result
import com.dravator.rmcb.work.network.params.CheckParams
import com.dravator.rmcb.work.network.params.CopyParams
import com.dravator.rmcb.work.network.params.SubNewsParams
import com.dravator.rmcb.work.network.response.ChannelBean
import com.dravator.rmcb.work.network.response.ManuscriptDetailResult
import com.dravator.rmcb.work.network.viewmodel.CentralViewModel
import com.dravator.rmcb.work.widget.ConfirmDialog

import com.dravator.rmcb.work.fragment.detail.VideoDetailFragment
import event.ManuscriptRefreshEvent
import kotlinx.coroutines.launch
import menu.OperationMenuHelper
import popup.InputPopupWindow
import popup.OperationPopupWindow
import helper.NewsJumpHelper
import org.jetbrains.anko.internals.AnkoInternals
import util.ToastUtils2 as ToastHelper

@Route(path = "/work/activity/ManuscriptDetailActivity")
class ManuscriptDetailActivity :
    BaseTitleActivity<RmcbActivityManuscriptDetail2Binding>() {


    /**
     * Supplies the detail and every operation request. Each call returns a LiveData observed with
     * this activity as owner, so a result that arrives after the activity is destroyed is not
     * delivered.
     */
    private val centralViewModel by viewModels<CentralViewModel>()

    /**
     * Read once, on first use, when the intent is already available. A missing "id" extra yields
     * an empty string, and that string is still sent with every request.
     */
    private val manuscriptIdLazy by lazy {
        readIntentId()
    }

    /**
     * Only bindPopItems creates this, so it stays null until the first detail loads, and tapping
     * the more button does nothing before then.
     */
    private var morePopup: OperationPopupWindow<PopItemBean>? = null
    /**
     * Replaced each time a reject action starts; an earlier instance is not dismissed here.
     */
    private var rejectPopup: InputPopupWindow? = null

    /**
     * Menu entries for the current result. onPopItemClick indexes this list by the position the
     * popup reports, so it must hold the same entries the popup was built from.
     */
    private val popItems = mutableListOf<PopItemBean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        titleBar.visibility = View.VISIBLE
        titleBar.setLeftButton(
            0,
            com.dravator.rmcb.R.drawable.ic_back_black
        ) { onBackClick(it) }
        titleBar.setRightButton(
            com.dravator.rmcb.R.string.rmcb_more,
            com.dravator.rmcb.R.drawable.rmcb_ic_right_more_blue
        ) { onMoreClick(it) }

        // Registered once, so every ManuscriptRefreshEvent triggers a fresh load for as long as
        // the activity lives.
        registerRefresh()
        loadManuscriptDetail()
    }

    override fun getTitleText(): String {
        return resources.getString(com.dravator.rmcb.R.string.rmcb_manuscript_detail)
    }

    private fun readIntentId(): String {
        return intent?.getStringExtra("id").orEmpty()
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onMoreClick(view: View) {
        morePopup?.showPopupWindow(view)
    }

    /**
     * The collector runs in lifecycleScope, so it is cancelled when the activity is destroyed.
     * Events of any other type are ignored.
     */
    private fun registerRefresh() {
        lifecycleScope.launch {
            BroadcastEventBus.events.collect { event ->
                if (event is ManuscriptRefreshEvent) {
                    loadManuscriptDetail()
                }
            }
        }
    }

    /**
     * Each call observes a new LiveData. An error only shows a toast and leaves the previous
     * content on screen.
     */
    private fun loadManuscriptDetail() {
        centralViewModel.getManuscriptDetail(manuscriptIdLazy).observe(this, Observer { result ->
            when (result) {
                is Result.Success -> bindDetailResult(result.data)
                is Result.Error -> ToastHelper.show(result.msg)
            }
        })
    }

    /**
     * A null result returns before anything on screen changes. For example, type 3 loads
     * PicturesDetailFragment into frameLayout. A type other than 1, 3, 4 or 5 still updates the
     * header and menu but leaves the fragment container as it was.
     */
    fun bindDetailResult(result: ManuscriptDetailResult?) {
        if (result == null) return
        bindHeader(result)
        bindPopItems(result)

        when (result.manus.type) {
            1 -> {
                val fragment = TextDetailFragment.newInstance(result)
                loadFragment(R.id.frameLayout, fragment)
            }

            3 -> {
                val fragment = PicturesDetailFragment.newInstance(result)
                loadFragment(R.id.frameLayout, fragment)
            }

            4 -> {
                val fragment = VideoDetailFragment.newInstance(result)
                loadFragment(R.id.frameLayout, fragment)
            }

            5 -> {
                val fragment = AudioDetailFragment.newInstance(result)
                loadFragment(R.id.frameLayout, fragment)
            }
        }
    }

    /**
     * Each optional field is hidden when empty and shown otherwise. The views are reused across
     * reloads, so setting only one state would leave a value from the previous load visible.
     */
    fun bindHeader(result: ManuscriptDetailResult) {
        binding.titleTv.text = result.manus.title
        binding.timeTv.text = result.manus.createtime
        if (result.manus.deptName.isEmpty()) {
            binding.channelTv.visibility = View.GONE
        } else {
            binding.channelTv.visibility = View.VISIBLE
            binding.channelTv.text = result.manus.deptName
        }

        if (result.manus.creator.isEmpty()) {
            binding.authorTv.visibility = View.GONE
        } else {
            binding.authorTv.visibility = View.VISIBLE
            binding.authorTv.text = result.manus.creator
        }


        // An empty list hides the node line, so formatAuditflow is only called here with at least
        // one entry.
        val auditflowList = result.manus.auditflowList
        if (auditflowList.isEmpty()) {
            binding.nodeTv.visibility = View.GONE
        } else {
            binding.nodeTv.visibility = View.VISIBLE
            binding.nodeTv.text = formatAuditflow(auditflowList)
        }

        if (result.manus.channelName.isNotEmpty()) {
            binding.channelNameTv.visibility = View.VISIBLE
            binding.channelNameTv.text = result.manus.channelName
        } else {
            binding.channelNameTv.visibility = View.GONE
        }

    }

    /**
     * The old popup is dismissed before it is replaced, so a menu bound to the previous result
     * cannot stay open.
     */
    fun bindPopItems(result: ManuscriptDetailResult) {
        popItems.clear()
        popItems.addAll(OperationMenuHelper.getPopItems(result))
        morePopup?.let {
            it.dismiss()
            morePopup = null
        }
        // The click lambda captures this result, so every action uses the data from the load that
        // built this menu.
        morePopup = OperationPopupWindow(this, popItems) { position ->
            onPopItemClick(result, position)
        }
    }

    /**
     * Dispatch uses the item's type, not its position. Types not listed here do nothing, and the
     * popup is dismissed after every branch.
     */
    private fun onPopItemClick(data: ManuscriptDetailResult, position: Int) {
        when (popItems[position].type) {
            1 -> openEditor(data)
            // Asks for confirmation first. On confirm, submitNews finishes the activity if the
            // request succeeds.
            2 -> {
                val dialog = ConfirmDialog(context)
                dialog.getTitleView().setTextSize(18f)
                dialog.setData(
                    "",
                    "确认提交当前稿件至一审稿件库？",
                    "确定",
                    "取消"
                )
                dialog.setOnDialogClickListener(object : ConfirmDialog.OnDialogClickListener {
                    override fun onConfirm() {
                        submitNews()
                    }

                    override fun onCancel() {
                        dialog.dismiss()
                    }
                })
                dialog.show()
            }
                // Opens the final review screen with the channel list parsed by buildChannelList.
                3 -> {
                    val channelIds = buildChannelList(data)
                    startActivity(
                        AnkoInternals.createIntent(
                            this,
                            FinalReviewActivity::class.java,
                            arrayOf(
                                "manuscriptId" to manuscriptIdLazy,
                                "channelIds" to channelIds
                            )
                        )
                    )
                }

            // Same target as type 3, but also passes auditProcess so the review screen knows which
            // audit flow applies.
            4 -> startActivity(
                AnkoInternals.createIntent(
                    this,
                    FinalReviewActivity::class.java,
                    arrayOf(
                        "manuscriptId" to manuscriptIdLazy,
                        "channelIds" to buildChannelList(data),
                        "auditProcess" to data.manus.auditProcess
                    )
                )
            )

            5 -> showRejectDialog(data, false)
            // Types 6 and 17 both open PassOnActivity and differ only in the "type" extra, 1 here
            // and 2 there.
            6 -> startActivity(
                AnkoInternals.createIntent(
                    this,
                    PassOnActivity::class.java,
                    arrayOf(
                        "contentId" to manuscriptIdLazy,
                        "type" to 1
                    )
                )
            )

            9 -> cancelManuscriptCheck()

            // Branches on the number of signed channels. With none, it shows a toast. With one, it
            // asks for confirmation naming that channel and recalls it directly. With more than
            // one, it opens CancelDraftActivity to let the user choose.
            13 -> {
                if (data.disChannels.isEmpty()) {
                    ToastUtils.showShort(com.dravator.rmcb.R.string.rmcb_no_sign_channel_tips)
                } else if (data.disChannels.size == 1) {
                    //弹出确定弹窗
                    val dialog = ConfirmDialog(context)
                    dialog.setTextColors(
                        R.color.color_017DFD, R.color.color_017DFD, R.color.rmcb_black_222,
                        R.color.rmcb_black_222
                    )
                    dialog.getTitleView().setTextSize(18f)
                    dialog.getTitleView().setTypeface(Typeface.DEFAULT_BOLD)
                    dialog.setData(
                        "确认撤稿所选渠道？",
                        data.disChannels[0].cname,
                        "确定",
                        "取消"
                    )
                    dialog.setOnDialogClickListener(object : ConfirmDialog.OnDialogClickListener {
                        override fun onConfirm() {
                            //取消签发
                            cancelDraft(data.manus.id, data.disChannels[0].id)
                        }

                        override fun onCancel() {
                            dialog.dismiss()
                        }
                    })
                    dialog.show()
                } else {
                    startActivity(
                        AnkoInternals.createIntent(
                            this,
                            CancelDraftActivity::class.java,
                            arrayOf(
                                "disChannels" to data.disChannels,
                                "newsId" to data.manus.id
                            )
                        )
                    )
                }
            }

            // Opened by route path rather than by class, passing the content type and news id.
            16 -> {
                NewsJumpHelper.navigate(
                    "/work/activity/ChooseSignChannelActivity",
                    Bundle().apply {
                        putInt("contentType", data.manus.type)
                        putString("newsId", data.manus.id)
                    })
            }

            17 -> {
                startActivity(
                    AnkoInternals.createIntent(
                        this,
                        PassOnActivity::class.java,
                        arrayOf(
                            "contentId" to manuscriptIdLazy,
                            "type" to 2
                        )
                    )
                )
            }

            // On confirm, copyManuscript only shows a toast, so the activity stays open.
            18 -> {
                val dialog = ConfirmDialog(context)
                dialog.getTitleView().setTextSize(18f)
                dialog.getTitleView().setTypeface(Typeface.DEFAULT_BOLD)
                dialog.setData(
                    "确认复制？", "", "确定",
                    "取消"
                )
                dialog.setOnDialogClickListener(object : ConfirmDialog.OnDialogClickListener {
                    override fun onConfirm() {
                        copyManuscript()
                    }

                    override fun onCancel() {
                        dialog.dismiss()
                    }
                })
                dialog.show()
            }

            // The same reject flow as type 5, but with rollBackToOriginal set to true, which
            // forces status 4 in checkManuscript.
            19 -> showRejectDialog(data, true)
                // Passes isThreeTransfer as true together with the parsed channel list.
                20 -> {
                    val channelIds = buildChannelList(data)
                    startActivity(
                        AnkoInternals.createIntent(
                            this,
                            TransferReviewActivity::class.java,
                            arrayOf(
                                "manuscriptId" to manuscriptIdLazy,
                                "channelIds" to channelIds,
                                "isThreeTransfer" to true
                            )
                        )
                    )
                }
        }
        // Runs after every branch, including right after a dialog has been shown.
        morePopup?.dismiss()
    }

    /**
     * The title is also used as the text of the confirm button. The entered reason is sent only
     * after the popup is dismissed.
     */
    fun showRejectDialog(data: ManuscriptDetailResult, rollBackToOriginal: Boolean) {
        val title = if (rollBackToOriginal) "退回至初稿" else "退回"
        rejectPopup = InputPopupWindow(
            context, title, "退回意见 ", "取消", title, "请填写退回意见"
        ) { reason ->
            rejectPopup?.dismiss()
            checkManuscript(reason, data, rollBackToOriginal)
        }
        // The isShowing check stops an already visible popup from being shown a second time.
        rejectPopup?.apply { if (!isShowing) showPopupWindow() }
    }

    fun checkManuscript(reason: String, data: ManuscriptDetailResult, rollBack: Boolean) {
        // Status 4 when the audit process is single-step or rolling back to the first draft, otherwise 5
        val params =
            if (data.manus.auditProcess == 1 || rollBack) CheckParams(
                manuscriptIdLazy,
                channelId = data.manus.channelId,
                status = 4,
                opinion = reason
            ) else CheckParams(manuscriptIdLazy, channelId = data.manus.channelId, status = 5, opinion = reason)
        // On success the activity closes, because finishWithToast finishes it.
        centralViewModel.doManuscriptCheck(params).observe(this, Observer { result ->
            when (result) {
                is Result.Success -> finishWithToast("操作成功")
                is Result.Error -> ToastHelper.show(result.msg)
            }
        })
    }

    private fun submitNews() {
        centralViewModel.submitNewsCheck(SubNewsParams(manuscriptIdLazy, 1))
            .observe(this, Observer { result ->
                when (result) {
                    is Result.Success -> finishWithToast("操作成功")

                    is Result.Error -> ToastHelper.show(result.msg)
                }
            })
    }

    /**
     * The refresh event is launched before finish(), so the other screens that collect it are told
     * to reload.
     */
    fun finishWithToast(message: String) {
        lifecycleScope.launch {
            BroadcastEventBus.postEvent(ManuscriptRefreshEvent())
        }
        ToastHelper.show(message)
        finish()
    }

    /**
     * Unlike the other operations, success keeps the activity open. After 500 ms it posts the
     * refresh event, which this activity's collector turns into a reload, and then shows the
     * message from the server response.
     */
    fun cancelDraft(newsId: String, channelId: String) {
        centralViewModel.oneKeyRecall(newsId, channelId).observe(this, Observer { result ->
            when (result) {
                is Result.Success -> titleBar.postDelayed({
                    lifecycleScope.launch {
                        BroadcastEventBus.postEvent(ManuscriptRefreshEvent())
                    }
                    val response = result.data as BaseResponse?
                    ToastHelper.show(response?.msg)
                }, 500L)

                is Result.Error -> ToastHelper.show(result.msg)
            }
        })
    }

    /**
     * Example: channelId "a,b" with channelName "X,Y" gives two beans, (a, X) and (b, Y). Each
     * id's index is looked up in the names, so the names must have at least as many entries as the
     * ids. An empty channelName returns an empty list even when channelId is set.
     */
    fun buildChannelList(data: ManuscriptDetailResult): List<ChannelBean> {
        val channels = mutableListOf<ChannelBean>()
        if (data.manus.channelName.isNotEmpty()) {
            // channelId and channelName are comma-separated lists in the same order
            val names = data.manus.channelName.split(",")
            data.manus.channelId.split(",").forEachIndexed { index, id ->
                channels.add(ChannelBean("", id, 0, names[index], "", ArrayList()))
            }
        }
        return channels
    }

    /**
     * A null list gives an empty string with no prefix. For example, ["A","B","C"] gives the
     * prefix followed by "A > B > C", because the separator is added after every entry except the
     * last.
     */
    fun formatAuditflow(list: List<String>?): String {
        if(list == null){
            return ""
        } else {
            val stringBuilder = StringBuilder()
            stringBuilder.append("审核节点：")
            for (i in list.indices){
                if(i == list.size - 1){
                    stringBuilder.append(list[i])
                }else{
                    stringBuilder.append(list[i]).append(" > ")
                }
            }
            return stringBuilder.toString()
        }
    }

    /**
     * Builds a draft prefilled with id, title, description and content, then opens the editor that
     * matches the media type. Any other type opens nothing.
     */
    fun openEditor(data: ManuscriptDetailResult) {
        val draft = ManuscriptDraftEntity().apply {
            manuscriptId = data.manus.id
            title = data.manus.title
            describe = data.manus.description
            content = data.manus.content
        }
        when (data.manus.type) {
            MediaType.ARTICLE.type -> ARouter.getInstance()
                .build("/work/activity/CreateManuscriptActivity")
                .withInt("bizType", BizType.RMCB.type)
                .withParcelable("manuscriptInfo", draft)
                .withBoolean("fromEditor", true)
                .navigation()

            // Each attachment becomes a PhotoBean flagged as being edited, so the atlas editor
            // receives the existing images.
            MediaType.MULTIPLE_PICTURE.type -> {
                val photos = ArrayList<PhotoBean>()
                data.manus.manuscriptAttachesList.forEach { attach ->
                    photos.add(PhotoBean().apply {
                        id = attach.id
                        path = attach.path
                        title = attach.name
                        setContent(attach.description)
                        isEdit = true
                    })
                }
                draft.photoList = photos
                ARouter.getInstance()
                    .build("/work/activity/CreateAtlasActivity")
                    .withInt("bizType", BizType.RMCB.type)
                    .withParcelable("manuscriptInfo", draft)
                    .navigation()
            }

            // The explicit cover wins. Without one, the second attachment's path becomes the cover
            // if it exists, and the first attachment is always taken as the video.
            MediaType.VIDEO.type -> {
                if (data.manus.cover.isNotEmpty()) {
                    draft.coverPath = data.manus.cover
                } else if (data.manus.manuscriptAttachesList.size > 1) {
                    draft.coverPath = data.manus.manuscriptAttachesList[1].path
                }
                if (data.manus.manuscriptAttachesList.isNotEmpty()) {
                    draft.videoUrl = data.manus.manuscriptAttachesList[0].path
                }
                ARouter.getInstance()
                    .build("/work/activity/CreateVideoActivity")
                    .withInt("bizType", BizType.RMCB.type)
                    .withParcelable("manuscriptInfo", draft)
                    .navigation()
            }

            // Only the first attachment is used, as the audio file. With no attachments, the
            // editor opens without a file.
            MediaType.AUDIO.type -> {
                if (data.manus.manuscriptAttachesList.isNotEmpty()) {
                    val attach = data.manus.manuscriptAttachesList[0]
                    draft.fileUrl = attach.path
                    draft.fileName = attach.name
                }
                ARouter.getInstance()
                    .build("/work/activity/CreateAudioActivity")
                    .withInt("bizType", BizType.RMCB.type)
                    .withParcelable("manuscriptInfo", draft)
                    .navigation()
            }
        }

    }

    /**
     * On success it shows a toast, posts the refresh event and closes the activity.
     */
    fun cancelManuscriptCheck() {
        centralViewModel.cancelCheck(manuscriptIdLazy)
            .observe(this, Observer { result ->
                when (result) {
                    is Result.Success -> finishWithToast("撤回成功")
                    is Result.Error -> ToastHelper.show(result.msg)
                }
            })
    }

    /**
     * Success only shows a toast. It posts no refresh event and does not finish, so the detail
     * shown here stays unchanged.
     */
    fun copyManuscript() {
        centralViewModel.copyManuscript(CopyParams(manuscriptIdLazy)).observe(this, Observer { result ->
            when (result) {
                is Result.Success -> ToastHelper.show( "复制成功")
                is Result.Error -> ToastHelper.show(result.msg)
            }
        })
    }
}
