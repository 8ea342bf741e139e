/*
 * Stand-in for the permissions helper (com.nabinbhandari.android.permissions), which no registry
 * here serves: check() tests each permission against the context and calls onGranted when all
 * are held, else onDenied with the missing ones.
 */
package com.nabinbhandari.android.permissions;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;

public class Permissions {

    /**
     * Unlike the library, which requests missing permissions through its own dialogs, this only
     * tests what is held, and calls back at once.
     */
    public static void check(Context context, String[] permissions, String rationale, Options options,
                             PermissionHandler handler) {
        ArrayList<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            handler.onGranted();
        } else {
            handler.onDenied(context, denied);
        }
    }

    // The two dialog titles; this stand-in shows no dialog of its own, so it keeps neither.
    public static class Options {

        public Options setRationaleDialogTitle(String title) {
            return this;
        }

        public Options setSettingsDialogTitle(String title) {
            return this;
        }
    }
}
