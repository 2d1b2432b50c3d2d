/*
 * Wires up product subscription dependencies: two remote services are registered as shared
 * singletons inside generalModule blocks, and six use cases are registered through useCase blocks.
 * Each bare get() resolves one constructor argument, with its type inferred from that parameter's
 * declared type. The document and pending-process use cases are built on the subscription service.
 * The on-boarding challenge use case is built on the user service.
 */
package com.obledor.digital.ebankitproductsubscription

import com.obledor.digital.ebankitcore.AppModule
import com.obledor.digital.ebankitcore.appModule
import com.obledor.digital.ebankitproductsubscription.features.remote.api.productSubscription.ProductSubscriptionService
import com.obledor.digital.ebankitproductsubscription.features.remote.api.productSubscription.ProductSubscriptionServiceImpl
import com.obledor.digital.ebankitproductsubscription.features.remote.api.user.UserService
import com.obledor.digital.ebankitproductsubscription.features.remote.api.user.UserServiceImpl
import com.obledor.digital.ebankitproductsubscription.features.useCases.productSubscription.CancelPendingProcessUseCase
import com.obledor.digital.ebankitproductsubscription.features.useCases.productSubscription.DeleteDocumentUseCase
import com.obledor.digital.ebankitproductsubscription.features.useCases.productSubscription.GetDocumentUseCase
import com.obledor.digital.ebankitproductsubscription.features.useCases.productSubscription.PendingProcessesUseCase
import com.obledor.digital.ebankitproductsubscription.features.useCases.productSubscription.UploadDocumentUseCase
import com.obledor.digital.ebankitproductsubscription.features.useCases.user.users.ChallengeAccessCodeOnBoardingUseCase

val obledorProductSubscriptionModule: AppModule = appModule {
    generalModule {
        // Retrofit, CoreModuleDataStore, OkHttpClient, Context, AuthManagerService, CoreConfigurations
        single<ProductSubscriptionService> {
            // Bound to the ProductSubscriptionService interface, so every consumer asking for that
            // interface receives this one shared instance; the six get() calls fill the six
            // constructor parameters in order.
            ProductSubscriptionServiceImpl(
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
            )
        }
    }

    // ProductSubscriptionService, CoreModuleDataStore
    useCase {
        // The same two-argument shape repeats for the delete, upload, pending and cancel use cases
        // below, each receiving the shared subscription service singleton.
        GetDocumentUseCase(
            get(),
            get(),
        )
    }

    useCase {
        DeleteDocumentUseCase(
            get(),
            get(),
        )
    }

    useCase {
        UploadDocumentUseCase(
            get(),
            get(),
        )
    }

    useCase {
        PendingProcessesUseCase(
            get(),
            get(),
        )
    }

    useCase {
        CancelPendingProcessUseCase(
            get(),
            get(),
        )
    }

    generalModule {
        // Retrofit, CoreModuleDataStore, OkHttpClient, Context, AuthManagerService, CoreConfigurations
        single<UserService> {
            // A second singleton, bound to UserService and built like the subscription service
            // from six resolved arguments.
            UserServiceImpl(
                get(),
                get(),
                get(),
                get(),
                get(),
                get()
            )
        }
    }

    // UserService, CoreModuleDataStore
    useCase {
        // Receives the UserService singleton registered just above rather than the subscription
        // service.
        ChallengeAccessCodeOnBoardingUseCase(
            get(),
            get(),
        )
    }
}
