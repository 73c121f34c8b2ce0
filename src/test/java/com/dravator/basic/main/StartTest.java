package com.dravator.basic.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.common.base.BaseApplication;
import com.dravator.basic.core.CoreApplication;
import com.dravator.basic.main.activity.MainActivity;
import com.dravator.basic.main.guide.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;

/** The program's start (with the backend replacement): the Application, the launcher and the home screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends com.dravator.basic.BackendTestBase {
    @Test
    public void oneApplicationObjectUnderBothNames() {
        assertSame(RuntimeEnvironment.getApplication(), CoreApplication.instance());
        assertSame(CoreApplication.instance(), BaseApplication.instance());
    }

    @Test
    public void splashGoesOnToTheHomeRouteAndFinishes() {
        ARouter.openDebug(); // ARouter tells of a route it cannot find only in debug mode
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /** Also the README's start command: writes target/first-screen.txt (view tree) and target/first-screen.png. */
    @Test
    public void homeScreenOpensAndHidesItsTabBar() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tabs = main.findViewById(R.id.magic_indicator_main);
        assertEquals(View.VISIBLE, tabs.getVisibility());
        // the home tab: its channels in the tab row, the banner's items and the service channels under it
        View home = main.findViewById(R.id.main_container);
        waitFor(() -> ServiceTest.find(home, "短视频") != null && ServiceTest.find(home, "办事指南") != null
                && ServiceTest.find(home, "草原那达慕开幕") != null);
        dump(main.getWindow().getDecorView());
        main.selectTab(2);
        waitFor(() -> ServiceTest.find(main.findViewById(R.id.main_container), "便民服务") != null); // the services tab's groups
        main.setMagicIndicatorMainVisibility(View.GONE);
        assertEquals(View.GONE, tabs.getVisibility());
    }

    private static void dump(View root) throws Exception {
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/first-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        try (PrintWriter out = new PrintWriter("target/first-screen.txt")) {
            tree(root, "", out);
        }
    }

    private static void tree(View view, String indent, PrintWriter out) {
        String id = view.getId() == View.NO_ID || (view.getId() >>> 24) == 0 ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        out.println(indent + view.getClass().getSimpleName() + id
                + (view.getVisibility() == View.VISIBLE ? "" : " (hidden)") + " " + view.getWidth() + "x" + view.getHeight()
                + (view instanceof android.widget.TextView ? " \"" + ((android.widget.TextView) view).getText() + "\"" : ""));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) tree(((ViewGroup) view).getChildAt(i), indent + "  ", out);
        }
    }
}
