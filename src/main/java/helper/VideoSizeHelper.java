package helper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** Sizes a player to the screen's width less a margin (dp) on each side: 16:9 for a horizontal video, 9:16 capped at the width for a vertical one. */
public final class VideoSizeHelper {
    private static final VideoSizeHelper INSTANCE = new VideoSizeHelper();

    public static VideoSizeHelper getInstance() {
        return INSTANCE;
    }

    public void setHorizontalSize(Context context, View player, int marginDp) {
        int width = width(context, marginDp);
        size(player, width, width * 9 / 16);
    }

    public void setVerticalSize(Context context, View player, int marginDp) {
        int width = width(context, marginDp);
        size(player, width, width * 16 / 9);
    }

    private static int width(Context context, int marginDp) {
        float density = context.getResources().getDisplayMetrics().density;
        return context.getResources().getDisplayMetrics().widthPixels - (int) (2 * marginDp * density);
    }

    private static void size(View player, int width, int height) {
        ViewGroup.LayoutParams params = player.getLayoutParams();
        params.width = width;
        params.height = height;
        player.setLayoutParams(params);
    }
}
