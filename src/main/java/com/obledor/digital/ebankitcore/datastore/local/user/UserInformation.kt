/*
 * Describes the user state the app keeps: identity, owner info and profile, contracts, picture,
 * PIN data, theme choice, and flags for app recreation, biometrics, the start wizard, first login
 * and an active PIN. The contract list and the flags are non-null; the other members may be null
 * when unset.
 */
package com.obledor.digital.ebankitcore.datastore.local.user

import android.graphics.Bitmap
import com.obledor.digital.ebankitcore.oAuth.useCase.userinfo.UserInfoOutput

interface UserInformation {
    var username: String?
    var customerName: String?
    var ownerUserInfo: UserInfoOutput?
    var ownerUserProfile: UserProfile?
    var contractsList: List<UserContract>
    var customerId: String?
    var customerPicture: Bitmap?
    var pinValue: String?
    var pinInvalidAttempts: Int?
    var selectedTheme: Int?
    var updateThemeFromStartWizardChanges: Boolean
    var recreatedApp: Boolean

    var isBiometricEnabled: Boolean

    var isStartWizardActive: Boolean
    var isFirstTimeLogin: Boolean

    var hasPinActive: Boolean
}
