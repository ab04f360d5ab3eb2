/*
 * BaseResponse that wraps a list of ServiceConfig entries.
 */
package com.torrizo.app.data.model.moneytree;

import com.torrizo.app.data.model.http.BaseResponse;

import java.util.List;

public class ServiceResult extends BaseResponse {

    private List<ServiceConfig> list;

    public List<ServiceConfig> getList() {
        return list;
    }

    public void setList(List<ServiceConfig> list) {
        this.list = list;
    }

    /**
     * Uses the list's own toString, so each entry prints through ServiceConfig.toString, and an
     * unset list prints as null.
     */
    @Override
    public String toString() {
        return "ServiceResult [list=" + list + "]";
    }


}
