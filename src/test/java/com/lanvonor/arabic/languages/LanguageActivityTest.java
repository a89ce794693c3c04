/*
 * Robolectric tests that drive LanguageActivity through its launch, its write-settings prompt, its
 * about dialog and its locale change. launch() builds the activity after diverting every AsyncTask
 * to the background list, and finishTasks() later runs that list by hand, so each test can check
 * the screen both before and after the work. tap() clicks the row for a locale, which it finds by
 * that locale's index in LocaleProvider's list. Tests that use the SystemActivityManager shadow
 * read the configuration the app applied from SystemActivityManager.applied.
 */
package com.lanvonor.arabic.languages;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManagerNative;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.app.IActivityManager;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Process;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.languages.ui.listeners.LocaleProvider;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class LanguageActivityTest {

    /**
     * The expected settings and store URIs are built from this, so it must match the app's
     * package.
     */
    private static final String PACKAGE = "com.lanvonor.arabic.languages";
    /**
     * The launch test asserts that LocaleProvider lists this locale, which the other tests' tap()
     * calls rely on.
     */
    private static final Locale EGYPT = new Locale("ar", "EG");

    /**
     * The phone's activity manager, which belongs to the system: it hands out a configuration and
     * keeps the one that the app applies.
     */
    @Implements(value = ActivityManagerNative.class, isInAndroidSdk = false)
    public static class SystemActivityManager {
        /**
         * Static so that the proxy's handler can store the configuration and the tests can read
         * it. launch() resets it so that a value from an earlier test cannot satisfy a later
         * assertion.
         */
        static Configuration applied;

        @Implementation
        protected static IActivityManager getDefault() {
            // A new proxy is built on each call. Only two methods are handled, and every other
            // call returns null.
            return (IActivityManager) Proxy.newProxyInstance(IActivityManager.class.getClassLoader(),
                    new Class<?>[]{IActivityManager.class}, (proxy, method, args) -> {
                        if (method.getName().equals("getConfiguration")) {
                            // A fresh configuration each time means any locale or flag later seen
                            // in applied was set by the app.
                            return new Configuration();
                        }
                        if (method.getName().equals("updatePersistentConfiguration")) {
                            // Only the latest update is kept, so with several updates the
                            // assertions see the last one.
                            applied = (Configuration) args[0];
                        }
                        return null;
                    });
        }
    }

    /**
     * Holds the AsyncTask work instead of running it, in FIFO order, until finishTasks() runs it.
     */
    private final List<Runnable> background = new ArrayList<>();
    private ActivityController<LanguageActivity> controller;
    private LanguageActivity activity;

    @Before
    public void launch() {
        SystemActivityManager.applied = null;
        // Set before the activity is built so that any task it starts is queued here.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        controller = Robolectric.buildActivity(LanguageActivity.class).setup();
        activity = controller.get();
    }

    private void tap(Locale locale) {
        ListView list = activity.findViewById(R.id.listLangs);
        // This assumes the adapter keeps LocaleProvider's order, which the launch test checks. An
        // absent locale gives -1.
        int position = LocaleProvider.getLocales().indexOf(locale);
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, position);
    }

    /** Runs the tasks' background work, then their ends on the main thread, until none is left. */
    private int finishTasks() {
        // Counts every task run, including tasks queued by an earlier task's end on the main
        // thread. In the rooted test, the first task queues the locale change, which gives 2.
        int ran = 0;
        // Idling first lets main-thread work that is already posted run before any background
        // work.
        shadowOf(getMainLooper()).idle();
        while (!background.isEmpty()) {
            background.remove(0).run();
            ran++;
            shadowOf(getMainLooper()).idle();
        }
        return ran;
    }

    /**
     * The support AlertDialog's text is read from its message view.
     */
    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void launchListsArabicLocalesInTheirOwnNamesBesideTheCheckbox() {
        ListView list = activity.findViewById(R.id.listLangs);
        List<Locale> locales = LocaleProvider.getLocales();
        assertTrue(locales.contains(EGYPT));
        assertEquals(locales.size(), list.getAdapter().getCount());
        for (int i = 0; i < locales.size(); i++) {
            Locale locale = locales.get(i);
            assertEquals("ar", locale.getLanguage());
            TextView row = (TextView) list.getAdapter().getView(i, null, list);
            // Each row shows the locale's name in that same locale.
            assertEquals(locale.getDisplayName(locale), row.getText().toString());
            // The row's tag carries the Locale that a click applies.
            assertEquals(locale, row.getTag());
        }
        assertNotNull(activity.findViewById(R.id.checkBox));
        // The interstitial ad is already loaded after launch.
        assertTrue(activity.interstitialAd.a_5.b());
    }

    @Test
    public void resumeWithoutWriteAccessPromptsUntilItIsGranted() {
        AppOpsManager appOps = activity.getSystemService(AppOpsManager.class);
        // Denies write-settings access, so the check on resume shows the prompt.
        shadowOf(appOps).setMode(AppOpsManager.OP_WRITE_SETTINGS, Process.myUid(), PACKAGE, AppOpsManager.MODE_ERRORED);
        controller.pause().resume();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        // Not cancelable, so the user can only go on to the settings screen.
        assertFalse(shadowOf(prompt).isCancelable());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, intent.getAction());
        assertEquals("package:" + PACKAGE, intent.getDataString());

        // Clears the latest dialog so that null below proves no new prompt after access is
        // granted.
        ShadowAlertDialog.reset();
        shadowOf(appOps).setMode(AppOpsManager.OP_WRITE_SETTINGS, Process.myUid(), PACKAGE, AppOpsManager.MODE_ALLOWED);
        controller.pause().resume();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void aboutShowsVersionAndOffersRating() {
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        activity.onOptionsItemSelected(menu.findItem(R.id.action_about));
        AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
        // The title is the app name followed by " 2.1.0".
        assertEquals(activity.getString(R.string.app_name) + " 2.1.0", shadowOf(about).getTitle().toString());
        assertEquals(activity.getString(R.string.about_msg), shadowOf(about).getMessage().toString());
        about.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("market://details?id=" + PACKAGE,
                shadowOf(activity).getNextStartedActivity().getDataString());

        activity.onOptionsItemSelected(menu.findItem(R.id.action_about));
        about = ShadowAlertDialog.getLatestAlertDialog();
        about.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(about.isShowing());
        // getNextStartedActivity() takes the intent off the queue, so null shows that the negative
        // button started nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    @Config(shadows = SystemActivityManager.class)
    public void tappingALocaleAppliesItSavesItAndSaysSo() {
        tap(EGYPT);
        ProgressDialog progress = activity.progressDialog;
        assertTrue(progress.isShowing());
        // The tap showed the loaded ad, which c() uses up.
        assertFalse(activity.interstitialAd.a_5.b());
        // The plain path queues exactly one task.
        assertEquals(1, finishTasks());

        assertEquals(EGYPT, SystemActivityManager.applied.locale);
        assertTrue(SystemActivityManager.applied.userSetLocale);
        // With the box unchecked, the Arabic locale is applied left to right.
        assertEquals(View.LAYOUT_DIRECTION_LTR, SystemActivityManager.applied.getLayoutDirection());
        // The language and country are saved separately, from EG giving "ar" and "EG".
        assertEquals("ar", PreferenceManager.getDefaultSharedPreferences(activity).getString("default_lang", null));
        assertEquals("EG", PreferenceManager.getDefaultSharedPreferences(activity).getString("default_country", null));
        assertFalse(progress.isShowing());
        AlertDialog changed = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.localeChanged), shadowOf(changed).getMessage().toString());
    }

    @Test
    @Config(shadows = SystemActivityManager.class)
    public void checkedBoxKeepsTheLocalesRightToLeftDirection() {
        // Checking the box keeps the locale's own right-to-left direction.
        activity.checkBox.setChecked(true);
        tap(EGYPT);
        finishTasks();
        assertEquals(View.LAYOUT_DIRECTION_RTL, SystemActivityManager.applied.getLayoutDirection());
    }

    @Test
    @Config(shadows = SystemActivityManager.class)
    public void rootedPhoneGrantsThePermissionFirstThenChangesTheLocale() {
        // With these build tags, no progress dialog shows at first, and two tasks run instead of
        // one.
        ShadowBuild.setTags("test-keys");
        tap(EGYPT);
        assertNull(activity.progressDialog);
        assertEquals(2, finishTasks());
        assertEquals(EGYPT, SystemActivityManager.applied.locale);
    }

    @Test
    public void failedChangeOffersTheStoreAndCannotBeCancelled() {
        // Without the SystemActivityManager shadow, the locale change does not succeed and the
        // failure dialog shows.
        tap(EGYPT);
        finishTasks();
        android.support.v7.app.AlertDialog failure = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(failure.isShowing());
        assertEquals(activity.getString(R.string.failedMessage), message(failure));
        assertFalse(shadowOf(failure).isCancelable());
        // Nothing is saved when the change fails.
        assertNull(PreferenceManager.getDefaultSharedPreferences(activity).getString("default_lang", null));

        // The negative button opens the app's store page.
        failure.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("market://details?id=" + PACKAGE,
                shadowOf(activity).getNextStartedActivity().getDataString());
        failure.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(failure.isShowing());
    }

    @Test
    @Config(shadows = SystemActivityManager.class)
    public void leavingMidChangeDismissesTheProgressAndTheTaskStillEnds() {
        tap(EGYPT);
        ProgressDialog progress = activity.progressDialog;
        // Tearing the activity down dismisses the progress dialog and clears its field. The queued
        // task still applies the locale afterwards.
        controller.pause().stop().destroy();
        assertFalse(progress.isShowing());
        assertNull(activity.progressDialog);
        assertEquals(1, finishTasks());
        assertEquals(EGYPT, SystemActivityManager.applied.locale);
    }
}
