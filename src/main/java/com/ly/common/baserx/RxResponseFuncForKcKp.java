/*
 * Unwraps a KckpBaseResponse that arrives typed as Object: success() returns its data, otherwise
 * an IllegalStateException is thrown.
 */
package com.ly.common.baserx;

import com.ly.common.basebean.KckpBaseResponse;

import rx.functions.Func1;

public class RxResponseFuncForKcKp<T> implements Func1<Object, T> {
    private static final String RESP_OK = "ok";

    @Override
    public T call(Object httpResult) {
        KckpBaseResponse<T> res = (KckpBaseResponse<T>) httpResult;

        if (res.success()) {
            return res.data;
        } else {
            // Unlike the BaseResponse mappers, the error message comes from the redes field.
            throw new IllegalStateException(res.redes);
        }
    }
}
