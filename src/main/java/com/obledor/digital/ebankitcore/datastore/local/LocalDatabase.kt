/*
 * Room database base that hands out the DAOs for culture and currency settings; a concrete
 * subclass must implement both abstract getters.
 */
package com.obledor.digital.ebankitcore.datastore.local

import androidx.room.RoomDatabase

import com.obledor.digital.ebankitcore.datastore.local.globalization.CultureSettingsDao
import com.obledor.digital.ebankitcore.datastore.local.globalization.CurrencySettingsDao

abstract class LocalDatabase : RoomDatabase() {

    abstract fun getCultureSettingsDao(): CultureSettingsDao

    abstract fun getCurrencySettingsDao(): CurrencySettingsDao
}
