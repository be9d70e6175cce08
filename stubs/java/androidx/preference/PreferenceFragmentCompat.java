/* Stand-in for androidx.preference's PreferenceFragmentCompat (not served here): a fragment that
 * builds a PreferenceScreen from a settings XML file in onCreatePreferences and shows it as a
 * scrolling list of rows. */
package androidx.preference;

import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

public abstract class PreferenceFragmentCompat extends Fragment {
    // Sorted by id, as obtainAttributes needs.
    private static final int[] PREFERENCE_ATTRS = {
        android.R.attr.title, android.R.attr.key, android.R.attr.summary
    };

    private PreferenceScreen preferenceScreen;

    public abstract void onCreatePreferences(Bundle savedInstanceState, String rootKey);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // rootKey is always null here, where the library passes the fragment argument it reads for
        // a root key.
        onCreatePreferences(savedInstanceState, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        if (preferenceScreen != null) {
            for (Preference preference : preferenceScreen.preferences) {
                list.addView(preference.createView(inflater.getContext()));
            }
        }
        // A ScrollView of plain rows built once takes the place of the library's RecyclerView.
        ScrollView scrollView = new ScrollView(inflater.getContext());
        scrollView.addView(list);
        return scrollView;
    }

    /** Reads every <Preference> of the XML file; rootKey is not used. */
    public void setPreferencesFromResource(int preferencesResId, String rootKey) {
        PreferenceScreen screen = new PreferenceScreen();
        XmlResourceParser parser = getResources().getXml(preferencesResId);
        try {
            for (int type = parser.next(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                // Only plain Preference tags become rows; other elements such as categories are
                // skipped, where the library inflates them too.
                if (type == XmlPullParser.START_TAG && parser.getName().equals("Preference")) {
                    TypedArray a = getResources().obtainAttributes(parser, PREFERENCE_ATTRS);
                    screen.preferences.add(new Preference(a.getString(1), a.getText(0), a.getText(2)));
                    a.recycle();
                }
            }
        } catch (XmlPullParserException | IOException e) {
            throw new RuntimeException(e);
        } finally {
            parser.close();
        }
        preferenceScreen = screen;
    }

    public PreferenceScreen getPreferenceScreen() {
        return preferenceScreen;
    }
}
