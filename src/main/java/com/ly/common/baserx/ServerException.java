/*
 * Checked exception that carries only a message string to its caller.
 */
package com.ly.common.baserx;

public class ServerException extends Exception {

    public ServerException(String msg) {
        super(msg);
    }

}
