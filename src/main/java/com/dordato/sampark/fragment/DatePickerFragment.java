/*
 * Shows a date picker dialog and checks the chosen date against one of the Constants.DATE_* rules.
 * On success it writes the date into a TextView and notifies a DateListener. init must run before
 * the dialog is shown: it records the target view, rule and request code, and seeds the initial
 * year, month and day from the view's text or from today. onCreateDialog opens the platform
 * DatePickerDialog with those values, and its callback onDateSet applies the rule, showing an
 * invalid-date dialog on failure. A one-shot flag, reset by init, lets onDateSet act only once per
 * init.
 */
package com.dordato.sampark.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;
import android.widget.TextView;

import com.dordato.sampark.R;
import com.dordato.sampark.common.Constants;
import com.dordato.sampark.common.DateListener;
import com.dordato.sampark.common.DialogActivity;
import com.dordato.sampark.log.CustomLogHandler;

import java.util.Calendar;

/** Class for date picker fragment. */
public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener 
{
	
	/** The initially shown year, month and day. */
	private int yyyy, mm ,dd;
    
    /** The m_context. */
    private Context m_context  = null;
    
    /** The date listener. */
    private DateListener mDateListener = null;
    
    /** The m_button. */
    private TextView m_button = null;
    
    /** The m_text. */
    private String m_text = null;
    
    /** The m_date type allowed. */
    private int m_dateTypeAllowed;
    
    /** The m_request code. */
    private int mRequestCode;
    
    /**
     * Guards onDateSet so a second callback for the same init is ignored; init resets it.
     */
    private boolean mIsCalled = false;
    
    /**
     * Must be called before the dialog is created, since onCreateDialog reads the fields set here.
     * p_button must be non-null because its text is read at once. p_dateTypeAllowed picks the
     * validation rule used in onDateSet.
     */
    public void init(final DateListener pDateListener , final TextView p_button,
			final Context p_context , final int p_dateTypeAllowed, final int pRequestCode)
    {
    	mIsCalled = false;
    	mDateListener = pDateListener;
    	m_button = p_button;
    	m_context = p_context;
    	m_dateTypeAllowed = p_dateTypeAllowed;
    	mRequestCode = pRequestCode;
    	m_text = m_button.getText() == null ? null: m_button.getText().toString();
    	// Text equal to the please_select string, ignoring case, is treated like an empty field
    	// and the picker starts on today.
    	if (m_text != null && m_text.length() > 0 &&
    			!(m_text.equalsIgnoreCase(m_context.getString(R.string.please_select))))
    	{
    		final Calendar c = Calendar.getInstance();
			try
			{
				// If parsing fails, the exception is only logged and c keeps the current date and
				// time, so the picker falls back to today.
				c.setTimeInMillis(Constants.DATE_FORMAT_DD_MM_YYYY.parse(m_text).getTime());
			}
			catch (final Exception p_e)
			{
				CustomLogHandler.printErrorlog(p_e);
			}
			this.yyyy = c.get(Calendar.YEAR);
			// Calendar.MONTH is zero-based, the same form DatePickerDialog takes, so it is passed
			// on unchanged.
			this.mm = c.get(Calendar.MONTH);
			this.dd = c.get(Calendar.DAY_OF_MONTH);
		}
    	else
    	{
    		final Calendar c = Calendar.getInstance();
    		this.yyyy = c.get(Calendar.YEAR);
			this.mm = c.get(Calendar.MONTH);
			this.dd = c.get(Calendar.DAY_OF_MONTH);
    	}
    }
	
    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState)
    {
        return new DatePickerDialog(getActivity(), this, yyyy, mm , dd);
        
    }

	@Override
	public void onDateSet(final DatePicker view, final int year, final int month, final int day) 
	{
		if (!mIsCalled)
		{
			// The flag is set before any check, so even a rejected date or an unmatched rule value
			// uses up the call until the next init.
			mIsCalled = true;
			final Calendar currentDate = Calendar.getInstance();
			// Same time of day as currentDate, so comparisons only look at the date
			final Calendar c = (Calendar) currentDate.clone();
			// If today is 15 March, choosing 15 March makes equals true, 14 March makes before
			// true, and 16 March makes after true.
			c.set( year, month, day);
			// DATE_CURRENT accepts only today.
			if (m_dateTypeAllowed == Constants.DATE_CURRENT)
			{
				if (c.equals(currentDate))
				{
					// The listener gets the text read back from the view, i.e. the
					// DATE_FORMAT_DD_MM_YYYY string, together with the view, rule and request
					// code.
					m_button.setText(Constants.DATE_FORMAT_DD_MM_YYYY.format(c.getTime()));
	    			if (mDateListener != null)
	    			{
	    				mDateListener.onDateSelected(m_button.getText().toString(), m_button, m_dateTypeAllowed, mRequestCode);
	    			}
				}
				else
				{
					// On rejection the view keeps its old text and the listener is not called.
					DialogActivity.showSimpleDialog(null, getActivity(), getString(R.string.invalid_date), Constants.ACTION_NO_ACTION);
				}
			}
			else if (m_dateTypeAllowed == Constants.DATE_FUTURE)
			{
				// DATE_FUTURE rejects today as well as earlier days, so tomorrow is the first
				// valid date.
				if (c.before(currentDate) || c.equals(currentDate))
				{
					DialogActivity.showSimpleDialog(null, getActivity(), getString(R.string.invalid_date), Constants.ACTION_NO_ACTION);
				}
				else
				{
					m_button.setText(Constants.DATE_FORMAT_DD_MM_YYYY.format(c.getTime()));
	    			if (mDateListener != null)
	    			{
	    				mDateListener.onDateSelected(m_button.getText().toString(), m_button, m_dateTypeAllowed, mRequestCode);
	    			}
				}
			} 
			else if (m_dateTypeAllowed == Constants.DATE_PAST)
			{
				// DATE_PAST likewise rejects today, so yesterday is the latest valid date.
				if (c.after(currentDate) || c.equals(currentDate))
				{
					DialogActivity.showSimpleDialog(null, getActivity(), getString(R.string.invalid_date), Constants.ACTION_NO_ACTION);
				}
				else
				{
					m_button.setText(Constants.DATE_FORMAT_DD_MM_YYYY.format(c.getTime()));
	    			if (mDateListener != null)
	    			{
	    				mDateListener.onDateSelected(m_button.getText().toString(), m_button, m_dateTypeAllowed, mRequestCode);
	    			}
				}
			}
			else if (m_dateTypeAllowed == Constants.DATE_CURRENT_FUTURE)
			{
				// Unlike DATE_FUTURE, today passes here.
				if (c.before(currentDate))
				{
					DialogActivity.showSimpleDialog(null, getActivity(), getString(R.string.invalid_date), Constants.ACTION_NO_ACTION);
				}
				else
				{
					m_button.setText(Constants.DATE_FORMAT_DD_MM_YYYY.format(c.getTime()));
	    			if (mDateListener != null)
	    			{
	    				mDateListener.onDateSelected(m_button.getText().toString(), m_button, m_dateTypeAllowed, mRequestCode);
	    			}
				}
			} 
			else if (m_dateTypeAllowed == Constants.DATE_CURRENT_PAST)
			{
				// DATE_CURRENT_PAST accepts today and any earlier day.
				if (c.after(currentDate))
				{
					DialogActivity.showSimpleDialog(null, getActivity(), getString(R.string.invalid_date), Constants.ACTION_NO_ACTION);
				}
				else
				{
					m_button.setText(Constants.DATE_FORMAT_DD_MM_YYYY.format(c.getTime()));
	    			if (mDateListener != null)
	    			{
	    				mDateListener.onDateSelected(m_button.getText().toString(), m_button, m_dateTypeAllowed, mRequestCode);
	    			}
				}
			}
			else if (m_dateTypeAllowed == Constants.DATE_ALL)
			{
				// DATE_ALL accepts any date. A rule value that matches none of these branches
				// changes nothing.
				m_button.setText(Constants.DATE_FORMAT_DD_MM_YYYY.format(c.getTime()));
    			if (mDateListener != null)
    			{
    				mDateListener.onDateSelected(m_button.getText().toString(), m_button, m_dateTypeAllowed, mRequestCode);
    			}
			}
		}
	}
	


	  
}
