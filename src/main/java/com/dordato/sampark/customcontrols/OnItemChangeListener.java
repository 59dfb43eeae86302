/*
 * Single-method callback that reports the position of a changed item.
 */
package com.dordato.sampark.customcontrols;

public interface OnItemChangeListener  
{  
        
    public void onItemChange(int position);
}
