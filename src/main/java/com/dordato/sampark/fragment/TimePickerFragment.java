/*
 * Shows a 12-hour time picker dialog and writes the chosen time into a TextView in
 * TIME_FORMAT_HH_MM_AM_PM form. It then notifies a TimeListener with that text and a request code.
 * init must run first: it stores the target view and listener, and seeds the initial hour and
 * minute from the view's text or from the current time. onCreateDialog opens the platform
 * TimePickerDialog with those values, and onTimeSet fills in the view without rejecting any time.
 */
package com.dordato.sampark.fragment;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;
import android.widget.TimePicker;

import com.dordato.sampark.R;
import com.dordato.sampark.common.Constants;
import com.dordato.sampark.common.TimeListener;
import com.dordato.sampark.log.CustomLogHandler;

import java.util.Calendar;

/** Class for time picker fragment. */
public class TimePickerFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener 
{
	
	/** The initially shown hour, minute and AM/PM marker. */
	private int hour ,minute ,amPm;
    
    /** The m_context. */
    private Context m_context  = null;
    
    /** The m_should allow future date. */
    private boolean m_shouldAllowFutureDate ;
    
    /** The time listener. */
    private TimeListener mTimeListener = null;
    
    /** The m_button. */
    private TextView m_button = null;
    
    /** The m_text. */
    private String m_text = null;
    
    /** The m_request code. */
    private int mRequestCode;
    
    /**
     * One-shot guard for onTimeSet, reset by each init.
     */
    private boolean mIsCalled = false;
    
    /**
     * Inits the.
     * 
     * @param pTimeListener the time listener
     * @param p_button the button
     * @param p_context the context
     * @param pRequestCode the request code
     */
    public void init(final TimeListener pTimeListener , final TextView p_button,
			final Context p_context, final int pRequestCode)
    {
    	mIsCalled = false;
    	mTimeListener = pTimeListener;
    	m_button = p_button;
    	m_context = p_context;
    	mRequestCode = pRequestCode;
    	m_text = m_button.getText() == null ? null: m_button.getText().toString();
    	// Text matching the select_time prompt, ignoring case, starts the picker at the current
    	// time.
    	if (m_text != null && m_text.length() > 0 &&
    			!(m_text.equalsIgnoreCase(m_context.getString(R.string.select_time))))
    	{
    		final Calendar c = Calendar.getInstance();
			try
			{
				// On a parse failure c keeps the current time, so the picker opens at now.
				c.setTimeInMillis(Constants.TIME_FORMAT_HH_MM_AM_PM.parse(m_text).getTime());
			}
			catch (final Exception p_e)
			{
				CustomLogHandler.printErrorlog(p_e);
			}
			// HOUR_OF_DAY runs 0 to 23, the range TimePickerDialog takes even in 12-hour display;
			// 3:30 in the afternoon gives 15.
			this.hour = c.get(Calendar.HOUR_OF_DAY);
			this.minute = c.get(Calendar.MINUTE);
			this.amPm = c.get(Calendar.AM_PM);
		}
    	else
    	{
    		final Calendar c = Calendar.getInstance();
    		this.hour = c.get(Calendar.HOUR_OF_DAY);
			this.minute = c.get(Calendar.MINUTE);
			this.amPm = c.get(Calendar.AM_PM);
    	}
    }
	/* (non-Javadoc)
	 * @see android.support.v4.app.DialogFragment#onCreateDialog(android.os.Bundle)
	 */
	@Override
    public Dialog onCreateDialog(final Bundle savedInstanceState)
    {
        // The false argument selects 12-hour display with an AM/PM choice.
        return new TimePickerDialog(getActivity(), this, hour ,minute , false);
        
    }

	/* (non-Javadoc)
	 * @see android.app.TimePickerDialog.OnTimeSetListener#onTimeSet(android.widget.TimePicker, int, int)
	 */
	@Override
	public void onTimeSet(final TimePicker view, final int hour, final int minute) 
	{
		if (!mIsCalled)
		{
			// The flag is set before the view is updated, so a repeated callback leaves the text
			// and listener untouched.
			mIsCalled = true;
			final Calendar currentDate = Calendar.getInstance();
			final Calendar c = Calendar.getInstance();
			// Only hour and minute come from the picker. Year, month and day are set to 0, and
			// seconds stay as read from the current time.
			c.set( 0 , 0, 0, hour, minute);
			m_button.setText(Constants.TIME_FORMAT_HH_MM_AM_PM.format((c.getTime())));
			if (mTimeListener != null)
			{
				// The listener receives the text read back from the view, plus the view and
				// request code.
				mTimeListener.onTimeSelected(m_button.getText().toString(), m_button, mRequestCode);
			}
		}
	}
	
}
