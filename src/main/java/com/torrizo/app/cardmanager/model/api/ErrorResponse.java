package com.torrizo.app.cardmanager.model.api;

import com.google.gson.annotations.SerializedName;
import com.torrizo.app.common.model.ApiErrorItem;

import java.io.Serializable;
import java.util.List;

/**
 * 只带错误列表的返回结果；没有错误即为成功。
 */
public class ErrorResponse implements Serializable {

    @SerializedName("errors")
    public List<ApiErrorItem> errors;
}
