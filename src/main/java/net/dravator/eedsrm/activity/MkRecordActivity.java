/*
 * Lists history records stored in the default Realm, largest creationDate first, and shows an
 * empty placeholder when there are none. Tapping a record opens the article, audio, video or PDF
 * page that matches its data type. It then adds the record's id to a comma-separated read list
 * stored under "read_array_id" and redraws the rows. The delete button opens a confirm dialog that
 * clears the Realm inside a transaction and reloads the list. The realm field and both views are
 * assigned in initView and used by loadRecords and the dialog, so initView must run before them;
 * onDestroy closes that realm.
 */
package net.dravator.eedsrm.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

import util.ReadRecordUtil;
import net.dravator.eedsrm.R;
import net.dravator.eedsrm.base.MkBaseActivity;
import net.dravator.eedsrm.bean.MkRecordBean;
import listadapter.RecordAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * 历史记录页面
 */

public class MkRecordActivity extends MkBaseActivity {

    public RecyclerView recordList;

    public RelativeLayout emptyView;

    public RecordAdapter recordAdapter;

    /**
     * Obtained in initView and closed in onDestroy; the adapter is also handed this same instance.
     */
    public Realm realm;

    /**
     * 加载历史记录
     */
    private void loadRecords() {

        //查询所有数据
        RealmResults<MkRecordBean> recordBean = realm.where(MkRecordBean.class).findAll().sort("creationDate", Sort.DESCENDING);

        //转成List用于适配器展示
        List<MkRecordBean> records = new ArrayList<>(recordBean);

        //为空时
        if (records.size() == 0) {

            // Exactly one of the list and the placeholder is visible after each load, including
            // the reload that follows a delete.
            recordList.setVisibility(View.GONE);

            emptyView.setVisibility(View.VISIBLE);

        } else {

            recordList.setVisibility(View.VISIBLE);

            emptyView.setVisibility(View.GONE);

        }

        //数据不为空时加载
        if (records.size() != 0) {

            // The adapter gets the Realm plus, through setList, the records list; rows and the
            // click listener both index into that same list, so a position means the same record
            // in both.
            recordAdapter = new RecordAdapter(activitySelf, R.layout.mk_item_common_swipe, realm);

            recordList.setLayoutManager(new LinearLayoutManager(activitySelf));

            recordList.addItemDecoration(new DividerItemDecoration(activitySelf, DividerItemDecoration.VERTICAL));

            recordList.setAdapter(recordAdapter);

            recordAdapter.setList(records);
            //刷新
            recordAdapter.notifyDataSetChanged();

            // The listener captures the records list of this load, so positions refer to the order
            // sorted above.
            recordAdapter.setOnItemClickListener(new OnItemClickListener() {

                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {

                    //文章
                    if (records.get(position).getDataType()==1) {

                        // The data type picks the target page: 1 article, 2 audio, 3 video, 5 PDF.
                        // The read marking below runs after the type branches whatever the type.
                        Intent intent = new Intent(activitySelf, MkArticleDetailsActivity.class);
                        intent.putExtra("dataId", records.get(position).getId());
                        intent.putExtra("dataTitle", records.get(position).getCnTitle());
                        intent.putExtra("dataImg", records.get(position).getImgApp());
                        intent.putExtra("dataMwTitle", records.get(position).getMwTitle());
                        intent.putExtra("time", records.get(position).getReleaseDate());
                        startActivity(intent);

                    } else if (records.get(position).getDataType()==2) {//音频

                        // Audio and video pass the same extras, with the record's content sent as
                        // the media URL.
                        Intent intent = new Intent(activitySelf, MkRadioDetailsActivity.class);
                        intent.putExtra("dataId", records.get(position).getId());
                        intent.putExtra("dataUrl", records.get(position).getContent());
                        intent.putExtra("dataTitle", records.get(position).getCnTitle());
                        intent.putExtra("coverUrl", records.get(position).getImgApp());
                        startActivity(intent);

                    } else if (records.get(position).getDataType()==3) {//视频

                        Intent intent = new Intent(activitySelf, MkVideoDetailsActivity.class);
                        intent.putExtra("dataId", records.get(position).getId());
                        intent.putExtra("dataUrl", records.get(position).getContent());
                        intent.putExtra("dataTitle", records.get(position).getCnTitle());
                        intent.putExtra("coverUrl", records.get(position).getImgApp());
                        startActivity(intent);

                    } else if (records.get(position).getDataType()==4) {


                    } else if (records.get(position).getDataType()==5) {//PDF

                        // These keys match what MkReadPDFActivity reads; content is both the PDF
                        // URL there and the shared text.
                        Intent intent = new Intent(activitySelf, MkReadPDFActivity.class);
                        intent.putExtra("title", records.get(position).getCnTitle());
                        intent.putExtra("image", records.get(position).getImgApp());
                        intent.putExtra("content", records.get(position).getContent());
                        intent.putExtra("mwTitle", records.get(position).getMwTitle());
                        intent.putExtra("time", records.get(position).getReleaseDate());
                        startActivity(intent);

                    }

                    //读过的条目记录
                    if (ReadRecordUtil.contains(activitySelf, "read_array_id")) {

                        // The stored value is ids each followed by a comma, such as "12,7,".
                        // Prefixing a comma gives ",12,7,", which contains ",7,", so tapping id 7
                        // again changes nothing. Id 1 gives ",1,", which is absent, so the value
                        // becomes "12,7,1,". The surrounding commas stop id 2 from matching inside
                        // 12.
                        String readId = ReadRecordUtil.get(activitySelf, "read_array_id", "").toString();

                        // The id is appended only when the string does not already list it as a whole entry.
                        if (!("," + readId).contains("," + records.get(position).getId() + ",")) {

                            readId = readId + records.get(position).getId() + ",";

                            ReadRecordUtil.put(activitySelf, "read_array_id", readId);

                            // Setting the same list again and notifying redraws every row after
                            // the stored read list changes.
                            recordAdapter.setList(records);
                            //刷新
                            recordAdapter.notifyDataSetChanged();

                        }

                    } else {

                        // First read ever: the stored value starts as this id with its trailing
                        // comma, matching the format the branch above appends to.
                        String readId = records.get(position).getId() + ",";

                        ReadRecordUtil.put(activitySelf, "read_array_id", readId);

                        recordAdapter.setList(records);
                        //刷新
                        recordAdapter.notifyDataSetChanged();

                    }

                }
            });

        }

    }

    /**
     * 显示删除对话框
     */
    private void showDeleteDialog() {

        View dialogView = LayoutInflater.from(activityContext).inflate(R.layout.mk_delete_dialog, null);

        // The custom dialog style is paired with explicit sizing after show below.
        Dialog dialog = new Dialog(this, R.style.common_dialog);

        dialog.setContentView(dialogView);

        dialogView.findViewById(R.id.mk_confirm_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // deleteAll removes every object in this Realm, not only MkRecordBean rows. The
                // dialog is dismissed and loadRecords runs inside the same transaction callback;
                // with no records left it only hides the list and shows the placeholder.
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(@NonNull Realm realm) {

                        realm.deleteAll();

                        dialog.dismiss();

                        loadRecords();

                    }

                });

            }
        });

        dialog.setCanceledOnTouchOutside(false);

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {

                // Back closes both the dialog and the whole page; returning false leaves the key
                // event unconsumed, so the dialog's default key handling still runs.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    //返回键
                    finish();

                    dialog.dismiss();

                }

                return false;

            }

        });

        dialogView.findViewById(R.id.mk_cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Cancel closes the dialog and leaves the records untouched.
                dialog.cancel();

            }

        });

        dialog.show();

        //设置对话框大小
        Window dialogWindow = dialog.getWindow();

        dialogWindow.setGravity(Gravity.CENTER);

        Display display = getWindowManager().getDefaultDisplay();

        //设置宽高
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        // Height is 40% of the display height, for example (int)(2000 * 0.4) = 800 px on a 2000 px
        // display; width keeps whatever the window attributes already held.
        lp.height = (int) (display.getHeight() * 0.4);

        dialogWindow.setAttributes(lp);

    }

    @Override
    public void initData() {

        // Needs realm, recordList and emptyView, all assigned in initView.
        loadRecords();

    }

    @Override
    public void initView() {

        recordList = (RecyclerView) findViewById(R.id.mk_recycler_collect);

        emptyView = (RelativeLayout) findViewById(R.id.mRlContentNull);

        // One instance per activity, balanced by the single close in onDestroy.
        realm = Realm.getDefaultInstance();

        //关闭页面
        (findViewById(R.id.mkLeftBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        findViewById(R.id.mk_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showDeleteDialog();

            }
        });

    }

    @Override
    public void onDestroy() {

        super.onDestroy();

        // Releases the instance from initView; neither this field nor the adapter's reference may
        // be used after this.
        realm.close();

    }

    /**
     * Clears status-bar translucency, paints the bar with mk_title_color and switches to dark
     * status-bar icons before returning the layout.
     */
    @Override
    public int getLayoutId() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(getColor(R.color.mk_title_color));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return R.layout.mk_activity_record;
    }

}
