/*
 * Dialog button handler that opens this app's store listing, taking both the package name and the
 * launching context from the owning locale-change task.
 */
package app.languages.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.lanvonor.arabic.languages.LanguageActivity;

public class InnerMarketClickListener implements DialogInterface.OnClickListener{

    public final LanguageActivity.LocaleChangeTask owner;

    public InnerMarketClickListener(LanguageActivity.LocaleChangeTask task) {
        owner = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any failure, such as no installed app handling market URIs, is caught and printed so the
        // click never throws; the dialog itself is left open.
        try {
            final String appPackageName = owner.context.getPackageName();
            Uri uri = Uri.parse("market://details?id=" + appPackageName);
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            owner.context.startActivity(goToMarket);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
