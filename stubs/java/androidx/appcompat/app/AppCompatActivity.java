/* Stand-in for androidx.appcompat's AppCompatActivity (not served here): a platform Activity
 * whose support action bar wraps the platform one, and whose Back key first pops the back
 * stack of a NavHostFragment it hosts. */
package androidx.appcompat.app;

import android.app.Activity;
import android.app.Fragment;

import androidx.navigation.fragment.NavHostFragment;

public class AppCompatActivity extends Activity {

    /** The platform action bar wrapped, or null when the theme gives the window none. */
    public ActionBar getSupportActionBar() {
        android.app.ActionBar actionBar = getActionBar();
        return actionBar == null ? null : new ActionBar(actionBar);
    }

    @Override
    public void onBackPressed() {
        for (Fragment fragment : getFragmentManager().getFragments()) {
            if (fragment instanceof NavHostFragment
                    && ((NavHostFragment) fragment).getNavController().popBackStack()) {
                return;
            }
        }
        super.onBackPressed();
    }
}
