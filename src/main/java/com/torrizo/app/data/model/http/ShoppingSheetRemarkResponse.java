package com.torrizo.app.data.model.http;

/**
 * Response that wraps a single remark, which may be null if it is absent.
 */
public class ShoppingSheetRemarkResponse extends BaseResponse {
    private ShoppingSheetRemark remark;
    private ShoppingSheetRemark shoppingSheetRemark;

    public ShoppingSheetRemark getRemark() {
        return remark;
    }

    public void setRemark(ShoppingSheetRemark remark) {
        this.remark = remark;
    }

    public void setShoppingSheetRemark(ShoppingSheetRemark shoppingSheetRemark) {
        this.shoppingSheetRemark = shoppingSheetRemark;
    }
}
