package com.torrizo.app.cardmanager.model.api;

import com.google.gson.annotations.SerializedName;
import com.torrizo.app.common.model.ApiErrorItem;

import java.io.Serializable;
import java.util.List;

/**
 * 卡片图片上传结果：图片的地址或错误列表。
 */
public class FileUploadResponse implements Serializable {

    @SerializedName("errors")
    public List<ApiErrorItem> errors;

    @SerializedName("url")
    public String url;
}
