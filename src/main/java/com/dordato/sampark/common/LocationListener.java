/*
 * Callback receiving latitude and longitude as strings for each location update.
 */
package com.dordato.sampark.common;

public interface LocationListener
{
     void onLocationUpdated(String pLatitude, String pLongitude);
}
