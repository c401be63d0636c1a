// Stand-in for the AMap 3D map SDK (com.amap.api.maps): MapsInitializer; only the members this app calls.
package com.amap.api.maps;

import android.content.Context;
import android.os.RemoteException;

/** The stand-in map needs no engine start and has no privacy gate; the calls are accepted. */
public final class MapsInitializer {
    public static void initialize(Context context) throws RemoteException {}

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {}

    public static void updatePrivacyAgree(Context context, boolean isAgree) {}

    private MapsInitializer() {}
}
