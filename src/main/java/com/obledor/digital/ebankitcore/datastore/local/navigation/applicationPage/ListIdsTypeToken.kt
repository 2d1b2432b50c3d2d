/*
 * Subclassing TypeToken keeps the generic type List<Int> past erasure, so Gson can deserialize it.
 */
package com.obledor.digital.ebankitcore.datastore.local.navigation.applicationPage

import com.google.gson.reflect.TypeToken

class ListIdsTypeToken : TypeToken<List<Int>>()
