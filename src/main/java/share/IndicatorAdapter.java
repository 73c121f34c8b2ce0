/*
 * Backs a list of indicator dots whose count follows the int array, while the values in it are
 * never read for drawing. Each setter swaps state and calls notifyDataSetChanged so every dot is
 * rebuilt; getView gives each position the same drawable, and only the alpha marks the chosen one.
 */
package share;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import net.dravator.xiaoyu.R;

/** The dots under shared images: one per image, the shown one fully opaque (item layout list_indicate_item). */
public class IndicatorAdapter extends BaseAdapter {
    private final Context context;
    private int[] items;
    /**
     * Starts at 0, so the first dot is highlighted until setSelectedIndex is called; an index
     * outside the array leaves every dot dimmed.
     */
    private int selectedIndex;

    public IndicatorAdapter(Context context, int[] items) {
        this.context = context;
        this.items = items;
    }

    public void setItems(int[] items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.list_indicate_item, parent, false);
        ImageView dot = view.findViewById(R.id.imageview);
        dot.setImageResource(R.drawable.cell_bg_default);
        // Alpha is set on every bind, not only on the selected dot, so a recycled view never keeps
        // an old highlight; with 3 items and index 1 the alphas are 0.4, 1, 0.4.
        dot.setAlpha(position == selectedIndex ? 1f : 0.4f);
        return view;
    }
}
