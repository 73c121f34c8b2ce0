/*
 * Shows the stored user profile and offers sign-out. initView binds the four views and wires the
 * click handlers, and initData fills those views from values read through SpUtils under userName,
 * userAvatar, userPhone and userGender, so initView has to run first. Tapping the nickname opens
 * MkChangeNameActivity. The exit control calls SpUtils.clear, finishes the screen and then
 * notifies the logout listener held by UserManager.
 */
package net.dravator.eedsrm.activity;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import util.SpUtils;

import net.studymongolian.mongollibrary.MongolTextView;
import net.dravator.eedsrm.R;
import net.dravator.eedsrm.base.MkBaseActivity;
import user.UserManager;

/*************************************************
 ** Class: 我的 - 个人信息页面
 *************************************************/
public class MkInfoActivity extends MkBaseActivity {

    public MongolTextView phoneView, genderView, nicknameView;
    public ImageView avatarView;

    @Override
    public int getLayoutId() {
        // The status bar gets the title color with dark icons, and the layout id is returned only
        // after that.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(getColor(R.color.mk_title_color));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return R.layout.mk_activity_info;
    }

    @Override
    public void initData() {
        // Missing keys fall back to an empty string, so an empty name or phone is shown and
        // loadAvatar receives an empty model. Gender is matched below against 0, 1 and 2; any
        // other stored value, including the empty default, leaves the gender view's text
        // unchanged.
        nicknameView.setText(SpUtils.get(activitySelf, "userName", "").toString());
        loadAvatar(SpUtils.get(activitySelf, "userAvatar", "").toString(), avatarView);
        phoneView.setText(SpUtils.get(activitySelf, "userPhone", "").toString());

//        0保密 1男 2女
        if (SpUtils.get(activitySelf, "userGender", "").toString().equals("0"))
            genderView.setText("\u1828\u1822\u182d\u1824\u1834\u1820");
        else if (SpUtils.get(activitySelf, "userGender", "").toString().equals("1"))
            genderView.setText("\u1821\u1837\u1821\u182d\u1832\u1821\u1836");
        else if (SpUtils.get(activitySelf, "userGender", "").toString().equals("2"))
            genderView.setText("\u1821\u182e\u1821\u182d\u1832\u1821\u1836");
    }

    @Override
    public void initView() {
        phoneView = findViewById(R.id.mk_phone);
        genderView = findViewById(R.id.mk_gender);
        nicknameView = findViewById(R.id.mk_nickname);
        avatarView = findViewById(R.id.mk_avatar);

        findViewById(R.id.mk_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SpUtils.clear(activitySelf);
                finish();
                // finish only schedules the close, so the logout listener is still called from
                // this activity after the close has been requested.
                UserManager.getInstance().getLogoutListener().onLogout();
            }
        });

        // Only the nickname can be tapped for editing; the phone, gender and avatar views have no
        // handlers here.
        nicknameView.setOnClickListener(v -> startActivity(new Intent(this, MkChangeNameActivity.class)));
        findViewById(R.id.mkLeftBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * 用于加载头像
     *
     * @param avatar
     * @param imageView
     */
    public final void loadAvatar(String avatar, ImageView imageView) {
        // The same preload image covers the loading, failed-load and null-model cases.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.mk_photo_preload)
                .error(R.mipmap.mk_photo_preload)
                .fallback(R.mipmap.mk_photo_preload);

        // Rounds each of the four corners with a radius of 10 pixels.
        RequestOptions optionsAvatar = RequestOptions.bitmapTransform(new GranularRoundedCorners(10, 10, 10, 10));

        Glide.with(activitySelf).load(avatar)
                .centerCrop()
                .apply(options)
                .apply(optionsAvatar)
                .into(imageView);
    }
}
