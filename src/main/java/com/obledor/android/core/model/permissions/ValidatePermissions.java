package com.obledor.android.core.model.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.app.NotificationManagerCompat;

import com.obledor.android.core.CoreApplicationClass;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Validates runtime permissions and notification settings. Instances are created through the nested Builder;
 * when some permissions are not granted, ValidatePermissionsActivity is launched to request them.
 */

public class ValidatePermissions {

    //region - Interfaces
    public interface ValidatePermissionsListener {
        void onMandatoryPermissionDenied(String message, List<String> deniedPermissions);
        void onPermissionsValid();
    }
    //endregion

    private ArrayList<String> mandatoryPermissions = new ArrayList<>();
    /**
     * Static so ValidatePermissionsActivity can reach it. Every new instance overwrites it, so
     * only the most recently built checker receives callbacks.
     */
    protected static ValidatePermissionsListener listener;

    /**
     * Instance an object with the parameters received by the Builder
     * @param mBuilder the input parameters that requires the permission's method
     */
    private ValidatePermissions(Builder mBuilder) {
        // Copies the builder's elements, so later builder changes do not alter this instance.
        mandatoryPermissions.addAll(Builder.getMandatoryPermissions(mBuilder));
        listener = Builder.getListener(mBuilder);
        // The builder holds an Activity only when the current context was one. Without it, nothing
        // is checked and the listener is told the permissions are valid.
        if (Builder.getContext(mBuilder) != null) {
            boolean permissionsValid = true;
            ArrayList<String> invalidPermissions = new ArrayList<>();
            for (String permission : Builder.getAllPermissions(mBuilder)) {
                if (!permissionsAreAllowed(permission)) {
                    permissionsValid = false;
                    invalidPermissions.add(permission);
                }
            }
            if (!permissionsValid) {
                // Any missing permission, optional or mandatory, launches the activity with the
                // full set. The activity rechecks each one itself.
                executeValidatePermissionsActivity(mBuilder, mandatoryPermissions, Builder.getAllPermissions(mBuilder));
            } else {
                // With no listener set, the outcome is not reported anywhere.
                if (listener != null) {
                    listener.onPermissionsValid();
                }
            }
        } else {
            if (listener != null) {
                listener.onPermissionsValid();
            }
        }
    }

    /**
     * Inline this class to construct the parameter Builder
     */
    public static class Builder {
        private List<String> mandatoryPermissions = new ArrayList<>();
        private String[] allPermissions = new String[0];

        private WeakReference<Activity> context;
        private ValidatePermissionsListener listener;

        /**
         * Contruct a new Builder
         * @param permissions the permissions to validate
         */
        public Builder(String... permissions) {
            // If the current context is not an Activity, nothing is stored. The permissions passed
            // here are then dropped, and allPermissions stays empty.
            Context context = CoreApplicationClass.getInstance().getContext();
            if(context instanceof Activity) {
                this.context = new WeakReference<>((Activity) context);
                this.mandatoryPermissions = new ArrayList<>(Arrays.asList(permissions));
                this.allPermissions = permissions;
            }
        }

        /**
         * set the permissions and add the given permission
         * @param permissions the permissions to add
         * @return the Builder constructed
         */
        public Builder addMandatoryPermissions(String... permissions) {
            // Appends to both lists, skipping duplicates and keeping existing order. For example,
            // all=[A,B] plus (B,C) gives all=[A,B,C].
            List<String> mandatoryNewPermissions = Arrays.asList(permissions);
            for (String permission : permissions) {
                if (!mandatoryPermissions.contains(permission)) {
                    mandatoryPermissions.add(permission);
                }
            }
            ArrayList<String> allPermissionsArray = new ArrayList<>(Arrays.asList(allPermissions));
            for (String permission : mandatoryNewPermissions) {
                if (!allPermissionsArray.contains(permission)) {
                    allPermissionsArray.add(permission);
                }
            }
            allPermissions = allPermissionsArray.toArray(new String[0]);

            return this;
        }

        /**
         * it will set all permissions to the given optional permissions followed by the mandatory ones
         * @param permissions the optional permissions
         * @return the Builder constructed
         */
        public Builder setOptionalPermissions(String... permissions) {
            // Replaces allPermissions with the optional ones followed by the current mandatory
            // ones. Any earlier optional set is discarded, and a permission in both lists appears
            // twice.
            List<String> optionalPermissions = new ArrayList<>();
            optionalPermissions.addAll(Arrays.asList(permissions));
            optionalPermissions.addAll(mandatoryPermissions);
            allPermissions = optionalPermissions.toArray(new String[0]);
            return this;
        }

        /**
         * it will construct the listener
         * @param listener the homonymous argument
         * @return the Builder constructed
         */
        public Builder setListener(ValidatePermissionsListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * it will check the mandatory permissions
         * @return the mandatory permissions allowed state
         */
        public boolean validateMandatoryPermissions() {
            // Only checks and never requests. An empty mandatory list yields true.
            return permissionsAreAllowed(mandatoryPermissions.toArray(new String[0]));
        }

        /**
         * it will check the permissions
         * @return the ValidatePermissions instance that performed the check
         */
        public ValidatePermissions checkPermissions() {
            // Checking runs in the constructor, so the outcome comes through the listener,
            // possibly before this call returns.
            return new ValidatePermissions(this);
        }

        //region - Getters
        private static ValidatePermissionsListener getListener(Builder mBuilder) {
            return mBuilder.listener;
        }

        private static WeakReference getContext(Builder mBuilder) {
            return mBuilder.context;
        }

        private static String[] getAllPermissions(Builder mBuilder) {
            return mBuilder.allPermissions;
        }

        private static List getMandatoryPermissions(Builder mBuilder) {
            return mBuilder.mandatoryPermissions;
        }
        //endregion
    }

    /**
     * It will execute the Permission Activity
     * @param builder the builder holding the activity used to start the Permission Activity
     * @param mandatoryPermissions the mandatory permissions
     * @param allPermissions all the permissions
     */
    private void executeValidatePermissionsActivity(Builder builder, ArrayList<String> mandatoryPermissions, String[] allPermissions) {
        Intent intent = new Intent(CoreApplicationClass.getInstance().getContext(), ValidatePermissionsActivity.class);
        Bundle mBundle = new Bundle();
        // These keys must match those read in ValidatePermissionsActivity.onCreate.
        mBundle.putStringArrayList("mandatoryPermissionsArg", mandatoryPermissions);
        mBundle.putStringArray("allPermissionsArg", allPermissions);
        intent.putExtras(mBundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Activity context = (Activity) Builder.getContext(builder).get();
        context.startActivity(intent);
    }

    //region - Statics
    public static boolean notificationsAllowed() {
        Context context = CoreApplicationClass.getInstance().getContext();
        NotificationManagerCompat managerCompat = NotificationManagerCompat.from(context);
        return managerCompat.areNotificationsEnabled();
    }

    /**
     * Null or empty names are skipped and count as allowed. With no arguments the result is true.
     */
    public static boolean permissionsAreAllowed(String... permissions) {
        for (final String permission : permissions) {
            if (permission != null && !permission.isEmpty() && CoreApplicationClass.getInstance().getContext().checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }
    //endregion
}
