/*
 * Runs the relief-case verification form, either as a new form for a case named in the intent or
 * as an edit of a stored upload record. onCreate reads the intent extras and loads the case row or
 * the upload row. It then adds or re-attaches the form fragment, which reads this state back
 * through the public getters. Saving and sending both copy the fragment's values into the shared
 * m_uploadVo through setUploadData and run the form validator first. Saving writes the record to
 * the local database. Sending posts fields and files to the server, and on a success status
 * onResponse stores the record as uploaded and deletes the pending case row.
 */
package com.dordato.sampark.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.Toast;

import com.dordato.sampark.R;
import com.dordato.sampark.common.Constants;
import com.dordato.sampark.common.DialogActivity;
import com.dordato.sampark.common.ISimpleDialogListener;
import com.dordato.sampark.common.WSConstants;
import com.dordato.sampark.dao.RECDao;
import com.dordato.sampark.dao.UploadDao;
import com.dordato.sampark.dao.UsersDao;
import com.dordato.sampark.db.Common;
import com.dordato.sampark.db.DBConstant;
import com.dordato.sampark.exception.CustomException;
import com.dordato.sampark.fragment.RECFragment;
import com.dordato.sampark.http.FormHttpCaller;
import com.dordato.sampark.http.HttpConnection;
import com.dordato.sampark.http.HttpResponseHandler;
import com.dordato.sampark.log.CustomLogHandler;
import com.dordato.sampark.util.CommonUtil;
import com.dordato.sampark.util.FormValidator;
import com.dordato.sampark.vo.BaseVo;
import com.dordato.sampark.vo.FilesToUpload;
import com.dordato.sampark.vo.RECVo;
import com.dordato.sampark.vo.UploadVo;

import java.io.File;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class RECActivity extends ActionBarActivity implements ISimpleDialogListener, HttpResponseHandler
{
	private static final String TAG = RECActivity.class.getSimpleName();
	private RECFragment m_RECFragment;
	/**
	 * Mirrors the fragment's not-related flag and is set on every setUploadData call.
	 */
	private boolean mIsNotIncludedMe = false;
	private boolean m_isEdit;
	private RECDao m_recDao;
	private ActionBar m_actionBar = null;
	private UploadDao m_uploadDao;
	/**
	 * Taken from the "UploadId" extra, with -1 when the extra is absent; it is used only in edit
	 * mode to find the stored upload row.
	 */
	private int m_uploadId = -1;
	private String mGramPanchayatId = "-1";
	private String mRecId = "-1";
	/**
	 * Loaded only for a new form whose intent carries both RECID and GramPanchayatID; it stays
	 * null otherwise or when the lookup fails.
	 */
	private RECVo mRecVo = null;
	/**
	 * In edit mode this is true when the stored record's status is anything other than saved, and
	 * false when it is saved or no record was found.
	 */
	private boolean m_isSuccess = false;
	/**
	 * The record that both saving and uploading fill and persist. In edit mode it is the first
	 * stored row matching m_uploadId; for a new form it starts as an empty UploadVo.
	 */
	private UploadVo m_uploadVo = null;
	private FormHttpCaller mFormHttpCaller = null;
	private int mUserId = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Keeps the screen on while the form is open; onDestroy clears the same flag.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onCreate(savedInstanceState);
		mUserId = new UsersDao().getUserId();
		m_uploadDao = new UploadDao();
		m_recDao = new RECDao();
		// getStringExtra returns null for a missing extra, so the "-1" field defaults are replaced
		// by null when the list screen did not pass these ids.
		m_uploadId = getIntent().getIntExtra("UploadId", -1);
		mGramPanchayatId = getIntent().getStringExtra("GramPanchayatID");
		mRecId = getIntent().getStringExtra("RECID");

		m_isEdit = getIntent().getBooleanExtra("IsEdit", false);
		// The case row is looked up only for a new form and only when both ids arrived; RECId and
		// GramPanchayatId must both match, joined with AND.
		if (!m_isEdit && mRecId != null && mGramPanchayatId != null)
		{
			try
			{
				mRecVo = new RECDao().getsingleRECData(null, new String[] { "RECId", "GramPanchayatId" },
						new String[] { mRecId, mGramPanchayatId }, null, null, null, "AND");
			}
			catch (CustomException p_e)
			{
				CustomLogHandler.printErrorlog(p_e);
			}
		}
		CustomLogHandler.printDebuglog(TAG, "=================CheckForComplaindata is called================");
		if (m_isEdit)
		{
			try
			{
				// Matches on UploadId; only the first returned row is kept, and an empty result
				// leaves m_uploadVo null.
				ArrayList<UploadVo> m_uploadVos = m_uploadDao.getUploadData(null, new String[] { "UploadId" },
						new String[] { String.valueOf(m_uploadId) }, null, null, null, "AND");
				if (m_uploadVos.size() > 0)
				{
					m_uploadVo = m_uploadVos.get(0);
				}
			}
			catch (CustomException p_e)
			{
				CustomLogHandler.printErrorlog(p_e);
			}
			if (m_uploadVo != null)
			{
				if (m_uploadVo != null && m_uploadVo.getUploadStatus() == DBConstant.UPLOAD_STATUS_SAVED)
					m_isSuccess = false;
				else
					m_isSuccess = true;
			}
			else
				m_isSuccess = false;
		}
		else
		{
			m_uploadVo = new UploadVo();
		}
		CustomLogHandler.printDebuglog(TAG, "=====Is Edit====" + m_isEdit);
		// Every value the getters return is set before showRECFragment attaches the fragment
		// below.
		setActionbar();
		setContentView(R.layout.fragment_layout);
		showRECFragment(savedInstanceState);

	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onResume()
	{
		Common.checkDB(this);
		super.onResume();
	}

	private void showRECFragment(Bundle savedInstanceState)
	{
		// On a fresh start the fragment is added with its class name as tag. After recreation the
		// fragment manager restores it, so only the reference is fetched by container id, which
		// avoids a second copy.
		if (savedInstanceState == null)
		{
			m_RECFragment = new RECFragment();
			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction p_fragmentTransaction = fm.beginTransaction();
			p_fragmentTransaction.add(R.id.fragment_layout, m_RECFragment, RECFragment.class.getSimpleName());
			p_fragmentTransaction.commit();
		}
		else
		{
			m_RECFragment = (RECFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_layout);
		}
	}

	private void setActionbar()
	{
		m_actionBar = getSupportActionBar();
		// The up button appears only when editing; a new form hides it.
		if (m_isEdit)
			m_actionBar.setDisplayHomeAsUpEnabled(true);
		else
			m_actionBar.setDisplayHomeAsUpEnabled(false);
		m_actionBar.setDisplayShowTitleEnabled(true);
		m_actionBar.setTitle("Verification of Relief Cases");
	}

	public UploadVo getUploadVo()
	{
		return m_uploadVo;
	}

	public boolean isEdit()
	{
		return m_isEdit;
	}

	public String getGramPanchayatId()
	{
		return mGramPanchayatId;
	}

	public RECVo getRECVo()
	{
		return mRecVo;
	}

	public String getRECId()
	{
		return mRecId;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		MenuInflater mlInflater = getMenuInflater();
		mlInflater.inflate(R.menu.report_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu)
	{
		// In edit mode the first item of report_menu is disabled.
		if (m_isEdit)
			menu.getItem(0).setEnabled(false);

		return super.onPrepareOptionsMenu(menu);
	}

	/**
	 * Copies every form value from the fragment into m_uploadVo under the REC report type and the
	 * given status, with the user id read fresh from UsersDao. It must run before validation,
	 * because the validator reads m_uploadVo and not the fragment.
	 */
	public void setUploadData(int p_uploadStatus)
	{

		m_uploadVo.setReportType(DBConstant.REPORT_TYPE_REC);
		m_uploadVo.setUserId(CommonUtil.replaceNullWithBlank(String.valueOf(new UsersDao().getUserId())));
		m_uploadVo.setUploadStatus(p_uploadStatus);
		m_uploadVo.setGramPanchayatId(m_RECFragment.getGramPanchayatID());
		m_uploadVo.setRECId(m_RECFragment.getCaseId());
		m_uploadVo.setGrievanceNumber(m_RECFragment.getGrievanceNo());
		m_uploadVo.setDepartment(m_RECFragment.getDepartment());
		m_uploadVo.setComplainantName(m_RECFragment.getComplainantName());
		m_uploadVo.setGrievanceDetail(m_RECFragment.getDetail());
		m_uploadVo.setActionByDept(m_RECFragment.getActionByDept());
		m_uploadVo.setVerificationReport(m_RECFragment.getVerificationReport());
		m_uploadVo.setMobileNumberOfComplainant(m_RECFragment.getMobileNO());
		m_uploadVo.setSignaturePath(m_RECFragment.getSignaturePath());
		m_uploadVo.setVerificationDocumentPaths(m_RECFragment.getVerificationDocumentPaths());
		m_uploadVo.setDate(m_RECFragment.getDate());
		m_uploadVo.setTime(m_RECFragment.getTime());
		m_uploadVo.setReliefStatus(m_RECFragment.getReliefStatus());
		m_uploadVo.setGPSLocation(m_RECFragment.getGPSLocation());
		m_uploadVo.setNotRelatedToMe(m_RECFragment.getNotRelatedTMe());
		// A flag of 1 sets mIsNotIncludedMe to true; 0 or any other value sets it to false.
		if (m_RECFragment.getNotRelatedTMe() == 1)
			mIsNotIncludedMe = true;
		else
			mIsNotIncludedMe = false;

	}

	private void startViewRECActivity()
	{
		Intent m_intent = new Intent(this, ViewRECActivity.class);
		startActivity(m_intent);
	}

	/**
	 * When the validator returns a non-empty message, only a dialog is shown and nothing is
	 * stored. Otherwise the record is inserted and RESULT_OK is returned, which makes
	 * RECListActivity reload its list. An insert failure is only logged, and the activity stays
	 * open.
	 */
	public void saveRecordInDatabase()
	{
		try
		{
			setUploadData(DBConstant.UPLOAD_STATUS_SAVED);
			String m_missingFieldMessage = FormValidator.validateRECForm(m_uploadVo, this);

			if (m_missingFieldMessage != null && m_missingFieldMessage.length() > 0)
			{
				DialogActivity.showSimpleDialog(this, this, m_missingFieldMessage, Constants.ACTION_NO_ACTION);
			}
			else
			{
				m_uploadDao.insertUploadData(m_uploadVo);
				Toast.makeText(this, getString(R.string.saved), Toast.LENGTH_SHORT).show();
				setResult(Activity.RESULT_OK);
				finish();
			}
		}
		catch (CustomException p_e)
		{
			CustomLogHandler.printErrorlog(p_e);
		}
	}

	public void showConfirmationDialog(int pAction, String pMessage)
	{
		DialogActivity.showYesNoDialog(this, this, pMessage, true, pAction);
	}

	private void resetComplainActivity()
	{
		m_RECFragment.resetAllConstrols();
	}

	/**
	 * Runs the same validation as saving; the upload starts only when the record's status is
	 * saved, which setUploadData has just set.
	 */
	public void syncFormOnServer()
	{

		setUploadData(DBConstant.UPLOAD_STATUS_SAVED);
		String m_missingFieldMessage = FormValidator.validateRECForm(m_uploadVo, this);

		if (m_missingFieldMessage != null && m_missingFieldMessage.length() > 0)
		{
			DialogActivity.showSimpleDialog(this, this, m_missingFieldMessage, Constants.ACTION_NO_ACTION);
		}
		else if (m_uploadVo.getUploadStatus() == DBConstant.UPLOAD_STATUS_SAVED)
		{
			uploadFormsOnServer(0, m_uploadVo);
		}
	}

	/**
	 * Builds the form fields only for WS_TYPE_UPLOAD_REC_DATA; any other request code yields an
	 * empty list. The two rejection fields are always sent as empty strings.
	 */
	static ArrayList<NameValuePair> getKeyValuePair(int pRequestCode, UploadVo p_uploadVo)
	{
		ArrayList<NameValuePair> mKeyValuePair = new ArrayList<NameValuePair>();
		if (pRequestCode == WSConstants.WS_TYPE_UPLOAD_REC_DATA)
		{

			// Date and time are joined with one space, so date "D" and time "T" are sent as "D T".
			String DateTime = p_uploadVo.getDate() + " " + p_uploadVo.getTime();
			mKeyValuePair.add(new BasicNameValuePair("UserID", p_uploadVo.getUserId()));
			mKeyValuePair.add(new BasicNameValuePair("CaseID", p_uploadVo.getRECId()));
			mKeyValuePair.add(new BasicNameValuePair("VerificationReport", p_uploadVo.getVerificationReport()));
			mKeyValuePair.add(new BasicNameValuePair("GPS", p_uploadVo.getGPSLocation()));
			mKeyValuePair.add(new BasicNameValuePair("DateTime", DateTime));
			mKeyValuePair.add(new BasicNameValuePair("ReliefStatus", p_uploadVo.getReliefStatus()));
			mKeyValuePair.add(new BasicNameValuePair("NotRelatedToMe", String
					.valueOf(p_uploadVo.getNotRelatedToMe())));
			mKeyValuePair.add(new BasicNameValuePair("WasRejectionJustified", ""));
			mKeyValuePair.add(new BasicNameValuePair("ReasonForRejection", ""));

		}
		return mKeyValuePair;
	}

	/**
	 * The signature file goes under the part name "SignaturePath" when its path is non-empty. Each
	 * comma-separated verification path becomes its own "PhotoPath" part. For example, signature
	 * "s.png" and documents "a.jpg,b.jpg" yield three entries in that order: s.png, a.jpg, b.jpg.
	 * The paths are wrapped in File objects without checking that the files exist.
	 */
	public static ArrayList<FilesToUpload> getFilesToUpload(UploadVo p_uploadVo)
	{
		ArrayList<FilesToUpload> uploadedFile = new ArrayList<FilesToUpload>();
		if (p_uploadVo.getSignaturePath() != null && p_uploadVo.getSignaturePath().length() > 0)
		{
			CustomLogHandler.printDebuglog(TAG, "======your photo Path()======" + p_uploadVo.getSignaturePath());
			uploadedFile.add(new FilesToUpload(new File(p_uploadVo.getSignaturePath()),
					"SignaturePath"));
		}

		// Verification documents are stored as a comma separated list of paths
		if (p_uploadVo.getVerificationDocumentPaths() != null
				&& p_uploadVo.getVerificationDocumentPaths().length() > 0)
		{
			CustomLogHandler.printDebuglog(TAG,
					"======Second Photo Path()======" + p_uploadVo.getVerificationDocumentPaths());
			ArrayList<String> Paths = CommonUtil.getArrayListFromDelimeterSeparatedString(
					p_uploadVo.getVerificationDocumentPaths(), ",");
			if (Paths != null && Paths.size() > 0)
			{
				for (int i = 0; i < Paths.size(); i++)
				{
					uploadedFile
							.add(new FilesToUpload(new File(Paths.get(i)), "PhotoPath"));
				}
				// Returns the same list as the final return.
				return uploadedFile;
			}

		}

		return uploadedFile;
	}

	/**
	 * Without a network connection only a dialog is shown and nothing is sent. Otherwise a
	 * progress dialog opens, and onResponse dismisses it first thing.
	 */
	private void uploadFormsOnServer(int p_index, UploadVo p_uploadVo)
	{
		if (!HttpConnection.isNetConnected(this))
		{
			DialogActivity.showSimpleDialog(this, this, getString(R.string.no_internet_connection),
					Constants.ACTION_NO_ACTION);
		}
		else
		{
			DialogActivity.showProgressDialog(this, getString(R.string.please_wait), 0);
			mFormHttpCaller = new FormHttpCaller(this, WSConstants.UPLOAD_REC_URL,
					getKeyValuePair(WSConstants.WS_TYPE_UPLOAD_REC_DATA, p_uploadVo),
					getFilesToUpload(p_uploadVo), WSConstants.WS_TYPE_UPLOAD_REC_DATA, this);
			mFormHttpCaller.execute();
		}

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{

		// Finishes without calling setResult, so the caller does not receive RESULT_OK and does
		// not reload.
		case android.R.id.home:
			finish();
			break;
		case R.id.menu_item_list:
		{
			startViewRECActivity();
		}
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onDestroy()
	{
		// Undoes the keep-screen-on flag added in onCreate.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onDestroy();
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}

	@Override
	public void onPositiveButtonClicked(int requestCode)
	{
		// Only the ACTION_SEND dialog, shown after a successful upload, finishes this screen. It
		// does so with RESULT_OK so the list screen refreshes; other request codes are ignored.
		if (requestCode == Constants.ACTION_SEND)
		{
			CustomLogHandler.printDebuglog(TAG, "======On Positive Button Clicked Called====");
			setResult(Activity.RESULT_OK);
			finish();
		}
	}

	@Override
	public void onPositiveButtonClicked(String p_text)
	{

	}

	@Override
	public void onNegativeButtonClicked(int requestCode)
	{

	}

	@Override
	public void onNeutralButtonClicked(int requestCode)
	{

	}

	@Override
	public void onCancelled(int requestCode)
	{

	}

	@Override
	public void onResponse(final BaseVo pResponseData, final CustomException p_e, int pRequestCode)
	{
		// Dismissed before any branch, so the progress dialog closes for successes, failures and
		// errors alike.
		DialogActivity.dismissProgressDialog();
		if (p_e == null)
		{
			if (pRequestCode == WSConstants.WS_TYPE_UPLOAD_REC_DATA)
			{
				try
				{

					if (pResponseData != null)
					{
						// The status is compared case-insensitively. A null status or a null
						// response field throws inside this try, and the catch below only logs it.
						if (pResponseData.getStatus().equalsIgnoreCase(WSConstants.SUCCESS))
						{

							// Mark the form as uploaded and drop the pending REC record
							m_uploadVo.setUploadStatus(DBConstant.UPLOAD_STATUS_UPLOADED);
							try
							{
								// The record is stored again with the uploaded status, and then
								// the case row with the same RECId is deleted. A database failure
								// here is only logged, and the success dialog is still shown.
								m_uploadDao.insertUploadData(m_uploadVo);
								m_recDao.deleteRECData(new String[] { "RECId" },
										new String[] { m_uploadVo.getRECId() });

							}
							catch (CustomException e)
							{
								CustomLogHandler.printErrorlog(e);
							}

							// Dialogs are posted through runOnUiThread so they are shown on the UI
							// thread, whichever thread delivers the response.
							runOnUiThread(new Runnable()
							{

								@Override
								public void run()
								{
									// Tagged ACTION_SEND so that its positive button closes the
									// form through onPositiveButtonClicked.
									DialogActivity.showSimpleDialog(RECActivity.this, RECActivity.this,
											pResponseData.getMessage(),
											Constants.ACTION_SEND);
								}
							});
						}
						else
						{
							runOnUiThread(new Runnable()
							{

								@Override
								public void run()
								{
									// A non-success status shows the server message under
									// ACTION_NO_ACTION, and the form stays open for another
									// attempt.
									DialogActivity.showSimpleDialog(null, RECActivity.this,
											pResponseData.getMessage(), Constants.ACTION_NO_ACTION);
								}
							});
						}

					}
				}
				catch (Exception m_e)
				{
					CustomLogHandler.printErrorlog(m_e);
				}
			}

		}
		else
		{
			// A transport or call failure shows the exception's message, and the form stays open.
			if (p_e != null)
			{
				runOnUiThread(new Runnable()
				{

					@Override
					public void run()
					{
						DialogActivity.showSimpleDialog(null, RECActivity.this, p_e.getMessage(),
								Constants.ACTION_NO_ACTION);
					}
				});
			}
		}
	}

}
