package com.dravator.basic.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.BackendTestBase;
import com.dravator.basic.me.activity.AboutUsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MePagesTest extends BackendTestBase {

    @Test
    public void aboutUsShowsVersionDescriptionAndLogo() throws Exception {
        ARouter.getInstance().build("/me/AboutUsActivity").navigation();
        AboutUsActivity about = openStarted(AboutUsActivity.class);
        assertEquals("关于我们", about.titleView.getText().toString());
        String version = about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName;
        assertEquals("版本 " + version, about.versionText.getText().toString());
        assertEquals("Dravator: news, media and services.", about.descriptionView.getText().toString());
        assertNotNull(((ImageView) about.findViewById(R.id.iv_logo)).getDrawable());
    }
}
