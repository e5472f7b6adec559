/*
 * Unwraps a BaseResponse in an Rx chain: when success() is true its data is returned, otherwise an
 * IllegalStateException carrying status is thrown, which Rx delivers to onError.
 */
package com.ly.common.baserx;

import com.ly.common.basebean.BaseResponse;

import rx.functions.Func1;

public class RxResponseFunc<T> implements Func1<BaseResponse<T>, T> {
    private static final String RESP_OK = "ok";

    @Override
    public T call(BaseResponse<T> httpResult) {
        if (httpResult.success()) {
            return httpResult.data;
        } else {
            throw new IllegalStateException(httpResult.status);
        }
    }
}
