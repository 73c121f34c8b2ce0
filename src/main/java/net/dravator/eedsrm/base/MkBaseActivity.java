/*
 * Abstract base for the app's activities, with a fixed start-up sequence in onCreate. That
 * sequence starts the grayscale check, sets the layout from getLayoutId, binds the music service,
 * then runs the initView, initData and onAfterInitData hooks in that order. A single timestamp,
 * lastBackTime, throttles both the double-back exit and every navigation helper, so their calls
 * interact. When the service binds, MusicServiceConnection stores the service in musicService and
 * then calls the onMusicServiceConnected hook. Finishing helpers also drop the entry at index 0 of
 * the shared ActivityStack list.
 */
package net.dravator.eedsrm.base;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import net.dravator.eedsrm.R;
import net.dravator.eedsrm.bean.MkConfigBean;
import net.dravator.eedsrm.service.MkMusicService;

import manager.ActivityStack;
import network.ApiCallback;
import network.ApiClient;

public abstract class MkBaseActivity extends AppCompatActivity {

    /**
     * Millisecond timestamp of the last accepted back press or navigation; zero lets the next call
     * through, because the current time minus zero always exceeds two seconds.
     */
    public long lastBackTime;
    /**
     * Intent built by the Class-based navigation helpers; the Intent-based overloads leave it
     * unchanged.
     */
    public Intent lastIntent;

    public MkBaseActivity activitySelf;

    public MkMusicService musicService;
    public ServiceConnection serviceConnection;

    public Bundle savedState;
    public Handler handler;
    public Context activityContext;
    public Bundle intentExtras;

    /**
     * Stores the bound service on the given activity and returns it; the connection callback uses
     * it to fill the outer activity's field.
     */
    public static MkMusicService setMusicService(MkBaseActivity baseActivity, MkMusicService musicService) {
        baseActivity.musicService = musicService;
        return musicService;
    }

    /**
     * Pins fontScale to 1 on every call, so the system font-size setting never enlarges text;
     * updateConfiguration only runs when the scale differs, e.g. a user scale of 1.3 is reset to 1
     * on the first call.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        if (resources != null) {
            Configuration config = resources.getConfiguration();
            if (config != null) {
                float scale = config.fontScale;
                if (scale != 1) {
                    config.fontScale = 1;
                    resources.updateConfiguration(config, resources.getDisplayMetrics());
                }
            }
        }

        return resources;
    }

    /**
     * BIND_AUTO_CREATE creates the service if needed; the connection is kept in a field so
     * onDestroy can unbind it.
     */
    public final void bindMusicService() {
        Intent intent = new Intent();
        intent.setClass(this, MkMusicService.class);
        serviceConnection = new MusicServiceConnection();
        bindService(intent, serviceConnection, BIND_AUTO_CREATE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedState = savedInstanceState;
        activitySelf = this;
        // Runs after activitySelf is set, so the asynchronous config callback receives this
        // activity rather than null.
        applyBlackWhiteMode();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Subclasses apply window flags inside getLayoutId, so they take effect before the content
        // view exists.
        setContentView(getLayoutId());
        activityContext = this;
        handler = new Handler();
        if (getIntent() != null) {
            intentExtras = getIntent().getExtras();
        }
        // Binding starts before the init hooks, but musicService stays null until the connection
        // callback runs later, so initView and initData must not rely on it.
        bindMusicService();
        initView();
        initData();
        onAfterInitData();
    }

    @Override
    public void onDestroy() {
        // serviceConnection is only set by bindMusicService, so this skips unbinding when no bind
        // was made.
        if (serviceConnection != null) {
            unbindService(serviceConnection);
        }
        super.onDestroy();
    }

    /**
     * Drops the index-0 stack entry, finishes, and slides the page out to the right while the next
     * page does not animate.
     */
    public void onFinish() {
        removeTopActivity();
        finish();
        overridePendingTransition(R.anim.mk_no_animation, R.anim.mk_dialog_right_out);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Removing the support library's fragment key stops saved fragments from being recreated
        // when the activity is restored.
        if (null != outState) {
            outState.remove("android:support:fragments");
        }
    }

    /**
     * after initializing data operation
     */
    public void onAfterInitData() {
    }

    /**
     * set layout id
     *
     * @return layout refer id
     */
    public abstract int getLayoutId();

    /**
     * initialize widget view
     */
    public abstract void initView();

    /**
     * initialize page data
     */
    public abstract void initData();

    /**
     * press back twice within two seconds to exit
     */
    public void handleBackPress() {
        // Example: with lastBackTime 0, a press at 10000 ms shows the toast and records 10000; a
        // press at 11500 ms is within 2000 ms, so it resets to 0 and exits. Because navigation
        // also writes this field, a back press within two seconds of a navigation exits without
        // the toast.
        if (System.currentTimeMillis() - lastBackTime > 2 * 1000) {
            lastBackTime = System.currentTimeMillis();
            Toast.makeText(this, R.string.mk_click_exit, Toast.LENGTH_SHORT).show();
        } else {
            lastBackTime = 0;
            super.onBackPressed();
        }
    }

    public void onMusicServiceConnected() {
    }

    //turn to next activity
    public void turnActForResult(Class<?> targetActivity, int requestCode) {
        // A second navigation call within two seconds is dropped and resets the timestamp to 0, so
        // a third call goes through.
        if (System.currentTimeMillis() - lastBackTime > 2 * 1000) {
            lastBackTime = System.currentTimeMillis();
            lastIntent = new Intent(this, targetActivity);
            startActivityForResult(lastIntent, requestCode);
            overridePendingTransition(R.anim.mk_dialog_right_in, R.anim.mk_no_animation);
        } else {
            lastBackTime = 0;
        }
    }

    /**
     * Starts the target, then finishes this page and drops the index-0 stack entry; the same
     * two-second throttle applies.
     */
    public void turnToAct(Intent mIntent) {
        if (System.currentTimeMillis() - lastBackTime > 2 * 1000) {
            lastBackTime = System.currentTimeMillis();
            startActivity(mIntent);
            overridePendingTransition(R.anim.mk_dialog_right_in, R.anim.mk_no_animation);
            removeTopActivity();
            finish();
        } else {
            lastBackTime = 0;
        }
    }

    //跳转到下一个页面
    public void turnToAct(Class<?> mClass) {
        if (System.currentTimeMillis() - lastBackTime > 2 * 1000) {
            lastBackTime = System.currentTimeMillis();
            lastIntent = new Intent(this, mClass);
            startActivity(lastIntent);
            overridePendingTransition(R.anim.mk_dialog_right_in, R.anim.mk_no_animation);
            removeTopActivity();
            finish();
        } else {
            lastBackTime = 0;
        }
    }

    /**
     * With isFinish false, this page stays open under the new one and the stack list is untouched.
     */
    public void turnToAct(Intent mIntent, boolean isFinish) {
        if (System.currentTimeMillis() - lastBackTime > 2 * 1000) {
            lastBackTime = System.currentTimeMillis();
            startActivity(mIntent);
            overridePendingTransition(R.anim.mk_dialog_right_in, R.anim.mk_no_animation);
            if (isFinish) {
                removeTopActivity();
                finish();
            }
        } else {
            lastBackTime = 0;
        }
    }

    public void turnToAct(Class<?> mClass, boolean isFinish) {
        if (System.currentTimeMillis() - lastBackTime > 2 * 1000) {
            lastBackTime = System.currentTimeMillis();
            lastIntent = new Intent(this, mClass);
            startActivity(lastIntent);
            overridePendingTransition(R.anim.mk_dialog_right_in, R.anim.mk_no_animation);
            if (isFinish) {
                removeTopActivity();
                finish();
            }
        } else {
            lastBackTime = 0;
        }
    }

    //remove top activity
    public final void removeTopActivity() {
        // Removes the first element of the shared list, if there is one; an empty or null list is
        // left alone.
        if (ActivityStack.activities != null && ActivityStack.activities.size() > 0) {
            ActivityStack.activities.remove(0);
        }
    }

    //setup black white mode
    public final void applyBlackWhiteMode() {
        // The config request is asynchronous, so the grayscale filter may be applied after the
        // page is already visible.
        ApiClient.getConfig(new ApiCallback(activitySelf) {
            @Override
            public void onSuccess(Object response) {
                MkConfigBean.DataBean configBean = (MkConfigBean.DataBean) response;
                if (configBean.getBlackWhite() == 1) {
                    Paint paint = new Paint();
                    ColorMatrix matrix = new ColorMatrix();
                    // Zero saturation turns every color to gray; drawing the whole decor view
                    // through a hardware layer with this paint filters all content at once.
                    matrix.setSaturation(0);
                    paint.setColorFilter(new ColorMatrixColorFilter(matrix));
                    getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
                }
            }
        });
    }

    /**
     * Sets the result before onFinish so the caller of startActivityForResult receives this code.
     */
    public void onFinish(int resultCode) {
        setResult(resultCode);
        onFinish();
    }

    public void turnActForResult(Intent intent, int requestCode) {
        if (System.currentTimeMillis() - lastBackTime > 2 * 1000) {
            lastBackTime = System.currentTimeMillis();
            startActivityForResult(intent, requestCode);
            overridePendingTransition(R.anim.mk_dialog_right_in, R.anim.mk_no_animation);
        } else {
            lastBackTime = 0;
        }
    }

    public class MusicServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Assumes the binder is the service's MusicBinder; after storing the service, the
            // subclass hook runs on the outer activity.
            MkMusicService musicService = ((MkMusicService.MusicBinder) service).getService();
            setMusicService(MkBaseActivity.this, musicService);
            onMusicServiceConnected();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    }
}
