/*
 * These tests check which screen the splash starts, depending on whether a user is stored and on
 * the IS_LOGOUT shared preference. Each test runs the splash and reads the next started activity's
 * intent.
 */
package com.dordato.sampark;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.dordato.sampark.activity.HomeActivity;
import com.dordato.sampark.activity.LoginActivity;
import com.dordato.sampark.activity.SignUpActivity;
import com.dordato.sampark.activity.SplashActivity;
import com.dordato.sampark.common.Constants;
import com.dordato.sampark.dao.UsersDao;
import com.dordato.sampark.util.AppSetting;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The splash opens sign-up, login or home by what is stored. */
public class StartTest extends AppTestCase {

    /**
     * Launches the splash with a MAIN intent and advances the main looper by
     * SPLASH_SCREEN_VISIBLE_TIME so its delayed start runs. If nothing was started the result is
     * null, and callers would fail on getComponent().
     */
    private Intent screenAfterSplash() {
        Activity splash = launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Constants.SPLASH_SCREEN_VISIBLE_TIME));
        return shadowOf(splash).getNextStartedActivity();
    }


    @Test
    public void freshInstallOpensSignUp() {
        assertEquals(SignUpActivity.class.getName(), screenAfterSplash().getComponent().getClassName());
    }

    @Test
    public void storedUserWhoLoggedOutOpensLogin() throws Exception {
        storeUser();
        // With a stored user and IS_LOGOUT never set, the splash opens login, and setting the flag
        // to true keeps it there.
        assertEquals(LoginActivity.class.getName(), screenAfterSplash().getComponent().getClassName());
        AppSetting.setBooleanSharedPref(RuntimeEnvironment.getApplication(), Constants.IS_LOGOUT, true);
        assertEquals(LoginActivity.class.getName(), screenAfterSplash().getComponent().getClassName());
    }

    @Test
    public void storedUserWhoExitedOpensHome() throws Exception {
        storeUser();
        // Only an explicit false for IS_LOGOUT leads to home.
        AppSetting.setBooleanSharedPref(RuntimeEnvironment.getApplication(), Constants.IS_LOGOUT, false);
        Intent home = screenAfterSplash();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The user name extra must carry the name that storeUser() saved.
        assertEquals("officer1", home.getStringExtra(Constants.USER_NAME));
    }
}
