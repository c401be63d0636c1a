package com.norsaza.passenger.mvp.model.entity;

import com.norsaza.passenger.mvp.model.api.Api;

import java.io.Serializable;

/**
 * Common envelope of the v1 API: {"code": long, "msg": String, "data": T}. Code 0 is success.
 */
public class BaseResponse<T> implements Serializable {
    private T data;
    private long code;
    private String msg;

    public T getData() {
        return data;
    }

    public long getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return code == Api.RequestSuccess;
    }
}
