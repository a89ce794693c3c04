/*
 * Dialog button handler that opens the system screen for granting this package permission to
 * modify system settings, then closes the dialog.
 */
package app.languages.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.lanvonor.arabic.languages.LanguageActivity;

public class WriteSettingsClickListener implements DialogInterface.OnClickListener{

    public final LanguageActivity activity;

    public WriteSettingsClickListener(LanguageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent settingsIntent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
        settingsIntent.setData(Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(settingsIntent);
        // Unlike the market listeners, this handler has no try block, so a failure to start the
        // activity propagates and this dismiss is skipped.
        dialog.dismiss();
    }
}
