/* Stand-in for androidx.navigation's NavigationUI (not served here): keeps the action bar and the
 * bottom navigation in step with a NavController. */
package androidx.navigation.ui;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class NavigationUI {

    private NavigationUI() {
    }

    /** The title follows the current destination's label; Up shows off the top level only. */
    public static void setupActionBarWithNavController(AppCompatActivity activity,
            NavController navController, AppBarConfiguration configuration) {
        navController.addOnDestinationChangedListener((controller, destination) -> {
            ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(destination.getLabel());
                actionBar.setDisplayHomeAsUpEnabled(
                        !configuration.topLevelDestinationIds.contains(destination.getId()));
            }
        });
    }

    /**
     * A tab goes back to the start destination and then on to its own destination, so the back
     * stack holds at most the start and the tab; the current destination's tab is checked.
     */
    public static void setupWithNavController(BottomNavigationView bottomNavigationView,
            NavController navController) {
        bottomNavigationView.setOnItemSelectedListener(itemId -> {
            if (navController.getCurrentDestination().getId() == itemId) {
                return;
            }
            while (navController.popBackStack()) {
            }
            if (navController.getCurrentDestination().getId() != itemId) {
                navController.navigate(itemId);
            }
        });
        navController.addOnDestinationChangedListener((controller, destination) ->
                bottomNavigationView.setCheckedItem(destination.getId()));
    }
}
