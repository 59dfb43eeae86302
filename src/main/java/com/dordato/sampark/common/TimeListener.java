package com.dordato.sampark.common;

import android.widget.TextView;

/**
 * Interface for call back
 * 
 * 
 */
public interface TimeListener
{
    void onTimeSelected(String pTime, TextView p_text, int pMinute);
}
