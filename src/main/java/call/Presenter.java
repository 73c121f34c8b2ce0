package call;

import com.ainemo.sdk.model.AIParam;

import java.util.concurrent.atomic.AtomicBoolean;

/** The call screen's presenter, as XyCallActivity uses it. */
public interface Presenter {
    /** Registers for the call's events; the view must hold this presenter already. */
    void start();

    /** False until the view has shown the connected call (set at the end of showCallConnected). */
    AtomicBoolean getReadyState();

    void onLocalFace(AIParam aiParam, boolean self);

    void onRemoteFace(AIParam aiParam, boolean self);
}
