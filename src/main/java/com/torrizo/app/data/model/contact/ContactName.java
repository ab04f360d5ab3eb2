package com.torrizo.app.data.model.contact;

import java.util.List;

/**
 * create the linkname with numberlist
 */
public class ContactName {

    /**
     * All string fields default to "", while numberList stays null until it is set.
     */
    private String firstName = "";
    /**
     * midName, lastName, insertTime, updateTime and extra have no setters, so they keep "" unless
     * they are changed from inside the class.
     */
    private String midName = "";
    private String lastName = "";
    private String insertTime = "";
    private String updateTime = "";
    private String extra = "";
    private List<ContactPhone> numberList;

    /**
     * get the firstName
     *
     * @return
     * @Description:获取联系人姓名
     */
    public String getFirstName() {
        return firstName;
    }

    /**
     * @param firstName the firstName to set
     * @Description:设置联系人姓名
     */
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    /**
     * get the midName
     *
     * @return
     * @Description:获取联系人中间名
     */
    public String getMidName() {
        return midName;
    }

    /**
     * get the lastName
     *
     * @return
     * @Description:获取联系人的姓氏
     */
    public String getLastName() {
        return lastName;
    }

    /**
     * get the updateTime
     *
     * @return
     * @Description:获取更新时间
     */
    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * get the extra
     *
     * @return
     * @Description:获取扩展信息
     */
    public String getExtra() {
        return extra;
    }

    /**
     * get the NumberList
     *
     * @return
     * @Description:获取号码列表
     */
    public List<ContactPhone> getNumberList() {
        return numberList;
    }

    /**
     * set the NumberList
     *
     * @Description:设置号码列表
     */
    public void setNumberList(List<ContactPhone> numberlist) {
        this.numberList = numberlist;
    }

    @Override
    public String toString() {
        // The labels in this output are spelled differently from the field names, so searching
        // logs by field name will miss them. The numbers are printed through
        // ContactPhone.toString.
        return "ContactName [fistName=" + firstName + ", midName="
                + midName + ", lastName=" + lastName + ", insetTime="
                + insertTime + ", udpateTime=" + updateTime + ", ext="
                + extra + ", numberlist=" + numberList + "]";
    }

}
