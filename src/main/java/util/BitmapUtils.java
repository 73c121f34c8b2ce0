package util;

import android.graphics.Bitmap;

import com.dravator.basic.common.base.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Bitmaps kept as files. */
public final class BitmapUtils {
    private BitmapUtils() {
    }

    /** Writes the bitmap as a JPEG into the app's cache; null when it can't be written. */
    public static File saveBitmapToFile(Bitmap bitmap) {
        File file = new File(BaseApplication.instance().getCacheDir(), "cover_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file;
        } catch (IOException e) {
            return null;
        }
    }
}
