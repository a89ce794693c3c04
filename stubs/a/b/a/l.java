// Stand-in for the app's shrunk copy of the support library's AlertDialog: the served library's
// dialog under the shrunk name, with a builder whose fields hold what the caller sets.
package a.b.a;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

public class l extends AlertDialog {

    public l(Context context) {
        super(context);
    }

    public static class a_2 {
        public final Params a_5;

        public a_2(Context context) {
            a_5 = new Params(context);
        }

        /** Builds the dialog from the message, cancelable flag and buttons held in a_5. */
        public l a() {
            l dialog = new l(a_5.a);
            dialog.setMessage(a_5.h);
            dialog.setCancelable(a_5.r);
            if (a_5.i != null) {
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, a_5.i, a_5.k);
            }
            if (a_5.l != null) {
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, a_5.l, a_5.n);
            }
            return dialog;
        }
    }

    public static class Params {
        public final Context a;
        public CharSequence h;
        public boolean r = true;
        public CharSequence i;
        public DialogInterface.OnClickListener k;
        public CharSequence l;
        public DialogInterface.OnClickListener n;

        public Params(Context context) {
            a = context;
        }
    }
}
