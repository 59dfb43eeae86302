/*
 * Keeps one Matrix to which every gesture is post-applied: scaling around the pinch focus, or
 * translation by finger movement, each followed by setImageMatrix. mScale tracks the total zoom so
 * it can be clamped. The tracked pointer id and its last position let a pan follow one finger and
 * pass to the remaining finger when that one lifts.
 */
package com.dordato.sampark.customcontrols;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that two fingers zoom and one finger pans.
 */
public class TouchImageView extends ImageView {

	private static final float MIN_SCALE = 1f;

	private static final float MAX_SCALE = 5f;

	private final Matrix mMatrix = new Matrix();

	private ScaleGestureDetector mScaleDetector;

	/**
	 * Total zoom, kept between MIN_SCALE and MAX_SCALE; panning never changes it.
	 */
	private float mScale = 1f;

	private float mLastX;

	private float mLastY;

	private int mActivePointerId = MotionEvent.INVALID_POINTER_ID;

	public TouchImageView(Context pContext) {
		super(pContext);
		init(pContext);
	}

	public TouchImageView(Context pContext, AttributeSet pAttrs) {
		super(pContext, pAttrs);
		init(pContext);
	}

	private void init(Context pContext) {
		setScaleType(ScaleType.MATRIX);
		mScaleDetector = new ScaleGestureDetector(pContext, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector pDetector) {
				float l_factor = pDetector.getScaleFactor();
				// Clamps the total, then derives the step from it. Example: mScale 4 with factor
				// 1.5 gives 6, which is clamped to 5, so the step applied is 1.25.
				float l_newScale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, mScale * l_factor));
				l_factor = l_newScale / mScale;
				mScale = l_newScale;
				mMatrix.postScale(l_factor, l_factor, pDetector.getFocusX(), pDetector.getFocusY());
				setImageMatrix(mMatrix);
				return true;
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent pEvent) {
		// Every event reaches the detector first, so it sees pointer changes even when the pan
		// branch ignores them.
		mScaleDetector.onTouchEvent(pEvent);
		switch (pEvent.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mActivePointerId = pEvent.getPointerId(0);
			mLastX = pEvent.getX();
			mLastY = pEvent.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			int l_index = pEvent.findPointerIndex(mActivePointerId);
			// Panning pauses while a pinch runs or more than one finger is down, so pan and zoom
			// never move the image together.
			if (l_index >= 0 && !mScaleDetector.isInProgress() && pEvent.getPointerCount() == 1) {
				float l_x = pEvent.getX(l_index);
				float l_y = pEvent.getY(l_index);
				mMatrix.postTranslate(l_x - mLastX, l_y - mLastY);
				setImageMatrix(mMatrix);
				mLastX = l_x;
				mLastY = l_y;
			}
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// The finger that stays on the screen takes over the pan.
			int l_upIndex = pEvent.getActionIndex();
			if (pEvent.getPointerId(l_upIndex) == mActivePointerId) {
				int l_newIndex = l_upIndex == 0 ? 1 : 0;
				mActivePointerId = pEvent.getPointerId(l_newIndex);
				mLastX = pEvent.getX(l_newIndex);
				mLastY = pEvent.getY(l_newIndex);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mActivePointerId = MotionEvent.INVALID_POINTER_ID;
			break;
		default:
			break;
		}
		// Returning true claims the whole gesture, so the later MOVE and UP events keep arriving.
		return true;
	}
}
