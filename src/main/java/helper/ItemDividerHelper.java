/*
 * Builds the divider drawn between news cards in a light grey, with the same size of 1 for every
 * position and parent.
 */
package helper;

import android.content.Context;
import android.graphics.Color;

import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDivider;

/** The line between a news list's cards. */
public final class ItemDividerHelper {
    private ItemDividerHelper() {
    }

    public static ItemDivider createDivider(Context context) {
        return new ItemDivider.Builder(context).color(Color.parseColor("#EEEEEE")).size((position, parent) -> 1).build();
    }
}
