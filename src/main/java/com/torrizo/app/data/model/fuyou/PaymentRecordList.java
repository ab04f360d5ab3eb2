/*
 * Extends BaseResponse with a list of PaymentRecord entries named products. The list reference is
 * stored and returned as given, without a copy.
 */
package com.torrizo.app.data.model.fuyou;

import com.torrizo.app.data.model.http.BaseResponse;

import java.util.List;

public class PaymentRecordList extends BaseResponse {

    /*
     * FuYouRepay record list
     */
    private List<PaymentRecord> products;

    public List<PaymentRecord> getProducts() {
        return products;
    }

    public void setProducts(List<PaymentRecord> products) {
        this.products = products;
    }

}
