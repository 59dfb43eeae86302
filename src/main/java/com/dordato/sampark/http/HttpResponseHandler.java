/*
 * Callback that receives a parsed response object or an error, with the request code.
 */
package com.dordato.sampark.http;

import com.dordato.sampark.exception.CustomException;
import com.dordato.sampark.vo.BaseVo;

public interface HttpResponseHandler {
    
    public void onResponse(BaseVo pData, CustomException pCustomError, int requestCode);

}
