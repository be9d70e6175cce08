/* Stand-in for androidx.preference's PreferenceScreen (not served here): the list of
 * preferences a settings XML file declares. */
package androidx.preference;

import java.util.ArrayList;

public class PreferenceScreen {
    final ArrayList<Preference> preferences = new ArrayList<>();

    PreferenceScreen() {
    }

    public int getPreferenceCount() {
        return preferences.size();
    }

    public Preference getPreference(int index) {
        return preferences.get(index);
    }

    /** The preference with this key, or null. */
    public Preference findPreference(CharSequence key) {
        for (Preference preference : preferences) {
            if (key.toString().equals(preference.getKey())) {
                return preference;
            }
        }
        return null;
    }
}
