package com.torrizo.app.common.model;

import com.b.a.a.c_2;

import java.io.Serializable;
import java.util.List;

@Deprecated
public class ApiErrorResponse implements Serializable {

    /**
     * The list of ApiErrorItem from the JSON field "errors".
     */
    @c_2(a = "errors")
    private List<ApiErrorItem> errors;

    public List<ApiErrorItem> getErrors() {
        return errors;
    }

}
