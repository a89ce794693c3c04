/*
 * Handles a tap on a language row by reading the row's Locale tag, deciding whether the device is
 * rooted and starting either a PermissionGrantTask or a LocaleChangeTask on the activity with that
 * locale. Root is checked in three steps: build tags, then known su file paths, then a lookup of
 * su through which. Each later step runs only if the earlier ones found nothing.
 */
package app.languages.listeners;

import android.os.Build;
import android.view.View;
import android.widget.AdapterView;

import com.lanvonor.arabic.languages.LanguageActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Locale;

public class LanguageItemClickListener implements AdapterView.OnItemClickListener {

    public final LanguageActivity activity;

    public LanguageItemClickListener(LanguageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row view must carry a Locale as its tag, as LocaleListAdapter rows do; any other tag
        // type makes this cast throw ClassCastException.
        Locale selectedLocale = (Locale) view.getTag();
        // On JELLY_BEAN and older, root detection is skipped and the plain LocaleChangeTask always
        // runs.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            // Rooted devices get a separate task to apply the locale
            boolean isDeviceRoot = Build.TAGS != null && Build.TAGS.contains("test-keys");
            if (!isDeviceRoot) {
                String[] suPaths = {
                        "/system/app/Superuser.apk",
                        "/sbin/su",
                        "/system/bin/su",
                        "/system/xbin/su",
                        "/data/local/xbin/su",
                        "/data/local/bin/su",
                        "/system/sd/xbin/su",
                        "/system/bin/failsafe/su",
                        "/data/local/su",
                        "/su/bin/su"
                };
                for (String path : suPaths) {
                    if (new File(path).exists()) {
                        isDeviceRoot = true;
                        break;
                    }
                }
            }
            if (!isDeviceRoot) {
                boolean isSUExists = false;
                Process process = null;
                try {
                    // Any output line from which su counts as su being present; an exec or read
                    // failure leaves isSUExists false.
                    process = Runtime.getRuntime().exec(new String[]{"/system/xbin/which", "su"});
                    BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
                    if (in.readLine() != null) {
                        isSUExists = true;
                    }
                } catch (Throwable t) {
                    // a failed lookup counts as su not found
                }
                if (process != null) {
                    process.destroy();
                }
                // This is reached only when both earlier checks found nothing, so the lookup
                // result alone decides.
                isDeviceRoot = isSUExists;
            }
            if (isDeviceRoot) {
                activity.new PermissionGrantTask(activity, selectedLocale).execute();
            } else {
                activity.new LocaleChangeTask(activity, selectedLocale).execute();
            }
        } else {
            activity.new LocaleChangeTask(activity, selectedLocale).execute();
        }
    }
}
