/*
 * Lists the REC cases stored for one gram panchayat, whose id arrives in the GramPanchayatID
 * extra, and opens RECActivity for a chosen case. onCreate loads the rows, builds the adapter and
 * list view, and shows either the list or a no-data label. The adapter is given both this activity
 * and the rows. When RECActivity returns RESULT_OK for START_REC_ACTIVITY, setAdapterData reloads
 * the rows so the list matches the database, including any row deleted after a successful upload.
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
import com.dordato.sampark.adapter.RECAdapter;
import com.dordato.sampark.common.Constants;
import com.dordato.sampark.common.DialogActivity;
import com.dordato.sampark.common.ISimpleDialogListener;
import com.dordato.sampark.common.WSConstants;
import com.dordato.sampark.dao.RECDao;
import com.dordato.sampark.db.Common;
import com.dordato.sampark.exception.CustomException;
import com.dordato.sampark.http.FormHttpCaller;
import com.dordato.sampark.http.HttpConnection;
import com.dordato.sampark.http.HttpResponseHandler;
import com.dordato.sampark.log.CustomLogHandler;
import com.dordato.sampark.util.CommonUtil;
import com.dordato.sampark.vo.BaseVo;
import com.dordato.sampark.vo.FilesToUpload;
import com.dordato.sampark.vo.RECVo;

import java.util.ArrayList;

import org.apache.http.NameValuePair;

public class RECListActivity extends ActionBarActivity implements ISimpleDialogListener,
		HttpResponseHandler
{
	private static final String TAG = RECListActivity.class.getSimpleName();
	private RECAdapter m_complainAdapter = null;
	private ListView m_lvRecords = null;
	private TextView mtvNoDataFound = null;
	private RECDao m_RECDao = null;
	private ArrayList<RECVo> m_RECVos = null;
	/**
	 * A null here, from a missing extra, makes setAdapterData skip loading, so the screen shows
	 * the no-data label.
	 */
	private String mGramPanchayatId = "-1";
	private int m_selectedItemIndex = -1;
	private ActionBar m_actionBar = null;
	/**
	 * Holds the index last passed to uploadFormsOnServer.
	 */
	private int globalIndex = 0;
	private int complainsSubmittedSuccessfully = 0;

	private FormHttpCaller mFormHttpCaller = null;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Created first because setAdapterData, called later in onCreate, queries it.
		m_RECDao = new RECDao();
		super.onCreate(savedInstanceState);
		mGramPanchayatId = getIntent().getStringExtra("GramPanchayatID");
		setContentView(R.layout.rec_list_activity_layout);
		setActionBar();
		// At this point the adapter and views do not exist yet, so setAdapterData only fills
		// m_RECVos; the visibility is set further down in onCreate.
		setAdapterData();

		m_lvRecords = (ListView) findViewById(R.id.vcca_lvComplainRecords);
		mtvNoDataFound = (TextView) findViewById(R.id.vcca_tvNoDataFoundKey);
		CommonUtil.applyGujaratiFontForKey(mtvNoDataFound, this);
		mtvNoDataFound.setVisibility(View.GONE);
		// The adapter receives the loaded rows, which are null when no gram panchayat id came in
		// or the query failed.
		m_complainAdapter = new RECAdapter(this, this, m_RECVos);
		m_lvRecords.setAdapter(m_complainAdapter);
		m_lvRecords.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{

			}
		});

		// A null or empty result hides the list and shows the no-data label.
		if (m_RECVos != null && m_RECVos.size() > 0)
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

	/**
	 * A null case is ignored. The case's RECID and this screen's gram panchayat id are passed with
	 * IsEdit false, so RECActivity loads that case row. It is started for result with
	 * START_REC_ACTIVITY so onActivityResult can reload.
	 */
	public void startRECActivity(RECVo p_recVo)
	{
		if (p_recVo != null)
		{
			Intent m_intent = new Intent(this, RECActivity.class);
			m_intent.putExtra("GramPanchayatID", mGramPanchayatId);
			m_intent.putExtra("RECID", p_recVo.getRECId());
			m_intent.putExtra("IsEdit", false);
			startActivityForResult(m_intent, Constants.START_REC_ACTIVITY);
		}

	}

	public void setActionBar()
	{
		m_actionBar = getSupportActionBar();
		m_actionBar.setDisplayHomeAsUpEnabled(true);
		m_actionBar.setDisplayShowTitleEnabled(true);
		m_actionBar.setTitle(getString(R.string.title_rec_list));

	}

	/**
	 * Loads the rows whose GramPanchayatId matches and skips the work when the id is null or
	 * empty. A null result becomes an empty list, so the adapter always gets a list. Visibility
	 * follows the adapter count: a count of 0 shows the label and hides the list. A query failure
	 * is only logged, and the previous rows stay on screen.
	 */
	public void setAdapterData()
	{
		if (mGramPanchayatId != null && mGramPanchayatId.length() > 0)
		{
			try
			{
				m_RECVos = m_RECDao.getRECData(null, new String[] { "GramPanchayatId" },
						new String[] { mGramPanchayatId }, null, null, null, "AND");
				if (m_complainAdapter != null)
				{
					if (m_RECVos != null)
					{
						m_complainAdapter.setData(m_RECVos);
					}
					else
					{
						m_complainAdapter.setData(new ArrayList<RECVo>());
					}
					m_lvRecords.setVisibility(m_complainAdapter.getCount() > 0 ? View.VISIBLE : View.GONE);
					mtvNoDataFound.setVisibility(m_complainAdapter.getCount() > 0 ? View.GONE : View.VISIBLE);
				}
			}
			catch (CustomException p_e)
			{
				CustomLogHandler.printErrorlog(p_e);
			}

		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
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

	private ArrayList<NameValuePair> getKeyValuePair(int pRequestCode, RECVo p_RECVo)
	{
		ArrayList<NameValuePair> mKeyValuePair = new ArrayList<NameValuePair>();
		return mKeyValuePair;
	}

	public ArrayList<FilesToUpload> getFilesToUpload(RECVo p_RECVo)
	{
		ArrayList<FilesToUpload> uploadedFile = new ArrayList<FilesToUpload>();

		return uploadedFile;
	}

	/**
	 * Records the index first. Without a network only a dialog appears; otherwise a progress
	 * dialog opens and the multipart call runs, reporting back to onResponse.
	 */
	private void uploadFormsOnServer(int pIndex, RECVo p_RECVo)
	{
		globalIndex = pIndex;
		if (!HttpConnection.isNetConnected(this))
		{
			DialogActivity.showSimpleDialog(this, this, getString(R.string.no_internet_connection),
					Constants.ACTION_NO_ACTION);
		}
		else
		{
			DialogActivity.showProgressDialog(this, getString(R.string.please_wait),
					0);
			mFormHttpCaller = new FormHttpCaller(this, WSConstants.UPLOAD_REC_URL,
					getKeyValuePair(WSConstants.WS_TYPE_UPLOAD_REC_DATA, p_RECVo),
					getFilesToUpload(p_RECVo), WSConstants.WS_TYPE_UPLOAD_REC_DATA, this);
			mFormHttpCaller.execute();
		}
	}

	private void processNextForm(int p_index)
	{

	}

	private void startInfoActivity()
	{
		Intent m_intent = new Intent(this, InfoActivity.class);
		startActivityForResult(m_intent, Constants.START_INFO_ACTIVITY);
	}

	/**
	 * Opens the form without any ids, so RECActivity receives null GramPanchayatID and RECID and
	 * loads no case row; no result comes back here.
	 */
	public void startComplainActivity()
	{
		Intent m_intent = new Intent(this, RECActivity.class);
		m_intent.putExtra("IsEdit", false);
		startActivity(m_intent);
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}

	/**
	 * The yes/no dialog reports to this activity's callbacks, with pAction as the request code.
	 */
	public void showConfirmationDialog(int pAction, String pMessage)
	{
		DialogActivity.showYesNoDialog(this, this, pMessage, true, pAction);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// The database check runs on every resume, including the return from RECActivity.
		Common.checkDB(this);
		CustomLogHandler.printDebuglog(TAG, "====onResume()====");
	}

	@Override
	public void onPause()
	{
		CustomLogHandler.printDebuglog(TAG, "====onPause()====");
		super.onPause();

	}

	@Override
	public void onDestroy()
	{
		CustomLogHandler.printDebuglog(TAG, "===onDestroy()====");
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Reload the list after a REC form was submitted
		if (resultCode == RESULT_OK && requestCode == Constants.START_REC_ACTIVITY)
		{
			setAdapterData();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onPositiveButtonClicked(int requestCode)
	{

	}

	@Override
	public void onPositiveButtonClicked(String p_text)
	{

	}

	@Override
	public void onNegativeButtonClicked(int requestCode)
	{
		// Declining a dialog clears any selected row index, the same as cancelling it below.
		m_selectedItemIndex = -1;
	}

	@Override
	public void onNeutralButtonClicked(int requestCode)
	{

	}

	@Override
	public void onCancelled(int requestCode)
	{
		m_selectedItemIndex = -1;
	}

	@Override
	public void onResponse(BaseVo pResponseData, CustomException e, int pRequestCode)
	{
	}

}
