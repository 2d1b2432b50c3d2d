/*
 * Enum binding each payee category to one drawable resource id, which getCategoryIcon returns.
 */
package com.obledor.digital.marketplaceBillPaymentsUI.utils

import com.obledor.digital.marketplaceBillPaymentsUI.R

/**
 * The type allows null, but every constant passes a drawable id. The declaration order differs
 * from the numeric ids in getCategoryIcon, so ordinal is not the category id.
 */
enum class PayeeCategoriesIcons(val category: Int?){
    UTILITIES(R.drawable.ic_payees_utilities),
    TELECOMMUNICATIONS(R.drawable.ic_payees_telecomunications),
    CABLE(R.drawable.ic_payees_cable),
    CREDIT_CARDS(R.drawable.ic_payees_credit_cards),
    OIL_COMPANIES(R.drawable.ic_payees_oil_companies),
    PROPERTY_TAX(R.drawable.ic_payees_property_tax),
    INSURANCE_COMPANY(R.drawable.ic_payees_insurance),
    RETAIL_STORES(R.drawable.ic_payees_retail_stores),
    SCHOOLS(R.drawable.ic_payees_schools),
    MISCELLANEOUS(R.drawable.ic_payees_miscellaneous)
}
