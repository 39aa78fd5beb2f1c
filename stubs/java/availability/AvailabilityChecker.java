// Stand-in for play-services-basement's DynamiteModule VersionPolicy (not served): compile-only.
package availability;

import android.content.Context;

public interface AvailabilityChecker {
    AvailabilityResult check(Context context, String module, AvailabilityApi api);
}
