/*
 * Runs the home screen: it lists the reports from ReportsDao in a grid, shows when data was last
 * downloaded, and starts a download from the server on its own when any of the gram panchayat, REC
 * or RJC tables is empty. A download posts the user id through FormHttpCaller with request code 3,
 * and the result comes back in onResponse. onResponse clears the local records, inserts the new
 * lists, marks reports 1 and 2 active and stores the download time. Tapping report 1 or 2 needs
 * that active flag and then asks for a gram panchayat; reports 3 and 4 open their view screens
 * directly. Back shows an exit or logout dialog handled by the button callbacks with request code
 * 2.
 */
package com.dordato.sampark.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.dordato.sampark.R;
import com.dordato.sampark.adapter.HomeAdapter;
import com.dordato.sampark.common.Constants;
import com.dordato.sampark.common.DeleteUnusedMediaListener;
import com.dordato.sampark.common.DialogActivity;
import com.dordato.sampark.common.ISimpleDialogListener;
import com.dordato.sampark.common.WSConstants;
import com.dordato.sampark.customcontrols.CustomToast;
import com.dordato.sampark.dao.GramPanchayatDao;
import com.dordato.sampark.dao.RECDao;
import com.dordato.sampark.dao.RJCDao;
import com.dordato.sampark.dao.ReportsDao;
import com.dordato.sampark.dao.UploadDao;
import com.dordato.sampark.dao.UsersDao;
import com.dordato.sampark.db.Common;
import com.dordato.sampark.db.DBConstant;
import com.dordato.sampark.exception.CustomException;
import com.dordato.sampark.http.FormHttpCaller;
import com.dordato.sampark.http.HttpConnection;
import com.dordato.sampark.http.HttpResponseHandler;
import com.dordato.sampark.log.CustomLogHandler;
import com.dordato.sampark.util.AppSetting;
import com.dordato.sampark.util.CommonUtil;
import com.dordato.sampark.vo.BaseVo;
import com.dordato.sampark.vo.DataBaseVo;
import com.dordato.sampark.vo.GramPanchayatVo;
import com.dordato.sampark.vo.ReportsVo;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Serves as its own dialog listener, media-deletion listener and HTTP response handler, so every
 * callback is told apart by request code: 1 for plain messages, 2 for the exit dialog, 3 for the
 * download.
 */
public class HomeActivity extends ActionBarActivity implements
		ISimpleDialogListener, DeleteUnusedMediaListener, HttpResponseHandler {

	/**
	 * Tag for the debug lines this screen writes through CustomLogHandler.
	 */
	private static final String TAG = HomeActivity.class.getSimpleName();
	/**
	 * Replaced with a new caller on every download; onResponse reports the result later.
	 */
	private FormHttpCaller mFormHttpCaller;
	private RequestQueue mRequestQueue = null;
	private String mResult = "";
	private ReportsDao mReportsDao = null;
	private ActionBar mActionbar = null;
	/**
	 * Filled by getReportsVos and never null after it runs. The grid click listener indexes it by
	 * position, so it must keep the same order as the list handed to HomeAdapter.
	 */
	private ArrayList<ReportsVo> mReportsVos = null;
	private HomeAdapter mHomeAdapter = null;
	private TextView mtvLastDownloadDateKey = null;
	private TextView mtvLastDownloadDateValue = null;
	private GridView mgvReportContainer = null;
	private Button mbtnDownloadData = null;
	private String deviceId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Eliminating screen dimming
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		mRequestQueue = Volley.newRequestQueue(this);

		Common.checkDB(this);

		// Passes this activity as the listener; completion arrives in onDeletionCompleted, which
		// only logs the message.
		UploadDao mUploadDao = new UploadDao();
		// Deleting all unused new Photos
		mUploadDao.deleteAllUnusedMedia(this, this);

		mReportsDao = new ReportsDao();

		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_layout);

		setActionbar();

		mtvLastDownloadDateKey = (TextView) findViewById(R.id.ha_tvLastDownloadDateKey);
		mtvLastDownloadDateValue = (TextView) findViewById(R.id.ha_tvLastDownloadDateValue);

		// Reads the same key that onResponse writes after a successful download; null means no
		// download has finished yet, so the default label is shown.
		String lastDataDownloadedDateTime = AppSetting.getStringSharedPref(
				this, "LastDataDownloadDate", null);
		if (lastDataDownloadedDateTime == null) {
			mtvLastDownloadDateValue
					.setText(getString(R.string.lbl_last_download_default_value));
		} else {
			mtvLastDownloadDateValue.setText(lastDataDownloadedDateTime);
		}

		mgvReportContainer = (GridView) findViewById(R.id.ha_gvReportContainer);
		mbtnDownloadData = (Button) findViewById(R.id.ha_btnDownloadData);

		CommonUtil.applyGujaratiFontForKey(mtvLastDownloadDateKey, this);
		CommonUtil.applyGujaratiFontForValue(mtvLastDownloadDateValue, this);

		CommonUtil.applyGujaratiFontForKey(mbtnDownloadData, this);

		// getReportsVos also assigns mReportsVos, which the click listener below reads; it may
		// show a no-data dialog when the table is empty.
		mHomeAdapter = new HomeAdapter(this, getReportsVos());
		mgvReportContainer.setAdapter(mHomeAdapter);

		mgvReportContainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				// Reports 1 and 2 open the gram panchayat picker only if isDataAvailable says the
				// report was marked active by a download; 3 and 4 open their view screens with no
				// check; any other id does nothing.
				if (mReportsVos.get(position).getReportId() == DBConstant.REPORT_TYPE_REC) {
					// REC wise
					if (isDataAvailable(DBConstant.REPORT_TYPE_REC)) {
						showGramPanchayatSelectionDialog(DBConstant.REPORT_TYPE_REC);
					}
				} else if (mReportsVos.get(position).getReportId() == DBConstant.REPORT_TYPE_RJC) {
					// RJC wise
					if (isDataAvailable(DBConstant.REPORT_TYPE_RJC)) {
						showGramPanchayatSelectionDialog(DBConstant.REPORT_TYPE_RJC);
					}
				} else if (mReportsVos.get(position).getReportId() == DBConstant.REPORT_TYPE_RJC_LIST) {
					// View RJC
					startViewRJCActivity();
				} else if (mReportsVos.get(position).getReportId() == DBConstant.REPORT_TYPE_REC_LIST) {
					// View REC
					startViewRECActivity();
				}
			}
		});

		mbtnDownloadData.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				downloadDataFromServer();
			}
		});

		// Runs last in onCreate, after the views and listeners are set up, and downloads only when
		// the data check finds an empty table.
		checkForDownloadData();
	}

	private void checkForDownloadData() {
		// Any exception from the table checks is logged and swallowed, so the screen still opens,
		// just without an automatic download.
		try {
			if (!isDataDownloaded()) {
				downloadDataFromServer();
			}
		} catch (Exception p_e) {
			CustomLogHandler.printErrorlog(p_e);
		}
	}

	/**
	 * This method will launch ViewRJCActivity
	 */
	private void startViewRJCActivity() {
		Intent m_intent = new Intent(this, ViewRJCActivity.class);
		startActivity(m_intent);
	}

	/**
	 * This method will launch ViewRECActivity
	 */
	private void startViewRECActivity() {
		Intent m_intent = new Intent(this, ViewRECActivity.class);
		startActivity(m_intent);
	}

	/**
	 * Checks whether data is downloaded or not.
	 */
	private boolean isDataDownloaded() {
		// We have to check if any record is exist in the below tables or not
		boolean isExisiting = false;

		GramPanchayatDao mGramPanchayatDao = new GramPanchayatDao();
		RECDao mRecDao = new RECDao();
		RJCDao mRjcDao = new RJCDao();

		// All three tables need at least one row. For example, if gram panchayats and RECs exist
		// but RJC has none, this returns false and a full download follows.
		if (mGramPanchayatDao.isGramPanchayatExist()
				&& mRecDao.isRECExist()
				&& mRjcDao.isRJCExist()) {
			CustomLogHandler.printDebuglog(TAG, "====Data Is downloaded=====");
			isExisiting = true;
		} else {
			CustomLogHandler.printDebuglog(TAG,
					"====Data Is not downloaded=====");
			isExisiting = false;
		}

		return isExisiting;

	}

	/**
	 * This method will download data from server.
	 */
	private void downloadDataFromServer() {
		downloadForms();
	}

	/**
	 * This method will execute the form response.
	 */
	private void downloadForms() {
		// With no network only a message is shown (code 1) and nothing is sent; otherwise the
		// progress dialog opened here is dismissed by onResponse.
		if (!HttpConnection.isNetConnected(HomeActivity.this)) {
			DialogActivity.showSimpleDialog(null, HomeActivity.this,
					getString(R.string.no_internet_connection),
					Constants.ACTION_NO_ACTION);
		} else {
			DialogActivity.showProgressDialog(HomeActivity.this,
					getString(R.string.please_wait),
					0);
			// Request code 3 both picks the parameters in getKeyValuePair and tags the response,
			// and onResponse only processes code 3.
			mFormHttpCaller = new FormHttpCaller(HomeActivity.this,
					WSConstants.DOWNLOAD_DATA_URL,
					getKeyValuePair(WSConstants.WS_TYPE_DOWNLOAD_DATA),
					WSConstants.WS_TYPE_DOWNLOAD_DATA, HomeActivity.this);
			mFormHttpCaller.execute();
		}
	}

	/**
	 * Returns key value pair
	 */
	private static ArrayList<NameValuePair> getKeyValuePair(int pRequestCode) {
		ArrayList<NameValuePair> mKeyValuePair = new ArrayList<NameValuePair>();

		// Only code 3 adds a parameter, the user id from UsersDao as a string; any other code
		// gives an empty list.
		if (pRequestCode == WSConstants.WS_TYPE_DOWNLOAD_DATA) {
			UsersDao mUsersDao = new UsersDao();
			mKeyValuePair.add(new BasicNameValuePair("UserID", String
					.valueOf(mUsersDao.getUserId())));
		}

		return mKeyValuePair;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.home_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The download menu item takes the same path as the button; the info item opens
		// InfoActivity. The super result is returned for every item.
		switch (item.getItemId()) {
		case R.id.menu_item_download_data:
			downloadDataFromServer();
			break;
		case R.id.menu_item_info:
			startInfoActivity();
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Checks report has any data or not.
	 */
	private boolean isDataAvailable(int pReportId) {
		// The active flag is set by markReportStatusAsActive in onResponse; while it is false a
		// toast is shown and the caller does not open the picker.
		boolean isDataAvailable = mReportsDao.reportIsActive(pReportId);
		if (isDataAvailable == false) {
			new CustomToast(this, R.drawable.ic_download,
					getString(R.string.no_data_found)).show();
		}
		return isDataAvailable;
	}

	private void startInfoActivity() {
		Intent m_intent = new Intent(this, InfoActivity.class);
		startActivity(m_intent);
	}

	/**
	 * Shows the gram panchayat selection dialog and opens the list of the
	 * given report for the chosen gram panchayat.
	 */
	public void showGramPanchayatSelectionDialog(final int p_reportId) {
		try {
			// Stays null when there are no gram panchayats, so the dialog then opens with no items
			// to choose.
			String[] m_availableGramPanchayat = null;
			final ArrayList<GramPanchayatVo> p_gramPanchayatVos = new GramPanchayatDao()
					.getGramPanchayatData(null, null, null, null, null, null);

			if (p_gramPanchayatVos != null && p_gramPanchayatVos.size() > 0) {
				m_availableGramPanchayat = new String[p_gramPanchayatVos.size()];

				for (int i = 0; i < p_gramPanchayatVos.size(); i++) {
					// Names are copied in list order, so the dialog's which index maps straight
					// back to the same GramPanchayatVo in the click handler.
					m_availableGramPanchayat[i] = p_gramPanchayatVos.get(i)
							.getGramPanchayatName();
				}
			}

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.select_gram_panchayat)
					.setItems(m_availableGramPanchayat,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									// The 'which' argument contains the index
									// position
									// of the selected item
									if (p_reportId == DBConstant.REPORT_TYPE_REC) {
										Intent m_intent = new Intent(
												HomeActivity.this,
												RECListActivity.class);
										m_intent.putExtra(
												"GramPanchayatID",
												String.valueOf(p_gramPanchayatVos
														.get(which)
														.getGramPanchayatId()));
										m_intent.putExtra("IsEdit", false);
										startActivity(m_intent);
									}

									if (p_reportId == DBConstant.REPORT_TYPE_RJC) {
										Intent m_intent = new Intent(
												HomeActivity.this,
												RJCListActivity.class);
										m_intent.putExtra(
												"GramPanchayatID",
												String.valueOf(p_gramPanchayatVos
														.get(which)
														.getGramPanchayatId()));
										m_intent.putExtra("IsEdit", false);
										startActivity(m_intent);
									}

									CustomLogHandler
											.printDebuglog(
													TAG,
													"=====Grampanchayat id==="
															+ p_gramPanchayatVos
																	.get(which)
																	.getGramPanchayatId());
								}
							});

			final AlertDialog m_alertDialog = builder.create();
			// The dialog's list and its adapter are read only once the dialog is shown, then
			// replaced with a wrapper.
			m_alertDialog
					.setOnShowListener(new DialogInterface.OnShowListener() {
						@Override
						public void onShow(final DialogInterface dialogInterface) {
							final ListView listView = ((AlertDialog) dialogInterface)
									.getListView();
							final ListAdapter originalAdapter = listView
									.getAdapter();

							// Passes every call to the original adapter unchanged except getView,
							// which applies the Gujarati value font to each row. The cast in
							// getView expects each row view to be a TextView.
							final ListAdapter customListAdapter = new ListAdapter() {

								@Override
								public int getCount() {
									return originalAdapter.getCount();
								}

								@Override
								public Object getItem(int id) {
									return originalAdapter.getItem(id);
								}

								@Override
								public long getItemId(int id) {
									return originalAdapter.getItemId(id);
								}

								@Override
								public int getItemViewType(int id) {
									return originalAdapter.getItemViewType(id);
								}

								@Override
								public View getView(int position,
										View convertView, ViewGroup parent) {
									View view = originalAdapter.getView(
											position, convertView, parent);
									TextView textView = (TextView) view;
									CommonUtil.applyGujaratiFontForValue(
											textView, HomeActivity.this);
									return view;
								}

								@Override
								public int getViewTypeCount() {
									return originalAdapter.getViewTypeCount();
								}

								@Override
								public boolean hasStableIds() {
									return originalAdapter.hasStableIds();
								}

								@Override
								public boolean isEmpty() {
									return originalAdapter.isEmpty();
								}

								@Override
								public void registerDataSetObserver(
										DataSetObserver observer) {
									originalAdapter
											.registerDataSetObserver(observer);
								}

								@Override
								public void unregisterDataSetObserver(
										DataSetObserver observer) {
									originalAdapter
											.unregisterDataSetObserver(observer);
								}

								@Override
								public boolean areAllItemsEnabled() {
									return originalAdapter
											.areAllItemsEnabled();
								}

								@Override
								public boolean isEnabled(int position) {
									return originalAdapter.isEnabled(position);
								}

							};

							listView.setAdapter(customListAdapter);

						}
					});
			m_alertDialog.show();
		} catch (CustomException p_e) {
			CustomLogHandler.printErrorlog(p_e);
		}
	}

	private void setActionbar() {
		// Sets the icon and title first; CommonUtil.setGujaratiTitle runs last, once the title is
		// in place.
		mActionbar = getSupportActionBar();
		mActionbar.setIcon(R.drawable.ic_launcher);
		mActionbar.setDisplayShowTitleEnabled(true);
		mActionbar.setTitle(R.string.title_activity_home);
		CommonUtil.setGujaratiTitle(this);
	}

	public ArrayList<ReportsVo> getReportsVos() {
		ReportsDao dao = new ReportsDao();
		try {
			mReportsVos = dao.getReportsData(null, null, null, null, null, null);

			// A null or empty result shows the no-data dialog (code 1). Null is replaced with an
			// empty list just below, so the adapter and the click listener never get null.
			if (mReportsVos == null
					|| (mReportsVos != null && mReportsVos.size() <= 0)) {
				// No reports found
				DialogActivity.showSimpleDialog(this, this,
						getString(R.string.no_data_found),
						Constants.ACTION_NO_ACTION);
			}
		} catch (CustomException p_e) {
			CustomLogHandler.printErrorlog(p_e);
		}
		if (mReportsVos == null) {
			mReportsVos = new ArrayList<ReportsVo>();
		}
		return mReportsVos;
	}

	@Override
	public void onBackPressed() {
		// Back never closes the screen directly. Code 2 routes the choice to
		// onPositiveButtonClicked (exit) or onNeutralButtonClicked (logout); negative and cancel
		// do nothing, so the screen stays.
		DialogActivity.showYesNoLogoutDialog(this, this,
				getString(R.string.app_name), getString(R.string.sure_exit),
				Constants.SHOW_EXIT_APP_DIALOG);
	}

	@Override
	protected void onDestroy() {
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		mRequestQueue.stop();
		super.onDestroy();
	}

	@Override
	public void onPositiveButtonClicked(int requestCode) {
		// Exit stores IsLogout false before running the normal back behaviour that closes the
		// screen.
		if (requestCode == Constants.SHOW_EXIT_APP_DIALOG) {
			// Exiting
			// We can simply set IsLogout variable to false
			AppSetting.setBooleanSharedPref(this, "IsLogout", false);

			// Invoking Back button method normally
			super.onBackPressed();
		}
	}

	@Override
	public void onPositiveButtonClicked(String p_text) {

	}

	@Override
	public void onNegativeButtonClicked(int requestCode) {

	}

	@Override
	public void onNeutralButtonClicked(int requestCode) {
		// Logout stores IsLogout true before the same normal back behaviour.
		if (requestCode == Constants.SHOW_EXIT_APP_DIALOG) {
			// Logging out
			AppSetting.setBooleanSharedPref(this, "IsLogout", true);

			// Invoking Back button method normally
			super.onBackPressed();
		}

	}

	@Override
	public void onCancelled(int requestCode) {

	}

	@Override
	public void onDeletionCompleted(String p_message) {
		// Only logs the message from the unused-media deletion started in onCreate.
		CustomLogHandler.printDebuglog(TAG, "====onDeletionCompleted===="
				+ p_message);
	}

	@Override
	public void onResponse(final BaseVo pResponseData, final CustomException p_e,
			int pRequestCode) {
		// A non-null exception means the call failed; a null one means pResponseData carries the
		// server reply.
		if (p_e == null) {
			try {
				if (pRequestCode == WSConstants.WS_TYPE_DOWNLOAD_DATA) {
					// The cast comes before the null check, which is fine because casting null
					// gives null.
					final DataBaseVo mDataBaseVo = (DataBaseVo) pResponseData;
					// Status "1", compared without regard to case, counts as success; any other
					// status, or no response, goes to the else branch below.
					if (pResponseData != null
							&& pResponseData.getStatus().equalsIgnoreCase(
									WSConstants.SUCCESS)) {
						// The timestamp is stored under the key onCreate reads. The label and
						// dialogs are posted with runOnUiThread so they run on the main thread
						// whichever thread delivers this callback.
						final String dateTime = Constants.DATE_FORMAT_DD_MM_YYYY_HH_MM_AM_PM
								.format(System.currentTimeMillis());

						// Storing last data downloaded date
						AppSetting.setStringSharedPref(this,
								"LastDataDownloadDate", dateTime);

						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								mtvLastDownloadDateValue.setText(dateTime);
							}
						});

						if (mDataBaseVo.getData() != null) {
							GramPanchayatDao mGramPanchayatDao = new GramPanchayatDao();
							RECDao mRecDao = new RECDao();
							RJCDao mRjcDao = new RJCDao();

							// Deleting all records
							CommonUtil.clearAllRecords();

							try {
								if (mDataBaseVo.getData().getGramPanchayat() != null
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
									mRecDao.insertRECData(mDataBaseVo.getData()
											.getREC());
								}

								if (mDataBaseVo.getData().getRJC() != null
										&& mDataBaseVo.getData().getRJC()
												.size() > 0) {
									mRjcDao.insertRJCData(mDataBaseVo.getData()
											.getRJC());
								}

								// Checks the tables again after inserting rather than trusting the
								// reply, so a report becomes active only if both of its tables now
								// have rows.
								if (mGramPanchayatDao.isGramPanchayatExist()
										&& mRecDao.isRECExist()) {
									mReportsDao
											.markReportStatusAsActive(DBConstant.REPORT_TYPE_REC);
								}

								if (mGramPanchayatDao.isGramPanchayatExist()
										&& mRjcDao.isRJCExist()) {
									mReportsDao
											.markReportStatusAsActive(DBConstant.REPORT_TYPE_RJC);
								}

							} catch (CustomException m_e) {
								// An insert failure is logged and shown in place of the server's
								// message, since the cleared tables are now incomplete.
								CustomLogHandler.printErrorlog(m_e);
								pResponseData.setMessage(getString(R.string.err_something_went_wrong));
							}
						}
						// Shown also when the reply has no data section.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								DialogActivity.dismissProgressDialog();
								DialogActivity.showSimpleDialog(null,
										HomeActivity.this,
										pResponseData.getMessage(),
										Constants.ACTION_NO_ACTION);
							}
						});
					} else {
						// A failed status with a reply shows the server's message; with no reply
						// only the progress dialog is closed.
						if (pResponseData != null) {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									DialogActivity.dismissProgressDialog();
									DialogActivity.showSimpleDialog(null,
											HomeActivity.this,
											pResponseData.getMessage(),
											Constants.ACTION_NO_ACTION);
								}
							});
						} else {
							DialogActivity.dismissProgressDialog();
						}
					}
				}
			} catch (Exception m_e) {
				// Any other error, such as a reply that is not a DataBaseVo, closes the progress
				// dialog and is logged.
				DialogActivity.dismissProgressDialog();
				CustomLogHandler.printErrorlog(m_e);
			}
		} else {
			// A transport or parsing failure shows the exception's message.
			if (p_e != null) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						DialogActivity.dismissProgressDialog();
						DialogActivity.showSimpleDialog(null, HomeActivity.this,
								p_e.getMessage(), Constants.ACTION_NO_ACTION);
					}
				});
			}
		}
	}
}
