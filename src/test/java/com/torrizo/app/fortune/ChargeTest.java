package com.torrizo.app.fortune;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alnevio.android.netkit.data.client.RpApiClient;
import com.torrizo.app.AppStart;
import com.torrizo.app.R;
import com.torrizo.app.fortune.cardmanager.ui.AddBankCardActivity;
import com.torrizo.app.fortune.charge.ui.ChargeActivity;
import com.torrizo.app.fortune.charge.ui.ChargeResultSuccessActivity;
import com.torrizo.app.testsupport.AppWait;
import com.torrizo.app.testsupport.LocalServer;
import com.torrizo.app.testsupport.Views;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/** Job 6.2, top-up: the card, the amount, the trade password, the charge and its result page; job 6.3, a card bound from its card list. */
@RunWith(RobolectricTestRunner.class)
public class ChargeTest extends WealthTest {

    @Before
    public void setUp() throws Exception {
        RpApiClient.endpoint = server.url();
        server.answerCommand("B000038", "{\"code\":0,\"result\":{}}");
        server.answerCommand("B000034", "{\"code\":0,\"result\":{\"supportMultiCard\":1,\"banks\":[{\"id\":7,"
                + "\"name\":\"招商银行\",\"tail\":\"2222\",\"icon\":\"cmb\",\"card_type\":\"储蓄卡\",\"default\":0,\"type\":1,"
                + "\"withdraw\":0,\"limit\":\"单笔5万\",\"maintain\":1,\"maintain_tip\":\"尾号2222\"}]}}");
        server.answerCommand("B000035", "{\"result\":{\"recharge\":{\"maintain\":0}}}");
        server.answerCommand("B000037", "{\"code\":0,\"result\":{\"status\":0}}");
    }

    /** The top-up page as the gate starts it, once its card row shows. */
    private Activity openTopUp() throws Exception {
        final Activity page = Robolectric.buildActivity(ChargeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChargeActivity.class)).setup().get();
        AppWait.until("the card", new Callable<Boolean>() {
            public Boolean call() {
                TextView bank = (TextView) page.findViewById(R.id.fortune_charge_bank_name_text_view);
                return bank != null && "招商银行".equals(bank.getText().toString());
            }
        });
        return page;
    }

    /** Types the amount, taps top up and types the trade password into the dialog that opens. */
    private Dialog topUp(Activity page, String amount) throws Exception {
        ((EditText) page.findViewById(R.id.fortune_charge_bank_pay_edit_text)).setText(amount);
        page.findViewById(R.id.fortune_charge_text_view).performClick();
        Dialog password = ShadowDialog.getLatestDialog();
        ((EditText) password.findViewById(R.id.charge_input_pwd)).setText("135790");
        return password;
    }

    @Test
    public void aTopUpWithTheRightPasswordIsChargedAndShowsItsResult() throws Exception {
        server.answerCommand("B000039", "{\"code\":0,\"result\":1,\"ensign\":\"E-1\"}");
        server.answerCommand("B000432", "{\"code\":\"0\",\"result\":{\"state\":0,\"result_code\":\"2\",\"cur_step\":\"1\","
                + "\"rpb_tip\":\"预计明日起息\",\"steps\":[{\"title\":\"充值申请\",\"tip\":\"今天\"},{\"title\":\"开始计息\","
                + "\"tip\":\"明天\"},{\"title\":\"收益到账\",\"tip\":\"后天\"}]}}");
        final Activity page = openTopUp();
        assertTrue(Views.shown(page).contains("尾号2222"));

        topUp(page, "100");
        AppWait.until("the top-up page closes", new Callable<Boolean>() {
            public Boolean call() {
                return page.isFinishing();
            }
        });

        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertFalse(server.lastData("B000039").contains("135790"));
        String charge = server.lastData("B000432");
        assertTrue(charge, charge.contains("\"ensign\":\"E-1\"") && charge.contains("\"amount\":\"100\"")
                && charge.contains("\"id\":\"7\""));
        Intent result = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChargeResultSuccessActivity.class.getName(), result.getComponent().getClassName());
        Activity resultPage = Robolectric.buildActivity(ChargeResultSuccessActivity.class, result).setup().get();
        java.util.List<String> shown = Views.shown(resultPage);
        assertTrue(shown.toString(), shown.contains("预计明日起息") && shown.contains("开始计息"));
    }

    @Test
    public void aCardAddedFromTheCardListIsBoundWithItsSmsCodeAndTheListReloads() throws Exception {
        server.answerCommand("B000220", "{\"code\":0,\"result\":{\"ticket_id\":\"TK-1\"}}");
        server.answerCommand("B000221", "{\"code\":0}");
        Activity page = openTopUp();
        page.findViewById(R.id.fortune_charge_bank_relative_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.recharge_bank_card_add).performClick();
        Intent add = shadowOf(page).getNextStartedActivity();
        assertEquals(2, add.getIntExtra("bind_card_type", 0));

        final Activity bind = Robolectric.buildActivity(AddBankCardActivity.class, add).setup().get();
        ((EditText) bind.findViewById(R.id.bank_card_input_edit)).setText("6222 0000 3333 4444");
        ((EditText) bind.findViewById(R.id.phone_number_edit)).setText("13900000000");
        bind.findViewById(R.id.finish_btn).performClick();
        AppWait.until("the SMS code dialog", new Callable<Boolean>() {
            public Boolean call() {
                Dialog code = ShadowDialog.getLatestDialog();
                return code.isShowing() && code.findViewById(R.id.verify_code_edit_text) != null;
            }
        });
        Dialog code = ShadowDialog.getLatestDialog();
        ((EditText) code.findViewById(R.id.verify_code_edit_text)).setText("654321");
        code.findViewById(R.id.confirm_btn).performClick();
        AppWait.until("the bound card page closes after its countdown", new Callable<Boolean>() {
            public Boolean call() {
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
                return bind.isFinishing();
            }
        });

        assertFalse(server.lastData("B000220").contains("6222000033334444"));
        assertTrue(server.lastData("B000221").contains("TK-1") && server.lastData("B000221").contains("654321"));
        shadowOf(page).receiveResult(add, shadowOf(bind).getResultCode(), null);
        AppWait.until("the cards loaded again", new Callable<Boolean>() {
            public Boolean call() {
                int count = 0;
                for (LocalServer.Request request : server.received("")) {
                    count += "B000034".equals(request.command()) ? 1 : 0;
                }
                return count == 2;
            }
        });
    }

    @Test
    public void aTopUpTheBankConfirmsBySmsSendsTheCodeWithItsOrderAndShowsTheResult() throws Exception {
        server.answerCommand("B000039", "{\"code\":0,\"result\":1,\"ensign\":\"E-1\"}");
        server.answerCommand("B000432", "{\"code\":\"0\",\"result\":{\"result_code\":\"3\",\"order_no\":\"O-1\",\"ticket\":\"T-1\"}}");
        server.answerCommand("B000433", "{\"code\":\"0\",\"result\":{\"state\":0,\"result_code\":\"0\",\"cur_step\":\"1\","
                + "\"rpb_tip\":\"预计明日起息\",\"steps\":[{\"title\":\"充值申请\",\"tip\":\"今天\"}]}}");
        final Activity page = openTopUp();

        topUp(page, "100");
        AppWait.until("the SMS code dialog", new Callable<Boolean>() {
            public Boolean call() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                return dialog.isShowing() && dialog.findViewById(R.id.charge_sms_input_code) != null;
            }
        });
        Dialog sms = ShadowDialog.getLatestDialog();
        ((EditText) sms.findViewById(R.id.charge_sms_input_code)).setText("246810");
        sms.findViewById(R.id.charge_sms_ok).performClick();
        AppWait.until("the top-up page closes", new Callable<Boolean>() {
            public Boolean call() {
                return page.isFinishing();
            }
        });

        String confirm = server.lastData("B000433");
        assertTrue(confirm, confirm.contains("\"ticket\":\"T-1\"") && confirm.contains("\"order_no\":\"O-1\"")
                && confirm.contains("\"sms_code\":\"246810\""));
        Intent result = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChargeResultSuccessActivity.class.getName(), result.getComponent().getClassName());
    }

    @Test
    public void aWrongPasswordShowsTheServersTipAndChargesNothing() throws Exception {
        server.answerCommand("B000039", "{\"code\":0,\"result\":0,\"tip\":\"密码错误，还可输入2次\"}");
        Activity page = openTopUp();

        final Dialog password = topUp(page, "100");
        AppWait.until("the tip", new Callable<Boolean>() {
            public Boolean call() {
                return "密码错误，还可输入2次".equals(((TextView) password.findViewById(R.id.charge_pwd_tip)).getText().toString());
            }
        });

        assertEquals("", ((EditText) password.findViewById(R.id.charge_input_pwd)).getText().toString());
        assertTrue(password.isShowing());
        assertTrue(server.received("/51rp/rpdservice/xv3.htm").isEmpty());
        assertFalse(page.isFinishing());
    }

    @Test
    public void aZeroAmountIsRefusedBeforeThePassword() throws Exception {
        Activity page = openTopUp();
        ((EditText) page.findViewById(R.id.fortune_charge_bank_pay_edit_text)).setText("0");
        Dialog before = ShadowDialog.getLatestDialog();

        page.findViewById(R.id.fortune_charge_text_view).performClick();

        assertEquals("请输入金额必须大于0", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog() == before);
    }

    @Test
    public void anUnreachableServerOffersToRetry() throws Exception {
        server.close();
        final Activity page = Robolectric.buildActivity(ChargeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChargeActivity.class)).setup().get();

        AppWait.until("the retry dialog", new Callable<Boolean>() {
            public Boolean call() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                return dialog != null && dialog.isShowing() && AppStart.texts(dialog.getWindow().getDecorView(),
                        new ArrayList<String>()).contains("重试");
            }
        });
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void aNewRecordsAnswerWithoutItsResultLeavesTheTopUpAsItIs() throws Exception {
        server.answerCommand("B000037", "{\"code\":0}");
        Activity page = openTopUp();
        AppWait.tasksEnd();

        server.lastData("B000037");
        assertEquals(View.GONE, page.findViewById(R.id.TextView_Hot_New_Flag).getVisibility());
        assertFalse(page.isFinishing());
    }
}
