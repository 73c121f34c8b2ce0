/* Stand-in for mongol-library's MongolLayout (not served): the lines of a MongolTextView. */
package net.studymongolian.mongollibrary;

import android.text.Layout;

public class MongolLayout {
    private final Layout layout;

    MongolLayout(Layout layout) {
        this.layout = layout;
    }

    public int getLineStart(int line) {
        return layout.getLineStart(line);
    }

    public int getLineEnd(int line) {
        return layout.getLineEnd(line);
    }
}
