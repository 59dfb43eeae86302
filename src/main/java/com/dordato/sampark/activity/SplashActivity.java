/*
 * Shows a layout for a fixed delay, then routes by the stored user and the IS_LOGOUT preference
 * and finishes itself, so back from the next screen does not return here. The delay runs through a
 * main-thread Handler, and onDestroy removes its pending callback. initApplicationConstants stands
 * apart: a static helper that fills the storage paths in Constants and creates their directories,
 * and it logs any failure instead of throwing.
 */
package com.dordato.sampark.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;

import com.dordato.sampark.R;
import com.dordato.sampark.common.Constants;
import com.dordato.sampark.dao.UsersDao;
import com.dordato.sampark.db.Common;
import com.dordato.sampark.io.FileIO;
import com.dordato.sampark.log.CustomLogHandler;
import com.dordato.sampark.util.AppSetting;
import com.dordato.sampark.util.CommonUtil;

import java.io.File;

/**
 * Launcher screen: shows the splash, then opens sign-up (no user stored), login (a user stored who
 * logged out) or home (a user stored who exited without logging out).
 */
public class SplashActivity extends ActionBarActivity {
	private static final String TAG = SplashActivity.class.getSimpleName();

	/**
	 * Created along with the activity, so it posts to the main looper and openNextScreen runs on
	 * the UI thread.
	 */
	private final Handler m_handler = new Handler();

	private final Runnable m_openNextScreen = new Runnable() {
		@Override
		public void run() {
			openNextScreen();
		}
	};

	/**
	 * Sets up the storage directories that Constants leaves null: the app's storage directory,
	 * then the database, images, videos and audios directories under it.
	 */
	public static void initApplicationConstants(Context p_context) {
		try {
			CommonUtil.setUpAppCacheDirectory(p_context);
			String l_storagePath = Constants.APP_STORAGE_DIRECTORY.getAbsolutePath() + File.separator;
			Constants.DATABASE_DIRECTORY_PATH = l_storagePath + Constants.DATABASE_DIRECTORY_NAME;
			// The media paths end with a separator while the database path does not, so file names
			// can be appended to the media paths directly.
			Constants.IMAGES_DIRECTORY_PATH = l_storagePath + Constants.IMAGES_DIRECTORY_NAME + File.separator;
			Constants.VIDEOS_DIRECTORY_PATH = l_storagePath + Constants.VIDEOS_DIRECTORY_NAME + File.separator;
			Constants.AUDIOS_DIRECTORY_PATH = l_storagePath + Constants.AUDIOS_DIRECTORY_NAME + File.separator;
			FileIO.makeDirectory(Constants.DATABASE_DIRECTORY_PATH);
			FileIO.makeDirectory(Constants.IMAGES_DIRECTORY_PATH);
			FileIO.makeDirectory(Constants.VIDEOS_DIRECTORY_PATH);
			FileIO.makeDirectory(Constants.AUDIOS_DIRECTORY_PATH);
		} catch (Throwable p_e) {
			CustomLogHandler.printErrorlog(p_e);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_layout);
		getSupportActionBar().hide();
		m_handler.postDelayed(m_openNextScreen, Constants.SPLASH_SCREEN_VISIBLE_TIME);
	}

	@Override
	protected void onDestroy() {
		// Without this, a splash closed early, for example by back, would still start the next
		// screen once the delay ran out.
		m_handler.removeCallbacks(m_openNextScreen);
		super.onDestroy();
	}

	private void openNextScreen() {
		Common.checkDB(this);
		UsersDao l_usersDao = new UsersDao();
		Intent l_intent;
		if (!l_usersDao.isUserExist()) {
			l_intent = new Intent(this, SignUpActivity.class);
		} else if (AppSetting.getBooleanSharedPref(this, Constants.IS_LOGOUT, true)) {
			l_intent = new Intent(this, LoginActivity.class);
		} else {
			l_intent = new Intent(this, HomeActivity.class);
			l_intent.putExtra(Constants.USER_NAME, l_usersDao.getUserName());
		}
		startActivity(l_intent);
		finish();
	}
}
