package com.dordato.sampark.customcontrols;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dordato.sampark.common.GalleryItemClickListener;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * A horizontal row of thumbnails. A click or a long click on a thumbnail reports the thumbnail's
 * index at the time of the click.
 */
public class CustomHorizontaGallerylLayout extends LinearLayout {

	private static final int THUMBNAIL_SIZE_DP = 80;

	private static final int THUMBNAIL_MARGIN_DP = 4;

	public CustomHorizontaGallerylLayout(Context pContext) {
		super(pContext);
		setOrientation(HORIZONTAL);
	}

	public CustomHorizontaGallerylLayout(Context pContext, AttributeSet pAttrs) {
		super(pContext, pAttrs);
		setOrientation(HORIZONTAL);
	}

	/**
	 * Appends a thumbnail of the image at the given UIL uri (such as file:///...).
	 */
	public void add(String pImageUri, final GalleryItemClickListener pListener) {
		float l_density = getResources().getDisplayMetrics().density;
		int l_size = (int) (THUMBNAIL_SIZE_DP * l_density);
		int l_margin = (int) (THUMBNAIL_MARGIN_DP * l_density);

		final ImageView l_imageView = new ImageView(getContext());
		LayoutParams l_params = new LayoutParams(l_size, l_size);
		l_params.setMargins(l_margin, l_margin, l_margin, l_margin);
		l_imageView.setLayoutParams(l_params);
		l_imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		l_imageView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View pView) {
				pListener.onGalleryItemClickListener(indexOfChild(l_imageView));
			}
		});
		l_imageView.setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View pView) {
				pListener.onGalleryItemLongClickListener(indexOfChild(l_imageView), pView);
				return true;
			}
		});
		addView(l_imageView);
		ImageLoader.getInstance().displayImage(pImageUri, l_imageView);
	}
}
