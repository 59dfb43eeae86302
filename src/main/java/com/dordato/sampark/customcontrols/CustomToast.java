/*
 * Builds and shows a long-duration toast whose view is inflated from a custom layout, with a
 * message and an optional image. The constructor only stores the activity, image resource id and
 * text, and show() inflates and displays a new toast on each call.
 */
package com.dordato.sampark.customcontrols;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dordato.sampark.R;
import com.dordato.sampark.util.CommonUtil;

public class CustomToast {
	public static final int NO_IMAGE = -1;
	
	private Activity mContext;
	private int mImageResourceId;
	private String mMessage;
	
	public CustomToast(Activity pContext, int pImageResourceId,
			String pMessage) {
		super();
		mContext = pContext;
		mImageResourceId = pImageResourceId;
		mMessage = pMessage;
	}
	
	public void show(){
		LayoutInflater inflater = LayoutInflater.from(mContext);

		View layout = inflater.inflate(R.layout.custom_toast_layout,
		                               (ViewGroup) mContext.findViewById(R.id.toast_layout_root));

		TextView text = (TextView) layout.findViewById(R.id.text);
		text.setText(mMessage);

		ImageView image = (ImageView) layout.findViewById(R.id.image);
		// Passing NO_IMAGE hides the image with GONE so it takes no layout space, while any other
		// id is set and shown.
		if(mImageResourceId != NO_IMAGE)
		{
			image.setImageResource(mImageResourceId);
			image.setVisibility(View.VISIBLE);
		}else
		{
			image.setVisibility(View.GONE);
		}
		CommonUtil.applyGujaratiFontForKey(text, mContext);
		Toast toast = new Toast(mContext);
	
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setView(layout);
		toast.show();
	}
}
