package util

import android.content.Context
import android.content.Intent
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import java.io.File

/** The system share sheet for a local file, handed out through the app's file provider. */
object FileShareUtils {
    @JvmStatic
    fun getShareIntent(context: Context, path: String?): Intent {
        // no local file (a received file not downloaded: the IM SDK's getPath() is null then): a sheet with nothing to send
        val file = path?.let(::File)?.takeIf { it.isFile } ?: return Intent.createChooser(Intent(Intent.ACTION_SEND), null)
        val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase()) ?: "*/*"
        val send = Intent(Intent.ACTION_SEND).setType(type).putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        return Intent.createChooser(send, null)
    }
}
