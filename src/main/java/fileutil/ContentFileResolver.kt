package fileutil

import android.content.Context
import android.net.Uri
import file.FileCopyHelper
import java.io.File

/** A picked content address as a file: a copy in the app's cache under the file's own name, or null. */
object ContentFileResolver {
    fun uriToFile(uri: Uri, context: Context?): File? {
        var file: File? = null
        FileCopyHelper.copy(context ?: return null, listOf(uri)) { copied -> file = copied.firstOrNull()?.let { File(it.path) } }
        return file
    }
}
