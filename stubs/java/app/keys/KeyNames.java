// Stand-in for the Matomo SDK's org.matomo.sdk.QueryParams (R8-unboxed enum: 1-based index -> parameter name; not served).
package app.keys;

public final class KeyNames {

    private static final String[] NAMES = {
            "idsite", "rec", "url", "action_name", "_id", "rand", "apiv", "urlref", "_cvar", "_idvc",
            "_viewts", "_idts", "_rcn", "_rck", "res", "h", "m", "s", "ua", "lang",
            "uid", "new_visit", "cvar", "link", "download", "search", "search_cat", "search_count", "idgoal", "revenue",
            "cdt", "c_n", "c_p", "c_t", "c_i", "e_c", "e_a", "e_n", "e_v", "ec_items",
            "ec_tx", "ec_id", "ec_sh", "ec_dt", "ec_st", "send_image"};

    private KeyNames() {
    }

    /** @param key 1-based parameter number (1 = idsite ... 46 = send_image) */
    public static String nameOf(int key) {
        return NAMES[key - 1];
    }
}
