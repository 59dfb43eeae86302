/*
 * Lists the rejected cases stored for one gram panchayat, whose id comes from the GramPanchayatID
 * extra, and opens RJCActivity for a chosen case. onCreate loads the rows through setAdapterData,
 * binds them to an RJCAdapter and shows either the list or a no-data message. startRJCActivity
 * launches the form with request code 35. onActivityResult reloads the rows when the form returns
 * RESULT_OK, so a case removed by a confirmed upload no longer appears.
 */
package com.dordato.sampark.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dordato.sampark.R;
import com.dordato.sampark.adapter.RJCAdapter;
import com.dordato.sampark.common.Constants;
import com.dordato.sampark.common.DialogActivity;
import com.dordato.sampark.common.ISimpleDialogListener;
import com.dordato.sampark.common.WSConstants;
import com.dordato.sampark.dao.RJCDao;
import com.dordato.sampark.db.Common;
import com.dordato.sampark.exception.CustomException;
import com.dordato.sampark.http.FormHttpCaller;
import com.dordato.sampark.http.HttpConnection;
import com.dordato.sampark.http.HttpResponseHandler;
import com.dordato.sampark.log.CustomLogHandler;
import com.dordato.sampark.util.CommonUtil;
import com.dordato.sampark.vo.BaseVo;
import com.dordato.sampark.vo.FilesToUpload;
import com.dordato.sampark.vo.RJCVo;

import java.util.ArrayList;

import org.apache.http.NameValuePair;

public class RJCListActivity extends ActionBarActivity implements ISimpleDialogListener, HttpResponseHandler
{
	private static final String TAG = RJCListActivity.class.getSimpleName();

	private RJCAdapter m_complainAdapter = null;
	private ListView m_lvRecords = null;
	private TextView mtvNoDataFound = null;
	private RJCDao m_RJCDao = null;

	/**
	 * Rows shown by the adapter; null until setAdapterData runs with a usable id and gets a result
	 * back.
	 */
	private ArrayList<RJCVo> m_RJCVos = null;

	private String mGramPanchayatId = "-1";
	/**
	 * Reset to -1 whenever a dialog is answered negatively or cancelled.
	 */
	private int m_selectedItemIndex = -1;
	private ActionBar m_actionBar = null;
	private int globalIndex = 0;
	private int complainsSubmittedSuccessfully = 0;
	private FormHttpCaller mFormHttpCaller = null;

	@Override protected void onCreate(Bundle savedInstanceState)
	{
		m_RJCDao = new RJCDao();
		super.onCreate(savedInstanceState);
		mGramPanchayatId = getIntent().getStringExtra("GramPanchayatID");
		setContentView(R.layout.rjc_list_activity_layout);
		setActionBar();
		// setAdapterData runs before the adapter exists, so here it only fills m_RJCVos, from
		// which the adapter is then built; later calls push new rows into the adapter with
		// setData.
		setAdapterData();
		m_lvRecords = (ListView) findViewById(R.id.vcca_lvComplainRecords);
		mtvNoDataFound = (TextView) findViewById(R.id.vcca_tvNoDataFoundKey);
		CommonUtil.applyGujaratiFontForKey(mtvNoDataFound, this);
		mtvNoDataFound.setVisibility(View.GONE);

		m_complainAdapter = new RJCAdapter(this, this, m_RJCVos);
		m_lvRecords.setAdapter(m_complainAdapter);
		m_lvRecords.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
			}
		});

		// The list or the no-data message is chosen from the initial rows, and again by
		// setAdapterData on each reload; a null or empty result shows the message.
		if(m_RJCVos != null && m_RJCVos.size() > 0)
		{
			m_lvRecords.setVisibility(View.VISIBLE);
			mtvNoDataFound.setVisibility(View.GONE);
		}
		else
		{
			m_lvRecords.setVisibility(View.GONE);
			mtvNoDataFound.setVisibility(View.VISIBLE);
		}
	}

	/******
	 * This method will start the RJC activity for the given record
	 * 
	 * @param p_rjcVo
	 */
	public void startRJCActivity(final RJCVo p_rjcVo)
	{
		// A null record is ignored. The extras carry the gram panchayat id and the case id with
		// IsEdit false, which makes RJCActivity look up that case instead of loading an upload
		// record.
		if(p_rjcVo != null)
		{
			Intent m_intent = new Intent(RJCListActivity.this, RJCActivity.class);
			m_intent.putExtra("GramPanchayatID", mGramPanchayatId);
			m_intent.putExtra("RJCID", p_rjcVo.getRJCId());
			m_intent.putExtra("IsEdit", false);
			// Request code 35 is the one onActivityResult reloads on.
			startActivityForResult(m_intent, Constants.START_RJC_ACTIVITY);
		}
	}

	/******
	 * This method will set the actionBar
	 */
	public void setActionBar()
	{
		m_actionBar = getSupportActionBar();
		// The up button is always shown, and pressing it finishes the activity in
		// onOptionsItemSelected.
		m_actionBar.setDisplayHomeAsUpEnabled(true);
		m_actionBar.setDisplayShowTitleEnabled(true);
		m_actionBar.setTitle(getString(R.string.title_rjc_list));
	}

	/*****
	 * This method will get the data from the database
	 * 
	 */
	public void setAdapterData()
	{
		// With a null or empty id nothing is queried, and m_RJCVos keeps its earlier value.
		if(mGramPanchayatId != null && mGramPanchayatId.length() > 0)
		{
			try
			{
				// Rows are matched on GramPanchayatId alone; a null result gives the adapter an
				// empty list rather than null.
				m_RJCVos = m_RJCDao.getRJCData(null, new String[]{"GramPanchayatId"}, new String[]{mGramPanchayatId}, null, null, null, "AND");
				if(m_complainAdapter != null)
				{
					if(m_RJCVos != null)
					{
						m_complainAdapter.setData(m_RJCVos);
					}
					else
					{
						m_complainAdapter.setData(new ArrayList<RJCVo>());
					}
					m_lvRecords.setVisibility(m_complainAdapter.getCount() > 0 ? View.VISIBLE : View.GONE);
					mtvNoDataFound.setVisibility(m_complainAdapter.getCount() > 0 ? View.GONE : View.VISIBLE);
				}
			}
			catch (CustomException p_e)
			{
				// A query failure is only logged, leaving the adapter's rows as they were.
				CustomLogHandler.printErrorlog(p_e);
			}
		}
	}

	/******
	 * This method will create the options menu
	 */
	@Override public boolean onCreateOptionsMenu(Menu menu)
	{
		return super.onCreateOptionsMenu(menu);
	}

	/*****
	 * This method will handle the options menu
	 */
	@Override public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			case android.R.id.home:
				finish();
				break;

			default:
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	/******
	 * This method will give the string used for HTTP request
	 * 
	 * @return
	 */
	private ArrayList<NameValuePair> getKeyValuePair(int pRequestCode, RJCVo p_RJCVo)
	{
		ArrayList<NameValuePair> mKeyValuePair = new ArrayList<NameValuePair>();
		return mKeyValuePair;
	}

	/******
	 * This method will give the photos to be upload for specific form
	 * 
	 * @return
	 */
	public ArrayList<FilesToUpload> getFilesToUpload(RJCVo p_RJCVo)
	{
		ArrayList<FilesToUpload> uploadedFile = new ArrayList<FilesToUpload>();

		return uploadedFile;
	}

	/*****
	 * This method will upload the all the froms on server
	 * 
	 * @param pIndex
	 * @param p_RJCVo
	 */
	private void uploadFormsOnServer(int pIndex, RJCVo p_RJCVo)
	{
		globalIndex = pIndex;
		if(!HttpConnection.isNetConnected(this))
		{
			DialogActivity.showSimpleDialog(this, this, getString(R.string.no_internet_connection), Constants.ACTION_NO_ACTION);
		}
		else
		{
			DialogActivity.showProgressDialog(this, getString(R.string.please_wait), 0);
			mFormHttpCaller = new FormHttpCaller(this, WSConstants.UPLOAD_RJC_URL, getKeyValuePair(4, p_RJCVo), getFilesToUpload(p_RJCVo), 4, this);
			mFormHttpCaller.execute();
		}
	}

	private void processNextForm(int p_index)
	{

	}

	/*****
	 * This method will start Info Activity
	 */
	private void startInfoActivity()
	{
		Intent m_intent = new Intent(this, InfoActivity.class);
		startActivityForResult(m_intent, Constants.START_INFO_ACTIVITY);
	}

	/******
	 * This method will start complain activity with Add Report Mode
	 */
	public void startComplainActivity()
	{
		// No id extras are passed, so RJCActivity skips its case lookup and its case record stays
		// null.
		Intent m_intent = new Intent(this, RJCActivity.class);
		m_intent.putExtra("IsEdit", false);
		startActivity(m_intent);
	}

	@Override public void onBackPressed()
	{
		super.onBackPressed();
	}

	@Override public void onPositiveButtonClicked(int requestCode){}

	@Override public void onPositiveButtonClicked(String p_text){}

	@Override public void onNegativeButtonClicked(int requestCode)
	{
		m_selectedItemIndex = -1;
	}

	@Override public void onNeutralButtonClicked(int requestCode){}

	@Override public void onCancelled(int requestCode)
	{
		m_selectedItemIndex = -1;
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

	@Override public void onResponse(BaseVo pResponseData, CustomException e, int pRequestCode)
	{
	}

	@Override public void onResume()
	{
		super.onResume();
		Common.checkDB(this);
		CustomLogHandler.printDebuglog(TAG, "====onResume()====");
	}

	@Override public void onPause()
	{
		CustomLogHandler.printDebuglog(TAG, "====onPause()====");
		super.onPause();
	}

	@Override public void onDestroy()
	{
		CustomLogHandler.printDebuglog(TAG, "===onDestroy()====");
		super.onDestroy();
	}

	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Only a RESULT_OK from request 35 reloads the rows; RJCActivity returns it after a local
		// save or after the confirmed-upload dialog.
		if(resultCode == RESULT_OK)
		{
			if(requestCode == Constants.START_RJC_ACTIVITY)
			{
				setAdapterData();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
