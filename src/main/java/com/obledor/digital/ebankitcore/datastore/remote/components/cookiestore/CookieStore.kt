package com.obledor.digital.ebankitcore.datastore.remote.components.cookiestore

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

/**
 * The HTTP client's cookie jar: keeps the cookies the servers set, in memory and through
 * [cookiePersister], and sends back the unexpired ones that match each request.
 */
class CookieStore(private val cookiePersister: CookiePersister) : CookieJar {

    private val cookies: MutableList<Cookie> by lazy {
        cookiePersister.getCookies().toMutableList()
    }

    @Synchronized
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        cookies.forEach { cookie ->
            this.cookies.removeAll {
                it.name == cookie.name && it.domain == cookie.domain && it.path == cookie.path
            }
            this.cookies.add(cookie)
        }
        removeExpired()
        cookiePersister.saveCookies(this.cookies.filter { it.persistent })
    }

    @Synchronized
    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        removeExpired()
        return cookies.filter { it.matches(url) }
    }

    @Synchronized
    fun clear() {
        cookies.clear()
        cookiePersister.clearCookies()
    }

    private fun removeExpired() {
        val now = System.currentTimeMillis()
        cookies.removeAll { it.expiresAt < now }
    }
}
