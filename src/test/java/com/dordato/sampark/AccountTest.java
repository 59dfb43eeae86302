/*
 * Drives the sign-up, login, home and splash screens under Robolectric against the test web
 * service that startService brings up, and checks what each screen stores in the database and
 * shared preferences and which screen it starts next. launch, serveReply, storeUser,
 * waitForMessage, waitFor, press and messageOf come from AppTestCase. Replies arrive
 * asynchronously, so each test waits for a dialog or a started activity before it asserts
 * anything.
 */
package com.dordato.sampark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.dordato.sampark.activity.HomeActivity;
import com.dordato.sampark.activity.InfoActivity;
import com.dordato.sampark.activity.LoginActivity;
import com.dordato.sampark.activity.RECListActivity;
import com.dordato.sampark.activity.SignUpActivity;
import com.dordato.sampark.activity.SplashActivity;
import com.dordato.sampark.common.Constants;
import com.dordato.sampark.dao.GramPanchayatDao;
import com.dordato.sampark.dao.RECDao;
import com.dordato.sampark.dao.RJCDao;
import com.dordato.sampark.dao.ReportsDao;
import com.dordato.sampark.dao.UsersDao;
import com.dordato.sampark.db.Common;
import com.dordato.sampark.util.AppSetting;
import com.dordato.sampark.vo.GramPanchayatVo;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Sign-up, login and home's download against the web service's stand-in. */
public class AccountTest extends AppTestCase {

    /**
     * Only fills the fields and presses the button; callers wait for the dialogs and the reply
     * themselves.
     */
    private SignUpActivity signUp(String userName, String password) throws Exception {
        SignUpActivity signUp = launch(SignUpActivity.class, new Intent());
        ((EditText) signUp.findViewById(R.id.sua_etUserName)).setText(userName);
        ((EditText) signUp.findViewById(R.id.sua_etPassword)).setText(password);
        signUp.findViewById(R.id.sua_btnSignUp).performClick();
        return signUp;
    }


    @Test
    public void signUpStoresTheUserClearsAnotherUsersDataAndOpensHome() throws Exception {
        startService();
        // LastUserName names a different user, so signing up as officer1 must wipe that user's
        // panchayat row, which the last assert checks.
        AppSetting.setStringSharedPref(RuntimeEnvironment.getApplication(), "LastUserName", "officer2");
        GramPanchayatVo othersPanchayat = new GramPanchayatVo();
        othersPanchayat.setGramPanchayatName("Other user's");
        new GramPanchayatDao().insertGramPanchayatData(othersPanchayat);
        SignUpActivity signUp = signUp("officer1", "secret1");
        // A dialog follows the press, and its positive button is clicked to continue; the next
        // started activity is then polled, since the reply comes in later.
        waitForMessage().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(signUp).peekNextStartedActivity() != null);

        Intent home = shadowOf(signUp).getNextStartedActivity();
        // Called before the DAO checks, as SplashActivity does before its query.
        Common.checkDB(signUp);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("officer1", home.getStringExtra("UserName"));
        assertEquals(101, new UsersDao().getUserId());
        assertEquals("officer1", AppSetting.getStringSharedPref(signUp, "LastUserName", ""));
        assertFalse(new GramPanchayatDao().isGramPanchayatExist());
    }

    @Test
    public void signUpRefusedShowsTheServerMessageAndStoresNothing() throws Exception {
        startService();
        // An empty user name and a blank password, which trims to empty, both fail local
        // validation: each field gets its error and no dialog opens.
        SignUpActivity empty = signUp("", " ");
        assertEquals(empty.getString(R.string.validation_user_name),
                ((EditText) empty.findViewById(R.id.sua_etUserName)).getError().toString());
        assertEquals(empty.getString(R.string.validation_password),
                ((EditText) empty.findViewById(R.id.sua_etPassword)).getError().toString());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // The service refuses this password, so its message, starting with Wrong password, must be
        // shown, and no user may be stored and no screen started.
        SignUpActivity signUp = signUp("officer1", "wrong");
        waitForMessage().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && messageOf(ShadowAlertDialog.getLatestAlertDialog()).startsWith("Wrong password"));
        Common.checkDB(signUp);
        assertFalse(new UsersDao().isUserExist());
        assertNull(shadowOf(signUp).getNextStartedActivity());
    }

    @Test
    public void signUpAnsweredWithAnEmptyReplySaysTheReplyIsInvalid() throws Exception {
        // An empty body must be reported as invalid_response, and nothing may be stored.
        serveReply("");
        SignUpActivity signUp = signUp("officer1", "secret1");
        press(waitForMessage(), DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && messageOf(ShadowAlertDialog.getLatestAlertDialog()).equals(signUp.getString(R.string.invalid_response)));
        assertFalse(new UsersDao().isUserExist());
    }

    @Test
    public void downloadAnsweredWithoutDataClosesTheSpinnerAndShowsTheMessage() throws Exception {
        storeUser();
        // A success Status with no Data must still close the spinner and show the server's
        // message, both on home's automatic download and on InfoActivity's download button.
        serveReply("{\"Status\":\"1\",\"Message\":\"Nothing to download.\"}");
        launch(HomeActivity.class, new Intent());
        AlertDialog shown = waitForMessage();
        assertEquals("Nothing to download.", messageOf(shown));
        press(shown, DialogInterface.BUTTON_POSITIVE);

        InfoActivity info = launch(InfoActivity.class, new Intent());
        info.findViewById(R.id.ia_btnDownloadForm).performClick();
        assertEquals("Nothing to download.", messageOf(waitForMessage()));
    }

    @Test
    public void loginChecksThePasswordAndRemembersIt() throws Exception {
        storeUser();
        LoginActivity login = launch(LoginActivity.class, new Intent());
        assertEquals("officer1", ((TextView) login.findViewById(R.id.la_tvUserNameValue)).getText().toString());

        ((EditText) login.findViewById(R.id.la_etPassword)).setText("wrong");
        login.findViewById(R.id.la_btnLogin).performClick();
        assertEquals(login.getString(R.string.login_fail), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());

        ((EditText) login.findViewById(R.id.la_etPassword)).setText("secret1");
        ((CheckBox) login.findViewById(R.id.la_cbRememberMe)).setChecked(true);
        login.findViewById(R.id.la_btnLogin).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        // A fresh instance that shows the password proves remember-me persisted the choice beyond
        // the first activity.
        LoginActivity again = launch(LoginActivity.class, new Intent());
        assertEquals("secret1", ((EditText) again.findViewById(R.id.la_etPassword)).getText().toString());
        again.findViewById(R.id.la_tvRegisterNewUserValue).performClick();
        assertEquals(SignUpActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeDownloadsByItselfAndOpensTheCaseTilesAfterwards() throws Exception {
        storeUser();
        HomeActivity home = launch(HomeActivity.class, new Intent());
        GridView tiles = (GridView) home.findViewById(R.id.ha_gvReportContainer);
        assertEquals(4, tiles.getAdapter().getCount());
        // The stand-in is not up yet: the automatic download fails and tile 1 has no data.
        waitForMessage();
        // With no downloaded data, tile 0 shows no_data_found in a custom toast view, read through
        // its R.id.text view.
        tiles.performItemClick(null, 0, 0);
        assertEquals(home.getString(R.string.no_data_found), ((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(R.id.text)).getText().toString());

        startService();
        // Clears the earlier failure dialog so that waitForMessage returns the new download's
        // result.
        ShadowAlertDialog.reset();
        home = launch(HomeActivity.class, new Intent());
        AlertDialog done = waitForMessage();
        assertTrue(messageOf(done), messageOf(done).length() > 0);
        // These counts are what the service's download holds: three panchayats, three REC rows and
        // two RJC rows, with reports 1 and 2 active.
        assertEquals(3, new GramPanchayatDao().getGramPanchayatData(null, null, null, null, null, null).size());
        assertEquals(3, new RECDao().getRECData(null, null, null, null, null, null, null).size());
        assertEquals(2, new RJCDao().getRJCData(null, null, null, null, null, null, null).size());
        assertTrue(new ReportsDao().reportIsActive(1) && new ReportsDao().reportIsActive(2));
        assertNotEquals(home.getString(R.string.lbl_last_download_default_value),
                ((TextView) home.findViewById(R.id.ha_tvLastDownloadDateValue)).getText().toString());

        ((GridView) home.findViewById(R.id.ha_gvReportContainer)).performItemClick(null, 0, 0);
        AlertDialog panchayats = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(3, panchayats.getListView().getAdapter().getCount());
        // Picking the first of the three panchayats opens RECListActivity with that panchayat's
        // id, 11, as a string extra.
        shadowOf(panchayats).clickOnItem(0);
        Intent list = shadowOf(home).getNextStartedActivity();
        assertEquals(RECListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("11", list.getStringExtra("GramPanchayatID"));
    }

    @Test
    public void homeBackAsksAndTheSplashHonoursTheChoice() throws Exception {
        storeUser();
        startService();
        HomeActivity home = launch(HomeActivity.class, new Intent());
        waitForMessage();
        home.onBackPressed();
        AlertDialog exitLogoutNo = ShadowAlertDialog.getLatestAlertDialog();
        exitLogoutNo.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs the posted dialog work before isFinishing is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(home.isFinishing());

        home.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Finishing through the neutral button leaves IS_LOGOUT reading true, so the splash routes
        // the stored user to login rather than home.
        assertTrue(home.isFinishing());
        Activity splash = launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        // Advancing the main looper by exactly the splash delay lets the posted openNextScreen
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Constants.SPLASH_SCREEN_VISIBLE_TIME));
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
