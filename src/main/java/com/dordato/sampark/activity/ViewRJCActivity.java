/*
 * Lists locally saved records whose ReportType is "2", and lets the user edit or delete one or
 * upload all pending ones to a web service. onCreate loads the records through UploadDao and binds
 * them to ViewRJCAdapter. A list tap opens an edit/delete menu, and a delete goes through a yes/no
 * dialog whose answer arrives in the ISimpleDialogListener callbacks. The sync menu item starts a
 * chain of uploads: one FormHttpCaller request at a time, each answered in onResponse, which calls
 * processNextForm to start the next. The chain shares globalIndex, complainsSubmittedSuccessfully
 * and m_uploadVos across these calls.
 */
package com.dordato.sampark.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dordato.sampark.R;
import com.dordato.sampark.adapter.ViewRJCAdapter;
import com.dordato.sampark.common.Constants;
import com.dordato.sampark.common.DialogActivity;
import com.dordato.sampark.common.ISimpleDialogListener;
import com.dordato.sampark.common.WSConstants;
import com.dordato.sampark.dao.RJCDao;
import com.dordato.sampark.dao.UploadDao;
import com.dordato.sampark.db.Common;
import com.dordato.sampark.db.DBConstant;
import com.dordato.sampark.exception.CustomException;
import com.dordato.sampark.http.FormHttpCaller;
import com.dordato.sampark.http.HttpConnection;
import com.dordato.sampark.http.HttpResponseHandler;
import com.dordato.sampark.io.FileIO;
import com.dordato.sampark.log.CustomLogHandler;
import com.dordato.sampark.util.CommonUtil;
import com.dordato.sampark.vo.BaseVo;
import com.dordato.sampark.vo.FilesToUpload;
import com.dordato.sampark.vo.UploadVo;

import java.io.File;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Acts as its own HTTP response handler and dialog listener, so every network and dialog result
 * comes back to methods of this class.
 */
public class ViewRJCActivity extends ActionBarActivity implements HttpResponseHandler, ISimpleDialogListener {
	private final static String TAG = ViewRJCActivity.class.getSimpleName();

	private ViewRJCAdapter m_viewRJCAdapter = null;
	private ListView m_lvRecords = null;
	private UploadDao m_uploadDao = null;
	private ArrayList<UploadVo> m_uploadVos = null;
	/**
	 * Position waiting for delete confirmation, or -1 when none; it is set by the delete choice
	 * and cleared by every dialog outcome.
	 */
	private int m_selectedItemIndex = -1;
	private ActionBar m_actionBar = null;
	private RJCDao m_RjcDao=null;
	/**
	 * Index in m_uploadVos of the record whose upload is in flight; onResponse uses it to mark
	 * that record and to find where the next search starts.
	 */
	private int globalIndex = -1;
	
	/**
	 * Count of records accepted in the current sync run; it is reset when sync is chosen and shown
	 * in the closing message.
	 */
	private int complainsSubmittedSuccessfully = 0;
	private FormHttpCaller mFormHttpCaller = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Both DAOs must exist before setAdapterData runs a few lines below.
		m_uploadDao = new UploadDao();
		m_RjcDao=new RJCDao();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_rjc_layout);
		setActionBar();
		// The adapter is still null here, so this call only fills m_uploadVos, which the adapter
		// is then built from.
		setAdapterData();
		m_lvRecords = (ListView) findViewById(R.id.vjb_lvJanBhagidariRecords);
		m_viewRJCAdapter = new ViewRJCAdapter(this, m_uploadVos);
		m_lvRecords.setAdapter(m_viewRJCAdapter);
		m_lvRecords.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(final AdapterView<?> parent, View view, final int position, long id) {
				// m_uploadVos stays null if the query threw, so taps are ignored then.
				if (m_uploadVos != null) {
					showActionDialog(position);
				}
			}

		});

	}

	/**
	 * Method to customize action bar
	 */
	public void setActionBar() {
		m_actionBar = getSupportActionBar();
		// Home-as-up makes the home button arrive in onOptionsItemSelected as android.R.id.home,
		// which finishes the screen.
		m_actionBar.setDisplayHomeAsUpEnabled(true);
		m_actionBar.setDisplayShowTitleEnabled(true);
		m_actionBar.setTitle(getString(R.string.title_view_rjc));
	}

	/**
	 * Action dialog when clicked on list view item
	 * 
	 * @param p_position
	 *            Position of item selected
	 */
	public void showActionDialog(final int p_position) {
		try {
			AlertDialog.Builder m_builder = new AlertDialog.Builder(this);
			m_builder.setTitle(R.string.select_actoin).setItems(R.array.form_select_action, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					// The positions follow the order of R.array.form_select_action: 0 edits the
					// record and 1 asks to delete it.
					if (which == 0) {
						Intent m_intent = new Intent(ViewRJCActivity.this, RJCActivity.class);
						// RJCActivity gets the record's UploadId plus IsEdit=true so it opens the
						// existing record instead of a blank one.
						m_intent.putExtra("UploadId", m_uploadVos.get(p_position).getUploadId());
						m_intent.putExtra("IsEdit", true);
						startActivity(m_intent);
					} else if (which == 1) {
						// The position is stored because the yes/no callback only receives the
						// request code 10, not the item.
						m_selectedItemIndex = p_position;
						showConfirmationDialog(Constants.CONFIRM_DELETE, getString(R.string.confirm_delete));
					}
				}
			});

			AlertDialog m_dialog = m_builder.create();
			m_dialog.show();
		} catch (Exception p_e) {
			CustomLogHandler.printErrorlog(p_e);
		}
	}

	/**
	 * Method to set data to the adapter
	 */
	public void setAdapterData() {
		try {
			// Filters on column ReportType equal to "2" and joins conditions with AND; the other
			// arguments are left null.
			m_uploadVos = m_uploadDao.getUploadData(null, new String[] { "ReportType" }, new String[] { String.valueOf(DBConstant.REPORT_TYPE_RJC) }, null, null, null, "AND");
			// Skipped during onCreate; on later reloads a null result is swapped for an empty list
			// so the adapter never gets null.
			if (m_viewRJCAdapter != null) {
				if (m_uploadVos != null) {
					m_viewRJCAdapter.setData(m_uploadVos);
				} else {
					m_viewRJCAdapter.setData(new ArrayList<UploadVo>());
				}
			}
		} catch (CustomException p_e) {
			CustomLogHandler.printErrorlog(p_e);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu p_menu) {
		getMenuInflater().inflate(R.menu.view_jan_bhagidari_volunteer_menu, p_menu);
		return super.onCreateOptionsMenu(p_menu);
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem p_item) {
		switch (p_item.getItemId()) {

		case android.R.id.home:
			finish();
			break;

		case R.id.menu_item_sync:

			// Upload the first form that is not uploaded yet
			complainsSubmittedSuccessfully = 0;
			// Only the first record with upload status 1 is sent here; the rest follow one by one
			// through onResponse and processNextForm. For statuses 2, 1, 1 the loop starts at
			// index 1.
			if ((m_uploadVos != null) && (m_uploadVos.size() > 0)) {
				for (int i = 0; i < m_uploadVos.size(); i++) {
					UploadVo m_uploadVo = m_uploadVos.get(i);
					if (m_uploadVo.getUploadStatus() == DBConstant.UPLOAD_STATUS_SAVED) {
						uploadFormsOnServer(i, m_uploadVo);
						break;
					}
				}
			} else {
				DialogActivity.showSimpleDialog(this, this, getString(R.string.no_data_to_upload), Constants.ACTION_NO_ACTION);
			}
			break;

		default:
			break;
		}
		return super.onOptionsItemSelected(p_item);
	}

	private void uploadFormsOnServer(int p_index, UploadVo m_uploadVo) {
		// Set before the connectivity check, so it is updated even when nothing is sent.
		globalIndex = p_index;
		if (!HttpConnection.isNetConnected(this)) {
			DialogActivity.showSimpleDialog(this, this, getString(R.string.no_internet_connection), Constants.ACTION_NO_ACTION);
		} else {
			// Show progress dialog till response is received from server
			DialogActivity.showProgressDialog(this, getString(R.string.please_wait), 0);
			// Create form caller to interface with server
			mFormHttpCaller = new FormHttpCaller(this, WSConstants.UPLOAD_RJC_URL,
					getKeyValuePair(WSConstants.WS_TYPE_UPLOAD_RJC_DATA, m_uploadVo),
					getFilesToUpload(m_uploadVo), WSConstants.WS_TYPE_UPLOAD_RJC_DATA,
					this);
			// The request runs under request code 5, and its result comes back to onResponse with
			// that code.
			mFormHttpCaller.execute();
		}
	}

	/**
	 * Only request code 5 fills the form, and any other code yields an empty list. DateTime is the
	 * stored date and time joined by one space. ReliefStatus and VerificationReport are always
	 * sent empty, and the two numeric flags are sent as their String.valueOf text.
	 */
	private ArrayList<NameValuePair> getKeyValuePair(int pRequestCode, UploadVo m_uploadVo) {
		ArrayList<NameValuePair> mKeyValuePair = new ArrayList<NameValuePair>();
		if (pRequestCode == WSConstants.WS_TYPE_UPLOAD_RJC_DATA) {
			String DateTime=m_uploadVo.getDate()+" "+m_uploadVo.getTime();
			mKeyValuePair.add(new BasicNameValuePair("UserID", m_uploadVo.getUserId()));
			mKeyValuePair.add(new BasicNameValuePair("CaseID", m_uploadVo.getRJCId()));
			mKeyValuePair.add(new BasicNameValuePair("WasRejectionJustified", m_uploadVo.getRejection()));
			mKeyValuePair.add(new BasicNameValuePair("ReasonForRejection", m_uploadVo.getReasonForRejection()));
			mKeyValuePair.add(new BasicNameValuePair("GPS", m_uploadVo.getGPSLocation()));
			mKeyValuePair.add(new BasicNameValuePair("ReliefStatus", ""));
			mKeyValuePair.add(new BasicNameValuePair("NotRelatedToMe", String
					.valueOf(m_uploadVo.getNotRelatedToMe())));
			mKeyValuePair.add(new BasicNameValuePair("Departmentplan", String
					.valueOf(m_uploadVo.getNotIncludedInDeptPlan())));
			mKeyValuePair.add(new BasicNameValuePair("VerificationReport", ""));
			mKeyValuePair.add(new BasicNameValuePair("DateTime", DateTime));
		}
		return mKeyValuePair;
	}
	
	// Return File Path to Upload
		public ArrayList<FilesToUpload> getFilesToUpload(UploadVo pUploadVo) {
			// The signature goes under the key SignaturePath. The verification paths are split on
			// commas, and each goes under PhotoPath, so "a.jpg,b.jpg" adds two PhotoPath parts.
			// Null or empty paths add nothing.
			ArrayList<FilesToUpload> uploadedFile = new ArrayList<FilesToUpload>();
			if ((pUploadVo.getSignaturePath() != null) && (pUploadVo.getSignaturePath().length() > 0)) {
				CustomLogHandler.printDebuglog(TAG, "======your photo Path()======" + pUploadVo.getSignaturePath());
				uploadedFile.add(new FilesToUpload(new File(pUploadVo
						.getSignaturePath()), "SignaturePath"));
			}
			if ((pUploadVo.getVerificationDocumentPaths() != null)
					&& (pUploadVo.getVerificationDocumentPaths().length() > 0)) {
				CustomLogHandler
						.printDebuglog(TAG, "======Second Photo Path()======"
								+ pUploadVo.getVerificationDocumentPaths());
				ArrayList<String> Paths = CommonUtil
						.getArrayListFromDelimeterSeparatedString(
								pUploadVo.getVerificationDocumentPaths(), ",");
				if ((Paths != null) && (Paths.size() > 0)) {
					for (int i = 0; i < Paths.size(); i++) {
						uploadedFile.add(new FilesToUpload(
								new File(Paths.get(i)), "PhotoPath"));
					}
					return uploadedFile;
				}

			}
			return uploadedFile;
		}

	/**
	 * Searches only the positions after p_index for the next status-1 record. When none is left,
	 * the run ends with the summary dialog.
	 */
	private void processNextForm(int p_index) {
		boolean isFound = false;
		if ((m_uploadVos != null) && (m_uploadVos.size() > 0)) {
			for (int i = p_index + 1; i < m_uploadVos.size(); i++) {
				UploadVo m_uploadVo = m_uploadVos.get(i);
				if (m_uploadVo.getUploadStatus() == DBConstant.UPLOAD_STATUS_SAVED) {
					isFound = true;
					uploadFormsOnServer(i, m_uploadVo);
					break;
				}
			}
		}

		if (!isFound) {
			// The summary also appears when the count is 0.
			String complainSubmittedMsg = getString(R.string.rjc_sub_successfully, String.valueOf(complainsSubmittedSuccessfully));
			DialogActivity.showSimpleDialog(this, this, complainSubmittedMsg, Constants.ACTION_NO_ACTION);
		}
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Method to show confirmation dialog
	 * 
	 * @param pAction
	 *            Corresponding action
	 * @param pMessage
	 *            Message from server/client
	 */
	public void showConfirmationDialog(final int pAction, String pMessage) {
		// pAction is handed back as requestCode to onPositiveButtonClicked or
		// onNegativeButtonClicked.
		DialogActivity.showYesNoDialog(this, this, pMessage, true, pAction);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, including the return from the edit screen, and reloads the rows
		// that another screen may have changed meanwhile.
		Common.checkDB(this);
		setAdapterData();
		CustomLogHandler.printDebuglog(TAG, "====onResume()====");
	}

	@Override
	public void onPause() {
		CustomLogHandler.printDebuglog(TAG, "====onPause()====");
		super.onPause();
	}

	@Override
	public void onDestroy() {
		CustomLogHandler.printDebuglog(TAG, "===onDestroy()====");
		super.onDestroy();
	}

	/************************************************************************************************************************
	 * 
	 * @category Handle On Activity result data
	 * @param requestCode
	 *            Request code
	 * @param resultCode
	 *            Result code
	 * @param data
	 *            Data
	 ***********************************************************************************************************************/

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * @category call on positive button click action which requestCode is 10
	 * @category call when user wants to delete selected item
	 */
	@Override
	public void onPositiveButtonClicked(int requestCode) {
		// Deletes the signature file, then each comma-separated verification document, then the
		// database row by UploadId. Any failure is only logged, and the item is still dropped from
		// the list.
		if (requestCode == Constants.CONFIRM_DELETE) {
			if (m_selectedItemIndex != -1) {
				try {
					FileIO.deleteFile(m_uploadVos.get(m_selectedItemIndex).getSignaturePath());
					if (m_uploadVos.get(m_selectedItemIndex).getVerificationDocumentPaths() != null
							&& m_uploadVos.get(m_selectedItemIndex).getVerificationDocumentPaths().length() > 0) {
						ArrayList<String> filePaths = CommonUtil.getArrayListFromDelimeterSeparatedString(m_uploadVos.get(m_selectedItemIndex).getVerificationDocumentPaths(), ",");
						for (int i = 0; i < filePaths.size(); i++) {
							FileIO.deleteFile(filePaths.get(i));
						}
					}
					m_uploadDao.deleteUploadData(new String[] { "UploadId" }, new String[] { String.valueOf(m_uploadVos.get(m_selectedItemIndex).getUploadId()) });
				} catch (Throwable p_e) {
					CustomLogHandler.printErrorlog(p_e);
				}
				// setAdapterData then reloads from the database, replacing m_uploadVos and
				// refreshing the adapter.
				m_uploadVos.remove(m_selectedItemIndex);
				setAdapterData();
			}
			// Cleared so a later confirmation cannot act on a stale position.
			m_selectedItemIndex = -1;
		}
	}

	@Override
	public void onPositiveButtonClicked(String p_text) {

	}

	@Override
	public void onNegativeButtonClicked(final int requestCode) {
		// A "no" answer drops the pending delete.
		m_selectedItemIndex = -1;
	}

	@Override
	public void onNeutralButtonClicked(int requestCode) {
		
	}

	@Override
	public void onCancelled(final int requestCode) {
		// Dismissing the dialog counts as a "no" answer.
		m_selectedItemIndex = -1;
	}

	/**
	 * On Response from HTTP
	 */
	@Override
	public void onResponse(final BaseVo pResponseData, final CustomException pException, final int pRequestCode) {
		// The progress dialog is closed on every outcome, success or error.
		DialogActivity.dismissProgressDialog();
		if (pException == null) {

			// Responses that reach a finishing screen are ignored and end the chain.
			if (pRequestCode == WSConstants.WS_TYPE_UPLOAD_RJC_DATA && !isFinishing()) {
				// Dialogs and list updates below run on the UI thread.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						try {
							try {
								DialogActivity.dismissProgressDialog();
							} catch (Exception p_e) {
								CustomLogHandler.printErrorlog(p_e);
							}
							// Status "1" counts as success: the upload row is marked and the RJC
							// row with the same RJCId is deleted. The counter then rises, the list
							// reloads, and the search for the next pending record starts after
							// globalIndex.
							if ((pResponseData != null)
									&& (pResponseData.getStatus().equalsIgnoreCase(WSConstants.SUCCESS))) {
								m_uploadDao.markAsUploaded(m_uploadVos.get(globalIndex).getUploadId());
								m_RjcDao.deleteRJCData(new String[]{"RJCId"}, new String[]{m_uploadVos.get(globalIndex).getRJCId()});
								complainsSubmittedSuccessfully++;
								setAdapterData();
								processNextForm(globalIndex);
							} else if (pResponseData != null) {
								String complainSubmittedMsg = getString(R.string.rjc_sub_successfully, String
										.valueOf(complainsSubmittedSuccessfully));
								DialogActivity.showSimpleDialog(ViewRJCActivity.this, ViewRJCActivity.this, complainSubmittedMsg + "\n" + pResponseData.getMessage(),
										Constants.ACTION_NO_ACTION);
							} else {
								String complainSubmittedMsg = getString(R.string.rjc_sub_successfully, String.valueOf(complainsSubmittedSuccessfully));
								DialogActivity.showSimpleDialog(ViewRJCActivity.this, ViewRJCActivity.this, complainSubmittedMsg + "\n" + getString(R.string.forms_upload_err),
										Constants.ACTION_NO_ACTION);
							}
						} catch (CustomException p_e) {
							CustomLogHandler.printErrorlog(p_e);
						}
					}
				});
			}
		} else if (pException != null) {
			// A transport or processing error shows only the exception message and ends the chain
			// without the count.
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					DialogActivity.showSimpleDialog(null, ViewRJCActivity.this, pException.getMessage(),
							Constants.ACTION_NO_ACTION);
				}
			});

		}
	}

}
