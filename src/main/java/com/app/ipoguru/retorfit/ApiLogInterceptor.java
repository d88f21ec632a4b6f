package com.app.ipoguru.retorfit;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request's method and URL and the response's code, and passes the call on unchanged.
 */
public class ApiLogInterceptor implements Interceptor {
    private static final String TAG = "ApiLogInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Log.i(TAG, request.method() + " " + request.url());
        Response response = chain.proceed(request);
        Log.i(TAG, response.code() + " " + request.url());
        return response;
    }
}
