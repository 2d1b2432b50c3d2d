/*
 * create builds the TLS pair an HTTP client needs together: a socket factory and the trust manager
 * behind it. It returns null for the None policy or when no certificate loads. Otherwise it wraps
 * the platform's default X509 trust manager in PinningTrustManager. loadCertificates reads every
 * file in the certificates folder and skips the ones it cannot parse.
 */
package com.obledor.digital.ebankitcore.datastore.remote.components.httpclient

import android.content.Context
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.configurations.core.ServerTrustPolicy
import com.obledor.digital.ebankitcore.util.logger.Logger
import java.security.KeyStore
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * The TLS set-up for a server trust policy. With a pinning policy, a server is trusted only when
 * the platform trusts its chain and the chain holds one of the certificates shipped in the app's
 * assets folder [CERTIFICATES_FOLDER] (compared by public key or as whole certificates).
 */
class SslClientFactory private constructor(
    val sslSocketFactory: SSLSocketFactory,
    val trustManager: X509TrustManager
) {

    private class PinningTrustManager(
        private val platform: X509TrustManager,
        private val pins: List<X509Certificate>,
        private val pinPublicKeys: Boolean
    ) : X509TrustManager {

        /**
         * Client checks pass straight to the platform, so pinning applies only to servers.
         */
        override fun checkClientTrusted(chain: Array<out X509Certificate>, authType: String) =
            platform.checkClientTrusted(chain, authType)

        override fun checkServerTrusted(chain: Array<out X509Certificate>, authType: String) {
            // The platform check runs first, so a pinned chain that is expired or otherwise
            // invalid still fails.
            platform.checkServerTrusted(chain, authType)
            // One match anywhere in the chain is enough, so pinning an intermediate accepts every
            // leaf it issues. In public-key mode a renewed certificate with the same key still
            // matches; otherwise whole certificates must be equal.
            val pinned = chain.any { certificate ->
                pins.any { pin ->
                    if (pinPublicKeys) pin.publicKey.encoded.contentEquals(certificate.publicKey.encoded)
                    else pin == certificate
                }
            }
            if (!pinned) throw CertificateException("Server certificate is not pinned")
        }

        override fun getAcceptedIssuers(): Array<X509Certificate> = platform.acceptedIssuers
    }

    companion object {
        const val CERTIFICATES_FOLDER = "certificates"
        private const val TAG = "SslClientFactory"

        /**
         * Null when the policy is None or no certificate is shipped: the platform's defaults apply.
         */
        fun create(
            serverTrustPolicy: ServerTrustPolicy,
            context: Context,
            coreConfigurations: CoreConfigurations
        ): SslClientFactory? {
            // Every policy but None pins, and only SSLPinningPublicKey compares keys, while the
            // rest compare whole certificates.
            if (serverTrustPolicy == ServerTrustPolicy.None) return null
            val pins = loadCertificates(context)
            if (pins.isEmpty()) {
                Logger.warning(TAG, "No certificates in assets/$CERTIFICATES_FOLDER: ${coreConfigurations.appConfigurations.appName} uses the platform trust")
                return null
            }
            val trustManagerFactory =
                TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            // A null KeyStore makes the factory use the system trust store.
            trustManagerFactory.init(null as KeyStore?)
            // first() throws if the platform offers no X509 trust manager.
            val platform = trustManagerFactory.trustManagers.filterIsInstance<X509TrustManager>().first()
            val trustManager = PinningTrustManager(
                platform,
                pins,
                serverTrustPolicy == ServerTrustPolicy.SSLPinningPublicKey
            )
            val sslContext = SSLContext.getInstance("TLS")
            // With null key managers no client certificate is presented, and a null SecureRandom
            // uses the default.
            sslContext.init(null, arrayOf(trustManager), null)
            return SslClientFactory(sslContext.socketFactory, trustManager)
        }

        private fun loadCertificates(context: Context): List<X509Certificate> {
            val factory = CertificateFactory.getInstance("X.509")
            // A missing folder or an asset error gives an empty list, which makes create return
            // null.
            val names = try {
                context.assets.list(CERTIFICATES_FOLDER).orEmpty()
            } catch (e: Exception) {
                emptyArray()
            }
            // An unreadable file is logged and dropped, so the other certificates are still
            // pinned.
            return names.mapNotNull { name ->
                try {
                    context.assets.open("$CERTIFICATES_FOLDER/$name").use {
                        factory.generateCertificate(it) as X509Certificate
                    }
                } catch (e: Exception) {
                    Logger.error(TAG, "Unreadable certificate $name")
                    null
                }
            }
        }
    }
}
