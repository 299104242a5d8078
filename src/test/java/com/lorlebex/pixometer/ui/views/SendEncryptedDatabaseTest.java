/*
 * Follows the database export. Five touches on the upload view of the logged-in account screen
 * open the send screen. With a mail app registered, that screen starts a send intent carrying an
 * encrypted copy of the database from the cache. The test checks the intent, that the export is
 * encrypted for the certificate in the assets, and that a token refresh still works afterwards. It
 * then exports again for a certificate it creates itself and decrypts that export with its private
 * key, to check that the content is a readable database.
 */
package com.lorlebex.pixometer.ui.views;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.lorlebex.database.database.DatabaseManager;
import com.lorlebex.database.utils.CryptographyUtil;
import com.lorlebex.network.AccountManager;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.support.AppSupport;
import com.lorlebex.pixometer.support.BackendTest;
import com.lorlebex.pixometer.support.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.spongycastle.asn1.x500.X500Name;
import org.spongycastle.cert.X509CertificateHolder;
import org.spongycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.spongycastle.cms.CMSEnvelopedData;
import org.spongycastle.cms.RecipientInformation;
import org.spongycastle.openssl.PEMParser;
import org.spongycastle.operator.jcajce.JcaContentSignerBuilder;

import java.io.File;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class SendEncryptedDatabaseTest extends BackendTest {
    public SendEncryptedDatabaseTest() {
        super(LOG_OUT);
    }

    @Test
    public void fiveTapsOnTheUploadCounterSendTheEncryptedDatabaseByMail() throws Exception {
        Activity account = AppSupport.logInAndSync();
        View upload = account.findViewById(R.id.upload);
        // The upload view has to be visible for the touches below to reach it.
        assertEquals(View.VISIBLE, upload.getVisibility());
        // each tap goes through the window, press then release, as a finger's does
        View window = account.getWindow().getDecorView();
        // Laying out the window first gives the view a real position; without it,
        // getLocationInWindow would not give a usable point to touch.
        Screens.layout(window);
        int[] at = new int[2];
        upload.getLocationInWindow(at);
        for (int i = 0; i < 5; i++) {
            // Each touch lands 10 pixels right of and below the view's top-left corner in window
            // coordinates, so it falls inside the view.
            window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + 10, at[1] + 10, 0));
            window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, at[0] + 10, at[1] + 10, 0));
        }
        Activity send = Screens.startNext(account);

        // an e-mail app is installed
        ComponentName mail = new ComponentName("org.example.mail", "org.example.mail.Compose");
        // An activity with a send filter for message/rfc822 gives the send screen a mail app to
        // resolve its intent.
        shadowOf(send.getPackageManager()).addActivityIfNotPresent(mail);
        IntentFilter compose = new IntentFilter(Intent.ACTION_SEND, "message/rfc822");
        compose.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(send.getPackageManager()).addIntentFilterForActivity(mail, compose);
        send.findViewById(R.id.send_database).performClick();
        // Idling lets the queued export and the start of the share intent run before that intent
        // is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent share = shadowOf(send).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("message/rfc822", share.getType());
        assertArrayEquals(new String[]{"debug-data@example.com"}, share.getStringArrayExtra(Intent.EXTRA_EMAIL));
        // The read-URI grant lets the receiving app open the export's content URI.
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri file = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The URI names db.der in the cache, and that file is read directly below.
        assertEquals("content://com.innogy.fileprovider/cache/db.der", file.toString());
        byte[] export = Files.readAllBytes(new File(send.getCacheDir(), "db.der").toPath());
        // encrypted for the certificate in the assets
        X509CertificateHolder assetCertificate;
        try (PEMParser pem = new PEMParser(new InputStreamReader(send.getAssets().open("db_pub.pem"), StandardCharsets.US_ASCII))) {
            assetCertificate = (X509CertificateHolder) pem.readObject();
        }
        // Only the first recipient is checked, and it has to match the certificate parsed from
        // db_pub.pem.
        RecipientInformation recipient = new CMSEnvelopedData(export).getRecipientInfos().getRecipients().iterator().next();
        assertTrue(recipient.getRID().match(assetCertificate));

        // the app still reaches its server afterwards
        String token = AccountManager.sharedInstance().getApiToken();
        ((EditText) account.findViewById(R.id.etPassword)).setText(AppSupport.PASSWORD);
        // The wait only ends once a token different from the one read before the refresh is
        // stored.
        account.findViewById(R.id.btnRefreshToken).performClick();
        AppSupport.waitFor("a new token", () -> !token.equals(AccountManager.sharedInstance().getApiToken()));

        // the same export for the test's own certificate opens with its private key
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        // The test creates its own key pair and self-signed certificate because it has no private
        // key for the asset certificate.
        generator.initialize(2048);
        KeyPair keys = generator.generateKeyPair();
        X500Name name = new X500Name("CN=Export test");
        X509CertificateHolder certificate = new JcaX509v3CertificateBuilder(name, BigInteger.ONE, new Date(0), new Date(4102444800000L), name, keys.getPublic())
                .build(new JcaContentSignerBuilder("SHA256withRSA").build(keys.getPrivate()));
        // The certificate is wrapped as PEM text, like db_pub.pem, and passed as ASCII bytes.
        String pem = "-----BEGIN CERTIFICATE-----\n" + Base64.getMimeEncoder().encodeToString(certificate.getEncoded()) + "\n-----END CERTIFICATE-----\n";
        File own = new File(send.getCacheDir(), "own.der");
        DatabaseManager.instance().getEncryptedDatabase(pem.getBytes(StandardCharsets.US_ASCII), own);
        File plain = new File(send.getCacheDir(), "plain.db");
        // decryptData with the private key gives the plain database bytes, which are written to
        // plain.db so SQLite can open them.
        Files.write(plain.toPath(), CryptographyUtil.decryptData(Files.readAllBytes(own.toPath()), keys.getPrivate()));
        try (SQLiteDatabase copy = SQLiteDatabase.openDatabase(plain.getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor count = copy.rawQuery("SELECT COUNT(*) FROM Reading_Requests", null)) {
            count.moveToFirst();
            // The decrypted copy is expected to hold three reading requests.
            assertEquals(3, count.getInt(0));
        }
    }
}
