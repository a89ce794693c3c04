/*
 * Dismisses the dialog on any button click; the locale-change task given to the constructor is
 * accepted but never stored.
 */
package app.languages.listeners;

import android.content.DialogInterface;

import com.lanvonor.arabic.languages.LanguageActivity;

public class InnerDismissListener implements DialogInterface.OnClickListener{
    public InnerDismissListener(LanguageActivity.LocaleChangeTask task) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
