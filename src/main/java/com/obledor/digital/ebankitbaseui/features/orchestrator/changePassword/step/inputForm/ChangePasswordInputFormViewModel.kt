/*
 * Runs the password input step. mapToOutput posts Loading, then posts Content built from the
 * parsed body and additional info, with both stored passwords decrypted and the validation pattern
 * attached. On submit, getFinalResult encrypts the entered passwords into the parsed body and
 * returns it as JSON. A null or empty password never reaches the encryption or decryption service;
 * it becomes null instead. Any other password is trimmed first.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.changePassword.step.inputForm

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseOrchestratorStepOutput
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.security.encryption.DecryptionService
import com.obledor.digital.ebankitcore.security.encryption.EncryptionService
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation

class ChangePasswordInputFormViewModel(
    private val encryptionService: EncryptionService,
    private val decryptionService: DecryptionService,
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) : OrchestratorStepBaseViewModel<ChangePasswordInputFormBody, ChangePasswordInputFormAdditionalInfo>(
    navigationUiInformation,
    coreConfigurations,
    coreModuleDataStore
) {

    override fun mapToOutput() {
        _orchestratorStepOutput.postValue(ViewModelOutputUIModel.Loading)
        handleOrchestratorData(getParsedBody(), getParsedAdditionalInfo())

    }

    /**
     * Returns null when there is no parsed body. Otherwise it sets both encrypted values on that
     * body before serialising it. An empty entry, for example "" as the new password, is written
     * as null rather than encrypted.
     */
    fun getFinalResult(data: ChangePasswordInputFormData): String? {
        return getParsedBody()?.let {
            it.oldPassword = encryptPasswordInteractionId(data.oldPassword)
            it.newPassword = encryptPasswordInteractionId(data.newPassword)
            parseBodyToJson(it)
        }
    }

    /**
     * Reads the username from the core data store, not from the step data.
     */
    fun getUsername(): String? {
        return coreModuleDataStore.userInformation.username
    }

    /**
     * Trimming means "  abc " and "abc" give the service the same input. A password of only spaces
     * is not empty, so it is trimmed to "" and still encrypted.
     */
    private fun encryptPasswordInteractionId(password: String?): String? {
        return if (!password.isNullOrEmpty()) {
            encryptionService.encryptPasswordInteractionId(password.trim())
        } else {
            null
        }
    }

    private fun decryptPasswordInteractionId(password: String?): String? {
        return if (!password.isNullOrEmpty()) {
            decryptionService.decryptPasswordInteractionId(password.trim())
        } else {
            null
        }
    }

    /**
     * Null body or additional info gives null fields in the output, not an error. A body with
     * empty passwords is handled the same way.
     */
    fun handleOrchestratorData(
        parsedBody: ChangePasswordInputFormBody?,
        additionalInfo: ChangePasswordInputFormAdditionalInfo?
    ) {
        _orchestratorStepOutput.postValue(
            ViewModelOutputUIModel.Content(
                ChangePasswordInputFormData(
                    oldPassword = decryptPasswordInteractionId(parsedBody?.oldPassword),
                    newPassword = decryptPasswordInteractionId(parsedBody?.newPassword),
                    passwordValidationPattern = additionalInfo?.pattern
                )
            )
        )
    }

    /**
     * A plain class rather than a data class, so instances compare by identity.
     */
    class ChangePasswordInputFormData(
        val oldPassword: String?,
        val newPassword: String?,
        val passwordValidationPattern: String?
    ) : BaseOrchestratorStepOutput
}
