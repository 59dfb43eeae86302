package com.dordato.sampark.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.dordato.sampark.R;
import com.dordato.sampark.customcontrols.ImageLoadingProgressBar;
import com.dordato.sampark.customcontrols.TouchImageView;

/**
 * Class ShowFullImageActivity :- This class shows the complete image
 * 
 */
public class ShowFullImageActivity extends ActionBarActivity
{
	/* Universal image loader */
	private ImageLoader mImageLoader = null;
	/* Diplay image options */
	private DisplayImageOptions mRectOptions = null;
	private ActionBar m_actionBar = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_image_fragment);
		setActionbar();
		/* Initialize UIL rect option */
		mRectOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.image_not_available)
				.showImageForEmptyUri(R.drawable.image_not_available)
				.showImageOnFail(R.drawable.image_not_available)
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.ARGB_8888).build();

		/* Get instance of UIL */
		mImageLoader = ImageLoader.getInstance();
		initViews();
	}

	/**
	 * initViews :-This method is to initialize all the views
	 * 
	 */
	public void initViews() {
		/* Initialize View */
		TouchImageView mTouchImageView = (TouchImageView) findViewById(R.id.sif_ivTouchImageView);
		ProgressBar pbFullImage = (ProgressBar) findViewById(R.id.sid_pbFullImage);
		Bundle xtra = getIntent().getExtras();
		if (xtra != null && xtra.containsKey("FullImagePath")) {
			/* Get image path */
			String pathUrl = xtra.getString("FullImagePath");
			pathUrl = getUILFilePath(pathUrl);
			/* Set image on image view */
			if (pathUrl != null) {
				mImageLoader.displayImage(pathUrl, mTouchImageView, mRectOptions, new ImageLoadingProgressBar(pbFullImage), null);
			}
		}
	}

	/*
	 * Method used to set the actionbar
	 */
	private void setActionbar() {
		m_actionBar = getSupportActionBar();
		m_actionBar.setDisplayHomeAsUpEnabled(true);
		m_actionBar.setDisplayShowTitleEnabled(true);
		m_actionBar.setTitle(getString(R.string.title_activity_full_image));

	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()){
		case android.R.id.home:
			ShowFullImageActivity.this.finish();
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * getUILFilePath :- This method wraps a local path in the file scheme;
	 * http paths are returned unchanged and empty paths become ""
	 * 
	 * @param p_path
	 * @return String
	 */
	private String getUILFilePath(String p_path) {
		String filePath = null;
		if (p_path != null && p_path.length() > 0) {
			if (!p_path.contains("http")) {
				filePath = ImageDownloader.Scheme.FILE.wrap(p_path);
			} else {
				filePath = p_path;
			}
		} else {
			filePath = "";
		}
		return filePath;
	}
}
