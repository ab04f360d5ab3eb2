package com.torrizo.app.data.model.contact;

/**
 * create the number of the Contact
 */
public class ContactPhone {

    /**
     * Both fields default to "" rather than null.
     */
    private String number = "";
    private String type = "";

    /**
     * get the number
     *
     * @return
     * @Description:获取联系人号码
     */
    public String getNumber() {
        return number;
    }

    /**
     * set the number
     *
     * @Description:设置联系人号码
     */
    public void setNumber(String number) {
        this.number = number;
    }

    /**
     * get the type
     *
     * @return
     * @Description:获取号码类型
     */
    public String getType() {
        return type;
    }

    /**
     * set the type
     *
     * @Description:设置号码类型
     */
    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Prints the number under the label "no".
        return "ContactPhone [no=" + number + ", type=" + type + "]";
    }

}
