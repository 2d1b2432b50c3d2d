/*
 * Holds the relative URL templates used by the NotificationsApi annotations. They are const
 * because Kotlin only accepts compile-time constants as annotation arguments. The leading slash
 * makes Retrofit resolve each template from the host root of the base URL.
 */
package com.obledor.digital.ebankitnotifications.features.remote.api.notifications

internal object NotificationsApiServiceEndpoints {

    private const val API_VERSION = "v1"

    internal const val GetAccountSubscriptions = "/$API_VERSION/notifications/subscriptions/products/{internalId}"
    internal const val UpdateAccountSubscriptions = "/$API_VERSION/notifications/subscriptions/products/{internalId}"
    internal const val GetGlobalsSubscriptions = "/$API_VERSION/notifications/subscriptions"
    internal const val UpdateGlobalsSubscriptions = "/$API_VERSION/notifications/subscriptions"
    internal const val UpdateCustomerChannels = "/$API_VERSION/notifications/customer/channels"
    internal const val UpdateCustomerLanguage = "/$API_VERSION/notifications/customer/language"
}
