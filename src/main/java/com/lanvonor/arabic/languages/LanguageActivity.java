/*
 * Lets the user pick a locale from a list and applies it to the whole device. onCreate fills the
 * list view from LocaleProvider and registers an item click listener. Two nested AsyncTasks do the
 * work. PermissionGrantTask tries a root shell grant of CHANGE_CONFIGURATION and, when it
 * finishes, starts LocaleChangeTask. LocaleChangeTask rewrites the running system configuration by
 * reflection, saves the language and country to default shared preferences and reports the result
 * in a dialog. The activity and both tasks share the progressDialog field, and onResume asks for
 * write-settings access on Android N and later.
 */
package com.lanvonor.arabic.languages;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.backup.BackupManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import app.languages.listeners.ActivityDismissListener;
import app.languages.listeners.InnerDialogDismissListener;
import app.languages.listeners.InnerDismissListener;
import app.languages.listeners.InnerMarketClickListener;
import app.languages.listeners.LanguageItemClickListener;
import app.languages.listeners.LocaleListAdapter;
import app.languages.ui.listeners.LocaleProvider;
import app.languages.listeners.MarketClickListener;
import app.languages.listeners.ResultSink;
import app.languages.listeners.WriteSettingsClickListener;
import b.b.b.a.a.d_2;
import b.b.b.a.a.i_2;
import app.results.Cca;
import app.results.Jca;

import java.util.Locale;

public class LanguageActivity extends AppCompatActivity {

    /**
     * Created by LocaleChangeTask.onPreExecute and dismissed when that task finishes or in
     * onDestroy; it stays null until the first change starts.
     */
    public ProgressDialog progressDialog;

    /**
     * Read by LocaleChangeTask on its background thread to choose the layout direction; it is
     * hidden below API 17.
     */
    public CheckBox checkBox;
    public i_2 interstitialAd;

    public void showInterstitialIfLoaded(){
        if(interstitialAd.a_5.b())interstitialAd.a_5.c();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);

        Jca.a().a(this,null,null,new ResultSink(this));

        this.interstitialAd = new i_2(this);
        this.interstitialAd.a(getString(R.string.idInterstitial));
        // load the interstitial with a request built from a fresh builder
        this.interstitialAd.a_5.a(new Cca(new d_2.a_2().a));

        final LocaleListAdapter adapter = new LocaleListAdapter(this, R.layout.language_details, LocaleProvider.getLocales());
        final ListView listView = findViewById(R.id.listLangs);
        listView.setAdapter(adapter);
        this.checkBox = findViewById(R.id.checkBox);
        // setLayoutDirection exists only from API 17, so the option is hidden on devices where
        // LocaleChangeTask skips it anyway; its guard SDK_INT > JELLY_BEAN matches this one.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1)checkBox.setVisibility(View.GONE);
        listView.setOnItemClickListener(new LanguageItemClickListener(this));
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_language, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        // Dismissing here stops a dialog left open by an unfinished task from outliving the
        // window. Any failure is only logged, so super.onDestroy always runs.
        try{
            if(progressDialog != null){
                progressDialog.dismiss();
                progressDialog = null;
            }
        }catch(Throwable t){
            t.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if(id == R.id.action_about){
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.about_msg);
            builder.setIcon(android.R.drawable.ic_dialog_info);
            builder.setCancelable(true);
            builder.setTitle(getString(R.string.app_name) + " 2.1.0");
            builder.setPositiveButton(R.string.rate_app, new MarketClickListener(this));
            builder.setNegativeButton(R.string.no_thanks, new ActivityDismissListener(this));
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Runs on every resume, so the non-cancelable prompt comes back each time the user
            // returns without granting write-settings access.
            if (!Settings.System.canWrite(this)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_DARK);
                builder.setMessage(R.string.textWriteSetting);
                builder.setIcon(android.R.drawable.ic_dialog_info);
                builder.setCancelable(false);
                builder.setTitle(R.string.titleWriteSetting);
                builder.setPositiveButton(R.string.okay, new WriteSettingsClickListener(this));
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        }
    }

    /**
     * Applies one locale system-wide. success starts true and is cleared only when a step of
     * doInBackground throws, and it decides which dialog onPostExecute shows.
     */
    public class LocaleChangeTask extends AsyncTask<Void, Void, Void> {
        public Locale locale;
        public Context context;
        public boolean success = true;

        public LocaleChangeTask(Context context, Locale locale){
            this.context = context;
            this.locale = locale;
        }

        @Override
        public void onPreExecute() {
            // Stored on the outer activity rather than the task so that onDestroy can dismiss it.
            LanguageActivity.this.progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(getResources().getString(R.string.changing_locale_please_wait_));
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(false);
            progressDialog.show();
            showInterstitialIfLoaded();
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... params) {
            try{
                // change the system-wide configuration through the hidden activity manager
                final Class<?> activityManagerNative = Class.forName(
                        "android.app.ActivityManagerNative");

                Object am = activityManagerNative.getMethod("getDefault").invoke(activityManagerNative);

                // The configuration is read from the system object, changed in place and sent
                // back, so fields not touched here keep their current values.
                final Object config = am.getClass().getMethod("getConfiguration").invoke(am);

                // The fields are found with getDeclaredField, so they must be declared on the
                // runtime class of the returned object itself. A missing field throws and marks
                // the task as failed.
                config.getClass().getDeclaredField("locale").set(config, locale);
                config.getClass().getDeclaredField("userSetLocale").setBoolean(config, true);

                // For example, with an Arabic locale and the box checked, the layout follows that
                // locale's direction. With the box unchecked, it follows English, which is left to
                // right.
                if(Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN){

                    ((Configuration)config).setLayoutDirection(checkBox.isChecked() ? locale:Locale.ENGLISH);
                }

                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                    // Uses the persistent update from N onward and updateConfiguration before
                    // that. Any exception from the lookup or the invoke goes to the catch below.
                    am.getClass().getMethod("updatePersistentConfiguration", new Class[]{Configuration.class}).invoke(am,new Object[]{config});
                }else{
                    am.getClass().getMethod("updateConfiguration", new Class[]{Configuration.class}).invoke(am,new Object[]{config});
                }

                // Tells the backup manager that data of the settings provider package has changed.
                BackupManager.dataChanged("com.android.providers.settings");

                // Reached only after the configuration update has returned, so the saved values
                // match the locale just sent. For example, a locale of ar and EG saves "ar" under
                // default_lang and "EG" under default_country.
                PreferenceManager.getDefaultSharedPreferences(context).edit().putString("default_lang",locale.getLanguage()).apply();
                PreferenceManager.getDefaultSharedPreferences(context).edit().putString("default_country",locale.getCountry()).apply();
            }catch (Throwable t){
                t.printStackTrace();
                success = false;
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The null check covers the case where onDestroy has already dismissed and cleared the
            // dialog.
            if(LanguageActivity.this.progressDialog != null && LanguageActivity.this.progressDialog.isShowing())LanguageActivity.this.progressDialog.dismiss();
            // The failure dialog can't be cancelled, so the user must pick dismiss or the store
            // button.
            if(!success){
                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(LanguageActivity.this);
                // message, not cancelable, positive and negative buttons
                builder.setMessage(R.string.failedMessage);
                builder.setCancelable(false);
                builder.setPositiveButton(R.string.okay, new InnerDismissListener(this));
                builder.setNegativeButton(R.string.openPlayStore, new InnerMarketClickListener(this));
                android.support.v7.app.AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }else{
                // Errors while building or showing the success dialog are swallowed, for instance
                // when the context can no longer host a window.
                try{
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setCancelable(true);
                    builder.setMessage(R.string.localeChanged);
                    builder.setPositiveButton(R.string.yes, new InnerDialogDismissListener(this));
                    builder.show();
                }catch (Throwable t){}}
            }
        }

    /**
     * Runs before LocaleChangeTask. It never reports failure and passes the same context and
     * locale on in onPostExecute, so the change is tried whether or not the grant worked.
     */
    public class PermissionGrantTask extends AsyncTask<Void, Void, Void> {
        public Locale locale;
        public Context context;

        public PermissionGrantTask(Context context, Locale locale){
            this.context = context;
            this.locale = locale;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... params) {
            try {
                // grant the configuration permission through a root shell when one is available
                if (b.c.a.a.b_2.g.a()) {
                    String command = "pm grant " + LanguageActivity.this.getPackageName() + " android.permission.CHANGE_CONFIGURATION";
                    b.c.a.a.b_2.g.a(new String[]{command});
                }
            }catch (Throwable t){
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Started from onPostExecute on the main thread, only after the grant attempt has
            // finished.
            new LocaleChangeTask(context, locale).execute();
        }
    }
}
