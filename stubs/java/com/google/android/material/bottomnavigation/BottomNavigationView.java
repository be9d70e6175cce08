/* Stand-in for Material's BottomNavigationView (not served here): a row of tabs, one per item of
 * its app:menu, each showing the item's title; the checked tab is drawn bold in the accent
 * colour. */
package com.google.android.material.bottomnavigation;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;

public class BottomNavigationView extends LinearLayout {
    // Sorted by id, as obtainAttributes needs.
    private static final int[] ITEM_ATTRS = {android.R.attr.id, android.R.attr.title};
    private static final int CHECKED_COLOR = Color.rgb(0x62, 0x00, 0xEE);
    private static final int UNCHECKED_COLOR = Color.GRAY;

    public interface OnItemSelectedListener {
        void onItemSelected(int itemId);
    }

    private final ArrayList<TextView> tabs = new ArrayList<>();
    private OnItemSelectedListener listener;

    public BottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int menuId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "menu", 0);
        XmlResourceParser parser = getResources().getXml(menuId);
        try {
            for (int type = parser.next(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                if (type == XmlPullParser.START_TAG && parser.getName().equals("item")) {
                    TypedArray a = getResources().obtainAttributes(parser, ITEM_ATTRS);
                    addTab(a.getResourceId(0, 0), a.getText(1));
                    a.recycle();
                }
            }
        } catch (XmlPullParserException | IOException e) {
            throw new RuntimeException(e);
        } finally {
            parser.close();
        }
    }

    /** Told the item id of a tapped tab. */
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /** Marks the tab of this item id as checked and every other tab as not. */
    public void setCheckedItem(int itemId) {
        for (TextView tab : tabs) {
            boolean checked = tab.getTag().equals(itemId);
            tab.setSelected(checked);
            tab.setTextColor(checked ? CHECKED_COLOR : UNCHECKED_COLOR);
            tab.setTypeface(null, checked ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    private void addTab(int itemId, CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setTag(itemId);
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setTextColor(UNCHECKED_COLOR);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                getResources().getDisplayMetrics());
        tab.setPadding(0, padding, 0, padding);
        tab.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemSelected(itemId);
            }
        });
        tabs.add(tab);
        addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }
}
