package com.dordato.sampark;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.dordato.sampark.activity.HomeActivity;
import com.dordato.sampark.activity.SignUpActivity;
import com.dordato.sampark.common.Constants;
import com.dordato.sampark.dao.UsersDao;
import com.dordato.sampark.db.Common;
import com.dordato.sampark.exception.CustomException;
import com.dordato.sampark.vo.UsersVo;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stub.WebServiceStub;

/**
 * Runs the app as Android does under Robolectric: the manifest's Application, then activities as
 * the app starts them; the web service's stand-in listens where the app's URLs point.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    private WebServiceStub service;
    private HttpServer replies;

    /** The app keeps its database, preferences and image loader in statics: each test starts afresh. */
    @After
    public void resetApp() {
        if (service != null) {
            service.stop();
            service = null;
        }
        if (replies != null) {
            replies.stop(0);
            replies = null;
        }
        Common.closeDatabase();
        Constants.m_sharedPreference = null;
        Constants.m_sharedPrefEditor = null;
        ImageLoader.getInstance().destroy();
    }

    protected void startService() throws IOException {
        service = WebServiceStub.start(80);
    }

    /** In the stand-in's place, answers every call with the given body: for replies the stand-in never gives. */
    protected void serveReply(String body) throws IOException {
        replies = HttpServer.create(new InetSocketAddress(80), 0);
        replies.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        replies.start();
    }

    /** The user that signing up as officer1 stores. */
    protected static void storeUser() throws CustomException {
        UsersVo user = new UsersVo();
        user.setUserId(101);
        user.setUsername("officer1");
        user.setPassword("secret1");
        new UsersDao().insertUserData(user);
    }

    protected static <T extends Activity> T launch(Class<T> activity, Intent intent) {
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    /** Opens the activity that the given one started last, as Android would. */
    protected static Activity follow(Activity from) throws ClassNotFoundException {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity was started", next);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> activity = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        return launch(activity, next);
    }

    /** Lets the main thread run until the condition holds, while background work goes on. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    protected static String messageOf(AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }

    /** Waits for a message, list or yes/no dialog on screen, past any progress dialog. */
    protected static AlertDialog waitForMessage() throws Exception {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog)
                && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Presses a dialog's button; the dialog hands the press to its listener through the main looper. */
    protected static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs officer1 up against the stand-in; home downloads by itself and its message is confirmed. */
    protected HomeActivity signUpAndDownload() throws Exception {
        startService();
        SignUpActivity signUp = launch(SignUpActivity.class, new Intent());
        ((EditText) signUp.findViewById(R.id.sua_etUserName)).setText("officer1");
        ((EditText) signUp.findViewById(R.id.sua_etPassword)).setText("secret1");
        signUp.findViewById(R.id.sua_btnSignUp).performClick();
        press(waitForMessage(), DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> shadowOf(signUp).peekNextStartedActivity() != null);
        HomeActivity home = (HomeActivity) follow(signUp);
        AlertDialog downloaded = waitForMessage();
        assertTrue(messageOf(downloaded), messageOf(downloaded).startsWith("Downloaded"));
        press(downloaded, DialogInterface.BUTTON_POSITIVE);
        return home;
    }

    /**
     * Taps a home tile and returns the screen it opens: tiles 1 (relief) and 2 (rejected cases)
     * first ask for a gram panchayat, picked by its index; 3 and 4 are the saved reports.
     */
    protected static Activity openTile(HomeActivity home, int tile, int panchayat) throws Exception {
        GridView tiles = (GridView) home.findViewById(R.id.ha_gvReportContainer);
        tiles.performItemClick(null, tile - 1, tile - 1);
        if (tile <= 2) {
            shadowOf(waitForMessage()).clickOnItem(panchayat);
        }
        return follow(home);
    }

    /** Opens View Detail of the list's first case; returns the form. */
    protected static Activity openFirstCase(Activity list) throws Exception {
        ListView cases = (ListView) list.findViewById(R.id.vcca_lvComplainRecords);
        cases.getAdapter().getView(0, null, cases).findViewById(R.id.sfli_tvViewDetail).performClick();
        return follow(list);
    }

    /**
     * Plays the device parts of a form: a GPS fix, the signature drawn on the pad and saved, and
     * one photo from the camera, a real PNG at the path the app asked for.
     */
    protected static void verifyOnSite(Activity form) throws Exception {
        LocationManager locations = (LocationManager) form.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        form.findViewById(R.id.complain_btnFetchLocation).performClick();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(23.25);
        fix.setLongitude(72.5);
        shadowOf(locations).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();

        form.findViewById(R.id.complain_ivSignaturePhoto).performClick();
        shadowOf(waitForMessage()).clickOnItem(0);
        Intent padIntent = shadowOf(form).peekNextStartedActivity();
        Activity pad = follow(form);
        shadowOf(pad).clickMenuItem(R.id.menu_item_save);
        shadowOf(form).receiveResult(padIntent, shadowOf(pad).getResultCode(), shadowOf(pad).getResultIntent());

        Robolectric.buildContentProvider(MediaScanner.class).create(MediaStore.AUTHORITY);
        long second = System.currentTimeMillis() / 1000; // the app names its images by the second
        waitFor(() -> System.currentTimeMillis() / 1000 > second);
        form.findViewById(R.id.complain_ivResolvePhoto).performClick();
        Intent camera = shadowOf(form).getNextStartedActivity();
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = new FileOutputStream(output.getPath())) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
    }

    /**
     * The device's media scanner, which Android asks for a uri of a camera intent's file:// output
     * (target SDK below 30): here the file's own uri.
     */
    public static class MediaScanner extends ContentProvider {
        @Override public Bundle call(String method, String path, Bundle extras) {
            Bundle scanned = new Bundle();
            scanned.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
            return scanned;
        }
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String where, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
    }
}
