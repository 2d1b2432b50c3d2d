/*
 * Tells the user that a runtime permission has to be turned on in the system settings. The
 * permission string in the page arguments is mapped to an icon, title and message, and the button
 * opens this app's details page in the device settings. The arguments come from the base class's
 * pageArgs. Besides the permission they carry an optional toolbar title and a RefreshDataInterface
 * callback. isToRefresh ignores the first onResume after creation; on each later resume, such as
 * coming back from settings, the callback runs if ValidatePermissions reports the permission as
 * allowed.
 */
package com.obledor.android.ebankitdemo.utils.permissions;

import android.Manifest;
import android.content.Intent;
import android.ebankit.com.uicomponents.button.EbkButton;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obledor.android.core.model.permissions.ValidatePermissions;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;

import java.io.Serializable;

public class EnablePermissionOnDeviceSettingsFragment extends BaseFragment {

    private ImageView iconIv;
    private TextView titleTv;
    private TextView messageTv;
    private EbkButton goToSettingsBt;

    private String permission;
    private RefreshDataInterface refreshDataInterface;
    private boolean isToRefresh;
    private PermissionScreenInfo permissionScreenInfo;

    /**
     * Returns null for a null or unlisted permission. Fine and coarse location share one screen,
     * as do the two contacts permissions and the three storage and media permissions.
     */
    private PermissionScreenInfo getScreenInfo(String permissions) {
        if (permissions == null) {
            return null;
        }
        switch (permissions) {
            case Manifest.permission.ACCESS_FINE_LOCATION:
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                // -1 marks "no icon". setupScreenInfo then leaves the layout's own icon background
                // in place.
                return new PermissionScreenInfo(-1,
                        getString(R.string.permission_location_screen_title1),
                        getString(R.string.permission_location_screen_description1));
            case Manifest.permission.CAMERA:
                return new PermissionScreenInfo(R.drawable.ic_camera_icon,
                        getString(R.string.permission_camera_screen_title1),
                        getString(R.string.permission_camera_screen_description1));
            case Manifest.permission.WRITE_CONTACTS:
            case Manifest.permission.READ_CONTACTS:
                return new PermissionScreenInfo(R.drawable.ic_contacts_icon,
                        getString(R.string.permission_contacts_screen_title1),
                        getString(R.string.permission_contacts_screen_description1));
            case Manifest.permission.RECORD_AUDIO:
                return new PermissionScreenInfo(R.drawable.ic_micro_icon_grey_60,
                        getString(R.string.permission_microphone_screen_title),
                        getString(R.string.permission_microphone_screen_description));
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.READ_MEDIA_IMAGES:
            case Manifest.permission.READ_MEDIA_VIDEO:
                return new PermissionScreenInfo(R.drawable.ic_files_icon,
                        getString(R.string.permission_storage_screen_title),
                        getString(R.string.permission_storage_screen_description));
        }
        // For an unlisted permission the texts from the layout stay as they are. The settings
        // button is still wired up.
        return null;
    }

    /**
     * Opens the system page for this app's package through a package: Uri. When the fragment has
     * no activity, nothing happens.
     */
    private void goToAppSettings() {
        if (getActivity() != null) {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);
        }
    }

    private void setupInitialData() {
        // Precondition: pageArgs must be an EnablePermissionOnDeviceSettingsFragmentPageArgs,
        // otherwise the cast throws.
        EnablePermissionOnDeviceSettingsFragmentPageArgs args = ((EnablePermissionOnDeviceSettingsFragmentPageArgs) pageArgs);
        if (args.getPageTitle() != null) {
            // The title is only overridden when one was given. The toolbar is then refreshed so
            // the already-shown fragment displays it.
            applicationPage.getToolbarPageConfigs().setCustomTitle(args.getPageTitle());
            updateToolbarMenuForExistingFragment();
        }
        refreshDataInterface = args.getRefreshDataInterface();
        permission = args.getPermissions();
        // getScreenInfo calls getString, which needs an attached fragment. That holds here because
        // this runs from onCreateView.
        permissionScreenInfo = getScreenInfo(permission);
    }

    private void setupScreenInfo() {
        if (permissionScreenInfo != null) {
            // Skips the -1 "no icon" case, which has no drawable to load.
            if (permissionScreenInfo.getIcon() != -1) {
                iconIv.setBackground(getResources().getDrawable(permissionScreenInfo.getIcon()));
            }
            titleTv.setText(permissionScreenInfo.getTitle());
            messageTv.setText(permissionScreenInfo.getMessage());
        }
        // Bound whether or not screen info was found, so any permission can still lead to the
        // settings page.
        goToSettingsBt.setOnClickListener(view -> goToAppSettings());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cleared on every creation, so the next onResume is treated as the first one.
        isToRefresh = false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_enable_permission_on_device_settings, container, false);

        // Must run before setupScreenInfo, which reads permissionScreenInfo. The views below must
        // also be found before setupScreenInfo uses them.
        setupInitialData();

        iconIv = view.findViewById(R.id.permissions_denied_screen_icon_iv);
        titleTv = view.findViewById(R.id.permissions_denied_screen_title_tv);
        messageTv = view.findViewById(R.id.permissions_denied_screen_message_tv);
        goToSettingsBt = view.findViewById(R.id.permissions_denied_screen_go_to_settings_btn);

        setupScreenInfo();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: after creation, the first onResume only sets the flag. The user opens settings,
        // grants the permission and returns; the next onResume sees the flag, finds the permission
        // allowed and calls refresh with the same string.
        if (isToRefresh) {
            if (refreshDataInterface != null && ValidatePermissions.permissionsAreAllowed(permission)) {
                refreshDataInterface.refresh(permission);
            }
        } else {
            isToRefresh = true;
        }
    }

    /**
     * Receives the permission string taken from the page arguments. Because this type is
     * Serializable, it can be stored in the Serializable page arguments below.
     */
    public interface RefreshDataInterface extends Serializable {

        void refresh(String permissions);
    }

    /**
     * Holds what the screen is opened with: the permission string, an optional toolbar title (null
     * keeps the current title) and an optional refresh callback. null means no refresh is made on
     * return from settings.
     */
    public static class EnablePermissionOnDeviceSettingsFragmentPageArgs implements Serializable {

        private String permissions;
        private String pageTitle;
        private RefreshDataInterface refreshDataInterface;

        public EnablePermissionOnDeviceSettingsFragmentPageArgs(String permissions, String pageTitle, RefreshDataInterface refreshDataInterface) {
            this.permissions = permissions;
            this.pageTitle = pageTitle;
            this.refreshDataInterface = refreshDataInterface;
        }

        public String getPageTitle() {
            return pageTitle;
        }

        public String getPermissions() {
            return permissions;
        }

        public RefreshDataInterface getRefreshDataInterface() {
            return refreshDataInterface;
        }

        public void setPageTitle(String pageTitle) {
            this.pageTitle = pageTitle;
        }

        public void setPermissions(String permissions) {
            this.permissions = permissions;
        }

        public void setRefreshDataInterface(RefreshDataInterface refreshDataInterface) {
            this.refreshDataInterface = refreshDataInterface;
        }

        @Override
        public String toString() {
            // Prints all three fields, including the callback's own toString.
            return "EnablePermissionOnDeviceSettingsFragmentPageArgs{" +
                    "permissions='" + permissions + '\'' +
                    ", pageTitle='" + pageTitle + '\'' +
                    ", refreshDataInterface=" + refreshDataInterface +
                    '}';
        }
    }

    /**
     * What the screen shows for one permission: an icon (-1 for none), a title and a message.
     */
    private static class PermissionScreenInfo implements Serializable {
        private final int icon;
        private final String title;
        private final String message;

        PermissionScreenInfo(int icon, String title, String message) {
            this.icon = icon;
            this.title = title;
            this.message = message;
        }

        public int getIcon() {
            return icon;
        }

        public String getTitle() {
            return title;
        }

        public String getMessage() {
            return message;
        }
    }
}
