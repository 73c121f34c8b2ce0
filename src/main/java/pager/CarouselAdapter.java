/*
 * Subclasses supply the page layout and the bind step, and the adapter inflates pages, maps
 * adapter positions to data indexes and forwards clicks. Looping depends on both the infinite flag
 * and the data size. So getItemCount, getStartPosition and getRealPosition shift together whenever
 * setData or setInfinite runs, and both of these refresh the whole pager.
 */
package pager;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.carousel.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of a carousel. Infinite, with more than one item, it repeats the data LOOPS times and starts in the middle,
 * so the pager can turn on either way; getRealPosition maps a page back to its data index.
 */
public abstract class CarouselAdapter<T> extends RecyclerView.Adapter<CarouselAdapter.PageHolder> {
    /**
     * Worked example: with 3 items, a looping pager has 600 pages and starts at 3 × 100 = 300,
     * which maps back to index 0.
     */
    private static final int LOOPS = 200;
    protected List<T> data;
    private boolean infinite;
    private OnItemClickListener<T> listener;

    protected CarouselAdapter(List<T> data) {
        // A null list becomes an empty one, so the size checks below always have a list. A list
        // that is passed in is held as given.
        this.data = data == null ? new ArrayList<>() : data;
    }

    public abstract int getLayoutId();

    public abstract void bind(View page, T item, int position);

    public void setData(List<T> data) {
        this.data = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return data;
    }

    public void setInfinite(boolean infinite) {
        this.infinite = infinite;
        notifyDataSetChanged();
    }

    public boolean isLooping() {
        // A single item never loops, so one page cannot be swiped into copies of itself.
        return infinite && data.size() > 1;
    }

    public int getStartPosition() {
        // The start is a multiple of data.size(), so it always maps to the first item. Without
        // looping the pager starts at 0.
        return isLooping() ? data.size() * (LOOPS / 2) : 0;
    }

    public int getRealPosition(int position) {
        // The empty check avoids a modulo by zero. Positions that do not loop are already below
        // the size and pass through unchanged.
        return data.isEmpty() ? 0 : position % data.size();
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return isLooping() ? data.size() * LOOPS : data.size();
    }

    @NonNull
    @Override
    public PageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PageHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PageHolder holder, int position) {
        int real = getRealPosition(position);
        T item = data.get(real);
        bind(holder.itemView, item, real);
        // The click handler keeps the item and data index from this bind. It reads listener only
        // at click time, so a listener set later still receives clicks.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(item, real);
        });
    }

    public static class PageHolder extends RecyclerView.ViewHolder {
        public PageHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
