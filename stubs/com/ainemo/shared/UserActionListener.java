/* Stand-in for the Ainemo video SDK's UI action callback (vendor SDK, not served). */
package com.ainemo.shared;

import android.os.Bundle;

public interface UserActionListener {
    void onUserAction(int action, Bundle data);
}
