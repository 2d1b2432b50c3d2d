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
 * Builds the alert data for denied or unexplained app permissions. Every string is read from the
 * given context, and the accessibility text repeats the visible text.
 */
object PermissionsHelper {

    /**
     * Top warning shown once the camera permission is denied, with back stack popping enabled.
     */
    fun getCameraAndExternalStorageDeniedTopAlertData(context: Context): EbkTopAlertData {
        return EbkTopAlertData(
            dialogType = EbkTopAlertType.Warning,
            enablePopBackStack = true,
            alertMessage = context.getString(R.string.appPermissions_cameraWarningMessage),
            accessibilityAlertMessage = context.getString(R.string.appPermissions_cameraWarningMessage)
        )
    }

    /**
     * Camera popup with the device settings button first and the Later button second, the same
     * pair the gallery and push popups use.
     */
    fun getCameraAndExternalStoragePopupAlertData(context: Context): EbkPopupAlertData {
        return EbkPopupAlertData(
            dialogType = EbkPopupAlertType.Informational,
            showImage = false,
            imageResource = null,
            alertTitle = context.getString(R.string.appPermissions_cameraTitle),
            accessibilityAlertTitle = context.getString(R.string.appPermissions_cameraTitle),
            alertMessage = context.getString(R.string.appPermissions_cameraMessage),
            accessibilityAlertMessage = context.getString(R.string.appPermissions_cameraMessage),
            firstButton = getGoToPermissionsSettingsButton(context),
            secondButton = getLaterButton(context)
        )
    }

    /**
     * Gallery counterpart of the camera warning, also with back stack popping enabled.
     */
    fun getOnExternalStorageDeniedMessageTopAlertData(context: Context): EbkTopAlertData {
        return EbkTopAlertData(
            dialogType = EbkTopAlertType.Warning,
            enablePopBackStack = true,
            alertMessage = context.getString(R.string.appPermissions_galleryWarningMessage),
            accessibilityAlertMessage = context.getString(R.string.appPermissions_galleryWarningMessage)
        )
    }

    /**
     * Gallery popup with the same settings and Later buttons as the camera popup.
     */
    fun getExternalStoragePopupAlertData(context: Context): EbkPopupAlertData {
        return EbkPopupAlertData(
            dialogType = EbkPopupAlertType.Informational,
            showImage = false,
            imageResource = null,
            alertTitle = context.getString(R.string.appPermissions_galleryTitle),
            accessibilityAlertTitle = context.getString(R.string.appPermissions_galleryTitle),
            alertMessage = context.getString(R.string.appPermissions_galleryMessage),
            accessibilityAlertMessage = context.getString(R.string.appPermissions_galleryMessage),
            firstButton = getGoToPermissionsSettingsButton(context),
            secondButton = getLaterButton(context)
        )
    }

    /**
     * Push notification popup, laid out like the camera and gallery popups.
     */
    fun getPushNotificationPopupAlertData(context: Context): EbkPopupAlertData {
        return EbkPopupAlertData(
            dialogType = EbkPopupAlertType.Informational,
            showImage = false,
            imageResource = null,
            alertTitle = context.getString(R.string.appPermissions_pushNotificationsTitle),
            accessibilityAlertTitle = context.getString(R.string.appPermissions_pushNotificationsTitle),
            alertMessage = context.getString(R.string.appPermissions_pushNotificationsMessage),
            accessibilityAlertMessage = context.getString(R.string.appPermissions_pushNotificationsMessage),
            firstButton = getGoToPermissionsSettingsButton(context),
            secondButton = getLaterButton(context)
        )
    }

    /**
     * The id and the test tag share one string, so tests can find the button by either.
     */
    private fun getGoToPermissionsSettingsButton(context: Context): EbkAlertButtonObj {
        return EbkAlertButtonObj(
            buttonLabel = context.getString(R.string.general_deviceSettingsButton),
            buttonAccessibilityLabel = context.getString(R.string.general_deviceSettingsButton),
            buttonId = "buttonGoToPermissionsSettings",
            buttonDataTest = "buttonGoToPermissionsSettings"
        )
    }

    /**
     * Only this button sets a style, Secondary, which sets it apart from the settings button's
     * default style.
     */
    private fun getLaterButton(context: Context): EbkAlertButtonObj {
        return EbkAlertButtonObj(
            buttonLabel = context.getString(R.string.general_laterButton),
            buttonAccessibilityLabel = context.getString(R.string.general_laterButton),
            buttonId = "buttonLater",
            buttonDataTest = "buttonLater",
            buttonStyle = EbkButton.ButtonType.Secondary
        )
    }

}
