/*
 * Hosts the form for verifying a rejected case. onCreate reads the intent extras and loads either
 * the case record or, in edit mode, a stored upload record, then adds an RJCFragment that holds
 * the inputs. setUploadData copies the fragment's values into the shared m_uploadVo.
 * saveRecordInDatabase and syncFormOnServer both validate that object with FormValidator, then
 * store it locally or post it through FormHttpCaller with request code 5. The reply arrives in
 * onResponse, which marks the record with status 2, deletes the case row and shows a dialog whose
 * positive button (code 33) ends the activity with RESULT_OK.
 */
package com.dordato.sampark.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.Toast;

import com.dordato.sampark.R;
import com.dordato.sampark.common.Constants;
import com.dordato.sampark.common.DialogActivity;
import com.dordato.sampark.common.ISimpleDialogListener;
import com.dordato.sampark.common.WSConstants;
import com.dordato.sampark.dao.RJCDao;
import com.dordato.sampark.dao.UploadDao;
import com.dordato.sampark.dao.UsersDao;
import com.dordato.sampark.db.Common;
import com.dordato.sampark.db.DBConstant;
import com.dordato.sampark.exception.CustomException;
import com.dordato.sampark.fragment.RJCFragment;
import com.dordato.sampark.http.FormHttpCaller;
import com.dordato.sampark.http.HttpConnection;
import com.dordato.sampark.http.HttpResponseHandler;
import com.dordato.sampark.log.CustomLogHandler;
import com.dordato.sampark.util.CommonUtil;
import com.dordato.sampark.util.FormValidator;
import com.dordato.sampark.vo.BaseVo;
import com.dordato.sampark.vo.FilesToUpload;
import com.dordato.sampark.vo.RJCVo;
import com.dordato.sampark.vo.UploadVo;

import java.io.File;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class RJCActivity extends ActionBarActivity implements ISimpleDialogListener, HttpResponseHandler
{
	private static final String TAG = RJCActivity.class.getSimpleName();

	private ActionBar m_actionBar = null;

	/**
	 * Id of the stored upload record to edit, read from the UploadId extra; it stays -1 when the
	 * extra is absent.
	 */
	private int m_uploadId = -1;
	private String mGramPanchayatId = "-1";
	private String mRjcId = "-1";
	/**
	 * Case record looked up in onCreate outside edit mode; it stays null in edit mode, when either
	 * id extra is missing, or when the lookup fails.
	 */
	private RJCVo mRjcVo = null;
	private boolean m_isEdit;
	/**
	 * Set only in edit mode: false when no upload record was found or its status is 1, true for
	 * any other status.
	 */
	private boolean m_isSuccess = false;
	/**
	 * Record filled by setUploadData and written by both the save and upload paths; it is a new
	 * empty instance outside edit mode and the loaded row in edit mode.
	 */
	private UploadVo m_uploadVo = null;
	private UploadDao m_uploadDao;
	private RJCDao m_rjcDao = null;
	private FormHttpCaller mFormHttpCaller = null;
	private RJCFragment m_RJCFragment;

	@Override protected void onCreate(Bundle savedInstanceState)
	{
		// The keep-screen-on flag is added before the layout is built and is cleared again in
		// onDestroy.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onCreate(savedInstanceState);
		m_uploadDao = new UploadDao();
		m_rjcDao = new RJCDao();
		m_uploadId = getIntent().getIntExtra("UploadId", -1);
		// GramPanchayatID and RJCID arrive as strings and are null when the caller leaves them
		// out, which skips the case lookup below.
		mGramPanchayatId = getIntent().getStringExtra("GramPanchayatID");
		mRjcId = getIntent().getStringExtra("RJCID");
		m_isEdit = getIntent().getBooleanExtra("IsEdit", false);
		
		if(!m_isEdit && mRjcId != null && mGramPanchayatId != null)
		{
			try
			{
				// Both columns are matched and joined with AND, so a case is found only when its
				// id belongs to the given gram panchayat.
				mRjcVo = new RJCDao().getsingleRJCData(null, new String[]{"RJCId", "GramPanchayatId"}, new String[]{mRjcId, mGramPanchayatId}, null, null, null, "AND");
			}
			catch (CustomException p_e)
			{
				CustomLogHandler.printErrorlog(p_e);
			}
		}
		
		CustomLogHandler.printDebuglog(TAG, "=================CheckForComplaindata is called================");
		if(m_isEdit)
		{
			try
			{
				// Takes the first of the rows that match UploadId; with none m_uploadVo stays null.
				ArrayList<UploadVo> m_uploadVos = m_uploadDao.getUploadData(null, new String[]{"UploadId"}, new String[]{String.valueOf(m_uploadId)}, null, null, null, "AND");
				if(m_uploadVos.size() > 0)
				{
					m_uploadVo = m_uploadVos.get(0);
				}
			}
			catch (CustomException p_e)
			{
				CustomLogHandler.printErrorlog(p_e);
			}
			
			// Example: a record found with status 2 gives m_isSuccess true; a missing record, or
			// one with status 1, gives false.
			if(m_uploadVo == null || (m_uploadVo != null && m_uploadVo.getUploadStatus() == DBConstant.UPLOAD_STATUS_SAVED))
			{
				m_isSuccess = false;
			}
			else
			{
				m_isSuccess = true;
			}
		}
		else
		{
			m_uploadVo = new UploadVo();
		}

		CustomLogHandler.printDebuglog(TAG, "=====Is Edit====" + m_isEdit);
		// The action bar is set up from m_isEdit before the content view is inflated, and the
		// fragment is added last, after the records above are loaded.
		setActionbar();
		setContentView(R.layout.fragment_layout);
		showRJCFragment(savedInstanceState);
	}

	@Override protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
	}

	@Override protected void onResume()
	{
		Common.checkDB(this);
		super.onResume();
	}

	/*****
	 * This method will show the {@link RJCFragment}
	 * 
	 * @param savedInstanceState
	 */
	private void showRJCFragment(Bundle savedInstanceState)
	{
		// On a fresh start the fragment is created and added under its class name. After a restart
		// the fragment manager has already restored it, so it is only looked up by container id,
		// which avoids stacking a second copy over the first.
		if(savedInstanceState == null)
		{
			m_RJCFragment = new RJCFragment();
			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction p_fragmentTransaction = fm.beginTransaction();
			p_fragmentTransaction.add(R.id.fragment_layout, m_RJCFragment, RJCFragment.class.getSimpleName());
			p_fragmentTransaction.commit();
		}
		else
		{
			m_RJCFragment = (RJCFragment)getSupportFragmentManager().findFragmentById(R.id.fragment_layout);
		}
	}

	/****
	 * This method will set the {@link ActionBar} at the time of activity started.
	 */
	private void setActionbar()
	{
		m_actionBar = getSupportActionBar();
		// The up button is shown only in edit mode; pressing it finishes the activity in
		// onOptionsItemSelected.
		if(m_isEdit)
		{
			m_actionBar.setDisplayHomeAsUpEnabled(true);
		}
		else
		{
			m_actionBar.setDisplayHomeAsUpEnabled(false);
		}
		m_actionBar.setDisplayShowTitleEnabled(true);
		m_actionBar.setTitle("Verification of Rejected Cases");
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

	public RJCVo getRJCVo()
	{
		return mRjcVo;
	}

	public String getRJCId()
	{
		return mRjcId;
	}

	@Override public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.report_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override public boolean onPrepareOptionsMenu(Menu menu)
	{
		// In edit mode the first item of report_menu is disabled, and this is checked again each
		// time the menu is prepared.
		if(m_isEdit)
		{
			menu.getItem(0).setEnabled(false);
		}
		return super.onPrepareOptionsMenu(menu);
	}

	/**
	 * Copies every fragment field into m_uploadVo, with report type 2, the given status and the
	 * user id from UsersDao. It writes onto the existing object, so in edit mode the loaded upload
	 * record is updated in place. m_RJCFragment must already be set, which showRJCFragment does
	 * during onCreate.
	 */
	public void setUploadData(int p_uploadStatus)
	{
		m_uploadVo.setReportType(DBConstant.REPORT_TYPE_RJC);
		m_uploadVo.setUserId(String.valueOf(new UsersDao().getUserId()));
		m_uploadVo.setUploadStatus(p_uploadStatus);
		m_uploadVo.setGramPanchayatId(m_RJCFragment.getGramPanchayatID());
		m_uploadVo.setRJCId(m_RJCFragment.getCaseId());
		m_uploadVo.setGrievanceNumber(m_RJCFragment.getGrievanceNo());
		m_uploadVo.setDepartment(m_RJCFragment.getDepartment());
		m_uploadVo.setComplainantName(m_RJCFragment.getComplainantName());
		m_uploadVo.setGrievanceDetail(m_RJCFragment.getDetail());
		m_uploadVo.setRejection(m_RJCFragment.getWasRejectionJustified());
		m_uploadVo.setReasonForRejection(m_RJCFragment.getReasonOfRejection());
		m_uploadVo.setMobileNumberOfComplainant(m_RJCFragment.getMobileNO());
		m_uploadVo.setSignaturePath(m_RJCFragment.getSignaturePath());
		m_uploadVo.setVerificationDocumentPaths(m_RJCFragment.getVerificationDocumentPaths());
		m_uploadVo.setActionByDept(m_RJCFragment.getActionByDept());
		m_uploadVo.setDate(m_RJCFragment.getDate());
		m_uploadVo.setTime(m_RJCFragment.getTime());
		m_uploadVo.setGPSLocation(m_RJCFragment.getGPSLocation());
		m_uploadVo.setNotRelatedToMe(m_RJCFragment.getNotRelatedTMe());
		m_uploadVo.setNotIncludedInDeptPlan(m_RJCFragment.getNotIncludedInDeptPlan());
	}

	/*****
	 * This method will start the {@link ViewRJCActivity} activity
	 */
	private void startViewRJCActivity()
	{
		Intent m_intent = new Intent(this, ViewRJCActivity.class);
		startActivity(m_intent);
	}

	/*****
	 * This method will save the data in the database
	 * 
	 */
	public void saveRecordInDatabase()
	{
		try
		{
			// The form is marked with status 1 before validation; a non-empty message from
			// FormValidator lists the missing fields and stops the save.
			setUploadData(DBConstant.UPLOAD_STATUS_SAVED);
			String m_missingFieldMessage = FormValidator.validateRJCForm(m_uploadVo, this);

			if(m_missingFieldMessage != null && m_missingFieldMessage.length() > 0)
			{
				DialogActivity.showSimpleDialog(this, this, m_missingFieldMessage, Constants.ACTION_NO_ACTION);
			}
			else
			{
				m_uploadDao.insertUploadData(m_uploadVo);
				Toast.makeText(this, getString(R.string.saved), Toast.LENGTH_SHORT).show();
				// RESULT_OK tells RJCListActivity, which started this form with request 35, to
				// reload its list.
				setResult(RESULT_OK);
				finish();
			}
		}
		catch (CustomException p_e)
		{
			CustomLogHandler.printErrorlog(p_e);
		}
	}

	/******
	 * This method will show the confirmation dialog
	 * 
	 * @param
	 */
	public void showConfirmationDialog(int pAction, String pMessage)
	{
		DialogActivity.showYesNoDialog(this, this, pMessage, true, pAction);
	}

	/******
	 * This method will reset all the controls of the fragment
	 */
	private void resetComplainActivity()
	{
		m_RJCFragment.resetAllConstrols();
	}

	// /////////////////////// Functionality to upload form on server ////////////////////////////
	/*****
	 * This method will sync form on Server
	 */
	public void syncFormOnServer()
	{
		// Fills and validates the form the same way as saveRecordInDatabase, but nothing is stored
		// locally until the server confirms.
		setUploadData(DBConstant.UPLOAD_STATUS_SAVED);
		String m_missingFieldMessage = FormValidator.validateRJCForm(m_uploadVo, this);
		if(m_missingFieldMessage != null && m_missingFieldMessage.length() > 0)
		{
			DialogActivity.showSimpleDialog(this, this, m_missingFieldMessage, Constants.ACTION_NO_ACTION);
		}
		else if(m_uploadVo.getUploadStatus() == DBConstant.UPLOAD_STATUS_SAVED)
		{
			uploadFormsOnServer(0, m_uploadVo);
		}
	}

	/******
	 * This method will give the string used for HTTP request
	 * 
	 * @return
	 */
	private ArrayList<NameValuePair> getKeyValuePair(int pRequestCode, UploadVo p_uploadVo)
	{
		ArrayList<NameValuePair> mKeyValuePair = new ArrayList<NameValuePair>();
		// Only request code 5 fills the list; any other code gives an empty list.
		if(pRequestCode == WSConstants.WS_TYPE_UPLOAD_RJC_DATA)
		{
			// Date and time are joined with one space, so a date D and a time T are sent as "D T".
			String DateTime = p_uploadVo.getDate() + " " + p_uploadVo.getTime();
			mKeyValuePair.add(new BasicNameValuePair("UserID", p_uploadVo.getUserId()));
			mKeyValuePair.add(new BasicNameValuePair("CaseID", p_uploadVo.getRJCId()));
			mKeyValuePair.add(new BasicNameValuePair("WasRejectionJustified", p_uploadVo.getRejection()));
			mKeyValuePair.add(new BasicNameValuePair("ReasonForRejection", p_uploadVo.getReasonForRejection()));
			mKeyValuePair.add(new BasicNameValuePair("GPS", p_uploadVo.getGPSLocation()));
			mKeyValuePair.add(new BasicNameValuePair("VerificationReport", ""));
			mKeyValuePair.add(new BasicNameValuePair("ReliefStatus", ""));
			// The two flags are sent as their String.valueOf text.
			mKeyValuePair.add(new BasicNameValuePair("NotRelatedToMe", String.valueOf(p_uploadVo.getNotRelatedToMe())));
			mKeyValuePair.add(new BasicNameValuePair("Departmentplan", String.valueOf(p_uploadVo.getNotIncludedInDeptPlan())));
			mKeyValuePair.add(new BasicNameValuePair("DateTime", DateTime));
		}
		return mKeyValuePair;
	}

	/******
	 * This method will give the photos to be upload for specific form
	 * 
	 * @return
	 */
	public ArrayList<FilesToUpload> getFilesToUpload(UploadVo p_uploadVo)
	{
		ArrayList<FilesToUpload> uploadedFile = new ArrayList<FilesToUpload>();
		// The signature is added under the part name SignaturePath, and only when its path is
		// non-null and non-empty.
		if(p_uploadVo.getSignaturePath() != null && p_uploadVo.getSignaturePath().length() > 0)
		{
			CustomLogHandler.printDebuglog(TAG, "======your photo Path()======" + p_uploadVo.getSignaturePath());
			uploadedFile.add(new FilesToUpload(new File(p_uploadVo.getSignaturePath()), "SignaturePath"));
		}
		
		if(p_uploadVo.getVerificationDocumentPaths() != null && p_uploadVo.getVerificationDocumentPaths().length() > 0)
		{
			CustomLogHandler.printDebuglog(TAG, "======Second Photo Path()======" + p_uploadVo.getVerificationDocumentPaths());
			// Each entry CommonUtil returns for the comma delimiter becomes a PhotoPath part; a
			// signature plus two entries gives three files.
			ArrayList<String> Paths = CommonUtil.getArrayListFromDelimeterSeparatedString(p_uploadVo.getVerificationDocumentPaths(), ",");
			if(Paths != null && Paths.size() > 0)
			{
				for(int i=0; i<Paths.size(); i++)
				{
					uploadedFile.add(new FilesToUpload(new File(Paths.get(i)), "PhotoPath"));
				}
				
			}
		}
		return uploadedFile;
	}

	/*****
	 * This method will upload the all the froms on server
	 * 
	 * @param p_index
	 * @param p_uploadVo
	 */
	private void uploadFormsOnServer(int p_index, UploadVo p_uploadVo)
	{

		// Without a connection only a dialog with code 1 is shown, and nothing is sent.
		if(!HttpConnection.isNetConnected(this))
		{
			DialogActivity.showSimpleDialog(this, this, getString(R.string.no_internet_connection), Constants.ACTION_NO_ACTION);
		}
		else
		{
			// The progress dialog opened here is dismissed at the start of onResponse, on success
			// and failure alike.
			DialogActivity.showProgressDialog(this, getString(R.string.please_wait), 0);
			// Request code 5 selects the key-value set built above and comes back as pRequestCode
			// in onResponse; this activity serves as both the context and the response handler.
			mFormHttpCaller = new FormHttpCaller(this, WSConstants.UPLOAD_RJC_URL, getKeyValuePair(WSConstants.WS_TYPE_UPLOAD_RJC_DATA, p_uploadVo), getFilesToUpload(p_uploadVo), WSConstants.WS_TYPE_UPLOAD_RJC_DATA, this);
			mFormHttpCaller.execute();
		}
	}

	/*****
	 * This method will handle the options menu
	 */
	@Override public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			// Opens ViewRJCActivity on top of this form without finishing it.
			case R.id.menu_item_list:
				startViewRJCActivity();
				break;

			case android.R.id.home:
				finish();
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override protected void onDestroy()
	{
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onDestroy();
	}

	@Override public void onBackPressed()
	{
		super.onBackPressed();
	}

	@Override public void onPositiveButtonClicked(int requestCode)
	{
		// Code 33 belongs to the dialog shown after a confirmed upload; its positive button
		// returns RESULT_OK and closes the form. Other codes, such as 1, are ignored here.
		if(requestCode == Constants.ACTION_SEND)
		{
			setResult(RESULT_OK);
			finish();
		}
	}

	@Override public void onPositiveButtonClicked(String p_text){}

	@Override public void onNegativeButtonClicked(int requestCode){}

	@Override public void onNeutralButtonClicked(int requestCode){}

	@Override public void onCancelled(int requestCode){}

	@Override public void onResponse(final BaseVo pResponseData, final CustomException p_e, final int pRequestCode)
	{
		DialogActivity.dismissProgressDialog();

		if(p_e == null)
		{
			if(pRequestCode == WSConstants.WS_TYPE_UPLOAD_RJC_DATA)
			{
				try
				{
					// A status of "1", in any letter case, counts as acceptance by the server.
					if(pResponseData != null && pResponseData.getStatus().equalsIgnoreCase(WSConstants.SUCCESS))
					{
						// Status 2 marks the record as uploaded. The record is stored and the case
						// row is removed by RJCId, so the case drops out of RJCListActivity's list
						// when it reloads. A database failure here is only logged, and the success
						// dialog still appears.
						m_uploadVo.setUploadStatus(DBConstant.UPLOAD_STATUS_UPLOADED);
						try
						{
							m_uploadDao.insertUploadData(m_uploadVo);
							m_rjcDao.deleteRJCData(new String[]{"RJCId"}, new String[]{m_uploadVo.getRJCId()});
						}
						catch (CustomException e)
						{
							CustomLogHandler.printErrorlog(e);
						}
						// Dialogs are posted through runOnUiThread so they appear on the UI
						// thread, whichever thread delivers the response.
						runOnUiThread(new Runnable()
						{
							@Override public void run()
							{
								DialogActivity.showSimpleDialog(RJCActivity.this, RJCActivity.this, pResponseData.getMessage(), Constants.ACTION_SEND);
							}
						});
					}
					else if(pResponseData != null)
					{
						// A rejected response shows the server's message under code 1, which the
						// positive-button handler ignores, so the form stays open for another try.
						runOnUiThread(new Runnable()
						{
							@Override public void run()
							{
								DialogActivity.showSimpleDialog(null, RJCActivity.this, pResponseData.getMessage(), Constants.ACTION_NO_ACTION);
							}
						});
					}
				}
				catch (Exception m_e)
				{
					CustomLogHandler.printErrorlog(m_e);
				}
			}
		}
		else if(p_e != null)
		{
			// An error passed in by the caller is shown with its own message under code 1, and the
			// record is left unchanged.
			runOnUiThread(new Runnable()
			{
				@Override public void run()
				{
					DialogActivity.showSimpleDialog(null, RJCActivity.this, p_e.getMessage(), Constants.ACTION_NO_ACTION);
				}
			});
		}
	}
}
