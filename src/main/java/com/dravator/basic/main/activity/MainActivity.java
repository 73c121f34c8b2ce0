/*
 * Hosts the app's top-level pages as tabs. addTab makes a label for each page and stores both at
 * the same index in tabs and tabViews. selectTab hides the page being left and shows, or first
 * adds, the chosen page in R.id.main_container, tagged "tab" plus its index so a re-created
 * activity finds it again. The services page starts empty and is rebuilt from each service list
 * the presenter delivers, at start and on every ServiceRefreshEvent. A result that arrives after
 * state is saved waits in pendingServiceResult until onPostResume.
 */
package com.dravator.basic.main.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.dao.model.events.ServiceRefreshEvent;
import com.dravator.basic.dao.model.params.main.ServiceParams;
import com.dravator.basic.dao.model.response.user.AppServiceResult;
import com.dravator.basic.dao.model.response.user.ServiceGroupBean;
import com.dravator.basic.dao.model.response.user.ServiceNoChildResult;
import com.dravator.basic.dao.presenter.main.ServiceListPresenter;
import com.dravator.basic.dao.wrapper.main.ServiceListWrapper;
import com.dravator.basic.main.R;
import com.dravator.basic.main.fragment.MainSHSJFragment;
import com.dravator.basic.main.fragment.ServiceContentFragment;
import com.dravator.basic.main.shortvideo.ShortVideoListFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import event.EventBusHelper;
import util.ToastUtils2;

/**
 * The home screen: the app's top-level pages (home, short video, services, subscribe) as tabs above the main tab bar. The services tab shows the root
 * service groups, loaded here and again when the services page asks for a refresh.
 */
@Route(path = "/main/main")
public class MainActivity extends AppCompatActivity implements ServiceListWrapper.View {
    /**
     * Pages by tab index, parallel to tabViews; an entry can be replaced (the services page) but
     * indices never move, since tabs are only added or set.
     */
    public final List<Fragment> tabs = new ArrayList<>();
    private final List<TextView> tabViews = new ArrayList<>();
    private ServiceListWrapper.Presenter presenter;
    /**
     * Holds the newest service result that arrived while fragment state was saved; a later one
     * overwrites it, and onPostResume replays it.
     */
    private AppServiceResult pendingServiceResult;
    private int serviceTab;
    /**
     * Stays -1 until the first selectTab, and is set back to -1 to force selectTab to re-show the
     * services tab.
     */
    public int currentTab = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // the top-level pages: home, short video, services, subscribe
        addTab(R.string.main_tab_home, new MainSHSJFragment());
        Bundle shortVideo = new Bundle();
        shortVideo.putString("channelId", getString(R.string.main_short_video_channel));
        addTab(R.string.main_tab_short_video, ShortVideoListFragment.newInstance(shortVideo));
        serviceTab = addTab(R.string.main_tab_service, servicePage(new ArrayList<>()));
        addTab(R.string.main_tab_subscribe, (Fragment) ARouter.getInstance().build("/subscribe/subscribeFragment").navigation());
        // A re-created activity reopens the tab saved by onSaveInstanceState; currentTab is still
        // -1 here, so selectTab never returns early.
        selectTab(savedInstanceState == null ? 0 : savedInstanceState.getInt("tab"));
        EventBusHelper.getDefault().register(this);
        // presenter is assigned only in setPresenter, so the request on the next line relies on
        // this constructor handing itself to setPresenter.
        new ServiceListPresenter(this, this);
        presenter.requestServiceListResult(new ServiceParams());
    }

    private int addTab(int title, Fragment page) {
        // Captured before the add, so the third tab's listener always calls selectTab(2), however
        // many tabs follow.
        int index = tabs.size();
        TextView tab = new TextView(this);
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setOnClickListener(v -> selectTab(index));
        ((LinearLayout) findViewById(R.id.magic_indicator_main)).addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        // after a turn the fragment manager has brought back the tab's page as it was (shown or hidden): it stays the tab's
        Fragment kept = getSupportFragmentManager().findFragmentByTag("tab" + index);
        tabs.add(kept != null ? kept : page);
        tabViews.add(tab);
        return index;
    }

    /** The root services page with the given groups (ServiceContentFragment.newInstance's arguments). */
    private static Fragment servicePage(ArrayList<ServiceGroupBean> groups) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("serviceList", groups);
        args.putInt("rootLevel", 1);
        Fragment page = new ServiceContentFragment();
        page.setArguments(args);
        return page;
    }

    public void selectTab(int index) {
        if (index == currentTab) return;
        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // a tab left is paused (its video too) as a page left is, and resumed when it is shown again
        if (currentTab >= 0) {
            tabs.get(currentTab).setUserVisibleHint(false);
            transaction.hide(tabs.get(currentTab)).setMaxLifecycle(tabs.get(currentTab), Lifecycle.State.STARTED);
        }
        currentTab = index;
        Fragment page = tabs.get(index);
        page.setUserVisibleHint(true);
        (page.isAdded() ? transaction.show(page).setMaxLifecycle(page, Lifecycle.State.RESUMED) : transaction.add(R.id.main_container, page, "tab" + index)).commitNow();
        for (int i = 0; i < tabViews.size(); i++) {
            // The selected label gets the first colour and every other label the second.
            tabViews.get(i).setTextColor(i == index ? 0xFFD81E06 : 0xFF333333);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("tab", currentTab);
    }

    public void setMagicIndicatorMainVisibility(int visibility) {
        findViewById(R.id.magic_indicator_main).setVisibility(visibility);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onServiceRefresh(ServiceRefreshEvent event) {
        // Requests the whole list again; the reply rebuilds the services page through
        // handleServiceListResult.
        presenter.requestServiceListResult(new ServiceParams());
    }

    @Override
    public void setPresenter(ServiceListWrapper.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void handleServiceListResult(AppServiceResult result) {
        // A commitNow after onSaveInstanceState throws, so the result is held and handled from
        // onPostResume instead.
        if (getSupportFragmentManager().isStateSaved()) {
            pendingServiceResult = result;
            return;
        }
        // The new page takes the old one's index; it is only added to the container when its tab
        // is next selected.
        Fragment old = tabs.set(serviceTab, servicePage(new ArrayList<>(result.getList())));
        if (old.isAdded()) getSupportFragmentManager().beginTransaction().remove(old).commitNow();
        if (currentTab == serviceTab) {
            // Without this reset selectTab(serviceTab) would return at once and leave the
            // container empty, because the old page was just removed.
            currentTab = -1;
            selectTab(serviceTab);
        }
    }

    @Override
    public void handleServiceListResultJson(AppServiceResult result) {
    }

    @Override
    public void handleServiceNoChildResult(ServiceNoChildResult result) {
    }

    @Override
    public void handleError(boolean networkError, String errorType, int errorCode, String msg) {
        ToastUtils2.show(msg);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        if (pendingServiceResult != null) {
            AppServiceResult result = pendingServiceResult;
            // Cleared before the call, so a result handled here is not replayed on a later resume.
            pendingServiceResult = null;
            handleServiceListResult(result);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before presenter.destroy(), so no ServiceRefreshEvent can start a request
        // on a destroyed presenter.
        EventBusHelper.getDefault().unregister(this);
        presenter.destroy();
        super.onDestroy();
    }
}
