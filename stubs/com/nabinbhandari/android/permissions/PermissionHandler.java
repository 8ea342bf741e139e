/*
 * Stand-in for the permissions helper's PermissionHandler
 * (com.nabinbhandari.android.permissions), which no registry here serves.
 */
package com.nabinbhandari.android.permissions;

import android.content.Context;

import java.util.ArrayList;

public interface PermissionHandler {

    void onGranted();

    void onDenied(Context context, ArrayList<String> deniedPermissions);
}
