/*
 * Caches values in the cache table of the SQLCipher database, one row per key, and offers typed
 * getters and setters for specific settings on top of that. storeObject turns a value into JSON,
 * wraps that JSON string in Java serialisation and upserts it with a timestamp; getObjectFromKey
 * reverses both steps and parses the JSON into the requested Type. A key with no usable value is
 * answered by instantiateFromType, which builds an empty instance only while the shared static
 * reflectiveInstantiationEnabled flag is on and otherwise yields null. The Observable methods
 * defer a read or write to subscription time through fromCallable and emitCallableResult and run
 * it on the io scheduler. Several keys are prefixed with CustomLogin.getUsername(), which keeps
 * those entries separate for each user.
 */
package com.obledor.android.core.model.database;

import app.network.callbacks.SecureDatabaseHelper;

import com.google.gson.Gson;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.Observable;




import io.reactivex.rxjava3.core.Scheduler;

import io.reactivex.rxjava3.schedulers.Schedulers;

import android.content.ContentValues;
import android.database.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

import com.obledor.android.core.features.constants.CredentialType;
import com.obledor.android.core.features.presenters.biometric.objects.BiometricSettingsItem;
import com.obledor.android.core.model.network.objects.globalization.CultureSettings;
import com.obledor.android.core.model.network.objects.globalization.CurrencySpec;
import com.obledor.android.core.model.network.objects.loyaltyCards.LoyaltyCard;
import com.obledor.android.core.model.network.objects.loyaltyCards.LoyaltyCardCategory;
import com.obledor.android.core.model.network.objects.quickActions.QuickAction;
import com.obledor.android.core.model.network.objects.socialBanking.PhoneContact;
import com.obledor.android.core.utils.JSONUtils;
import com.obledor.android.core.utils.LogUtils;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.Callable;

public class DataCacheData {

    /**
     * These keys are used unchanged, so the entries are the same whichever user is logged in.
     */
    private static final String DATA_CACHE_PRODUCTS_ID_WIDGET_LIST_KEY = "dataCacheProductsIdWidgetsList";
    private static final String DATA_CACHE_FAVOURITES_ID_WIDGET_LIST_KEY = "dataCacheFavouritesIdWidgetsList";
    private static final String DATA_CACHE_QUICK_ACTIONS_LIST_KEY = "dataCacheQuickActionsList";
    private static final String DATA_CACHE_ACCOUNTS_DASHBOARD_VISIBILITY_KEY = "AccountsDashboardVisibility";

    private static final String DATA_CACHE_CREDENTIAL_ITEM_MAP_KEY = "dataCacheBiometricSettingsItemMap";
    private static final String DATA_CACHE_SERVICE_CUSTOM_ENDPOINTS_KEY="serviceCustomEndpointsHashMap";

    /**
     * Suffixes appended to the current username; for the username user1 the loyalty cards key
     * becomes user1_loyaltyCardsList.
     */
    private static final String DATA_CACHE_LOYALTY_CARD_CATEGORIES_KEY = "_loyaltyCardCategoriesList";
    private static final String DATA_CACHE_LOYALTY_CARDS_KEY = "_loyaltyCardsList";
    private static final String DATA_CACHE_RECENT_PHONE_CONTACT_LIST_KEY = "_recentPhoneContactsList";

    private static final String LOG_TAG = "DataCacheData";
    private static final String DATA_CACHE_CULTURE_SETTINGS_KEY = "CultureSettings";
    private static final String DATA_CACHE_CURRENCY_SETTINGS_KEY = "CurrencySettings";

    /**
     * Decides whether a missing value becomes a reflectively built empty instance; it is static
     * and is set by the widget and quick action getters, so it also changes the result of every
     * other read made after them.
     */
    public static boolean reflectiveInstantiationEnabled = false;

    /**
     * Serialises the object to JSON and stores that string, written as a serialised object, in the cache table
     * under the given key, replacing any existing record with the same key
     *
     * @param key    It contain the key to be searched for
     * @param object is a generic object to be stored
     * @return always true
     */
    public static boolean storeObject(String key, Object object) {

        SecureDatabaseHelper databaseHelper = SessionInformation.getSingleton().getDatabaseHelper();

        // If another thread is accessing the database lock, wait until it is unlocked
        while (databaseHelper.database.isDbLockedByOtherThreads()) ;

        final String cacheTable = "cache";
        final String objectField = "object";
        final String keyField = "key";
        final String timestampField = "timestamp";

        // The value is turned into JSON with the shared Gson setup first, so what gets stored is
        // text and not the object's own serialised form.
        Gson jsonMapper = JSONUtils.gsonConstructor();
        String json = jsonMapper.toJson(object);

        ContentValues values = new ContentValues();
        values.put(keyField, key);

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ObjectOutput out = null;
        byte[] bytes = null;
        try {
            // The JSON String is then written with Java serialisation, the byte format
            // getObjectFromKey reads back through ObjectInputStream.
            out = new ObjectOutputStream(bos);
            out.writeObject(json);
            bytes = bos.toByteArray();
        } catch (IOException e) {
            // Serialisation failed, the object column is stored as null
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException ex) {
                LogUtils.e(LOG_TAG,ex.getMessage());

            }
            try {
                bos.close();
            } catch (IOException ex) {
                LogUtils.e(LOG_TAG,ex.getMessage());
            }
        }

        // bytes is still null if serialisation failed, so the key is stored with an empty object
        // column and later reads treat it as missing.
        values.put(objectField, bytes);
        // Write time in epoch milliseconds.
        values.put(timestampField, System.currentTimeMillis());
        databaseHelper.database.insertWithOnConflict(
                cacheTable, null, values,
                SQLiteDatabase.CONFLICT_REPLACE);

        return true;
    }

    /**
     * Deserialize an object byte array
     *
     * @param objectBytes Is the object array which is going to be de-serialized
     * @return the deserialzed object
     */
    @Deprecated
    public static Object deserializeObject(byte[] objectBytes) {
        // Reads one Java-serialised object from the bytes; a read or class-loading failure gives
        // null instead of an exception.
        Object object = null;

        ByteArrayInputStream bis = new ByteArrayInputStream(objectBytes);
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(bis);
            object = in.readObject();
        } catch (IOException e) {
            return null;
        } catch (ClassNotFoundException e) {
            return null;
        } finally {
            try {
                bis.close();
            } catch (IOException ex) {
                LogUtils.e(LOG_TAG,ex.getMessage());
            }
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException ex) {
                LogUtils.e(LOG_TAG,ex.getMessage());
            }
        }

        return object;
    }

    /**
     * Retrieves the cached value of the key as a plain object
     *
     * @param key is the key parameter to be searched for
     * @return the cached object, or null
     */
    @Deprecated
    public static Object getObjectFromKey(String key) {
        // With Object.class Gson builds generic values such as maps, lists, strings and numbers
        // instead of a concrete class.
        return getObjectFromKey(key, Object.class);
    }

    /**
     * Gives an empty list when nothing is stored, and null only when the read throws.
     */
    public static ArrayList<CultureSettings> getCultureSettingsList() {
        try{
            ArrayList<CultureSettings> cultureSettingsList = getObjectFromKey(DATA_CACHE_CULTURE_SETTINGS_KEY,
                    new TypeToken<ArrayList<CultureSettings>>() {
                    }.getType());
            if(cultureSettingsList==null){
                cultureSettingsList=new ArrayList<>();
            }
            return cultureSettingsList;
        }catch (Exception ignored){
        }
        return null;
    }


    /**
     * Retrieves the object stored in the table Cache under the key and deserialises it from JSON to the given type.
     * When there is no usable value, an instance is created through reflection if that is enabled, otherwise null is returned
     *
     * @param key   is the key parameter to be searched for
     * @param type is the type the stored JSON is converted to
     * @return the Object serialized and associated to the Key
     */
    public static <T> T getObjectFromKey(String key, Type type) {
        // Reads go straight to the database, without the lock spin that storeObject does first.
        SQLiteDatabase db = SessionInformation.getSingleton().getDatabaseHelper().getDatabase();
        final String cacheTable = "cache";
        final String objectField = "object";
        final String keyField = "key";


        // Query for getting results from Database
        Cursor cursor = db.query(
                cacheTable,
                new String[]{objectField},
                keyField + " = ?",
                new String[]{String.valueOf(key)},
                null,
                null,
                null
        );

        // Handle empty data
        if (!cursor.moveToFirst()) {
            cursor.close();
            // No row for the key: the caller gets an empty instance or null, depending on
            // reflectiveInstantiationEnabled.
            return instantiateFromType(type);
        }

        Object object = null;

        if (cursor.getBlob(0) != null) {
            byte[] objectBytes = cursor.getBlob(0);
            ByteArrayInputStream bis = new ByteArrayInputStream(objectBytes);
            ObjectInputStream in = null;
            try {
                in = new ObjectInputStream(bis);
                // String.valueOf turns a stored null into the text null, which the check below
                // treats as no value; storing a null object produces the same text, since Gson
                // writes null as null.
                object = String.valueOf(in.readObject());
            } catch (IOException | ClassNotFoundException e) {
                // Unreadable value, handled as if nothing was stored
            } finally {
                try {
                    bis.close();
                } catch (IOException ex) {
                    LogUtils.e(LOG_TAG,ex.getMessage());
                }
                try {
                    if (in != null) {
                        in.close();
                    }
                } catch (IOException ex) {
                    LogUtils.e(LOG_TAG,ex.getMessage());
                }
            }

            if (object == null || object.equals("null")) {
                cursor.close();
                return instantiateFromType(type);
            }

            Gson jsonMapper = JSONUtils.gsonConstructor();
            Object toReturn;
            try {
                // For a TypeToken of ArrayList<String>, JSON such as ["a","b"] becomes an
                // ArrayList holding both strings.
                toReturn = jsonMapper.fromJson((String) object, type);
            } catch (Exception e) {
                // Values stored in the older format are read back and stored again as JSON
                Object returnObject = null;
                // Fallback for values not readable as JSON of type. A stored object that is not a
                // String is deserialised and written back through storeObject, so the next read finds JSON.
                // The raw object is returned, not converted to type. JSON text that no longer
                // parses is handled as if nothing was stored.
                returnObject = deserializeObject(cursor.getBlob(0));
                if (returnObject instanceof String) {
                    toReturn = instantiateFromType(type);
                } else {
                    storeObject(key, returnObject);
                    toReturn = returnObject;
                }
            }finally {
                // The cursor is closed only here, after the fallback has read the blob from it
                // again.
                cursor.close();
            }
            // The cast is unchecked, so a value of another class fails only where the caller
            // assigns it; the typed getters below catch that exception.
            return (T) toReturn;
        } else {
            cursor.close();
            // A row whose object column is null, as after failed serialisation in storeObject, is
            // handled like a missing key.
            return instantiateFromType(type);
        }
    }


    /**
     * Stores the list under key now, on the calling thread (saveListAsync does it on the
     * background scheduler).
     */
    public static boolean saveList(String key, ArrayList arrayList) {
        return storeObject(key, arrayList);
    }

    /**
     * Nothing is written until the Observable is subscribed; then the DataCacheStoreTask runs on
     * an io thread and its result is emitted through emitCallableResult.
     */
    public static Observable saveListAsync(final String key, final ArrayList arrayList) {
        DataCacheStoreTask dataCacheStoreTask = new DataCacheStoreTask(key, arrayList);

        Observable observable = DataCacheData.fromCallable(dataCacheStoreTask);
        // Subscribe on the background scheduler
        Scheduler scheduler = Schedulers.io();
        Objects.requireNonNull(scheduler, "scheduler is null");
        return observable.subscribeOn(scheduler);
    }


    /**
     * Defers the read until the Callable is called, so it runs on whatever thread calls it.
     */
    public static Callable<Object> getObjectCallable(final String key, Type typeObject) {
        return () -> getObjectFromKey(key, typeObject);
    }

    /**
     * Each subscription runs the callable again; no result is kept between subscribers.
     */
    public static <T> Observable<T> fromCallable(final Callable<T> callable) {
        return Observable.create(emitter -> emitCallableResult(callable, emitter));
    }

    /**
     * Delivers the callable's result as one onNext followed by onComplete.
     */
    public static void emitCallableResult(Callable callable, ObservableEmitter subscriber) {
        Object result;
        ObservableEmitter observableEmitter;
        try {
            result = callable.call();
            observableEmitter = subscriber;
        } catch (Exception e) {
            // A throwing callable is only logged here; the subscriber gets no value, no onError
            // and no onComplete.
            LogUtils.e(LOG_TAG, "Error reading from the database", e);
            return;
        }

        try {
            // RxJava does not accept null items, so a null result becomes onError; a missing quick
            // actions list read with the flag off ends this way.
            if (result == null) {
               observableEmitter.onError(new NullPointerException("onNext called with a null value."));
            } else if (!observableEmitter.isDisposed()) {
                observableEmitter.onNext(result);
            }

            // After onError the emitter reports itself disposed, so onComplete is skipped in that
            // case.
            if (!observableEmitter.isDisposed()) {
                observableEmitter.onComplete();
            }
        } catch (Exception e) {
            LogUtils.e(LOG_TAG, "Error reading from the database", e);
        }

    }


    public static <T> T instantiateFromType(Type type) {
        // With the flag off every missing value stays null.
        if(!reflectiveInstantiationEnabled) return null;
        try {
            Class<?> loadedClass;
            // A TypeToken of ArrayList<String> is a ParameterizedType; its raw type ArrayList is
            // what gets loaded, so the result is an empty ArrayList.
            if(type instanceof ParameterizedType){
                loadedClass = Class.forName(((ParameterizedType) type).getRawType().getTypeName());
            } else{
                loadedClass = Class.forName(((Class<?>) type).getName()) ;
            }

            Constructor<?>[] declaredConstructors = loadedClass.getDeclaredConstructors();

            Object toReturn;
            // Uses the first constructor that is not varargs, called without arguments
            for (Constructor<?> declaredConstructor : declaredConstructors) {
                // Only zero-argument constructors qualify, and a class without one gives null;
                // setAccessible lets a private constructor be used and is undone right after the
                // instance is created.
                if (!declaredConstructor.isVarArgs() && declaredConstructor.getParameterCount() == 0) {
                    declaredConstructor.setAccessible(true);
                    toReturn = declaredConstructor.newInstance();
                    declaredConstructor.setAccessible(false);
                    return (T) toReturn;
                }
            }
        } catch (IllegalAccessException | InstantiationException | InvocationTargetException | ClassNotFoundException e) {
            return null;
        }
        return null;
    }

    /**
     * Null when nothing is stored and the flag is off, or when the read fails; an empty map when
     * the flag is on.
     */
    public static HashMap<CredentialType, BiometricSettingsItem> getBiometricSettingsMap() {
        try{
            return getObjectFromKey(DATA_CACHE_CREDENTIAL_ITEM_MAP_KEY,new TypeToken<HashMap<CredentialType, BiometricSettingsItem>>() {
            }.getType());
        }catch (Exception e){
            return null;
        }
    }

    public static void setBiometricSettingsMap(HashMap biometricSettingsItemMap) {
        // A null map is stored as an empty one, so later reads return an empty map instead of
        // depending on instantiateFromType.
        if(biometricSettingsItemMap==null){
            storeObject(DATA_CACHE_CREDENTIAL_ITEM_MAP_KEY,new HashMap<CredentialType, BiometricSettingsItem>());
        }else{
            storeObject(DATA_CACHE_CREDENTIAL_ITEM_MAP_KEY,biometricSettingsItemMap);
        }
    }

    /**
     * Keyed by the current username, so each login sees only its own categories; with no login the
     * key begins with null.
     */
    public static ArrayList<LoyaltyCardCategory> getLoyaltyCardCategories() {
        try{
            String username = CustomLogin.getUsername();
            String TAG = username + DATA_CACHE_LOYALTY_CARD_CATEGORIES_KEY;
            return getObjectFromKey(TAG,new TypeToken<ArrayList<LoyaltyCardCategory>>() {}.getType());
        }catch (Exception e){
            return null;
        }
    }

    public static Boolean saveLoyaltyCardCategories(ArrayList<LoyaltyCardCategory> loyaltyCardCategories) {
        String username = CustomLogin.getUsername();
        String TAG =  username + DATA_CACHE_LOYALTY_CARD_CATEGORIES_KEY;

        if(loyaltyCardCategories==null){
            return storeObject(TAG,new ArrayList<LoyaltyCardCategory>());
        }else{
            return storeObject(TAG,loyaltyCardCategories);
        }
    }

    /**
     * Uses the same per-user key scheme as the categories; a missing list becomes empty, a failed
     * read gives null.
     */
    public static ArrayList<LoyaltyCard> getLoyaltyCards() {
        try {
            String username = CustomLogin.getUsername();
            ArrayList<LoyaltyCard> loyaltyCardList = getObjectFromKey(username + DATA_CACHE_LOYALTY_CARDS_KEY, new TypeToken<ArrayList<LoyaltyCard>>() {
            }.getType());
            if (loyaltyCardList == null) {
                loyaltyCardList = new ArrayList<>();
            }
            return loyaltyCardList;
        } catch (Exception e){
            return null;
        }
    }

    /**
     * Matches isoCode against each entry ignoring case, so en-us finds EN-US; no match, a null
     * isoCode, or an entry whose code is null and throws all fall back to
     * getDefaultCultureSettings.
     */
    public static CultureSettings getCultureSettingsByIsoCode(String isoCode) {
        try {
            ArrayList<CultureSettings> arrayList = getCultureSettingsList();
            if(arrayList == null) return null;
            for(CultureSettings cultureSettings : arrayList){
                if(cultureSettings.getiSOCode().equalsIgnoreCase(isoCode)){
                    return cultureSettings;
                }
            }
        }catch (Exception e){
            return getDefaultCultureSettings();
        }
        return getDefaultCultureSettings();
    }

    /**
     * Returns the first entry marked default, or null when none is, when the list is null or when
     * the read throws.
     */
    public static CultureSettings getDefaultCultureSettings() {
        try {
            ArrayList<CultureSettings> arrayList = getCultureSettingsList();
            if(arrayList == null) return null;
            for(CultureSettings cultureSettings : arrayList){
                if(cultureSettings.get_default()){
                    return cultureSettings;
                }
            }
        }catch (Exception e){

        }
        return null;
    }

    /**
     * Overwrites the stored map with an empty one, dropping every saved visibility entry.
     */
    public static Boolean clearAccountDashboardVisibility(){
        return storeObject(DATA_CACHE_ACCOUNTS_DASHBOARD_VISIBILITY_KEY, new HashMap<String, Boolean>());
    }

    /**
     * Reads the map, changes one entry and writes the whole map back;
     * getAccountDashboardVisibility never returns null, so put always has a map to change.
     */
    public static Boolean setAccountDashboardVisibility(String key, Boolean visible){
        HashMap<String, Boolean> list = getAccountDashboardVisibility(); //copy

        list.put(key,visible);

        return storeObject(DATA_CACHE_ACCOUNTS_DASHBOARD_VISIBILITY_KEY,list);
    }

    /**
     * An empty map when nothing is stored, null only if the read throws.
     */
    public static HashMap<String, CurrencySpec> getCurrencySettings() {
        try {
            HashMap<String, CurrencySpec> currencySettings = getObjectFromKey(DATA_CACHE_CURRENCY_SETTINGS_KEY, new TypeToken<HashMap<String, CurrencySpec>>() {
            }.getType());
            if (currencySettings == null) {
                currencySettings = new HashMap<>();
            }
            return currencySettings;
        } catch (Exception ignored) {
            return null;
        }
    }

    public static Observable<Object> getFavouritesIdWidgets(){
        // Turns reflective instantiation on for every later read. With no stored list, the read
        // then yields an empty ArrayList instead of null, even if another getter resets
        // the flag before the background read runs.
        reflectiveInstantiationEnabled = true;
        Observable<Object> observable = DataCacheData.fromCallable(widgetListCallable(DataCacheData.getObjectCallable(DATA_CACHE_FAVOURITES_ID_WIDGET_LIST_KEY, new TypeToken<ArrayList<String>>() {
        }.getType())));
        // Subscribe on the background scheduler
        Scheduler scheduler = Schedulers.io();
        Objects.requireNonNull(scheduler, "scheduler is null");
        return observable.subscribeOn(scheduler);
    }

    /**
     * Same flow as getFavouritesIdWidgets with the products key, and it also turns the shared flag
     * on.
     */
    public static Observable<Object> getProductsIdWidgets(){
        reflectiveInstantiationEnabled = true;
        Observable<Object> observable = DataCacheData.fromCallable(widgetListCallable(DataCacheData.getObjectCallable(DATA_CACHE_PRODUCTS_ID_WIDGET_LIST_KEY, new TypeToken<ArrayList<String>>() {
        }.getType())));
        // Subscribe on the background scheduler
        Scheduler scheduler = Schedulers.io();
        Objects.requireNonNull(scheduler, "scheduler is null");
        return observable.subscribeOn(scheduler);
    }

    public static Observable<Object> getQuickActions() {
        // Turns the shared flag off, so unless another getter turns it back on before the
        // background read, a missing list yields null and the subscriber receives onError with a
        // NullPointerException.
        reflectiveInstantiationEnabled = false;
        Observable<Object> observable = DataCacheData.fromCallable(DataCacheData.getObjectCallable(DATA_CACHE_QUICK_ACTIONS_LIST_KEY, new TypeToken<ArrayList<QuickAction>>() {
        }.getType()));
        // Subscribe on the background scheduler
        Scheduler scheduler = Schedulers.io();
        Objects.requireNonNull(scheduler, "scheduler is null");
        return observable.subscribeOn(scheduler);
    }

    /**
     * Wraps a read so a null result becomes an empty list, which keeps the widget observables from
     * ending in onError when nothing is stored.
     */
    private static Callable<Object> widgetListCallable(final Callable<Object> read) {
        return () -> {
            Object result = read.call();
            return result != null ? result : new ArrayList<String>();
        };
    }

    /**
     * True only when the biometric map holds an item for this credential type with active set; a
     * missing map or item gives false.
     */
    public static Boolean isCredentialActive(CredentialType credentialType){
        HashMap<CredentialType, BiometricSettingsItem> biometricSettingsItemHashMap = getBiometricSettingsMap();
        if(biometricSettingsItemHashMap!=null){
            BiometricSettingsItem biometricSettingsItem = biometricSettingsItemHashMap.get(credentialType);
            return biometricSettingsItem != null && biometricSettingsItem.active;
        }else{
            return false;
        }
    }

    /**
     * Per-user key like the loyalty lists; a missing list becomes empty, a failed read gives null.
     */
    public static ArrayList<PhoneContact> getRecentPhoneContacts() {
        try{
            String username = CustomLogin.getUsername();
            ArrayList<PhoneContact> recentPhoneContactList = getObjectFromKey( username + DATA_CACHE_RECENT_PHONE_CONTACT_LIST_KEY,new TypeToken<ArrayList<PhoneContact>>() {}.getType());
            if(recentPhoneContactList==null){
                recentPhoneContactList=new ArrayList<>();
            }
            return recentPhoneContactList;
        }catch (Exception e){
            return null;
        }
    }

    /**
     * Null when nothing is stored and the flag is off, or when the read fails.
     */
    public static HashMap<String, String> getCustomEndpoints() {
        try {
            return getObjectFromKey(DATA_CACHE_SERVICE_CUSTOM_ENDPOINTS_KEY,new TypeToken<HashMap<String, String>>() {
            }.getType());
        }catch (Exception e){
            return null;
        }
    }

    /**
     * Never returns null: a missing value or any read failure gives an empty map.
     */
    public static HashMap<String, Boolean> getAccountDashboardVisibility(){
        try {
            HashMap<String, Boolean> accountDashboardVisibility = getObjectFromKey(DATA_CACHE_ACCOUNTS_DASHBOARD_VISIBILITY_KEY, new TypeToken<HashMap<String, Boolean>>() {}.getType());
            if (accountDashboardVisibility == null) {
                accountDashboardVisibility = new HashMap<>();
            }
            return accountDashboardVisibility;
        } catch (Exception ignored) {
            return new HashMap<>();
        }
    }
}
