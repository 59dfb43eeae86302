/*
 * Login screen that checks the typed password against the stored user and opens HomeActivity when
 * they match. onResume opens the database and fills in the user name from the first stored user.
 * If the Checked preference is set, it also fills in the password and ticks the remember-me box.
 * On login the password is checked for emptiness, the remember-me preference is saved or cleared,
 * and the users table is queried by user name and password. Common.checkDB opens the database
 * before each query and Common.closeDatabase closes it afterwards.
 */
package com.dordato.sampark.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dordato.sampark.R;
import com.dordato.sampark.common.Constants;
import com.dordato.sampark.dao.UsersDao;
import com.dordato.sampark.db.Common;
import com.dordato.sampark.exception.CustomException;
import com.dordato.sampark.log.CustomLogHandler;
import com.dordato.sampark.util.AppSetting;
import com.dordato.sampark.validation.CustomValidator;
import com.dordato.sampark.vo.UsersVo;

import java.util.ArrayList;

public class LoginActivity extends ActionBarActivity
{
	private Button m_btnLogin = null;
	private Button m_btnCancel = null;
	private TextView m_tvUserName = null;
	private EditText m_etPassword = null;
	private CheckBox m_cbRememberMe = null;
	private TextView m_tvRegisterNewUserValue = null;

	private UsersDao m_usersDao = null;
	private ActionBar m_actionBar = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_layout);
		setActionBar();
		m_tvUserName = (TextView) findViewById(R.id.la_tvUserNameValue);
		m_etPassword = (EditText) findViewById(R.id.la_etPassword);
		m_btnLogin = (Button) findViewById(R.id.la_btnLogin);
		m_btnCancel = (Button) findViewById(R.id.la_btnCancel);
		m_cbRememberMe = (CheckBox) findViewById(R.id.la_cbRememberMe);
		m_tvRegisterNewUserValue = (TextView) findViewById(R.id.la_tvRegisterNewUserValue);
		m_tvRegisterNewUserValue.setText(Html.fromHtml(getString(R.string.sign_up)));
		m_usersDao = new UsersDao();
		m_btnLogin.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0) 
			{
				// The validator reports errors through a static flag, so the flag is reset before
				// each validation.
				CustomValidator.m_isError = false;
				try 
				{
					CustomValidator.validateForEmptyValue(m_etPassword, getString(R.string.validation_password));
					if (!CustomValidator.m_isError)
					{
						if (m_cbRememberMe.isChecked())
						{
							AppSetting.setBooleanSharedPref(LoginActivity.this, "Checked", true);
						}
						else
						{
							// Unchecking the box clears the stored preferences instead of writing
							// false.
							AppSetting.clearSharedPref(LoginActivity.this);
						}
						
						Common.checkDB(LoginActivity.this);
						// Columns and values are paired by position: UserName with the name shown,
						// Password with the typed text. Any matching row counts as a successful
						// login.
						ArrayList<UsersVo> m_users = m_usersDao.getUsersData(null, new String[]{"UserName", "Password"}, new String[]{m_tvUserName.getText().toString(), m_etPassword.getText().toString()}, null, null, null);
						Common.closeDatabase();
						if (m_users != null  && m_users.size()>0)
						{
							Intent m_intent = new Intent(LoginActivity.this, HomeActivity.class);
							m_intent.putExtra("UserName", m_tvUserName.getText().toString());
							startActivityForResult(m_intent, Constants.START_MAIN_ACTIVITY);
							finish();
						} 
						else 
						{
							Toast.makeText(LoginActivity.this, getString(R.string.login_fail), Toast.LENGTH_SHORT).show();
						}
					}
				}
				catch (CustomException p_e)
				{
					CustomLogHandler.printErrorlog(p_e);
					// The database is also closed here, because the close after the query is
					// skipped when the query throws.
					Common.closeDatabase();
				}
			}
		});
		m_btnCancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		
		m_tvRegisterNewUserValue.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v) 
			{
				Intent m_intent = new Intent(LoginActivity.this, SignUpActivity.class);
				startActivity(m_intent);
				// The login screen is finished, so pressing back from sign-up does not return
				// here.
				finish();
			}
		});
	}
	
	public void setActionBar()
	{
		m_actionBar = getSupportActionBar();
		m_actionBar.setDisplayHomeAsUpEnabled(false);
		m_actionBar.setDisplayShowTitleEnabled(true);
		m_actionBar.setTitle(getString(R.string.title_login));
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}
	
	@Override
	protected void onResume()
	{
		Common.checkDB(this);
		try 
		{
			// All users are loaded and only the first is used, so the screen expects a single
			// stored user.
			ArrayList<UsersVo> m_users = m_usersDao.getUsersData(null, null, null, null, null, null);
			if (m_users != null && m_users.size()>0) 
			{
				m_tvUserName.setText(m_users.get(0).getUsername());
				// When remember-me was saved, the stored password is filled in and the soft
				// keyboard is kept hidden.
				if (AppSetting.getBooleanSharedPref(this, "Checked", false))
				{
					m_etPassword.setText(m_users.get(0).getPassword());
					m_cbRememberMe.setChecked(true);
					getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
				}
			} 
		}
		catch (CustomException p_e)
		{
			CustomLogHandler.printErrorlog(p_e);
		}
		// The close is placed after the try, so it runs whether or not the query failed.
		Common.closeDatabase();
		super.onResume();
	}

}
