/*
 * Selects a contract profile through the MUC service and, on success, stores the resulting user
 * profile and a decoded profile picture in the user information held by the core data store.
 * Control runs from the remote select call through error handling, which marks the session expired
 * on an invalid OAuth token, then an optional profile-image fetch for the returned contract
 * number, then mapping of the response into the output. The generic overrides cast their
 * ServiceInput to SelectProfileServiceInput and delegate to the typed overloads.
 */
package com.obledor.digital.ebankitbase.features.useCases.muc.contract

import android.graphics.Bitmap

import com.obledor.digital.ebankitbase.features.domain.outputs.muc.interaction.MucContractSelectProfileOutput
import com.obledor.digital.ebankitbase.features.domain.outputs.personalization.profileImage.ProfileImagesListOutput
import com.obledor.digital.ebankitbase.features.remote.api.muc.MucService
import com.obledor.digital.ebankitbase.features.remote.api.personalization.PersonalizationService
import com.obledor.digital.ebankitbase.features.remote.api.personalization.PersonalizationServiceImpl
import com.obledor.digital.ebankitbase.features.remote.objects.personalization.profileImage.ProfileImageType
import com.obledor.digital.ebankitbase.features.remote.responses.muc.contract.ResponseMucContractSelect
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.muc.contract.SelectProfileServiceInput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.personalization.profileImage.ProfileImageServiceInput
import com.obledor.digital.ebankitbase.features.useCases.personalization.profileImage.GetProfileImageUseCase
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.local.user.UserProfile
import com.obledor.digital.ebankitcore.datastore.local.user.UserProfileAccount
import com.obledor.digital.ebankitcore.datastore.local.user.UserProfileAccountFilters
import com.obledor.digital.ebankitcore.datastore.local.user.UserProfileSecurityAccountFilter
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.ErrorObj
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.BaseApiResponse
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseInteractor
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.domain.objects.Channel
import com.obledor.digital.ebankitcore.session.SessionStatus
import com.obledor.digital.ebankitcore.util.base64ImageConverter.Base64ImageConverter

/**
 * coreModuleDataStore is used for two things: publishing session status on token errors, and
 * holding the userInformation that a successful run overwrites.
 */
class SelectProfileUseCase(
    private val coreModuleDataStore: CoreModuleDataStore,
    private val personalizationService: PersonalizationService,
    private val base64ImageConverter: Base64ImageConverter,
    private val mucService: MucService
) : UseCaseInteractor<ServiceInput, MucContractSelectProfileOutput, UseCaseError<Any>>() {

    override suspend fun validateInput(input: ServiceInput): Boolean {
        // The cast throws ClassCastException for any input that is not a
        // SelectProfileServiceInput, so callers must pass that type.
        return validateInput(input as SelectProfileServiceInput)
    }

    override suspend fun run(input: ServiceInput): UseCaseResult<MucContractSelectProfileOutput, UseCaseError<Any>> {
        return run(input as SelectProfileServiceInput)
    }

    protected suspend fun validateInput(input: SelectProfileServiceInput): Boolean {
        // No checks are made, so every input passes validation.
        return true
    }

    suspend fun run(input: SelectProfileServiceInput): UseCaseResult<MucContractSelectProfileOutput, UseCaseError<Any>> {
        // Both DataResponse branches return, so the when decides the whole result of the call.
        when (val response = mucService.select(input)) {
            is DataResponse.Error -> {
                val error = response.error
                // Only an API error whose code is exactly "OAuthTokenInvalid" posts EXPIRED. Every
                // other error is returned without touching session status.
                if (error is ServiceError.ApiError && error.errorObj.errorCode == "OAuthTokenInvalid") {
                    coreModuleDataStore.sessionManagerStore.onSessionStatusChanged.postValue(
                        SessionStatus.EXPIRED
                    )
                }
                // Whatever the error type, it is wrapped unchanged in a RemoteServiceError.
                return UseCaseResult.Error(UseCaseError.RemoteServiceError(error))
            }

            is DataResponse.Success -> {
                val responseObj = response.data
                // A successful transport response can still carry an errorObj; it is turned into
                // an ApiError together with the response headers, and user information is left
                // untouched.
                if (responseObj.errorObj != null) {
                    return UseCaseResult.Error(
                        UseCaseError.RemoteServiceError(
                            ServiceError.ApiError(
                                responseObj.errorObj!!,
                                (responseObj as BaseApiResponse).headers
                            )
                        )
                    )
                }
                // The cast assumes that the select call's payload is a ResponseMucContractSelect.
                val responseObject = responseObj as ResponseMucContractSelect

                val userInformation = coreModuleDataStore.userInformation

                // Only the Original image variant is requested.
                val profileImageTypes = listOf(ProfileImageType.Original)

                // The picture is fetched only when the service is the concrete
                // PersonalizationServiceImpl; any other implementation leaves the picture null.
                val userProfilePicture: Bitmap? =
                    when (personalizationService) {
                        is PersonalizationServiceImpl -> {
                            // A null result or contract number skips the image call entirely, so
                            // profileImage is null.
                            val profileImage = responseObject.result?.contractNumber?.let { contractNumber ->
                                GetProfileImageUseCase(personalizationService, coreModuleDataStore)(
                                    ProfileImageServiceInput(contractNumber, profileImageTypes)
                                )
                            }

                            // A failed image lookup yields a null bitmap rather than failing the
                            // profile selection.
                            profileImage?.let { loadUserProfilePicture(it) }
                        }

                        else -> {
                            null
                        }
                    }

                // errorObj was already null at the earlier check, so in practice a non-null result
                // is what decides success here.
                if (responseObject.errorObj == null && responseObject.result != null) {
                    val output = mapToOutput(responseObject)

                    // The contracts list is cleared and the owner profile replaced. The picture is
                    // overwritten even when it is null, which drops any earlier picture.
                    userInformation.contractsList = emptyList()
                    userInformation.ownerUserProfile = output.result
                    userInformation.customerPicture = userProfilePicture

                    return UseCaseResult.Success(output)
                }
                // Reached when result is null; with no errorObj present, a generic
                // ErrorObj("Generic") is reported instead.
                return UseCaseResult.Error(
                    UseCaseError.RemoteServiceError(
                        ServiceError.ApiError(
                            responseObject.errorObj ?: ErrorObj("Generic"),
                            responseObject.headers
                        )
                    )
                )
            }
        }
    }

    /**
     * Returns null for any non-success result. For a successful list of two images, only the first
     * entry's profileImage string is decoded through base64ImageConverter.
     */
    private fun loadUserProfilePicture(result: UseCaseResult<ProfileImagesListOutput, UseCaseError<Any>>): Bitmap? {
        return when (result) {
            is UseCaseResult.Success -> {
                // ifEmpty turns an empty list into null so that first() is never called on an
                // empty list, which would throw.
                result.data.result?.ifEmpty { null }?.first()?.profileImage?.let {
                    base64ImageConverter.convert(it)
                }
            }

            else -> {
                null
            }
        }
    }

    /**
     * The fields of result are copied into a UserProfile, and operationId, progressObj,
     * refreshContext and headers are carried over in both branches.
     */
    private fun mapToOutput(responseObject: ResponseMucContractSelect): MucContractSelectProfileOutput {
        return if (responseObject.result != null) {
            MucContractSelectProfileOutput(
                UserProfile(
                    responseObject.result!!.profileTypeId,
                    responseObject.result!!.userRelationTypeId,
                    responseObject.result!!.extendedPropertiesSetId,
                    responseObject.result!!.contractName,
                    responseObject.result!!.contractNumber,
                    responseObject.result!!.segmentId,
                    responseObject.result!!.customerId,
                    responseObject.result!!.contractUserRelationId,
                    responseObject.result!!.lastAccessDate,
                    Channel.valueOf(responseObject.result!!.lastAccessChannelId),
                    responseObject.result!!.extendedProperties,
                    responseObject.result!!.transactionRules,
                    responseObject.result!!.accountFilters?.let {
                        // A null accountFilters gives a null filters object. Null nested lists
                        // stay null rather than becoming empty lists.
                        UserProfileAccountFilters(
                            it.allowNewAccounts,
                            defaultAccountFilters = it.defaultAccountFilters?.map {
                                // Each default filter keeps its operationId, canExecute and
                                // canAuthorize flags one to one.
                                UserProfileSecurityAccountFilter(
                                    it.operationId,
                                    it.canExecute,
                                    it.canAuthorize
                                )
                            },
                            accounts = it.accounts?.map {
                                // Each account is copied field by field, including the customer
                                // fields, and its own security filters are converted below.
                                UserProfileAccount(
                                    it.internalId,
                                    it.accountNumber,
                                    it.typeId,
                                    it.isIncluded,
                                    it.customerId,
                                    it.customerName,
                                    securityFilters = it.securityFilters?.map {
                                        // Per-account security filters reuse the same
                                        // UserProfileSecurityAccountFilter type as the default
                                        // filters.
                                        UserProfileSecurityAccountFilter(
                                            it.operationId,
                                            it.canExecute,
                                            it.canAuthorize
                                        )
                                    }
                                )
                            }
                        )
                    },
                    responseObject.result!!.applyMenuFilters
                ),
                responseObject.operationId,
                responseObject.progressObj,
                responseObject.refreshContext,
                responseObject.headers
            )
        } else MucContractSelectProfileOutput(
            null,
            responseObject.operationId,
            responseObject.progressObj,
            responseObject.refreshContext,
            responseObject.headers
        )
    }

}
