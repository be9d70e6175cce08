/* Stand-in for androidx.navigation's Navigation (not served here): finds the NavController that
 * a NavHostFragment attached to its view. */
package androidx.navigation;

import android.app.Activity;
import android.view.View;

public final class Navigation {

    private Navigation() {
    }

    public static NavController findNavController(Activity activity, int viewId) {
        View view = activity.findViewById(viewId);
        while (view != null) {
            if (view.getTag() instanceof NavController) {
                return (NavController) view.getTag();
            }
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        throw new IllegalStateException("View " + viewId + " has no NavController");
    }
}
