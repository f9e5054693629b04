package com.app.http.interfaces;

import com.app.http.CommonParams;
import com.app.http.error.ErrorModel;

import okhttp3.Response;

/**
 * Hooks RealRequest runs around every request: before it is built, on the raw response, and on
 * each failure, whether it came from the transport or from reading the response.
 */
public interface HttpInterceptor {

    /**
     * Runs before the request is built; headers added to params here go out with it.
     */
    CommonParams logRequest(CommonParams params);

    /**
     * A response arrived but could not be turned into a result (parse error, BIZException, ...).
     */
    ErrorModel handleResponse(Exception error, ErrorModel errorModel, CommonParams params);

    /**
     * The request never got a response (connect, DNS, timeout, ...).
     */
    ErrorModel handleFailure(Exception error, ErrorModel errorModel);

    /**
     * Sees the response before the callback parses it and returns the one to parse.
     */
    Response logResponse(Response res, CommonParams params) throws Exception;
}
