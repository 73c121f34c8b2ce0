/*
 * Shows a screen of singers fetched through ApiClient, chosen either from a vertical list of six
 * sort rows or from a grid of letter labels. initView binds the views and the back and close
 * buttons. initData fills both label lists, wires their adapters and issues a first keyword
 * request with a single space. Both loaders refill the shared singers list, attach a fresh
 * SingerAdapter on success and switch between singerRecycler and emptyLayout. Tapping a singer
 * opens MkAlbumActivity with that singer's fields, and getLayoutId styles the status bar before
 * returning the layout.
 */
package net.dravator.eedsrm.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import network.ApiCallback;
import network.ApiClient;

import adapter.SortAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import net.dravator.eedsrm.R;
import net.dravator.eedsrm.R.id;
import net.dravator.eedsrm.base.MkBaseActivity;
import net.dravator.eedsrm.bean.MkSingerBean;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import singer.LetterAdapter;
import singer.SingerAdapter;

public class MkSingerActivity extends MkBaseActivity {

    /**
     * Assigned in initView; initData dereferences sortRecycler and letterRecycler, and the load
     * callbacks dereference singerRecycler, so initView must have run before them or these calls
     * throw NullPointerException.
     */
    public RecyclerView sortRecycler, letterRecycler, singerRecycler;

    /**
     * Made visible only by sort row 5, and hidden by every other sort row and by the rl_close
     * button.
     */
    public CardView singerCard;

    /**
     * Shown in place of singerRecycler when a load reports a total count of zero or fails; every
     * visibility change in this class sets both views as a pair.
     */
    public RelativeLayout emptyLayout;

    /**
     * Six labels, one per sort row; the click handler dispatches on row position 0 to 5, so adding
     * or reordering labels changes which request a row makes.
     */
    public List<String> sortNames = new ArrayList<>();

    /**
     * Twenty-six labels for the letter grid; the click handler matches them by string content
     * rather than position, so order only affects layout, but a label with no matching branch
     * sends no request.
     */
    public List<String> letterNames = new ArrayList<>();

    public SortAdapter sortAdapter;

    public LetterAdapter letterAdapter;

    /**
     * Null until the first successful load, then replaced by a new instance on every success; the
     * sort row 5 branch checks for null for that reason.
     */
    public SingerAdapter singerAdapter;

    /**
     * Single backing list handed to every SingerAdapter; loaders clear and refill it in place, and
     * the singer click handler indexes into it, so adapter positions and list indices stay
     * aligned.
     */
    public List<MkSingerBean.DataBean.ListBean> singers
            = new ArrayList<MkSingerBean.DataBean.ListBean>();

    /**
     * Builds both selectors and starts the initial load; relies on the views assigned in initView.
     */
    @Override
    public void initData() {
        sortNames.add("\u182a\u1825\u182c\u1825\u1833\u1821");
        sortNames.add("\u1821\u1837\u1821\u182d\u1832\u1821\u1836");
        sortNames.add("\u1821\u182e\u1821\u182d\u1832\u1821\u1836");
        sortNames.add("\u182c\u1820\u182e\u1832\u1824\u182f\u1822\u182d");
        sortNames.add("\u182c\u1823\u1823\u1830\u182f\u1820\u182f");
        sortNames.add("\u1834\u1820\u182d\u1820\u1828 \u1832\u1823\u182f\u1823\u182d\u1820\u1836");

        letterNames.add("\u1820");
        letterNames.add("\u1821");
        letterNames.add("\u1822");
        letterNames.add("\u1823");
        letterNames.add("\u1824");
        letterNames.add("\u1825");
        letterNames.add("\u1826");
        letterNames.add("\u1828\u1820");
        letterNames.add("\u182a\u1820");
        letterNames.add("\u182b\u1820");
        letterNames.add("\u182c\u1820");
        letterNames.add("\u182d\u1820");
        letterNames.add("\u182e\u1820");
        letterNames.add("\u182f\u1820");
        letterNames.add("\u1830\u1820");
        letterNames.add("\u1831\u1820");
        letterNames.add("\u1832\u1820");
        letterNames.add("\u1833\u180b\u1820");
        letterNames.add("\u1834\u1820");
        letterNames.add("\u1835\u1820");
        letterNames.add("\u1836\u1820");
        letterNames.add("\u1837\u1821");
        letterNames.add("\u1838\u1820");
        letterNames.add("\u1839\u1821");
        letterNames.add("\u183a\u1821");
        letterNames.add("\u183d\u1821");


        // Sort rows use a vertical LinearLayoutManager, the default orientation.
        sortAdapter = new SortAdapter(this, R.layout.mk_item_sort, sortNames);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activitySelf);
        sortRecycler.setLayoutManager(linearLayoutManager);
        sortRecycler.setAdapter(sortAdapter);
        sortAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Stores the tapped row and redraws every row so the previous highlight is cleared
                // as well.
                sortAdapter.setSelectedPosition(position);
                sortAdapter.notifyDataSetChanged();

                // Row 0 repeats the single-space keyword of the initial load; rows 1 to 4 pass the
                // position just stored as the category, so tapping row 3 requests category 3; row
                // 5 sends no request at all.
                if (position == 0) {
                    singerCard.setVisibility(View.GONE);
                    loadSingersByKeyword(" ");
                } else if (position == 1) {
                    singerCard.setVisibility(View.GONE);
                    loadSingersByCategory(sortAdapter.getSelectedPosition());
                } else if (position == 2) {
                    singerCard.setVisibility(View.GONE);
                    loadSingersByCategory(sortAdapter.getSelectedPosition());
                } else if (position == 3) {
                    singerCard.setVisibility(View.GONE);
                    loadSingersByCategory(sortAdapter.getSelectedPosition());
                } else if (position == 4) {
                    singerCard.setVisibility(View.GONE);
                    loadSingersByCategory(sortAdapter.getSelectedPosition());
                } else if (position == 5) {
                    // Emptying the shared list and notifying the current adapter blanks the strip
                    // at once; emptyLayout is left in whatever state the last load set.
                    singers.clear();
                    if (singerAdapter != null) {
                        singerAdapter.notifyDataSetChanged();
                    }
                    singerCard.setVisibility(View.VISIBLE);
                }
            }
        });

        // Same request as sort row 0; it is sent before the letter grid is built, and its result
        // arrives later through the callback.
        loadSingersByKeyword(" ");

        letterAdapter = new LetterAdapter(this, R.layout.mk_item_letter, letterNames);
        // With HORIZONTAL orientation the span count 7 is the number of rows, so the 26 labels
        // fill 4 columns: three full columns hold 21, and the last holds the remaining 5.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activitySelf, 7, GridLayoutManager.HORIZONTAL, false);
        letterRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every side of every cell gets 20 px, so neighbouring cells end up 40 px apart
                // while the outer cells keep 20 px to the edge.
                outRect.top = 20;
                outRect.bottom = 20;
                outRect.left = 20;
                outRect.right = 20;
            }
        });
        letterRecycler.setLayoutManager(gridLayoutManager);
        letterRecycler.setAdapter(letterAdapter);
        letterAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                letterAdapter.setSelectedPosition(position);
                letterAdapter.notifyDataSetChanged();

                // Letters shown with a trailing vowel are searched by the leading letter alone
                if (letterNames.get(position).equals("\u1820")) {
                    loadSingersByKeyword("\u1820");
                } else if (letterNames.get(position).equals("\u1821")) {
                    loadSingersByKeyword("\u1821");
                } else if (letterNames.get(position).equals("\u1822")) {
                    loadSingersByKeyword("\u1822");
                } else if (letterNames.get(position).equals("\u1823")) {
                    loadSingersByKeyword("\u1823");
                } else if (letterNames.get(position).equals("\u1824")) {
                    loadSingersByKeyword("\u1824");
                } else if (letterNames.get(position).equals("\u1825")) {
                    loadSingersByKeyword("\u1825");
                } else if (letterNames.get(position).equals("\u1826")) {
                    loadSingersByKeyword("\u1826");
                } else if (letterNames.get(position).equals("\u1828\u1820")) {
                    loadSingersByKeyword("\u1828");
                } else if (letterNames.get(position).equals("\u182a\u1820")) {
                    loadSingersByKeyword("\u182a");
                } else if (letterNames.get(position).equals("\u182b\u1820")) {
                    loadSingersByKeyword("\u182b");
                } else if (letterNames.get(position).equals("\u182c\u1820")) {
                    loadSingersByKeyword("\u182c");
                } else if (letterNames.get(position).equals("\u182d\u1820")) {
                    loadSingersByKeyword("\u182d");
                } else if (letterNames.get(position).equals("\u182e\u1820")) {
                    loadSingersByKeyword("\u182e");
                } else if (letterNames.get(position).equals("\u182f\u1820")) {
                    loadSingersByKeyword("\u182f");
                } else if (letterNames.get(position).equals("\u1830\u1820")) {
                    loadSingersByKeyword("\u1830");
                } else if (letterNames.get(position).equals("\u1831\u1820")) {
                    loadSingersByKeyword("\u1831");
                } else if (letterNames.get(position).equals("\u1832\u1820")) {
                    loadSingersByKeyword("\u1832");
                } else if (letterNames.get(position).equals("\u1833\u180b\u1820")) {
                    loadSingersByKeyword("\u1833\u180b");
                } else if (letterNames.get(position).equals("\u1834\u1820")) {
                    loadSingersByKeyword("\u1834");
                } else if (letterNames.get(position).equals("\u1835\u1820")) {
                    loadSingersByKeyword("\u1835");
                } else if (letterNames.get(position).equals("\u1836\u1820")) {
                    loadSingersByKeyword("\u1836");
                } else if (letterNames.get(position).equals("\u1837\u1821")) {
                    loadSingersByKeyword("\u1837");
                } else if (letterNames.get(position).equals("\u1838\u1820")) {
                    loadSingersByKeyword("\u1838");
                } else if (letterNames.get(position).equals("\u1839\u1821")) {
                    loadSingersByKeyword("\u1839");
                } else if (letterNames.get(position).equals("\u183a\u1821")) {
                    loadSingersByKeyword("\u183a");
                } else if (letterNames.get(position).equals("\u183d\u1821")) {
                    loadSingersByKeyword("\u183d");
                }
            }
        });

    }

    /**
     * Requests singers for keyword with the fixed arguments 1 and 10000; on success the response
     * replaces the list, on error the previous entries stay in singers but are hidden behind
     * emptyLayout.
     */
    public final void loadSingersByKeyword(String keyword) {
        ApiClient.requestSingers(keyword, 1, 10000, new ApiCallback(MkSingerActivity.this) {
            @Override
            public void onSuccess(Object t) {
                MkSingerBean mkSingerBean = (MkSingerBean) t;

                // The empty state is chosen from the reported total count, not from the size of
                // the returned list, and the list is replaced either way.
                if (mkSingerBean.getData().getTotalCount() == 0) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    singerRecycler.setVisibility(View.GONE);
                } else {
                    singerRecycler.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                }

                singers.clear();
                singers.addAll(mkSingerBean.getData().getList());
                // A new adapter and layout manager replace the previous ones on every success, so
                // the click listener has to be attached again to each new adapter.
                singerAdapter = new SingerAdapter(MkSingerActivity.this, R.layout.mk_item_singer, singers);
                LinearLayoutManager manager = new LinearLayoutManager(activitySelf);
                manager.setOrientation(RecyclerView.HORIZONTAL);
                singerRecycler.setLayoutManager(manager);
                singerRecycler.setAdapter(singerAdapter);
                singerAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        Intent intent = new Intent(MkSingerActivity.this, MkAlbumActivity.class);
                        // Reads the shared list when the tap happens, so the extras describe
                        // whatever singers holds at that index at that moment.
                        intent.putExtra("id", singers.get(position).getId());
                        intent.putExtra("logo", singers.get(position).getLogo());
                        intent.putExtra("name", singers.get(position).getName());
                        intent.putExtra("des", singers.get(position).getDes());
                        // Two fixed string extras go along with the four fields taken from the
                        // tapped singer.
                        intent.putExtra("page", "singer");
                        intent.putExtra("activity", "MkAlbumActivity");
                        startActivity(intent);
                    }
                });
            }

            @Override
            public void onError(String msg) {
                // After the base callback handles msg, the empty state is shown; singers and
                // singerAdapter are left as the last success set them.
                super.onError(msg);
                emptyLayout.setVisibility(View.VISIBLE);
                singerRecycler.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Same flow as loadSingersByKeyword, but the request is made by integer category; the sort
     * handler passes only 1 to 4.
     */
    public final void loadSingersByCategory(int cat) {
        ApiClient.requestSingersByCategory(cat, 1, 10000, new ApiCallback(MkSingerActivity.this) {
            @Override
            public void onSuccess(Object t) {
                MkSingerBean mkSingerBean = (MkSingerBean) t;

                // Same total-count check as the keyword loader, so both paths leave the two views
                // in matching states.
                if (mkSingerBean.getData().getTotalCount() == 0) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    singerRecycler.setVisibility(View.GONE);
                } else {
                    singerRecycler.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                }

                singers.clear();
                singers.addAll(mkSingerBean.getData().getList());
                // Rebuilt on every success over the same shared list, exactly as in the keyword
                // loader.
                singerAdapter = new SingerAdapter(MkSingerActivity.this, R.layout.mk_item_singer, singers);
                LinearLayoutManager manager = new LinearLayoutManager(activitySelf);
                manager.setOrientation(RecyclerView.HORIZONTAL);
                singerRecycler.setLayoutManager(manager);
                singerRecycler.setAdapter(singerAdapter);
                singerAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        Intent intent = new Intent(MkSingerActivity.this, MkAlbumActivity.class);
                        intent.putExtra("id", singers.get(position).getId());
                        intent.putExtra("logo", singers.get(position).getLogo());
                        intent.putExtra("name", singers.get(position).getName());
                        intent.putExtra("des", singers.get(position).getDes());
                        intent.putExtra("page", "singer");
                        intent.putExtra("activity", "MkAlbumActivity");
                        startActivity(intent);
                    }
                });
            }

            @Override
            public void onError(String msg) {
                // Failure shows the empty state without clearing singers.
                super.onError(msg);
                emptyLayout.setVisibility(View.VISIBLE);
                singerRecycler.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Looks up the five views the other methods use, wires the back button to finish the activity,
     * and wires rl_close to hide singerCard without touching the loaded list.
     */
    @Override
    public void initView() {
        sortRecycler = findViewById(id.mk_sort_recycler);
        letterRecycler = findViewById(id.letter_recycler);
        singerRecycler = findViewById(id.mk_singer_recycler);
        singerCard = findViewById(id.card_singer);
        emptyLayout = findViewById(id.mRlContentNull);

        findViewById(id.mkLeftBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        findViewById(id.rl_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                singerCard.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Styles the window as a side effect before returning the layout resource.
     */
    @Override
    public int getLayoutId() {
        // Translucency is cleared and system bar backgrounds enabled because setStatusBarColor
        // only takes effect with both in place.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(getColor(R.color.mk_title_color));
        View decor = this.getWindow().getDecorView();
        // Lets content lay out behind the status bar and asks for dark status bar icons to suit
        // the colour set above.
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return R.layout.mk_activity_singer;
    }
}
