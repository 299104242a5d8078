/*
 * Screen with one button that sends an encrypted copy of the database. The click reads a public
 * key from the assets and has DatabaseManager write the encrypted data to a file in the cache
 * directory. That file is exposed through a FileProvider content URI, and a share intent with read
 * permission on it is opened to a fixed recipient.
 */
package com.lorlebex.pixometer.ui.views;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ShareCompat;
import androidx.core.content.FileProvider;

import com.lorlebex.database.database.DatabaseManager;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.utils.Utils;

import java.io.File;

public class SendEncryptedDatabaseFragment extends BaseFragment {
    private static final String TAG = SendEncryptedDatabaseFragment.class.getName();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_send_encrypted_database, container, false);
        // The click goes straight to sendDatabase with the tapped view.
        view.findViewById(R.id.send_database).setOnClickListener(this::sendDatabase);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // activity was set in BaseFragment.onCreate, so it is available here.
        activity.setTitleAndBackButton(getString(R.string.send_debug_data), true);
    }

    public void sendDatabase(View v) {
        // A detached fragment has no context for reading assets or showing a toast.
        if(getContext() == null) {
            return;
        }

        File zipFile = new File(activity.getCacheDir(), "db.der");
        byte[] publicKey = Utils.readByteArrayFromAssets(getContext(), "db_pub.pem");
        // With no key, the user sees a toast and nothing is written or sent.
        if (publicKey == null) {
            Toast.makeText(getContext(), R.string.error_could_not_encryption_key, Toast.LENGTH_LONG).show();
            return;
        }

        DatabaseManager.instance().getEncryptedDatabase(publicKey, zipFile);
        // A content URI lets the receiving app read a file in this app's private cache.
        Uri uri = FileProvider.getUriForFile(activity, "com.innogy.fileprovider", zipFile);

        ShareCompat.IntentBuilder shareIntentBuilder = ShareCompat.IntentBuilder.from(activity)
                .setType("message/rfc822")
                .setChooserTitle(R.string.send_debug_data)
                .setSubject(getString(R.string.email_title_debug_data))
                .setText("Version: " + Utils.getCurrentAppVersion())
                .addEmailTo("debug-data@example.com")
                .addStream(uri);
        // Without this grant the receiving app could not open the attached URI.
        shareIntentBuilder.getIntent().addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The intent is started only when some app can handle it; otherwise the click does
        // nothing.
        if (activity.getPackageManager().resolveActivity(shareIntentBuilder.getIntent(), PackageManager.MATCH_DEFAULT_ONLY) != null) {
            Intent shareIntent = shareIntentBuilder.getIntent();
            activity.startActivity(shareIntent);
        }
    }
}
