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

import com.lorlebex.database.database.DatabaseManager;
import com.lorlebex.database.models.MeterModel;
import com.lorlebex.meterreading.ContentRegion;
import com.lorlebex.meterreading.MeterReadingView;
import com.lorlebex.network.AccountManager;
import com.lorlebex.network.Network;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.support.AppSupport;
import com.lorlebex.pixometer.ui.camera.views.BaseCameraActivity;
import com.lorlebex.pixometer.ui.camera.views.CameraActivity;
import com.lorlebex.stubs.backend.BackendServer;

import org.junit.After;
import org.junit.Before;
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
public class SpeechServiceTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppSupport.startBackend();
    }

    @After
    public void tearDown() {
        AppSupport.waitFor("the synchronisation to end", () -> !Boolean.TRUE.equals(Network.syncing.getValue()));
        AccountManager.sharedInstance().logout();
        server.stop();
    }

    @Test
    public void readingResultIsSpokenAtTheSetRate() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the app's start asked for the speech service; the host creates it and its engine (English) comes up
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(SpeechService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(SpeechService.class, started).create();
        ShadowTextToSpeech.addLanguageAvailability(Locale.ENGLISH);
        TextToSpeech engine = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(engine).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // "Slow" as the settings screen stores it
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("meter_reading_result_speech_rate", "1.0f").apply();

        AppSupport.logIn(AppSupport.EMAIL, AppSupport.PASSWORD);
        AppSupport.waitFor("sync", () -> AccountManager.sharedInstance().isLoggedIn()
                && AppSupport.query(() -> DatabaseManager.instance().getReadingRequestsCount()) == 3);
        MeterModel meter = AppSupport.query(() -> DatabaseManager.instance().getMetersFromBarcode("1APA0100000001").get(0));
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        BaseCameraActivity.startMeterReadingForResult(caller, meter);
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        MeterReadingView view = camera.findViewById(R.id.meterReadingView);
        view.presentReadings(Collections.singletonList(new ContentRegion("012345", "180", 320, 240, 200, 40)), null, null);
        AppSupport.waitFor("the result to be spoken", () -> shadowOf(engine).getLastSpokenText() != null);

        assertTrue(shadowOf(engine).getLastSpokenText(), shadowOf(engine).getLastSpokenText().startsWith("012345 "));
        assertEquals(100, ((Bundle) ReflectionHelpers.getField(engine, "mParams")).getInt(TextToSpeech.Engine.KEY_PARAM_RATE));
    }
}
