/*
 * Builds the notifications feature's dependency module. Inside generalModule it binds one
 * NotificationsService, backed by NotificationsServiceImpl. It then registers five use cases
 * through useCase: reading and updating account subscriptions, updating the customer's channels
 * and language, and updating global subscriptions. Every constructor argument is filled by get(),
 * so each of those dependencies must be resolvable from the container when the class is created.
 */
package com.obledor.digital.ebankitnotifications

import com.obledor.digital.ebankitcore.appModule
import com.obledor.digital.ebankitnotifications.features.remote.api.notifications.NotificationsService
import com.obledor.digital.ebankitnotifications.features.remote.api.notifications.NotificationsServiceImpl
import com.obledor.digital.ebankitnotifications.features.useCases.notifications.customer.UpdateCustomerChannelsUseCase
import com.obledor.digital.ebankitnotifications.features.useCases.notifications.customer.UpdateCustomerLanguageUseCase
import com.obledor.digital.ebankitnotifications.features.useCases.notifications.subscriptions.GetAccountSubscriptionsUseCase
import com.obledor.digital.ebankitnotifications.features.useCases.notifications.subscriptions.UpdateAccountSubscriptionsUseCase
import com.obledor.digital.ebankitnotifications.features.useCases.notifications.subscriptions.UpdateGlobalsNotificationsSubscriptionsUseCase

val obledorNotificationsModule = appModule {
    generalModule {
        // The six get() calls have to match NotificationsServiceImpl's constructor arguments one
        // for one.
        single<NotificationsService> { NotificationsServiceImpl(get(), get(), get(), get(), get(), get()) }
    }
    //Notifications
    //Subscriptions
    useCase { GetAccountSubscriptionsUseCase(get(), get()) }
    useCase { UpdateAccountSubscriptionsUseCase(get(), get()) }
    //Customer
    useCase { UpdateCustomerChannelsUseCase(get(), get()) }
    useCase { UpdateCustomerLanguageUseCase(get(), get()) }
    //Subscriptions
    useCase { UpdateGlobalsNotificationsSubscriptionsUseCase(get(), get()) }
}
