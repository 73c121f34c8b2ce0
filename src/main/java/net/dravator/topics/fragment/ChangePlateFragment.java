/*
 * Lets the user pick a forum plate from a list and keeps the picked plate's code, name and page
 * style for the host to read through the getters. initData reads the starting selection and an
 * optional plate list from the arguments. If that list has entries it is shown at once; otherwise
 * the presenter is asked for the root-level list and answers through setCommunityChannelList or
 * one of the error callbacks. A tap on a row overwrites the three selection fields and moves the
 * highlight to that row.
 */
package net.dravator.topics.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.basic.common.widget.EmptyLayout;
import com.dravator.basic.core.base.BasePresenterFragment;
import com.dravator.basic.dao.logic.community.RequestGroupStreetListLogic;
import com.dravator.basic.dao.model.params.community.CommunityChannelParams;
import com.dravator.basic.dao.model.response.community.CommunityChannelBean;
import com.dravator.basic.dao.presenter.community.CommunityPresenter;
import com.dravator.basic.dao.wrapper.community.CommunityWrapper;

import java.util.ArrayList;
import java.util.List;

import net.dravator.topics.R;

import vw.PlateAdapter;

/**
 * description : 切换版块
 */
@Route(path = "/topics/ChangePlateFragment")
public class ChangePlateFragment extends BasePresenterFragment<CommunityPresenter> implements CommunityWrapper.View {

    public RecyclerView recyclerView;
    public EmptyLayout emptyLayout;

    /**
     * pageStyle, bbsCode and bbsName hold the current selection: they come from the arguments in
     * initData and are replaced on each item click.
     */
    public int pageStyle;
    /**
     * Plates passed in by the caller; may be null or empty, in which case the list is requested
     * instead.
     */
    public ArrayList<CommunityChannelBean> plateList;
    public String bbsCode;
    public String bbsName;
    public PlateAdapter adapter;


    public String getBbsCode() {
        return bbsCode;
    }

    public String getBbsName() {
        return bbsName;
    }

    public int getPageStyle() {
        return pageStyle;
    }

    @Override
    public int getLayoutId() {
        return R.layout.sc_fragment_streets;
    }

    private void bindViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        emptyLayout = (EmptyLayout) view.findViewById(R.id.empty_view);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void initData() {
        // Must run before the adapter is attached, because it assigns recyclerView and emptyLayout
        // from the inflated root view.
        bindViews(mRootView);
        bbsCode = getArguments().getString("BBS_CODE");
        bbsName = getArguments().getString("BBS_NAME");
        pageStyle = getArguments().getInt("PAGE_STYLE");
        plateList = getArguments().getParcelableArrayList("BBS_PLATE_LIST");
        adapter = new PlateAdapter(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((position, item, view) -> onPlateItemClick(position, item, view));
        // A non-empty passed list skips the network request; a null or empty one asks the
        // presenter for the plates under "root".
        if (plateList != null && !plateList.isEmpty()) {
            setCommunityChannelList(plateList);
        } else {
            //请求版块数据
            CommunityChannelParams params = new CommunityChannelParams();
            params.setPlateId("root");
            mPresenter.requestCommunityListResult(params);
        }
    }

    private void onPlateItemClick(int position, Object item, View view) {
        // The row is read back from the adapter by position, so the item argument of the click is
        // not used.
        CommunityChannelBean channelBean = adapter.getItem(position);
        bbsCode = channelBean.getCode();
        bbsName = channelBean.getName();
        pageStyle = channelBean.getPageStyle();
        // Highlights the row whose code matches the new bbsCode.
        adapter.setSelected(bbsCode);
    }


    @Override
    public void handleError(boolean isCommunity, String tag, int code, String msg) {
        // handleError can be called for other requests too; it reacts only when the tag is this
        // logic class's name. It passes error type 1 only when the list is still empty, so rows
        // already shown stay visible.
        if (tag.equals(RequestGroupStreetListLogic.class.getName())) {
            if (adapter.getItemCount() == 0) {
                emptyLayout.setErrorType(1);
            }
        }
    }

    @Override
    public void setCommunityChannelList(List<CommunityChannelBean> list) {
        adapter.setData(true, list);
        // The selection is set again after the data is replaced, so the row matching bbsCode stays
        // highlighted.
        adapter.setSelected(bbsCode);
    }

    @Override
    public void setCommunityChannelErrpr() {
        emptyLayout.setErrorType(1);
    }

    @Override
    public void setPresenter(CommunityWrapper.Presenter presenter) {
        mPresenter = (CommunityPresenter) presenter;
    }
}
