package com.obledor.digital.ebankitcore

import com.obledor.digital.ebankitcore.security.encryption.DecryptionService
import com.obledor.digital.ebankitcore.security.encryption.DecryptionServiceImpl
import com.obledor.digital.ebankitcore.security.encryption.EncryptionService
import com.obledor.digital.ebankitcore.security.encryption.EncryptionServiceImpl
import com.obledor.digital.ebankitcore.security.keystore.AppKeyStore
import com.obledor.digital.ebankitcore.security.keystore.AppKeyStoreImpl
import androidx.room.Room
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurationsTypeToken
import com.obledor.digital.ebankitcore.datastore.local.LocalDatabase
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStoreImpl
import com.obledor.digital.ebankitcore.datastore.remote.components.calladapter.GenericCallAdapterFactory
import com.obledor.digital.ebankitcore.datastore.remote.components.calladapter.GenericCallAdapterFactory.Companion.GENERIC_CALL_ADAPTER_NAME
import com.obledor.digital.ebankitcore.datastore.remote.components.httpclient.SslClientFactory
import com.obledor.digital.ebankitcore.globalization.remote.api.GlobalizationService
import com.obledor.digital.ebankitcore.globalization.remote.api.GlobalizationServiceImpl
import com.obledor.digital.ebankitcore.globalization.useCases.GlobalizationUseCase
import com.obledor.digital.ebankitcore.navigation.services.ReadJsonService
import com.obledor.digital.ebankitcore.navigation.services.ReadJsonServiceImpl
import com.obledor.digital.ebankitcore.navigation.usecases.GetApplicationMenuUseCase
import com.obledor.digital.ebankitcore.navigation.usecases.GetApplicationPagesInfoUseCase
import com.obledor.digital.ebankitcore.navigation.usecases.GetAuthorizedApplicationPagesUseCase
import com.obledor.digital.ebankitcore.navigation.usecases.LoadOrchestratorPagesUseCase
import com.obledor.digital.ebankitcore.oAuth.AuthManagerService
import com.obledor.digital.ebankitcore.oAuth.AuthManagerServiceImpl
import com.obledor.digital.ebankitcore.oAuth.useCase.userinfo.UserInfoServerService
import com.obledor.digital.ebankitcore.oAuth.useCase.userinfo.UserInfoServerServiceImpl
import com.obledor.digital.ebankitcore.oAuth.useCase.userinfo.UserInfoUseCase
import com.obledor.digital.ebankitcore.offline.api.CoreStatusSettingsService
import com.obledor.digital.ebankitcore.offline.api.CoreStatusSettingsServiceImpl
import com.obledor.digital.ebankitcore.offline.useCase.CoreStatusSettingsUseCase
import com.obledor.digital.ebankitcore.settings.productsSettings.services.ProductsSettingsReadJsonService
import com.obledor.digital.ebankitcore.settings.productsSettings.services.ProductsSettingsReadJsonServiceImpl
import com.obledor.digital.ebankitcore.settings.productsSettings.usecases.LoadLocalProductsSettingsUseCase
import com.obledor.digital.ebankitcore.settings.transactions.services.TransactionsSettingsReadJsonService
import com.obledor.digital.ebankitcore.settings.transactions.services.TransactionsSettingsReadJsonServiceImpl
import com.obledor.digital.ebankitcore.settings.transactions.usecases.LoadTransactionsSettingsUseCase
import com.obledor.digital.ebankitcore.util.json.JSONUtils
import com.obledor.digital.ebankitcore.util.logger.Logger
import com.google.gson.Gson
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * What the core provides to every module: the configuration CoreInit was given, the local stores,
 * the HTTP client, the Retrofit parts (converter, the Deferred/DataResponse call adapter under
 * [GENERIC_CALL_ADAPTER_NAME], the Retrofit on the service root endpoint), the sign-in engine and the
 * core's services and use cases.
 */
val obledorCoreModule: AppModule = appModule {
    moduleName { "obledorCore" }

    generalModule {
        single<CoreConfigurations> {
            Gson().fromJson(getProperty<String>("ConfigData"), CoreConfigurationsTypeToken().type)
        }
    }

    generalModule {
        single<LocalDatabase> {
            Room.databaseBuilder(androidContext(), LocalDatabase::class.java, LOCAL_DATABASE_NAME)
                .fallbackToDestructiveMigration()
                .build()
        }
        single<CoreModuleDataStore> { CoreModuleDataStoreImpl(androidContext(), get(), get()) }
    }

    generalModule {
        single<OkHttpClient> {
            val configurations = get<CoreConfigurations>().apiConfigurations
            OkHttpClient.Builder()
                .connectTimeout(configurations.connectionTimeout.toLong(), TimeUnit.MILLISECONDS)
                .readTimeout(configurations.readTimeout.toLong(), TimeUnit.MILLISECONDS)
                .cookieJar(get<CoreModuleDataStore>().cookieStore)
                .apply {
                    SslClientFactory.create(configurations.serverTrustPolicy, androidContext(), get())
                        ?.let { sslSocketFactory(it.sslSocketFactory, it.trustManager) }
                    if (configurations.printRequestLogs) {
                        addInterceptor { chain ->
                            chain.proceed(chain.request()).also { response ->
                                Logger.debug("OkHttp", "${chain.request().method} ${chain.request().url} -> ${response.code}")
                            }
                        }
                    }
                }
                .build()
        }
        single<Converter.Factory> { GsonConverterFactory.create(JSONUtils.uriDeserializableGsonInstance()) }
        single<CallAdapter.Factory>(named(GENERIC_CALL_ADAPTER_NAME)) { GenericCallAdapterFactory() }
        single<Retrofit> {
            Retrofit.Builder()
                .baseUrl(get<CoreConfigurations>().apiConfigurations.projectEndpoint)
                .client(get())
                .addConverterFactory(get())
                .addCallAdapterFactory(get<CallAdapter.Factory>(named(GENERIC_CALL_ADAPTER_NAME)))
                .build()
        }
    }

    generalModule {
        single<AuthManagerService> { AuthManagerServiceImpl(androidContext(), get(), get(), get()) }
        single<ReadJsonService> { ReadJsonServiceImpl(androidContext()) }
        single<ProductsSettingsReadJsonService> { ProductsSettingsReadJsonServiceImpl(androidContext()) }
        single<TransactionsSettingsReadJsonService> { TransactionsSettingsReadJsonServiceImpl(androidContext()) }
        single<GlobalizationService> { GlobalizationServiceImpl(get(), get(), get(), androidContext(), get(), get()) }
        single<CoreStatusSettingsService> { CoreStatusSettingsServiceImpl(get(), get(), get(), androidContext(), get(), get()) }
        single<UserInfoServerService> { UserInfoServerServiceImpl(get(), get(), get(), androidContext(), get(), get()) }
        single<EncryptionService> { EncryptionServiceImpl(get()) }
        single<DecryptionService> { DecryptionServiceImpl(get()) }
        single<AppKeyStore> { AppKeyStoreImpl(get()) }
    }

    useCase { GlobalizationUseCase(get(), get()) }
    useCase { CoreStatusSettingsUseCase(get(), get()) }
    useCase { UserInfoUseCase(get(), get()) }
    useCase { GetApplicationPagesInfoUseCase(get(), get()) }
    useCase { LoadOrchestratorPagesUseCase(get(), get()) }
    useCase { GetApplicationMenuUseCase(get(), get(), get()) }
    useCase { GetAuthorizedApplicationPagesUseCase(get(), get(), get()) }
    useCase { LoadLocalProductsSettingsUseCase(get(), get(), get()) }
    useCase { LoadTransactionsSettingsUseCase(get(), get(), get()) }
}

private const val LOCAL_DATABASE_NAME = "obledor_core_database"
