// Stand-in for RxPermissions (not served by the registry): answers from the context's permission check (no system dialog), as RxJava2 Observables.
package com.tbruyelle.rxpermissions2;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.Observable;

public class RxPermissions {
    private final FragmentActivity activity;
    private final Fragment fragment;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public RxPermissions(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    /** Emits once on subscribe: true when every permission is granted. */
    public Observable<Boolean> request(String... permissions) {
        // A permission that is not yet granted gives false on subscribe here, whereas
        // RxPermissions would first ask the user and emit their answer.
        return r(permissions).all(permission -> permission.b).toObservable();
    }

    /** requestEach: emits one Permission per name, in order, on subscribe. */
    public Observable<Permission> r(String... permissions) {
        return Observable.fromArray(permissions)
                .map(name -> new Permission(name, isGranted(name)));
    }

    public boolean isGranted(String permission) {
        Context context = activity != null ? activity : fragment.requireContext();
        return ContextCompat.checkSelfPermission(context, permission)
                == PackageManager.PERMISSION_GRANTED;
    }
}
