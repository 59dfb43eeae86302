package com.dordato.sampark.customcontrols;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Signature View Class
 */
public class SignatureView extends ImageView {

	/**
	 * Stroke width of patch drawn
	 **/
	private static final int STROKE_WIDTH = 2;

	/**
	 * Tolerance used in the part of dragging
	 */
	private static final int TOUCH_TOLERANCE = 4;

	/**
	 * Bitmap of the IMageView
	 */
	private Bitmap m_bitmap;

	/**
	 * Path of patch drawn
	 */
	private Path m_path;

	/**
	 * Bitmap which will have image drawn on it
	 */
	private Bitmap m_alteredBitmap;

	/**
	 * Canvas which will have image drawn on it
	 */
	private Canvas m_canvas;

	/**
	 * Variable to define paint
	 */
	private Paint m_paint;

	/**
	 * Variable to determine what is X coordinate of dragging
	 */
	private float m_curX;

	/**
	 * Variable to determine what is y coordinate of dragging
	 */
	private float m_curY;

	/**
	 * Variable to define Matrix
	 */
	private Matrix m_matrix;

	/**
	 * Variable to define background color
	 */
	private int m_bgColor;

	/**
	 * Variable to define drawing Color
	 */
	private int m_drawingColor;

	/**
	 * If object is dragged
	 */
	private boolean m_isDragged = false;

	public SignatureView(Context context) {
		super(context);
		init();
	}

	public SignatureView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public SignatureView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public void setDrawingWidth(int p_width) {
		m_paint.setStrokeWidth(p_width);
	}

	/**
	 * Setter of the backgroundColor
	 * 
	 * @param p_bgColor
	 *            : Color code for background : Convention:
	 *            android.graphics.Color.TRANSPARENT
	 */
	public void setBgColor(int p_bgColor) {
		m_bgColor = p_bgColor;
	}

	/**
	 * Setter of the signatureColor
	 * 
	 * @param p_color
	 *            : Color code for signature : Convention:
	 *            android.graphics.Color.BLACK
	 */
	public void setDrawingColor(int p_color) {
		m_drawingColor = p_color;
		m_paint.setColor(p_color);
	}

	/**
	 * Method to initialize the parameters
	 */
	private void init() {
		setFocusable(true);
		if (m_bgColor == 0)
			m_bgColor = Color.WHITE;
		if (m_drawingColor == 0)
			m_drawingColor = Color.BLUE;

		// Initialize path
		m_path = new Path();

		/** Initialize paint object */
		m_paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		m_paint.setColor(m_drawingColor);
		m_paint.setStyle(Paint.Style.STROKE);
		m_paint.setStrokeWidth(STROKE_WIDTH);
	}

	/**
	 * Set signature color using the color value
	 */
	public void setSigColor(int color) {
		m_paint.setColor(color);
	}

	/**
	 * Set signature color using the ARGB values
	 */
	public void setSigColor(int alpha, int red, int green, int blue) {
		m_paint.setARGB(alpha, red, green, blue);
	}

	/**
	 * Method to clear signature
	 */
	public void clearSig() {
		// Check if canvas is not null
		if (m_canvas == null)
			return;
		m_canvas.drawColor(m_bgColor);
		m_canvas.drawBitmap(m_bitmap, m_matrix, m_paint);
		m_path.reset();
		invalidate();
	}

	/**
	 * Method to get altered imaged
	 * 
	 * @return the bitmap
	 */
	public Bitmap getImage() {
		return m_alteredBitmap;
	}

	public void setImage(Bitmap p_bitmap) {
		m_bitmap = p_bitmap;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {

		// Canvas drawing onto the altered bitmap
		Canvas newCanvas;

		// Check if bitmap is null or its size is less than the image's, the
		// size it is created at
		int bitW = m_alteredBitmap != null ? m_alteredBitmap.getWidth() : 0;
		int bitH = m_alteredBitmap != null ? m_alteredBitmap.getHeight() : 0;
		if (bitW >= m_bitmap.getWidth() && bitH >= m_bitmap.getHeight())
			return;

		// Create a bitmap which will become altered bitmap
		m_alteredBitmap = Bitmap.createBitmap(m_bitmap.getWidth(),
				m_bitmap.getHeight(), m_bitmap.getConfig());

		newCanvas = new Canvas(m_alteredBitmap);

		// Set altered bitmap as image bitmap
		setImageBitmap(m_alteredBitmap);

		m_matrix = new Matrix();

		// Draw the bitmap on new canvas
		newCanvas.drawBitmap(m_bitmap, m_matrix, m_paint);

		m_canvas = newCanvas;

	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawBitmap(m_alteredBitmap, 0, 0, m_paint);
		canvas.drawPath(m_path, m_paint);

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		float x = event.getX();
		float y = event.getY();

		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN:
			touchDown(x, y);
			break;
		case MotionEvent.ACTION_MOVE:
			touchMove(x, y);
			break;
		case MotionEvent.ACTION_UP:
			touchUp();
			break;
		}

		invalidate();
		return true;
	}

	/**
	 * To set the Signature when touch is down
	 * 
	 * @param x
	 *            : X coordinate of touch
	 * @param y
	 *            : Y coordinate of touch
	 */
	private void touchDown(float x, float y) {

		// Reset path
		m_path.reset();
		m_path.moveTo(x, y);
		m_curX = x;
		m_curY = y;
		m_isDragged = false;
	}

	/**
	 * To set the Signature when touch is moved
	 * 
	 * @param x
	 *            : X coordinate of touch
	 * @param y
	 *            : Y coordinate of touch
	 */
	private void touchMove(float x, float y) {

		// Determine the difference of gradient
		float dx = Math.abs(x - m_curX);
		float dy = Math.abs(y - m_curY);

		// If difference is more than the define tolerance then set the needed
		// part
		if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
			m_path.quadTo(m_curX, m_curY, (m_curX + x) / 2, (m_curY + y) / 2);
			m_curX = x;
			m_curY = y;
			m_isDragged = true;
		}
	}

	/**
	 * To set the Signature when touch is up
	 */
	private void touchUp() {

		// if dragged then do line to
		if (m_isDragged)
			m_path.lineTo(m_curX, m_curY);
		else
			m_path.lineTo(m_curX + 2, m_curY + 2);

		// Draw the path on Canvas
		m_canvas.drawPath(m_path, m_paint);
		m_path.reset();
	}

}
