/*
 * Stand-in for the permissions helper (com.nabinbhandari.android.permissions), which no registry
 * here serves: check() tests each permission against the context and calls onGranted when all
 * are held, else onDenied with the missing ones. Options keeps the two dialog titles, a() and b().
 */
package com.nabinbhandari.android.permissions;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;

public class Permissions {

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

    public static class Options {

        String rationaleDialogTitle, settingsDialogTitle;

        public Options a(String title) {
            rationaleDialogTitle = title;
            return this;
        }

        public Options b(String title) {
            settingsDialogTitle = title;
            return this;
        }
    }
}
