/*
 * Unwraps a BaseResponse that arrives typed as Object: success() returns its data, otherwise an
 * IllegalStateException carrying status is thrown for Rx's onError.
 */
package com.ly.common.baserx;

import com.ly.common.basebean.BaseResponse;

import rx.functions.Func1;

public class RxResponseFuncForCar<T> implements Func1<Object, T> {
    private static final String RESP_OK = "ok";

    @Override
    public T call(Object httpResult) {
        // Unchecked cast, so input of any other type fails here with ClassCastException.
        BaseResponse<T> res = (BaseResponse<T>) httpResult;

        if (res.success()) {
            return res.data;
        } else {
            throw new IllegalStateException(res.status);
        }
    }
}
