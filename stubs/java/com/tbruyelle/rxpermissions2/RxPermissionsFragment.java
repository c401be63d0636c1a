// Stand-in for RxPermissions 2 (com.tbruyelle.rxpermissions2): RxPermissionsFragment; the headless fragment that asks the system and receives its answer.
package com.tbruyelle.rxpermissions2;

import android.app.Fragment;
import android.content.pm.PackageManager;
import android.util.SparseArray;

import io.reactivex.Observable;
import io.reactivex.subjects.ReplaySubject;

public class RxPermissionsFragment extends Fragment {
    private final SparseArray<ReplaySubject<Permission>> mPending = new SparseArray<>();
    private int mNextCode = 42;

    Observable<Permission> request(String[] permissions) {
        // Each request gets its own code, counting up from 42 and kept to the low 8 bits, and its
        // own ReplaySubject; the library uses the fixed code 42.
        int code = mNextCode++ & 0xFF;
        ReplaySubject<Permission> answer = ReplaySubject.create();
        mPending.put(code, answer);
        requestPermissions(permissions, code);
        return answer;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ReplaySubject<Permission> answer = mPending.get(requestCode);
        if (answer == null) return;
        mPending.remove(requestCode);
        for (int i = 0; i < permissions.length; i++) {
            boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
            answer.onNext(new Permission(permissions[i], granted, !granted && shouldShowRequestPermissionRationale(permissions[i])));
        }
        answer.onComplete();
    }
}
