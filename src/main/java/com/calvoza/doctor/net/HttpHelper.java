/*
 * Registers the header listener and the response interceptor with the network library; requests
 * that need them should be made only after init runs.
 */
package com.calvoza.doctor.net;

import com.lib.net.HttpTask;
import com.lib.net.response.ResponseHandler;

public class HttpHelper {

    public static void init() {
        HttpTask.registerBeforeRequestListener(new BeforeRequestListener());
        ResponseHandler.registerResponseInterceptor(new ResponseIntercept());
    }
}
