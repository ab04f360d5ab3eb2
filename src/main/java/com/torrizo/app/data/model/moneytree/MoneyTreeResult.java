/*
 * BaseResponse that wraps a list of MoneyTreeConfig entries.
 */
package com.torrizo.app.data.model.moneytree;

import com.torrizo.app.data.model.http.BaseResponse;

import java.util.List;

public class MoneyTreeResult extends BaseResponse {

    private List<MoneyTreeConfig> list;

    public List<MoneyTreeConfig> getList() {
        return list;
    }

    public void setList(List<MoneyTreeConfig> list) {
        this.list = list;
    }

    /**
     * Uses the list's own toString, so each entry prints through MoneyTreeConfig.toString, and an
     * unset list prints as null.
     */
    @Override
    public String toString() {
        return "MoneyTreeResult [list=" + list + "]";
    }

}
