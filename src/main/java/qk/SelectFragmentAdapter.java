/*
 * Lists the given beans and tracks the single selected one by index. Each row is built in code as
 * an icon, a name and a description. A tap moves the selected flag from the old bean to the tapped
 * one and redraws the list, and getSelectedPosition reports the choice to the caller.
 */
package qk;

import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.dao.model.others.SelectFragmentBean;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/** The default-home-page choices, one of them selected: its icon (from assets), name and description. */
public class SelectFragmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<SelectFragmentBean> beans;
    private int selectedPosition;

    public SelectFragmentAdapter(List<SelectFragmentBean> beans) {
        this.beans = beans;
        // If several beans come in selected, the last one wins; if none does, the index stays 0.
        for (int i = 0; i < beans.size(); i++) {
            if (beans.get(i).isSelected()) selectedPosition = i;
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout item = new LinearLayout(parent.getContext());
        item.setOrientation(LinearLayout.VERTICAL);
        item.setPadding(16, 16, 16, 16);
        // Child order matters: binding reads the icon at 0, the name at 1 and the description at
        // 2.
        item.addView(new ImageView(parent.getContext()), new LinearLayout.LayoutParams(120, 120));
        item.addView(new TextView(parent.getContext()));
        item.addView(new TextView(parent.getContext()));
        return new RecyclerView.ViewHolder(item) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SelectFragmentBean bean = beans.get(position);
        LinearLayout item = (LinearLayout) holder.itemView;
        // The icon name is a path inside the app's assets; try-with-resources closes the stream.
        try (InputStream in = item.getContext().getAssets().open(bean.getIcon())) {
            ((ImageView) item.getChildAt(0)).setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException ignored) {
            // no icon shipped under that name
        }
        ((TextView) item.getChildAt(1)).setText(bean.getName());
        ((TextView) item.getChildAt(2)).setText(bean.getDesc());
        item.setSelected(bean.isSelected());
        item.setBackgroundColor(bean.isSelected() ? 0xFFFFE4E0 : 0xFFFFFFFF);
        item.setOnClickListener(v -> {
            beans.get(selectedPosition).setSelected(false);
            // Uses the holder's current adapter position rather than the bound position, which can
            // be stale after other changes.
            selectedPosition = holder.getAdapterPosition();
            bean.setSelected(true);
            // Redraws every row, since both the old and the new row change background.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }
}
