/*
 * Lists four named date length styles, from Short to Full.
 */
package com.obledor.digital.ebankitcore.util

enum class DateType {
    Short, Medium, Long, Full
}
