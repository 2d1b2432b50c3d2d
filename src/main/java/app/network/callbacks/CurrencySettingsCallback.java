/*
 * Caches the currency settings returned by the server, refreshes the currency pattern singleton,
 * and tells the presenter whether usable settings are loaded. On failure it does the same refresh
 * from what is already cached. The two paths judge "loaded" differently: success checks only the
 * culture settings list, while failure checks that list and the cached currency map.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.database.CurrencyPatterns;
import com.obledor.android.core.model.database.DataCacheData;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.globalization.CultureSettings;
import com.obledor.android.core.model.network.objects.globalization.CurrencySpec;
import com.obledor.android.core.model.network.response.globalization.ResponseCurrencySettings;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public final class CurrencySettingsCallback implements BaseModel.BaseModelInterface<ResponseCurrencySettings> {
    public final CurrencySettingsPresenter callback;

    public CurrencySettingsCallback(CurrencySettingsPresenter callback) {
        this.callback = callback;
    }

    @Override
    public void onTaskSuccess(Call<ResponseCurrencySettings> call, Response<ResponseCurrencySettings> response) {
        // With a null body nothing is cached and the presenter is not notified at all.
        if (response.body() != null) {
            HashMap<String, CurrencySpec> currencySettingsHashMap = response.body().getResult().getCurrencySettingsHashMap();

            if (currencySettingsHashMap == null) {
                // When the result holds no currency map, an empty map is stored so that the cache
                // entry is still written on this path.
                DataCacheData.storeObject("CurrencySettings", new HashMap());
            }
            else {
                DataCacheData.storeObject("CurrencySettings", currencySettingsHashMap);
            }
            // Reloading comes after the cache write, and then the singleton is set back into
            // ConfigData, in the same order as the failure path.
            ConfigData.getCurrencyPatterns().loadCurrencySpecList();
            ConfigData.setCurrencyPatterns(CurrencyPatterns.getSingleton());
            ArrayList<CultureSettings> cultureSettings = DataCacheData.getCultureSettingsList();

            // For example, two culture entries with an empty currency map give true here, while
            // the failure path would give false for the same cache.
            boolean isLoaded = cultureSettings != null && !cultureSettings.isEmpty();

            callback.presenter.onResult(isLoaded);
        }
    }

    @Override
    public void onTaskFailed(String errorMessage, ErrorObj error) {
        // Fall back to the settings already cached on the device
        ConfigData.getCurrencyPatterns().loadCurrencySpecList();
        ConfigData.setCurrencyPatterns(CurrencyPatterns.getSingleton());
        ArrayList<CultureSettings> cultureSettings = DataCacheData.getCultureSettingsList();
        HashMap<String, CurrencySpec> currencySettings = DataCacheData.getCurrencySettings();

        // Both cached collections must be non-null and non-empty, so a missing or empty currency
        // map alone makes this false.
        boolean isLoaded = cultureSettings != null && currencySettings != null && !cultureSettings.isEmpty() && !currencySettings.isEmpty();

        callback.presenter.onResult(isLoaded);
    }
}
