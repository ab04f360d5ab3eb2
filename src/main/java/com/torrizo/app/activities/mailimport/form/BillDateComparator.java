/*
 * Orders bill mails by their parsed send time, for use as a raw Comparator that casts both
 * arguments to MailBillInfo.
 */
package com.torrizo.app.activities.mailimport.form;

import com.torrizo.app.data.model.http.MailBillInfo;
import com.torrizo.app.util.DateUtils;

import java.util.Comparator;

public class BillDateComparator implements Comparator {
    @Override
    public int compare(final Object o, final Object o2) {
        return this.compareBillDates((MailBillInfo)o, (MailBillInfo)o2);
    }

    // newest send time first
    public int compareBillDates(final MailBillInfo mailBillInfo, final MailBillInfo mailBillInfo2) {
        final long firstTime = DateUtils.parseDateTimeMillis(mailBillInfo.getSendTime());
        final long secondTime = DateUtils.parseDateTimeMillis(mailBillInfo2.getSendTime());
        // Example: send times parsing to 1000 and 2000 give 1, so the second bill, the later one,
        // sorts ahead of the first; equal times give 0.
        return secondTime > firstTime ? 1 : (secondTime < firstTime ? -1 : 0);
    }
}
