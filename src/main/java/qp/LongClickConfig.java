/*
 * Builder setters write into one Options object, and build() wraps that object, so the config's
 * getters read what the builder set. Unset flags are false and the callback is null.
 */
package qp;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** What a long press on a page's image offers. */
public final class LongClickConfig {
    private final Options options;

    private LongClickConfig(Options options) {
        this.options = options;
    }

    public static Builder builder() {
        return new Builder();
    }

    public Options getOptions() {
        return options;
    }

    public static final class Options {
        private boolean enabled;
        private boolean saveEnabled;
        private boolean shareEnabled;
        /**
         * Kept as a Kotlin function type so Kotlin code can call it directly; setOpenUrlCallback
         * adapts a Java Consumer into it.
         */
        private Function1<String, Unit> openUrlCallback;

        public boolean isEnabled() {
            return enabled;
        }

        public boolean isSaveEnabled() {
            return saveEnabled;
        }

        public boolean isShareEnabled() {
            return shareEnabled;
        }

        public Function1<String, Unit> getOpenUrlCallback() {
            return openUrlCallback;
        }
    }

    public static final class Builder {
        private final Options options = new Options();

        public Builder setEnabled(boolean enabled) {
            options.enabled = enabled;
            return this;
        }

        public Builder setSaveEnabled(boolean enabled) {
            options.saveEnabled = enabled;
            return this;
        }

        public Builder setShareEnabled(boolean enabled) {
            options.shareEnabled = enabled;
            return this;
        }

        public Builder setOpenUrlCallback(java.util.function.Consumer<String> callback) {
            // The wrapper forwards the URL to the Consumer and returns Unit, as Function1
            // requires.
            options.openUrlCallback = url -> {
                callback.accept(url);
                return Unit.INSTANCE;
            };
            return this;
        }

        public LongClickConfig build() {
            // Passes the builder's own Options, so setters called after build() also change this
            // config.
            return new LongClickConfig(options);
        }
    }
}
