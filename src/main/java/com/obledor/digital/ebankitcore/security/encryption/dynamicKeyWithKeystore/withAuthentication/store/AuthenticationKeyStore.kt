/*
 * String-keyed store of nullable string values, exposed as a mutable map with add and delete
 * operations.
 */
package com.obledor.digital.ebankitcore.security.encryption.dynamicKeyWithKeystore.withAuthentication.store

import java.util.HashMap

interface AuthenticationKeyStore {
    var keysSaved: HashMap<String, String?>

    fun addKey(key: String, value: String?)
    fun deleteKey(key: String)
}
