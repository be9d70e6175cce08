/* Stand-in for androidx.fragment's Fragment (not served here): the platform Fragment, so the
 * platform FragmentManager and the <fragment> layout tag run its lifecycle. */
package androidx.fragment.app;

public class Fragment extends android.app.Fragment {
}
