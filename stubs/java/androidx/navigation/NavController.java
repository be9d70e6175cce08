/* Stand-in for androidx.navigation's NavController (not served here): reads a navigation graph
 * of fragment destinations and shows them in one container through a platform FragmentManager,
 * keeping a back stack of destinations that matches the manager's back stack entries. */
package androidx.navigation;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class NavController {
    private static final String RES_AUTO = "http://schemas.android.com/apk/res-auto";
    // Sorted by id, as obtainAttributes needs.
    private static final int[] DESTINATION_ATTRS = {
        android.R.attr.label, android.R.attr.name, android.R.attr.id
    };

    public interface OnDestinationChangedListener {
        void onDestinationChanged(NavController controller, NavDestination destination);
    }

    private final Context context;
    private final FragmentManager fragmentManager;
    private final int containerId;
    private final HashMap<Integer, NavDestination> destinations = new HashMap<>();
    private final ArrayList<NavDestination> backStack = new ArrayList<>();
    private final ArrayList<OnDestinationChangedListener> listeners = new ArrayList<>();

    /**
     * Reads the graph and, unless showStart is false (the fragments were restored), adds the
     * start destination to the container.
     */
    public NavController(Context context, FragmentManager fragmentManager, int containerId,
            int graphId, boolean showStart) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
        int startId = readGraph(graphId);
        NavDestination start = destination(startId);
        backStack.add(start);
        if (showStart) {
            fragmentManager.beginTransaction()
                    .setReorderingAllowed(true)
                    .add(containerId, Fragment.instantiate(context, start.getClassName()))
                    .commit();
        }
    }

    public NavDestination getCurrentDestination() {
        return backStack.get(backStack.size() - 1);
    }

    /** The listener hears about the current destination at once and then about every change. */
    public void addOnDestinationChangedListener(OnDestinationChangedListener listener) {
        listeners.add(listener);
        listener.onDestinationChanged(this, getCurrentDestination());
    }

    public void navigate(int destId) {
        NavDestination destination = destination(destId);
        fragmentManager.beginTransaction()
                .setReorderingAllowed(true)
                .replace(containerId, Fragment.instantiate(context, destination.getClassName()))
                .addToBackStack(null)
                .commit();
        backStack.add(destination);
        dispatchChanged();
    }

    /** Returns to the previous destination; false, doing nothing, when there is none. */
    public boolean popBackStack() {
        if (backStack.size() <= 1) {
            return false;
        }
        backStack.remove(backStack.size() - 1);
        fragmentManager.popBackStack();
        dispatchChanged();
        return true;
    }

    private void dispatchChanged() {
        for (OnDestinationChangedListener listener : new ArrayList<>(listeners)) {
            listener.onDestinationChanged(this, getCurrentDestination());
        }
    }

    private NavDestination destination(int id) {
        NavDestination destination = destinations.get(id);
        if (destination == null) {
            throw new IllegalArgumentException("Navigation destination "
                    + context.getResources().getResourceName(id) + " is not in the graph");
        }
        return destination;
    }

    /** Collects the graph's fragment destinations and returns its start destination's id. */
    private int readGraph(int graphId) {
        int startId = 0;
        XmlResourceParser parser = context.getResources().getXml(graphId);
        try {
            for (int type = parser.next(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                if (type != XmlPullParser.START_TAG) {
                    continue;
                }
                if (parser.getName().equals("navigation")) {
                    startId = parser.getAttributeResourceValue(RES_AUTO, "startDestination", 0);
                } else if (parser.getName().equals("fragment")) {
                    TypedArray a = context.getResources().obtainAttributes(parser, DESTINATION_ATTRS);
                    int id = a.getResourceId(2, 0);
                    destinations.put(id, new NavDestination(id, a.getString(1), a.getText(0)));
                    a.recycle();
                }
            }
        } catch (XmlPullParserException | IOException e) {
            throw new RuntimeException(e);
        } finally {
            parser.close();
        }
        return startId;
    }
}
