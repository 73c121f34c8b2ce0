package search;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.dravator.basic.dao.model.events.SearchEvent;

/** The search's programmes tab: a screen of the larger program that this source does not hold. */
public class SearchProgramFragment extends Fragment {
    public static SearchProgramFragment newInstance(String channelId, String searchKey, SearchEvent event) {
        SearchProgramFragment fragment = new SearchProgramFragment();
        Bundle args = new Bundle();
        args.putString("channelId", channelId);
        args.putString("search_key", searchKey);
        args.putSerializable("search_event", event);
        fragment.setArguments(args);
        return fragment;
    }
}
