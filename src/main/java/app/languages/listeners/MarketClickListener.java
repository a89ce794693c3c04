package app.languages.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.lanvonor.arabic.languages.LanguageActivity;

public class MarketClickListener implements DialogInterface.OnClickListener{

    public final LanguageActivity activity;

    public MarketClickListener(LanguageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A failure to start the store activity is caught and printed, leaving the dialog open.
        try {
            final String appPackageName = activity.getPackageName();
            Uri uri = Uri.parse("market://details?id=" + appPackageName);
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(goToMarket);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
