/*
 * Each row is a vertical group built in code: an optional title line followed by one line per
 * service. Service taps go to open(), which opens type 1 services as links and routes the rest
 * through ARouter, calling open on the result when it is an MkService. Taps elsewhere in the group
 * go to the base adapter's item listener.
 */
package qk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.common.service.MkService;
import com.dravator.basic.dao.model.response.user.ServiceBean;
import com.dravator.basic.dao.model.response.user.ServiceGroupBean;

import helper.NewsJumpHelper;
import recycler.BaseRecyclerAdapter;

/**
 * The service groups, each with its title (when shown) and its services; a tapped service opens its link (type 1)
 * or its app route, where a module's provider (MkService) opens the module.
 */
public class ServiceGroupAdapter extends BaseRecyclerAdapter<ServiceGroupBean> {
    private boolean showGroupTitle = true;

    public ServiceGroupAdapter(Context context) {
        super(context);
    }

    public void setShowGroupTitle(boolean showGroupTitle) {
        this.showGroupTitle = showGroupTitle;
        // Redraws all groups because the title is added or left out at bind time.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout group = new LinearLayout(mContext);
        group.setOrientation(LinearLayout.VERTICAL);
        group.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(group) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LinearLayout group = (LinearLayout) holder.itemView;
        // Recycled holders still carry the previous group's rows, so the group is emptied before
        // it is rebuilt.
        group.removeAllViews();
        ServiceGroupBean bean = mItems.get(position);
        if (showGroupTitle && bean.getName() != null) {
            group.addView(row(bean.getName(), 18));
        }
        for (ServiceBean service : bean.getServiceList()) {
            TextView row = row(service.getName(), 15);
            row.setOnClickListener(v -> open(service));
            group.addView(row);
        }
        // Service rows take their own taps. The title row has no listener, so taps on it reach
        // this group listener.
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) itemClickListener.itemClick(position, bean, v);
        });
    }

    private TextView row(String text, int size) {
        TextView view = new TextView(mContext);
        view.setText(text);
        // Sizes are in sp: 18 for group titles and 15 for services.
        view.setTextSize(size);
        view.setPadding(32, 16, 32, 16);
        return view;
    }

    private void open(ServiceBean service) {
        if (service.getType() == 1) {
            NewsJumpHelper.openLink(mContext, service.getUrl(), service.getName(), null);
            return;
        }
        // For a provider route, navigation returns the provider instance. For a page route it
        // opens the page, and the result is not an MkService.
        Object target = ARouter.getInstance().build(service.getUrl()).navigation(mContext);
        if (target instanceof MkService) {
            ((MkService) target).open(mContext);
        }
    }
}
