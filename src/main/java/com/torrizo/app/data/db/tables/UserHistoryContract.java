/*
 * Declares only a content URI; through BaseColumns the interface also carries _ID and _COUNT.
 */
package com.torrizo.app.data.db.tables;

import android.net.Uri;
import android.provider.BaseColumns;

/*=========================================== 用户操作记忆 ========================================*/
public interface UserHistoryContract extends BaseColumns {
    final Uri contentUri = Uri.parse("content://com.torrizo.app/user_history");
}
