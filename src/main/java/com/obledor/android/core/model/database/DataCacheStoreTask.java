/*
 * Packages a cache key and an object list as a Callable, so DataCacheData.storeObject can run
 * later or on another thread and hand its result back through call.
 */
package com.obledor.android.core.model.database;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class DataCacheStoreTask implements Callable {
    public final String key;
    public final ArrayList items;

    public DataCacheStoreTask(final String cacheKey, final ArrayList cacheObjects) {
        key = cacheKey;
        items = cacheObjects;
    }

    @Override
    public final Object call() {
        return DataCacheData.storeObject(key, items);
    }
}
