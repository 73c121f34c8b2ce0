package support;

import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/** Shows a picture that the app ships in its assets; a missing one leaves the view as it is. */
public final class LocalImageLoader {
    private LocalImageLoader() {
    }

    public static void load(ImageView view, String name) {
        try (InputStream in = view.getContext().getAssets().open(name)) {
            view.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            // not shipped
        }
    }
}
