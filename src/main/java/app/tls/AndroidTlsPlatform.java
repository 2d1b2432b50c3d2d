package app.tls;

import android.annotation.SuppressLint;
import android.net.http.X509TrustManagerExtensions;
import android.security.NetworkSecurityPolicy;

import adapters.AndroidTrustRootIndex;
import adapters.FallbackTlsSocketAdapter;
import adapters.LazyTlsSocketAdapter;
import adapters.PlatformTlsSocketAdapter;
import adapters.ProviderTlsSocketAdapter;
import adapters.SecondaryTlsSocketAdapter;
import adapters.TlsSocketAdapter;

import certificates.ChainCleaner;

import checks.RuntimeChecks;

import collections.CollectionHelpers;

import http.HttpProtocol;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.X509TrustManager;

/**
 * Android platform that hands ALPN and SNI setup to the first socket adapter that matches a
 * socket. It prefers Android's trust manager extensions for chain cleaning.
 */
public final class AndroidTlsPlatform extends TlsPlatform {
    public static final boolean isSupported = TlsPlatform.Companion.isSupported();

    public final ArrayList socketAdapters;

    public AndroidTlsPlatform() {
        TlsSocketAdapter[] socketAdapterArray = new TlsSocketAdapter[4];
        // The platform adapter is included only when TlsPlatform.Companion.isSupported() is true.
        // The null slot is dropped by listOfNonNull.
        socketAdapterArray[0] = TlsPlatform.Companion.isSupported() ? new PlatformTlsSocketAdapter() : null;
        socketAdapterArray[1] = new LazyTlsSocketAdapter(ProviderTlsSocketAdapter.factory);
        socketAdapterArray[2] = new LazyTlsSocketAdapter(SecondaryTlsSocketAdapter.factory);
        socketAdapterArray[3] = new LazyTlsSocketAdapter(FallbackTlsSocketAdapter.factory);
        // List order is priority, because lookups take the first adapter that matches.
        // Availability is checked once, here, and the list never changes after construction.
        ArrayList candidates = CollectionHelpers.listOfNonNull(socketAdapterArray);
        ArrayList arrayList = new ArrayList();
        Iterator it = candidates.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            if (((TlsSocketAdapter) next).isAvailable()) {
                arrayList.add(next);
            }
        }
        this.socketAdapters = arrayList;
    }

    @Override
    public final ChainCleaner buildCertificateChainCleaner(X509TrustManager trustManager) {
        RuntimeChecks.requireParameter("trustManager", trustManager);
        AndroidTrustRootIndex androidTrustRootIndex = null;
        X509TrustManagerExtensions trustManagerExtensions = null;
        // The extensions constructor rejects some trust managers with IllegalArgumentException.
        // That case falls back to the superclass cleaner.
        try {
            trustManagerExtensions = new X509TrustManagerExtensions(trustManager);
        } catch (IllegalArgumentException unused) {
        }
        if (trustManagerExtensions != null) {
            androidTrustRootIndex = new AndroidTrustRootIndex(trustManager, trustManagerExtensions);
        }
        return androidTrustRootIndex != null ? androidTrustRootIndex : super.buildCertificateChainCleaner(trustManager);
    }

    @Override
    public final void configureTlsExtensions(SSLSocket socket, String hostname, List<? extends HttpProtocol> list) throws IOException, NoSuchMethodException {
        Object obj;
        RuntimeChecks.requireParameter("protocols", list);
        // The first adapter that matches wins. If none match, the socket is left with no TLS
        // extensions and no error is raised.
        Iterator it = this.socketAdapters.iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            if (((TlsSocketAdapter) obj).matches(socket)) {
                break;
            }
        }
        TlsSocketAdapter adapter = (TlsSocketAdapter) obj;
        if (adapter != null) {
            adapter.configure(socket, hostname, list);
        }
    }

    @Override
    public final String selectProtocol(SSLSocket socket) throws NoSuchMethodException {
        Object obj;
        // This is the same first-match lookup. With no matching adapter the result is null.
        Iterator it = this.socketAdapters.iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            if (((TlsSocketAdapter) obj).matches(socket)) {
                break;
            }
        }
        TlsSocketAdapter adapter = (TlsSocketAdapter) obj;
        if (adapter != null) {
            return adapter.selectedProtocol(socket);
        }
        return null;
    }

    @Override
    @SuppressLint({"NewApi"})
    public final boolean isCleartextTrafficPermitted(String hostname) {
        // The per-host answer comes from the platform network security policy. The lint
        // suppression covers this call's API level.
        RuntimeChecks.requireParameter("hostname", hostname);
        return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname);
    }
}
