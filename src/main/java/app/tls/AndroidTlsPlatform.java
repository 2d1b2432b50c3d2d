/*
 * OkHttp platform for Android that routes TLS work through a list of socket adapters chosen once
 * in the constructor. ALPN setup and protocol lookup go to the first adapter whose matchesSocket
 * accepts the socket; when none does, setup does nothing and lookup returns null. Certificate
 * chain cleaning uses Android's X509TrustManagerExtensions when the trust manager supports it, and
 * otherwise falls back to the base class. Cleartext checks ask the system network security policy.
 */
package app.tls;

import android.annotation.SuppressLint;
import android.net.http.X509TrustManagerExtensions;
import android.security.NetworkSecurityPolicy;

import okhttp3.internal.platform.android.AndroidCertificateChainCleaner;
import okhttp3.internal.platform.android.BouncyCastleSocketAdapter;
import okhttp3.internal.platform.android.DeferredSocketAdapter;
import okhttp3.internal.platform.android.Android10SocketAdapter;
import okhttp3.internal.platform.android.AndroidSocketAdapter;
import okhttp3.internal.platform.android.ConscryptSocketAdapter;
import okhttp3.internal.platform.android.SocketAdapter;

import okhttp3.internal.tls.CertificateChainCleaner;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import okhttp3.Protocol;
import okhttp3.internal.platform.Android10Platform;
import okhttp3.internal.platform.Platform;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.X509TrustManager;

public final class AndroidTlsPlatform extends Platform {
    /**
     * Taken from OkHttp's own Android 10 platform check when the class loads.
     */
    public static final boolean isSupported = Android10Platform.Companion.isSupported();

    /**
     * Adapters in priority order, fixed after construction; the lookups below scan the list from
     * front to back.
     */
    public final ArrayList socketAdapters;

    public AndroidTlsPlatform() {
        SocketAdapter[] socketAdapterArray = new SocketAdapter[4];
        // The platform adapter is included only when Android10SocketAdapter.Companion.isSupported() is true.
        // The null slot is dropped by listOfNotNull.
        socketAdapterArray[0] = Android10SocketAdapter.Companion.isSupported() ? new Android10SocketAdapter() : null;
        // Provider-backed adapters are wrapped in DeferredSocketAdapter around their factories.
        // The array order sets priority: platform adapter, Play provider, Conscrypt, then
        // BouncyCastle.
        socketAdapterArray[1] = new DeferredSocketAdapter(AndroidSocketAdapter.Companion.getPlayProviderFactory());
        socketAdapterArray[2] = new DeferredSocketAdapter(ConscryptSocketAdapter.Companion.getFactory());
        socketAdapterArray[3] = new DeferredSocketAdapter(BouncyCastleSocketAdapter.Companion.getFactory());
        List candidates = CollectionsKt.listOfNotNull(socketAdapterArray);
        ArrayList arrayList = new ArrayList();
        Iterator it = candidates.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            // Adapters whose isSupported is false are dropped here, so the lookups never see them.
            if (((SocketAdapter) next).isSupported()) {
                arrayList.add(next);
            }
        }
        this.socketAdapters = arrayList;
    }

    @Override
    public final CertificateChainCleaner buildCertificateChainCleaner(X509TrustManager trustManager) {
        Intrinsics.checkNotNullParameter(trustManager, "trustManager");
        AndroidCertificateChainCleaner androidTrustRootIndex = null;
        X509TrustManagerExtensions trustManagerExtensions = null;
        try {
            // The constructor throws IllegalArgumentException for trust manager types it does not
            // support, and that case falls through to the base class's cleaner.
            trustManagerExtensions = new X509TrustManagerExtensions(trustManager);
        } catch (IllegalArgumentException unused) {
        }
        if (trustManagerExtensions != null) {
            androidTrustRootIndex = new AndroidCertificateChainCleaner(trustManager, trustManagerExtensions);
        }
        return androidTrustRootIndex != null ? androidTrustRootIndex : super.buildCertificateChainCleaner(trustManager);
    }

    @Override
    public final void configureTlsExtensions(SSLSocket socket, String hostname, List<Protocol> list) {
        Object obj;
        Intrinsics.checkNotNullParameter(list, "protocols");
        // First-match scan: once an earlier adapter matches, later adapters are never asked, even
        // if they would match too.
        Iterator it = this.socketAdapters.iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            if (((SocketAdapter) obj).matchesSocket(socket)) {
                break;
            }
        }
        SocketAdapter adapter = (SocketAdapter) obj;
        // A socket that no adapter matches gets no extension setup and is left unchanged.
        if (adapter != null) {
            adapter.configureTlsExtensions(socket, hostname, list);
        }
    }

    @Override
    public final String getSelectedProtocol(SSLSocket socket) {
        Object obj;
        Iterator it = this.socketAdapters.iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            if (((SocketAdapter) obj).matchesSocket(socket)) {
                break;
            }
        }
        SocketAdapter adapter = (SocketAdapter) obj;
        if (adapter != null) {
            return adapter.getSelectedProtocol(socket);
        }
        // Null here means no adapter claimed the socket, which callers cannot tell apart from no
        // negotiated protocol.
        return null;
    }

    @Override
    @SuppressLint({"NewApi"})
    public final boolean isCleartextTrafficPermitted(String hostname) {
        Intrinsics.checkNotNullParameter(hostname, "hostname");
        // The per-host overload exists from API level 24. The annotation only silences lint, so
        // this call relies on running at that level or higher.
        return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname);
    }
}
