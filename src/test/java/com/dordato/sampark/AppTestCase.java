package com.dordato.sampark;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;

import com.dordato.sampark.common.Constants;
import com.dordato.sampark.dao.UsersDao;
import com.dordato.sampark.db.Common;
import com.dordato.sampark.exception.CustomException;
import com.dordato.sampark.vo.UsersVo;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stub.WebServiceStub;

/**
 * Runs the app as Android does under Robolectric: the manifest's Application, then activities as
 * the app starts them; the web service's stand-in listens where the app's URLs point.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    private WebServiceStub service;

    /** The app keeps its database, preferences and image loader in statics: each test starts afresh. */
    @After
    public void resetApp() {
        if (service != null) {
            service.stop();
            service = null;
        }
        Common.closeDatabase();
        Constants.m_sharedPreference = null;
        Constants.m_sharedPrefEditor = null;
        ImageLoader.getInstance().destroy();
    }

    protected void startService() throws IOException {
        service = WebServiceStub.start(80);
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

    /** Waits for a message dialog (not a progress dialog) on screen. */
    protected static AlertDialog waitForDialog() throws Exception {
        waitFor(() -> {
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            return dialog != null && dialog.isShowing() && !(dialog instanceof ProgressDialog);
        });
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    protected static String messageOf(AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }
}
