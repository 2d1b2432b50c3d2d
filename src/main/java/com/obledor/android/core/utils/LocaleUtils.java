/*
 * Keeps the app's language and regional formatting in step across three places: the saved
 * ConfigData settings, the in-memory SessionInformation singleton and the JVM default Locale. The
 * two setLocale overloads push a chosen locale outward, and the LanguageRegionDefinition overload
 * also writes every date and currency field to ConfigData and the session.
 * applyLocaleDefinitionsContext and getCurrentLocale find the current definition in the same
 * order: first the session, then a definition rebuilt from ConfigData when a language or country
 * is saved, then the session default, which they persist. getSystemLocale reads the device's first
 * configured locale instead.
 */
package com.obledor.android.core.utils;

import android.app.Activity;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.network.objects.generic.LanguageRegionDefinition;

import java.util.Locale;

public class LocaleUtils {

    /**
     * Sets the JVM default locale, then derives a configuration context from the application
     * context only when an activity is given, so a null activity changes just the default.
     * Exceptions are logged and not rethrown.
     */
    public static void setLocale(Activity activity, Locale locale) {
        try {
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.setLocale(locale);
            if(activity != null) {
                activity.getApplicationContext().createConfigurationContext(config);
            }
        } catch (Exception e){
            LogUtils.e("LocaleUtils", e.getMessage());
        }
    }

    /**
     * Persists each field of the definition to ConfigData, stores it as the session's current
     * definition, then makes its Locale the default. A throw partway through, such as a null
     * argument failing at the first getter, is only logged.
     */
    public static void setLocale(Activity activity, LanguageRegionDefinition languageRegionDefinitionToSet) {
        try {

            //language
            ConfigData.setLanguage(languageRegionDefinitionToSet.getLanguage());
            ConfigData.setCountry(languageRegionDefinitionToSet.getCountry());
            ConfigData.setVariant(languageRegionDefinitionToSet.getVariant());

            //date format
            ConfigData.setDateFormat(languageRegionDefinitionToSet.getDateFormat());

            //currency format
            ConfigData.setUseDefaultCurrency(languageRegionDefinitionToSet.isUseDefaultCurrency());
            ConfigData.setCurrencyDecimalSeparator(languageRegionDefinitionToSet.getCurrencyDecimalSeparator());
            ConfigData.setCurrencyDecimalPlaces(languageRegionDefinitionToSet.getCurrencyDecimalPlaces());
            ConfigData.setCurrencyThousandSeparator(languageRegionDefinitionToSet.getCurrencyThousandSeparator());
            ConfigData.setCurrencySymbol(languageRegionDefinitionToSet.getCurrencySymbol());
            ConfigData.setCurrencySymbolPosition(languageRegionDefinitionToSet.getCurrencySymbolPosition());
            ConfigData.setNegativeSignPosition(languageRegionDefinitionToSet.getNegativeSignPosition());

            // Once it is on the session, applyLocaleDefinitionsContext and getCurrentLocale return
            // it directly instead of rebuilding it from ConfigData.
            SessionInformation.getSingleton().setLanguageRegionDefinition(languageRegionDefinitionToSet);

            Locale.setDefault(languageRegionDefinitionToSet.getLocale());
            Configuration config = new Configuration();
            config.setLocale(languageRegionDefinitionToSet.getLocale());
            if(activity != null) {
                activity.getApplicationContext().createConfigurationContext(config);
            }
        } catch (Exception e){
            LogUtils.e("LocaleUtils", e.getMessage());
        }
    }

    /**
     * Finds the current definition and returns a Configuration holding its locale, also setting
     * that locale as the JVM default. When nothing is saved it copies the session default into
     * ConfigData, so later calls take the ConfigData branch. This path needs a non-null default,
     * because unlike getCurrentLocale it does not check for one.
     */
    public static Configuration applyLocaleDefinitionsContext(){
        LanguageRegionDefinition defaultLanguageRegionDefinition = SessionInformation.getSingleton().getDefaultLanguageRegionDefinition();
        LanguageRegionDefinition languageRegionDefinition = SessionInformation.getSingleton().getLanguageRegionDefinition();

        if(languageRegionDefinition == null){
            //Data is empty, let's get it from local settings
            String language = ConfigData.getLanguage();
            String country = ConfigData.getCountry();

            // Either a saved language or a saved country is enough to rebuild, and the remaining
            // fields are taken from ConfigData as they stand.
            if (!TextUtils.isEmpty(language) || !TextUtils.isEmpty(country)) {
                languageRegionDefinition = new LanguageRegionDefinition("", ConfigData.getLanguage(), ConfigData.getCountry(), ConfigData.getVariant(),
                        ConfigData.getDateFormat(), ConfigData.getUseDefaultCurrency(), ConfigData.getCurrencyDecimalSeparator(),
                        ConfigData.getCurrencyDecimalPlaces(), ConfigData.getCurrencyThousandSeparator(), ConfigData.getCurrencySymbol(),
                        ConfigData.getCurrencySymbolPosition(), ConfigData.getNegativeSignPosition());
                // Caching the rebuilt definition on the session lets later calls skip this
                // reconstruction.
                SessionInformation.getSingleton().setLanguageRegionDefinition(languageRegionDefinition);

            } else {
                //Nothing from local saved info, let's load and store the default values
                ConfigData.setLanguage(defaultLanguageRegionDefinition.getLanguage());
                ConfigData.setCountry(defaultLanguageRegionDefinition.getCountry());
                ConfigData.setVariant(defaultLanguageRegionDefinition.getVariant());

                //date format
                ConfigData.setDateFormat(defaultLanguageRegionDefinition.getDateFormat());

                //currency format
                ConfigData.setUseDefaultCurrency(defaultLanguageRegionDefinition.isUseDefaultCurrency());
                ConfigData.setCurrencyDecimalSeparator(defaultLanguageRegionDefinition.getCurrencyDecimalSeparator());
                ConfigData.setCurrencyDecimalPlaces(defaultLanguageRegionDefinition.getCurrencyDecimalPlaces());
                ConfigData.setCurrencyThousandSeparator(defaultLanguageRegionDefinition.getCurrencyThousandSeparator());
                ConfigData.setCurrencySymbol(defaultLanguageRegionDefinition.getCurrencySymbol());
                ConfigData.setCurrencySymbolPosition(defaultLanguageRegionDefinition.getCurrencySymbolPosition());
                ConfigData.setNegativeSignPosition(defaultLanguageRegionDefinition.getNegativeSignPosition());

                SessionInformation.getSingleton().setLanguageRegionDefinition(defaultLanguageRegionDefinition);

                languageRegionDefinition = defaultLanguageRegionDefinition;
            }
        }

        // The returned Configuration carries only the locale. Changing the JVM default happens
        // here as a side effect.
        Configuration config = new Configuration();
        config.setLocale(languageRegionDefinition.getLocale());
        Locale.setDefault(languageRegionDefinition.getLocale());

        return config;
    }

    /**
     * Uses the same lookup order as applyLocaleDefinitionsContext but returns the definition
     * itself. When there is no session value, no saved settings and no usable default, it returns
     * null and leaves ConfigData untouched.
     */
    public static LanguageRegionDefinition getCurrentLocale(){
        LanguageRegionDefinition defaultLanguageRegionDefinition = SessionInformation.getSingleton().getDefaultLanguageRegionDefinition();
        LanguageRegionDefinition languageRegionDefinition = SessionInformation.getSingleton().getLanguageRegionDefinition();

        if(languageRegionDefinition == null){
            //Data is empty, let's get it from local settings
            String language = ConfigData.getLanguage();
            String country = ConfigData.getCountry();

            if (!TextUtils.isEmpty(language) || !TextUtils.isEmpty(country)) {
                languageRegionDefinition = new LanguageRegionDefinition("", ConfigData.getLanguage(), ConfigData.getCountry(), ConfigData.getVariant(),
                        ConfigData.getDateFormat(), ConfigData.getUseDefaultCurrency(), ConfigData.getCurrencyDecimalSeparator(),
                        ConfigData.getCurrencyDecimalPlaces(), ConfigData.getCurrencyThousandSeparator(), ConfigData.getCurrencySymbol(),
                        ConfigData.getCurrencySymbolPosition(), ConfigData.getNegativeSignPosition());
                SessionInformation.getSingleton().setLanguageRegionDefinition(languageRegionDefinition);

            } else {
                // A missing default, or one with a null or empty language, is treated as nothing
                // to apply, and the still-null definition is returned.
                if(defaultLanguageRegionDefinition == null || (defaultLanguageRegionDefinition != null && (defaultLanguageRegionDefinition.getLanguage() == null || defaultLanguageRegionDefinition.getLanguage().isEmpty()))) {
                    return languageRegionDefinition;
                }
                //Nothing from local saved info, let's load and store the default values
                ConfigData.setLanguage(defaultLanguageRegionDefinition.getLanguage());
                ConfigData.setCountry(defaultLanguageRegionDefinition.getCountry());
                ConfigData.setVariant(defaultLanguageRegionDefinition.getVariant());

                //date format
                ConfigData.setDateFormat(defaultLanguageRegionDefinition.getDateFormat());

                //currency format
                ConfigData.setUseDefaultCurrency(defaultLanguageRegionDefinition.isUseDefaultCurrency());
                ConfigData.setCurrencyDecimalSeparator(defaultLanguageRegionDefinition.getCurrencyDecimalSeparator());
                ConfigData.setCurrencyDecimalPlaces(defaultLanguageRegionDefinition.getCurrencyDecimalPlaces());
                ConfigData.setCurrencyThousandSeparator(defaultLanguageRegionDefinition.getCurrencyThousandSeparator());
                ConfigData.setCurrencySymbol(defaultLanguageRegionDefinition.getCurrencySymbol());
                ConfigData.setCurrencySymbolPosition(defaultLanguageRegionDefinition.getCurrencySymbolPosition());
                ConfigData.setNegativeSignPosition(defaultLanguageRegionDefinition.getNegativeSignPosition());

                SessionInformation.getSingleton().setLanguageRegionDefinition(defaultLanguageRegionDefinition);

                languageRegionDefinition = defaultLanguageRegionDefinition;
            }
        }

        return languageRegionDefinition;
    }

    /**
     * Returns the first entry in the activity's resource locale list, which can differ from
     * Locale.getDefault(), or null when no activity is given. Configuration.getLocales needs API
     * level 24 or higher.
     */
    public static Locale getSystemLocale(Activity activity){
        if(activity == null){
            return null;
        }
        return activity.getResources().getConfiguration().getLocales().get(0);
    }
}
