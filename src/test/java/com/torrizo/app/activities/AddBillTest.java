package com.torrizo.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.handinput.ChooseBankActivity;
import com.torrizo.app.activities.handinput.HandInputBillActivity;
import com.torrizo.app.activities.main.addcard.AddCardRecycleActivity;
import com.torrizo.app.activities.service.ContactBankActivity;
import com.torrizo.app.activities.service.ContactBankListActivity;
import com.torrizo.app.api.SyncManager;
import com.torrizo.app.testsupport.AppWait;
import com.torrizo.app.testsupport.LocalServer;
import com.torrizo.app.testsupport.TestUser;
import com.torrizo.app.testsupport.Views;
import com.torrizo.app.util.ServiceNavigator;
import com.torrizo.app.widget.CusItemSetting1;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 3.1 (add-bill chooser), 3.9 (hand input with the bank chooser), 3.10 (contact bank). */
@RunWith(RobolectricTestRunner.class)
public class AddBillTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private LocalServer server;

    @Before
    public void logIn() throws Exception {
        server = LocalServer.start();
        TestUser.login(app);
        // the bank list the app syncs (bank 3 and bank 2)
        server.answer("/banksmarknew", "{\"bankAddNewRespList\":[{\"bank_id\":3,\"bank_name\":\"招商银行\",\"order_index\":1},"
                + "{\"bank_id\":2,\"bank_name\":\"建设银行\",\"order_index\":2}]}");
        new SyncManager(app, TestUser.ID, TestUser.TOKEN).hasBankAccount();
        ZhangdanApplication.getInstance().ensureUserLoaded(); // as the app's start loads its state
    }

    @After
    public void stop() throws Exception {
        AppWait.tasksEnd();
        server.close();
        TestUser.logout();
    }

    @Test
    public void theChooserShowsTheServersWaysAndOneOpensHandInput() throws Exception {
        server.answer("/configcenter-web/billimport/configinfo.do", "{\"result\":["
                + "{\"title\":\"邮箱导入\",\"subTitle\":\"账单邮件\",\"appType\":43,\"desKey\":\"a\"},"
                + "{\"title\":\"手动添加\",\"subTitle\":\"自己填写\",\"appType\":42,\"desKey\":\"b\"}]}");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ServiceNavigator.dispatchAction(home, 26, "", TestUser.ID, TestUser.TOKEN);
        Intent open = shadowOf(app).getNextStartedActivity();
        final AddCardRecycleActivity chooser = Robolectric.buildActivity(AddCardRecycleActivity.class, open).setup().get();

        final ListView list = (ListView) chooser.findViewById(R.id.ListView);
        AppWait.until("the server's ways", () -> list.getAdapter().getCount() == 2 && list.isShown());
        AppWait.until("the rows laid out", () -> Views.shown(chooser).contains("手动添加"));
        Views.click(chooser.getWindow().getDecorView(), "手动添加");
        assertEquals(HandInputBillActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theWaysFetchedOnceStillShowWhenTheServerCannotBeReached() throws Exception {
        server.answer("/configcenter-web/billimport/configinfo.do", "{\"result\":[{\"title\":\"邮箱导入\",\"appType\":43}]}");
        final ListView first = (ListView) Robolectric.buildActivity(AddCardRecycleActivity.class).setup().get()
                .findViewById(R.id.ListView);
        AppWait.until("the server's ways", () -> first.getAdapter().getCount() == 1);

        server.close();
        AddCardRecycleActivity offline = Robolectric.buildActivity(AddCardRecycleActivity.class).setup().get();
        AppWait.until("the stored ways", () -> Views.shown(offline).contains("邮箱导入"));
    }

    @Test
    public void aBillFilledByHandWithAChosenBankIsSavedOnTheServer() throws Exception {
        server.answer("/service/bill/save_user_bill.ashx", "{\"code\":0,\"msg\":\"ok\"}");
        HandInputBillActivity form = Robolectric.buildActivity(HandInputBillActivity.class).setup().get();
        input(form, R.id.CusItemSetting_Credit_Num).setText("8888");
        input(form, R.id.CusItemSetting_Credit_Name).setText("李四");
        input(form, R.id.CusItemSetting_Limit).setText("30000");
        input(form, R.id.CusItemSetting_No_Pay).setText("1520.50");

        form.findViewById(R.id.CusItemSetting_Credit_Bank).performClick();
        Intent choose = shadowOf(form).getNextStartedActivityForResult().intent;
        ChooseBankActivity banks = Robolectric.buildActivity(ChooseBankActivity.class, choose).setup().get();
        Views.clickItem((ListView) banks.findViewById(R.id.ListView), "招商银行");
        assertTrue(banks.isFinishing());
        shadowOf(form).receiveResult(choose, shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());

        form.findViewById(R.id.CusItemSetting_Bill_Date).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.Button_Ok).performClick();
        form.findViewById(R.id.CusItemSetting_Repament_Date).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.Button_Ok).performClick();
        form.findViewById(R.id.Button_Submit).performClick();

        AppWait.until("the save", form::isFinishing);
        JSONObject bill = new JSONObject(server.received("/service/bill/save_user_bill.ashx").get(0).params.get("bill"));
        assertEquals("8888", bill.getString("card_no"));
        assertEquals(3, bill.getInt("bank_id"));
        assertEquals("招商银行", bill.getString("bank_name"));
        assertEquals("李四", bill.getString("name_on_card"));
        assertEquals("1520.50", bill.getString("new_balance"));
        assertEquals(16, bill.getInt("bill_day"));
    }

    @Test
    public void aBillWithNoBankIsNotSentAndOneTheServerRefusesStaysOpenWithItsMessage() throws Exception {
        server.answer("/service/bill/save_user_bill.ashx", "{\"code\":3,\"msg\":\"卡号已存在\"}");
        HandInputBillActivity form = Robolectric.buildActivity(HandInputBillActivity.class).setup().get();
        input(form, R.id.CusItemSetting_Credit_Num).setText("8888");
        form.findViewById(R.id.Button_Submit).performClick();
        assertEquals("请选择银行", ShadowToast.getTextOfLatestToast());

        // a bank typed by hand that the list does not hold goes as bank 0 with its name
        form.findViewById(R.id.CusItemSetting_Credit_Bank).performClick();
        Intent choose = shadowOf(form).getNextStartedActivityForResult().intent;
        ChooseBankActivity banks = Robolectric.buildActivity(ChooseBankActivity.class, choose).setup().get();
        ((EditText) banks.findViewById(R.id.EditText_Choose_Bank_Other_Bank)).setText("小镇银行");
        banks.findViewById(R.id.Button_Choose_Bank_Confirm).performClick();
        shadowOf(form).receiveResult(choose, shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());
        input(form, R.id.CusItemSetting_Credit_Name).setText("李四");
        input(form, R.id.CusItemSetting_Limit).setText("30000");
        input(form, R.id.CusItemSetting_No_Pay).setText("100");
        form.findViewById(R.id.CusItemSetting_Bill_Date).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.Button_Ok).performClick();
        form.findViewById(R.id.CusItemSetting_Repament_Date).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.Button_Ok).performClick();
        form.findViewById(R.id.Button_Submit).performClick();

        AppWait.until("the refusal", () -> "卡号已存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());
        JSONObject bill = new JSONObject(server.received("/service/bill/save_user_bill.ashx").get(0).params.get("bill"));
        assertEquals(0, bill.getInt("bank_id"));
        assertEquals("小镇银行", bill.getString("bank_name"));
    }

    @Test
    public void theBankChooserFindsABankByItsPinyin() throws Exception {
        ChooseBankActivity banks = Robolectric.buildActivity(ChooseBankActivity.class).setup().get();
        final ListView list = (ListView) banks.findViewById(R.id.ListView);
        EditText search = (EditText) banks.findViewById(R.id.EditText_Choose_Bank_Other_Bank);

        search.setText("zhaoshang");
        AppWait.until("the one bank found", () -> list.getAdapter().getCount() == 1);
        Views.clickItem(list, "招商银行");
        assertEquals(3, shadowOf(banks).getResultIntent().getIntExtra("bank_id", 0));
    }

    @Test
    public void aBanksHotlineIsPickedFromTheBankListAndDialled() throws Exception {
        server.answer("/service/bankservice/get_bankservice_list.ashx", "{\"code\":0,\"total_results\":1,\"time\":\"t1\","
                + "\"BankServiceExts\":[{\"auto_id\":1,\"bank_id\":3,\"service_type\":0,\"ord\":1,"
                + "\"service_content\":\"{\\\"title\\\":\\\"客服热线\\\",\\\"tel\\\":[{\\\"method\\\":\\\"\\\",\\\"des\\\":\\\"95555\\\"}]}\"}]}");
        new SyncManager(app, TestUser.ID, TestUser.TOKEN).syncBankServiceExt();
        ContactBankListActivity list = Robolectric.buildActivity(ContactBankListActivity.class).setup().get();

        Views.clickItem((ListView) list.findViewById(R.id.ListView), "招商银行");
        Intent bank = shadowOf(app).getNextStartedActivity();
        ContactBankActivity contact = Robolectric.buildActivity(ContactBankActivity.class, bank).setup().get();
        Views.click(contact.getWindow().getDecorView(), "95555");
        Views.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.dial_confirm_message, "95555"));
        assertEquals("tel:95555", shadowOf(app).getNextStartedActivity().getData().toString());
    }

    @Test
    public void theCardMenusSmsServiceIsSentWithTheCardsTailAndTheMonthAsked() throws Exception {
        server.answer("/service/bankservice/get_bankservice_list.ashx", "{\"code\":0,\"total_results\":1,\"time\":\"t1\","
                + "\"BankServiceExts\":[{\"auto_id\":2,\"bank_id\":3,\"service_type\":1,\"service_content\":\"{\\\"title\\\":"
                + "\\\"短信查账\\\",\\\"sms\\\":[{\\\"method\\\":\\\"ZD{$CardNoLastFour}#{$YYYYMM}\\\",\\\"des\\\":"
                + "\\\"账单\\\",\\\"isp\\\":0,\\\"to\\\":\\\"95555\\\"}]}\"}]}");
        new SyncManager(app, TestUser.ID, TestUser.TOKEN).syncBankServiceExt();
        // as the card menu opens it: the card's bank and number
        Intent menu = new Intent(app, ContactBankActivity.class).putExtra("extra_bankinfo_bankid", 3)
                .putExtra("extra_bankinfo_bank_card_num", "6225881234567890");
        ContactBankActivity contact = Robolectric.buildActivity(ContactBankActivity.class, menu).setup().get();

        Views.click(contact.getWindow().getDecorView(), "短信查账");
        android.app.Dialog month = ShadowDialog.getLatestDialog();
        ((EditText) month.findViewById(R.id.EditText_Message)).setText("202611");
        month.findViewById(R.id.LinearLayout_Button).performClick();
        Intent sms = shadowOf(app).getNextStartedActivity();
        assertEquals("smsto:95555", sms.getData().toString());
        assertEquals("ZD7890#202611", sms.getStringExtra("sms_body"));
    }

    private static EditText input(Activity form, int item) {
        return ((CusItemSetting1) form.findViewById(item)).input;
    }
}
