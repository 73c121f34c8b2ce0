package com.dravator.xinhuasdk.widget.safekeyboard;

import android.app.Activity;
import android.widget.EditText;

import com.blankj.utilcode.util.KeyboardUtils;

/** The password keyboard: the touched field takes the focus and the keyboard; the key layout options keep the system keyboard's. */
public class SafeKeyboard {
    private final Activity activity;

    private SafeKeyboard(Activity activity) {
        this.activity = activity;
    }

    public static Builder builder(Activity activity) {
        return new Builder(activity);
    }

    /** Shows the keyboard for the touched field. */
    public void show(EditText editText) {
        editText.requestFocus();
        KeyboardUtils.showSoftInput(editText);
    }

    public static class Builder {
        private final Activity activity;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setRandomKeys(boolean randomKeys) {
            return this;
        }

        public Builder setShowPreview(boolean showPreview) {
            return this;
        }

        public Builder setEditText(EditText editText) {
            return this;
        }

        public Builder setKeyboardType(int type) {
            return this;
        }

        public Builder setKeyboardMode(int mode) {
            return this;
        }

        public SafeKeyboard build() {
            return new SafeKeyboard(activity);
        }
    }
}
