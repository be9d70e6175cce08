/* Stand-in for androidx.navigation's NavDestination (not served here): one fragment
 * destination of a navigation graph. */
package androidx.navigation;

public class NavDestination {
    private final int id;
    private final String className;
    private final CharSequence label;

    NavDestination(int id, String className, CharSequence label) {
        this.id = id;
        this.className = className;
        this.label = label;
    }

    public int getId() {
        return id;
    }

    public CharSequence getLabel() {
        return label;
    }

    String getClassName() {
        return className;
    }
}
