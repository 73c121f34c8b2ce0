/*
 * Shows service groups as a refresh-only list fed from one of three sources. Given a group with no
 * children, it requests that group's flat service list and wraps it in one untitled group. Given a
 * group with children, it requests the child groups by parent id. Given no group, it shows the
 * group list passed in its arguments. Every path filters out O2O services when the theme asks for
 * it, then sets the empty view to type 4 after loading, or 9 when nothing is left. At rootLevel 1,
 * refresh and retry post ServiceRefreshEvent instead of reloading here.
 */
package com.dravator.basic.main.fragment;

import android.view.View;

import util.ToastUtils2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.core.base.BaseLRecyclerViewFragment;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.events.ServiceRefreshEvent;
import com.dravator.basic.dao.model.params.main.ServiceNoChildParams;
import com.dravator.basic.dao.model.params.main.ServiceParams;
import com.dravator.basic.dao.model.response.user.AppServiceResult;
import com.dravator.basic.dao.model.response.user.ServiceBean;
import com.dravator.basic.dao.model.response.user.ServiceGroupBean;
import com.dravator.basic.dao.model.response.user.ServiceNoChildResult;
import com.dravator.basic.dao.presenter.main.ServiceListPresenter;
import com.dravator.basic.dao.wrapper.main.ServiceListWrapper;
import com.dravator.basic.main.R;
import com.dravator.client.ClientUtils;

import androidx.fragment.app.Fragment;

import recycler.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDivider;

import qk.ServiceGroupAdapter;

@Route(path = "/main/ServiceContentFragment")
public class ServiceContentFragment extends BaseLRecyclerViewFragment implements ServiceListWrapper.View {

    public List<ServiceGroupBean> serviceGroups = new ArrayList<>();
    public List<ServiceGroupBean> noChildGroups = new ArrayList<>();
    public ServiceNoChildParams noChildParams;
    public ServiceParams serviceParams;
    public ServiceListWrapper.Presenter presenter;

    public ServiceGroupBean groupBean;

    public int rootLevel;

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public BaseRecyclerAdapter createAdapter() {
        // Created once and reused, because getData casts it to ServiceGroupAdapter to toggle group
        // titles.
        if (adapter == null) {
            adapter = new ServiceGroupAdapter(activity);
        }
        return adapter;
    }

    @Override
    public boolean isRefreshOnly() {
        return true;
    }

    @Override
    public void onLoadMore() {
        // nothing to do
    }

    @Override
    public void itemClick(int position, Object item, View view) {
        // nothing to do
    }

    @Override
    public void setPresenter(ServiceListWrapper.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadData() {
        // A presenter injected through setPresenter is kept; otherwise one is built here.
        if(presenter==null) {
            this.presenter = new ServiceListPresenter(getContext(), this);
        }

        // The keys match those set by newInstance. rootLevel defaults to 1, which sends refreshes
        // to the event bus.
        if (getArguments() != null) {
            groupBean = getArguments().getParcelable("serviceGroupBean");
            serviceGroups = getArguments().getParcelableArrayList("serviceList");
            rootLevel = getArguments().getInt("rootLevel", 1);
        }
        emptyLayout.setOnClickListener(this::onRetryClick);
        setupItemDecoration();
        getData();
    }

    public final void setupItemDecoration() {
        // Replaces the first existing decoration with a 4dp divider, so at least one decoration
        // must already be present.
        recyclerView.removeItemDecorationAt(0);
        recyclerView.addItemDecoration(new ItemDivider.Builder(mContext)
                .sizeResId(R.dimen.dp_4)
                .colorResId(R.color.color_bg_f2_141415)
                .build());
    }

    private void onRetryClick(View view){
        // Retry follows the same rule as onRefresh: post the event at the root level, otherwise
        // reload here.
        if(1==rootLevel){
            EventBus.getDefault().post(new ServiceRefreshEvent());
        }else{
            getData();
        }
    }

    private void getData() {
        if(groupBean!=null) {
            // A getIsHaveChild value of 0 means a flat list: it is fetched by group id with titles
            // hidden, because it will be shown as one synthetic group.
            if (groupBean.getIsHaveChild()==0) {
                if (noChildParams == null) {
                    noChildParams = new ServiceNoChildParams();
                }
                noChildParams.setGroupId(groupBean.getId());
                presenter.requestServiceNoChildResult(noChildParams);
                ((ServiceGroupAdapter) adapter).setShowGroupTitle(false);
            } else {
                if (serviceParams == null) {
                    serviceParams = new ServiceParams();
                }
                serviceParams.setPid(groupBean.getId());
                presenter.requestServiceListResult(serviceParams);
                ((ServiceGroupAdapter) adapter).setShowGroupTitle(true);
            }
        }else{
            ((ServiceGroupAdapter) adapter).setShowGroupTitle(true);
            showServiceGroups(serviceGroups);
        }
    }

    public final void showServiceGroups(List<ServiceGroupBean> list) {
        emptyLayout.setErrorType(4);
        recyclerView.refreshComplete(pageSize);
        // Filtering changes each group's service list in place. Groups left empty still show here,
        // unlike in handleServiceListResult.
        for(ServiceGroupBean serviceGroupBean: list){
            removeO2OServices(serviceGroupBean.getServiceList());
        }
        adapter.setData(true, list);
        recyclerView.setNoMore(true);
        // The empty view is chosen from the adapter's count, not from the list passed in.
        if (adapter.getItemCount() == 0) {
            emptyLayout.setErrorType(9);
        }
    }

    @Override
    public void handleError(boolean isLoadMore, String apiCode, int errorCode, String msg) {
        // Ends the refresh spinner and shows the server message; the current list stays on screen.
        emptyLayout.setErrorType(4);
        recyclerView.refreshComplete(pageSize);
        ToastUtils2.show(msg);
    }

    @Override
    public void handleServiceListResultJson(AppServiceResult result) {
    }

    @Override
    public void handleServiceListResult(AppServiceResult result) {
        emptyLayout.setErrorType(4);
        recyclerView.refreshComplete(pageSize);
        // A null result leaves this empty list, which ends up showing empty view 9.
        List<ServiceGroupBean> list = new ArrayList<>();
        if (result != null) {
            list = result.getList();
            if (list != null && list.size() > 0) {
                Iterator<ServiceGroupBean> iterator = list.iterator();
                while(iterator.hasNext()){
                    ServiceGroupBean serviceGroupBean  = iterator.next();
                    removeO2OServices(serviceGroupBean.getServiceList());
                    List<ServiceBean> serviceList = serviceGroupBean.getServiceList();
                    // Groups whose list is empty after O2O removal are dropped; for example, a
                    // group holding only one O2O service disappears entirely.
                    if(serviceList == null || serviceList.size() == 0 ){
                        iterator.remove();
                    }
                }
            }
        }
        adapter.setData(true, list);
        recyclerView.setNoMore(true);
        if (adapter.getItemCount() == 0) {
            emptyLayout.setErrorType(9);
        }
    }

    public final void removeO2OServices(List<ServiceBean> serviceList){
        if(serviceList == null || serviceList.isEmpty()){
            return;
        }
        // Nothing is removed unless the theme asks to hide O2O services.
        if(!AppThemeInstance.getInstance().shouldHideO2OService(activity)){
            return;
        }
        Iterator<ServiceBean> serviceIterator = serviceList.iterator();
        while(serviceIterator.hasNext()){
            ServiceBean serviceBean = serviceIterator.next();
            // Only type 1 entries whose url the client treats as O2O are removed; entries of other
            // types pass through.
            if(serviceBean.getType()==1){
                if(ClientUtils.isClientO2OUrl(serviceBean.getUrl())){
                    serviceIterator.remove();
                }
            }
        }
    }

    @Override
    public void handleServiceNoChildResult(ServiceNoChildResult result) {
        emptyLayout.setErrorType(4);
        recyclerView.refreshComplete(pageSize);
        // Requires a non-null result and a non-null list.
        if (result.getList().size() > 0) {
            // Cleared first so a refresh replaces the single wrapped group instead of adding
            // another one.
            noChildGroups.clear();
            removeO2OServices(result.getList());
            ServiceGroupBean groupBean = new ServiceGroupBean();
            groupBean.setServiceList(result.getList());
            noChildGroups.add(groupBean);
            adapter.setData(true, noChildGroups);
            recyclerView.setNoMore(true);
        } else {
            // An empty reply keeps any items already shown; only an empty adapter gets empty view
            // 9.
            if (adapter.getItemCount() == 0) {
                emptyLayout.setErrorType(9);
            } else {
                if (page == 1) {
                    recyclerView.setNoMore(true);
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        if(1==rootLevel){
            EventBus.getDefault().post(new ServiceRefreshEvent());
        }else {
            // Resets paging and the no-more flag before reloading from the same source.
            page = 1;
            recyclerView.setNoMore(false);
            getData();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling the presenter lets a later loadData build a new one.
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
    }

    public static Fragment newInstance(ServiceGroupBean serviceGroupBean, ArrayList<ServiceGroupBean> serviceGroupBeanList, int rootLevel) {
        // ARouter builds the route's fragment with these three arguments, which loadData reads
        // back.
        return (Fragment) ARouter.getInstance().build("/main/ServiceContentFragment")
                .withParcelable("serviceGroupBean", serviceGroupBean)
                .withParcelableArrayList("serviceList", serviceGroupBeanList)
                .withInt("rootLevel", rootLevel)
                .navigation();
    }

}
