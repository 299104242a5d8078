/*
 * Checks that a reading recognised on the camera screen is spoken through SpeechService at the
 * rate stored in the default shared preferences. The service that the app's start requested is
 * created by hand from its recorded intent. Its TextToSpeech engine is then reported ready with
 * English available, and only after that are the rate stored and a reading presented. The spoken
 * text and the engine's rate are read back through Robolectric's shadow and reflection.
 */
package com.lorlebex.pixometer.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;

import androidx.preference.PreferenceManager;

import com.lorlebex.database.models.MeterModel;
import com.lorlebex.meterreading.MeterReadingView;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.support.AppSupport;
import com.lorlebex.pixometer.support.BackendTest;
import com.lorlebex.pixometer.support.Screens;
import com.lorlebex.pixometer.ui.camera.views.BaseCameraActivity;
import com.lorlebex.pixometer.ui.camera.views.CameraActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class SpeechServiceTest extends BackendTest {
    public SpeechServiceTest() {
        // The test logs in, so BackendTest is told to log the user out afterwards.
        super(LOG_OUT);
    }

    @Test
    public void readingResultIsSpokenAtTheSetRate() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the app's start asked for the speech service; the host creates it and its engine (English) comes up
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(SpeechService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(SpeechService.class, started).create();
        // English is marked available before the engine reports success, so the availability is in
        // place when the service handles onInit.
        ShadowTextToSpeech.addLanguageAvailability(Locale.ENGLISH);
        TextToSpeech engine = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(engine).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // "Slow" as the settings screen stores it
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("meter_reading_result_speech_rate", "1.0f").apply();

        AppSupport.logInAndSync();
        MeterModel meter = AppSupport.meter(AppSupport.SINGLE_TARIFF);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        BaseCameraActivity.startMeterReadingForResult(caller, meter);
        CameraActivity camera = Screens.startNext(caller);
        MeterReadingView view = camera.findViewById(R.id.meterReadingView);
        // One frame is presented as if the camera had read it, which starts the spoken result.
        view.presentReadings(Collections.singletonList(Screens.frame("012345", "180")), null, null);
        AppSupport.waitFor("the result to be spoken", () -> shadowOf(engine).getLastSpokenText() != null);

        // Only the start of the spoken text is fixed: the value followed by a space.
        assertTrue(shadowOf(engine).getLastSpokenText(), shadowOf(engine).getLastSpokenText().startsWith("012345 "));
        // The rate is read from the engine's private mParams bundle through reflection.
        // TextToSpeech keeps the rate as an integer percentage, so a stored 1.0 shows as 100.
        assertEquals(100, ((Bundle) ReflectionHelpers.getField(engine, "mParams")).getInt(TextToSpeech.Engine.KEY_PARAM_RATE));
    }
}
