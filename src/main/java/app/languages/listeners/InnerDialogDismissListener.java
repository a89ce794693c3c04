/*
 * Dialog button listener that dismisses its dialog whichever button fired; the constructor
 * discards the locale-change task it receives.
 */
package app.languages.listeners;

import android.content.DialogInterface;

import com.lanvonor.arabic.languages.LanguageActivity;

public class InnerDialogDismissListener implements DialogInterface.OnClickListener{
    public InnerDialogDismissListener(LanguageActivity.LocaleChangeTask task) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
