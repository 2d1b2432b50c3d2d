/*
 * Wraps Android runtime permission handling for fragments: checking and requesting only the
 * missing permissions, reading the grant results back, and telling the user which ones were
 * refused. A caller first calls requestMultiplePermissionsIfNeeded; if that returns false the
 * system dialog is shown, and the answer later reaches the fragment's permission callback with the
 * same request code, where checkPermissionsResult turns it into a boolean plus an alert. The
 * storage permission set depends on the running Android version.
 */
package com.obledor.android.ebankitdemo.utils;

import app.alert.AlertTextObject;
import ui.alert.TopAlertFragment;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.obledor.android.ebankitdemo.R;

import androidx.core.content.ContextCompat;


import java.util.ArrayList;
import java.util.List;

public class PermissionsUtils {
    public static final int REQUEST_WRITE_EXTERNAL_STORAGE = 5;
    public static final int REQUEST_READ_MEDIA_IMAGES = 6;
    public static final int REQUEST_POST_NOTIFICATIONS = 7;
    public static final int PERMISSION_REQUEST_CODE = 55;


    /**
     * Collects the indexes of permissions not yet granted, then asks only for those. Returns true
     * when nothing is missing; false means a request is in flight and the caller must wait for the
     * callback. Example: [CAMERA, ACCESS_FINE_LOCATION] with camera granted requests just
     * [ACCESS_FINE_LOCATION]. The fragment must be attached, since the check uses its activity.
     */
    public static boolean requestMultiplePermissionsIfNeeded(Fragment fragment, String[] permissions, int requestCode) {
        List<Integer> permissionsToRequestIndex = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(fragment.getActivity(), permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                permissionsToRequestIndex.add(i);
            }
        }

        if (permissionsToRequestIndex.isEmpty()) {
            return true;
        } else {
            String[] permissionsToRequest = new String[permissionsToRequestIndex.size()];
            for (int i = 0; i < permissionsToRequest.length; i++) {
                permissionsToRequest[i] = permissions[permissionsToRequestIndex.get(i)];
            }
            fragment.requestPermissions(permissionsToRequest, requestCode);
        }
        return false;
    }

    /**
     * Expects grantResults to line up index by index with permissions. Each refused entry appends
     * its description to the localized prefix, and if any was refused a top alert shows the
     * combined text; the result is true only when every entry was granted, and an empty array
     * counts as all granted.
     */
    public static boolean checkPermissionsResult(Context context, String[] permissions, int[] grantResults, FragmentManager fragmentManager) {
        String message = context.getString(R.string.you_denied_following_permissions);
        boolean isAllGranted = true;
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                // Permission denied
                isAllGranted = false;
                message = new StringBuilder().append(message)
                        .append(getPermissionDescription(context, permissions[i])).toString();
            }
        }

        if (!isAllGranted) {
            TopAlertFragment.newInstance(
                    1
                    ,new AlertTextObject(message))
                    .show(fragmentManager, "");
        }

        return isAllGranted;
    }

    public static String getPermissionDescription(Context context, String permission) {
        String message = "";
        // Camera, the two location permissions and write storage have descriptions; any other
        // permission keeps the initial blank message.
        switch (permission) {
            case Manifest.permission.CAMERA:
                message = context.getString(R.string.permission_description_camera);
                break;
            case Manifest.permission.ACCESS_COARSE_LOCATION:
            case Manifest.permission.ACCESS_FINE_LOCATION:
                message = context.getString(R.string.permission_description_location);
                break;
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                message = context.getString(R.string.permission_description_storage);
                break;
        }
        return message;
    }

    /**
     * From Android 13 (TIRAMISU) image and video reads use separate media permissions; older
     * versions use the single read-external-storage permission.
     */
    public static String[] getValidateStoragePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};
        } else {
            return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        }
    }
}
