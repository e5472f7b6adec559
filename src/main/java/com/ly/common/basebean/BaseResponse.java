package com.ly.common.basebean;

import java.io.Serializable;

/**
 * The envelope of the app's services: {"code", "status", "data"}. Code "1" is success; otherwise
 * status holds the server's text for the user.
 */
public class BaseResponse<T> implements Serializable {
    public String code;
    public String status;
    public T data;

    public boolean success() {
        return "1".equals(code);
    }
}
