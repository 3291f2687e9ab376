/* Stand-in for the ad network SDK's dislike reason, which may hold second-level reasons. */
package unnamed;

import java.util.List;

public interface FilterOption {
    boolean hasSecondOptions();

    List<FilterOption> getOptions();

    String getName();
}
