/*
 * Defines how a list of OkHttp cookies is loaded, saved and cleared from storage.
 */
package com.obledor.digital.ebankitcore.datastore.remote.components.cookiestore

import okhttp3.Cookie

interface CookiePersister {
    fun getCookies(): ArrayList<Cookie>
    fun saveCookies(cookieList: List<Cookie>)
    fun clearCookies()
}
