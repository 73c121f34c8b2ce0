/*
 * Hosts PlayerFragment as an overlay on android.R.id.content, shown only when the Intent carries
 * the notification extra. That extra is checked both when a new Intent arrives and when the music
 * service connects, and the Intent is cleared after the player is shown so it opens once per
 * notification tap. The fragment is created and added on its first show and only shown again after
 * that, with isFragmentShown tracking whether it is visible. Pressing back while the player is
 * visible hides it and closes the activity.
 */
package net.dravator.eedsrm.activity;

import android.content.Intent;
import android.view.WindowManager;

import androidx.fragment.app.FragmentTransaction;

import net.dravator.eedsrm.R;
import net.dravator.eedsrm.base.MkBaseActivity;

import fragment.PlayerFragment;

public class MkMusicActivity extends MkBaseActivity {

    public PlayerFragment musicFragment;
    /**
     * Guards showMusicFragment against a second transaction while the player is already visible.
     */
    public boolean isFragmentShown;

    @Override
    public int getLayoutId() {
        // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen decorations, under the
        // system bars.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        return R.layout.mk_music_activity;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
    }

    private void showMusicFragment() {
        if (isFragmentShown) {
            return;
        }
        FragmentTransaction musicFragment = getSupportFragmentManager().beginTransaction();
        // Sets only an enter animation, so the player slides in from the bottom.
        musicFragment.setCustomAnimations(R.anim.mk_dialog_bottom_in, 0);
        if (this.musicFragment == null) {
            this.musicFragment = new PlayerFragment();
            musicFragment.add(android.R.id.content, this.musicFragment);
        } else {
            musicFragment.show(this.musicFragment);
        }
        musicFragment.commit();
        this.isFragmentShown = true;
    }

    private void hideMusicFragment() {
        FragmentTransaction musicFragment = getSupportFragmentManager().beginTransaction();
        // Sets only an exit animation. This method assumes musicFragment is not null, which
        // onBackPressed checks before calling it.
        musicFragment.setCustomAnimations(0, R.anim.mk_dialog_bottom_out);
        musicFragment.hide(this.musicFragment);
        musicFragment.commit();
        this.isFragmentShown = false;
    }

    @Override
    public void onBackPressed() {
        if (musicFragment == null || !isFragmentShown) {
            super.onBackPressed();
        } else {
            hideMusicFragment();
            finish();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored Intent so that checkNotificationIntent reads the new extras.
        setIntent(intent);
        checkNotificationIntent();
    }

    @Override
    public void onMusicServiceConnected() {
        super.onMusicServiceConnected();
        // The Intent is checked here as well because the service may connect after the Intent has
        // already arrived.
        checkNotificationIntent();
    }

    // Shows the player once when started from the notification, then clears the intent
    private void checkNotificationIntent() {
        if (getIntent().hasExtra("net.dravator.eedsrm.notification")) {
            showMusicFragment();
            // Replacing the Intent with an empty one means a later service connection finds no
            // extra and does not show the player again.
            setIntent(new Intent());
        }
    }
}
