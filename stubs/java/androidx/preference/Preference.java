/* Stand-in for androidx.preference's Preference (not served here): one settings row with a
 * title and summary that runs its click listener when tapped. */
package androidx.preference;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Preference {

    public interface OnPreferenceClickListener {
        boolean onPreferenceClick(Preference preference);
    }

    private final String key;
    private final CharSequence title;
    private CharSequence summary;
    private boolean iconSpaceReserved = true;
    private OnPreferenceClickListener onClickListener;
    private LinearLayout view;
    private TextView summaryView;

    Preference(String key, CharSequence title, CharSequence summary) {
        this.key = key;
        this.title = title;
        this.summary = summary;
    }

    String getKey() {
        return key;
    }

    public void setSummary(CharSequence summary) {
        this.summary = summary;
        bind();
    }

    public void setIconSpaceReserved(boolean iconSpaceReserved) {
        this.iconSpaceReserved = iconSpaceReserved;
        bind();
    }

    public void setOnPreferenceClickListener(OnPreferenceClickListener onPreferenceClickListener) {
        onClickListener = onPreferenceClickListener;
    }

    /** Builds this preference's row, which then follows later changes. */
    View createView(Context context) {
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.addView(titleView);
        summaryView = new TextView(context);
        summaryView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.addView(summaryView);
        view.setOnClickListener(v -> {
            if (onClickListener != null) {
                // The listener's boolean result is ignored here; in androidx a false result lets
                // the preference go on to its own click handling, such as launching its intent.
                onClickListener.onPreferenceClick(this);
            }
        });
        bind();
        return view;
    }

    private void bind() {
        if (view == null) {
            return;
        }
        summaryView.setText(summary);
        summaryView.setVisibility(TextUtils.isEmpty(summary) ? View.GONE : View.VISIBLE);
        float density = view.getResources().getDisplayMetrics().density;
        int padding = Math.round(16 * density);
        int start = iconSpaceReserved ? Math.round(72 * density) : padding;
        view.setPadding(start, padding, padding, padding);
    }
}
