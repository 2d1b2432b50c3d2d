/*
 * Kinds of update decision that the release-notes output can carry.
 */
package com.obledor.digital.ebankitpublishing.utils

enum class UpdateType {
    Undefined, MandatoryUpdateType, OptionalUpdateType, NoNeedForUpdateType
}
