/*
 * Stand-in for RxDownload4 (zlc.season:rxdownload4, not served): downloads a task's address into its file, telling
 * the progress as it goes (an address as OkHttp, the library's client, takes it: a space or another script in it
 * percent-encoded); the file is written under a temporary name and renamed when complete.
 */
package zlc.season.rxdownload4

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import java.io.File
import java.net.HttpURLConnection
import okhttp3.HttpUrl.Companion.toHttpUrl
import zlc.season.rxdownload4.task.Task

/** How much of a download has arrived. */
class Progress(val downloadSize: Long, val totalSize: Long) {
    fun percent(): Int = if (totalSize <= 0) 0 else (downloadSize * 100 / totalSize).toInt()
}

fun Task.file(): File = File(savePath, saveName)

fun Task.download(): Flowable<Progress> = Flowable.create({ emitter ->
    val target = file()
    val part = File(target.path + ".download")
    // a name with a space (Q3 plan.pdf) or in another script (会议纪要.docx) travels percent-encoded as UTF-8
    val connection = url.toHttpUrl().toUrl().openConnection() as HttpURLConnection
    try {
        if (connection.responseCode / 100 != 2) throw java.io.IOException("HTTP " + connection.responseCode)
        val total = connection.contentLengthLong
        target.parentFile?.mkdirs()
        var done = 0L
        connection.inputStream.use { input ->
            part.outputStream().use { output ->
                val buffer = ByteArray(8192)
                while (!emitter.isCancelled) {
                    val read = input.read(buffer)
                    if (read < 0) break
                    output.write(buffer, 0, read)
                    done += read
                    emitter.onNext(Progress(done, total))
                }
            }
        }
        if (!emitter.isCancelled) {
            part.renameTo(target)
            emitter.onComplete()
        }
    } finally {
        connection.disconnect()
    }
}, BackpressureStrategy.LATEST)
