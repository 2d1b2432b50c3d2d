/*
 * Requests the permissions named in its launch extras and reports the outcome through the static
 * listener that ValidatePermissions sets. onCreate reads the mandatory and full lists, checks each
 * permission again, and either finishes at once or asks for the missing ones.
 * onRequestPermissionsResult then picks the listener callback from mandatory denials alone, and
 * finishes.
 */
package com.obledor.android.core.model.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;

public class ValidatePermissionsActivity extends Activity {

    //region - Constants
    public static final int PERMISSION_REQUEST_CODE = 0;
    //endregion

    //region - Fields
    public String[] allPermissions;
    public ArrayList mandatoryPermissions;
    //endregion

    //region - Protected Methods
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window receives no touch events, so touches pass through to whatever lies behind
        // this activity.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        if (getIntent() != null && getIntent().getExtras() != null) {
            // The keys must match those that ValidatePermissions writes into the bundle.
            mandatoryPermissions = getIntent().getExtras().getStringArrayList("mandatoryPermissionsArg");
            allPermissions = getIntent().getExtras().getStringArray("allPermissionsArg");
        }
        ArrayList<String> deniedMandatoryPermissions = new ArrayList<>();
        ArrayList<String> deniedOptionalPermissions = new ArrayList<>();
        // A permission granted since launch is skipped, so only ones still missing are requested.
        for (String permission : allPermissions) {
            if (!ValidatePermissions.permissionsAreAllowed(permission)) {
                if (mandatoryPermissions.contains(permission)) {
                    deniedMandatoryPermissions.add(permission);
                } else {
                    deniedOptionalPermissions.add(permission);
                }
            }
        }
        // Mandatory permissions come first in the request, then optional ones.
        deniedMandatoryPermissions.addAll(deniedOptionalPermissions);

        ValidatePermissionsActivity mValidatePermissions = ValidatePermissionsActivity.this;
        if (deniedMandatoryPermissions.size() > 0) {
            ActivityCompat.requestPermissions(mValidatePermissions, deniedMandatoryPermissions.toArray(new String[0]), PERMISSION_REQUEST_CODE);
        } else {
            // Nothing is missing, so success is reported without showing any permission dialog.
            ValidatePermissions.listener.onPermissionsValid();
            finish();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, final String[] permissions, int[] grantResults) {
        boolean mandatoryPermissionsAreAllowed = true;
        ArrayList<String> denied = new ArrayList<>();
        ArrayList<String> checked = new ArrayList<>();
        // An empty grantResults array, a foreign request code or no listener skips both callbacks
        // but still reaches finish().
        if (ValidatePermissions.listener != null && requestCode == PERMISSION_REQUEST_CODE && grantResults.length > 0) {
            for (int i = 0; i < grantResults.length; ++i) {
                // A permission listed twice is judged only by its first result.
                if (!checked.contains(permissions[i])) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        // Optional denials neither clear the flag nor appear in the message.
                        if (mandatoryPermissions.contains(permissions[i])) {
                            mandatoryPermissionsAreAllowed = false;
                            denied.add(permissions[i]);
                        }
                    }
                    checked.add(permissions[i]);
                }
            }

            if (mandatoryPermissionsAreAllowed) {
                ValidatePermissions.listener.onPermissionsValid();
            } else {
                String message = "Permissions:";
                for (String permission : denied) {
                    String[] strings = permission.split("\\.");
                    // The third dot-separated segment is used, e.g. "android.permission.CAMERA"
                    // gives "CAMERA".
                    message += " " + strings[2] + " ";
                }
                message += " are mandatory";
                ValidatePermissions.listener.onMandatoryPermissionDenied(message, denied);
            }
        }
        finish();
    }
    //endregion
}
