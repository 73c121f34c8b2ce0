/*
 * Copies each content Uri into cacheDir/js_files under a nanoTime-prefixed display name. All of
 * this runs synchronously on the calling thread. The files that copied go to the callback in input
 * order, and the callback runs once even when none did. nameOf asks the content resolver for the
 * display name and falls back to the last path segment, or to "file".
 */
package file;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.dravator.basic.common.http.bean.JsMediaFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/** Copies chosen files into the app's cache so a page can upload them; a file that can't be read is left out. */
public final class FileCopyHelper {
    public interface CopyCallback {
        void onFilesCopied(List<JsMediaFile> copiedFiles);
    }

    private FileCopyHelper() {
    }

    public static void copy(Context context, List<Uri> uris, CopyCallback callback) {
        List<JsMediaFile> files = new ArrayList<>();
        File dir = new File(context.getCacheDir(), "js_files");
        dir.mkdirs();
        for (Uri uri : uris) {
            String name = nameOf(context, uri);
            // The nanoTime prefix keeps two picks with the same name, such as two "photo.jpg",
            // from overwriting each other.
            File target = new File(dir, System.nanoTime() + "_" + name);
            try (InputStream in = context.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException | NullPointerException e) {
                continue;
            }
            // The size is measured from the copy on disk.
            files.add(new JsMediaFile(target.getAbsolutePath(), name, context.getContentResolver().getType(uri), target.length()));
        }
        callback.onFilesCopied(files);
    }

    private static String nameOf(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                return cursor.getString(0);
            }
        } catch (RuntimeException ignored) {
        }
        // new File(...).getName() keeps only the part after the last slash.
        return uri.getLastPathSegment() == null ? "file" : new File(uri.getLastPathSegment()).getName();
    }
}
