/*
 * Applies the server's culture settings to the app, then calls fetchData on the held
 * CurrencySettingsPresenter with the stored input. On success it builds the supported locales from
 * each culture's ISO code, stores them in SessionInformation, switches the top activity to the
 * best-matching locale and caches the raw list under "CultureSettings". A null body or null result
 * is sent down the failure path instead. Both paths reload the date, number and currency patterns
 * into ConfigData before fetchData, so the patterns are refreshed before the presenter continues.
 */
package app.network.callbacks;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.database.CurrencyPatterns;
import com.obledor.android.core.model.database.DataCacheData;
import com.obledor.android.core.model.database.DateAndTimePatterns;
import com.obledor.android.core.model.database.NumberPatterns;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.LanguageRegionDefinition;
import com.obledor.android.core.model.network.objects.globalization.CultureSettings;
import com.obledor.android.core.model.network.response.globalization.ResponseCultureSettings;
import com.obledor.android.core.utils.LocaleUtils;

import retrofit2.Call;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Pattern;

public final class CultureSettingsCallback implements BaseModel.BaseModelInterface<ResponseCultureSettings> {
    /**
     * Receives fetchData(input) as the last step of both the success and the failure path.
     */
    public final CurrencySettingsPresenter model;
    /**
     * Passed unchanged to fetchData; this callback does not read it.
     */
    public final BaseInput input;

    public CultureSettingsCallback(CurrencySettingsPresenter coreBaseModel, BaseInput baseInput) {
        this.model = coreBaseModel;
        this.input = baseInput;
    }

    @Override
    public final void onTaskFailed(String message, ErrorObj errorObj) {
        // For each pattern set, loadPatterns is called on the object ConfigData currently holds,
        // and then ConfigData is pointed at the class singleton; locales and the cache are left
        // untouched.
        ConfigData.getDatePatterns().loadPatterns();
        ConfigData.setDatePatterns(DateAndTimePatterns.getSingleton());

        ConfigData.getNumberPatterns().loadPatterns();
        ConfigData.setNumberPatterns(NumberPatterns.getSingleton());

        ConfigData.getCurrencyPatterns().loadPatterns();
        ConfigData.setCurrencyPatterns(CurrencyPatterns.getSingleton());

        // fetchData still runs after a failure, so the caller continues with whatever patterns
        // were loaded rather than stopping.
        model.fetchData(this.input);
    }

    @Override
    public final void onTaskSuccess(Call<ResponseCultureSettings> call, Response<ResponseCultureSettings> response) {
        Object body = response.body();
        // A null body or null result takes the failure path, which reloads the patterns and calls
        // fetchData.
        if (body == null || ((ResponseCultureSettings)body).getResult() == null) {
            onTaskFailed(null, null);
            return;
        }
        if (body != null) {
            if (((ResponseCultureSettings)body).getResult() != null) {
                Object responseBody = response.body();
                ArrayList cultureSettings = ((ResponseCultureSettings)responseBody).getResult().getCultureSettingsList();
                ArrayList<CultureSettings> allLocales;
                // A null culture list skips locale selection entirely, but the cache and pattern
                // steps below still run.
                if (Objects.nonNull(cultureSettings)) {
                    cultureSettings = ((ResponseCultureSettings)responseBody).getResult().getCultureSettingsList();
                    ArrayList<LanguageRegionDefinition> localesFormat = new ArrayList<>();
                    String language;
                    String country;
                    // The flag is set by this callback once it has applied a locale, so later runs
                    // match against that locale rather than the device default.
                    if (ConfigData.isLocaleChangedByGlobalization()) {
                        language = LocaleUtils.getCurrentLocale().getLanguage();
                        country = LocaleUtils.getCurrentLocale().getCountry();
                    } else {
                        language = Locale.getDefault().getLanguage();
                        country = Locale.getDefault().getCountry();
                    }

                    // Prefer a language and country match, then a language match, then the server default
                    LanguageRegionDefinition defaultSupportedLocale = null;
                    LanguageRegionDefinition language2Supported = null;
                    Iterator iterator = cultureSettings.iterator();

                    while(iterator.hasNext()) {
                        CultureSettings culture = (CultureSettings)iterator.next();
                        // The ISO code is split on a literal hyphen, and only codes with exactly
                        // two parts become locales. For example, "es-CO" gives language "es" and
                        // country "CO", while a bare "es" or a three-part code is neither listed
                        // nor selectable.
                        String[] languageCountry = culture.getiSOCode().split(Pattern.quote("-"));
                        if (languageCountry.length == 2) {
                            LanguageRegionDefinition currentLocale = new LanguageRegionDefinition(languageCountry[0], languageCountry[1]);
                            localesFormat.add(currentLocale);
                            // Matching ignores case, and a full match overwrites any earlier pick.
                            // With device locale en-US and entries en-GB then en-US, en-GB is
                            // taken first by the language test below and then replaced by en-US.
                            if (language.equalsIgnoreCase(currentLocale.getLanguage()) && country.equalsIgnoreCase(currentLocale.getCountry())) {
                                defaultSupportedLocale = currentLocale;
                            }

                            // A language-only match is taken only while nothing is chosen, so the
                            // first such entry stays unless a later full match replaces it.
                            if (language.equalsIgnoreCase(currentLocale.getLanguage()) && defaultSupportedLocale == null) {
                                defaultSupportedLocale = currentLocale;
                            }

                            // If several entries are flagged as default, the last one is kept.
                            if (culture.get_default()) {
                                language2Supported = currentLocale;
                            }
                        }
                    }

                    // All two-part locales are stored even if none matches, and an empty list is
                    // stored when no code splits into two parts.
                    SessionInformation.getSingleton().setAppLocales(localesFormat);
                    if (defaultSupportedLocale == null) {
                        defaultSupportedLocale = language2Supported;
                    }

                    // With no match and no flagged default, the app locale and the globalization
                    // flag stay as they were.
                    if (defaultSupportedLocale != null) {
                        LocaleUtils.setLocale(CoreApplicationClass.getInstance().getTopActivity(), defaultSupportedLocale);
                        ConfigData.setLocaleChangedByGlobalization(true);
                    }
                }

                // The list is read again from the response, and a null list is replaced by an
                // empty one so that a list is cached in every case.
                allLocales = ((ResponseCultureSettings)responseBody).getResult().getCultureSettingsList();
                if (allLocales == null) {
                    allLocales = new ArrayList<>();
                }

                DataCacheData.storeObject("CultureSettings", allLocales);
                // This is the same pattern reload as the failure path, done after the locale step
                // and the cache write.
                ConfigData.getDatePatterns().loadPatterns();
                ConfigData.setDatePatterns(DateAndTimePatterns.getSingleton());
                ConfigData.getNumberPatterns().loadPatterns();
                ConfigData.setNumberPatterns(NumberPatterns.getSingleton());
                ConfigData.getCurrencyPatterns().loadPatterns();
                ConfigData.setCurrencyPatterns(CurrencyPatterns.getSingleton());
                this.model.fetchData(this.input);
            }
        }
    }

}
