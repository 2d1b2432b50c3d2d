/*
 * Defines the public suspend contract the rest of the app uses for notification settings, while
 * the Retrofit interface and its implementation stay internal to the module. Each method takes one
 * service input object and returns a DataResponse holding either the typed response or a
 * ServiceError. Because the methods suspend, callers must invoke them from a coroutine.
 */
package com.obledor.digital.ebankitnotifications.features.remote.api.notifications

import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.domain.responses.ResponseGeneric
import com.obledor.digital.ebankitnotifications.features.remote.responses.notifications.ResponseAccountSubscriptions
import com.obledor.digital.ebankitnotifications.features.remote.responses.notifications.ResponseGlobalsNotificationSubscriptions
import com.obledor.digital.ebankitnotifications.features.remote.serviceInputs.notifications.GetAccountSubscriptionServiceInput
import com.obledor.digital.ebankitnotifications.features.remote.serviceInputs.notifications.GetGlobalsNotificationsSubscriptionServiceInput
import com.obledor.digital.ebankitnotifications.features.remote.serviceInputs.notifications.UpdateAccountSubscriptionServiceInput
import com.obledor.digital.ebankitnotifications.features.remote.serviceInputs.notifications.UpdateCustomerChannelsInput
import com.obledor.digital.ebankitnotifications.features.remote.serviceInputs.notifications.UpdateCustomerLanguageInput
import com.obledor.digital.ebankitnotifications.features.remote.serviceInputs.notifications.UpdateGlobalsNotificationsSubscriptionServiceInput

interface NotificationsService {
    /**
     * The out projection lets an implementation return a DataResponse whose error type is any
     * ServiceError subtype.
     */
    suspend fun getAccountSubscriptions(input: GetAccountSubscriptionServiceInput): DataResponse<ResponseAccountSubscriptions, out ServiceError>
    suspend fun updateAccountSubscriptions(input: UpdateAccountSubscriptionServiceInput): DataResponse<ResponseGeneric, out ServiceError>
    suspend fun getGlobalsSubscriptions(input: GetGlobalsNotificationsSubscriptionServiceInput): DataResponse<ResponseGlobalsNotificationSubscriptions, out ServiceError>
    suspend fun updateGlobalsSubscriptions(input: UpdateGlobalsNotificationsSubscriptionServiceInput): DataResponse<ResponseGeneric, out ServiceError>
    /**
     * Unlike the other methods, these two parameters are named after their input types, so Kotlin
     * callers using named arguments must use these names.
     */
    suspend fun updateCustomerChannels(updateCustomerChannelsInput: UpdateCustomerChannelsInput): DataResponse<ResponseGeneric, out ServiceError>
    suspend fun updateCustomerLanguage(updateCustomerLanguageInput: UpdateCustomerLanguageInput): DataResponse<ResponseGeneric, out ServiceError>
}
