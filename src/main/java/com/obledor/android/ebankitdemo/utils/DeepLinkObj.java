/*
 * Serializable value object holding a deep link's host, scheme and query string; the constructor
 * sets all three, and afterwards they are exposed only through getters.
 */
package com.obledor.android.ebankitdemo.utils;

import java.io.Serializable;

public class DeepLinkObj implements Serializable {

    private String host;
    private String scheme;
    private String queryString;

    public DeepLinkObj(String host, String scheme, String queryString) {
        this.host=host;
        this.scheme=scheme;
        this.queryString = queryString;
    }

    public String getHost() {
        return host;
    }

    public String getQueryString() {
        return queryString;
    }

    public String getScheme() {
        return scheme;
    }

}
