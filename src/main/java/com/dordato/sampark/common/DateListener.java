/*
 * Callback receiving a chosen date string, the text view to fill, and the year and month.
 */
package com.dordato.sampark.common;

import android.widget.TextView;

/**
 * Interface for call back
 * 
 * 
 */
public interface DateListener
{
    void onDateSelected(String p_date, TextView p_text, int p_year, int p_month);
}
