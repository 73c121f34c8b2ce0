/*
 * Builds a transformer that ends a stream once the context's lifecycle reaches onDestroy.
 */
package utils;

import android.content.Context;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.CompletableSubject;

/** Ends a request when its screen (context, a lifecycle owner) is destroyed. */
public final class LifecycleBinder {
    private LifecycleBinder() {
    }

    public static <T> ObservableTransformer<T, T> bind(Context context) {
        return upstream -> {
            // A context with no lifecycle, such as the application context, leaves the stream
            // unbound.
            if (!(context instanceof LifecycleOwner)) return upstream;
            CompletableSubject destroyed = CompletableSubject.create();
            ((LifecycleOwner) context).getLifecycle().addObserver(new DefaultLifecycleObserver() {
                @Override
                public void onDestroy(LifecycleOwner owner) {
                    destroyed.onComplete();
                }
            });
            // Once destroyed fires, takeUntil completes the stream downstream and disposes the
            // upstream, rather than signalling an error.
            return upstream.takeUntil(destroyed.toObservable());
        };
    }
}
