/*
 * Speaks text aloud through the platform TextToSpeech engine in the configured language. The
 * engine starts asynchronously and reports back through onInit, which picks the language and sets
 * ready. Until that happens, or if start-up failed, speak drops text silently.
 */
package com.obledor.android.ebankitdemo.voiceModule;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;

import com.obledor.android.core.model.database.ConfigData;

import java.util.Locale;

public class TextToSpeechManager implements TextToSpeech.OnInitListener {
    private TextToSpeech tts;
    private String textToSpeechLanguage = ConfigData.getLanguage();
    private boolean ready = false;

    public TextToSpeechManager(Context context) {
        tts = new TextToSpeech(context, this);
    }

    public void destroy() {
        tts.shutdown();
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            // If the configured language has no voice data or is unsupported, British English is
            // set instead; the fallback's own result is not checked, and ready is still set.
            int result = tts.setLanguage(new Locale(textToSpeechLanguage));
            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                tts.setLanguage(new Locale("en", "GB"));
            }
            ready = true;
        } else {
            ready = false;
        }
    }

    public void speak(String text) {
        if (ready) {
            //prepare bundle to send extras
            Bundle bundle = new Bundle();
            // Routes speech to the notification stream. The engine reads the stream as an int
            // extra.
            bundle.putInt(TextToSpeech.Engine.KEY_PARAM_STREAM, AudioManager.STREAM_NOTIFICATION);
            // QUEUE_FLUSH cuts off anything still being spoken, so only the latest text is heard.
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, bundle, null);
        }
    }
}
