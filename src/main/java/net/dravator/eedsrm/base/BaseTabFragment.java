package net.dravator.eedsrm.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import net.dravator.eedsrm.R;

/** A home tab: the list of the module's screens that it opens, some of them loaded from the backend. */
public abstract class BaseTabFragment extends Fragment {
    public LinearLayout entryList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mk_fragment_tab, container, false);
        entryList = view.findViewById(R.id.mk_tab_list);
        loadEntries();
        return view;
    }

    /** Adds this tab's entries with addEntry. */
    public abstract void loadEntries();

    /** A row that opens the module's screen (simple class name) with the given extras (name, value pairs). */
    public final void addEntry(String title, String screen, Object... extras) {
        if (!isAdded()) return;
        TextView row = (TextView) getLayoutInflater().inflate(R.layout.mk_item_tab_entry, entryList, false);
        row.setText(title);
        row.setOnClickListener(v -> {
            Intent intent = new Intent().setClassName(requireContext(), "net.dravator.eedsrm.activity." + screen);
            for (int i = 0; i < extras.length; i += 2) {
                if (extras[i + 1] instanceof Integer) intent.putExtra((String) extras[i], (int) (Integer) extras[i + 1]);
                else if (extras[i + 1] instanceof java.util.ArrayList) intent.putExtra((String) extras[i], (java.util.ArrayList<?>) extras[i + 1]);
                else intent.putExtra((String) extras[i], String.valueOf(extras[i + 1]));
            }
            startActivity(intent);
        });
        entryList.addView(row);
    }

    public final void addEntry(int title, String screen, Object... extras) {
        addEntry(getString(title), screen, extras);
    }
}
