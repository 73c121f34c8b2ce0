/*
 * Shows a chat file attachment from the intent, downloading it into the app's external "yunxin"
 * directory when no saved copy exists. downloadAndShow either reuses the saved file or runs an
 * RxDownload task whose progress, error and completion drive the state view, ending in showFile.
 * showFile records the local path, renders PDFs page by page into a vertical ViewPager2, sends
 * other files up to the size limit to a routed web fragment, and shows an error otherwise. The
 * download subscription, PDF renderer and file descriptor live in fields so onDestroy can release
 * them.
 */
package com.dravator.collaborative.ui.activity

import android.graphics.pdf.PdfRenderer
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.text.TextUtils
import android.view.View

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.netease.nimlib.sdk.msg.attachment.FileAttachment
import com.tencent.smtt.utils.Md5Utils
import com.dravator.basic.core.base.BaseTitleActivity
import com.dravator.basic.dao.model.others.WebBean
import com.dravator.collaborative.R
import com.dravator.collaborative.databinding.CollaborativeActivityFileReaderBinding

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import org.reactivestreams.Subscription
import zlc.season.rxdownload4.Progress
import zlc.season.rxdownload4.download
import zlc.season.rxdownload4.file
import zlc.season.rxdownload4.task.Task

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

import adapter.PdfRenderPagerAdapter
import util.FileShareUtils

@Route(path = "/collaborative/FileReaderActivity")
class FileReaderActivity : BaseTitleActivity<CollaborativeActivityFileReaderBinding>() {

    /**
     * Reads the serialized FileAttachment from the "KEY_DATA" extra on first use only; every later
     * getAttachment call returns the same object, or null when the extra is absent.
     */
    private val attachmentLazy = lazy { readAttachmentExtra() }

    /**
     * Active download subscription, disposed in onDestroy so a running download stops delivering
     * callbacks to a destroyed activity.
     */
    private var disposable: Disposable? = null

    /**
     * Shared with the page adapter and kept open while pages are shown; onDestroy closes it before
     * the descriptor it reads from.
     */
    private var pdfRenderer: PdfRenderer? = null

    private var fileDescriptor: ParcelFileDescriptor? = null

    /**
     * Local path of the file last accepted by showFile, empty until a file exists on disk;
     * onStatusViewClick uses it to choose between retrying the download and sharing.
     */
    private var path: String = ""


    override fun initWidget(bundle: Bundle?) {
        super.initWidget(bundle)
        titleBar.setLeftButton(0, R.drawable.ic_back_black) { onBackClick(it) }
        titleBar.setRightButton(R.string.collaborative_share, R.drawable.ic_share_black) {
            onShareClick(it)
        }
    }


    override fun getTitleText(): String = getAttachment()?.displayName ?: "查看文件"


    /***
     * 如果文件大于文件大小限制则去选用三方应用预览
     **/
    private fun isSmallFile(file: File): Boolean {
        // 10485760 bytes is 10 × 1024 × 1024, so a file of exactly 10 MiB still counts as small,
        // while a 12 MiB file returns false and showFile shows an error instead of the web
        // preview.
        return file.length() <= 10485760L
    }

    override fun initData() {
        super.initData()
        getAttachment()?.let { attachment ->
            downloadAndShow(attachment.url)
        }
    }

    private fun downloadAndShow(url: String?) {
        val fileInfo = createFileInfo(url, getAttachment()?.extension)
        val file = fileInfo.file()
        // The save name comes from the attachment md5, so a file downloaded earlier is found here
        // and shown without a network request.
        if (file.exists()) {
            showFile(file.path)
            return
        }
        // subscribeOn moves the download to the io scheduler, and doOnSubscribe sits below it, so
        // the loading state is set on the subscribing thread; observeOn delivers progress, error
        // and completion on the main thread, where the state view may be touched.
        disposable = fileInfo.download().subscribeOn(Schedulers.io())
            .doOnSubscribe(::showDownloadStart)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = ::showDownloadError, onComplete = {
                onDownloadComplete(fileInfo)
            }, onNext = ::showDownloadProgress)
    }

    private fun showDownloadStart(subscription: Subscription) {
        stateView().showLoading("下载中0%")
    }

    private fun showDownloadError(t: Throwable) {
        stateView().showError("下载失败，点击重试")
    }

    private fun onDownloadComplete(fileInfo: Task) {
        stateView().showContent()
        showFile(fileInfo.file().path)
    }

    private fun showDownloadProgress(progress: Progress) {
        stateView().showLoading("下载中${progress.percent()}%")
    }


    private fun readAttachmentExtra(): FileAttachment? {
        return intent.getSerializableExtra("KEY_DATA") as FileAttachment?
    }

    /**
     * With an attachment the file is saved under its md5 and labelled with its display name;
     * otherwise the name is the url's MD5 plus the extension. An unavailable external files
     * directory gives an empty save path.
     */
    private fun createFileInfo(url: String?, extension: String?): Task = Task(url!!).apply {
        if (getAttachment() != null) {
            saveName = getAttachment()!!.md5
            taskName = getAttachment()!!.displayName
            savePath = getExternalFilesDir("yunxin")?.path ?: ""
        } else {
            saveName = Md5Utils.getMD5(url) + "." + extension
            taskName = saveName
            savePath = getExternalFilesDir("yunxin")?.path ?: ""
        }
    }

    private fun getAttachment(): FileAttachment? = attachmentLazy.value

    /**
     * Only the exact strings "pdf" and "PDF" match, so an extension such as "Pdf" returns false
     * and the file takes the size-limited web preview path.
     */
    private fun isPdf(): Boolean {
        if (getAttachment() == null) {
            return false
        }
        val extension = getAttachment()!!.extension
        if (TextUtils.isEmpty(extension)) {
            return false
        }
        if (TextUtils.equals(extension, "pdf")) {
            return true
        }
        if (TextUtils.equals(extension, "PDF")) {
            return true
        }
        return false
    }

    /**
     * Tapping the status view retries the download when no local file has been shown yet, and
     * otherwise shares the file.
     */
    override fun onStatusViewClick() {
        super.onStatusViewClick()
        if (TextUtils.isEmpty(path)) {
            getAttachment()?.let { attachment ->
                downloadAndShow(attachment.url)
            }
        } else {
            shareFile()
        }
    }


    private fun showFile(path: String?) {
        if (path.isNullOrEmpty()) {
            stateView().showError("文件不存在")
            return
        }
        val file = File(path)
        // A path missing on disk returns without touching the state view, so whatever state was
        // showing stays.
        if (!file.exists()) {
            return
        }
        // Stored before rendering, so even when PDF rendering or the size check fails, a later tap
        // on the error view shares the file rather than downloading again.
        this.path = path
        if (isPdf()) {
            renderPdf(file)
        } else if (isSmallFile(file)) {
            // The preview fragment receives a viewer URL built from the attachment's remote url,
            // not the local file; the local copy here only feeds the size check.
            loadFragment(
                R.id.fl_container, ARouter.getInstance().build("/main/UrlFragment")
                    .withParcelable(
                        "web_bean",
                        WebBean(
                            3,
                            "",
                            "https://view.officeapps.live.com/op/view.aspx?src=${getAttachment()?.url ?: ""}"
                        )
                    )
                    .navigation() as Fragment
            )
        } else {
            stateView().showError("请使用三方应用预览")
        }
    }


    private fun shareFile() {
        if (getAttachment() == null) {
            return
        }
        val uri = FileShareUtils.getShareIntent(
            this,
            if (TextUtils.isEmpty(path)) getAttachment()!!.getPath() else path
        )
        startActivity(uri)
    }

    private fun renderPdf(file: File) {
        try {
            // A failed open is only logged; the null check below then shows the third-party
            // preview message.
            fileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
        if (fileDescriptor == null) {
            stateView().showError("请使用三方应用预览")
            return
        }
        try {
            pdfRenderer = PdfRenderer(fileDescriptor!!)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        if (pdfRenderer == null) {
            stateView().showError("请使用三方应用预览")
            return
        }
        binding.viewPager.apply {
            isVisible = true
            offscreenPageLimit = 5
            orientation = ViewPager2.ORIENTATION_VERTICAL
            // Builds the page indices for the adapter, e.g. a 3-page PDF yields [0, 1, 2].
            val pageCount = pdfRenderer!!.pageCount
            val list = ArrayList<Int>()
            for (i in 0 until pageCount) {
                list.add(i)
            }
            adapter = PdfRenderPagerAdapter(pdfRenderer!!, list)
        }
    }

    fun onBackClick(view: View) {
        finish()
    }

    fun onShareClick(view: View) {
        shareFile()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
        pdfRenderer?.close()
        fileDescriptor?.close()
    }
}
