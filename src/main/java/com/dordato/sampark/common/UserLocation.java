package com.dordato.sampark.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;

import com.dordato.sampark.R;
import com.dordato.sampark.log.CustomLogHandler;

/**
 * Class usd for setting user current location
 * 
 * 
 */
public class UserLocation implements android.location.LocationListener
{

	private static final float MIN_DISTANCE = 0; // 0
													// meters

	private static final long MIN_TIME = 1000; // 1 seconds
												// time

	// Location manager for loading location details
	private LocationManager m_locationManager = null;

	private Location m_location;

	// Provide name
	private String m_provideName;

	// Location call back object
	private LocationListener m_listener = null;

	// Given context
	private Context m_context;

	/**
	 * Method to initalise the Location class
	 * 
	 * @param p_context
	 *            Context of the activity from where method is called
	 */
	public UserLocation(Context p_context, LocationListener p_listener)
	{
		// Initalise the context
		m_context = p_context;
		
		m_listener=p_listener;

		// Get the LocationManager instance
		m_locationManager = (LocationManager) m_context.getSystemService(Context.LOCATION_SERVICE);
	}

	/**
	 * Initialise the location
	 */
	public void init()
	{
		try
		{
			if (m_locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
			{
				// Request update for location
				m_locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, MIN_TIME, MIN_DISTANCE,this);

			}

			// Check the location is changed while the app is running
			if (m_locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
			{
				// Request update for location
				m_locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MIN_TIME, MIN_DISTANCE,this);

			}

			// Create Criteria
			Criteria criteria = new Criteria();

			// Get the best provide name
			m_provideName = m_locationManager.getBestProvider(criteria, true);

		}
		catch (Exception p_e)
		{
			CustomLogHandler.printErrorlog(p_e);
		}
	}

	/**
	 * Method to remove the location listener
	 */
	public void disableLocationListeners()
	{
		// Remove update for location
		m_locationManager.removeUpdates(this);
	}

	public static boolean isGPSEnabled(Context p_context)
	{
		LocationManager locationManager = (LocationManager) p_context.getSystemService(Context.LOCATION_SERVICE);
		boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

		if (!isGPSEnabled && !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
		{
			return false;
		}
		else
		{
			return true;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.location.LocationListener#onLocationChanged(android.location
	 * .Location)
	 */
	@Override
	public void onLocationChanged(Location p_location)
	{
		m_location = p_location;
		
	    if (m_listener != null)
        {
        	m_listener.onLocationUpdated(String.valueOf(p_location.getLatitude()), String.valueOf(p_location.getLongitude()));
        }
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.location.LocationListener#onProviderDisabled(java.lang.String)
	 */
	@Override
	public void onProviderDisabled(String p_provider)
	{

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.location.LocationListener#onProviderEnabled(java.lang.String)
	 */
	@Override
	public void onProviderEnabled(String p_provider)
	{

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.location.LocationListener#onStatusChanged(java.lang.String, int,
	 * android.os.Bundle)
	 */
	@Override
	public void onStatusChanged(String p_provider, int p_status, Bundle p_extras)
	{

	}

	/**
	 * Method to get the latitude
	 * 
	 * @return Latitude
	 */
	public double getLatitude()
	{
		// return latitude
		return (m_location != null) ? m_location.getLatitude() : 0;
	}

	/**
	 * Method to get the Longitude
	 * 
	 * @return Longitude
	 */
	public double getLongitude()
	{
		// return longitude
		return (m_location != null) ? m_location.getLongitude() : 0;
	}

	/**
	 * Show Location disabled dialog
	 */
	public void showLocationDisabledDialog()
	{
		AlertDialog.Builder m_alertDialog = new AlertDialog.Builder(m_context);
		// Setting Dialog Title
		m_alertDialog.setTitle(m_context.getString(R.string.app_name));

		// Setting Dialog Message
		m_alertDialog.setMessage(m_context.getString(R.string.location_disabled));

		// On pressing Settings button
		m_alertDialog.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface p_dialog, int p_which)
			{
				Intent m_intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
				((Activity) m_context).startActivity(m_intent);
			}
		});

		// on pressing cancel button
		m_alertDialog.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface p_dialog, int p_which)
			{
			}
		});

		// Showing Alert Message
		m_alertDialog.show();
	}

	public void showUnableToFetchCurrentLocationDialog()
	{
		AlertDialog.Builder m_alertDialog = new AlertDialog.Builder(m_context);
		// Setting Dialog Title
		m_alertDialog.setTitle(m_context.getString(R.string.app_name));

		// Setting Dialog Message
		m_alertDialog.setMessage(m_context.getString(R.string.unable_to_fetch_location));

		// on pressing cancel button
		m_alertDialog.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface p_dialog, int p_which)
			{
			}
		});

		// Showing Alert Message
		m_alertDialog.show();
	}
}
