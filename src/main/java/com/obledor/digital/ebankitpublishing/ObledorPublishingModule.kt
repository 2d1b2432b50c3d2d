/*
 * Declares the publishing feature's dependency module: one shared PublishingApiService and three
 * use cases that are built from it. Each get() is resolved by type from the container that loads
 * this module. The retrofit, HTTP client, context, auth manager, config and data store bindings
 * must therefore be registered in another module.
 */
package com.obledor.digital.ebankitpublishing

import com.obledor.digital.ebankitcore.AppModule
import com.obledor.digital.ebankitcore.appModule
import com.obledor.digital.ebankitpublishing.features.remote.api.publishing.PublishingApiService
import com.obledor.digital.ebankitpublishing.features.remote.api.publishing.PublishingApiServiceImpl
import com.obledor.digital.ebankitpublishing.features.useCases.GetContentByContentIdUseCase
import com.obledor.digital.ebankitpublishing.features.useCases.GetContentByModuleUseCase
import com.obledor.digital.ebankitpublishing.features.useCases.GetReleaseNotesUseCase

val obledorPublishingModule: AppModule = appModule {
    generalModule {
        // Bound to the interface type, so every use case that asks for PublishingApiService
        // receives this one instance.
        single<PublishingApiService> {
            PublishingApiServiceImpl(
                retrofit = get(),
                coreModuleDataStore = get(),
                httpClient = get(),
                appContext = get(),
                authManagerService = get(),
                coreConfig = get()
            )
        }
    }

    useCase {
        GetContentByModuleUseCase(
            publishingApiService = get(),
            coreModuleDataStore = get()
        )
    }

    useCase {
        GetContentByContentIdUseCase(
            publishingApiService = get(),
            coreModuleDataStore = get()
        )
    }

    // Unlike the other two use cases, release notes also take a context.
    useCase {
        GetReleaseNotesUseCase(
            publishingApiService = get(),
            coreModuleDataStore = get(),
            context = get()
        )
    }
}
