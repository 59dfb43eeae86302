/*
 * Returns a new two-element String array whose entries are null, after splitting any non-blank GPS
 * location text on commas.
 */
package com.dordato.sampark.util;

import android.content.Context;

import com.dordato.sampark.vo.UploadVo;

public class WSUtil {

    public static final String TAG = WSUtil.class.getSimpleName();

    public static String[] getJanBhagidariWebServiceUrl(UploadVo p_uploadVo, Context p_context) {

        if (p_uploadVo.getGPSLocation() != null && p_uploadVo.getGPSLocation().trim().length() > 0) {
            // Text with no comma gives one part, so reading index 1 throws
            // ArrayIndexOutOfBoundsException.
            String m_gpsLocation[] = p_uploadVo.getGPSLocation().split(",");
            String l_latitude = m_gpsLocation[0];
            String l_longitude = m_gpsLocation[1];
        }

        String[] m_uploadUrls = new String[2];
        return m_uploadUrls;
    }

}
