/* Stand-in for mongol-library's MongolInputMethodManager (not served): joins editors to the in-app keyboard. */
package net.studymongolian.mongollibrary;

import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

public class MongolInputMethodManager {
    private final List<EditText> editors = new ArrayList<>();
    private ImeContainer ime;

    public void addEditor(EditText editor) {
        editors.add(editor);
    }

    public void setIme(ImeContainer ime) {
        this.ime = ime;
    }
}
