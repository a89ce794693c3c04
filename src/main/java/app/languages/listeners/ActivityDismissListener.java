/*
 * Dialog button listener that only dismisses the clicked dialog; the activity passed to its
 * constructor is not kept.
 */
package app.languages.listeners;

import android.content.DialogInterface;

import com.lanvonor.arabic.languages.LanguageActivity;

public class ActivityDismissListener implements DialogInterface.OnClickListener{
    public ActivityDismissListener(LanguageActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
