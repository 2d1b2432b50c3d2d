/*
 * Registers the cheque image and void-cheque features with Koin by building one AppModule named
 * "marketplaceChequesCore". For each of six features, a new Koin Module is appended to moduleList,
 * then getUseCasesModule() receives a singleton service bound to its API interface and a factory
 * for the matching use case. Every constructor argument is resolved by type through get() when the
 * definition is first requested, not while this block runs.
 */
package com.obledor.digital.marketplaceChequesCore

import com.obledor.digital.ebankitcore.AppModule
import com.obledor.digital.ebankitcore.appModule
import com.obledor.digital.marketplaceChequesCore.remote.api.deleteImage.ApiDeleteImageService
import com.obledor.digital.marketplaceChequesCore.remote.api.deleteImage.DeleteImageImpl
import com.obledor.digital.marketplaceChequesCore.remote.api.getImage.ApiGetImageService
import com.obledor.digital.marketplaceChequesCore.remote.api.getImage.GetImageServiceImpl
import com.obledor.digital.marketplaceChequesCore.remote.api.transactionImages.ApiGetTransactionImagesService
import com.obledor.digital.marketplaceChequesCore.remote.api.transactionImages.GetTransactionImagesServiceImpl
import com.obledor.digital.marketplaceChequesCore.remote.api.uploadImage.ApiUploadImageService
import com.obledor.digital.marketplaceChequesCore.remote.api.uploadImage.UploadImageImpl
import com.obledor.digital.marketplaceChequesCore.remote.api.voidCheque.ApiGeneratePDFService
import com.obledor.digital.marketplaceChequesCore.remote.api.voidCheque.ApiSendEmailService
import com.obledor.digital.marketplaceChequesCore.remote.api.voidCheque.GeneratePDFImpl
import com.obledor.digital.marketplaceChequesCore.remote.api.voidCheque.SendEmailImpl
import com.obledor.digital.marketplaceChequesCore.useCases.DeleteImageUseCase
import com.obledor.digital.marketplaceChequesCore.useCases.GetImageUseCase
import com.obledor.digital.marketplaceChequesCore.useCases.TransactionImagesUseCase
import com.obledor.digital.marketplaceChequesCore.useCases.UploadImageUseCase
import com.obledor.digital.marketplaceChequesCore.useCases.voidCheque.GeneratePDFUseCase
import com.obledor.digital.marketplaceChequesCore.useCases.voidCheque.SendEmailUseCase
import org.koin.core.module.Module

// Each API service is a singleton built from Retrofit, data store, OkHttp client, context, auth manager and configurations
val marketplaceChequesCoreModule: AppModule = appModule {
    moduleName { "marketplaceChequesCore" }

    // Each feature repeats the same order: append a Module, then register its service and use
    // case.
    moduleList.add(Module(false))
    // The implementation is registered under the ApiUploadImageService type, so callers must ask
    // for the interface to get it. Each of the six get() calls is matched to a constructor
    // parameter by its type, and resolution fails at first use if that type has no definition.
    getUseCasesModule().single<ApiUploadImageService> { UploadImageImpl(get(), get(), get(), get(), get(), get()) }
    // factory builds a new use case on every injection, while the service from single stays one
    // shared instance per Koin container.
    getUseCasesModule().factory { UploadImageUseCase(get(), get()) }

    moduleList.add(Module(false))
    getUseCasesModule().single<ApiDeleteImageService> { DeleteImageImpl(get(), get(), get(), get(), get(), get()) }
    getUseCasesModule().factory { DeleteImageUseCase(get(), get()) }

    moduleList.add(Module(false))
    getUseCasesModule().single<ApiGetImageService> { GetImageServiceImpl(get(), get(), get(), get(), get(), get()) }
    getUseCasesModule().factory { GetImageUseCase(get(), get()) }

    moduleList.add(Module(false))
    getUseCasesModule().single<ApiGetTransactionImagesService> { GetTransactionImagesServiceImpl(get(), get(), get(), get(), get(), get()) }
    getUseCasesModule().factory { TransactionImagesUseCase(get(), get()) }

    moduleList.add(Module(false))
    // This pair and the next follow the same single-service, factory-use-case pattern for the
    // void-cheque PDF and email calls.
    getUseCasesModule().single<ApiGeneratePDFService> { GeneratePDFImpl(get(), get(), get(), get(), get(), get()) }
    getUseCasesModule().factory { GeneratePDFUseCase(get(), get()) }

    moduleList.add(Module(false))
    getUseCasesModule().single<ApiSendEmailService> { SendEmailImpl(get(), get(), get(), get(), get(), get()) }
    getUseCasesModule().factory { SendEmailUseCase(get(), get()) }
}
