/*
 * Gson fills these fields from the response JSON, while error builds a local failure that carries
 * no data.
 */
package com.sz.shdwxb.net.res;

/**
 * The server's envelope: code 200 is success, otherwise message says why.
 */
public class BaseResponse<T> {
    private int code;
    private String message;
    private T data;

    public static <T> BaseResponse<T> error(String message) {
        BaseResponse<T> response = new BaseResponse<>();
        // -1 is never 200, so isSuccess is false and getData returns null for these.
        response.code = -1;
        response.message = message;
        return response;
    }

    public boolean isSuccess() {
        return code == 200;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
