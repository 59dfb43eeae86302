/*
 * Callback for taps and long presses on gallery items by position, the long press also passing the
 * view.
 */
package com.dordato.sampark.common;

import android.view.View;

public interface GalleryItemClickListener
{
	void onGalleryItemClickListener(int pPos);
	
	void onGalleryItemLongClickListener(int pPos,View view);
}
