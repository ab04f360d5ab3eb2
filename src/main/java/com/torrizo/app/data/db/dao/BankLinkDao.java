/*
 * Keeps the bank link table, which holds a bank id, a link URL and an index, in step with BankInfo
 * objects through the bank card content provider. saveAll looks up which ids are already stored
 * and batches an update for those and an insert for the rest, queryAll reads rows back through
 * parseLink ordered by banka_index, and deleteByBankIds removes rows by id. toContentValues and
 * parseLink use the same three columns, so a BankInfo's status round-trips through banka_index.
 */
package com.torrizo.app.data.db.dao;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.os.RemoteException;

import com.torrizo.app.data.db.bankcard.BankCardContract;
import com.torrizo.app.data.model.bank.BankInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BankLinkDao {
    public BankLinkDao() {
    }

    /**
     * Deletes every row whose bankid is in the list and returns the provider's count of deleted
     * rows; a null or empty list returns 0 without a call. For ids 4 and 9 the where clause is
     * bankid in (4,9).
     */
    public static int deleteByBankIds(Context context, List<Integer> bankIds) {
        int ret = 0;
        if(bankIds != null && bankIds.size() != 0) {
            StringBuilder sb = new StringBuilder();
            sb.append(" bankid in (");

            for(Integer bankId : bankIds) {
                sb.append(bankId).append(",");
            }

            // drop the trailing comma before closing the list
            String where = sb.substring(0, sb.length() - 1) + ")";
            ret = context.getContentResolver().delete(BankCardContract.CONTENT_URI, where, null);
        }

        return ret;
    }

    /**
     * Returns links ordered by banka_index, or null when the context or cursor is null or there
     * are no rows. If parsing a row throws, the exception is printed and the rows read so far are
     * returned.
     */
    public static List<BankInfo> queryAll(Context context) {
        List links = null;
        if(context != null) {
            Cursor cursor = context.getContentResolver().query(BankCardContract.CONTENT_URI, null, null, null, "banka_index ASC");
            if(cursor != null) {
                try {
                    if(cursor.moveToFirst()) {
                        links = new ArrayList();

                        do {
                            BankInfo link = parseLink(cursor);
                            if(link != null) {
                                links.add(link);
                            }
                        } while(cursor.moveToNext());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                } finally {
                    if(cursor != null) {
                        cursor.close();
                    }

                }
            }
        }

        return links;
    }

    /**
     * Reads bankid, linkurl and banka_index from the current row, the last into status; the caller
     * keeps ownership of the cursor and any exception is rethrown to it.
     */
    private static BankInfo parseLink(Cursor cursor) throws Exception {
        BankInfo link = null;
        if(cursor != null) {
            try {
                link = new BankInfo();
                int bankId = cursor.getInt(cursor.getColumnIndex("bankid"));
                String linkUrl = cursor.getString(cursor.getColumnIndex("linkurl"));
                int status = cursor.getInt(cursor.getColumnIndex("banka_index"));
                link.setBankId(bankId);
                link.setLinkUrl(linkUrl);
                link.setStatus(status);
            } catch (Exception ex) {
                throw ex;
            }
        }

        return link;
    }

    /**
     * Upserts the links in one batch; a null or empty list does nothing. Unlike saveBanks it posts
     * no event, and batch failures are only printed.
     */
    public static void saveAll(Context context, List<BankInfo> links) {
        if(links != null && !links.isEmpty()) {
            ContentResolver cr = context.getContentResolver();
            ArrayList operations = new ArrayList();
            ArrayList exists = new ArrayList();
            Cursor cursor;
            if(links.size() > 0) {
                StringBuffer selection = new StringBuffer();
                selection.append("bankid").append(" in(");

                for(BankInfo info : links) {
                    selection.append(info.getBankId()).append(",");
                }

                // Drops the trailing comma, so bankid in(4,9, becomes bankid in(4,9 before the
                // closing parenthesis.
                selection.deleteCharAt(selection.length() - 1);
                selection.append(")");
                // Fetches only bankid for the given ids; the results fill exists, which decides
                // update or insert for each link.
                cursor = cr.query(BankCardContract.CONTENT_URI, new String[]{"bankid"}, selection.toString(), null, null);
                if(cursor != null) {
                    try {
                        if(cursor.moveToFirst()) {
                            do {
                                exists.add(Integer.valueOf(cursor.getInt(cursor.getColumnIndex("bankid"))));
                            } while(cursor.moveToNext());
                        }
                    } finally {
                        if(cursor != null) {
                            cursor.close();
                        }

                    }
                }
            }

            Iterator iterator = links.iterator();

            // rows whose bank id is already stored are updated, the others inserted
            label75:
            while(true) {
                while(true) {
                    while(true) {
                        if(!iterator.hasNext()) {
                            try {
                                cr.applyBatch("com.torrizo.app", operations);
                            } catch (RemoteException ex) {
                                ex.printStackTrace();
                            } catch (OperationApplicationException ex) {
                                ex.printStackTrace();
                            }
                            break label75;
                        }

                        BankInfo link = (BankInfo)iterator.next();
                        ContentValues values = toContentValues(link);
                        int bankId = link.getBankId();
                        boolean found = false;

                        ContentProviderOperation operation;
                        Iterator existsIterator = exists.iterator();

                        // Linear search of the stored ids; exists is not extended as operations
                        // are added, so an id repeated in the input and not stored yet produces
                        // two inserts.
                        while(existsIterator.hasNext()) {
                            if(bankId == ((Integer)existsIterator.next()).intValue()) {
                                found = true;
                                break;
                            }
                        }

                        if(found) {
                            // Matches rows by bankid alone and rewrites all three columns.
                            operation = ContentProviderOperation.newUpdate(BankCardContract.CONTENT_URI).withValues(values).withSelection("bankid = " + bankId, null).build();
                        } else {
                            operation = ContentProviderOperation.newInsert(BankCardContract.CONTENT_URI).withValues(values).build();
                        }

                        operations.add(operation);
                    }
                }
            }
        }

    }

    /**
     * Writes status into banka_index, the column queryAll sorts by and parseLink reads back into
     * status.
     */
    private static ContentValues toContentValues(BankInfo link) {
        ContentValues values = new ContentValues();
        values.put("bankid", Integer.valueOf(link.getBankId()));
        values.put("linkurl", link.getLinkUrl());
        values.put("banka_index", Integer.valueOf(link.getStatus()));
        return values;
    }
}
