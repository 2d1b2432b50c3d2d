/*
 * Wraps the platform SpeechRecognizer for one-shot voice capture in the app's configured language,
 * and hands the outcome to a single registered OnResultListener. The constructor maps the
 * configured language to a locale tag, then builds the recognizer and its intent once.
 * startListening and stopListening are guarded by mIsListening. The inner
 * GoogleRecognitionListener clears that flag on every error, final result or partial result, so a
 * new capture can only begin after the previous one has ended or been cancelled. Call destroy when
 * the owner goes away to release the recognizer.
 */
package com.obledor.android.ebankitdemo.voiceModule;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.utils.LogUtils;
import com.obledor.android.ebankitdemo.R;

import java.util.ArrayList;

public class SpeechRecognizerManager {

    private static final String TAG = "SpeechRecognizerManager";
    /**
     * Built once in initGoogleSpeechRecognizer and reused for every startListening call.
     */
    protected Intent mSpeechRecognizerIntent;
    protected SpeechRecognizer mGoogleSpeechRecognizer;
    private Context mContext;
    private OnResultListener mOnResultListener;
    /**
     * The only guard against starting twice: set after startListening is issued, and cleared by
     * stopListening or by any terminal listener callback.
     */
    private boolean mIsListening = false;
    private String recognizerLanguageAndRegion;

    public SpeechRecognizerManager(Context context) {
        // The locale tag must be set before initGoogleSpeechRecognizer runs, because the intent
        // copies it at build time; mContext is needed there too, to create the recognizer.
        this.recognizerLanguageAndRegion = getLanguageAndRegion();
        this.mContext = context;
        initGoogleSpeechRecognizer();
    }

    /**
     * Matches by substring in a fixed order, so the first hit wins. A configured value of "pt-BR"
     * yields "pt-PT" and "fr" yields "fr-FR", while anything containing none of pt, en, es or fr,
     * such as "de", falls back to "en-GB".
     */
    private static String getLanguageAndRegion() {
        if (ConfigData.getLanguage().contains("pt")) {
            return "pt-PT";
        } else if (ConfigData.getLanguage().contains("en")) {
            return "en-GB";
        } else if (ConfigData.getLanguage().contains("es")) {
            return "es-ES";
        } else if (ConfigData.getLanguage().contains("fr")) {
            return "fr-FR";
        } else {
            return "en-GB";
        }
    }

    private void initGoogleSpeechRecognizer() {
        // The null check means the recognizer and intent are created at most once per manager.
        if (mGoogleSpeechRecognizer == null) {
            mGoogleSpeechRecognizer = SpeechRecognizer.createSpeechRecognizer(mContext);
            mGoogleSpeechRecognizer.setRecognitionListener(new GoogleRecognitionListener());

            mSpeechRecognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            mSpeechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            mSpeechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, recognizerLanguageAndRegion);
            // Asks for up to five alternative transcriptions, which arrive together in onResults.
            mSpeechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 5);
        }
    }

    private void setIsListening() {
        mIsListening = true;
    }

    private void setIsNotListening() {
        mIsListening = false;
    }

    /**
     * Cancels any running capture before releasing the engine; failures are logged and swallowed,
     * so callers never see an exception from here.
     */
    public void destroy() {
        if (mGoogleSpeechRecognizer != null) {
            try {
                mGoogleSpeechRecognizer.cancel();
                mGoogleSpeechRecognizer.destroy();
            } catch (Exception ex) {
                LogUtils.e(TAG, "Error destroying Google Speech Recognizer");
            }
        }
    }

    public boolean isListening() {
        return mIsListening;
    }

    public void setOnResultListener(OnResultListener onResultListener) {
        this.mOnResultListener = onResultListener;
    }

    /**
     * A call made while a capture is in progress is ignored rather than restarting it.
     */
    public void startListening() {
        if (!mIsListening) {
            mGoogleSpeechRecognizer.startListening(mSpeechRecognizerIntent);

            setIsListening();
        }
    }

    public void stopListening() {
        if (mIsListening) {

            mGoogleSpeechRecognizer.cancel();
            setIsNotListening();
        }
    }

    /**
     * OnResult receives the list of alternative transcriptions; OnError receives a message for the
     * user, which in this class is always the localized voice_not_understood string.
     */
    public interface OnResultListener {
        void OnResult(ArrayList<String> speechResult);

        void OnError(String speechResult);
    }

    /**
     * Inner rather than static, so its callbacks reach the enclosing manager's listener, context
     * and listening flag.
     */
    public class GoogleRecognitionListener implements RecognitionListener {
        @Override
        public void onReadyForSpeech(Bundle bundle) {
        }

        @Override
        public void onBeginningOfSpeech() {
        }

        @Override
        public void onRmsChanged(float rmsdB) {
        }

        @Override
        public void onBufferReceived(byte[] buffer) {

        }

        @Override
        public void onEndOfSpeech() {
        }

        @Override
        public void onError(int error) {
            // The switch only picks a log label; the two network codes and the server code share
            // one label.
            switch (error) {
                case SpeechRecognizer.ERROR_NO_MATCH:
                    LogUtils.e(TAG, "ERROR_NO_MATCH: " + error);
                    break;
                case SpeechRecognizer.ERROR_NETWORK_TIMEOUT:
                case SpeechRecognizer.ERROR_NETWORK:
                case SpeechRecognizer.ERROR_SERVER:
                    LogUtils.e(TAG, "ERROR_NETWORK: " + error);
                    break;
                case SpeechRecognizer.ERROR_SPEECH_TIMEOUT:
                    LogUtils.e(TAG, "ERROR_SPEECH_TIMEOUT: " + error);
                    break;
                case SpeechRecognizer.ERROR_RECOGNIZER_BUSY:
                    LogUtils.e(TAG, "ERROR_RECOGNIZER_BUSY: " + error);
                    break;
                default:
                    LogUtils.e(TAG, "onError:" + error);
                    break;
            }

            // Whatever the error code, the caller gets the same localized message.
            if (mOnResultListener != null) {
                mOnResultListener.OnError(mContext.getResources().getString(R.string.voice_not_understood));
            }
            // Clearing the flag lets the next startListening call go through.
            setIsNotListening();
        }

        @Override
        public void onResults(Bundle bundle) {
            if (bundle != null && bundle.containsKey(SpeechRecognizer.RESULTS_RECOGNITION)) {
                ArrayList<String> speechResultList = bundle.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
                float[] confidenceScores = bundle.getFloatArray(SpeechRecognizer.CONFIDENCE_SCORES);

                // Each transcription is logged next to the score at the same index; the logging is
                // skipped when the bundle carries no scores.
                if (speechResultList != null && confidenceScores != null) {
                    for (int i = 0; i < speechResultList.size(); i++) {
                        LogUtils.d(TAG, "onResultsHeard:" + speechResultList.get(i) + " confidence:"
                                + confidenceScores[i]);
                    }
                }
                // The listener is still notified when scores are missing; when the bundle lacks
                // the recognition key, the flag is cleared without any callback.
                if (mOnResultListener != null) {
                    mOnResultListener.OnResult(speechResultList);
                }
            }
            setIsNotListening();
        }

        @Override
        public void onPartialResults(Bundle bundle) {
            // Partial results are reported as a failure with the not-understood message and end
            // the capture state just like an error.
            if (mOnResultListener != null) {
                mOnResultListener.OnError(mContext.getResources().getString(R.string.voice_not_understood));
            }
            setIsNotListening();
        }

        @Override
        public void onEvent(int i, Bundle bundle) {

        }
    }
}
