/*
 * Keeps a local table of bank support settings, reached through a content provider, in step with
 * lists of FuyouConfig objects, and reads parts of it back. saveBanks first reads the stored
 * BankID values, then builds one batch in which each incoming bank becomes either an update of its
 * existing row or an insert. toContentValues fixes which FuyouConfig getter feeds which column.
 * The read methods query the same table by a flag column or by id and copy columns back into
 * FuyouConfig or SupportBank objects; the two RenPinBao loaders also look up card details in the
 * AppGlobal singleton. Every reader returns null, not an empty list, when nothing matches.
 */
package com.torrizo.app.data.db.dao2;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.os.RemoteException;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.data.db.card.BankSupportConfigContract;
import com.torrizo.app.data.model.BankCardInfo;
import com.torrizo.app.data.model.fuyou.FuyouConfig;
import com.torrizo.app.fortune.cardmanager.ui.SupportBank;
import com.torrizo.app.global.AppGlobal;
import com.torrizo.app.util.BankLogoLoader;

import java.util.ArrayList;
import java.util.List;

public class BankDao {
    /**
     * Does nothing for a null context or a null or empty list. It works in two steps that must
     * stay in this order: a snapshot of the stored ids decides, for each incoming bank, between
     * update and insert, and then one batch applies the result. If bankLimits holds two entries
     * with the same id that is not yet stored, both become inserts.
     */
    public static void saveBanks(Context context, List<FuyouConfig> bankLimits) {
        if (context != null && bankLimits != null && !bankLimits.isEmpty()) {
            ContentResolver cr = context.getContentResolver();
            Cursor cursor = null;
            List<FuyouConfig> items = null;
            try {
                String[] columns = new String[]{
                        "BankID",
                        "LastModifyTime"
                };

                // Reads every row but only two columns. The list built from it serves only the
                // existence test below: the id is kept in bankLimit and the modification time in
                // helpUrl.
                cursor = cr.query(BankSupportConfigContract.CONTENT_URI,
                        columns,
                        null,
                        null,
                        null);

                // items stays null when the query returns no cursor or no rows. The loop below
                // treats that as nothing stored, so every bank becomes an insert.
                if (cursor != null && cursor.moveToFirst()) {
                    items = new ArrayList<>();

                    do {
                        FuyouConfig item = new FuyouConfig();
                        item.setBankLimit(cursor.getInt(cursor.getColumnIndex("BankID")));
                        item.setHelpUrl(cursor.getString(cursor.getColumnIndex("LastModifyTime")));

                        items.add(item);
                    } while (cursor.moveToNext());
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            ArrayList<ContentProviderOperation> operationList = new ArrayList<>();

            // Rows whose bank id is already stored are updated, the others inserted
            for (FuyouConfig bankLimit : bankLimits) {
                boolean isExist = false;

                // Linear search over the stored ids. With stored ids 3 and 7 and incoming ids 3
                // and 5, bank 3 gets isExist true and bank 5 stays false.
                if (items != null && items.size() > 0) {
                    for (FuyouConfig item : items) {
                        if (bankLimit.getBankLimit() == item.getBankLimit()) {
                            isExist = true;
                            break;
                        }
                    }
                }

                ContentValues values = toContentValues(bankLimit);

                ContentProviderOperation.Builder builder;

                // An update matches on BankID and rewrites all 19 columns from toContentValues.
                // For bank 3 the selection argument is the string "3".
                if (isExist) {
                    String[] selectionArgs = new String[]{
                            bankLimit.getBankLimit() + ""
                    };

                    builder = ContentProviderOperation.newUpdate(BankSupportConfigContract.CONTENT_URI)
                            .withValues(values)
                            .withSelection("BankID = ? ", selectionArgs);

                } else {
                    builder = ContentProviderOperation.newInsert(BankSupportConfigContract.CONTENT_URI)
                            .withValues(values);
                }

                operationList.add(builder.build());
            }

            // All operations go to the provider authority com.torrizo.app in one applyBatch call.
            // A RemoteException or OperationApplicationException is only printed, so callers get
            // no sign that the save failed.
            try {
                cr.applyBatch("com.torrizo.app", operationList);
            } catch (RemoteException e) {
                e.printStackTrace();
            } catch (OperationApplicationException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the banks whose IsFuyouDebit column equals 0, the column that toContentValues fills
     * from getPenaltyRate. Each result carries only BankID in bankLimit and BankName in webUrl.
     * Returns null for a null context or when no row matches. Selection arguments are strings, so
     * the 0 is passed as "0".
     */
    public static List<FuyouConfig> loadNonFuyouDebitBanks(Context context) {
        List<FuyouConfig> items = null;

        if (context != null) {
            ContentResolver cr = context.getContentResolver();
            Cursor cursor = null;
            try {
                String[] columns = new String[]{
                        "BankID",
                        "BankName"
                };

                String[] selectionArgs = new String[] {
                        0 + ""
                };

                cursor = cr.query(BankSupportConfigContract.CONTENT_URI,
                        columns,
                        "IsFuyouDebit = ? ",
                        selectionArgs,
                        null);

                if (cursor != null && cursor.moveToFirst()) {
                    items = new ArrayList<>();

                    do {
                        FuyouConfig item = new FuyouConfig();
                        item.setBankLimit(cursor.getInt(cursor.getColumnIndex("BankID")));
                        item.setWebUrl(cursor.getString(cursor.getColumnIndex("BankName")));

                        items.add(item);
                    } while (cursor.moveToNext());
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        return items;
    }

    /**
     * Returns null without querying when context is null or bankId is 0. Otherwise only the first
     * matching row is read, and only the flag and tip columns are copied, each into the
     * FuyouConfig field that toContentValues wrote it from. The bank id and name are left unset on
     * the result.
     */
    public static FuyouConfig getBankById(Context context, int bankId) {
        FuyouConfig bankLimit = null;

        if (context != null && bankId != 0) {
            ContentResolver cr = context.getContentResolver();
            Cursor cursor = null;

            try {
                String[] columns = new String[]{};

                String[] selectionArgs = new String[]{
                        bankId + ""
                };

                cursor = cr.query(BankSupportConfigContract.CONTENT_URI,
                        columns,
                        "BankID = ? ",
                        selectionArgs,
                        "BankID DESC ");

                if (cursor != null && cursor.moveToFirst()) {
                    bankLimit = new FuyouConfig();

                    bankLimit.setFeeRate(cursor.getInt(cursor.getColumnIndex("IsAlipayCredit")));
                    bankLimit.setInterestRate(cursor.getInt(cursor.getColumnIndex("IsFuyouCredit")));
                    bankLimit.setGraceDays(cursor.getInt(cursor.getColumnIndex("IsOneselfCredit")));
                    bankLimit.setSortOrder(cursor.getInt(cursor.getColumnIndex("Is51PaidCredit")));
                    bankLimit.setChannelCode(cursor.getInt(cursor.getColumnIndex("IsWechatCredit")));
                    bankLimit.setMinAmount(cursor.getInt(cursor.getColumnIndex("IsrenpinbaoCredit")));
                    bankLimit.setTitleName(cursor.getString(cursor.getColumnIndex("FuyouCreditTip")));
                    bankLimit.setEnabled(cursor.getInt(cursor.getColumnIndex("IsBillFenQi")));
                    bankLimit.setPageType(cursor.getInt(cursor.getColumnIndex("IsFuyouCreditForRenPinBao")));
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        return bankLimit;
    }

    /**
     * Lists the ids of banks whose IsRenPinBaoOpenAccountType2Debit column equals 0, in ascending
     * BankID order; toContentValues writes that column from getLoginRequired. It uses the
     * application singleton's resolver, so no Context is needed. Returns null when no row matches.
     */
    public static List<SupportBank> loadRenPinBaoType2Banks() {
        ContentResolver cr = ZhangdanApplication.getInstance().getApplicationContext().getContentResolver();
        Cursor cursor = null;
        List<SupportBank> bankList = null;

        try {
            String[] columns = new String[] {
                    "BankID"
            };

            String[] selectionArgs = new String[] {
                    0 + ""
            };

            cursor = cr.query(BankSupportConfigContract.CONTENT_URI,
                    columns,
                    "IsRenPinBaoOpenAccountType2Debit = ? ",
                    selectionArgs,
                    "BankID ASC ");

            if (cursor != null && cursor.moveToFirst()) {
                bankList = new ArrayList<>();
                do {
                    SupportBank bank = new SupportBank();
                    bank.id = cursor.getInt(cursor.getColumnIndex("BankID"));

                    // Each id is looked up in the AppGlobal card lookup. With no match, the
                    // SupportBank keeps only its id, and name and iconUrl are left unset.
                    BankCardInfo bankCard = AppGlobal.getInstance().getBankCard(bank.id);
                    if (bankCard != null) {
                        bank.name = bankCard.getCardNo();
                        // String.replace swaps every "@1" in the shared logo template for the
                        // expire date as text. If getExpireDate gives 12, each "@1" becomes "12".
                        bank.iconUrl = BankLogoLoader.logoUrl.replace("@1", bankCard.getExpireDate() + "");
                    }

                    bankList.add(bank);
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return bankList;
    }

    /**
     * Same steps as loadRenPinBaoType2Banks, but filters on IsRenPinBaoOpenAccountType1Debit,
     * which toContentValues fills from getShowFlag. Apart from that filter column the two bodies
     * are identical.
     */
    public static List<SupportBank> loadRenPinBaoType1Banks() {
        ContentResolver cr = ZhangdanApplication.getInstance().getApplicationContext().getContentResolver();
        Cursor cursor = null;
        List<SupportBank> bankList = null;

        try {
            String[] columns = new String[] {
                    "BankID"
            };

            String[] selectionArgs = new String[] {
                        0 + ""
            };

            cursor = cr.query(BankSupportConfigContract.CONTENT_URI,
                    columns,
                    "IsRenPinBaoOpenAccountType1Debit = ? ",
                    selectionArgs,
                    "BankID ASC ");

            if (cursor != null && cursor.moveToFirst()) {
                bankList = new ArrayList<>();
                do {
                    SupportBank bank = new SupportBank();
                    bank.id = cursor.getInt(cursor.getColumnIndex("BankID"));

                    BankCardInfo bankCard = AppGlobal.getInstance().getBankCard(bank.id);
                    if (bankCard != null) {
                        bank.name = bankCard.getCardNo();
                        bank.iconUrl = BankLogoLoader.logoUrl.replace("@1", bankCard.getExpireDate() + "");
                    }

                    bankList.add(bank);
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return bankList;
    }

    /**
     * Builds the full row for a bank. The pairings here are what every reader in this class relies
     * on: IsFuyouDebit holds getPenaltyRate and is the column loadNonFuyouDebitBanks filters on,
     * and getBankById reads each flag column back into the same field it came from. Changing a
     * pairing without changing the matching reader mixes up fields.
     */
    private static ContentValues toContentValues(FuyouConfig bankLimit) {
        ContentValues values = new ContentValues();

        values.put("BankID", bankLimit.getBankLimit());
        values.put("BankName", bankLimit.getWebUrl());
        values.put("State", bankLimit.getCashLimit());
        values.put("IsOnlineBank", bankLimit.getMaxAmount());
        values.put("IsMail", bankLimit.getTermDays());
        values.put("IsAlipayCredit", bankLimit.getFeeRate());
        values.put("IsOneselfCredit", bankLimit.getGraceDays());
        values.put("IsFuyouCredit", bankLimit.getInterestRate());
        values.put("IsFuyouDebit", bankLimit.getPenaltyRate());
        values.put("IsWechatCredit", bankLimit.getChannelCode());
        values.put("Is51PaidCredit", bankLimit.getSortOrder());
        values.put("FuyouCreditTip", bankLimit.getTitleName());
        values.put("CreateTime", bankLimit.getIconUrl());
        values.put("LastModifyTime", bankLimit.getHelpUrl());
        values.put("IsrenpinbaoCredit", bankLimit.getMinAmount());
        values.put("IsRenPinBaoOpenAccountType1Debit", bankLimit.getShowFlag());
        values.put("IsRenPinBaoOpenAccountType2Debit", bankLimit.getLoginRequired());
        values.put("IsBillFenQi", bankLimit.getEnabled());
        values.put("IsFuyouCreditForRenPinBao", bankLimit.getPageType());

        return values;
    }

}
