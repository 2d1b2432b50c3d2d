package com.obledor.android.core.utils.oauth;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * What the sign-in flow asks for when the configuration names nothing.
 */
public final class DefaultValues {

    /**
     * OpenID Connect sign-in with the user's profile and a refresh token.
     */
    public static final List<String> DEFAULT_SCOPES = Collections.unmodifiableList(Arrays.asList("openid", "profile", "offline_access"));

    private DefaultValues() {
    }
}
