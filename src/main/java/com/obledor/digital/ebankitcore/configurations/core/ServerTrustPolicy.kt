package com.obledor.digital.ebankitcore.configurations.core

/**
 * How HTTPS servers are trusted: by the platform's trust store only (None), or pinned to the
 * certificates shipped in the app's assets (their public keys, or the whole certificates).
 */
enum class ServerTrustPolicy {
    None,
    SSLPinningPublicKey,
    SSLPinningCertificate;

    companion object {
        /**
         * The policy with this name; an unknown name gives None.
         */
        fun getPolicyOf(name: String): ServerTrustPolicy =
            values().firstOrNull { it.name.equals(name, ignoreCase = true) } ?: None
    }
}
