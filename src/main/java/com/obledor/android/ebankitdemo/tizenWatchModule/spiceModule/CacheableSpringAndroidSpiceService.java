package com.obledor.android.ebankitdemo.tizenWatchModule.spiceModule;

import E7.b_2;

import android.app.Application;
import android.content.Context;

import com.obledor.android.core.model.database.ConfigData;
import com.octo.android.robospice.c_2;

import s9.d_2;
import s9.e_2;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

public class CacheableSpringAndroidSpiceService extends c_2 {

    @Override
    public b_2 createCacheManager(Application application) {

        b_2 cacheManager = new b_2();

        ArrayList listPersisters = new ArrayList<>();

        HashMap mapPersistersToReplace = new HashMap<>();

        // persister for object graphs
        MemoryGsonObjectPersisterFactory jackson2ObjectPersisterFactory = new MemoryGsonObjectPersisterFactory(application);

        listPersisters.add(jackson2ObjectPersisterFactory);
        // The same factory instance is both the list entry and the map key, and it starts with an
        // empty thread-safe list.
        mapPersistersToReplace.put(jackson2ObjectPersisterFactory, new CopyOnWriteArrayList<>());

        cacheManager.a = listPersisters;
        cacheManager.b = mapPersistersToReplace;

        return cacheManager;
    }

    @Override
    public v9.a_2 createRestTemplate() {
        v9.a_2 template = new v9.a_2();
        template.b = new ArrayList<>();

        // fails fast if field a of the template is not set
        template.a.getClass();

        template.a.getClass();

        s9.c_2 formConverter = new s9.c_2();
        Random randomGenerator = new Random();
        Charset charset = Charset.forName("UTF-8");

        ArrayList mediaTypes = new ArrayList<>();
        ArrayList partConverters = new ArrayList<>();
        mediaTypes.add(p9.a_2.e);
        mediaTypes.add(p9.a_2.f);
        partConverters.add(new s9.b_2());
        partConverters.add(new e_2());
        partConverters.add(new d_2(p9.a_2.d));
        e_2 stringHttpMessageConverter = new e_2();
        s9.b_2 byteArrayHttpMessageConverter = new s9.b_2();

        // The converters are added in a fixed order: form, then string, then byte array.
        ArrayList list = template.b;
        list.add(formConverter);
        list.add(stringHttpMessageConverter);
        list.add(byteArrayHttpMessageConverter);
        if (list.isEmpty()) {
            throw new IllegalArgumentException("'messageConverters' must not be empty");
        }
        template.b = list;

        return template;
    }

    @Override
    public int getThreadCount() {
        // Returns a fixed 8 whatever the device.
        return 8;
    }

    @Override
    public D7.b_2 getNetworkStateChecker() {
        // The offline flag is read on every call. In offline mode the checker always reports the
        // network as available and checks no permissions. Otherwise the superclass checker is
        // used.
        if (ConfigData.getOfflineMode()) {
            return new D7.b_2() {
                @Override
                public boolean isNetworkAvailable(Context context) {
                    return true;
                }

                @Override
                public void checkPermissions(Context context) {
                }
            };
        } else {
            return super.getNetworkStateChecker();
        }
    }
}
