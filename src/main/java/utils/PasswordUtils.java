package utils;

/** A password must hold both digits and letters. */
public final class PasswordUtils {
    private PasswordUtils() {
    }

    public static boolean isValid(String password) {
        return password.matches(".*\\d.*") && password.matches(".*[A-Za-z].*");
    }
}
