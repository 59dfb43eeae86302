/*
 * Sends HTTP requests with Apache HttpClient and returns a reader over the response body, turning
 * every failure into a CustomException with a message from the app's string resources. One
 * getInputStream overload does a multipart POST of text fields, another does a multipart POST of
 * files plus text fields, and the third does a plain GET. Each one checks connectivity first, then
 * builds a client with the timeouts from HttpConstants, runs the request and checks the status
 * code before returning. FormHttpCaller picks the overload by which of its post data and file
 * lists are set, and passes the returned reader to a WSParser method.
 */
package com.dordato.sampark.http;

import android.content.Context;

import com.dordato.sampark.R;
import com.dordato.sampark.exception.CustomException;
import com.dordato.sampark.exception.ExceptionConstants;
import com.dordato.sampark.log.CustomLogHandler;
import com.dordato.sampark.util.CommonUtil;
import com.dordato.sampark.vo.FilesToUpload;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.nio.charset.Charset;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * Holds no state apart from TAG, and each call creates its own client, so one instance can serve
 * any number of requests.
 */
public class FormHttpConnection {

    /**
     * Log tag used by the two POST overloads.
     */
    private static final String TAG = FormHttpConnection.class.getSimpleName();

    /**
     * @param pContext
     *            for checking network available or not
     * @param pUrl
     *            for doing post operation
     * @param pPostData
     *            for sending parameters with post request
     * @return reader over the response body
     * @throws CustomException
     */
    public InputStreamReader getInputStream(Context pContext, String pUrl, List<NameValuePair> pPostData)
            throws CustomException {

        // The URL and the form fields are logged before the connectivity check, so they are logged
        // even when the request is never sent.
        CustomLogHandler.printDebuglog(TAG, "=====URL====" + pUrl);
        CommonUtil.logNameValuePairs(pPostData);

        // The connectivity check sits outside the try, so this CustomException reaches the caller
        // directly and skips the logging catch blocks below.
        if (!HttpConnection.isNetConnected(pContext))
            throw new CustomException(pContext.getString(R.string.no_internet_connection),
                    ExceptionConstants.CUSTOM_ERROR_CODE);
        try {

            HttpParams httpParameters = new BasicHttpParams();
            // The connect timeout is 50000 ms and the socket read timeout is 100000 ms, from
            // HttpConstants, so one stalled read can hold the background thread for up to 100 s.
            HttpConnectionParams.setConnectionTimeout(httpParameters, HttpConstants.CONNECTION_TIMEOUT);
            HttpConnectionParams.setSoTimeout(httpParameters, HttpConstants.READ_TIMEOUT);

            // A new client is built for each call, so no connections are reused between requests.
            HttpClient httpclient = new DefaultHttpClient(httpParameters);
            HttpPost httppost = new HttpPost(pUrl);

            // Even with only text fields, the body is sent as multipart/form-data, not
            // URL-encoded.
            MultipartEntity entity = new MultipartEntity();
            // A null pPostData sends an empty multipart body.
            if (pPostData != null) {
                for (NameValuePair pair : pPostData) {
                    // A null value is sent as an empty part rather than dropped, and every part is
                    // UTF-8 encoded; for example, a pair named "name" with a null value becomes a
                    // part "name" with empty content.
                    entity.addPart(pair.getName(), new StringBody(pair.getValue() == null ? ""
                            : pair.getValue() , Charset.forName("UTF-8")));
                }
            }

            httppost.setEntity(entity);
            // This call blocks until the response headers arrive or a timeout fires, so it has to
            // run off the main thread, as FormHttpCaller does in doInBackground.
            HttpResponse response = httpclient.execute(httppost);

            int responseCode = response.getStatusLine().getStatusCode();

            // Only 200 and 403 count as success, and a 403 body is returned for the parser just
            // like a 200 body. Any other code, such as 404 or 500, takes the error branch.
            if (responseCode != HttpStatus.SC_OK && responseCode != HttpStatus.SC_FORBIDDEN) {
                // The error body is read only so that WSParser logs it; the text itself is
                // discarded.
                WSParser.getStringResponse(new InputStreamReader(response.getEntity().getContent()));

                // The message is formatted with the status code, so a 500 response gives
                // internet_server_error with the argument "500". The CustomException clause below
                // catches this exception and rethrows it unchanged.
                throw new CustomException(pContext.getString(R.string.internet_server_error,
                        String.valueOf(responseCode)), ExceptionConstants.CUSTOM_ERROR_CODE);
            } else {
                // Wraps the raw body stream using the platform default charset; the caller reads
                // it to the end, as WSParser.getStringResponse does.
                return new InputStreamReader(response.getEntity().getContent());
            }
        } catch (SocketTimeoutException e) {
            // Both timeout catches must come before the IOException catch, because both types are
            // IOException subclasses and Java rejects a subclass catch placed after its
            // superclass.
            CustomLogHandler.printErrorlog(e);
            throw new CustomException(pContext.getString(R.string.internet_connection_timeout),
                    ExceptionConstants.CUSTOM_ERROR_CODE, e);
        } catch (ConnectTimeoutException e) {
            CustomLogHandler.printErrorlog(e);
            throw new CustomException(pContext.getString(R.string.internet_connection_timeout),
                    ExceptionConstants.CUSTOM_ERROR_CODE, e);
        } catch (ProtocolException e) {
            // ProtocolException is also an IOException subclass, so the same ordering applies; it
            // maps to the generic error message.
            CustomLogHandler.printErrorlog(e);
            throw new CustomException(pContext.getString(R.string.err_something_went_wrong),
                    ExceptionConstants.CUSTOM_ERROR_CODE, e);
        } catch (IOException e) {
            CustomLogHandler.printErrorlog(e);
            throw new CustomException(pContext.getString(R.string.err_something_went_wrong),
                    ExceptionConstants.CUSTOM_ERROR_CODE, e);
        } catch (CustomException e) {
            // Catches the status-code exception thrown above, logs it and passes it on as is, so
            // the Throwable clause does not wrap it and replace its message.
            CustomLogHandler.printErrorlog(e);
            throw e;
        } catch (Throwable e) {
            // Any other failure, including runtime exceptions and errors, becomes a generic
            // CustomException that keeps the original as its cause.
            CustomLogHandler.printErrorlog(e);
            throw new CustomException(pContext.getString(R.string.err_something_went_wrong),
                    ExceptionConstants.CUSTOM_ERROR_CODE, e);
        }

    }

    /**
     * Follows the same flow as the text-only overload, except that file parts are added to the
     * body first and the text fields after them.
     */
    public InputStreamReader getInputStream(Context pContext, String pUrl, List<NameValuePair> pPostData, List<FilesToUpload>filesToUpload)throws CustomException {
        FileBody fileBody;
        CustomLogHandler.printDebuglog(TAG, "====URL===" + pUrl);
        CommonUtil.logNameValuePairs(pPostData);
        if (!HttpConnection.isNetConnected(pContext))
            throw new CustomException(pContext.getString(R.string.no_internet_connection),
                    ExceptionConstants.CUSTOM_ERROR_CODE);
        try {

            HttpParams httpParameters = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParameters, HttpConstants.CONNECTION_TIMEOUT);
            HttpConnectionParams.setSoTimeout(httpParameters, HttpConstants.READ_TIMEOUT);

            HttpClient httpclient = new DefaultHttpClient(httpParameters);
            HttpPost httppost = new HttpPost(pUrl);

            MultipartEntity multiPartEntity = new MultipartEntity();

            // A null or empty file list adds no file parts, which leaves a request equal to the
            // text-only overload.
            if(filesToUpload !=null && filesToUpload.size()>0) {
                for (int i = 0; i < filesToUpload.size(); i++) {
                    // Entries with no file or a zero-length file are skipped without notice;
                    // File.length() returns 0 for a file that does not exist, so missing files are
                    // skipped too.
                    if (filesToUpload.get(i).getFile() != null && filesToUpload.get(i).getFile().length() > 0) {
                        CustomLogHandler.printDebuglog(TAG ,"====File Path=====  " + filesToUpload.get(i).getFile().getAbsolutePath());
                        CustomLogHandler.printDebuglog(TAG , "======File Upload Name====" +  filesToUpload.get(i).getUploadName());
                        fileBody = new FileBody((filesToUpload.get(i).getFile()));
                        // Each file becomes a part named by its upload name, and two entries with
                        // the same upload name produce two parts with that name.
                        multiPartEntity.addPart((filesToUpload.get(i).getUploadName()), fileBody);
                    }
                }
            }
            // Text fields follow the files, with null values sent as empty UTF-8 parts, as in the
            // text-only overload.
            for(NameValuePair pair : pPostData){
                multiPartEntity.addPart(pair.getName(), new StringBody(pair.getValue() == null ? ""
                        : pair.getValue(), Charset.forName("UTF-8")));
            }
            httppost.setEntity(multiPartEntity);

            HttpResponse response = httpclient.execute(httppost);

            int responseCode = response.getStatusLine().getStatusCode();

            // Same rule as the text-only overload: 200 and 403 return the body; any other code
            // drains and logs the body, then throws.
            if (responseCode != HttpStatus.SC_OK && responseCode != HttpStatus.SC_FORBIDDEN) {
                WSParser.getStringResponse(new InputStreamReader(response.getEntity().getContent()));

                throw new CustomException(pContext.getString(R.string.internet_server_error,
                        String.valueOf(responseCode)), ExceptionConstants.CUSTOM_ERROR_CODE);
            } else {
                return new InputStreamReader(response.getEntity().getContent());
            }
        } catch (SocketTimeoutException e) {
            // Same exception mapping as the first overload; the timeout catches must stay ahead of
            // the IOException catch.
            CustomLogHandler.printErrorlog(e);
            throw new CustomException(pContext.getString(R.string.internet_connection_timeout),
                    ExceptionConstants.CUSTOM_ERROR_CODE, e);
        } catch (ConnectTimeoutException e) {
            CustomLogHandler.printErrorlog(e);
            throw new CustomException(pContext.getString(R.string.internet_connection_timeout),
                    ExceptionConstants.CUSTOM_ERROR_CODE, e);
        } catch (ProtocolException e) {
            CustomLogHandler.printErrorlog(e);
            throw new CustomException(pContext.getString(R.string.err_something_went_wrong),
                    ExceptionConstants.CUSTOM_ERROR_CODE, e);
        } catch (IOException e) {
            CustomLogHandler.printErrorlog(e);
            throw new CustomException(pContext.getString(R.string.err_something_went_wrong),
                    ExceptionConstants.CUSTOM_ERROR_CODE, e);
        } catch (CustomException e) {
            CustomLogHandler.printErrorlog(e);
            throw e;
        } catch (Throwable e) {
            CustomLogHandler.printErrorlog(e);
            throw new CustomException(pContext.getString(R.string.err_something_went_wrong),
                    ExceptionConstants.CUSTOM_ERROR_CODE, e);
        }

    }

    /**
     * A GET with no request body, which FormHttpCaller uses when it has no post data; the URL is
     * sent as given, so any query parameters must already be in pUrl.
     */
    public InputStreamReader getInputStream(Context pContext, String pUrl) throws CustomException {
        // Logs under the runtime class name, which equals TAG unless this class is subclassed.
        CustomLogHandler.printDebuglog(getClass().getSimpleName(), "URL  ==  " + pUrl);
        if (!HttpConnection.isNetConnected(pContext))
            throw new CustomException(pContext.getString(R.string.no_internet_connection),
                    ExceptionConstants.CUSTOM_ERROR_CODE);
        try {

            HttpParams httpParameters = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParameters, HttpConstants.CONNECTION_TIMEOUT);
            HttpConnectionParams.setSoTimeout(httpParameters, HttpConstants.READ_TIMEOUT);

            HttpClient httpclient = new DefaultHttpClient(httpParameters);
            HttpGet httpGet = new HttpGet(pUrl);

            HttpResponse response = httpclient.execute(httpGet);

            int responseCode = response.getStatusLine().getStatusCode();

            // Same success rule as the POST overloads: only 200 and 403 return the body.
            if (responseCode != HttpStatus.SC_OK && responseCode != HttpStatus.SC_FORBIDDEN) {
                WSParser.getStringResponse(new InputStreamReader(response.getEntity().getContent()));

                throw new CustomException(pContext.getString(R.string.internet_server_error,
                        String.valueOf(responseCode)), ExceptionConstants.CUSTOM_ERROR_CODE);
            } else {
                return new InputStreamReader(response.getEntity().getContent());
            }
        } catch (SocketTimeoutException e) {
            // Same exception mapping and catch order as the POST overloads.
            CustomLogHandler.printErrorlog(e);
            throw new CustomException(pContext.getString(R.string.internet_connection_timeout),
                    ExceptionConstants.CUSTOM_ERROR_CODE, e);
        } catch (ConnectTimeoutException e) {
            CustomLogHandler.printErrorlog(e);
            throw new CustomException(pContext.getString(R.string.internet_connection_timeout),
                    ExceptionConstants.CUSTOM_ERROR_CODE, e);
        } catch (ProtocolException e) {
            CustomLogHandler.printErrorlog(e);
            throw new CustomException(pContext.getString(R.string.err_something_went_wrong),
                    ExceptionConstants.CUSTOM_ERROR_CODE, e);
        } catch (IOException e) {
            CustomLogHandler.printErrorlog(e);
            throw new CustomException(pContext.getString(R.string.err_something_went_wrong),
                    ExceptionConstants.CUSTOM_ERROR_CODE, e);
        } catch (CustomException e) {
            CustomLogHandler.printErrorlog(e);
            throw e;
        } catch (Throwable e) {
            CustomLogHandler.printErrorlog(e);
            throw new CustomException(pContext.getString(R.string.err_something_went_wrong),
                    ExceptionConstants.CUSTOM_ERROR_CODE, e);
        }

    }


}
