/*
 * RoboSpice service that sets up how requests run. Its cache manager has a single in-memory Gson
 * persister. Its RestTemplate gets form, string and byte-array converters added after its
 * defaults, and it runs up to eight worker threads. In offline mode it uses a network checker that
 * always reports a connection, so requests are not refused for lack of network.
 */
package com.obledor.android.ebankitdemo.tizenWatchModule.spiceModule;

import android.app.Application;
import android.content.Context;

import com.obledor.android.core.model.database.ConfigData;
import com.octo.android.robospice.SpringAndroidSpiceService;
import com.octo.android.robospice.networkstate.NetworkStateChecker;
import com.octo.android.robospice.persistence.CacheManager;

import org.springframework.http.converter.ByteArrayHttpMessageConverter;
import org.springframework.http.converter.FormHttpMessageConverter;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

import java.util.List;

public class CacheableSpringAndroidSpiceService extends SpringAndroidSpiceService {

    @Override
    public CacheManager createCacheManager(Application application) {

        CacheManager cacheManager = new CacheManager();

        // persister for object graphs
        MemoryGsonObjectPersisterFactory jackson2ObjectPersisterFactory = new MemoryGsonObjectPersisterFactory(application);

        // This is the only persister registered, so any result to be cached must be handled by it.
        cacheManager.addPersister(jackson2ObjectPersisterFactory);

        return cacheManager;
    }

    @Override
    public RestTemplate createRestTemplate() {
        RestTemplate template = new RestTemplate();

        // Form converter (form and multipart media types; byte array, string and resource part
        // converters)
        FormHttpMessageConverter formConverter = new FormHttpMessageConverter();
        StringHttpMessageConverter stringHttpMessageConverter = new StringHttpMessageConverter();
        ByteArrayHttpMessageConverter byteArrayHttpMessageConverter = new ByteArrayHttpMessageConverter();

        // The new converters are added to the end of the template's own list. RestTemplate uses
        // the first converter that can handle a type, so the converters already in the list take
        // priority over these three.
        List<HttpMessageConverter<?>> list = template.getMessageConverters();
        list.add(formConverter);
        list.add(stringHttpMessageConverter);
        list.add(byteArrayHttpMessageConverter);
        template.setMessageConverters(list);

        return template;
    }

    @Override
    public int getThreadCount() {
        // Up to eight spice requests can run at the same time.
        return 8;
    }

    @Override
    public NetworkStateChecker getNetworkStateChecker() {
        // The offline flag is read each time this method runs, not once when the service is
        // created.
        if (ConfigData.getOfflineMode()) {
            return new NetworkStateChecker() {
                @Override
                public boolean isNetworkAvailable(Context context) {
                    return true;
                }

                // Both overrides report the network as available and skip the permission check, so
                // network-state permissions are not checked while offline mode is on.
                @Override
                public void checkPermissions(Context context) {
                }
            };
        } else {
            return super.getNetworkStateChecker();
        }
    }
}
