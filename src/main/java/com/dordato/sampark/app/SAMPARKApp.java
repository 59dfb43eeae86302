/*
 * Runs process-wide setup once when the application starts: it logs, lets SplashActivity set
 * application constants, checks the database, and then initializes the shared ImageLoader with a
 * disk-cache configuration.
 */
package com.dordato.sampark.app;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.dordato.sampark.activity.SplashActivity;
import com.dordato.sampark.db.Common;
import com.dordato.sampark.log.CustomLogHandler;

public class SAMPARKApp extends Application {
	private ImageLoaderConfiguration mImageLoaderConfiguration = null;

	private static final String TAG = SAMPARKApp.class.getSimpleName();

	@Override
	public void onCreate() {
		super.onCreate();
		CustomLogHandler.printDebuglog(TAG, "====OnCreate App===");
		SplashActivity.initApplicationConstants(getApplicationContext());
		Common.checkDB(getApplicationContext());

		// Create global configuration and initialize ImageLoader with this configuration
        mImageLoaderConfiguration = new ImageLoaderConfiguration.Builder(this)
                .diskCacheSize(50 * 1000 * 1000) // 50 Mb
                .writeDebugLogs()
                .build();
		// The ImageLoader singleton must be initialized with this configuration before any image
		// is loaded through it.
		ImageLoader.getInstance().init(mImageLoaderConfiguration);
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		// Android calls onTerminate only in emulated processes, never on production devices, so
		// this line rarely logs.
		CustomLogHandler.printDebuglog(TAG, "====OnTerminate App===");
	}

}
