/*
 * Builds the display data for permission alerts: warning top alerts for when camera or gallery
 * access is denied, and informational popups for camera, gallery and push notifications. Each
 * popup offers a device-settings button and a secondary later button. Every builder reads its
 * strings from the given context on each call and returns a new object.
 */
package com.obledor.digital.ebankitcoreui.utils.permissions

import android.content.Context
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertType
import com.obledor.digital.ebankitcoreui.R

/**
 * Holds no state; each visible text is reused as its accessibility text, so screen readers
 * announce the same string that is shown.
 */
object PermissionsHelper {

    /**
     * Warning top alert with its icon shown; the camera warning string is read once for each of
     * its two fields.
     */
    fun getCameraAndExternalStorageDeniedTopAlertData(context: Context): EbkTopAlertData {
        return EbkTopAlertData(
            topAlertType = EbkTopAlertType.Warning,
            iconVisibility = true,
            messageText = context.getString(R.string.appPermissions_cameraWarningMessage),
            messageAccessibilityText = context.getString(R.string.appPermissions_cameraWarningMessage)
        )
    }

    /**
     * Informational popup with no icon, so iconIdRes is null to match iconVisibility false. The
     * primary button leads to device settings and the secondary one defers.
     */
    fun getCameraAndExternalStoragePopupAlertData(context: Context): EbkPopupAlertData {
        return EbkPopupAlertData(
            alertType = EbkPopupAlertType.Informational,
            iconVisibility = false,
            iconIdRes = null,
            titleText = context.getString(R.string.appPermissions_cameraTitle),
            titleAccessibilityText = context.getString(R.string.appPermissions_cameraTitle),
            messageText = context.getString(R.string.appPermissions_cameraMessage),
            messageAccessibilityText = context.getString(R.string.appPermissions_cameraMessage),
            buttonObj = getGoToPermissionsSettingsButton(context),
            secondaryButtonObj = getLaterButton(context)
        )
    }

    /**
     * Same shape as the camera top alert, but with the gallery warning message.
     */
    fun getOnExternalStorageDeniedMessageTopAlertData(context: Context): EbkTopAlertData {
        return EbkTopAlertData(
            topAlertType = EbkTopAlertType.Warning,
            iconVisibility = true,
            messageText = context.getString(R.string.appPermissions_galleryWarningMessage),
            messageAccessibilityText = context.getString(R.string.appPermissions_galleryWarningMessage)
        )
    }

    /**
     * Gallery version of the camera popup. Both popups share the same two buttons, so their result
     * keys do not tell the popups apart.
     */
    fun getExternalStoragePopupAlertData(context: Context): EbkPopupAlertData {
        return EbkPopupAlertData(
            alertType = EbkPopupAlertType.Informational,
            iconVisibility = false,
            iconIdRes = null,
            titleText = context.getString(R.string.appPermissions_galleryTitle),
            titleAccessibilityText = context.getString(R.string.appPermissions_galleryTitle),
            messageText = context.getString(R.string.appPermissions_galleryMessage),
            messageAccessibilityText = context.getString(R.string.appPermissions_galleryMessage),
            buttonObj = getGoToPermissionsSettingsButton(context),
            secondaryButtonObj = getLaterButton(context)
        )
    }

    /**
     * Push notification popup; its buttons carry the same result keys as the camera and gallery
     * popups.
     */
    fun getPushNotificationPopupAlertData(context: Context): EbkPopupAlertData {
        return EbkPopupAlertData(
            alertType = EbkPopupAlertType.Informational,
            iconVisibility = false,
            iconIdRes = null,
            titleText = context.getString(R.string.appPermissions_pushNotificationsTitle),
            titleAccessibilityText = context.getString(R.string.appPermissions_pushNotificationsTitle),
            messageText = context.getString(R.string.appPermissions_pushNotificationsMessage),
            messageAccessibilityText = context.getString(R.string.appPermissions_pushNotificationsMessage),
            buttonObj = getGoToPermissionsSettingsButton(context),
            secondaryButtonObj = getLaterButton(context)
        )
    }

    /**
     * buttonClickKey and alertResultKey share one string, which callers can match to react to the
     * settings choice. No buttonType is passed, so the constructor default applies.
     */
    private fun getGoToPermissionsSettingsButton(context: Context): EbkAlertButtonObj {
        return EbkAlertButtonObj(
            text = context.getString(R.string.general_deviceSettingsButton),
            accessibilityText = context.getString(R.string.general_deviceSettingsButton),
            buttonClickKey = "buttonGoToPermissionsSettings",
            alertResultKey = "buttonGoToPermissionsSettings"
        )
    }

    /**
     * Secondary-styled button whose click key and result key are both buttonLater.
     */
    private fun getLaterButton(context: Context): EbkAlertButtonObj {
        return EbkAlertButtonObj(
            text = context.getString(R.string.general_laterButton),
            accessibilityText = context.getString(R.string.general_laterButton),
            buttonClickKey = "buttonLater",
            alertResultKey = "buttonLater",
            buttonType = EbkButton.ButtonType.Secondary
        )
    }

}
