/*
 * Response wrapper that adds an order id, a command string and a nested OrderDetail holding only a
 * detail id. orderId and cmd can be set but not read back through any method here.
 */
package com.torrizo.app.data.model.http;

public class OrderInfoResponse extends BaseResponse{
    private String orderId;
    private OrderDetail detail;
    private String cmd;
    
    public OrderDetail getDetail() {
        return detail;
    }

    public void setDetail(OrderDetail detail) {
        this.detail = detail;
    }

    public void setOrderId(String orderId){
        this.orderId = orderId;
    }
    
    /**
     * Nested holder for the detail id; getDetail returns null until setDetail is called.
     */
    public static class OrderDetail{
        private String detailId;

        public String getDetailId() {
            return detailId;
        }

        public void setDetailId(String detailId) {
            this.detailId = detailId;
        }
        
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }
}
