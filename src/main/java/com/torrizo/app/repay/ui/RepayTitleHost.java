/*
 * Lets a host activity receive action bar titles either by resource id or as a plain string.
 */
package com.torrizo.app.repay.ui;

public interface RepayTitleHost {
    void setActionBarTitleRes(int titleRes);

    void setActionBarTitle(String title);
}
