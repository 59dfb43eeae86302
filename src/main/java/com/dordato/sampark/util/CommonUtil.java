package com.dordato.sampark.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.dordato.sampark.R;
import com.dordato.sampark.common.BackUpListener;
import com.dordato.sampark.common.Constants;
import com.dordato.sampark.dao.GramPanchayatDao;
import com.dordato.sampark.dao.RECDao;
import com.dordato.sampark.dao.RJCDao;
import com.dordato.sampark.dao.ReportsDao;
import com.dordato.sampark.exception.CustomException;
import com.dordato.sampark.io.FileIO;
import com.dordato.sampark.log.CustomLogHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.NameValuePair;

public class CommonUtil {

	static String m_message = null;
	private static String m_groupName = null;
	public static final String TAG = CommonUtil.class.getSimpleName();
	public static Typeface m_typeFace = null;
	private static final String ANDROID = "Android";
	private static final String DATA = "data";

	/**
	 * isExternalStorageAvailable method will check whether external storage is
	 * available or not
	 * 
	 * @return boolean (true/false)
	 */
	public static boolean isExternalStorageAvailable() {
		boolean l_isExternalStorageAvailable = false;
		String l_storageState = Environment.getExternalStorageState();
		if (l_storageState.equals(Environment.MEDIA_MOUNTED)) {
			// We can read and write the media
			l_isExternalStorageAvailable = true;
		}
		return l_isExternalStorageAvailable;
	}

	/**
	 * logNameValuePairs method which prints all the post parameters(Key/Value)
	 * pairs in List
	 * 
	 * @param p_nameValuePairs
	 */
	public static final void logNameValuePairs(List<NameValuePair> p_nameValuePairs) {
		if (p_nameValuePairs != null) {
			for (NameValuePair l_nameValuePair : p_nameValuePairs) {
				CustomLogHandler.printDebuglog(TAG, "===Key==" + l_nameValuePair.getName());
				CustomLogHandler.printDebuglog(TAG, "===Value==" + l_nameValuePair.getValue());
			}
		}
	}

	/**
	 * setGujaratiTitle method which sets custom typeface to title of activity.
	 * 
	 * @param pActivity
	 *            - the activity which has to go custom typeface
	 */
	public static void setGujaratiTitle(Activity pActivity) {
		int l_actionBarTitleId = 0;
		if (Build.VERSION.SDK_INT >= 11) {
			l_actionBarTitleId = pActivity.getResources().getIdentifier("action_bar_title", "id", "android");
		} else {
			l_actionBarTitleId = R.id.action_bar_title;
		}
		// If the result is a valid ID of a view on screen, apply the font to
		// the TextView it refers to (appcompat's action bar has none).
		TextView l_textView = l_actionBarTitleId > 0 ? (TextView) pActivity.findViewById(l_actionBarTitleId) : null;
		if (l_textView != null) {
			applyGujaratiFontForValue(l_textView, pActivity);
		}

	}

	/**
	 * getAppVersionName method retrieve the app's version string from its
	 * PackageInfo
	 * 
	 * @param p_context
	 * @return
	 */
	public static String getAppVersionName(Context p_context) {
		String m_version = "";
		try {
			m_version = p_context.getPackageManager().getPackageInfo(p_context.getPackageName(), 0).versionName;
			CustomLogHandler.printDebuglog(TAG, "=========m_versionName====");

		} catch (Exception p_e) {
			CustomLogHandler.printErrorlog(p_e);
		}
		return m_version;
	}
	
    /**
     * Get App Version Code
     * 
     * @param context
     * @return
     */
    public static int getAppVersionCode(Context context) {
        PackageInfo pinfo;
        int l_appVersionCode = Integer.MIN_VALUE;
        try {
            pinfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            l_appVersionCode = pinfo.versionCode;
        } catch (PackageManager.NameNotFoundException p_e) {
            CustomLogHandler.printErrorlog(p_e);
        }
        return l_appVersionCode;
    }

	/**
	 * getDeviceId method retrieve the Unique Id
	 * 
	 * @param p_context
	 * @return
	 */
	public static String getDeviceId(Context p_context) {
		return Settings.Secure.getString(p_context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/**
	 * getExternalStoragePath method to get app directory for external storage
	 * 
	 * @return
	 */
	public static String getExternalStoragePath() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	/**
	 * setUpAppCacheDirectory method to create and set the application cache
	 * directory
	 * 
	 * @throws CustomException
	 */
	public static void setUpAppCacheDirectory(Context p_context) throws CustomException {
		try {
			if (!isExternalStorageAvailable()) {
				Constants.APP_STORAGE_DIRECTORY = p_context.getCacheDir();
			} else {
				StringBuffer m_androidFileName = new StringBuffer();
				m_androidFileName.append(getExternalStoragePath() + File.separator + ANDROID);
				boolean m_isDirCreated = FileIO.makeDirectory(m_androidFileName.toString());
				if (m_isDirCreated) {
					m_androidFileName.append(File.separator + DATA);
					m_isDirCreated = FileIO.makeDirectory(m_androidFileName.toString());
					if (m_isDirCreated) {
						m_androidFileName.append(File.separator
								+ p_context.getPackageName());
						m_isDirCreated = FileIO.makeDirectory(m_androidFileName.toString());
						if (m_isDirCreated) {
							Constants.APP_STORAGE_DIRECTORY = new File(m_androidFileName.toString());
						}
					}
				}
			}
		} catch (Throwable p_e) {
			CustomLogHandler.printErrorlog(p_e);
			throw new CustomException(TAG
					+ " Error in setUpAppCacheDirectory(Context p_context) of CommonUtility", p_e);
		}
	}

	/**
	 * getCurrentOSVersion method which returns the current OS version on which
	 * application is running
	 * 
	 * @return the OS version
	 */
	public static String getCurrentOSVersion() {
		return Build.VERSION.RELEASE;
	}

	/**
	 * hideKeyboard method to hide/close the keyboard
	 * 
	 * @param p_context
	 * @param pView
	 */
	public static void hideKeyboard(Context p_context, View pView) {
		InputMethodManager imm = (InputMethodManager) p_context.getSystemService(Activity.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(pView.getWindowToken(), 0);
	}

	/**
	 * showKeyboard method to show/open the keyboard
	 * 
	 * @param p_context
	 * @param pView
	 */
	public static void showKeyboard(Context p_context, View pView) {
		InputMethodManager l_inputMethodManager = (InputMethodManager) p_context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        l_inputMethodManager.showSoftInput(pView, InputMethodManager.SHOW_FORCED);
	}

	/**
	 * checkFrontCamera method to check whether the smartphone contain front
	 * facing camera or not
	 * 
	 * @param p_context
	 * @return true/false
	 */
	@SuppressLint("InlinedApi")
	public static boolean checkFrontCamera(Context p_context) {
		boolean l_isFrontCameraAvailable = false;
		PackageManager l_packageManager = p_context.getPackageManager();
		try {
			l_isFrontCameraAvailable = l_packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT);
		} catch (Throwable p_e) {
			// ignored
		}
		return l_isFrontCameraAvailable;

	}
	
	public static void applyGujaratiFontOld(TextView p_textView, Context p_context) {
        if (m_typeFace == null) {
            m_typeFace = Typeface.createFromAsset(p_context.getAssets(), "fonts/Gujarati.ttf");
        }
        p_textView.setTypeface(m_typeFace);
        p_textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
    }

	/**
	 * applyGujaratiFont method to apply custom font on TextView
	 * 
	 * @param p_textView
	 * @param p_context
	 */
	public static void applyGujaratiFont(TextView p_textView, Context p_context) {
		if (m_typeFace == null) {
			m_typeFace = Typeface.createFromAsset(p_context.getAssets(), "fonts/shruti.ttf");
		}
		p_textView.setTypeface(m_typeFace);
		p_textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
	}

	/** Applies Gujarati font for Key */
	public static void applyGujaratiFontForKey(TextView p_textView, Context p_context) {
		if (m_typeFace == null) {
			m_typeFace = Typeface.createFromAsset(p_context.getAssets(), "fonts/shruti.ttf");
		}
		p_textView.setTypeface(m_typeFace, Typeface.BOLD);
		p_textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
	}

	/** Applies Gujarati font for value */
	public static void applyGujaratiFontForValue(TextView p_textView, Context p_context) {
		if (m_typeFace == null) {
			m_typeFace = Typeface.createFromAsset(p_context.getAssets(),
					"fonts/shruti.ttf");
		}
		p_textView.setTypeface(m_typeFace);
		p_textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
	}
	
	/** Applies Gujarati font for Header */
    public static void applyGujaratiFontForHeader(TextView p_textView, Context p_context) {
        if (m_typeFace == null) {
            m_typeFace = Typeface.createFromAsset(p_context.getAssets(),
                    "fonts/shruti.ttf");
        }
        p_textView.setTypeface(m_typeFace, Typeface.BOLD);
        p_textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
    }
	

	/**
	 * getGroupName method to get unique group name
	 * 
	 * @return
	 */
	public static String getGroupName(boolean p_isNew) {
		if (p_isNew) {
			m_groupName = String.valueOf(System.currentTimeMillis());
		}
		return m_groupName;
	}

	/**
	 * getIMEINumber method will return unique identification number of Handset
	 * 
	 * @return
	 */

	public static String getIMEINumber(Context p_context) {
		String l_IMEINumber = null;
		try {
			TelephonyManager l_telephonyManager = (TelephonyManager) p_context
					.getSystemService(Context.TELEPHONY_SERVICE);
			l_IMEINumber = l_telephonyManager.getDeviceId();
		} catch (Exception p_e) {
			CustomLogHandler.printErrorlog(p_e);
		}
		return l_IMEINumber;
	}

	/**
	 * toGrayscale method will change Colored image to Gray Image by averaging
	 * the red, green and blue channels of each pixel
	 * 
	 * @param pBmpOriginal
	 * @return
	 */

	public static Bitmap toGrayscale(Bitmap pBmpOriginal) {
		int l_width, l_height;
		l_height = pBmpOriginal.getHeight();
		l_width = pBmpOriginal.getWidth();

		Bitmap l_bmpGrayscale = Bitmap.createBitmap(l_width, l_height, Bitmap.Config.ARGB_8888);
		for (int l_y = 0; l_y < l_height; l_y++) {
			for (int l_x = 0; l_x < l_width; l_x++) {
				int l_color = pBmpOriginal.getPixel(l_x, l_y);
				int l_red = l_color >> 16 & 0xff;
				int l_green = l_color >> 8 & 0xff;
				int l_blue = l_color & 0xff;
				int l_gray = (l_red + l_green + l_blue) / 3;
				l_bmpGrayscale.setPixel(l_x, l_y, Color.rgb(l_gray, l_gray, l_gray));
			}
		}
		return l_bmpGrayscale;
	}

	public static void createBackUp(Context p_context, BackUpListener pListener) {
	}

	public static boolean isHoneycombAndHigher() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
	}

	public static ArrayList<String> getArrayListFromDelimeterSeparatedString(String pCommaSeparatedValues, String pDelimeter) {
		ArrayList<String> mItems = new ArrayList<String>(Arrays.asList(pCommaSeparatedValues.split(pDelimeter)));
		CustomLogHandler.printDebuglog(TAG, "=====getArrayListFromDelimeterSeparatedString===" + mItems.toString());
		return mItems;
	}
	
	public static String getDigitFromDelimeterSeparatedString(String pCommaSeparatedValues, String pDelimeter) {
        String mDigits = "";
        ArrayList<String> mItems = new ArrayList<String>(Arrays.asList(pCommaSeparatedValues.split(pDelimeter)));
        CustomLogHandler.printDebuglog(TAG, "=====getDigitFromDelimeterSeparatedString===" + mItems.toString());
        if(mItems.size() > 0) {
            mDigits = mItems.get(0).trim();
        }
        return mDigits;
        
    }

    public static String getDelimeterSeparatedStringFromArrayList(ArrayList<String> pValues, String pDelimeter) {
		String mString = TextUtils.join(pDelimeter, pValues);
		CustomLogHandler.printDebuglog(TAG, "=====getDelimeterSeparatedStringFromArrayList===" + mString);		
		return mString;
	}
	
	public static void clearAllRecords() {
        try {
            new ReportsDao().markAllReportStatusAsInactive();
            new GramPanchayatDao().deleteAllGramPanchayatData();
            new RECDao().deleteAllRECData();
            new RJCDao().deleteAllRJCData();
        } catch (CustomException p_e) {
            CustomLogHandler.printErrorlog(p_e);
        }
	    
	}
	
	public static String replaceNullWithBlank(String pString) {
	    return (pString == null ? "" : pString);
	}
	
	/**
	 * Helper for recursively enabling/disabling controls.
	 */
	public static void enableDisableAllControls(View pView, boolean pShouldEnabled) {
		 pView.setEnabled(pShouldEnabled);

		if (pView instanceof ViewGroup) {
			ViewGroup l_viewGroup = (ViewGroup) pView;
			for (int i = 0; i < l_viewGroup.getChildCount(); i++)
				enableDisableAllControls(l_viewGroup.getChildAt(i), pShouldEnabled);
		}
	}
	
	/**
	 * getDisplayWidth method to get the width of display screen.
	 * 
	 * @param pActivity
	 * @return width of display screen in pixel
	 */
	public static int getDisplayWidth(Activity pActivity) {
		DisplayMetrics l_displayMetrics = new DisplayMetrics();
		pActivity.getWindowManager().getDefaultDisplay().getMetrics(
				l_displayMetrics);
		return l_displayMetrics.widthPixels;
	}

	/**
	 * getDisplayHeight method to get the height of display screen.
	 * 
	 * @param pActivity
	 * @return height of display screen in pixel
	 */
	public static int getDisplayHeight(Activity pActivity) {
		DisplayMetrics l_displayMetrics = new DisplayMetrics();
		pActivity.getWindowManager().getDefaultDisplay().getMetrics(
				l_displayMetrics);
		return l_displayMetrics.heightPixels;
	}
}
