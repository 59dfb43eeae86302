/*
 * Runs the sign-up screen: the Sign Up button checks that both fields are non-empty and online,
 * then asks for confirmation with request code 2, which onPositiveButtonClicked turns into
 * doSignUp. doSignUp posts the username, password, app version and IMEI to the sign-up service,
 * and the result arrives in onResponse. On success onResponse replaces the local users rows with
 * the returned user. If the username differs from the stored "LastUserName" it clears all tables
 * and resets "Checked", then saves the name and calls checkForLogin. checkForLogin reads the row
 * back and opens HomeActivity or LoginActivity.
 */
package com.dordato.sampark.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dordato.sampark.R;
import com.dordato.sampark.common.Constants;
import com.dordato.sampark.common.DialogActivity;
import com.dordato.sampark.common.ISimpleDialogListener;
import com.dordato.sampark.common.WSConstants;
import com.dordato.sampark.dao.UsersDao;
import com.dordato.sampark.db.Common;
import com.dordato.sampark.exception.CustomException;
import com.dordato.sampark.http.FormHttpCaller;
import com.dordato.sampark.http.HttpConnection;
import com.dordato.sampark.http.HttpResponseHandler;
import com.dordato.sampark.log.CustomLogHandler;
import com.dordato.sampark.util.AppSetting;
import com.dordato.sampark.util.CommonUtil;
import com.dordato.sampark.validation.CustomValidator;
import com.dordato.sampark.vo.BaseVo;
import com.dordato.sampark.vo.SignUpDataVo;
import com.dordato.sampark.vo.SignUpVo;
import com.dordato.sampark.vo.UsersVo;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * SignUpActivity class is to display sign up form
 *
 * 
 */
public class SignUpActivity extends ActionBarActivity implements HttpResponseHandler, ISimpleDialogListener
{
	/* TAG constant to store tag name of the class */
	private static final String TAG = SignUpActivity.class.getSimpleName();

	/* Oop references */
	private Button m_btnSignUp = null, m_btnCancel = null;
	private EditText m_etUserName = null, m_etPassword = null;
	private TextView m_tvUserName = null, m_tvPassword = null;
	/**
	 * Created in onCreate and set to null after the insert in onResponse, so onResponse and
	 * checkForLogin each recreate it when it is null.
	 */
	private UsersDao m_usersDao = null;
	private UsersVo m_usersVo = null;
	private ActionBar m_actionBar = null;
	/**
	 * Holds the request started in doSignUp; its result comes back through onResponse with request
	 * code WS_TYPE_SIGN_UP.
	 */
	private FormHttpCaller mFormHttpCaller = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.signup_layout);
		setActionBar();
		m_etUserName = (EditText) findViewById(R.id.sua_etUserName);
		m_etPassword = (EditText) findViewById(R.id.sua_etPassword);

		m_tvUserName = (TextView) findViewById(R.id.sua_tvUserName);
		m_tvPassword = (TextView) findViewById(R.id.sua_tvPassword);
		m_btnSignUp = (Button) findViewById(R.id.sua_btnSignUp);
		m_btnCancel = (Button) findViewById(R.id.sua_btnCancel);
		CommonUtil.applyGujaratiFontForKey(m_tvPassword, this);
		CommonUtil.applyGujaratiFontForKey(m_tvUserName, this);
		CommonUtil.applyGujaratiFontForKey(m_btnSignUp, this);
		CommonUtil.applyGujaratiFontForKey(m_btnCancel, this);
		CommonUtil.applyGujaratiFontForKey(m_etUserName, this);
		CommonUtil.applyGujaratiFontForKey(m_etPassword, this);

		m_usersDao = new UsersDao();
		

		m_btnSignUp.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View p_view) {
				// The validators report failure through this static flag, which is checked right
				// after them, so it is cleared first or an error left from an earlier attempt
				// would block this one.
				CustomValidator.m_isError = false;
				try {
					CustomValidator.validateForEmptyValue(m_etUserName, getString(R.string.validation_user_name));
					CustomValidator.validateForEmptyValue(m_etPassword, getString(R.string.validation_password));
					if (!CustomValidator.m_isError) {
						if (!HttpConnection.isNetConnected(SignUpActivity.this)) {
							DialogActivity.showSimpleDialog(null, SignUpActivity.this, getString(R.string.no_internet_connection),
									Constants.ACTION_NO_ACTION);
						} else {
							// Request code 2 ties this confirmation to onPositiveButtonClicked,
							// which starts doSignUp only for that code.
							DialogActivity.showYesNoDialog(SignUpActivity.this, SignUpActivity.this
									, getString(R.string.sign_up_dialog_warning), true, 2);
						}
					}
				} catch (CustomException p_e) {
					CustomLogHandler.printErrorlog(p_e);
				}
			}
		});
		// Cancel closes the screen without sending or storing anything.
		m_btnCancel.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) {
				SignUpActivity.this.finish();
			}
		});

	}

	/**
	 * doSignUp :-This method will perform sign up functionality
	 * 
	 */
	public void doSignUp() {
		// Connectivity is checked again because it may change between the button click and the
		// user confirming the dialog.
		if (!HttpConnection.isNetConnected(this)) {
			DialogActivity.showSimpleDialog(this, this, getString(R.string.no_internet_connection), Constants.ACTION_NO_ACTION);
		} else {
			try {
				// This progress dialog is dismissed at the start of onResponse, on both the
				// success and the error path.
				DialogActivity.showProgressDialog(this, getString(R.string.please_wait), 1);
				mFormHttpCaller = new FormHttpCaller(this, WSConstants.SIGN_UP_URL, getKeyValuePair(
						WSConstants.WS_TYPE_SIGN_UP), WSConstants.WS_TYPE_SIGN_UP, this);
				mFormHttpCaller.execute();
			} catch (Exception p_e) {
				CustomLogHandler.printErrorlog(p_e);
			}
		}
	}

	/**
	 * getKeyValuePair :- This method return list of Name value pair as per the
	 * RequestCode
	 * 
	 * @param p_rcode
	 * @return ArrayList of NameValuePair
	 */
	private ArrayList<NameValuePair> getKeyValuePair(int p_rcode) {
		ArrayList<NameValuePair> mKeyValuePair = new ArrayList<NameValuePair>();
		// Only the sign-up request code fills the list; any other code returns an empty list.
		if (p_rcode == WSConstants.WS_TYPE_SIGN_UP) {
			mKeyValuePair.add(new BasicNameValuePair("username", m_etUserName.getText().toString()));
			mKeyValuePair.add(new BasicNameValuePair("password", m_etPassword.getText().toString()));
			mKeyValuePair.add(new BasicNameValuePair("APKVer", CommonUtil.getAppVersionName(this)));
			mKeyValuePair.add(new BasicNameValuePair("IMEI", CommonUtil.getIMEINumber(this)));
		}
		return mKeyValuePair;
	}

	/**
	 * Called from onResponse only when the signing-up username differs from the stored
	 * "LastUserName".
	 */
	private void clearAllTables() {
		CommonUtil.clearAllRecords();
	}

	/**
	 * check for the login credentials and if correct move o next activity. 
	 */
	private void checkForLogin() {
		// Reset so a flag left set by the form validation does not carry into this step.
		CustomValidator.m_isError = false;
		try {
			// checking database to open or not
			Common.checkDB(this);
			if (m_usersDao == null) {
				m_usersDao = new UsersDao();
			}
			// getting the user details from the database.
			ArrayList<UsersVo> m_users = m_usersDao.getUsersData(null, new String[] { "UserName",
					"Password" }, new String[] { m_etUserName.getText().toString(),
					m_etPassword.getText().toString() }, null, null, null);
			// closing database
			Common.closeDatabase();

			// When reached from onResponse, "LastUserName" was just set to the typed name, so a
			// found row leads to HomeActivity. LoginActivity opens only when the lookup returns no
			// rows.
			if (m_users != null && m_users.size() > 0) {
				if (m_etUserName.getText().toString().equalsIgnoreCase(
						AppSetting.getStringSharedPref(this, "LastUserName", ""))) {
					Intent m_intent = new Intent(this, HomeActivity.class);
					m_intent.putExtra("UserName", m_etUserName.getText().toString());
					// user name is already logged in before so no need to
					// clear all the tables
					startActivityForResult(m_intent, Constants.START_MAIN_ACTIVITY);
					finish();
				} else {
					Intent m_intent = new Intent(this, LoginActivity.class);
					startActivity(m_intent);
					finish();
				}
			} else {
				Intent m_intent = new Intent(this, LoginActivity.class);
				startActivity(m_intent);
				finish();
			}
		} catch (CustomException p_e) {
			CustomLogHandler.printErrorlog(p_e);
		}
	}

	/*
	 * Method used to set the actionBar
	 */
	public void setActionBar() {
		m_actionBar = getSupportActionBar();
		// Up navigation is off here, and unlike ShowFullImageActivity this class does not handle
		// the home menu item.
		m_actionBar.setDisplayHomeAsUpEnabled(false);
		m_actionBar.setDisplayShowTitleEnabled(true);
		m_actionBar.setTitle(getString(R.string.btn_sign_up));
		CommonUtil.setGujaratiTitle(this);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResponse(final BaseVo pBaseVo, final CustomException p_e, final int pRequestCode) {
		// Dismissed before any branch so the spinner from doSignUp never stays up, whatever the
		// outcome.
		DialogActivity.dismissProgressDialog();
		if (p_e == null) { 
			if (pRequestCode == WSConstants.WS_TYPE_SIGN_UP) {
				try {
					final SignUpDataVo mSignUpDataVo = (SignUpDataVo) pBaseVo;
					// A null value object or a status other than SUCCESS both go to the else
					// branch, which shows the server message or the invalid-response text.
					if (mSignUpDataVo != null && mSignUpDataVo.getStatus().equalsIgnoreCase(WSConstants.SUCCESS)) {
						// Only the first entry of the returned data list is used for the local
						// user row.
						SignUpVo mSignUpVo = mSignUpDataVo.getData().get(0);
						Common.checkDB(this);
						if (m_usersDao == null) {
							m_usersDao = new UsersDao();
						}
						// Every existing user row is removed first, so after a successful insert
						// the table holds just this user.
						m_usersDao.deleteAllUsersData();
						m_usersVo = new UsersVo();
						m_usersVo.setUserId(mSignUpVo.getUserID());
						m_usersVo.setUsername(m_etUserName.getText().toString());
						m_usersVo.setPassword(m_etPassword.getText().toString());
						m_usersVo.setFullName(mSignUpVo.getFullName());
						m_usersVo.setMobile(mSignUpVo.getMobile());
						m_usersVo.setTitle(mSignUpVo.getTitle());
						// A result of -1 means the insert failed and leads to the error dialog
						// below instead of login.
						long m_isInserted = m_usersDao.insertUserData(m_usersVo);
						m_usersDao = null;
						m_usersVo = null;

						if (m_isInserted != -1) {
							// The comparison must run before "LastUserName" is overwritten below.
							// The validated username is non-empty, so it never equals the default,
							// and a first sign-up also clears the tables.
							if(!m_etUserName.getText().toString().equalsIgnoreCase(AppSetting.getStringSharedPref(this
									, "LastUserName", ""))){
								//tables are cleared to remove user's data when new user tries to login and sync 
								clearAllTables();
								//reset the checked flag for the new user
								AppSetting.setBooleanSharedPref(this, "Checked", false);
							}
							// Saved before checkForLogin, which compares the typed name with this
							// preference to choose the Home screen.
							AppSetting.setStringSharedPref(SignUpActivity.this, "LastUserName", m_etUserName.getText()
									.toString());
							// Reads the just-inserted row back by username and password to decide
							// which screen opens next.
							checkForLogin();
						} else {
							// if insertion in database fails
							runOnUiThread(new Runnable()
							{

								@Override
								public void run() {
									// Shown on the UI thread because this callback may not run on
									// it.
									DialogActivity.showSimpleDialog(null, SignUpActivity.this,
											getString(R.string.err_login_insert), Constants.ACTION_NO_ACTION);
								}
							});
						}
					} else {
						// login failed on server side and data can't be fetched from server; an empty
						// reply gives no value object
						runOnUiThread(new Runnable()
						{

							@Override
							public void run() {
								// The captured value object decides the text: its server message
								// when present, otherwise the generic invalid-response string.
								DialogActivity.showSimpleDialog(null, SignUpActivity.this, mSignUpDataVo != null
										? mSignUpDataVo.getMessage() : getString(R.string.invalid_response), Constants.ACTION_NO_ACTION);
							}
						});
					}
				} catch (CustomException m_e) {
					CustomLogHandler.printErrorlog(m_e);
				}
			}

		} else if (p_e != null) {
			// Network or parsing failures reported by the caller are shown with their own message,
			// and nothing is stored.
			runOnUiThread(new Runnable()
			{

				@Override
				public void run() {
					DialogActivity.showSimpleDialog(null, SignUpActivity.this, p_e.getMessage(), Constants.ACTION_NO_ACTION);
				}
			});
		}

	}

	@Override
	public void onPositiveButtonClicked(int requestCode) {
		// Only the sign-up confirmation uses code 2; other request codes are ignored.
		if(requestCode == 2) {
			doSignUp();
		}
	}

	@Override
	public void onPositiveButtonClicked(String p_text) {

	}

	/**
	 * Declining the confirmation does nothing, so the form keeps its input for another try.
	 */
	@Override
	public void onNegativeButtonClicked(int requestCode) {

	}

	@Override
	public void onCancelled(int requestCode) {

	}
	@Override
	public void onNeutralButtonClicked(int requestCode) {

	}

}
