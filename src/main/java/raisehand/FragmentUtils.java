package raisehand;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/** Shows and hides the call screen's panels (settings, feedback, effects, waiting room) in one container. */
public final class FragmentUtils {
    private FragmentUtils() {
    }

    /** The panels are made when first shown, so there is nothing to prepare. */
    public static void initFragments() {
    }

    /** The panels reach the call screen through its view models, so there is nothing to register. */
    public static void initCallbacks() {
    }

    /** The panels ask for their permissions when used. */
    public static void initPermissions() {
    }

    /** Adds and shows the fragment, or hides it; a null fragment (never shown) is left alone. */
    public static void showFragment(FragmentManager manager, Fragment fragment, int containerId, Boolean show) {
        if (fragment == null) {
            return;
        }
        if (show != null && show) {
            if (fragment.isAdded()) {
                manager.beginTransaction().show(fragment).commitAllowingStateLoss();
            } else {
                manager.beginTransaction().add(containerId, fragment).commitAllowingStateLoss();
            }
        } else if (fragment.isAdded()) {
            manager.beginTransaction().hide(fragment).commitAllowingStateLoss();
        }
    }
}
