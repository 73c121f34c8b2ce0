/*
 * Hosts the main screen: a MkNoScrollViewPager with five fragments, driven by a bottom RadioGroup
 * whose TabCheckListener maps each radio id to a pager index. On start it sends the cached
 * UserManager info to the server and, on success, saves it into SpUtils; with no info it clears
 * SpUtils. String events on EventBus open the second tab and record which sub-page under the
 * "page" key, or close the activity. It registers on EventBus in getLayoutId and unregisters in
 * onDestroy.
 */
package net.dravator.eedsrm.activity;

import android.Manifest;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import util.SpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.dravator.eedsrm.R;
import net.dravator.eedsrm.base.MkBaseActivity;
import net.dravator.eedsrm.view.MkNoScrollViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import kv.MainPagerAdapter;
import net.dravator.eedsrm.base.BaseTabFragment;
import tv.HearFragment;
import tv.HomeFragment;
import tv.LookFragment;
import tv.MineFragment2;
import tv.SearchFragment;
import user.UserManager;
import network.ApiCallback;
import network.ApiClient;

public class MkHomeActivity extends MkBaseActivity {

    public MkNoScrollViewPager viewPager;
    public RadioGroup tabGroup;

    /**
     * The order here fixes the pager indices 0 to 4 that TabCheckListener uses.
     */
    public List<BaseTabFragment> fragments;
    public RadioButton hearRadio;
    public Map<String, Object> userInfo = new HashMap<>();

    public boolean refresh;

    @Override
    public int getLayoutId() {

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // 设置状态栏颜色
        getWindow().setStatusBarColor(getResources().getColor(R.color.mk_theme_color));

        EventBus.getDefault().register(this);
        return R.layout.mk_activity_home;
    }

    @Override
    public void initView() {

        viewPager = findViewById(R.id.mVpContainer);
        tabGroup = findViewById(R.id.mRGBottom);
        hearRadio = findViewById(R.id.mRbHear);
    }

    @Override
    public void initData() {

        fragments = new ArrayList<>();
        fragments.add(new HomeFragment());
        fragments.add(new HearFragment());
        fragments.add(new SearchFragment());
        fragments.add(new LookFragment());
        fragments.add(new MineFragment2());

        viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager(),fragments));
        tabGroup.setOnCheckedChangeListener(new TabCheckListener());

        // Replaced by UserManager's map, which may be null or empty.
        userInfo = UserManager.getInstance().info;

        if (userInfo != null && !userInfo.isEmpty()) {
            //用户信息不为空时同步并重新保存用户信息

            String user_id = userInfo.get("userId").toString();
            // Every one of these keys must be present, because toString on a missing key's null
            // value throws.
            String avatar = userInfo.get("headImg").toString();
            String nickName = userInfo.get("nickName").toString();
            String phoneNum = userInfo.get("phoneNum").toString();
            String gender = userInfo.get("gender").toString();

            // Only id, avatar and nickname are sent; phone and gender are only saved locally once
            // the update succeeds.
            ApiClient.updateUserInfo(user_id, avatar, nickName, new ApiCallback(activitySelf) {
                @Override
                public void onSuccess(Object data) {
                    // SpUtils is updated only when the reply is exactly "SUCCESS".
                    if (data.toString().equals("SUCCESS")) {

                        SpUtils.put(activitySelf,"userID",user_id);
                        SpUtils.put(activitySelf,"userAvatar",avatar);
                        SpUtils.put(activitySelf,"userName",nickName);
                        SpUtils.put(activitySelf, "userGender", gender);
                        SpUtils.put(activitySelf, "userPhone", phoneNum);

                    }
                }
            });

        }else {

            // With no user info, every saved preference is wiped, including the "page" key.
            SpUtils.clear(activitySelf);
        }

        // Asks for the storage and phone-state permissions under code 123. The result handler just
        // calls super, so the answer is not acted on here.
        requestPermissions(new String[] {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        }, 123);
    }

    public boolean isRefresh() {
        return refresh;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    @Override
    public void onBackPressed() {

        handleBackPress();
    }

    public class TabCheckListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Maps each bottom radio to its pager index in fragment order; any other id leaves the
            // page as it is.
            if (checkedId == R.id.mRbHome) {
                viewPager.setCurrentItem(0);
            } else if (checkedId == R.id.mRbHear) {
                viewPager.setCurrentItem(1);
            } else if (checkedId == R.id.mRbSearch) {
                viewPager.setCurrentItem(2);
            } else if (checkedId == R.id.mRbLook) {
                viewPager.setCurrentItem(3);
            } else if (checkedId == R.id.mRbMine) {
                viewPager.setCurrentItem(4);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String content) {

        // "NewsPaper", "Radio" and "Tv" are handled alike: the name is stored under "page", then
        // the second tab's radio is checked and the pager moves to index 1. "finish" closes the
        // activity, and any other string is ignored.
        if (!TextUtils.isEmpty(content) && content.equals("NewsPaper")) {

            SpUtils.put(activitySelf,"page","NewsPaper");
            hearRadio.setChecked(true);
            viewPager.setCurrentItem(1);

        }else if (!TextUtils.isEmpty(content) && content.equals("Radio")) {

            SpUtils.put(activitySelf,"page","Radio");
            hearRadio.setChecked(true);
            viewPager.setCurrentItem(1);

        }else if (!TextUtils.isEmpty(content) && content.equals("Tv")) {

            SpUtils.put(activitySelf,"page","Tv");
            hearRadio.setChecked(true);
            viewPager.setCurrentItem(1);

        }else if (!TextUtils.isEmpty(content) && content.equals("finish")) {

            //关闭页面

            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onAfterInitData() {
        super.onAfterInitData();
    }
}
