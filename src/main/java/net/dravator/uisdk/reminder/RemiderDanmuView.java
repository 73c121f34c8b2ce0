/*
 * Shows danmu messages in a collapsible vertical list under a switch text that toggles it open and
 * closed. updateDanmus replaces the data and scrolls to the newest entry. layoutByOrientation
 * sizes the view to a fixed 215 by 108 dp box aligned to the parent's left edge and computes its
 * top margin from the parent's size. It runs when setVisible changes the state to visible. The
 * view's own layout params are cast to RelativeLayout.LayoutParams, so it must sit in a
 * RelativeLayout.
 */
package net.dravator.uisdk.reminder;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.log.L;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.dravator.xiaoyu.R;

import danmu.DanmuItem;

import density.DensityUtils;
import util.DensityUtil;

public class RemiderDanmuView extends LinearLayout {

    public RecyclerView danmuList;
    public TextView switchView;
    public DanmuAdapter danmuAdapter;
    public boolean expanded;

    public boolean visible;

    public boolean hasShowed;


    public RemiderDanmuView(Context context) {
        this(context, null);
    }

    public RemiderDanmuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RemiderDanmuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        // Attaches the layout's children directly to this LinearLayout. The switch's params are
        // later cast to LinearLayout.LayoutParams, so the switch must be a direct child.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_danmu_view, this);
        switchView = findViewById(R.id.danmuSwitch);
        danmuList = findViewById(R.id.danmuList);
        danmuAdapter = new DanmuAdapter(getContext());

        danmuList.setAdapter(danmuAdapter);

        final DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        // Items fade in and out over 500 ms as they are added or removed.
        itemAnimator.setAddDuration(500L);
        itemAnimator.setRemoveDuration(500L);

        danmuList.setItemAnimator(itemAnimator);
        danmuList.setLayoutManager(new LinearLayoutManager(getContext()));
        final DividerItemDecoration divider = new DividerItemDecoration(getContext(), LinearLayout.VERTICAL);
        Drawable dividerDrawable;
        dividerDrawable = ContextCompat.getDrawable(getContext(), R.drawable.popup_item_divider);
        divider.setDrawable(dividerDrawable);
        danmuList.addItemDecoration(divider);

        switchView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                expandDanmu(!expanded);
            }
        });
    }

    public void expandDanmu(boolean expand) {
        L.i("DanmuView","expandDanmu : "+ expand);
        if (expanded != expand) {
            expanded = expand;
        }
        // The list shows only while expanded, and the switch styling below follows the same state.
        danmuList.setVisibility(expanded ? VISIBLE : GONE);

        if (expanded) {
            // When expanded, the switch gets a 7 dp left margin, the close icon and the hide text.
            // When collapsed, it gets a 5 dp top margin, the expand icon and empty text.
            int marginLeft = DensityUtils.dp2px(getContext(), 7.0F);
            LinearLayout.LayoutParams switchLayoutParams = (LinearLayout.LayoutParams) switchView.getLayoutParams();
            switchLayoutParams.setMargins(marginLeft, 0, 0, 0);
            switchView.setLayoutParams(switchLayoutParams);
            switchView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_danmu_close, 0, 0, 0);
            switchView.setText(R.string.danmu_switch_hide);
        } else {
            int marginTop = DensityUtils.dp2px(getContext(), 5.0F);
            LinearLayout.LayoutParams switchLayoutParams = (LinearLayout.LayoutParams) switchView.getLayoutParams();
            switchLayoutParams.setMargins(0, marginTop, 0, 0);
            switchView.setLayoutParams(switchLayoutParams);
            switchView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_danmu_expand, 0, 0, 0);
            switchView.setText("");
        }
    }

    public void layoutByOrientation() {
        int parentWidth;
        int parentHeight;
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parentWidth = parent.getWidth();
            parentHeight = parent.getHeight();
        } else {
            // With no parent, both sizes are 0, and so are a parent's sizes before it is laid out.
            parentWidth = parentHeight = 0;
        }

        if (getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
            layoutParams.width = getMaxWidth();
            layoutParams.height = getMaxHeight();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            // The box's bottom sits 5 dp above the parent's shorter side. For example, at density
            // 2 with a 1920x1080 parent, the top is 1080 - 216 - 10 = 854.
            int top = Math.min(parentHeight, parentWidth) - layoutParams.height - DensityUtil.dpToPx(getContext(), 5.0F);
            layoutParams.topMargin = top;
            L.i("DanmuView","layoutByOrientation, parentWidth : " + parentWidth + ", parentHeight : " + parentHeight + ", top : " + top);
        } else if (getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_PORTRAIT) {
            // Uses integer steps. For example, a width of 1080 gives 540, then 4860 / 16 = 303,
            // then 1212; with a height of 2340, the top is 564 + 1212 = 1776.
            int minVideoHeight = parentWidth / 2 * 9 / 16 * 4;
            int top = (parentHeight - minVideoHeight) / 2 + minVideoHeight;
            L.i("DanmuView","layoutByOrientation, parentWidth : " + parentWidth + ", parentHeight : " + parentHeight + ", top : " + top);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
            layoutParams.width = getMaxWidth();
            layoutParams.height = getMaxHeight();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

            // On a shorter screen the box would reach past the parent's bottom: it ends there.
            layoutParams.topMargin = Math.min(top, parentHeight - layoutParams.height);
        }
    }

    public void updateDanmus(List<DanmuItem> danmuItems) {
        danmuAdapter.setData(danmuItems);
        // Keeps the newest entry in view after each update.
        danmuList.scrollToPosition(danmuAdapter.getItemCount() - 1);
    }

    public int getDanmuCount() {
        return danmuAdapter.getItemCount();
    }

    public int getMaxHeight() {
        // Fixed sizes in dp, converted to pixels for the current density.
        return DensityUtils.dp2px(getContext(), 108.0F);
    }

    public int getMaxWidth() {
        return DensityUtils.dp2px(getContext(), 215.0F);
    }

    public int getSwitchHeight() {
        return DensityUtils.dp2px(getContext(), 50.0F);
    }

    public boolean getVisible() {
        return visible;
    }

    public void setDanmuListener(DanmuAdapter.DanmuListener listener) {
        danmuAdapter.setDanmuListener(listener);
    }

    public void setVisible(boolean visible) {
        L.i("DanmuView","setVisible, setVisible : " + visible);
        // Visibility is applied on every call, but the layout is recomputed only when the state
        // changes from hidden to visible.
        setVisibility(visible ? View.VISIBLE : View.GONE);
        if (this.visible != visible) {
            this.visible = visible;
            if (visible) layoutByOrientation();
        }
    }

    public boolean getHasShowed() {
        return hasShowed;
    }

    public void setHasShowed(boolean hasShowed) {
        this.hasShowed = hasShowed;
    }
}
