/*
 * Holds the web service endpoint addresses, integer codes naming each call type, a media retry
 * limit and the response value that means success.
 */
package com.dordato.sampark.common;

/*
 * Contains all the web services constants.
 *
 *
 */
public class WSConstants
{
    public static final String SIGN_UP_URL = "http://service.example/webService1.asmx/GetLogin";

    public static final String UPLOAD_REC_URL = "http://service.example/webService1.asmx/UploadData";

    /**
     * Holds the same address as UPLOAD_REC_URL.
     */
    public static final String UPLOAD_RJC_URL = "http://service.example/webService1.asmx/UploadData";

    public static final String DOWNLOAD_DATA_URL = "http://service.example/webService1.asmx/GetDownload";

    public static final int WS_TYPE_SIGN_UP = 11;

    public static final int WS_TYPE_DOWNLOAD_DATA = 3;

    public static final int WS_TYPE_UPLOAD_REC_DATA = 4;

    public static final int WS_TYPE_UPLOAD_RJC_DATA = 5;

    /**
     * Retry limit of three.
     */
    public static final int MEDIA_RETRY_COUNT = 3;

    //Status //check on every webservice call in response
    public static final String SUCCESS = "1";
}
