package com.ly.common.basebean;

import java.io.Serializable;

/**
 * The envelope of the quick-claim services: {"restate", "redes", "data"}. Restate "1" is success;
 * otherwise redes holds the server's text for the user.
 */
public class KckpBaseResponse<T> implements Serializable {
    public String restate;
    public String redes;
    public T data;

    public boolean success() {
        return "1".equals(restate);
    }
}
