/*
 * The builder collects texts and click listeners keyed by view id. create() gives them to the
 * inherited CommonDialogFragment as its bind step, which applies them to the inflated layout.
 */
package com.dravator.basic.common.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.Map;

/** A dialog of one layout whose builder sets its texts and click listeners by view id. */
public class CustomDialog extends CommonDialogFragment {
    public static class Builder {
        /**
         * LinkedHashMap keeps insertion order, and a second setText for the same id replaces the
         * first.
         */
        private final Map<Integer, CharSequence> texts = new LinkedHashMap<>();
        private final Map<Integer, View.OnClickListener> clicks = new LinkedHashMap<>();
        private int layoutId;

        /**
         * The context is neither read nor kept.
         */
        public Builder(Context context) {
        }

        public Builder setContentView(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder setText(int viewId, CharSequence text) {
            texts.put(viewId, text);
            return this;
        }

        public Builder setOnClickListener(int viewId, View.OnClickListener listener) {
            clicks.put(viewId, listener);
            return this;
        }

        public CustomDialog create() {
            CustomDialog dialog = new CustomDialog();
            dialog.layoutId = layoutId;
            // The lambda reads the builder's live maps when the view is made, so builder calls
            // after create() still reach that dialog.
            dialog.onBind = view -> {
                // Each id must name a TextView in the layout, or the cast or the null lookup
                // throws.
                texts.forEach((id, text) -> ((TextView) view.findViewById(id)).setText(text));
                clicks.forEach((id, listener) -> view.findViewById(id).setOnClickListener(listener));
            };
            return dialog;
        }
    }
}
