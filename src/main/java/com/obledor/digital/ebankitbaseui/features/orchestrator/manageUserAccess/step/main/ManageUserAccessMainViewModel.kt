/*
 * Turns the step's parsed additional info into the list of contract users shown on the
 * manage-user-access screen. mapToOutput picks content, empty or error output, and
 * mapContractUsers builds each ContractUser from its DTO. Per-user helpers fill in the labels,
 * icon, bottom-sheet options and accessibility texts. Most of these helpers ask isLoggedUser
 * whether a row belongs to the signed-in user, by comparing the user id with the subject of the
 * current access token. That user gets its own icon and text and no options.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.manageUserAccess.step.main

import com.auth0.jwt.JWT
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseOrchestratorStepOutput
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkBottomSheet.model.EbkBottomSheetItem
import com.obledor.digital.ebankitcomponentsui.ui.utils.toDisplay
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.oAuth.helpers.PrivateAuthStateManager
import com.obledor.digital.ebankitcore.util.DateType
import com.obledor.digital.ebankitcore.util.convertToDateFormat
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import java.io.Serializable

open class ManageUserAccessMainViewModel(
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) : OrchestratorStepBaseViewModel<BaseBody, TRX03082AdditionalInfo>(
    navigationUiInformation,
    coreConfigurations,
    coreModuleDataStore
) {

    /**
     * Output payload for this step, holding the rows in their display order (the logged user
     * first, then the rest by name).
     */
    open class ContractUsersData(
        val contractListUsersData: List<ContractUser>
    ) : BaseOrchestratorStepOutput, Serializable

    /**
     * One display row; the four label texts come from the last access date, customer name, the
     * type label for userTypeId 4, and alias. moreOptions is null for the logged user.
     */
    open class ContractUser(
        val firstLabelText: String? = null,
        val secondLabelText: String,
        val thirdLabelText: String? = null,
        val fourthLabelText: String? = null,
        val userIcon: Int? = null,
        val moreOptions: List<EbkBottomSheetItem>? = null,
        val isActive: Boolean = false,
        val userTypeId: Int? = null,
        val userRelationType: Int? = null,
        val userId: String? = null,
        val accessCodeList: List<AccessCode>? = null,
        val itemAccessibilityText: String? = null,
        val accessibilityIconText: String? = null
    ) : Serializable

    /**
     * Copy of one access code from the DTO; mapContractUsers reads accessCodeTypeId, statusId and
     * deliveryTypes from it unchanged.
     */
    open class AccessCode(
        val id: String? = null,
        val accessCodeTypeId: Int? = null,
        val statusId: Int? = null,
        val deliveryTypes: List<DeliveryTypes>? = null,
        val description: String? = null
    ) : Serializable

    open class DeliveryTypes(
        val id: Int? = null,
        val description: String? = null
    ) : Serializable

    /**
     * Posts exactly one output per call: Error(true) when the additional info can't be read, Empty
     * with an alert when the user list is null or empty, otherwise Content.
     */
    override fun mapToOutput() {
        val additionalInfo = getParsedAdditionalInfo()

        if (additionalInfo != null) {
            val contractUsers = additionalInfo.contractUsers
            // Only a non-empty list reaches mapContractUsers from here, so that method's first()
            // call always has an element on this path.
            if (!contractUsers.isNullOrEmpty()) {
                ViewModelOutputUIModel.Content(mapContractUsers(contractUsers))
            } else {
                ViewModelOutputUIModel.Empty(createEmptyListError())
            }.let {
                _orchestratorStepOutput.postValue(it)
            }
        } else {
            _orchestratorStepOutput.postValue(ViewModelOutputUIModel.Error(true))
        }
    }

    /**
     * Both title and message use the same general error string, and both are null when viewContext
     * is not set.
     */
    protected open fun createEmptyListError(): EbkPageAlertData {
        return EbkPageAlertData(
            alertType = EbkPageAlertType.Error,
            iconVisibility = true,
            null,
            iconAnimationIdRes = R.raw.alert_error_animation,
            titleAccessibilityText = null,
            messageAccessibilityText = null,
            titleText = viewContext?.getString(R.string.general_errorMessage),
            messageText = viewContext?.getString(R.string.general_errorMessage),
        )
    }

    /**
     * Works in two passes. First a stable sort that puts a user matching isLoggedUser ahead of the
     * others while keeping input order, then a map to ContractUser. Example: input [Zoe, Bob
     * (logged), Ann] gives [Bob, Zoe, Ann] after the first sort, and the final list [Bob, Ann,
     * Zoe].
     */
    protected open fun mapContractUsers(contractUsers: List<ContractUserDTO>?): ContractUsersData {
        val contractUserList: List<ContractUser>? = contractUsers?.sortedByDescending {
            isLoggedUser(it.userId)
        }
            ?.map { contractUser ->
                ContractUser(
                    firstLabelText = getLastAccessString(contractUser.lastAccessDate),
                    secondLabelText = contractUser.customerName ?: "",
                    thirdLabelText = getThirdLabelText(contractUser),
                    fourthLabelText = contractUser.alias,
                    userIcon = getUserIcon(contractUser),
                    moreOptions = getMoreOptionsList(contractUser),
                    isActive = getRelationStatus(contractUser.userRelationStatusId),
                    userTypeId = contractUser.userTypeId,
                    userRelationType = contractUser.userRelationTypeId,
                    userId = contractUser.userId,
                    accessCodeList = contractUser.accessCodes?.map { accessCode ->
                        AccessCode(
                            id = accessCode.id,
                            accessCodeTypeId = accessCode.accessCodeTypeId,
                            statusId = accessCode.statusId,
                            deliveryTypes = accessCode.deliveryTypes.map { deliveryType ->
                                DeliveryTypes(
                                    id = deliveryType.id,
                                    description = deliveryType.description
                                )
                            },
                            description = accessCode.description
                        )
                    },
                    itemAccessibilityText = getItemAccessibilityText(contractUser),
                    accessibilityIconText = getAccessibilityIconText(contractUser)
                )
            }

        // contractUserList is null only when contractUsers was null. If no entry matches the
        // logged user, the first entry in input order is still kept at the top.
        if (contractUserList != null) {
            // The logged user stays first; the other users are sorted by name
            val loggedUser = contractUserList.first()
            // For a single-user list this gives an empty subList, so the result is just that user.
            val restUsers = contractUserList.subList(1, contractUserList.size)

            // Sorts by customer name with String natural order, which is case-sensitive, so names
            // starting in upper case come before lower-case ones. A missing name was mapped to "",
            // which sorts first.
            val sortedRestUsers = restUsers.sortedBy { it.secondLabelText }

            val sortedList = mutableListOf(loggedUser)
            sortedList.addAll(sortedRestUsers)

            return ContractUsersData(
                contractListUsersData = sortedList.toList()
            )
        }

        // Reached only for a null input list.
        return ContractUsersData(contractListUsersData = emptyList())
    }

    /**
     * Only userTypeId 4 gets a label; every other type, including null, gets no third line.
     */
    protected open fun getThirdLabelText(contractUser: ContractUserDTO): String? {
        return when (contractUser.userTypeId) {
            4 -> { viewContext?.getString(R.string.security_manageUserAccessDelegateLabel) }
            else -> null
        }
    }

    /**
     * Joins the four parts with single spaces and uses "" for any missing part, so gaps keep their
     * separators. Example: no last access, name "Ana", no type label, alias "x" gives " Ana  x".
     */
    protected open fun getItemAccessibilityText(contractUser: ContractUserDTO): String {
        val lastAccessString: String = getLastAccessString(contractUser.lastAccessDate) ?: ""
        val customerName: String = contractUser.customerName ?: ""
        val userTypeLabel: String = getThirdLabelText(contractUser) ?: ""
        var userAlias = ""

        // A blank alias is left out here, though fourthLabelText still gets it unchanged.
        if (contractUser.alias.isNullOrBlank().not()) {
            userAlias = contractUser.alias ?: ""
        }

        return "$lastAccessString $customerName $userTypeLabel $userAlias"
    }

    /**
     * Returns null when there is no date or no viewContext. Otherwise it formats the date in the
     * short style from coreModuleDataStore and puts it into the last-access string.
     */
    protected open fun getLastAccessString(lastAccess: String?): String? {
        return lastAccess?.let { lastAccessDate ->
            viewContext?.getString(
                R.string.security_manageUserAccessLastAccessLabel,
                lastAccessDate.convertToDateFormat(
                    coreModuleDataStore = coreModuleDataStore,
                    dateType = DateType.Short
                )
            )
        }
    }

    /**
     * Only status id 1 counts as active; null and every other value give false.
     */
    protected open fun getRelationStatus(userRelationStatusId: Int?): Boolean {
        return if (userRelationStatusId != null) {
            userRelationStatusId == 1
        } else {
            false
        }
    }

    protected open fun getAccessLabel(isActive: Boolean): String {
        return if (isActive) {
            viewContext?.getString(R.string.security_manageUserAccessRemoveAccessButton)
                .toDisplay()
        } else {
            viewContext?.getString(R.string.security_manageUserAccessGiveAccessButton).toDisplay()
        }
    }

    /**
     * Codes for the toggle item: an active user gets REMOVE_ACCESS and an inactive one gets
     * GIVE_ACCESS. The label and icon helpers follow the same true/false split.
     */
    protected open fun getAccessCode(isActive: Boolean): String {
        return if (isActive) {
            "REMOVE_ACCESS"
        } else {
            "GIVE_ACCESS"
        }
    }

    protected open fun getAccessIcon(isActive: Boolean): Int {
        return if (isActive) {
            R.drawable.ic_remove_access
        } else {
            R.drawable.ic_give_access
        }
    }

    /**
     * Every list ends with the access toggle item. Type 4 adds reset password first, plus unlock
     * credentials when hasLockedCredentials is true. Example: type 4, active, locked gives
     * [RESET_PASSWORD, UNLOCK_CREDENTIALS, REMOVE_ACCESS].
     */
    protected open fun getMoreOptionsList(
        userTypeId: Int?,
        isActive: Boolean,
        hasLockedCredentials: Boolean
    ): List<EbkBottomSheetItem> {
        val activateCredentialButton = EbkBottomSheetItem(
                code = "RESET_PASSWORD",
                label = viewContext?.getString(R.string.security_manageUserAccessResetPasswordButton).toDisplay(),
                accessibility = viewContext?.getString(R.string.security_manageUserAccessResetPasswordButton)
                    .toDisplay(),
                iconResource = R.drawable.ic_reset_password
        )
        val unlockCredentialsButton = EbkBottomSheetItem(
            code = "UNLOCK_CREDENTIALS",
            label = viewContext?.getString(R.string.security_manageUserAccessUnlockCredentialsButton).toDisplay(),
            accessibility = viewContext?.getString(R.string.security_manageUserAccessUnlockCredentialsButton)
                .toDisplay(),
            iconResource = R.drawable.ic_unlock_credential_key
        )
        val accessUserButton = EbkBottomSheetItem(
            code = getAccessCode(isActive),
            label = getAccessLabel(isActive),
            accessibility = getAccessLabel(isActive),
            iconResource = getAccessIcon(isActive)
        )

        return when (userTypeId) {
            4 -> {
                if (hasLockedCredentials) {
                    listOf(
                        activateCredentialButton,
                        unlockCredentialsButton,
                        accessUserButton,
                    )
                } else {
                    listOf(
                        activateCredentialButton,
                        accessUserButton,
                    )
                }
            }
            else -> {
                listOf(accessUserButton)
            }
        }
    }

    /**
     * True when any access code has statusId 9. A null user, null codes or an empty list all give
     * false through the == true check.
     */
    protected open fun hasLockedCredentials(contractUser: ContractUserDTO?): Boolean {
        return contractUser?.accessCodes?.any {
            it.statusId == 9
        } == true
    }

    /**
     * The logged user gets null, so that row has no option menu. Every other user gets the list
     * built from their type, relation status and access codes.
     */
    protected open fun getMoreOptionsList(contractUser: ContractUserDTO?): List<EbkBottomSheetItem>? {
        return if (!isLoggedUser(contractUser?.userId)) {
            getMoreOptionsList(
                userTypeId = contractUser?.userTypeId,
                isActive = getRelationStatus(contractUser?.userRelationStatusId),
                hasLockedCredentials = hasLockedCredentials(contractUser)
            )
        } else null
    }

    /**
     * Decodes the current access token on every call and compares its subject with userId. Without
     * a token or subject the subject is taken as "", so a null userId never matches, while an
     * empty userId matches only then. It is called during sorting and by several per-row helpers.
     */
    protected open fun isLoggedUser(userId: String?): Boolean {
        val accessToken: String? = PrivateAuthStateManager.getInstance()?.current?.accessToken
        val decodedJWT = accessToken?.let {
            JWT.decode(it).subject ?: ""
        } ?: ""

        return decodedJWT == userId
    }

    /**
     * Three-way choice: the photo icon for the logged user, then unlocked or locked according to
     * getRelationStatus for everyone else.
     */
    protected open fun getUserIcon(contractUser: ContractUserDTO?): Int {
        val userIcon: Int

        if (isLoggedUser(contractUser?.userId)) {
            userIcon = R.drawable.ic_user_photo
        } else {
            if (getRelationStatus(contractUser?.userRelationStatusId)) {
                userIcon = R.drawable.ic_unlocked_user_access
            } else {
                userIcon = R.drawable.ic_locked_user_access
            }
        }

        return userIcon
    }

    /**
     * Follows the same three-way split as getUserIcon, so the spoken text matches the icon shown.
     */
    protected open fun getAccessibilityIconText(contractUser: ContractUserDTO?): String? {
        val accessibilityText: String?

        if (isLoggedUser(contractUser?.userId)) {
            accessibilityText =
                    viewContext?.getString(R.string.accessibilitySecurity_manageUserAccessYouIcon).toDisplay()
        } else {
            if (getRelationStatus(contractUser?.userRelationStatusId)) {
                accessibilityText =
                    viewContext?.getString(R.string.accessibilitySecurity_manageUserAccessHasAccessIcon)
                        .toDisplay()
            } else {
                accessibilityText =
                    viewContext?.getString(R.string.accessibilitySecurity_manageUserAccessNoAccessIcon)
                        .toDisplay()
            }
        }

        return accessibilityText
    }
}
