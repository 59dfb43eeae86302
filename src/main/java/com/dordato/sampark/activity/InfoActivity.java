/*
 * Shows the signed-in user name, the app version and memory counts, and lets the user download
 * reference data or clear uploaded records. On creation it opens a progress dialog and starts
 * deleting unused media, and the DAO reports back through onDeletionCompleted, which closes that
 * dialog. The download button checks the network, opens a progress dialog and runs a
 * FormHttpCaller. The caller's result arrives in onResponse, which records the time, replaces all
 * records with the received Gram Panchayat, REC and RJC lists and marks report types active.
 * Pressing clear sets m_isClear, which makes back or up navigation return RESULT_OK.
 */
package com.dordato.sampark.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dordato.sampark.R;
import com.dordato.sampark.common.BackUpListener;
import com.dordato.sampark.common.Constants;
import com.dordato.sampark.common.DeleteUnusedMediaListener;
import com.dordato.sampark.common.DialogActivity;
import com.dordato.sampark.common.ISimpleDialogListener;
import com.dordato.sampark.common.WSConstants;
import com.dordato.sampark.dao.GramPanchayatDao;
import com.dordato.sampark.dao.RECDao;
import com.dordato.sampark.dao.RJCDao;
import com.dordato.sampark.dao.ReportsDao;
import com.dordato.sampark.dao.UploadDao;
import com.dordato.sampark.dao.UsersDao;
import com.dordato.sampark.db.DBConstant;
import com.dordato.sampark.exception.CustomException;
import com.dordato.sampark.http.FormHttpCaller;
import com.dordato.sampark.http.HttpConnection;
import com.dordato.sampark.http.HttpResponseHandler;
import com.dordato.sampark.log.CustomLogHandler;
import com.dordato.sampark.util.AppSetting;
import com.dordato.sampark.util.CommonUtil;
import com.dordato.sampark.util.MemoryUtil;
import com.dordato.sampark.vo.BaseVo;
import com.dordato.sampark.vo.DataBaseVo;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * The activity is its own listener for backup, media deletion, dialog and HTTP callbacks, so the
 * DAO and the HTTP caller call back into this instance.
 */
public class InfoActivity extends ActionBarActivity implements BackUpListener, DeleteUnusedMediaListener, ISimpleDialogListener, HttpResponseHandler
{
	private TextView m_tvMobileNumberValue = null;
	private TextView m_tvAppVersionValue = null;
	private Button m_btnDownoadForm = null;
	private Button m_btnClearMemory = null;
	private TextView m_tvMemoryInfoValues = null;
	private ActionBar m_actionBar = null;
	private UploadDao m_uploadDao = null;
	/**
	 * Set to true when the clear button is pressed. onBackPressed and the home button read it to
	 * decide whether to return RESULT_OK to the caller.
	 */
	private boolean m_isClear = false;
	private String m_mobileNumber = null;
	private Button mbtnViaFreeSMS, mbtnViaOthers;

	/**
	 * Context passed to downloadForms. onResponse later uses it to show dialogs and to reach the
	 * UI thread, so it has to be set before a response arrives.
	 */
	private Context mContext;
	private FormHttpCaller mFormHttpCaller = null;
	private static final String TAG = InfoActivity.class.getSimpleName();
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.info_layout);
		setActionBar();
		m_isClear = false;
		m_uploadDao = new UploadDao();
		m_tvMobileNumberValue = (TextView) findViewById(R.id.ia_tvMobileNumberValue);
		m_tvAppVersionValue = (TextView) findViewById(R.id.ia_tvAppVersionValue);
		m_btnDownoadForm = (Button) findViewById(R.id.ia_btnDownloadForm);
		m_btnClearMemory = (Button) findViewById(R.id.ia_btnClearMemory);
		mbtnViaFreeSMS = (Button) findViewById(R.id.ia_btnViaFreeSMS);
		mbtnViaOthers = (Button) findViewById(R.id.ia_btnViaOther);
		m_tvMemoryInfoValues = (TextView) findViewById(R.id.ia_tvMemoryInfoValues);
		
		/**
		 * Deleting all Unused images
		 */
		DialogActivity.showProgressDialog(InfoActivity.this, getString(R.string.please_wait_deleting_media), 0);
		m_uploadDao.deleteAllUnusedMedia(InfoActivity.this, InfoActivity.this);
		
		// Fills the memory summary now; onBackUpCompleted fills it again later.
		setMemoryInfoValues();
		m_tvMobileNumberValue.setText(new UsersDao().getUserName());
		m_tvAppVersionValue.setText(CommonUtil.getAppVersionName(InfoActivity.this));
		m_btnDownoadForm.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				downloadForms(InfoActivity.this);
				
			}
		});
		m_btnClearMemory.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				try
				{
					// The flag is set before the delete, so once the button is pressed, leaving
					// the screen reports RESULT_OK whatever the delete does.
					m_isClear = true;
					// Deletes upload rows whose UploadStatus column equals UPLOAD_STATUS_UPLOADED.
					// Column names and values are paired by their position in the two arrays.
					m_uploadDao.deleteUploadData(new String[]
					{ "UploadStatus" }, new String[]
					{ String.valueOf(DBConstant.UPLOAD_STATUS_UPLOADED) });
				}
				catch (CustomException p_e)
				{
					CustomLogHandler.printErrorlog(p_e);
				}
			}
		});
		mbtnViaFreeSMS.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				
			}
		});
		mbtnViaOthers.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				
			}
		});
	}
	
	/**
	 * For creating a list of Key Value pair to be passed to the server
	 * @param pRequestCode request code for which the pairs are built
	 * @return ArrayList Collection of Key Value pair
	 */
	private static ArrayList<NameValuePair> getKeyValuePair(int pRequestCode)
	{
		// Only the download-data request code gets a UserID pair; any other code returns an empty
		// list.
		ArrayList<NameValuePair> mKeyValuePair = new ArrayList<NameValuePair>();
		if (pRequestCode == WSConstants.WS_TYPE_DOWNLOAD_DATA)
		{
			mKeyValuePair.add(new BasicNameValuePair("UserID",String.valueOf(new UsersDao().getUserId())));
		}
		return mKeyValuePair;
	}
	
	/**
	 * Requests the download data from the server if the network is connected
	 * @param pContext context which also receives the response
	 */
	private void downloadForms(Context pContext)
	{
		// Kept in a field because onResponse runs later and needs a context for its dialogs.
		mContext = pContext;
		// Without a connection, only a dialog is shown: no progress dialog is opened and no
		// request is made.
		if (!HttpConnection.isNetConnected(mContext)) {
			DialogActivity.showSimpleDialog(null, mContext, mContext
					.getString(R.string.no_internet_connection), Constants.ACTION_NO_ACTION);
		} else {
			DialogActivity.showProgressDialog(mContext,
					mContext.getString(R.string.please_wait),
					0);
			// The context is cast to HttpResponseHandler. The caller then delivers its result to
			// that handler's onResponse, tagged with the download request code.
			mFormHttpCaller = new FormHttpCaller(mContext,
					WSConstants.DOWNLOAD_DATA_URL,
					getKeyValuePair(WSConstants.WS_TYPE_DOWNLOAD_DATA),
					WSConstants.WS_TYPE_DOWNLOAD_DATA,
					(HttpResponseHandler) mContext);
			mFormHttpCaller.execute();
	
		}
	}
	
	@Override
	public void onBackUpCompleted(final String p_message)
	{
		// The callback's thread is not assumed, so closing the dialog and refreshing the views are
		// posted to the UI thread.
		runOnUiThread(new Runnable()
		{

			@Override
			public void run()
			{
				DialogActivity.dismissProgressDialog();
				DialogActivity.showSimpleDialog(InfoActivity.this, InfoActivity.this, p_message, Constants.ACTION_NO_ACTION);
				setMemoryInfoValues();
			}
		});
	}
	
	private void setMemoryInfoValues()
	{
		// Fills the format string with six values in this order: total images, clearable images,
		// total reports, clearable reports, free internal memory and free external memory.
		m_tvMemoryInfoValues.setText(getString(R.string.lbl_memory_info_values, m_uploadDao.getTotalImages(), m_uploadDao.getClearableImages(), m_uploadDao.getTotalReports(), m_uploadDao.getClearableReports(), MemoryUtil.getAvailableInternalMemorySize(), MemoryUtil.getAvailableExternalMemorySize()));
	}
	
	public void setActionBar()
	{
		m_actionBar = getSupportActionBar();
		m_actionBar.setDisplayHomeAsUpEnabled(true);
		m_actionBar.setDisplayShowTitleEnabled(true);
		m_actionBar.setTitle(getString(R.string.menu_item_info));
	}
	
	@Override
	public void onBackPressed()
	{
		// Returns RESULT_OK to the starting activity only when clearing was requested; otherwise
		// the default result stays.
		if (m_isClear)
		{
			setResult(RESULT_OK);
		}
		super.onBackPressed();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			case android.R.id.home:
				// Up navigation does the same as onBackPressed: it sets RESULT_OK if clearing was
				// requested, then finishes.
				if (m_isClear)
				{
					setResult(RESULT_OK);
				}
				finish();
				break;

		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}
	
	@Override
	public void onDeletionCompleted(final String p_message) 
	{
		// Closes the media-deletion dialog opened in onCreate; the message is not shown.
		runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				DialogActivity.dismissProgressDialog();
			}
		});
	}

	@Override
	public void onPositiveButtonClicked(int requestCode) {
	}

	@Override
	public void onPositiveButtonClicked(String p_text) {
	}

	@Override
	public void onNegativeButtonClicked(int requestCode) {
	}

	@Override
	public void onNeutralButtonClicked(int requestCode) {
	}

	@Override
	public void onCancelled(int requestCode) {
	}

	
	/**
	 * Method to check whether the data is been downloaded
	 * @return true if Gram Panchayat, REC and RJC data exist
	 */
	private boolean isDataDownloaded()
	{
		// Returns true only when all three tables hold data. Each table is checked by its own DAO
		// query.
		GramPanchayatDao mGramPanchayatDao = new GramPanchayatDao();
		RECDao mRecDao = new RECDao();
		RJCDao mRjcDao = new RJCDao();
		
		if (mGramPanchayatDao.isGramPanchayatExist()
				&& mRecDao.isRECExist()
				&& mRjcDao.isRJCExist())
		{
			CustomLogHandler.printDebuglog(TAG,"====Data Is downloaded=====");
			return true;
		}
		else
		{
			CustomLogHandler.printDebuglog(TAG,"====Data Is not downloaded=====");
			return false;
		}
	}
	
	@Override
	public void onResponse(final BaseVo pResponseData, final CustomException p_e,
			int pRequestCode) {
		// When an exception is passed in, the last branch shows its message. Otherwise the
		// response is handled only for the download request code.
		if (p_e == null) {
			try {
				if (pRequestCode == WSConstants.WS_TYPE_DOWNLOAD_DATA) {
					// The cast comes before the null check. A null response casts without error
					// and falls through to the final else, which only closes the dialog.
					final DataBaseVo mDataBaseVo = (DataBaseVo) pResponseData;
					ReportsDao mReportsDao = new ReportsDao();
					if (pResponseData != null
							&& pResponseData.getStatus()
									.equalsIgnoreCase(WSConstants.SUCCESS)) {
						// Records the time of the last successful download, formatted with the
						// app's date pattern, under the LastDataDownloadDate preference.
						String dateTime = Constants.DATE_FORMAT_DD_MM_YYYY_HH_MM_AM_PM.format(System.currentTimeMillis());

						AppSetting.setStringSharedPref(this, "LastDataDownloadDate", dateTime);

						if (mDataBaseVo.getData() != null) {
							GramPanchayatDao mGramPanchayatDao = new GramPanchayatDao();
							RECDao mRecDao = new RECDao();
							RJCDao mRjcDao = new RJCDao();

							// Existing records are cleared before anything is inserted, so the
							// download replaces the data rather than merging with it. If every
							// list in the payload is empty, the tables are left empty.
							CommonUtil.clearAllRecords();
							/**
							 * Put the data in its table
							 */
							try {
								// Each list is inserted only when it is non-null and non-empty.
								if (mDataBaseVo.getData()
										.getGramPanchayat() != null
										&& mDataBaseVo.getData()
												.getGramPanchayat().size() > 0) {
									mGramPanchayatDao
											.insertGramPanchayatData(mDataBaseVo
													.getData()
													.getGramPanchayat());
								}  
								if (mDataBaseVo.getData().getREC() != null
										&& mDataBaseVo.getData().getREC()
												.size() > 0) {
									mRecDao.insertRECData(mDataBaseVo
											.getData().getREC());
								} 
								if (mDataBaseVo.getData().getRJC() != null
										&& mDataBaseVo.getData().getRJC()
												.size() > 0) {
									mRjcDao.insertRJCData(mDataBaseVo.getData()
											.getRJC());
								}
								

								/**
								 * Once the needed data exist, mark the
								 * matching report types active
								 */
								if (mGramPanchayatDao.isGramPanchayatExist()
										&& mRecDao.isRECExist())
								{
									// REC reports need both Gram Panchayat and REC data, and RJC
									// reports need Gram Panchayat and RJC data. For example, a
									// payload with Gram Panchayat and REC lists but no RJC list
									// activates only the REC type.
									mReportsDao.markReportStatusAsActive(DBConstant.REPORT_TYPE_REC);
								}
								
								if (mGramPanchayatDao.isGramPanchayatExist()
										&& mRjcDao.isRJCExist())
								{
									mReportsDao.markReportStatusAsActive(DBConstant.REPORT_TYPE_RJC);
								}
							} catch (CustomException m_e) {
								CustomLogHandler.printErrorlog(m_e);
								// On a database error the server message is overwritten, so the
								// dialog below shows a generic error instead.
								pResponseData.setMessage(getString(R.string.err_something_went_wrong));
							}
						}

						((Activity) mContext)
								.runOnUiThread(new Runnable() {

									@Override
									public void run() {
										// Closes the progress dialog, then shows either the server
										// message or the error text set after a failed insert.
										DialogActivity.dismissProgressDialog();
										DialogActivity
												.showSimpleDialog(
														null,
														mContext,
														pResponseData
																.getMessage(),
														Constants.ACTION_NO_ACTION);
									}
								});
					} else if (pResponseData != null) {
						// A response with a non-success status still shows the server's message.
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								DialogActivity.dismissProgressDialog();
								DialogActivity.showSimpleDialog(null, mContext,
										pResponseData.getMessage(),
										Constants.ACTION_NO_ACTION);
							}
						});
					} else {
						// A null response only closes the dialog, and this call runs on the
						// calling thread rather than through runOnUiThread.
						DialogActivity.dismissProgressDialog();
					}
				}
			} catch (Exception m_e) {
				// Any other exception, such as a failed cast, closes the dialog and is logged
				// without a message to the user.
				DialogActivity.dismissProgressDialog();
				CustomLogHandler.printErrorlog(m_e);
			}
		} else if (p_e != null) {
			// An exception passed in by the caller is shown to the user as its message.
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					DialogActivity.dismissProgressDialog();
					DialogActivity.showSimpleDialog(null, mContext,
							p_e.getMessage(), Constants.ACTION_NO_ACTION);
				}
			});
		}
	}
}
