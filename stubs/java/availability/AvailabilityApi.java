// Stand-in for play-services-basement's DynamiteModule VersionPolicy.IVersions (not served): compile-only.
package availability;

import android.content.Context;

public interface AvailabilityApi {
    int getLocalVersion(Context context, String module);

    int getRemoteVersion(Context context, String module, boolean force);
}
