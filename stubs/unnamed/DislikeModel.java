/* Stand-in for the ad network SDK's dislike info (the reasons a user may give). */
package unnamed;

import java.util.List;

public interface DislikeModel {
    List<FilterOption> getFilterWords();
}
