package bi;

import android.widget.EditText;

/** Checks and reads of input fields. */
public final class InputUtils {
    private InputUtils() {
    }

    /** An 11-digit mainland mobile number starting with 1. */
    public static boolean isMobileNumber(CharSequence text) {
        return text != null && text.toString().matches("1\\d{10}");
    }

    public static String getTrimmedText(EditText editText) {
        return editText.getText().toString().trim();
    }
}
