/*
 * Builds OkHttp clients and Retrofit services aimed at the session's project endpoint, and
 * supplies the interceptors, cookie jar and response cache they use. A caller first fills this
 * instance's header maps through addDefaultHeaders, which may wait for a bearer token and then
 * runs applyExtraHeaders and the caller's callback. After that, buildHttpClient and buildRetrofit
 * produce the service. On each request, the application interceptors can encrypt the outgoing body
 * and decrypt the reply, and the header network interceptor adds the stored headers, rewrites the
 * path and forces cache headers. The response cache, the forceCache flag and the cookie jar are
 * static and shared by every instance, while the two header maps belong to one instance.
 */
package com.obledor.android.core.model.network;

import android.os.Build;
import android.text.TextUtils;

import app.network.callbacks.BankingApi;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.presenters.logger.LoggerPresenter;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.database.CoreConfigurationObject;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestEncrypted;
import com.obledor.android.core.model.network.response.generic.ResponseEncrypted;
import com.obledor.android.core.security.FetchSecretTask;
import com.obledor.android.core.utils.DeviceIdentificationUtils;
import com.obledor.android.core.utils.JSONUtils;
import com.obledor.android.core.utils.LogUtils;
import com.obledor.android.core.utils.NetworkUtils;
import com.obledor.android.core.utils.SSLSocketUtils;
import com.obledor.android.core.utils.StringUtils;
import com.obledor.android.core.utils.oauth.AuthManager;
import com.google.gson.Gson;

import http.Utils;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetworkService {
    public static final String TAG = "NetworkService";
    /**
     * 10L * 1024 * 1024 = 10,485,760 bytes, the size limit for the shared on-disk response cache.
     */
    private static final long RESPONSE_CACHE_SIZE = 10L * 1024 * 1024;
    /**
     * Created lazily by the first buildHttpClient call and then shared by every client this class
     * builds, so evicting entries here affects all of them.
     */
    public static Cache responseCache;
    /**
     * Static flag that buildHttpClient reads and clears, so it makes exactly one later client use
     * the cache even when that client did not ask for it.
     */
    public static boolean forceCache = false;
    /**
     * Cookies are stored as one JSON list in ConfigData instead of in memory, so they outlive the
     * client and every client built with storeCookies set sees the same list. Both methods
     * synchronize on this single jar, so their read-modify-write of that stored list does not
     * interleave.
     */
    public static final CookieJar cookieJar = new CookieJar() {
        @Override
        public synchronized List<Cookie> loadForRequest(HttpUrl url) {
            Gson jSONMapper = new Gson();
            Type type = new NetworkListTypeToken().getType();
            List<Cookie> arrayList = new ArrayList<>();
            try {
                // If parsing throws, the list stays empty and nothing is sent. If parsing yields
                // null, for example after cleanCookies stored null, the method returns an empty
                // list below.
                arrayList = (List) jSONMapper.fromJson(ConfigData.getCookiesList(), type);
            } catch (Exception e) {
                LogUtils.e(NetworkService.TAG, "Error parse cookie from ConfigData", e);
            }
            boolean isChanged = false;
            if (arrayList != null) {
                // Drop expired cookies and persist the list only when something was removed
                for (Cookie cookie : new ArrayList<>(arrayList)) {
                    // Example: a cookie with expiresAt 1000 read when the clock shows 2000 is
                    // dropped, and the pruned list is written back so later loads skip it.
                    if (cookie.expiresAt() < System.currentTimeMillis()) {
                        arrayList.remove(cookie);
                        isChanged = true;
                    }
                }
                if (isChanged) {
                    ConfigData.setCookiesList(jSONMapper.toJson(arrayList));
                }
                List<Cookie> matching = new ArrayList<>();
                for (Cookie cookie : arrayList) {
                    // Only cookies whose domain, path and secure rules match the request URL are
                    // attached. The full unexpired list stays stored.
                    if (cookie.matches(url)) {
                        matching.add(cookie);
                    }
                }
                return matching;
            }
            return new ArrayList<>();
        }

        @Override
        public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            Gson jSONMapper = new Gson();
            Type type = new NetworkListTypeToken().getType();
            List<Cookie> arrayList = new ArrayList<>();
            try {
                arrayList = (List) jSONMapper.fromJson(ConfigData.getCookiesList(), type);
            } catch (Exception e) {
                LogUtils.e(NetworkService.TAG, "Error parse cookie from ConfigData", e);
            }
            if (arrayList != null && arrayList.size() > 0) {
                // Replace stored cookies that share a name with the received ones
                for (Cookie localCookie : new ArrayList<>(arrayList)) {
                    for (Cookie newCookie : cookies) {
                        // Matching is by name alone, ignoring domain and path. Example: stored [A,
                        // B] and received [B'] are saved as [A, B'].
                        if (localCookie.name().equals(newCookie.name())) {
                            arrayList.remove(localCookie);
                        }
                    }
                }
                arrayList.addAll(cookies);
                ConfigData.setCookiesList(jSONMapper.toJson(arrayList));
                return;
            }
            // Reached when nothing is stored or the stored value could not be read, so the
            // received cookies replace whatever was there.
            ConfigData.setCookiesList(jSONMapper.toJson(cookies));
        }
    };
    /**
     * Default headers set by addHeader and addDefaultHeaders. The header interceptor reads this
     * map on every request, so changes made after the client is built still apply.
     */
    public final HashMap<String, String> headers = new HashMap<>();
    /**
     * Per-call headers. applyExtraHeaders can replace this map with a new one, and
     * interceptHeaders sends its entries after those in headers.
     */
    public HashMap<String, String> extraHeaders = new HashMap<>();

    public static String getHeadersObject() {
        return "headersObject";
    }

    public static String getHeadersInterface() {
        return "headersInterface";
    }

    public static String getHeadersChanged() {
        return "getHeadersChanged";
    }

    public static void cleanCookies() {
        ConfigData.setCookiesList(null);
    }

    public static void cleanResponseFromCache(String url) {
        if (responseCache != null) {
            try {
                Iterator<String> cachedUrls = responseCache.urls();
                while (cachedUrls.hasNext()) {
                    // The cache holds absolute URLs; callers name the path under the endpoint.
                    if (cachedUrls.next().contains(url)) {
                        // The cache's URL iterator supports remove, which evicts that entry.
                        // Because the match is a substring test, "accounts" also evicts
                        // "accounts/detail".
                        cachedUrls.remove();
                    }
                }
            } catch (IOException e) {
                // A failure to read the cache index is only logged, so the call returns normally
                // with nothing removed.
                LogUtils.e(LoggerPresenter.LoggerType.ERROR.getLoggerTypeDesc(), e.getMessage(), e);
            }
        }
    }

    public static void cleanCache() {
        if (responseCache != null) {
            try {
                responseCache.evictAll();
            } catch (IOException e) {
                LogUtils.e(LoggerPresenter.LoggerType.ERROR.getLoggerTypeDesc(), e.getMessage(), e);
            }
        }
    }

    public static void resetTimeouts() {
    }

    public static void resetSessionState() {
    }

    public static void resetCallbacks() {
    }

    public static void resetInterceptors() {
    }

    public static void resetCertificates() {
    }

    public static void resetRetryState() {
    }

    public static void enableForceCache() {
        // Because the flag is static, this affects the next client built by any instance.
        forceCache = true;
    }

    public static void disableForceCache() {
        forceCache = false;
    }

    public static Interceptor createRetryInterceptor() {
        return new NetworkInterceptor();
    }

    /**
     * Fails fast with ConnectException when the device reports no connectivity. Otherwise it
     * proceeds with a copy of the original request.
     */
    public static Response interceptConnectivity(Interceptor.Chain chain) throws IOException {
        if (!NetworkUtils.isConnected(CoreApplicationClass.getInstance().getContext())) {
            throw new ConnectException();
        }
        return chain.proceed(chain.request().newBuilder().build());
    }

    public final Interceptor createHeaderInterceptor() {
        return this::interceptHeaders;
    }

    /**
     * Runs as a network interceptor, after OkHttp's own bridge and cache handling, so it sees the
     * request exactly as it goes on the wire, already encrypted when encryption applies.
     */
    public final Response interceptHeaders(Interceptor.Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // The request reaching a network interceptor already carries a User-Agent, and addHeader
        // appends rather than replaces. Without this removal, two values would be sent next to the
        // one from the headers map.
        builder.removeHeader("User-Agent");
        try {
            for (Map.Entry<String, String> entry : this.headers.entrySet()) {
                builder.addHeader(entry.getKey(), entry.getValue());
            }
            // A key present in both maps is sent twice, because both loops append.
            for (Map.Entry<String, String> entry : this.extraHeaders.entrySet()) {
                builder.addHeader(entry.getKey(), entry.getValue());
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "Error on service: " + builder.build().url(), e);
        }
        String[] pathParts = chain.request().url().toString().split(SessionInformation.getSingleton().getProjectEndpoint() + "/");
        if (pathParts.length == 2) {
            HttpUrl baseUrl = HttpUrl.parse(SessionInformation.getSingleton().getProjectEndpoint());
            if (baseUrl == null) {
                throw new IllegalArgumentException("Illegal URL: " + SessionInformation.getSingleton().getProjectEndpoint());
            }
            builder.url(baseUrl + CommunicationCenter.getNewServiceEndpoint(pathParts[1]));
        }
        Request requestBuild = builder.build();
        RequestBody requestBody = requestBuild.body();
        String raw = requestBody != null ? Utils.bodyToString(requestBody) : "";
        // The request attached to the response carries the body in its URL so cached entries differ per body
        Request cacheRequest = requestBuild.newBuilder().url(requestBuild.url() + raw).build();
        Response.Builder responseBuilder = chain.proceed(requestBuild).newBuilder();
        responseBuilder.removeHeader("Pragma");
        responseBuilder.removeHeader("Cache-Control");
        // Overrides whatever the server sent, so any client that has the cache attached may reuse
        // this response for 180 seconds.
        responseBuilder.header("Cache-Control", "public, max-age=180");
        responseBuilder.request(cacheRequest);
        Response response = responseBuilder.build();
        for (String str : response.headers("Set-Cookie")) {
            if (str.contains("ITS_MTS_SESSION_ID")) {
                // Takes the text between the first '=' and the next ';'. Example:
                // "ITS_MTS_SESSION_ID=abc; Path=/" stores "abc" as the interaction id.
                ConfigData.setInteractionId(str.split("=")[1].split(";")[0]);
            }
        }
        return response;
    }

    public final Interceptor createDecryptionInterceptor() {
        return this::interceptDecryption;
    }

    /**
     * Acts only on URLs that isEncryptionRequired accepts. Other responses are returned as the
     * chain delivered them.
     */
    public final Response interceptDecryption(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        if (isEncryptionRequired(request.url().toString())) {
            Response response = chain.proceed(request);
            Headers responseHeaders = response.headers();
            String contentType = response.header("Content-Type");
            ResponseBody responseBody = response.body();
            MediaType originalMediaType = responseBody.contentType();
            // string() consumes the body, so every path below must attach a new body rather than
            // reuse this one.
            String raw = responseBody.string();
            try {
                // Expects a JSON envelope whose data field holds the encrypted payload. The clear
                // text gets the media type from the response's Content-Type header.
                String strDecryptBody = FetchSecretTask.decryptBody(new Gson().fromJson(raw, ResponseEncrypted.class).getData());
                response = response.newBuilder()
                        .headers(responseHeaders)
                        .body(ResponseBody.create(strDecryptBody, MediaType.parse(contentType)))
                        .build();
            } catch (Exception e) {
                // The body was already consumed, so hand back what was read
                response = response.newBuilder().body(ResponseBody.create(raw, originalMediaType)).build();
            }
            return response;
        }
        return chain.proceed(request);
    }

    public final Interceptor createEncryptionInterceptor() {
        return this::interceptEncryption;
    }

    /**
     * Added before the decryption interceptor, so it sees the request first and its reply last.
     * The header interceptor downstream therefore reads the encrypted body.
     */
    public final Response interceptEncryption(Interceptor.Chain chain) throws IOException {
        Request requestBuild = chain.request().newBuilder().build();
        RequestBody requestBody = requestBuild.body();
        String raw = requestBody != null ? Utils.bodyToString(requestBody) : "";
        // A request with no body, such as a GET, or an empty body is sent unchanged even when
        // encryption is on.
        if (isEncryptionRequired(requestBuild.url().toString()) && !raw.isEmpty()) {
            // Replaces the body with a JSON envelope around the encrypted text, keeping the
            // method, the original content type and all headers.
            raw = new Gson().toJson(new RequestEncrypted(FetchSecretTask.encryptBody(raw)));
            requestBuild = requestBuild.newBuilder()
                    .method(requestBuild.method(), RequestBody.create(raw, requestBody.contentType()))
                    .headers(requestBuild.headers())
                    .build();
        }
        return chain.proceed(requestBuild);
    }

    /**
     * Returns the encrypt-body setting, except that URLs in the session's avoid list are never
     * encrypted while that setting is on. Without a session or an avoid list, the setting alone
     * decides.
     */
    public static boolean isEncryptionRequired(String url) {
        SessionInformation singleton = SessionInformation.getSingleton();
        if (ConfigData.isEncryptBodyEnabled() && singleton != null && singleton.getAvoidEncryptionUrls() != null) {
            for (String avoidUrl : singleton.getAvoidEncryptionUrls()) {
                String projectEndpoint = singleton.getProjectEndpoint();
                String fullUrl = !projectEndpoint.endsWith("/") && !avoidUrl.startsWith("/")
                        ? projectEndpoint + "/" + avoidUrl
                        : projectEndpoint.endsWith("/") && avoidUrl.startsWith("/")
                        ? projectEndpoint + avoidUrl.substring(1)
                        : projectEndpoint + avoidUrl;
                if (fullUrl.equals(url)) {
                    return false;
                }
            }
            return true;
        }
        return ConfigData.isEncryptBodyEnabled();
    }

    /**
     * A null or empty base URL falls back to the session endpoint. Retrofit accepts a base URL
     * that has a path only if that path ends in '/'.
     */
    public static Retrofit buildRetrofit(OkHttpClient client, String baseUrl) {
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = SessionInformation.getSingleton().getProjectEndpoint();
        }
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(JSONUtils.gsonConstructor()))
                .build();
    }

    @Deprecated
    public BankingApi create(HashMap<String, String> extraHeaders, boolean reuseCache) {
        addDefaultHeaders(extraHeaders, new GetHeadersCallback() {
            @Override
            public void onFinishSettingHeaders() {
            }
        });
        addExtraHeaders(extraHeaders);
        return buildRetrofit(buildHttpClient(reuseCache, true, true), SessionInformation.getSingleton().getProjectEndpoint()).create(BankingApi.class);
    }

    @Deprecated
    public BankingApi createWithoutCookie(HashMap<String, String> extraHeaders, boolean reuseCache) {
        addDefaultHeaders(extraHeaders, new GetHeadersCallback() {
            @Override
            public void onFinishSettingHeaders() {
            }
        });
        addExtraHeaders(extraHeaders);
        return buildRetrofit(buildHttpClient(reuseCache, false, true), SessionInformation.getSingleton().getProjectEndpoint()).create(BankingApi.class);
    }

    @Deprecated
    public <T> T createCustomService(HashMap<String, String> extraHeaders, boolean reuseCache, Class<T> theClass) {
        addDefaultHeaders(extraHeaders, new GetHeadersCallback() {
            @Override
            public void onFinishSettingHeaders() {
            }
        });
        addExtraHeaders(extraHeaders);
        return buildRetrofit(buildHttpClient(reuseCache, true, true), SessionInformation.getSingleton().getProjectEndpoint()).create(theClass);
    }

    @Deprecated
    public <T> T createCustomService(HashMap<String, String> extraHeaders, boolean reuseCache, Class<T> theClass, String endpoint) {
        addDefaultHeaders(extraHeaders, new GetHeadersCallback() {
            @Override
            public void onFinishSettingHeaders() {
            }
        });
        addExtraHeaders(extraHeaders);
        return buildRetrofit(buildHttpClient(reuseCache, true, true), endpoint).create(theClass);
    }

    @Deprecated
    public <T> T createCustomServiceWithoutCookie(HashMap<String, String> extraHeaders, boolean reuseCache, Class<T> theClass) {
        addDefaultHeaders(extraHeaders, new GetHeadersCallback() {
            @Override
            public void onFinishSettingHeaders() {
            }
        });
        addExtraHeaders(extraHeaders);
        return buildRetrofit(buildHttpClient(reuseCache, false, true), SessionInformation.getSingleton().getProjectEndpoint()).create(theClass);
    }

    public <T> T createCustomServiceWithoutCookie(HashMap<String, String> extraHeaders, boolean reuseCache, Class<T> theClass, String endpoint) {
        addDefaultHeaders(extraHeaders, new GetHeadersCallback() {
            @Override
            public void onFinishSettingHeaders() {
            }
        });
        addExtraHeaders(extraHeaders);
        return buildRetrofit(buildHttpClient(reuseCache, false, true), endpoint).create(theClass);
    }

    /**
     * Unlike the deprecated builders, this delivers the service only after the default headers,
     * including any bearer token, have been set.
     */
    public void createWithCallback(HashMap<String, String> extraHeaders, boolean reuseCache, ServiceCallback callback) {
        addDefaultHeaders(extraHeaders, new GetHeadersCallback() {
            @Override
            public void onFinishSettingHeaders() {
                NetworkService.this.createCallbackWithCookie(extraHeaders, reuseCache, callback);
            }
        });
    }

    public final void createCallbackWithCookie(HashMap<String, String> extraHeaders, boolean reuseCache, ServiceCallback callback) {
        // Re-puts the caller's entries that applyExtraHeaders has already put, so the map keeps
        // the same contents.
        addExtraHeaders(extraHeaders);
        callback.onServiceCreated(buildRetrofit(buildHttpClient(reuseCache, true, true), SessionInformation.getSingleton().getProjectEndpoint()).create(BankingApi.class));
    }

    public void createWithoutCookieWithCallback(HashMap<String, String> extraHeaders, boolean reuseCache, ServiceCallback callback) {
        addDefaultHeaders(extraHeaders, new GetHeadersCallback() {
            @Override
            public void onFinishSettingHeaders() {
                NetworkService.this.createCallbackWithoutCookie(extraHeaders, reuseCache, callback);
            }
        });
    }

    public final void createCallbackWithoutCookie(HashMap<String, String> extraHeaders, boolean reuseCache, ServiceCallback callback) {
        addExtraHeaders(extraHeaders);
        callback.onServiceCreated(buildRetrofit(buildHttpClient(reuseCache, false, true), SessionInformation.getSingleton().getProjectEndpoint()).create(BankingApi.class));
    }

    public <T> void createCustomServiceWithCallback(HashMap<String, String> extraHeaders, boolean reuseCache, Class<T> theClass, CreateCustomApiInterfaceCallback<T> callback) {
        addDefaultHeaders(extraHeaders, new GetHeadersCallback() {
            @Override
            public void onFinishSettingHeaders() {
                NetworkService.this.notifyCustomServiceWithCookie(extraHeaders, reuseCache, callback, theClass);
            }
        });
    }

    public final <T> void notifyCustomServiceWithCookie(HashMap<String, String> extraHeaders, boolean reuseCache, CreateCustomApiInterfaceCallback<T> callback, Class<T> theClass) {
        addExtraHeaders(extraHeaders);
        callback.onCreateApiInterface(buildRetrofit(buildHttpClient(reuseCache, true, true), SessionInformation.getSingleton().getProjectEndpoint()).create(theClass));
    }

    public <T> void createCustomServiceWithCallback(HashMap<String, String> extraHeaders, boolean reuseCache, Class<T> theClass, String endpoint, CreateCustomApiInterfaceCallback<T> callback) {
        addDefaultHeaders(extraHeaders, new GetHeadersCallback() {
            @Override
            public void onFinishSettingHeaders() {
                NetworkService.this.notifyNamedServiceWithCookie(extraHeaders, reuseCache, callback, endpoint, theClass);
            }
        });
    }

    public final <T> void notifyNamedServiceWithCookie(HashMap<String, String> extraHeaders, boolean reuseCache, CreateCustomApiInterfaceCallback<T> callback, String endpoint, Class<T> theClass) {
        addExtraHeaders(extraHeaders);
        callback.onCreateApiInterface(buildRetrofit(buildHttpClient(reuseCache, true, true), endpoint).create(theClass));
    }

    public <T> void createCustomServiceWithoutCookieWithCallback(HashMap<String, String> extraHeaders, boolean reuseCache, Class<T> theClass, CreateCustomApiInterfaceCallback<T> callback) {
        addDefaultHeaders(extraHeaders, new GetHeadersCallback() {
            @Override
            public void onFinishSettingHeaders() {
                NetworkService.this.notifyCustomServiceWithoutCookie(extraHeaders, reuseCache, callback, theClass);
            }
        });
    }

    public final <T> void notifyCustomServiceWithoutCookie(HashMap<String, String> extraHeaders, boolean reuseCache, CreateCustomApiInterfaceCallback<T> callback, Class<T> theClass) {
        addExtraHeaders(extraHeaders);
        callback.onCreateApiInterface(buildRetrofit(buildHttpClient(reuseCache, false, true), SessionInformation.getSingleton().getProjectEndpoint()).create(theClass));
    }

    public <T> void createCustomServiceWithoutCookieWithCallback(HashMap<String, String> extraHeaders, boolean reuseCache, Class<T> theClass, String endpoint, CreateCustomApiInterfaceCallback<T> callback) {
        addDefaultHeaders(extraHeaders, new GetHeadersCallback() {
            @Override
            public void onFinishSettingHeaders() {
                NetworkService.this.notifyNamedServiceWithoutCookie(extraHeaders, reuseCache, callback, endpoint, theClass);
            }
        });
    }

    public final <T> void notifyNamedServiceWithoutCookie(HashMap<String, String> extraHeaders, boolean reuseCache, CreateCustomApiInterfaceCallback<T> callback, String endpoint, Class<T> theClass) {
        addExtraHeaders(extraHeaders);
        callback.onCreateApiInterface(buildRetrofit(buildHttpClient(reuseCache, false, true), endpoint).create(theClass));
    }

    /**
     * No cookie jar and no encryption or decryption interceptors. The cache is attached only if
     * forceCache happens to be set, which also clears that flag.
     */
    public OkHttpClient getMediaOkHttpClient() {
        return buildHttpClient(false, false, false);
    }

    /**
     * The third flag only decides whether the encryption and decryption interceptors are added.
     * Timeouts come from the session in milliseconds.
     */
    public final OkHttpClient buildHttpClient(boolean reuseCache, boolean storeCookies, boolean handleForceCacheFlag) {
        OkHttpClient.Builder clientBuilder = new OkHttpClient().newBuilder();
        clientBuilder.readTimeout(SessionInformation.getSingleton().getReadTimeout(), TimeUnit.MILLISECONDS);
        clientBuilder.connectTimeout(SessionInformation.getSingleton().getConnectionTimeout(), TimeUnit.MILLISECONDS);
        if (responseCache == null) {
            responseCache = new Cache(new File(CoreApplicationClass.getInstance().getContext().getCacheDir(), "httpCache"), RESPONSE_CACHE_SIZE);
        }
        // Example: after enableForceCache(), buildHttpClient(false, …) still gets the cache, and
        // the flag is cleared, so the next client built with reuseCache false gets none.
        if (reuseCache || forceCache) {
            clientBuilder.cache(responseCache);
            disableForceCache();
        }
        if (handleForceCacheFlag) {
            clientBuilder.addInterceptor(createEncryptionInterceptor());
            clientBuilder.addInterceptor(createDecryptionInterceptor());
        }
        // Application interceptors run in the order they are added: encryption, decryption, this
        // one, then any custom one from the session. The header interceptor runs later as a
        // network interceptor.
        clientBuilder.addInterceptor(createRetryInterceptor());
        clientBuilder.addNetworkInterceptor(createHeaderInterceptor());
        if (SessionInformation.getSingleton().getCustomInterceptor() != null) {
            clientBuilder.addInterceptor(SessionInformation.getSingleton().getCustomInterceptor());
        }
        // The https check is a substring test on the endpoint. With pinning on, the custom socket
        // factory is used only when the session's bypass flag is set; with pinning off, it is used
        // whenever one is available. Plain http endpoints get neither.
        if (SessionInformation.getSingleton().getProjectEndpoint().contains("https://") && ConfigData.getPinningMode() != CoreConfigurationObject.PinningMode.None) {
            clientBuilder.certificatePinner(SSLSocketUtils.getInstance().buildCertificatePinner());
            if (SessionInformation.getSingleton().isToBypassSelfSignedCA()) {
                SSLSocketUtils.SSLSocketInfo socketInfo = SSLSocketUtils.getInstance().getSSLSocket();
                if (socketInfo != null) {
                    clientBuilder.sslSocketFactory(socketInfo.getSslSocketFactory(), socketInfo.getTrustManager());
                }
            }
        } else if (SessionInformation.getSingleton().getProjectEndpoint().contains("https://")) {
            SSLSocketUtils.SSLSocketInfo socketInfo = SSLSocketUtils.getInstance().getSSLSocket();
            if (socketInfo != null) {
                clientBuilder.sslSocketFactory(socketInfo.getSslSocketFactory(), socketInfo.getTrustManager());
            }
        }
        if (storeCookies) {
            // Shares the static jar, so cookies persist across clients and app runs through
            // ConfigData.
            clientBuilder.cookieJar(cookieJar);
        }
        return clientBuilder.build();
    }

    /**
     * A null or empty value is ignored and any earlier value for that key stays. Otherwise the new
     * value replaces the old one.
     */
    public void addHeader(String key, String value) {
        try {
            if (!TextUtils.isEmpty(value)) {
                if (this.headers.containsKey(key)) {
                    this.headers.remove(key);
                }
                this.headers.put(key, value);
            }
        } catch (NullPointerException e) {
            LogUtils.e(LoggerPresenter.LoggerType.ERROR.getLoggerTypeDesc(), e.getMessage(), e);
        }
    }

    public void removeHeader(String key) {
        try {
            this.headers.remove(key);
        } catch (NullPointerException e) {
            LogUtils.e(LoggerPresenter.LoggerType.ERROR.getLoggerTypeDesc(), e.getMessage(), e);
        }
    }

    /**
     * A null or empty value is ignored, so such a key never reaches the map.
     */
    public void addExtraHeader(String key, String value) {
        try {
            if (!TextUtils.isEmpty(value)) {
                this.extraHeaders.put(key, value);
            }
        } catch (NullPointerException e) {
            LogUtils.e(LoggerPresenter.LoggerType.ERROR.getLoggerTypeDesc(), e.getMessage(), e);
        }
    }

    public void removeExtraHeader(String key) {
        try {
            this.extraHeaders.remove(key);
        } catch (NullPointerException e) {
            LogUtils.e(LoggerPresenter.LoggerType.ERROR.getLoggerTypeDesc(), e.getMessage(), e);
        }
    }

    /**
     * Sets device, OS, app version, language and User-Agent headers, and the tenant header when
     * one is configured. In every branch shown, the callback is then run through
     * applyExtraHeaders.
     */
    public final void addDefaultHeaders(HashMap<String, String> extraHeaders, GetHeadersCallback callback) {
        addHeader("ITSAPP-DEVICE", DeviceIdentificationUtils.getDeviceType());
        addHeader("ITSAPP-DEVICEID", ConfigData.getDeviceId());
        addHeader("ITSAPP-SO", String.valueOf(Build.VERSION.SDK_INT));
        addHeader("ITSAPP-VER", StringUtils.getAppVersion());
        addHeader("ITSAPP-LANG", getHeaderLanguage());
        addHeader("User-Agent", getNewUserAgent());
        String tenantHeaderValue = ConfigData.getTenantHeaderValue();
        if (tenantHeaderValue != null) {
            addHeader("X-OBLEDOR_TENANT", tenantHeaderValue);
        }
        // When a bearer token is configured, the work continues inside AuthManager's callbacks and
        // this method returns first. The header maps are complete only once the caller's callback
        // runs.
        if (ConfigData.hasBearerHeaderToken()) {
            AuthManager.getInstance(new AuthManager.GetInstanceCallBack() {
                public final void onBearerToken(HashMap<String, String> hashMap, GetHeadersCallback getHeadersCallback, String token) {
                    NetworkService.this.addHeader("Authorization", token);
                    NetworkService.this.applyExtraHeaders(hashMap, getHeadersCallback);
                }

                @Override
                public void onError(ErrorObj error, String message) {
                    // On an error, Authorization is neither set nor cleared, but extra headers are
                    // still applied and the caller's callback still runs.
                    NetworkService.this.applyExtraHeaders(extraHeaders, callback);
                }

                @Override
                public void onGetInstance(AuthManager authManager) {
                    authManager.buildBearerToken(token -> onBearerToken(extraHeaders, callback, token));
                }
            });
            return;
        }
        applyExtraHeaders(extraHeaders, callback);
    }

    /**
     * Entries with empty values are skipped, and existing entries under other keys are kept.
     */
    public final void addExtraHeaders(HashMap<String, String> extraHeaders) {
        if (extraHeaders != null && !extraHeaders.isEmpty()) {
            for (Map.Entry<String, String> entry : extraHeaders.entrySet()) {
                addExtraHeader(entry.getKey(), entry.getValue());
            }
        }
    }

    public final void applyExtraHeaders(HashMap<String, String> extraHeaders, GetHeadersCallback headersCallback) {
        // Headers configured in the session are merged under the ones passed in
        HashMap<String, String> customExtraHeaders = SessionInformation.getSingleton().getCustomExtraHeaders();
        // Example: session headers {A:1, B:2} with passed headers {B:3} yield {A:1, B:3}.
        if (extraHeaders == null) {
            extraHeaders = customExtraHeaders;
        } else if (customExtraHeaders != null) {
            HashMap<String, String> merged = new HashMap<>(customExtraHeaders);
            merged.putAll(extraHeaders);
            extraHeaders = merged;
        }
        if (extraHeaders == null) {
            // A null result clears any previous extra headers. An empty but non-null result leaves
            // this.extraHeaders as it was.
            this.extraHeaders = new HashMap<>();
        } else if (!extraHeaders.isEmpty()) {
            // A fresh map is used, so extra headers from earlier calls on this instance are
            // dropped rather than merged.
            this.extraHeaders = new HashMap<>();
            for (Map.Entry<String, String> entry : extraHeaders.entrySet()) {
                addExtraHeader(entry.getKey(), entry.getValue());
            }
        }
        headersCallback.onFinishSettingHeaders();
    }

    public static String getNewUserAgent() {
        StringBuilder sb = new StringBuilder();
        // Produces, for example, "MyApp /1.2.0 (phone; ANDROID 33)" from the app name, version,
        // device type and SDK level.
        sb.append(CoreApplicationClass.getInstance().getAppName()).append(" /").append(StringUtils.getAppVersion()).append(" (").append(DeviceIdentificationUtils.getDeviceType()).append("; ");
        sb.append("ANDROID ").append(Build.VERSION.SDK_INT).append(")");
        return sb.toString();
    }

    public static String getHeaderLanguage() {
        // Language and country joined by a hyphen, for example "es-ES". An empty country gives
        // "es-".
        return SessionInformation.getSingleton().getLanguageRegionDefinition().getLanguage() + "-" + SessionInformation.getSingleton().getLanguageRegionDefinition().getCountry();
    }

    /**
     * Returns a new instance on every call, so header maps are never shared between callers; only
     * the cache, forceCache and the cookie jar are.
     */
    public static NetworkService getInstance() {
        return new NetworkService();
    }

    public interface CreateCustomApiInterfaceCallback<T> {
        void onCreateApiInterface(T apiInterface);
    }

    /**
     * Signals that the default and extra headers are in place and the client can be built.
     */
    public interface GetHeadersCallback {
        void onFinishSettingHeaders();
    }

    public interface ServiceCallback {
        void onServiceCreated(BankingApi apiService);
    }
}
