package com.dravator.basic.main;

import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.config.AppTheme;

import support.LocalImageLoader;
import user.UserManager;

/** The top bar's shared state (item count, centre image) and its icon loading: addresses through Glide, else the app's assets. */
public final class NavTopHelper {
    private static int navCount;
    private static ImageView centerImage;

    private NavTopHelper() {
    }

    public static void reset() {
        navCount = 0;
        centerImage = null;
    }

    /** The custom container takes the theme colour behind the bar. */
    public static void bindCustomContainer(FrameLayout container, AppTheme appTheme, int pos) {
        container.setBackgroundColor(AppThemeInstance.getInstance().getThemeColor());
    }

    /** The avatar item shows the user's photo once logged in. */
    public static void bindAvatar(ImageView avatar) {
        if (UserManager.getInstance().isLogin() && UserManager.getInstance().getUserInfo().getHeadimg() != null) {
            Glide.with(avatar).load(UserManager.getInstance().getUserInfo().getHeadimg()).circleCrop().into(avatar);
        }
    }

    public static void setNavCount(int count) {
        navCount = count;
    }

    public static int getNavCount() {
        return navCount;
    }

    public static void setCenterImage(ImageView image) {
        centerImage = image;
    }

    public static void loadNavIcon(ImageView target, String icon, boolean scale, boolean isLogo) {
        if (scale) target.setAdjustViewBounds(true);
        if (icon != null && icon.startsWith("http")) {
            Glide.with(target).load(icon).into(target);
        } else if (icon != null) {
            LocalImageLoader.load(target, icon);
        }
    }

    /** As loadNavIcon, the icon tinted with the theme colour (logos keep theirs). */
    public static void loadThemedNavIcon(ImageView target, String icon, boolean scale, boolean isLogo) {
        loadNavIcon(target, icon, scale, isLogo);
        if (!isLogo) target.setColorFilter(AppThemeInstance.getInstance().getThemeColor());
    }
}
