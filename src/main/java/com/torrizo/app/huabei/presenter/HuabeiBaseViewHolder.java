/*
 * Adds nothing to RepaymentRow and gives this package its own row type.
 */
package com.torrizo.app.huabei.presenter;

import com.torrizo.app.ur.detail.view.row.RepaymentRow;

public class HuabeiBaseViewHolder extends RepaymentRow {
}
