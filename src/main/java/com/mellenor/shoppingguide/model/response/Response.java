/*
 * Wraps every answer as status, msg and data. ApiClient raises an error for any status but 0, so
 * its subscribers see only successful envelopes.
 */
package com.mellenor.shoppingguide.model.response;

/** The common answer envelope: status 0 means success. */
public class Response<T> {
    private int status;
    private String msg;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
