// Stand-in for RxPermissions 2 (com.tbruyelle.rxpermissions2): RxPermissions; asks the system for runtime permissions through a headless fragment and answers with Observables.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.pm.PackageManager;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * Permissions already granted answer at once. The others are asked for with
 * Fragment.requestPermissions on a headless framework fragment of the activity; the system's
 * answer (onRequestPermissionsResult) then completes the Observable. Subscribe on the main thread.
 */
public class RxPermissions {
    static final String TAG = "RxPermissions";
    private final Activity mActivity;

    public RxPermissions(FragmentActivity activity) {
        mActivity = activity;
    }

    public boolean isGranted(String permission) {
        return mActivity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** One answer: true only when every permission is granted. */
    public Observable<Boolean> request(String... permissions) {
        return requestEach(permissions).toList().map(list -> {
            for (Permission p : list) if (!p.granted) return false;
            return true;
        }).toObservable();
    }

    /** One answer per permission, in the order asked. */
    public Observable<Permission> requestEach(String... permissions) {
        return Observable.defer(() -> {
            if (permissions == null || permissions.length == 0) {
                return Observable.error(new IllegalArgumentException("RxPermissions.request needs at least one permission"));
            }
            List<String> missing = new ArrayList<>();
            for (String p : permissions) if (!isGranted(p)) missing.add(p);
            if (missing.isEmpty()) {
                List<Permission> granted = new ArrayList<>();
                for (String p : permissions) granted.add(new Permission(p, true, false));
                return Observable.fromIterable(granted);
            }
            return fragment().request(missing.toArray(new String[0])).toList().flatMapObservable(answers -> {
                List<Permission> all = new ArrayList<>();
                for (String p : permissions) {
                    Permission answer = missing.contains(p) ? new Permission(p, false, false) : new Permission(p, true, false);
                    for (Permission a : answers) if (a.name.equals(p)) answer = a;
                    all.add(answer);
                }
                return Observable.fromIterable(all);
            });
        });
    }

    private RxPermissionsFragment fragment() {
        FragmentManager manager = mActivity.getFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            manager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }
}
