/*
 * Builds its layout in code: a key field and a search button above a container that holds one
 * SearchMainFragment at a time. Each search replaces that fragment with a new one built from the
 * current trimmed key. A "search_key" extra runs a search at once, unless a re-created fragment is
 * already in the container.
 */
package com.dravator.basic.main.activity;

import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.dravator.basic.main.R;
import com.dravator.basic.main.search.fragment.SearchMainFragment;

/**
 * The search page ("/main/searchActivity"): the key typed (or the "search_key" extra) is searched in the channels
 * under "channelId", one results tab per channel (SearchMainFragment). The "toolType" extra tells which tool opened it.
 */
public class SearchActivity extends AppCompatActivity {
    public EditText keyInput;
    public SearchMainFragment results;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        keyInput = new EditText(this);
        keyInput.setId(android.R.id.edit); // its key stays over a re-creation
        keyInput.setSingleLine();
        keyInput.setHint(R.string.input_key_search);
        keyInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // The keyboard's search action, or any other editor action, runs search; returning true
        // consumes it.
        keyInput.setOnEditorActionListener((v, actionId, event) -> {
            search();
            return true;
        });
        Button go = new Button(this);
        go.setText(R.string.main_search);
        go.setOnClickListener(v -> search());
        bar.addView(keyInput, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(go);
        page.addView(bar);
        FrameLayout container = new FrameLayout(this);
        // The fixed id lets findFragmentById get back the restored results after a re-creation.
        container.setId(android.R.id.custom);
        page.addView(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(page);
        results = (SearchMainFragment) getSupportFragmentManager().findFragmentById(android.R.id.custom); // a re-creation's, with its key and dates
        String key = getIntent().getStringExtra("search_key");
        // A non-null results means a re-creation already restored the last search, so the extra is
        // not searched again.
        if (key != null && results == null) {
            keyInput.setText(key);
            search();
        }
    }

    public void search() {
        // The key is trimmed, so "  news " searches "news"; an empty key is still passed on.
        results = SearchMainFragment.newInstance(getIntent().getStringExtra("channelId"), keyInput.getText().toString().trim(),
                getIntent().getBooleanExtra("is_home_news", false), true);
        // replace drops any earlier results, and commitNow makes results the fragment that is now
        // in the container.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.custom, results).commitNow();
    }
}
