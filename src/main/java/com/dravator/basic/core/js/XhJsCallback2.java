/*
 * Maps each JS bridge action onto the web fragment: some forward directly, others open dialogs,
 * the file picker or the login screen, or call the server through Retrofit, and they answer by
 * evaluating the callback script that JsCallback2 builds for a result. Screen results arrive
 * through a GhostFragment added to the fragment's child manager, which launches an Intent and
 * hands back its result. Network calls run on the io scheduler and answer on the main thread.
 * release clears the fragment; the login exchange's answer checks for that before touching it.
 */
package com.dravator.basic.core.js;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dravator.basic.core.base.BaseWebViewFragment;
import com.dravator.basic.dao.api.O2OApi;
import com.dravator.basic.dao.api.SubscribeApi;
import com.dravator.basic.dao.model.params.subscribe.FollowMediaParams;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.client.bridge.data.ShareData;

import net.dravator.jssdk.JsCallback2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.core.widget.web.miniprogram.AppBean;
import com.dravator.basic.dao.model.response.user.UserInfoBean;
import com.google.gson.JsonObject;

import androidx.fragment.app.FragmentManager;

import ghost.GhostFragment;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import user.UserManager;
import wp.BackDialog;

/** Carries out the JS bridge's calls on its web fragment, answering the page through its JS callbacks. */
public class XhJsCallback2 {
    /**
     * Set at construction and cleared by release.
     */
    private BaseWebViewFragment fragment;
    /** The channel the page was opened from. */
    private String channelId;

    public XhJsCallback2(BaseWebViewFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Static accessors that read a given callback's fragment and its context.
     */
    public static BaseWebViewFragment getFragment(XhJsCallback2 callback) {
        return callback.fragment;
    }

    public static Context getContext(XhJsCallback2 callback) {
        return callback.fragment.getContext();
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void scan() {
        fragment.jsBridgeScan();
    }

    public void share(ShareData data) {
        fragment.jsBridgeShare(data);
    }

    /** The page's own leave dialog; the callback gets 1 for confirm, 0 for cancel. */
    public void showBackDialog(String cancel, String confirm, String tip, JsCallback2 jsCallback) {
        fragment.showBackDialog(cancel, confirm, tip, which -> {
            // The chosen button's value is passed into the page's callback script, which is run in
            // the web view.
            fragment.evaluateJavascript(jsCallback.getCallbackJsAction(which));
            return null;
        });
    }

    public void copyText(String text, String tip) {
        confirm(tip, new ClipboardConfirmListener(text));
    }

    public void requestLogin(String tip) {
        confirm(tip, new ConfirmClickListener(fragment.requireActivity()));
    }

    private void confirm(String tip, BackDialog.BackDialogListener listener) {
        // The dialog is cancellable, and the listener decides what confirming does: copying the
        // text or opening login in the two callers above.
        new BackDialog.BackDialogBuilder(fragment.requireActivity()).setTipText(tip).setConfirmText("确定")
                .setCancelText("取消").setListener(listener).setCancelable(true).build().show();
    }

    /** Exchanges the app's session for an O2O login ticket; the page gets the response, or null on failure. */
    public void o2oLoginExchange(String clientUrl, JsCallback2 jsCallback) {
        // The client URL goes as the single entry clientUrl of the request's map.
        RetrofitManager.getInstance().create(O2OApi.class)
                .loginExchange(Collections.singletonMap("clientUrl", clientUrl))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoginExchangeObserver(response -> {
                    // The answer can arrive after release has cleared the fragment; it is then
                    // dropped.
                    if (fragment != null) {
                        fragment.evaluateJavascript(jsCallback.getCallbackJsAction(
                                response != null && response.status == 200 ? response.data : null));
                    }
                    return null;
                }));
    }

    /** Opens the system file picker; the chosen files are copied for the page and handed to its callback. */
    public void chooseFile(String accept, boolean multiple, JsCallback2 jsCallback) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE)
                .setType(accept == null || accept.isEmpty() ? "*/*" : accept)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
        GhostFragment ghost = new GhostFragment();
        // The ghost fragment starts the picker and calls back with its result data.
        ghost.init(0xF12, intent, null, data -> {
            List<Uri> uris = new ArrayList<>();
            // Several chosen files come as clip data, a single one as the data URI; a cancelled
            // pick (null data) leaves the list empty, and it is still handed to the copy step.
            ClipData clip = data == null ? null : data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data != null && data.getData() != null) {
                uris.add(data.getData());
            }
            Activity activity = fragment.requireActivity();
            file.FileCopyHelper.copy(activity, uris, new ChooseFileCallback(this, jsCallback));
            // Once the result is in, the ghost is removed from the child manager.
            fragment.getChildFragmentManager().beginTransaction().remove(ghost).commitAllowingStateLoss();
            return kotlin.Unit.INSTANCE;
        });
        // commitAllowingStateLoss lets the transaction go through even after the fragment's state
        // is saved.
        fragment.getChildFragmentManager().beginTransaction().add(ghost, GhostFragment.class.getSimpleName()).commitAllowingStateLoss();
    }

    /** Follows (subscribed) or unfollows a media account; only a server success changes the local table and answers the page. */
    public void followMedia(String mediaId, boolean subscribed, JsCallback2 jsCallback) {
        FollowMediaParams params = new FollowMediaParams();
        params.mediaId = mediaId;
        params.userId = UserManager.getInstance().getUserId();
        // subscribed picks the follow endpoint, otherwise the unfollow one; the user id comes from
        // the current login.
        SubscribeApi api = RetrofitManager.getInstance().create(SubscribeApi.class);
        (subscribed ? api.followMedia(params) : api.cancelFollowMedia(params))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .filter(response -> response.status == 200)
                .subscribe(new SubscribeObserver(subscribed, this, mediaId, jsCallback));
    }

    /**
     * A page asks for the user's identity (scopes in list; "CITIZEN" asks for the verified one). Without a
     * login the login screen opens first and the request resumes when it returns.
     */
    public void requestUserInfo(ArrayList<String> list, String mediaId, boolean subscribed, AppBean bean, JsCallback2 jsCallback) {
        DelayedCallbackRunnable resume = new DelayedCallbackRunnable(list, this, jsCallback, subscribed, mediaId, bean);
        // A logged-in user is answered at once.
        if (UserManager.getInstance().isLogin()) {
            resume.run();
            return;
        }
        Postcard login = ARouter.getInstance().build("/me/loginByPhone");
        // completion resolves the route to its activity class, so a plain Intent can start it
        // through the ghost fragment.
        LogisticsCenter.completion(login);
        FragmentManager manager = fragment.getChildFragmentManager();
        GhostFragment ghost = new GhostFragment();
        // The result callback gets the manager and ghost together with the request's arguments, so
        // the request can go on once the login screen returns.
        ghost.init(0x106, new Intent(fragment.requireContext(), login.getDestination()), null,
                new ActivityResultCallback(manager, ghost, this, list, jsCallback, subscribed, mediaId, bean));
        manager.beginTransaction().add(ghost, GhostFragment.class.getSimpleName()).commitAllowingStateLoss();
    }

    /** The verified identity: the user with the bound phone. */
    public static void handleCitizen(XhJsCallback2 callback, JsCallback2 jsCallback, boolean subscribed, String mediaId, AppBean bean, ArrayList<String> list) {
        // Shares answerUser with handleNonCitizen; subscribed, mediaId and list are not read.
        answerUser(callback, jsCallback, bean, true);
    }

    /** The plain identity: the user's id, name and picture. */
    public static void handleNonCitizen(XhJsCallback2 callback, JsCallback2 jsCallback, boolean subscribed, String mediaId, AppBean bean, ArrayList<String> list) {
        answerUser(callback, jsCallback, bean, false);
    }

    private static void answerUser(XhJsCallback2 callback, JsCallback2 jsCallback, AppBean bean, boolean citizen) {
        UserInfoBean user = UserManager.getInstance().getUserInfo();
        JsonObject data = new JsonObject();
        data.addProperty("userId", user.getUserId());
        data.addProperty("username", user.getUsername());
        data.addProperty("headimg", user.getHeadimg());
        // Without a bean, appId is set to JSON null.
        data.addProperty("appId", bean == null ? null : bean.getAppId());
        // Only the verified identity adds the phone.
        if (citizen) {
            data.addProperty("phone", user.getPhone());
        }
        // The page receives the user fields nested under a single data key.
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        callback.fragment.evaluateJavascript(jsCallback.getCallbackJsAction(answer));
    }

    public void release() {
        fragment = null;
    }
}
