/*
 * Resets NetworkService's certificates whenever the header-setting step reports it has finished.
 */
package com.obledor.android.core.model.network;

public final class HeadersReadyCallback implements NetworkService.GetHeadersCallback {
    @Override
    public final void onFinishSettingHeaders() {
        NetworkService.resetCertificates();
    }
}
