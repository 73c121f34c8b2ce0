package event;

import android.os.Bundle;

/** Actions that the call screen's menus and floating views hand to the call screen, by action code. */
public interface CallEventListener {
    void onUserAction(int action, Bundle data);
}
