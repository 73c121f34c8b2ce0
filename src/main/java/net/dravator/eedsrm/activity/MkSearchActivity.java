/*
 * Runs a keyword search screen. A vertical list of four labels picks the type code sent with the
 * query, a custom keyboard container types into the edit field, and results fill a horizontal
 * list. Tapping the search layout resets paging and calls doSearch for page 1, and scrolling to
 * the end of the results increments page and calls doSearch again for the same label. doSearch
 * marks loading and tags the request with a sequence number. On success it replaces or appends
 * songs, creates or refreshes the adapter and may set the no-more flag. The click handler, the
 * scroll listener and the callback share the fields page, isLoading, isNoMore and searchSeq.
 */
package net.dravator.eedsrm.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import adapter.SearchAdapter;
import adapter.SortAdapter;

import net.studymongolian.mongollibrary.ImeContainer;
import net.studymongolian.mongollibrary.MongolCode;
import net.studymongolian.mongollibrary.MongolEditText;
import net.studymongolian.mongollibrary.MongolInputMethodManager;
import net.dravator.eedsrm.R;
import net.dravator.eedsrm.base.MkBaseActivity;
import net.dravator.eedsrm.bean.MkMusicSongBean;
import network.ApiCallback;
import network.ApiClient;

public class MkSearchActivity extends MkBaseActivity implements ImeContainer.OnNonSystemImeListener {

    public SortAdapter sortAdapter;
    /**
     * Holds the four labels added in initData; a label's index is the selected position that picks
     * the type code in the search handlers.
     */
    public List<String> list = new ArrayList<>();
    /**
     * Accumulated results: page 1 replaces this with the response list, and later pages are
     * appended to it.
     */
    public List<MkMusicSongBean.DataBean.ListBean> songs = new ArrayList<>();
    public SearchAdapter musicAdapter;

    public RecyclerView typeRecycler;
    public MongolEditText searchEditText;
    public RecyclerView searchRecycler;
    public ImeContainer imeContainer;
    public MongolCode inputCode;

    /**
     * 1-based page sent with each request; the search click resets it to 1 and the scroll listener
     * increments it before each further request.
     */
    public int page = 1;
    /**
     * Set true when a request is sent and false once a successful response is applied; while true
     * the scroll listener sends nothing.
     */
    public boolean isLoading = false;
    /**
     * Once true, doSearch returns at once; only the search click clears it.
     */
    public boolean isNoMore = false;
    /**
     * Counts sent requests so that only the response to the latest one is applied.
     */
    private int searchSeq = 0;

    /**
     * Clearing the translucent flag and adding the system-bar-backgrounds flag lets
     * setStatusBarColor take effect; the light-status-bar flag gives dark icons on the light
     * colour.
     */
    @Override
    public int getLayoutId() {
        //设置状态栏颜色，浅色状态栏图标
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(getColor(R.color.mk_title_color));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return R.layout.mk_activity_search;
    }

    @Override
    public void initView() {

        inputCode = MongolCode.INSTANCE;
        searchEditText = findViewById(R.id.mk_et);
        typeRecycler = findViewById(R.id.mk_type_recycler);
        searchRecycler = findViewById(R.id.mk_search_recycler);
        imeContainer = findViewById(R.id.ime_container);

        findViewById(R.id.mkLeftBack).setOnClickListener(v -> MkSearchActivity.this.finish());

        // The helper ties the edit field to the custom keyboard container, and the listener routes
        // hide and system-keyboard requests to the two callbacks below.
        MongolInputMethodManager helper = new MongolInputMethodManager();
        helper.addEditor(searchEditText);
        helper.setIme(imeContainer);
        imeContainer.setOnNonSystemImeListener(this);

    }

    @Override
    public void onHideKeyboardRequest() {
        // Also called after a search is submitted, so results are not covered by the keyboard.
        imeContainer.setVisibility(View.GONE);
    }

    @Override
    public void onSystemKeyboardRequest() {
        // The custom keyboard is hidden first so both keyboards never show together; if the input
        // method service is unavailable, no keyboard stays visible.
        imeContainer.setVisibility(View.GONE);
        InputMethodManager imm =
                (InputMethodManager) activitySelf.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        imm.showSoftInput(searchEditText, 0);
    }

    @Override
    public void initData() {
        list.add("\u1832\u1820\u182d\u1824\u1828\u202f\u1824 \u182d\u1820\u1837\u1834\u1820\u182d");
        list.add("\u1833\u1820\u182d\u1824\u1834\u1822\u1828");
        list.add("\u1832\u1820\u182d\u1824\u1828\u202f\u1824 \u1826\u182d\u1821");
        list.add("\u1834\u1823\u182e\u1823\u182d");

        sortAdapter = new SortAdapter(this, R.layout.mk_item_sort, list);
        typeRecycler.setLayoutManager(new LinearLayoutManager(activitySelf));
        typeRecycler.setAdapter(sortAdapter);

        // A label click only moves the selection; results already shown are not refetched until
        // the next search tap.
        sortAdapter.setOnItemClickListener((adapter, view, position) -> {
            sortAdapter.setSelectedPosition(position);
            sortAdapter.notifyDataSetChanged();
        });

        // Returning false lets the field still handle the touch for focus and cursor placement.
        searchEditText.setOnTouchListener((view, motionEvent) -> {
            imeContainer.setVisibility(View.VISIBLE);
            return false;
        });

        findViewById(R.id.mk_search_layout).setOnClickListener(view -> {
            // Blank or whitespace-only input sends nothing; otherwise the untrimmed text is sent.
            if (!TextUtils.isEmpty(searchEditText.getText().toString().trim())) {
                // Resetting these lets a new query start at page 1 even after an earlier query had
                // loaded every result.
                isLoading = false;
                isNoMore = false;
                page = 1;
                // Selected positions 0, 1, 2 and 3 send type codes 4, 3, 5 and 2; any other
                // position sends no request.
                if (sortAdapter.getSelectedPosition() == 0) {
                    doSearch(searchEditText.getText().toString(), 4);
                } else if (sortAdapter.getSelectedPosition() == 1) {
                    doSearch(searchEditText.getText().toString(), 3);
                } else if (sortAdapter.getSelectedPosition() == 2) {
                    doSearch(searchEditText.getText().toString(), 5);
                } else if (sortAdapter.getSelectedPosition() == 3) {
                    doSearch(searchEditText.getText().toString(), 2);
                }
                onHideKeyboardRequest();
            }

        });

        searchRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int childCounts = mLayoutManager.getChildCount();
                int itemCount = mLayoutManager.getItemCount();
                int firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();
                if (!isLoading() && !isNoMore()) {
                    // The end is reached when first visible position plus visible child count
                    // reaches the item count, e.g. first 25 + 5 children >= 30 items asks for page
                    // 2; a first position of -1 means nothing is visible and is skipped.
                    if ((childCounts + firstVisibleItemPosition) >= itemCount && firstVisibleItemPosition >= 0) {
                        if (!TextUtils.isEmpty(searchEditText.getText().toString().trim())) {
                            page++;
                            if (sortAdapter.getSelectedPosition() == 0) {
                                doSearch(searchEditText.getText().toString(), 4);
                            } else if (sortAdapter.getSelectedPosition() == 1) {
                                doSearch(searchEditText.getText().toString(), 3);
                            } else if (sortAdapter.getSelectedPosition() == 2) {
                                doSearch(searchEditText.getText().toString(), 5);
                            } else if (sortAdapter.getSelectedPosition() == 3) {
                                doSearch(searchEditText.getText().toString(), 2);
                            }
                        }
                    }
                }
            }
        });

    }

    /**
     * Requests page `page` with 30 results for the keywords and type, applying the response only
     * if no newer request has been sent since.
     */
    private void doSearch(String keywords, int type) {

        if (isNoMore()) {
            return;
        }
        setLoading(true);
        // Each call gets the next number; the callback compares this captured value with the
        // field.
        final int requestSeq = ++searchSeq;
        ApiClient.search(keywords, type, page, 30, new ApiCallback(this) {
            @Override
            public void onSuccess(Object response) {
                // A response to an earlier request is dropped once a newer one has been sent.
                if (requestSeq != searchSeq) {
                    return;
                }
                MkMusicSongBean songBean = (MkMusicSongBean) response;
                // Page 1 stores the response list object itself, and later pages are appended to
                // that same list.
                if (page == 1) {
                    songs = songBean.getData().getList();
                } else {
                    songs.addAll(songBean.getData().getList());
                }
                // The adapter and its horizontal layout manager are created on the first applied
                // response; afterwards the adapter only gets the list and a refresh.
                if (musicAdapter == null) {
                    musicAdapter = new SearchAdapter(activitySelf, R.layout.mk_item_music_search, songs);
                    searchRecycler.setLayoutManager(new LinearLayoutManager(activitySelf, LinearLayoutManager.HORIZONTAL, false));
                    searchRecycler.setAdapter(musicAdapter);
                } else {
                    musicAdapter.setList(songs);
                    musicAdapter.notifyDataSetChanged();
                }
                // Loading clears only after the results are in the adapter, so scrolling cannot
                // request the next page while this one is pending.
                setLoading(false);
                // Paging ends once totalCount is reached or a page comes back empty, e.g. a total
                // of 45 ends after page 2 (30 + 15).
                if (songs.size() >= songBean.getData().getTotalCount()
                    || songBean.getData().getList().isEmpty()) {
                    setNoMore(true);
                }
            }
        });
    }

    private boolean isNoMore() {
        return isNoMore;
    }

    private boolean isLoading() {
        return isLoading;
    }

    private void setNoMore(boolean isNoMore) {
        this.isNoMore = isNoMore;
    }

    private void setLoading(boolean isLoading) {
        this.isLoading = isLoading;
    }
}
