// Stand-in for JPush's data-collection consent (cn.jiguang.api.utils, not served by any registry).
package cn.jiguang.api.utils;

import android.content.Context;

public final class JCollectionAuth {

    private static boolean auth;

    public static void setAuth(Context context, boolean auth) {
        JCollectionAuth.auth = auth;
    }

    public static boolean getAuth(Context context) {
        return auth;
    }
}
