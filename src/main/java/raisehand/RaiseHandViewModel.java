/*
 * Keeps one Boolean LiveData, starting false, for whether the effects panel is shown.
 * setPanelShown pushes each value to observers of getPanelState, and isPanelShown reads the
 * current value with null counted as false.
 */
package raisehand;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** Whether the special-effects panel (ContentFragment) is shown on the call screen. */
public class RaiseHandViewModel extends ViewModel {
    private final MutableLiveData<Boolean> panelState = new MutableLiveData<>(false);

    public LiveData<Boolean> getPanelState() {
        return panelState;
    }

    public boolean isPanelShown() {
        return Boolean.TRUE.equals(panelState.getValue());
    }

    public void setPanelShown(boolean shown) {
        panelState.setValue(shown);
    }
}
