package com.obledor.android.core.features.constants;

import java.util.Arrays;
import java.util.List;

/**
 * Error codes the network layer reacts to.
 */
public final class ErrorCodeConstants {

    /**
     * HTTP status codes meaning the server session is gone (unauthorized, forbidden).
     */
    public static final List<Integer> WebServerSessionExpiredCodes = Arrays.asList(401, 403);

    private ErrorCodeConstants() {
    }
}
