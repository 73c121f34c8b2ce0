/*
 * Stand-in for mongol-library's MongolInputMethodManager (net.studymongolian:mongol-library, not served): joins the
 * editors to the keyboard container.
 */
package net.studymongolian.mongollibrary;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MongolInputMethodManager {
    private final List<View> editors = new ArrayList<>();
    private ImeContainer ime;

    public void addEditor(View editor) {
        editors.add(editor);
    }

    public void setIme(ImeContainer ime) {
        this.ime = ime;
    }
}
