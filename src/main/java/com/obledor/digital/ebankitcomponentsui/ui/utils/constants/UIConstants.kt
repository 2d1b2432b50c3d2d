/*
 * Shared constants for the UI components: resource sentinels, label behaviour codes, preference
 * file and key names, alpha levels, product field keys and string tokens.
 */
package com.obledor.digital.ebankitcomponentsui.ui.utils.constants

/**
 * Zero is never a valid Android resource id, so it marks an unset resource.
 */
const val RES_UNINITIALIZED = 0
const val INVALID_RESOURCE_ID = RES_UNINITIALIZED

const val LABEL_BEHAVIOUR_NONE = 0
const val LABEL_BEHAVIOUR_ONLY_REQUIRED = 1
const val LABEL_BEHAVIOUR_ONLY_OPTIONAL = 2
const val LABEL_BEHAVIOUR_REQUIRED_AND_OPTIONAL = 3
/**
 * Name of the shared preferences file; the next two are keys stored in it.
 */
const val SHARED_PREF_KEY = "ObledorSharedPrefs"
const val SHARED_PREF_INPUT_BEHAVIOUR_KEY = "inputLabelBehaviour"
const val SHARED_PREF_IS_TO_APPLY_M3_KEY = "isToApplyM3Design"

const val ENABLED_ALPHA = 1f
const val DISABLED_ALPHA = 0.12f

const val ENABLED_ALPHA_INT = 255
/**
 * Integer form of the alpha levels on the 0–255 scale: 30 is about 0.12 × 255 = 30.6.
 */
const val DISABLED_ALPHA_INT = 30

const val MY_PROFILE_DISABLED_ALPHA = 0.5f

const val DEFAULT_TEXT_SIZE_SP = 12

const val SHOW_BALANCE_TIMEOUT = 3000

const val PRODUCT_ENTITY_NAME = "entityName"
const val PRODUCT_NAME = "productName"
const val PRODUCT_BALANCE = "productBalance"
const val PRODUCT_NUMBER = "productNumber"
const val PRODUCT_USED_BALANCE = "productUsedBalance"
const val PRODUCT_BALANCE_LABEL= "productBalanceLabel"
const val PRODUCT_USED_BALANCE_LABEL = "productUsedBalanceLabel"

const val EMPTY_STRING = ""
const val COMMA_DELIMITER = ","
const val DOT_DELIMITER = "."
const val UNDERSCORE_VALUE = "_"
const val JSON_OBJECT_NULL = "null"

const val PARAGRAPH_VALUE = '\n'

const val EMPTY_VALUE = "-"
