/*
 * OkHttp platform that drives ALPN through the standard SSLParameters and SSLSocket methods added
 * in Java 9. A static initializer sets supportsAlpn from the java.specification.version property.
 * When that property is not a plain integer, it instead probes SSLSocket for
 * getApplicationProtocol. configureTlsExtensions writes the protocol ids into the socket's
 * parameters, and getSelectedProtocol reads the negotiated id back after the handshake.
 */
package app.tls;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import okhttp3.Protocol;
import okhttp3.internal.platform.Platform;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

import kotlin.text.CharsKt;

public final class Jdk9TlsPlatform extends Platform {
    public static final boolean supportsAlpn;

    static {
        boolean supported = true;
        String property = System.getProperty("java.specification.version");
        Integer version = null;
        // Parses the specification version as a whole number; anything else leaves it null.
        parse:
        {
            if (property != null) {
                CharsKt.checkRadix(10);
                int length = property.length();
                if (length != 0) {
                    char firstChar = property.charAt(0);
                    int comparison = Intrinsics.compare(firstChar, 48);
                    int limit = -2147483647;
                    int index;
                    int negative;
                    // A first character below '0' must be a sign; a lone sign, or any character
                    // other than '+' or '-', is not a number.
                    if (comparison < 0) {
                        if (length == 1) {
                            break parse;
                        }
                        if (firstChar == '+') {
                            index = 1;
                            negative = 0;
                        } else {
                            if (firstChar != '-') {
                                break parse;
                            }
                            // A negative number may reach Integer.MIN_VALUE, one lower than the
                            // positive limit of minus Integer.MAX_VALUE.
                            limit = Integer.MIN_VALUE;
                            index = 1;
                            negative = index;
                        }
                    } else {
                        index = 0;
                        negative = index;
                    }
                    // Digits are accumulated as a negative total so that Integer.MIN_VALUE fits:
                    // "17" goes 0, -1, -17 and is negated to 17 at the end.
                    int result = 0;
                    int limitBeforeMultiply = -59652323;
                    while (true) {
                        if (index >= length) {
                            if (negative != 0) {
                                version = result;
                                break;
                            }
                            version = -result;
                            break;
                        }
                        int digit = Character.digit((int) property.charAt(index), 10);
                        // Any non-digit stops the parse with version still null, so "1.8" ends at
                        // the dot and falls through to the method probe.
                        if (digit < 0) {
                            break;
                        }
                        // The first time the total passes this bound, the bound is tightened to
                        // limit / 10 and checked again. Past that tighter bound, multiplying by
                        // ten would overflow, so parsing stops.
                        if (result < limitBeforeMultiply) {
                            if (limitBeforeMultiply != -59652323) {
                                break;
                            }
                            limitBeforeMultiply = limit / 10;
                            if (result < limitBeforeMultiply) {
                                break;
                            }
                        }
                        int scaled = result * 10;
                        // Subtracting the digit must not pass the limit either, so an overflowing
                        // string such as "99999999999" leaves version null.
                        if (scaled < limit + digit) {
                            break;
                        }
                        result = scaled - digit;
                        index++;
                    }
                }
            }
        }
        if (version != null) {
            if (version.intValue() < 9) {
                supported = false;
            }
        } else {
            try {
                // Without a usable version number, the presence of the Java 9 method decides
                // support.
                SSLSocket.class.getMethod("getApplicationProtocol");
            } catch (NoSuchMethodException unused) {
                supported = false;
            }
        }
        supportsAlpn = supported;
    }

    @Override
    public final void configureTlsExtensions(SSLSocket socket, String hostname, List<Protocol> list) {
        Intrinsics.checkNotNullParameter(list, "protocols");
        SSLParameters sslParameters = socket.getSSLParameters();
        ArrayList arrayList = new ArrayList();
        Iterator<Protocol> it = list.iterator();
        while (it.hasNext()) {
            Protocol next = it.next();
            // Every protocol except HTTP_1_0 is offered, in the given order.
            if (next != Protocol.HTTP_1_0) {
                arrayList.add(next);
            }
        }
        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
        Iterator it2 = arrayList.iterator();
        while (it2.hasNext()) {
            // Protocol.toString gives the protocol's id string, such as "h2" or "http/1.1".
            arrayList2.add(((Protocol) it2.next()).toString());
        }
        sslParameters.setApplicationProtocols((String[]) arrayList2.toArray(new String[0]));
        // The updated parameters take effect only once they are written back to the socket.
        socket.setSSLParameters(sslParameters);
    }

    @Override
    public final String getSelectedProtocol(SSLSocket socket) {
        try {
            String applicationProtocol = socket.getApplicationProtocol();
            // Null means not yet negotiated, and the empty string means no ALPN was used. Both
            // become null here, as does an UnsupportedOperationException from a socket that lacks
            // the method.
            if (applicationProtocol != null) {
                if (!applicationProtocol.equals("")) {
                    return applicationProtocol;
                }
            }
        } catch (UnsupportedOperationException unused) {
        }
        return null;
    }
}
