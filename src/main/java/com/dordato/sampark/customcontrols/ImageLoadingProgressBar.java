/*
 * Links a progress bar's visibility to an image load: the bar appears when loading starts and is
 * hidden when the load completes, fails or is cancelled. The bar is its only state.
 */
package com.dordato.sampark.customcontrols;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class ImageLoadingProgressBar implements ImageLoadingListener {
	private ProgressBar bar;

    public ImageLoadingProgressBar(ProgressBar bar) {
      this.bar = bar;
    }

	@Override
	public void onLoadingCancelled(String arg0, View arg1) {
	      bar.setVisibility(View.GONE);
	}

	@Override
	public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
	      bar.setVisibility(View.GONE);
	}

	@Override
	public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {
	      bar.setVisibility(View.GONE);
	}

	/**
	 * The URI and view arguments are ignored, so one listener can serve any image load.
	 */
	@Override
	public void onLoadingStarted(String arg0, View arg1) {
		bar.setVisibility(View.VISIBLE);
	}

  }
