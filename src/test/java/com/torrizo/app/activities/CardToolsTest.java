package com.torrizo.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.detail.AnnualFeeListActivity;
import com.torrizo.app.activities.detail.AnnualFeeSettingActivity;
import com.torrizo.app.activities.detail.InterestCalcActivity;
import com.torrizo.app.activities.setting.HiddenCardManagerActivity;
import com.torrizo.app.activities.stage.StagingCalcActivity;
import com.torrizo.app.api.SyncManager;
import com.torrizo.app.data.db.dao.UserBankDao;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.service.ReadLocalDataService;
import com.torrizo.app.testsupport.AppWait;
import com.torrizo.app.testsupport.LocalServer;
import com.torrizo.app.testsupport.TestUser;
import com.torrizo.app.testsupport.Views;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 3.14 (instalment and interest calculators), 3.15 (annual fees), 3.16 (hidden cards). */
@RunWith(RobolectricTestRunner.class)
public class CardToolsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private LocalServer server;

    @Before
    public void logIn() throws Exception {
        server = LocalServer.start();
        TestUser.login(app);
    }

    @After
    public void stop() throws Exception {
        AppWait.tasksEnd();
        server.close();
        TestUser.logout();
    }

    @Test
    public void theInstalmentCalculatorGivesTheFeesOfTheBundledRates() throws Exception {
        // as the settings open it: the first bank of the rates, its first period (3 at 0.95 % a period)
        StagingCalcActivity calc = Robolectric.buildActivity(StagingCalcActivity.class).setup().get();
        ((EditText) calc.findViewById(R.id.EditText_Staging_Sum)).setText("1200");
        calc.findViewById(R.id.Button_Staging_Submit).performClick();

        assertEquals("￥34.20", text(calc, R.id.TextView_Staging_Result1));
        assertEquals("￥411.40", text(calc, R.id.TextView_Staging_Result2));
        assertEquals("￥11.40", text(calc, R.id.TextView_Staging_Result3));
    }

    @Test
    public void anAmountWithCentsIsTakenAsTyped() throws Exception {
        StagingCalcActivity calc = Robolectric.buildActivity(StagingCalcActivity.class).setup().get();
        ((EditText) calc.findViewById(R.id.EditText_Staging_Sum)).setText("1200.5");
        calc.findViewById(R.id.Button_Staging_Submit).performClick();

        // 3 periods at 0.95 % of 1200.50, not of 120050
        assertEquals("￥34.21", text(calc, R.id.TextView_Staging_Result1));
        assertEquals("￥411.57", text(calc, R.id.TextView_Staging_Result2));
    }

    @Test
    public void aBankThatChargesItsFeeOnceAddsItToTheFirstInstalment() throws Exception {
        StagingCalcActivity calc = Robolectric.buildActivity(StagingCalcActivity.class).setup().get();
        calc.findViewById(R.id.LinearLayout_Staging_Bank).performClick();
        Views.clickItem((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.ListView), "工商银行");
        calc.findViewById(R.id.LinearLayout_Staging_Count).performClick();
        Views.clickItem((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.ListView), "12");
        ((EditText) calc.findViewById(R.id.EditText_Staging_Sum)).setText("1200");
        calc.findViewById(R.id.Button_Staging_Submit).performClick();

        // 7.2 % once: the fee, the first instalment with it, the later ones without
        assertEquals(app.getString(R.string.should_pay_first_stage), text(calc, R.id.TextView_Staging_Result_Label2));
        assertEquals("￥86.40", text(calc, R.id.TextView_Staging_Result1));
        assertEquals("￥186.40", text(calc, R.id.TextView_Staging_Result2));
        assertEquals("￥100.00", text(calc, R.id.TextView_Staging_Result3));
    }

    @Test
    public void aRateRangeGivesTheFeesAsARange() throws Exception {
        StagingCalcActivity calc = Robolectric.buildActivity(StagingCalcActivity.class).setup().get();
        calc.findViewById(R.id.LinearLayout_Staging_Bank).performClick();
        Views.clickItem((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.ListView), "平安银行");
        calc.findViewById(R.id.LinearLayout_Staging_Count).performClick();
        Views.clickItem((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.ListView), "12");
        ((EditText) calc.findViewById(R.id.EditText_Staging_Sum)).setText("1200");
        calc.findViewById(R.id.Button_Staging_Submit).performClick();

        // 0.6 % to 0.72 % a period
        assertEquals("￥86.40~￥103.68", text(calc, R.id.TextView_Staging_Result1));
        assertEquals("￥107.20~￥108.64", text(calc, R.id.TextView_Staging_Result2));
    }

    @Test
    public void theInterestCalculatorChargesWhatIsLeftUnpaidAndALateFeeBelowTheMinimum() throws Exception {
        // a purchase of this bill, synced
        server.answer("/shoppingsheetgateway/api/v1/shoppingsheets", "{\"totalCount\":1,\"lastModifyTime\":\"t1\","
                + "\"billShoppingSheetRespList\":[{\"userID\":1001,\"autoID\":1,\"bankId\":3,\"billID\":21,"
                + "\"transDate\":\"2099-04-20\",\"amountMoney\":102,\"currencyType\":1,\"cardNo\":\"1234\"}]}");
        new SyncManager(app, TestUser.ID, TestUser.TOKEN).syncShoppingSheetPage(1);
        // as the Alipay repay screen opens it: the bill in the cache, the amount typed there
        ((ZhangdanApplication) app).putCacheObject("user_bank", TestUser.addCreditCard(app, 11, 21, "1200.00"));
        Intent open = new Intent(app, InterestCalcActivity.class).putExtra("pay_amount", "1200.00");
        InterestCalcActivity calc = Robolectric.buildActivity(InterestCalcActivity.class, open).setup().get();
        assertEquals(app.getString(R.string.nothing), text(calc, R.id.TextView_Cycle_Interest));

        ((EditText) calc.findViewById(R.id.EditText_Interest_WantTo_Pay)).setText("50");
        calc.findViewById(R.id.Button_Interest_Submit).performClick();
        // at 0.05 % a day: the purchase to the bill date (15 days on 102), bill to due date (18 days on 1200),
        // due date to next bill (13 days on the 1150 left)
        assertEquals("19.04元", text(calc, R.id.TextView_Cycle_Interest));
        assertEquals("2.50元", text(calc, R.id.TextView_Late_Fee));
    }

    @Test
    public void aBillOnThe31stIsChargedUpToTheLastDayOfAShorterNextMonth() throws Exception {
        UserBankInfo bill = TestUser.addCreditCard(app, 11, 21, "1200.00");
        bill.setBillDate("2099-01-31");
        bill.setPaymentDueDate("2099-02-18");
        ((ZhangdanApplication) app).putCacheObject("user_bank", bill);
        Intent open = new Intent(app, InterestCalcActivity.class).putExtra("pay_amount", "50");
        InterestCalcActivity calc = Robolectric.buildActivity(InterestCalcActivity.class, open).setup().get();
        // bill to due date (18 days on 1200), due date to the next bill on 02-28 (10 days on the 1150 left)
        assertEquals("16.55元", text(calc, R.id.TextView_Cycle_Interest));
    }

    @Test
    public void theInterestCalculatorShowsNothingForAnAmountThatIsNoNumber() throws Exception {
        ((ZhangdanApplication) app).putCacheObject("user_bank", TestUser.addCreditCard(app, 11, 21, "1200.00"));
        Intent open = new Intent(app, InterestCalcActivity.class).putExtra("pay_amount", "1200.00");
        InterestCalcActivity calc = Robolectric.buildActivity(InterestCalcActivity.class, open).setup().get();

        ((EditText) calc.findViewById(R.id.EditText_Interest_WantTo_Pay)).setText(".");
        calc.findViewById(R.id.Button_Interest_Submit).performClick();
        assertEquals(app.getString(R.string.nothing), text(calc, R.id.TextView_Cycle_Interest));
        assertEquals(app.getString(R.string.nothing), text(calc, R.id.TextView_Late_Fee));
    }

    @Test
    public void aCardsAnnualFeeStatusIsFetchedAndItsRowOpensItsSettings() throws Exception {
        String card = "{\"auto_id\":7,\"user_id\":1001,\"bank_id\":3,\"ub_id\":\"11\",\"card_num\":\"1234\",\"name_on_card\":\"张三\","
                + "\"annual_date\":\"0601\",\"annual_times\":\"6\",\"annual_amount\":\"0\",\"annual_coins\":\"0\"}";
        server.answer("/service/card/user_cards.ashx", "{\"code\":0,\"total_results\":1,\"time\":\"t1\",\"list\":[" + card + "]}");
        server.answer("/service/card/user_card_exts.ashx", "{\"code\":0,\"list\":[" + card + "]}");
        server.answer("/service/card/annual_fee_status.ashx", "{\"code\":0,\"amount\":\"0\",\"count\":\"4\"}");
        new SyncManager(app, TestUser.ID, TestUser.TOKEN).syncUserCards();
        TestUser.addCreditCard(app, 11, 21, "1200.00");

        final AnnualFeeListActivity fees = Robolectric.buildActivity(AnnualFeeListActivity.class).setup().get();
        AppWait.until("the card's status", () -> Views.shown(fees).contains("06/01前还需刷卡2次"));
        assertEquals("7", server.received("/service/card/user_card_exts.ashx").get(0).params.get("ids"));
        assertTrue(Views.shown(fees).contains("刷卡6次免年费"));

        Views.clickItem((ListView) fees.findViewById(R.id.ListView_Annual_Fee), "张三 1234");
        Intent settings = shadowOf(fees).getNextStartedActivityForResult().intent;
        assertEquals(AnnualFeeSettingActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals(7L, settings.getLongExtra("card_auto_id", 0));
    }

    @Test
    public void aCardsAnnualFeeRuleIsEditedOnTheServerAndTheListShowsTheNewRule() throws Exception {
        String card = "{\"auto_id\":7,\"user_id\":1001,\"bank_id\":3,\"ub_id\":\"11\",\"card_num\":\"1234\","
                + "\"name_on_card\":\"张三\",\"annual_date\":\"0601\",\"annual_times\":\"6\",\"annual_amount\":\"0\"}";
        server.answer("/service/card/user_cards.ashx", "{\"code\":0,\"total_results\":1,\"time\":\"t1\",\"list\":[" + card + "]}");
        server.answer("/service/card/annual_fee_status.ashx", "{\"code\":0,\"amount\":\"0\",\"count\":\"4\"}");
        server.answer("/service/card/user_card_exts.ashx", "{\"code\":0,\"list\":[" + card + "]}");
        server.answer("/service/card/save_annual_fee.ashx", "{\"code\":0,\"timestamp\":99}");
        server.answer("/banksmarknew", "{\"bankAddNewRespList\":[{\"bank_id\":3,\"bank_name\":\"招商银行\",\"logo\":\"cmb\"}]}");
        SyncManager sync = new SyncManager(app, TestUser.ID, TestUser.TOKEN);
        sync.hasBankAccount();
        sync.syncUserCards();
        TestUser.addCreditCard(app, 11, 21, "1200.00");
        final AnnualFeeListActivity fees = Robolectric.buildActivity(AnnualFeeListActivity.class).setup().get();
        AppWait.until("the card's status", () -> Views.shown(fees).contains("06/01前还需刷卡2次"));
        Views.clickItem((ListView) fees.findViewById(R.id.ListView_Annual_Fee), "张三 1234");
        Intent open = shadowOf(fees).getNextStartedActivityForResult().intent;

        // the card's rule is in the form; 8 swipes instead of 6
        AnnualFeeSettingActivity setting = Robolectric.buildActivity(AnnualFeeSettingActivity.class, open).setup().get();
        assertEquals("0601", text(setting, R.id.EditText_Fee_Withhold_Time));
        assertEquals("6", text(setting, R.id.EditText_Fee_Free_Card_Count));
        ((EditText) setting.findViewById(R.id.EditText_Fee_Free_Card_Count)).setText("8");
        setting.findViewById(R.id.Button_Bill_Submit).performClick();
        AppWait.until("the rule saved", setting::isFinishing);
        org.json.JSONObject info = new org.json.JSONObject(server.received("/service/card/save_annual_fee.ashx").get(0).params.get("info"));
        assertEquals(7, info.getInt("auto_id"));
        assertEquals("8", info.getString("annual_times"));

        shadowOf(fees).receiveResult(open, shadowOf(setting).getResultCode(), shadowOf(setting).getResultIntent());
        AppWait.until("the new rule's status", () -> Views.shown(fees).contains("刷卡8次免年费")
                && Views.shown(fees).contains("06/01前还需刷卡4次"));
    }

    @Test
    public void theSettingsOfACardNoLongerStoredSaveNothing() throws Exception {
        // the list's row of a card that a sync has removed since
        Intent open = new Intent(app, AnnualFeeSettingActivity.class).putExtra("card_auto_id", 7L);
        AnnualFeeSettingActivity setting = Robolectric.buildActivity(AnnualFeeSettingActivity.class, open).setup().get();
        ((EditText) setting.findViewById(R.id.EditText_Fee_Withhold_Time)).setText("0601");
        ((EditText) setting.findViewById(R.id.EditText_Fee_Free_Card_Count)).setText("6");
        setting.findViewById(R.id.Button_Bill_Submit).performClick();

        assertTrue(server.received("/service/card/save_annual_fee.ashx").isEmpty());
        assertTrue(!setting.isFinishing());
    }

    @Test
    public void aCardsAnnualFeeRuleStaysWhenTheCardIsSyncedAgain() throws Exception {
        String card = "{\"auto_id\":7,\"user_id\":1001,\"bank_id\":3,\"ub_id\":\"11\",\"card_num\":\"1234\",\"name_on_card\":\"张三\"}";
        server.answer("/service/card/user_cards.ashx", "{\"code\":0,\"total_results\":1,\"time\":\"t1\",\"list\":[" + card + "]}");
        server.answer("/service/card/user_card_exts.ashx", "{\"code\":0,\"list\":[{\"auto_id\":7,\"annual_date\":\"0601\","
                + "\"annual_times\":\"6\",\"annual_amount\":\"0\",\"annual_coins\":\"0\"}]}");
        server.answer("/service/card/annual_fee_status.ashx", "{\"code\":0,\"amount\":\"0\",\"count\":\"4\"}");
        SyncManager sync = new SyncManager(app, TestUser.ID, TestUser.TOKEN);
        sync.syncUserCards();
        TestUser.addCreditCard(app, 11, 21, "1200.00");
        final AnnualFeeListActivity fees = Robolectric.buildActivity(AnnualFeeListActivity.class).setup().get();
        AppWait.until("the card's status", () -> Views.shown(fees).contains("06/01前还需刷卡2次"));

        // the name on the card changed on the server; the next sync brings the card again
        server.answer("/service/card/user_cards.ashx", "{\"code\":0,\"total_results\":1,\"time\":\"t2\",\"list\":["
                + card.replace("张三", "张小三") + "]}");
        sync.syncUserCards();

        Intent open = new Intent(app, AnnualFeeSettingActivity.class).putExtra("card_auto_id", 7L);
        AnnualFeeSettingActivity setting = Robolectric.buildActivity(AnnualFeeSettingActivity.class, open).setup().get();
        assertEquals("张小三 1234", text(setting, R.id.TextView_Annual_User_Name));
        assertEquals("0601", text(setting, R.id.EditText_Fee_Withhold_Time));
        assertEquals("6", text(setting, R.id.EditText_Fee_Free_Card_Count));
    }

    @Test
    public void theSettingsOfACardWhoseBankTheBankListLacksShowTheCardAndRefuseADateInWords() throws Exception {
        String card = "{\"auto_id\":7,\"user_id\":1001,\"bank_id\":3,\"ub_id\":\"11\",\"card_num\":\"1234\","
                + "\"name_on_card\":\"张三\"}";
        server.answer("/service/card/user_cards.ashx", "{\"code\":0,\"total_results\":1,\"time\":\"t1\",\"list\":[" + card + "]}");
        new SyncManager(app, TestUser.ID, TestUser.TOKEN).syncUserCards();

        // as the annual-fee list opens it for the card's row, no bank list fetched
        Intent open = new Intent(app, AnnualFeeSettingActivity.class).putExtra("card_auto_id", 7L);
        AnnualFeeSettingActivity setting = Robolectric.buildActivity(AnnualFeeSettingActivity.class, open).setup().get();
        assertEquals("张三 1234", text(setting, R.id.TextView_Annual_User_Name));

        // the date typed in words is refused as the form asks, not taken apart as digits
        ((EditText) setting.findViewById(R.id.EditText_Fee_Withhold_Time)).setText("6月1日");
        ((EditText) setting.findViewById(R.id.EditText_Fee_Free_Card_Count)).setText("6");
        setting.findViewById(R.id.Button_Bill_Submit).performClick();
        assertEquals(app.getString(R.string.annual_fee_validate_hint2), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theSettingsOfACardWhoseBankHasNoLogoShowTheDefaultBankIcon() throws Exception {
        String card = "{\"auto_id\":7,\"user_id\":1001,\"bank_id\":3,\"ub_id\":\"11\",\"card_num\":\"1234\","
                + "\"name_on_card\":\"张三\"}";
        server.answer("/service/card/user_cards.ashx", "{\"code\":0,\"total_results\":1,\"time\":\"t1\",\"list\":[" + card + "]}");
        server.answer("/banksmarknew", "{\"bankAddNewRespList\":[{\"bank_id\":3,\"bank_name\":\"招商银行\"}]}");
        SyncManager sync = new SyncManager(app, TestUser.ID, TestUser.TOKEN);
        sync.hasBankAccount();
        sync.syncUserCards();

        // the bank is listed without a logo: its icon stays the default bank icon
        Intent open = new Intent(app, AnnualFeeSettingActivity.class).putExtra("card_auto_id", 7L);
        AnnualFeeSettingActivity setting = Robolectric.buildActivity(AnnualFeeSettingActivity.class, open).setup().get();
        final ImageView icon = (ImageView) setting.findViewById(R.id.ImageView_Annual_Icon);
        AppWait.until("the bank's icon", () -> icon.getDrawable() != null
                && shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.bank_icon_default);
        assertEquals("张三 1234", text(setting, R.id.TextView_Annual_User_Name));
    }

    @Test
    public void aHiddenCardIsShownAgainOnTheServerAndLeavesTheList() throws Exception {
        server.answer("/service/bill/set_card_visible.ashx", "{\"code\":0,\"msg\":\"ok\"}");
        TestUser.storeCard(app, 11, 3, "张三", 21, "2099-05-05", "2099-05-23", "1200.00", "0");
        TestUser.storeCard(app, 12, 3, "李四", 22, "2099-05-05", "2099-05-23", "300.00", "0");
        UserBankDao.hideUserBank(app, "11", true);
        UserBankDao.hideUserBank(app, "12", true);

        final HiddenCardManagerActivity hidden = Robolectric.buildActivity(HiddenCardManagerActivity.class).setup().get();
        final ListView list = (ListView) hidden.findViewById(R.id.ListView);
        assertEquals(2, list.getAdapter().getCount() - list.getFooterViewsCount());
        // the row of 李四's card: its recover button
        for (int i = 0; i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            android.view.View row = list.getAdapter().getView(i, null, list);
            if ("李四".equals(((TextView) row.findViewById(R.id.TextView_Card_Name)).getText().toString())) {
                row.findViewById(R.id.Button_Recover).performClick();
            }
        }

        AppWait.until("the card shown again", () -> list.getAdapter().getCount() - list.getFooterViewsCount() == 1);
        LocalServer.Request sent = server.received("/service/bill/set_card_visible.ashx").get(0);
        assertEquals("12", sent.params.get("ub_id"));
        assertEquals("0", sent.params.get("hidden"));
        assertEquals(app.getString(R.string.recover_success), ShadowToast.getTextOfLatestToast());
        assertEquals(ReadLocalDataService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void aCardTheServerKeepsHiddenStaysInTheListWithItsMessage() throws Exception {
        server.answer("/service/bill/set_card_visible.ashx", "{\"code\":5,\"msg\":\"卡片不存在\"}");
        TestUser.storeCard(app, 11, 3, "张三", 21, "2099-05-05", "2099-05-23", "1200.00", "0");
        UserBankDao.hideUserBank(app, "11", true);
        HiddenCardManagerActivity hidden = Robolectric.buildActivity(HiddenCardManagerActivity.class).setup().get();
        ListView list = (ListView) hidden.findViewById(R.id.ListView);
        list.getAdapter().getView(0, null, list).findViewById(R.id.Button_Recover).performClick();

        AppWait.until("the refusal", () -> "卡片不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, Robolectric.buildActivity(HiddenCardManagerActivity.class).setup().get().<ListView>findViewById(R.id.ListView)
                .getAdapter().getCount() - list.getFooterViewsCount());
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
