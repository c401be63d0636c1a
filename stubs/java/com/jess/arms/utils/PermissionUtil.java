// Stand-in for MVPArms (me.jessyan:arms): PermissionUtil; only the members this app calls.
package com.jess.arms.utils;

import android.Manifest;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public final class PermissionUtil {
    private PermissionUtil() {
    }

    public interface RequestPermission {
        void onRequestPermissionSuccess();

        /** Denied, and the system may still ask again. */
        void onRequestPermissionFailure(List<String> permissions);

        /** Denied with "never ask again". */
        void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions);
    }

    /** Asks for the permissions not yet granted and reports the outcome once. */
    public static void requestPermission(final RequestPermission callback, RxPermissions rxPermissions,
                                         RxErrorHandler errorHandler, String... permissions) {
        List<String> needed = new ArrayList<>();
        for (String permission : permissions) {
            if (!rxPermissions.isGranted(permission)) needed.add(permission);
        }
        if (needed.isEmpty()) {
            callback.onRequestPermissionSuccess();
            return;
        }
        rxPermissions.requestEach(needed.toArray(new String[0]))
                .buffer(needed.size())
                .subscribe(new ErrorHandleSubscriber<List<Permission>>(errorHandler) {
                    @Override
                    public void onNext(List<Permission> results) {
                        List<String> denied = new ArrayList<>();
                        List<String> neverAgain = new ArrayList<>();
                        for (Permission p : results) {
                            if (p.granted) continue;
                            if (p.shouldShowRequestPermissionRationale) denied.add(p.name);
                            else neverAgain.add(p.name);
                        }
                        if (!denied.isEmpty()) callback.onRequestPermissionFailure(denied);
                        if (!neverAgain.isEmpty()) callback.onRequestPermissionFailureWithAskNeverAgain(neverAgain);
                        if (denied.isEmpty() && neverAgain.isEmpty()) callback.onRequestPermissionSuccess();
                    }
                });
    }

    /** Camera use needs CAMERA and WRITE_EXTERNAL_STORAGE. */
    public static void launchCamera(RequestPermission callback, RxPermissions rxPermissions, RxErrorHandler errorHandler) {
        requestPermission(callback, rxPermissions, errorHandler,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }
}
