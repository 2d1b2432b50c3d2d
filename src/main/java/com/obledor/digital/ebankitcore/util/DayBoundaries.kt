package com.obledor.digital.ebankitcore.util

import java.util.Date

/**
 * The same day at 00:00:00 ([beginningOfDay]).
 */
fun Date.getBeginningOfDay(): Date = beginningOfDay

/**
 * The same day at 23:59:59 ([endOfDay]).
 */
fun Date.getEndOfDay(): Date = endOfDay
