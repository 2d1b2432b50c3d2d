/*
 * Declares the account-groups feature module under the name "obledorAccountGroups". It registers
 * one service binding and two use cases, and their constructor arguments come from other
 * registered modules.
 */
package com.obledor.digital.ebankitaccountgroups

import com.obledor.digital.ebankitaccountgroups.features.remote.api.AccountingGroupsService
import com.obledor.digital.ebankitaccountgroups.features.remote.api.AccountingGroupsServiceImpl
import com.obledor.digital.ebankitaccountgroups.features.useCases.AccountingGroupsListUseCase
import com.obledor.digital.ebankitaccountgroups.features.useCases.GroupsProductsListUseCase
import com.obledor.digital.ebankitcore.AppModule
import com.obledor.digital.ebankitcore.appModule

val obledorAccountGroupsModule: AppModule = appModule {
    moduleName { "obledorAccountGroups" }
    generalModule {
        // One shared AccountingGroupsService instance is bound to AccountingGroupsServiceImpl. Its
        // six constructor arguments are each resolved by type with get().
        single<AccountingGroupsService> {
            AccountingGroupsServiceImpl(
                get(),
                get(),
                get(),
                get(),
                get(),
                get()
            )
        }
    }
    useCase { GroupsProductsListUseCase(get(), get()) }
    useCase { AccountingGroupsListUseCase(get(), get()) }
}
