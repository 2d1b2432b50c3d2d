/*
 * Turns voice input into app actions: it loads phrase definitions from a language-specific JSON
 * asset and acts on a recognized VoiceNavigationResult. getVoiceCommandsList reads the asset
 * through the top activity's AssetManager, parses it with Gson and lowercases every phrase.
 * voiceResult switches on the result type to either run a favourite through
 * FavouriteOperationsHelper or navigate the given activity to a page. Both depend on
 * application-wide state: the current locale and the top activity of MobileApplicationClass.
 */
package com.obledor.android.ebankitdemo.utils;

import com.google.gson.Gson;

import android.app.Activity;

import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.core.model.network.objects.voiceNavigation.VoiceCommand;
import com.obledor.android.core.model.network.objects.voiceNavigation.VoiceCommandModel;
import com.obledor.android.core.model.network.objects.voiceNavigation.VoiceNavigationResult;
import com.obledor.android.core.utils.LocaleUtils;
import com.obledor.android.core.utils.LogUtils;
import com.obledor.android.ebankitdemo.MobileApplicationClass;
import com.obledor.android.ebankitdemo.baseComponents.BaseActivity;
import com.obledor.android.ebankitdemo.navigation.constants.ApplicationPageTag;
import com.obledor.android.ebankitdemo.objects.PageData;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class VoiceNavigationHelper {
    private static final String TAG = VoiceNavigationHelper.class.getSimpleName();

    /**
     * Key under which a spoken amount is stored in the PageData map passed to the same-bank
     * transfers page.
     */
    public static final String AMOUNT_TO_TRANSFER = "amountToTransfer";

    /**
     * The VoiceCommand objects returned are the parsed ones, with their phrase lists rewritten in
     * place rather than copied.
     */
    public static ArrayList<VoiceCommand> getVoiceCommandsList() {

        String jsonString = loadJSONFromAssetForVoiceCommands();
        VoiceCommandModel voiceCommandModelObject = new Gson().fromJson(jsonString, VoiceCommandModel.class);
        ArrayList<VoiceCommand> voiceCommandObjects = new ArrayList<>();
        for (VoiceCommand command : voiceCommandModelObject.getVoiceCommandsObjects()) {
            for (int i = 0; i < command.getVoiceCommands().size(); i++) {
                // Uses the default-locale toLowerCase, so each stored phrase is replaced by its
                // lowercase form.
                command.getVoiceCommands().set(i, command.getVoiceCommands().get(i).toLowerCase());
            }
            voiceCommandObjects.add(command);
        }

        return voiceCommandObjects;
    }

    /**
     * Only the languages "en" and "pt" pick their own asset. If the locale object's own language
     * is null, the wrapped Locale's language is tried instead. Any other language, such as "fr",
     * leaves the stream null and falls through to the English file below.
     */
    private static String loadJSONFromAssetForVoiceCommands() {
        String json = null;
        try {

            InputStream is = null;
            if (LocaleUtils.getCurrentLocale() != null && LocaleUtils.getCurrentLocale().getLanguage() != null) {
                if (LocaleUtils.getCurrentLocale().getLanguage().equals("en")) {
                    is = MobileApplicationClass.getInstance().getTopActivity().getAssets().open("voice_commands_en.json");
                } else if (LocaleUtils.getCurrentLocale().getLanguage().equals("pt")) {
                    is = MobileApplicationClass.getInstance().getTopActivity().getAssets().open("voice_commands_pt.json");
                }
            } else {
                if (LocaleUtils.getCurrentLocale() != null && LocaleUtils.getCurrentLocale().getLocale() != null && LocaleUtils.getCurrentLocale().getLocale().getLanguage() != null) {
                    if (LocaleUtils.getCurrentLocale().getLocale().getLanguage().equals("en")) {
                        is = MobileApplicationClass.getInstance().getTopActivity().getAssets().open("voice_commands_en.json");
                    } else if (LocaleUtils.getCurrentLocale().getLocale().getLanguage().equals("pt")) {
                        is = MobileApplicationClass.getInstance().getTopActivity().getAssets().open("voice_commands_pt.json");
                    }
                } else {
                    is = MobileApplicationClass.getInstance().getTopActivity().getAssets().open("voice_commands_en.json");
                }
            }

            // This fallback catches languages that matched neither "en" nor "pt" in the branches
            // above.
            if (is == null) {
                is = MobileApplicationClass.getInstance().getTopActivity().getAssets().open("voice_commands_en.json");
            }

            // The buffer is sized from available() and filled by a single read before the bytes
            // are decoded as UTF-8.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            // On a read or open failure, the caller gets null instead of an exception.
            return null;
        }
        return json;
    }

    /**
     * Nothing happens when activity is null. Navigation casts activity to BaseActivity, so any
     * activity passed in must be one.
     */
    public static void voiceResult(VoiceNavigationResult voiceResult, Activity activity) {
        if (activity != null) {
            Favourite favourite;
            switch (voiceResult.getType()) {
                case 1:
                    // The stop flag keeps the first favourite whose type is 5 and ignores later
                    // matches. For favourite types [3, 5, 5], the one at index 1 is used.
                    Boolean stop = false;
                    favourite = null;
                    if (voiceResult.getFavourites() != null && !voiceResult.getFavourites().isEmpty()) {
                        for (Favourite f : voiceResult.getFavourites()) {
                            if (f.getType().intValue() == 5) {
                                if (!stop) {
                                    stop = true;
                                    favourite = f;
                                }
                            }
                        }
                    }

                    // Priority order: a matched favourite with an amount, then the favourite
                    // alone, then the same-bank transfers page. That page is opened with the
                    // amount in PageData when there is one, and plainly otherwise.
                    if (favourite != null && voiceResult.getAmount() != null) {
                        FavouriteOperationsHelper.useFavourite(favourite, voiceResult.getAmount());
                    } else if (favourite != null) {
                        FavouriteOperationsHelper.useFavourite(favourite);
                    } else {
                        if (voiceResult.getAmount() != null) {
                            HashMap<String, Object> data = new HashMap<>();
                            data.put(AMOUNT_TO_TRANSFER, voiceResult.getAmount());
                            // Only the last PageData argument is set; it carries the amount under
                            // AMOUNT_TO_TRANSFER.
                            PageData pageData = new PageData(null, null, null, null, data);
                            ((BaseActivity) activity).goToFragment(ApplicationPageTag.TRANSFERS_SAME_BANK_PAGE_TAG, null, null, pageData);
                        } else {
                            ((BaseActivity) activity).goToFragment(ApplicationPageTag.TRANSFERS_SAME_BANK_PAGE_TAG);
                        }
                    }
                    break;
                // Type 2 takes the first favourite whatever its type. With no favourites it does
                // nothing.
                case 2:
                    favourite = null;
                    if (voiceResult.getFavourites() != null && !voiceResult.getFavourites().isEmpty()) {
                        favourite = voiceResult.getFavourites().get(0);
                    }


                    if (favourite != null) {
                        FavouriteOperationsHelper.useFavourite(favourite);
                    }

                    break;
                // Type 4 maps the page id string to an ApplicationPageTag and navigates to it. Any
                // type other than 1, 2 or 4 takes no action.
                case 4:
                    if (voiceResult.getPageId() != null) {
                        try {
                            String page = voiceResult.getPageId();
                            ApplicationPageTag pageTag = ApplicationPageTag.fromString(page);
                            ((BaseActivity) activity).goToFragment(pageTag);
                        } catch (NumberFormatException e) {
                            // A NumberFormatException from the conversion is only logged, and no
                            // navigation happens.
                            LogUtils.e(TAG, "NumberFormatException: " + e);
                        }
                    }
                    break;


            }

        }


    }

    /**
     * Callback that delivers a PageData together with a description string.
     */
    public interface OnGetVoiceDataInterface {
        void onGetData(PageData pageData, String description);

    }

}
