/*
 * Registers the secure messages service and eight use cases with the core module builder. The
 * service is bound inside generalModule under its interface type, while each use case gets its own
 * useCase entry, and every constructor argument comes from a get() call.
 */
package com.obledor.digital.ebankitsecuremessages

import com.obledor.digital.ebankitcore.AppModule
import com.obledor.digital.ebankitcore.appModule
import com.obledor.digital.ebankitsecuremessages.features.remote.api.messages.MessagesService
import com.obledor.digital.ebankitsecuremessages.features.remote.api.messages.MessagesServiceImpl
import com.obledor.digital.ebankitsecuremessages.features.useCases.delete.DeleteSecureMessageUseCase
import com.obledor.digital.ebankitsecuremessages.features.useCases.getCounter.GetMessagesCounterUseCase
import com.obledor.digital.ebankitsecuremessages.features.useCases.getMessageTypes.GetMessageTypesUseCase
import com.obledor.digital.ebankitsecuremessages.features.useCases.getMessages.GetMessageDetailsUseCase
import com.obledor.digital.ebankitsecuremessages.features.useCases.getMessages.GetSecureMessagesIsReadUseCase
import com.obledor.digital.ebankitsecuremessages.features.useCases.getMessages.GetSecureMessagesUseCase
import com.obledor.digital.ebankitsecuremessages.features.useCases.getMessages.MarkMessageReadUseCase
import com.obledor.digital.ebankitsecuremessages.features.useCases.sendMessages.SendSecureMessageUseCase

/**
 * App module declaring the secure messages service and its use cases.
 */
internal val obledorSecureMessagesModule : AppModule = appModule {

    generalModule {
        // Consumers asking for MessagesService receive MessagesServiceImpl; its six arguments are
        // all supplied by get(), so changing that constructor's parameter count means changing the
        // number of get() calls here.
        single<MessagesService> { MessagesServiceImpl(get(),get(),get(),get(),get(),get()) }
    }
    // Use cases sit outside generalModule; each passes two get() calls, matching its two
    // constructor parameters.
    useCase { GetSecureMessagesUseCase(get(), get()) }
    useCase { GetSecureMessagesIsReadUseCase(get(), get()) }
    useCase { GetMessagesCounterUseCase(get(),get()) }
    useCase { GetMessageDetailsUseCase(get(),get()) }
    useCase { MarkMessageReadUseCase(get(),get()) }
    useCase { GetMessageTypesUseCase(get(),get()) }
    // A new use case becomes part of this module only once it has its own useCase line here.
    useCase { SendSecureMessageUseCase(get(),get())}
    useCase { DeleteSecureMessageUseCase(get(),get())}
}
