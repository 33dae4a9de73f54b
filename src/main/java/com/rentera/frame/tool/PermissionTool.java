package com.rentera.frame.tool;

import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks a fragment's runtime permissions. request() answers at once when all are granted;
 * otherwise the fragment asks for the missing ones and must forward its
 * onRequestPermissionsResult here.
 */
public class PermissionTool {
    private static final int REQUEST_CODE = 0x5e;
    private final Fragment fragment;
    private String[] perms = new String[0];
    private Result result;

    public PermissionTool(Fragment fragment) {
        this.fragment = fragment;
    }

    public PermissionTool permissions(String... perms) {
        this.perms = perms;
        return this;
    }

    public PermissionTool result(Result result) {
        this.result = result;
        return this;
    }

    public void request() {
        List<String> missing = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String p : perms) {
                if (ContextCompat.checkSelfPermission(fragment.requireContext(), p) != PackageManager.PERMISSION_GRANTED) missing.add(p);
            }
        }
        if (missing.isEmpty()) {
            if (result != null) result.onGranted();
        } else {
            fragment.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
        }
    }

    /** Granted only when the request was answered and every permission in it was granted. */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || result == null) return;
        boolean granted = grantResults.length > 0;
        for (int g : grantResults) {
            if (g != PackageManager.PERMISSION_GRANTED) granted = false;
        }
        if (granted) result.onGranted();
        else result.onDenied();
    }

    public interface Result {
        void onGranted();

        void onDenied();
    }
}
