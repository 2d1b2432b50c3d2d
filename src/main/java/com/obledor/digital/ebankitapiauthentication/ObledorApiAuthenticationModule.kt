/*
 * Declares the API authentication module: a named Retrofit pointed at the identity base URL, a
 * singleton data store, a singleton authorization service built on that Retrofit, and three
 * use-case factories. Koin resolves every get() by type, or by name where a qualifier is given.
 */
package com.obledor.digital.ebankitapiauthentication

import com.obledor.digital.ebankitapiauthentication.datastore.AuthorizationDataStore
import com.obledor.digital.ebankitapiauthentication.datastore.AuthorizationDataStoreImpl
import com.obledor.digital.ebankitapiauthentication.remote.api.ApiAuthorizationService
import com.obledor.digital.ebankitapiauthentication.remote.api.ApiAuthorizationServiceImpl
import com.obledor.digital.ebankitapiauthentication.useCases.api.AuthorizeUseCase
import com.obledor.digital.ebankitapiauthentication.useCases.api.RequestOtpUseCase
import com.obledor.digital.ebankitapiauthentication.useCases.api.ValidateUseCase
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import org.koin.core.qualifier.named
import retrofit2.CallAdapter
import retrofit2.Retrofit

val obledorApiAuthenticationModule = authorizationAppModule {
    moduleName { "obledorApiAuthentication" }
    generalModule {
        // The qualifier keeps this identity-server Retrofit apart from any other Retrofit
        // definitions, while the client and converter factory are resolved without a qualifier.
        single(named("IDS_RETROFIT_NAME")) {
            val configurations = get<CoreConfigurations>()
            val baseUrl = configurations.oAuthConfigurations.identityBaseUrl
            Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(get())
                .addConverterFactory(get())
                .addCallAdapterFactory(get<CallAdapter.Factory>(named("GENERIC_CALL_ADAPTER_NAME")))
                .build()
        }
    }
    generalModule {
        single<AuthorizationDataStore> { AuthorizationDataStoreImpl() }
    }

    generalModule {
        single<ApiAuthorizationService> {
            // This name must match the qualifier above, otherwise resolution fails at runtime.
            val retrofit = get<Retrofit>(named("IDS_RETROFIT_NAME"))
            val coreModuleDataStore = get<CoreModuleDataStore>()
            val coreConfigurations = get<CoreConfigurations>()
            ApiAuthorizationServiceImpl(retrofit, coreModuleDataStore, coreConfigurations)
        }
    }

    // Each get() is matched to a constructor parameter by type, so these argument counts must
    // follow the use-case constructors.
    authorizationUseCase { AuthorizeUseCase(get(), get(), get(), get()) }
    authorizationUseCase { ValidateUseCase(get(), get(), get(), get(), get()) }
    authorizationUseCase { RequestOtpUseCase(get(), get()) }
}
