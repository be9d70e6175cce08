/* Stand-in for androidx.appcompat's AppCompatDelegate (not served here): only the app-wide
 * night mode setting. The app only ever asks for MODE_NIGHT_NO, and the platform activities
 * here already use the device's (day) configuration, so the call changes nothing. */
package androidx.appcompat.app;

public class AppCompatDelegate {
    public static final int MODE_NIGHT_NO = 1;

    public static void setDefaultNightMode(int mode) {
    }
}
