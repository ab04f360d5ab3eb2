package com.torrizo.app.data.model.http;

import com.torrizo.app.data.model.bank.BankInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Both lists start empty, but their setters accept null, so callers that replace them should not
 * pass null.
 */
public class CategoryListResponse extends BaseResponse {

    private List<BankInfo> banks = new ArrayList<BankInfo>();

    private List<Integer> categoryIds = new ArrayList<Integer>();

    /**
     * @param categoryIds the categoryIds to set
     */
    public void setCategoryIds(List<Integer> categoryIds) {
        this.categoryIds = categoryIds;
    }

    /**
     * @return the categoryIds
     */
    public List<Integer> getCategoryIds() {
        return categoryIds;
    }

    /**
     * @param banks the banks to set
     */
    public void setBanks(List<BankInfo> banks) {
        this.banks = banks;
    }

    /**
     * @return the banks
     */
    public List<BankInfo> getBanks() {
        return banks;
    }

}
