/*
 * Gives the user a blank bitmap the size of the display inside a SignatureView to draw on, and
 * saves the result as a PNG at the path passed in the Constants.IMAGE_PATH extra. Save writes the
 * file, sends that path back to the caller with RESULT_OK once it is written and closes the screen;
 * cancel, or a save that fails, closes it with no result set.
 */
package com.dordato.sampark.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.dordato.sampark.R;
import com.dordato.sampark.common.Constants;
import com.dordato.sampark.common.ISimpleDialogListener;
import com.dordato.sampark.customcontrols.SignatureView;
import com.dordato.sampark.log.CustomLogHandler;
import com.dordato.sampark.util.CommonUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ImageViewActivity extends ActionBarActivity implements
		ISimpleDialogListener {

	private static final String TAG = ImageViewActivity.class.getSimpleName();
	/**
	 * Drawing surface; savePicture reads the current bitmap from it when none is passed in.
	 */
	private SignatureView choosenImageView;
	private ActionBar m_actionBar = null;
	/**
	 * Destination file taken from the launching intent and returned unchanged in sendResult;
	 * savePicture needs it to be non-null, since new File(null) throws.
	 */
	private String m_imagePath = null;
	private String m_imageTitle = null;
	private String m_title = "";
	private Bitmap m_originalBitmap = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		m_actionBar = getSupportActionBar();
		m_actionBar.setDisplayHomeAsUpEnabled(true);
		m_actionBar.setDisplayShowTitleEnabled(true);
		m_actionBar.setTitle(getString(R.string.title_sign_board));

		m_imagePath = getIntent().getStringExtra(Constants.IMAGE_PATH);

		CustomLogHandler.printInfolog(TAG, "=====imagePath=====" + m_imagePath);

		setContentView(R.layout.image_view_layout);

		choosenImageView = (SignatureView) findViewById(R.id.iv_ivImage);

		try {
			// ARGB_8888 takes 4 bytes per pixel, so a 720 × 1280 display needs about 3.7 MB. If
			// creating it fails, the error is logged and the activity closes.
			Bitmap newBitmap = Bitmap.createBitmap(
					CommonUtil.getDisplayWidth(this),
					CommonUtil.getDisplayHeight(this), Bitmap.Config.ARGB_8888);
			choosenImageView.setImage(newBitmap);
		} catch (Exception | OutOfMemoryError p_e) {
			CustomLogHandler.printErrorlog(p_e);
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		if (m_originalBitmap != null) {
			m_originalBitmap.recycle();
			m_originalBitmap = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.image_view_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	public void sendResult() {
		// Returning the image path to the caller
		getIntent().putExtra(Constants.IMAGE_PATH, m_imagePath);
		// Sends the launching intent back as the result data, with the path set on it again.
		setResult(RESULT_OK, getIntent());
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Order matters: the file is written before the result is set and the screen closes.
		// Cancel, or a file that could not be written, sets no result, so the caller sees the
		// default cancelled result.
		case R.id.menu_item_save:
			if (savePicture(null)) {
				sendResult();
			}
			finish();
			break;
		case R.id.menu_item_cancel:
			finish();
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	public boolean savePicture(Bitmap m_originalBitmap) {
		Toast.makeText(this, getString(R.string.please_wait), Toast.LENGTH_SHORT)
		.show();
		Toast.makeText(this, getString(R.string.saving_image),
				Toast.LENGTH_SHORT).show();

		// The parameter hides the field of the same name, so the field is never touched here; a
		// null argument falls back to the view's current image.
		if (m_originalBitmap == null) {
			m_originalBitmap = choosenImageView.getImage();
		}
		File m_destinationFile = new File(m_imagePath);
		OutputStream os = null;
		try {
			// Missing files are created first. When the file is not writable nothing is saved, no
			// saved toast appears and false is returned.
			if (!m_destinationFile.exists()) {
				m_destinationFile.createNewFile();
			}
			if (m_destinationFile.canWrite()) {
				os = new FileOutputStream(m_destinationFile);
				m_originalBitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
				os.close();
				Toast.makeText(this, getString(R.string.image_saved),
						Toast.LENGTH_SHORT).show();
				return true;
			}
		} catch (FileNotFoundException p_e) {
			// I/O failures are logged, and false tells the caller that saving failed.
			CustomLogHandler.printErrorlog(p_e);
		} catch (IOException p_e) {
			CustomLogHandler.printErrorlog(p_e);
		}
		return false;
	}

	@Override
	public void onPositiveButtonClicked(int requestCode) {
	}

	@Override
	public void onNeutralButtonClicked(int requestCode) {
		System.out.println("====Neutral====");
	}

	@Override
	public void onPositiveButtonClicked(String p_text) {
		// Keeps the text from a text-entry dialog in m_imageTitle.
		m_imageTitle = p_text;
	}

	@Override
	public void onNegativeButtonClicked(int requestCode) {

	}

	@Override
	public void onCancelled(int requestCode) {

	}
}
