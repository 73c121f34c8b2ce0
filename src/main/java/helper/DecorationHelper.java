/*
 * Builds the spacing decoration for grid lists, converting dp to pixels for the screen's density.
 */
package helper;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;

import decoration.SpaceItemDecoration;

/** The lists' item spacings. */
public final class DecorationHelper {
    private DecorationHelper() {
    }

    /** A grid's cells 8 dp apart. */
    public static RecyclerView.ItemDecoration createGridDecoration(Context context) {
        // Both arguments are 8 dp; on a screen of density 2 each becomes 16 px.
        return new SpaceItemDecoration(SizeUtils.dp2px(8), SizeUtils.dp2px(8));
    }
}
