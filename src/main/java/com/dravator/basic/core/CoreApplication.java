package com.dravator.basic.core;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.common.base.BaseApplication;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.File;
import java.lang.reflect.Method;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.jar.JarEntry;

/**
 * The application: starts ARouter with the app's route tables (package com.alibaba.android.arouter.routes).
 * ARouter finds them through calls that its Gradle plugin injects into LogisticsCenter, or by scanning the APK's dex
 * files; on the JVM (Robolectric) neither exists, so before ARouter.init the same LogisticsCenter.register calls are
 * made here for every Root, Providers and Interceptors table on the class path. On a device the class path lists no
 * such files and ARouter's own lookup does the work.
 */
public class CoreApplication extends BaseApplication {
    private static final String ROUTES = "com.alibaba.android.arouter.routes";
    private static final String[] TABLES = {"ARouter$$Root$$", "ARouter$$Providers$$", "ARouter$$Interceptors$$"};
    private static CoreApplication routerStartedWith;

    static {
        // SmartRefreshLayout 2 ends a refresh or a load through its header or footer: the lists that set none get these
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
    }

    public static CoreApplication instance() {
        return (CoreApplication) BaseApplication.instance();
    }

    /** The live that went to the floating player, the content it belongs to and its play position (ms). */
    private String currentLiveId;
    private String contentId;
    private long currentPosition;

    public String getCurrentLiveId() {
        return currentLiveId;
    }

    public void setCurrentLiveId(String currentLiveId) {
        this.currentLiveId = currentLiveId;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public long getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(long currentPosition) {
        this.currentPosition = currentPosition;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        startRouter();
    }

    private void startRouter() {
        synchronized (CoreApplication.class) {
            if (routerStartedWith != null) {
                // A second Application in one process: only a test host makes one. ARouter keeps the first in
                // statics; destroy() empties its tables only in debug mode.
                ARouter.openDebug();
                ARouter.getInstance().destroy();
            }
            routerStartedWith = this;
            try {
                Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
                register.setAccessible(true);
                for (String table : routeTablesOnClassPath()) {
                    register.invoke(null, table);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot register the route tables", e);
            }
            ARouter.init(this);
        }
    }

    private static List<String> routeTablesOnClassPath() {
        List<String> names = new ArrayList<>();
        String dir = ROUTES.replace('.', '/');
        try {
            for (URL url : Collections.list(CoreApplication.class.getClassLoader().getResources(dir))) {
                if ("file".equals(url.getProtocol())) {
                    String[] files = new File(url.toURI()).list();
                    if (files != null) for (String file : files) addTable(names, file);
                } else if ("jar".equals(url.getProtocol())) {
                    for (JarEntry entry : Collections.list(((JarURLConnection) url.openConnection()).getJarFile().entries())) {
                        String name = entry.getName();
                        if (name.startsWith(dir + "/") && name.indexOf('/', dir.length() + 1) < 0) {
                            addTable(names, name.substring(dir.length() + 1));
                        }
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot list " + dir, e);
        }
        return names;
    }

    private static void addTable(List<String> names, String file) {
        if (!file.endsWith(".class")) return;
        String simple = file.substring(0, file.length() - ".class".length());
        for (String prefix : TABLES) {
            if (simple.startsWith(prefix) && !names.contains(ROUTES + "." + simple)) names.add(ROUTES + "." + simple);
        }
    }
}
