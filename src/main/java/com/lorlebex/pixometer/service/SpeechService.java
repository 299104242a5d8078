/*
 * Speaks text aloud through the platform TextToSpeech engine, with '.' and ',' rewritten to the
 * decimal separator of the chosen voice's locale. Callers anywhere in the process use speakOut,
 * which sends a local broadcast; the receiver registered in onCreate picks it up and calls
 * speakString. onInit runs once the engine is ready, picks the app's locale or falls back to
 * English, and records the separator. On any failure stopTTS sets mTts to null, after which
 * speakString does nothing.
 */
package com.lorlebex.pixometer.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.speech.tts.TextToSpeech;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.utils.Preferences;
import com.lorlebex.tools.LogUtils;

import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Service for playing the decimal result in a speech
 */


public class SpeechService extends Service implements TextToSpeech.OnInitListener  {

    private static final String TAG = SpeechService.class.getSimpleName();
    private static final String INTENT_KEY_TEXT     = "text";
    private static final String INTENT_ACTION_SPEAK = "com.lorlebex.pixometer.service.SpeechService.speak";

    /**
     * Non-null from onCreate until stopTTS; once null, speech stays off for the rest of this
     * service instance.
     */
    private TextToSpeech mTts = null;
    private LocalBroadcastManager broadcastManager;
    /**
     * Assigned only in onInit, once a voice has been accepted.
     */
    private char decimal_separator;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogUtils.logVerbose(TAG, "Received intent: " + action);
            if (action.equals(INTENT_ACTION_SPEAK))
            {
                // The text comes from the extra written by speakOut under INTENT_KEY_TEXT.
                String text = (String) intent.getExtras().get(INTENT_KEY_TEXT);
                speakString(text);
            }
        }
    };

    @Override
    public void onCreate() {
        broadcastManager = LocalBroadcastManager.getInstance(this);
        // Engine setup runs asynchronously; onInit on this service is called back when it
        // finishes.
        mTts = new TextToSpeech(this, this);

        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(INTENT_ACTION_SPEAK);
            // A failed registration is only logged; the service keeps running but then never
            // receives speak requests.
            broadcastManager.registerReceiver(receiver, intentFilter);
        } catch (Exception e) {
            LogUtils.logThrowable(TAG, "Could not register receiver", e);
        }

        LogUtils.logVerbose(TAG, "onCreate_service");
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        try {
            // Failures here are logged so teardown still goes on to stopTTS.
            broadcastManager.unregisterReceiver(receiver);
        } catch (Exception e) {
            LogUtils.logThrowable(TAG, "Could not unregister receiver", e);
        }
        if (mTts != null) { stopTTS(); }
        super.onDestroy();
    }

    @Override
    public void onInit(int stat) {
        if (stat == TextToSpeech.SUCCESS) {

            // The locale comes from a string resource, so it follows the app's translation rather
            // than Locale.getDefault(); both are logged for comparison.
            Locale lang = new Locale(getString(R.string.locale));

            LogUtils.logDebug(TAG, "current app locale: " + lang);
            LogUtils.logDebug(TAG, "current sys locale: " + Locale.getDefault());

            // An exception before setLanguage is treated as an unavailable language and TTS is shut
            // down.
            int result = TextToSpeech.LANG_NOT_SUPPORTED;
            try {
                mTts.setSpeechRate(Preferences.getSpeechRate());
                result = mTts.setLanguage(lang);
                if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                    // fall back to English
                    result = mTts.setLanguage(Locale.ENGLISH);
                }
            } catch (Exception e) {
                LogUtils.logThrowable(TAG, "Exception while setting TTS parameters", e);
            } finally {
                // Only the three "available" codes keep the engine; this also checks the English
                // fallback's result, so if English is unavailable too, TTS is shut down.
                if (result != TextToSpeech.LANG_AVAILABLE
                        && result != TextToSpeech.LANG_COUNTRY_AVAILABLE
                        && result != TextToSpeech.LANG_COUNTRY_VAR_AVAILABLE) {
                    /* Language data is missing or the language is not supported. */
                    LogUtils.logError(TAG, "Language is not available.");
                    stopTTS();
                } else {
                    try {
                        // The separator follows the voice actually in use, which after the
                        // fallback may be English rather than the app locale.
                        Locale voiceLocale = mTts.getVoice().getLocale();
                        this.decimal_separator = (new DecimalFormatSymbols(voiceLocale)).getDecimalSeparator();
                    } catch (Exception e) {
                        LogUtils.logThrowable(TAG, "Could not get voice's locale. Stopping TTS", e);
                        stopTTS();
                    }
                }
            }

        } else {
            LogUtils.logError(TAG, "Could not initialize TextToSpeech.");
        }
        LogUtils.logVerbose(TAG, "Initialized");
    }

    private void stopTTS() {
        if (mTts != null) {
            try {
                mTts.stop();
                mTts.shutdown();
            } catch (Exception e) {
                LogUtils.logThrowable(TAG, "Exception during shutdown of TTS service", e);
            } finally {
                // Cleared in finally so TTS counts as off even if stop or shutdown threw.
                mTts = null;
            }
        }
    }

    public void speakString(String inputString) {
        if (mTts != null) {

            // For example "12.5" becomes "12,5" when the voice's locale uses a comma as decimal
            // separator.
            String stringToSpeak = inputString.replace('.', decimal_separator).replace(',', decimal_separator);
            LogUtils.logDebug(TAG, "speaking original string '" + inputString + "' converted to '" + stringToSpeak + "'.");
            try {
                // Read again on each call so a changed speech-rate preference applies to the next
                // utterance.
                mTts.setSpeechRate(Preferences.getSpeechRate());
                // QUEUE_ADD appends to anything still being spoken instead of cutting it off.
                mTts.speak(stringToSpeak, TextToSpeech.QUEUE_ADD, null, null);
            } catch (Exception e) {
                LogUtils.logThrowable(TAG, "Exception during speakString", e);
            }
        }
    }

    /**
     * Static so any component can request speech without a reference; the text is spoken only if a
     * SpeechService is running in this process, since the broadcast is local.
     */
    public static void speakOut(Context context, String stringToSpeak) {
        Intent intent = new Intent();
        intent.setAction(SpeechService.INTENT_ACTION_SPEAK);
        intent.putExtra(SpeechService.INTENT_KEY_TEXT, stringToSpeak);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        LogUtils.logDebug(TAG, "Locally broadcasting intent: " + intent.getAction() + " for text '" + stringToSpeak + "'");
    }

    @Override
    public IBinder onBind(Intent arg0) {
        // Binding is not supported; the service works only when started.
        return null;
    }
}
