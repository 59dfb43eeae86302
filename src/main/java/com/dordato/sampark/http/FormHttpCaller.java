package com.dordato.sampark.http;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import com.dordato.sampark.common.WSConstants;
import com.dordato.sampark.exception.CustomException;
import com.dordato.sampark.log.CustomLogHandler;
import com.dordato.sampark.vo.BaseVo;
import com.dordato.sampark.vo.FilesToUpload;

import java.io.Reader;
import java.util.List;

import org.apache.http.NameValuePair;

public class FormHttpCaller extends AsyncTask<Void, Void, Void> {

    private String mUrl = null;
    private List<NameValuePair> mPostData = null;
    private Reader mReader = null;
    private HttpResponseHandler mListener = null;
    private Context mContext = null;
    private int mRequestCode;
    private boolean mIsTaskRunning = false;
    private List<FilesToUpload> mFilesToUpload;

    /**
     * public constructor to initialize this class variables where mContext:
     * Context of calling method/activity mUrl: post url path mPostData:
     * paramters need to be post mRequestCode: request code mListener: listener interface
     * of this class
     */
    public FormHttpCaller(Context pContext, String pUrl, List<NameValuePair> pPostData, int pRequestCode,
            HttpResponseHandler pListener) {
        mUrl = pUrl;
        mPostData = pPostData;
        mListener = pListener;
        mContext = pContext;
        mRequestCode = pRequestCode;
    }

    /**
     * public constructor to initialize this class variables where mContext:
     * Context of calling method/activity mUrl: post url path mPostData:
     * paramters need to be post mFilesToUpload: files to upload mRequestCode: request code
     * mListener: listener interface of this class
     */
    public FormHttpCaller(Context pContext, String pUrl, List<NameValuePair> pPostData,  List<FilesToUpload> filesToUpload, int pRequestCode,
                          HttpResponseHandler pListener) {
        mUrl = pUrl;
        mPostData = pPostData;
        mListener = pListener;
        mContext = pContext;
        mRequestCode = pRequestCode;
        mFilesToUpload = filesToUpload;

    }

    /**
     * Runs the task on the thread pool executor where available.
     */
    @SuppressLint({
            "InlinedApi", "NewApi"
    })
    public void execute() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            super.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else
            super.execute();
    };

    @Override
    protected void onPreExecute() {
        mIsTaskRunning = true;
        super.onPreExecute();
    }

    /**
     * In this method, update UI should not be called.
     */
    @Override
    protected Void doInBackground(Void... params) {
        try {
            BaseVo mCommonVo = null;
            if (!isCancelled()) {
                if (mPostData != null) {
                    if(mFilesToUpload!=null) {
                        mReader = new FormHttpConnection().getInputStream(mContext, mUrl, mPostData, mFilesToUpload);
                    }else {
                        mReader = new FormHttpConnection().getInputStream(mContext, mUrl, mPostData);
                    }
                }
                else
                    mReader = new FormHttpConnection().getInputStream(mContext, mUrl);
            }
            if (!isCancelled()) {
                if(mRequestCode==WSConstants.WS_TYPE_SIGN_UP){
                    mCommonVo = WSParser.parseSignUpResponse(mReader, mContext);
                }
                else if(mRequestCode==WSConstants.WS_TYPE_DOWNLOAD_DATA) {
                    mCommonVo = WSParser.parseDownloadDataResponse(mReader, mContext);
                }
                else
                    mCommonVo = WSParser.parseCommonResponse(mReader, mContext);

            }

            if (!isCancelled())
                mListener.onResponse(mCommonVo, null, mRequestCode);
        } catch (CustomException e) {
            CustomLogHandler.printErrorlog(e);
            if (!isCancelled())
                mListener.onResponse(null, e, mRequestCode);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void pResult) {
        mIsTaskRunning = false;
        super.onPostExecute(pResult);
    }

    public boolean isTaskRunning() {
        return mIsTaskRunning;
    }

    public void setIsTaskRunning(boolean pIsTaskRunning) {
        mIsTaskRunning = pIsTaskRunning;
    }
}
