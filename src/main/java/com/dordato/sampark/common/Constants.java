/*
 * Holds app-wide values: integer codes for date ranges, photo slots, dialogs, activity requests
 * and actions; date and time patterns with shared SimpleDateFormat instances; key strings; and
 * mutable static fields for directory paths, screen size, shared preferences and message texts.
 * The final fields are fixed at load time. The non-final statics start as null or zero and hold
 * nothing useful until other code assigns them, so any reader must run after that setup.
 */
package com.dordato.sampark.common;

import android.content.SharedPreferences;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Class contain constants
 * 
 * 
 */
public class Constants
{
    /**
     * Six distinct codes, 1 to 6; they are compared by value, so each must stay unique within this
     * group.
     */
    public static final int DATE_CURRENT_PAST = 1;

    public static final int DATE_CURRENT_FUTURE = 2;

    public static final int DATE_PAST = 3;

    public static final int DATE_FUTURE = 4;

    public static final int DATE_CURRENT = 5;

    public static final int DATE_ALL = 6;

    public static final int FIRST_PHOTO = 1;

    public static final int SECOND_PHOTO = 2;

    public static final int BEFORE_PHOTO = 26;

    // Show alert
    public static final int SHOW_GPS_DISABLED_DIALOG = 1;

    public static final int SHOW_EXIT_APP_DIALOG = 2;

    /**
     * Request codes are matched by value, so a new one needs a number not already used for the
     * same purpose.
     */
    public static final int START_CAMERA_CAPTURE_ACTIVITY = 2;

    public static final int START_GALLERY_FOR_IMAGE_ACTIVITY = 26;

    public static final int START_INFO_ACTIVITY = 24;

    public static final int START_HELP_ACTIVITY = 16;

    public static final int FROM_INFO_ACTIVITY = 1;

    public static final int FROM_HOME_ACTIVITY = 2;

    // Action
    public static final int ACTION_NO_ACTION = 1;

    public static final int ACTION_NO_SIGN_UP = 2;

    public static final int ACTION_CLOSE_ACTIVITY = 27;

    public static final int ACTION_SEND = 33;

    // Date formats
    public static final String HH_MM_24 = "HH:mm";

    /**
     * Uses hh with the a marker, so times are 12-hour with AM or PM appended.
     */
    public static final String DD_MM_YYYY_HH_MM_AM_PM = "dd-MM-yyyy hh:mm a";
    
    /**
     * 24-hour form with milliseconds; the next pattern is the 12-hour form with a marker.
     */
    public static final String CURRENT_DATE_YYYY_MM_DD_HH_MM_SS_SSS_24 = "yyyy-MM-dd HH:mm:ss.SSS";
    
    public static final String CURRENT_DATE_YYYY_MM_DD_HH_MM_SS_SSS_12 = "yyyy-MM-dd hh:mm:ss.SSS a";
    
    /**
     * A time of 14:05 formats as 02:05 PM with this pattern.
     */
    public static final String HH_MM_AM_PM = "hh:mm aa";

    public static final String DD_MM_YYYY = "dd-MM-yyyy";

    /**
     * Fields are joined by underscores instead of spaces or colons, and hh makes the hour 12-hour.
     */
    public static final String DD_MM_YYYY_HH_MM_SS = "dd_MM_yyyy_hh_mm_ss";

    public static final String COMMA_SEPARATOR = ",";

    public static final String USER_NAME = "UserName";

    public static final String SP_IS_NOT_INCLUDED_TO_ME = "IsNotIncludedToMe";

    public static final String SP_DEVICE_ID_SENT_TO_SERVER = "SentToServer";

    public static final String SP_APP_VERSION = "APP_VERSION";

    public static final String SP_LAST_DATA_DOWNLOADED_DATE = "LastDataDownloadDate";
    
    public static final String SPACE_SEPARATOR = " ";

    /**
     * Locale.ENGLISH keeps digits and AM or PM markers in English whatever the device locale, so
     * text formatted here parses back with the same pattern.
     */
    public static final SimpleDateFormat TIME_FORMAT_HH_MM_AM_PM = new SimpleDateFormat(HH_MM_AM_PM, Locale.ENGLISH);

    public static final SimpleDateFormat TIME_FORMAT_HH_MM_24 = new SimpleDateFormat(HH_MM_24, Locale.ENGLISH);

    // Debug
    public static final boolean DEBUG = false;

    public static final int SPLASH_SCREEN_VISIBLE_TIME = 2000;

    /*
     * Directory names creation
     */

    public static final String DATABASE_DIRECTORY_NAME = "Databse";

    /**
     * Null until some code assigns a real path; the same holds for the other path fields below.
     */
    public static String DATABASE_DIRECTORY_PATH = null;

    public static String IMAGES_DIRECTORY_PATH = null;

    public static String IMAGES_DIRECTORY_NAME = "Images";

    public static String VIDEOS_DIRECTORY_PATH = null;

    public static String VIDEOS_DIRECTORY_NAME = "Videos";

    public static String AUDIOS_DIRECTORY_PATH = null;

    public static String AUDIOS_DIRECTORY_NAME = "Audios";

    /**
     * Null until assigned, like the path strings.
     */
    public static File APP_STORAGE_DIRECTORY = null;

    /**
     * 5 * 60 * 1000 gives 300000, which is five minutes when read as milliseconds.
     */
    public static final int VOLLEY_TIME_OUT = 5 * 60 * 1000;
    
    /**
     * Includes the leading dot, so it is appended to a bare file name.
     */
    public static final String FILE_EXTENTION = ".png";
    
    // Date formats
    public static final SimpleDateFormat DATE_FORMAT_DD_MM_YYYY_HH_MM_SS = new SimpleDateFormat(DD_MM_YYYY_HH_MM_SS, Locale.ENGLISH);

    public static final SimpleDateFormat DATE_FORMAT_DD_MM_YYYY = new SimpleDateFormat(DD_MM_YYYY, Locale.ENGLISH);

    public static final SimpleDateFormat DATE_FORMAT_DD_MM_YYYY_HH_MM_AM_PM = new SimpleDateFormat(DD_MM_YYYY_HH_MM_AM_PM, Locale.ENGLISH);
    
    /**
     * Both screen sizes stay 0 until assigned, so any size computed from them before then comes
     * out as zero.
     */
    public static int m_screenHeight = 0;

    public static int m_screenWidth = 0;

    /**
     * Null until assigned; the editor likewise.
     */
    public static SharedPreferences m_sharedPreference = null;

    public static SharedPreferences.Editor m_sharedPrefEditor = null;

    /**
     * These message texts have no initializer, so each is null until assigned.
     */
    public static String UNABLE_TO_CONNECT_SERVER;

    public static String NO_INTERNET_CONNECTION;

    public static String CONNECTION_TIMEOUT;

    public static String DIALOG_YES_BUTTON;

    public static String DIALOG_NO_BUTTON;

    public static String SERVER_ERROR;

    public static String GPS_DISABLE_MSG;

    public static String ACTIVITY_NOT_FOUND_MSG;

    public static String INVALID_AUDIO_FILE;

    public static String ERROR_IN_AUDIO_PLAYING;

    /**
     * Key strings; a value written under one key can only be read back with the identical string,
     * so renaming a key cuts off anything stored under the old one.
     */
    public static final String FULL_IMAGE_PATH = "FullImagePath";

    public static final String GRAM_PANCHAYAT_ID = "GramPanchayatID";

    public static final String REC_ID = "RECID";
    
    public static final String RJC_ID = "RJCID";

    public static final String REMEMBER_ME_CHECKED = "Checked";

    public static final String LAST_USER_NAME = "LastUserName";

    public static final String FROM_WHERE = "FromWhere";

    public static final String IMAGE_TITLE = "IMAGE_TITLE";

    public static final String IS_EDIT = "IsEdit";

    public static final String IS_LOGOUT = "IsLogout";

    public static String IMAGE_PATH = "Image_Path";

    public static final String REPORT_NAME = "Report_Name";

    public static final String UPLOAD_UPLOAD_ID = "UploadId";

    /**
     * Request codes 31 to 35 for starting activities.
     */
    public static final int START_MAIN_ACTIVITY = 31;

    public static final int START_IMAGE_VIEW_ACTIVITY = 32;
    
    public static final int START_REC_ACTIVITY = 34;
    
    public static final int START_RJC_ACTIVITY = 35;

    /**
     * Confirmation codes, passed to a dialog and handed back through the listener.
     */
    public static final int CONFIRM_DELETE = 10;

    public static final int CONFIRM_GALLERY_SAVE = 11;

    public static final int CONFIRM_SIGNATURE_SAVE = 12;

    public static final int CONFIRM_MOBILE_NUMBER = 200;

    public static final int DELETE_CONTACT = 300;

    /**
     * Three distinct file type codes, 1 to 3.
     */
    public static final int FILE_TYPE_IMAGE = 1;

    public static final int FILE_TYPE_VIDEO = 2;

    public static final int FILE_TYPE_AUDIO = 3;
}
