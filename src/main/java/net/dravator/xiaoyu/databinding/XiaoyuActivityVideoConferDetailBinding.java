/*
 * A view binding for xiaoyu_activity_video_confer_detail: inflate builds the layout with no
 * parent, and the private constructor then looks up each of the nine child views by id under that
 * root and keeps them in final fields.
 */
package net.dravator.xiaoyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import net.dravator.xiaoyu.R;

/** Typed references to the views of the xiaoyu_activity_video_confer_detail layout. */
public final class XiaoyuActivityVideoConferDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvMemberNum;

  @NonNull
  public final TextView tvDepartment;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvSumTime;

  @NonNull
  public final LinearLayout cvSumTime;

  @NonNull
  public final RecyclerView rlMemberList;

  private XiaoyuActivityVideoConferDetailBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // Each findViewById searches the root and its descendants once, here; an id absent from the
    // layout leaves its field null.
    this.tvTitle = rootView.findViewById(R.id.tv_title);
    this.tvName = rootView.findViewById(R.id.tv_name);
    this.tvMemberNum = rootView.findViewById(R.id.tv_member_num);
    this.tvDepartment = rootView.findViewById(R.id.tv_department);
    this.tvStartTime = rootView.findViewById(R.id.tv_start_time);
    this.tvEndTime = rootView.findViewById(R.id.tv_end_time);
    this.tvSumTime = rootView.findViewById(R.id.tv_sum_time);
    this.cvSumTime = rootView.findViewById(R.id.cv_sum_time);
    this.rlMemberList = rootView.findViewById(R.id.rl_member_list);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XiaoyuActivityVideoConferDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_* attributes on the layout's root element are not applied, and
    // the root is returned unattached for the caller to place; it must be a LinearLayout for the
    // cast below.
    View root = inflater.inflate(R.layout.xiaoyu_activity_video_confer_detail, null, false);
    return new XiaoyuActivityVideoConferDetailBinding((LinearLayout) root);
  }
}
