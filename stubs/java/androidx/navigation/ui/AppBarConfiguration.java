/* Stand-in for androidx.navigation's AppBarConfiguration (not served here): the destinations
 * treated as top level, where the action bar shows no Up button. */
package androidx.navigation.ui;

import java.util.HashSet;
import java.util.Set;

public final class AppBarConfiguration {
    final Set<Integer> topLevelDestinationIds;

    private AppBarConfiguration(Set<Integer> topLevelDestinationIds) {
        this.topLevelDestinationIds = topLevelDestinationIds;
    }

    public static final class Builder {
        private final Set<Integer> topLevelDestinationIds = new HashSet<>();

        public Builder(int... topLevelDestinationIds) {
            for (int id : topLevelDestinationIds) {
                this.topLevelDestinationIds.add(id);
            }
        }

        public AppBarConfiguration build() {
            return new AppBarConfiguration(topLevelDestinationIds);
        }
    }
}
