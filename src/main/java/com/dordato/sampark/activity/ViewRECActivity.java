/*
 * Lists locally saved records whose ReportType is "1" (relief cases), and lets the user edit or
 * delete one or upload all pending ones. The relief-case twin of ViewRJCActivity: the sync menu
 * item uploads one pending record at a time, each answered in onResponse, which calls
 * processNextForm to start the next, and ends with the count of records sent.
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
import com.dordato.sampark.adapter.ViewRECAdapter;
import com.dordato.sampark.common.Constants;
import com.dordato.sampark.common.DialogActivity;
import com.dordato.sampark.common.ISimpleDialogListener;
import com.dordato.sampark.common.WSConstants;
import com.dordato.sampark.dao.RECDao;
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
import com.dordato.sampark.vo.UploadVo;

import java.util.ArrayList;

/**
 * Serves as its own HTTP callback and dialog listener; the request code passed with each dialog or
 * call tells the shared callbacks which action is being answered.
 */
public class ViewRECActivity extends ActionBarActivity implements HttpResponseHandler, ISimpleDialogListener {
	private ViewRECAdapter m_viewRECAdapter = null;
	private ListView m_lvRecords = null;
	private UploadDao m_uploadDao = null;
	private RECDao m_RecDao = null;
	/**
	 * Rows currently listed, reloaded by setAdapterData; list positions, m_selectedItemIndex and
	 * globalIndex all index into it, so they only hold until the next reload.
	 */
	private ArrayList<UploadVo> m_uploadVos = null;
	/** Position waiting for delete confirmation, or -1 when none. */
	private int m_selectedItemIndex = -1;
	private ActionBar m_actionBar = null;
	/** Index in m_uploadVos of the record whose upload is in flight. */
	private int globalIndex = -1;
	/** Count of records accepted in the current sync run. */
	private int complainsSubmittedSuccessfully = 0;
	/**
	 * Replaced by a new caller for each record uploaded in a sync run.
	 */
	private FormHttpCaller mFormHttpCaller = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		m_uploadDao = new UploadDao();
		m_RecDao = new RECDao();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_rec_layout);
		setActionBar();
		// The adapter does not exist yet, so this call only fills m_uploadVos, and the adapter
		// receives the list through its constructor two lines later.
		setAdapterData();
		m_lvRecords = (ListView) findViewById(R.id.vjb_lvJanBhagidariRecords);
		m_viewRECAdapter = new ViewRECAdapter(this, m_uploadVos);
		m_lvRecords.setAdapter(m_viewRECAdapter);
		m_lvRecords.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(final AdapterView<?> parent, View view, final int position, long id) {
				// Clicks are ignored when the load failed or returned null.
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
		m_actionBar.setDisplayHomeAsUpEnabled(true);
		m_actionBar.setDisplayShowTitleEnabled(true);
		m_actionBar.setTitle(getString(R.string.title_view_rec));
	}

	/**
	 * Edit (0) or delete (1) the record at the given position.
	 */
	public void showActionDialog(final int p_position) {
		try {
			AlertDialog.Builder m_builder = new AlertDialog.Builder(this);
			m_builder.setTitle(R.string.select_actoin).setItems(R.array.form_select_action, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					if (which == 0) {
						Intent m_intent = new Intent(ViewRECActivity.this, RECActivity.class);
						// The editor gets the row's UploadId rather than its position, plus an
						// IsEdit flag; onResume reloads the list on return.
						m_intent.putExtra("UploadId", m_uploadVos.get(p_position).getUploadId());
						m_intent.putExtra("IsEdit", true);
						startActivity(m_intent);
					} else if (which == 1) {
						// Held until the dialog answers: onPositiveButtonClicked deletes the row
						// at this position, and every other answer resets it to -1.
						m_selectedItemIndex = p_position;
						DialogActivity.showYesNoDialog(ViewRECActivity.this, ViewRECActivity.this,
								getString(R.string.confirm_delete), true, Constants.CONFIRM_DELETE);
					}
				}
			});
			m_builder.create().show();
		} catch (Exception p_e) {
			CustomLogHandler.printErrorlog(p_e);
		}
	}

	/**
	 * Loads the saved relief-case records and hands them to the adapter once it exists.
	 */
	public void setAdapterData() {
		try {
			// Selects rows whose ReportType column equals REPORT_TYPE_REC, with AND joining the
			// conditions.
			m_uploadVos = m_uploadDao.getUploadData(null, new String[] { "ReportType" }, new String[] { String.valueOf(DBConstant.REPORT_TYPE_REC) }, null, null, null, "AND");
			if (m_viewRECAdapter != null) {
				// A null result reaches the adapter as an empty list, while m_uploadVos itself
				// stays null.
				m_viewRECAdapter.setData(m_uploadVos != null ? m_uploadVos : new ArrayList<UploadVo>());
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
			// The counter restarts with each sync, and processNextForm(-1) starts the scan at
			// index 0.
			complainsSubmittedSuccessfully = 0;
			if ((m_uploadVos != null) && (m_uploadVos.size() > 0)) {
				processNextForm(-1);
			} else {
				DialogActivity.showSimpleDialog(this, this, getString(R.string.no_data_to_upload), Constants.ACTION_NO_ACTION);
			}
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(p_item);
	}

	private void uploadFormsOnServer(int p_index, UploadVo p_uploadVo) {
		// Set before the network check so that onResponse can find the record; with no network the
		// run ends here and the count dialog is not shown.
		globalIndex = p_index;
		if (!HttpConnection.isNetConnected(this)) {
			DialogActivity.showSimpleDialog(this, this, getString(R.string.no_internet_connection), Constants.ACTION_NO_ACTION);
		} else {
			DialogActivity.showProgressDialog(this, getString(R.string.please_wait), 0);
			// The request's fields and files come from RECActivity's static helpers;
			// WS_TYPE_UPLOAD_REC_DATA is the request code that onResponse checks.
			mFormHttpCaller = new FormHttpCaller(this, WSConstants.UPLOAD_REC_URL,
					RECActivity.getKeyValuePair(WSConstants.WS_TYPE_UPLOAD_REC_DATA, p_uploadVo),
					RECActivity.getFilesToUpload(p_uploadVo), WSConstants.WS_TYPE_UPLOAD_REC_DATA, this);
			mFormHttpCaller.execute();
		}
	}

	/**
	 * Uploads the next pending (status 1) record after p_index; when none is left, shows how many
	 * went.
	 */
	private void processNextForm(int p_index) {
		if (m_uploadVos != null) {
			// Example: with statuses saved, uploaded, saved and p_index 0, the loop skips index 1
			// and uploads index 2; called again with 2, it finds nothing and falls through to the
			// count.
			for (int i = p_index + 1; i < m_uploadVos.size(); i++) {
				if (m_uploadVos.get(i).getUploadStatus() == DBConstant.UPLOAD_STATUS_SAVED) {
					uploadFormsOnServer(i, m_uploadVos.get(i));
					return;
				}
			}
		}
		// Also reached when no row is in saved state, in which case it reports a count of 0.
		DialogActivity.showSimpleDialog(this, this,
				getString(R.string.rjc_sub_successfully, String.valueOf(complainsSubmittedSuccessfully)), Constants.ACTION_NO_ACTION);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every return, for example after editing in RECActivity, and also right after
		// onCreate, so the first load happens twice.
		Common.checkDB(this);
		setAdapterData();
	}

	/**
	 * Deletes the confirmed record: its signature, its verification photos and its row.
	 */
	@Override
	public void onPositiveButtonClicked(int requestCode) {
		if (requestCode == Constants.CONFIRM_DELETE && m_selectedItemIndex != -1) {
			// The files are removed before the row, so if any step throws, the steps after it are
			// skipped; the catch logs the error and the list is reloaded either way.
			UploadVo l_uploadVo = m_uploadVos.get(m_selectedItemIndex);
			try {
				FileIO.deleteFile(l_uploadVo.getSignaturePath());
				if (l_uploadVo.getVerificationDocumentPaths() != null
						&& l_uploadVo.getVerificationDocumentPaths().length() > 0) {
					// The verification photo paths are stored as one comma-separated string.
					for (String l_path : CommonUtil.getArrayListFromDelimeterSeparatedString(l_uploadVo.getVerificationDocumentPaths(), ",")) {
						FileIO.deleteFile(l_path);
					}
				}
				m_uploadDao.deleteUploadData(new String[] { "UploadId" }, new String[] { String.valueOf(l_uploadVo.getUploadId()) });
			} catch (Throwable p_e) {
				CustomLogHandler.printErrorlog(p_e);
			}
			setAdapterData();
		}
		// Reset on every path so that a later confirmation cannot act on a stale position.
		m_selectedItemIndex = -1;
	}

	@Override
	public void onPositiveButtonClicked(String p_text) {
	}

	@Override
	public void onNegativeButtonClicked(final int requestCode) {
		m_selectedItemIndex = -1;
	}

	@Override
	public void onNeutralButtonClicked(int requestCode) {
	}

	@Override
	public void onCancelled(final int requestCode) {
		m_selectedItemIndex = -1;
	}

	@Override
	public void onResponse(final BaseVo pResponseData, final CustomException pException, final int pRequestCode) {
		// Dismissed first for both outcomes; the dialogs below go through runOnUiThread, so this
		// callback need not arrive on the UI thread.
		DialogActivity.dismissProgressDialog();
		if (pException != null) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// An error ends the run, because processNextForm is not called again; the
					// remaining saved rows wait for the next sync.
					DialogActivity.showSimpleDialog(null, ViewRECActivity.this, pException.getMessage(), Constants.ACTION_NO_ACTION);
				}
			});
		} else if (pRequestCode == WSConstants.WS_TYPE_UPLOAD_REC_DATA && !isFinishing()) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					try {
						if (pResponseData != null && WSConstants.SUCCESS.equalsIgnoreCase(pResponseData.getStatus())) {
							// globalIndex still points at the row sent, as set in
							// uploadFormsOnServer.
							UploadVo l_uploadVo = m_uploadVos.get(globalIndex);
							m_uploadDao.markAsUploaded(l_uploadVo.getUploadId());
							// The REC row with the same RECId is deleted, while the upload row
							// stays, marked as uploaded.
							m_RecDao.deleteRECData(new String[] { "RECId" }, new String[] { l_uploadVo.getRECId() });
							complainsSubmittedSuccessfully++;
							setAdapterData();
							// Continues the scan after the row just sent.
							processNextForm(globalIndex);
						} else {
							// A refusal reports how many rows were sent before it, followed by the
							// server's message, or a generic upload error when there is no reply
							// object; the run stops here.
							String l_message = getString(R.string.rjc_sub_successfully, String.valueOf(complainsSubmittedSuccessfully))
									+ "\n" + (pResponseData != null ? pResponseData.getMessage() : getString(R.string.forms_upload_err));
							DialogActivity.showSimpleDialog(ViewRECActivity.this, ViewRECActivity.this, l_message, Constants.ACTION_NO_ACTION);
						}
					} catch (CustomException p_e) {
						CustomLogHandler.printErrorlog(p_e);
					}
				}
			});
		}
	}
}
