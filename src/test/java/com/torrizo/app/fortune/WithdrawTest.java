package com.torrizo.app.fortune;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.torrizo.app.R;
import com.torrizo.app.fortune.withdrawal.ui.index.WithdrawalActivity;
import com.torrizo.app.fortune.withdrawal.ui.result.WithdrawalResultActivity;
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

import java.util.List;
import java.util.concurrent.Callable;

/** Job 6.5, withdraw: the card, the amount, the trade password, the withdrawal and its result page. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTest extends WealthTest {

    @Before
    public void setUp() throws Exception {
        server.answerCommand("B000034", "{\"code\":0,\"result\":{\"banks\":[{\"id\":7,\"name\":\"招商银行\",\"tail\":\"2222\","
                + "\"card_type\":\"储蓄卡\",\"bank_code\":\"CMB\",\"withdraw\":0,\"type\":1,\"maintain\":1}]}}");
        server.answerCommand("B000035", "{\"result\":{\"withdraw\":{\"maintain\":0}}}");
        server.answerCommand("B000036", "{\"code\":0,\"result\":{\"time_tip\":\"预计2小时内到账\",\"t0_month_remain\":3,"
                + "\"t1_day_remain\":2,\"withdraw_min\":1,\"input_t0\":\"最多可取500元\",\"tips\":[\"快速取现每月3次\"]}}");
        server.answerCommand("B000037", "{\"code\":0,\"result\":{\"status\":0}}");
    }

    /** The withdrawal page as the fortune tab's withdraw entry starts it, once its card shows. */
    private Activity openWithdrawal() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WithdrawalActivity.class).putExtra("total_money", 500.0);
        final Activity page = Robolectric.buildActivity(WithdrawalActivity.class, intent).setup().get();
        AppWait.until("the card", new Callable<Boolean>() {
            public Boolean call() {
                TextView bank = (TextView) page.findViewById(R.id.fortune_withdrawal_bank_name_text_view);
                return bank != null && "招商银行".equals(bank.getText().toString());
            }
        });
        return page;
    }

    private static Callable<Boolean> dialogWith(final int id) {
        return new Callable<Boolean>() {
            public Boolean call() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                return dialog != null && dialog.isShowing() && dialog.findViewById(id) != null;
            }
        };
    }

    @Test
    public void aQuickWithdrawalWithTheRightPasswordIsSentAndShowsItsResult() throws Exception {
        server.answerCommand("B000044", "{\"code\":\"0\"}");
        server.answerCommand("B000039", "{\"code\":0,\"result\":1,\"ensign\":\"E-2\"}");
        server.answerCommand("B000151", "{\"code\":\"0\",\"msg\":\"取现申请已提交\",\"result\":{\"cur_step\":\"预计今天到账\"}}");
        final Activity page = openWithdrawal();
        assertTrue(Views.shown(page).contains("2222 储蓄卡"));

        ((EditText) page.findViewById(R.id.fortune_withdrawal_bank_pay_edit_text)).setText("200");
        page.findViewById(R.id.fortune_withdrawal_text_view).performClick();
        AppWait.until("the password dialog", dialogWith(R.id.charge_input_pwd));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.charge_input_pwd)).setText("135790");
        AppWait.until("the withdrawal page closes", new Callable<Boolean>() {
            public Boolean call() {
                return page.isFinishing();
            }
        });

        assertTrue(server.lastData("B000044").contains("\"amount\":\"200\""));
        String sent = server.lastData("B000151");
        assertTrue(sent, sent.contains("\"amount\":\"200\"") && sent.contains("\"way\":1"));
        for (LocalServer.Request request : server.received("")) {
            if ("B000151".equals(request.command())) {
                assertEquals("E-2", request.headers.getFirst("ensign"));
            }
        }
        Intent result = shadowOf(page).getNextStartedActivity();
        assertEquals(WithdrawalResultActivity.class.getName(), result.getComponent().getClassName());
        Activity resultPage = Robolectric.buildActivity(WithdrawalResultActivity.class, result).setup().get();
        List<String> shown = Views.shown(resultPage);
        assertTrue(shown.toString(), shown.contains("取现申请已提交") && shown.contains("预计今天到账"));
    }

    @Test
    public void aRefusedWithdrawalShowsTheServersMessageAndAsksNoPassword() throws Exception {
        server.answerCommand("B000044", "{\"code\":\"1\",\"msg\":\"可取现金额不足\"}");
        Activity page = openWithdrawal();
        ((EditText) page.findViewById(R.id.fortune_withdrawal_bank_pay_edit_text)).setText("200");

        page.findViewById(R.id.fortune_withdrawal_text_view).performClick();
        AppWait.until("the message", new Callable<Boolean>() {
            public Boolean call() {
                return "可取现金额不足".equals(ShadowToast.getTextOfLatestToast());
            }
        });

        Dialog latest = ShadowDialog.getLatestDialog();
        assertTrue(latest == null || latest.findViewById(R.id.charge_input_pwd) == null);
        assertFalse(page.isFinishing());
    }

    @Test
    public void noQuickWithdrawalsLeftThisMonthLeavesOnlyTheNormalOne() throws Exception {
        server.answerCommand("B000036", "{\"code\":0,\"result\":{\"t0_month_remain\":0,\"t1_day_remain\":2,\"withdraw_min\":1}}");
        Activity page = openWithdrawal();

        ((EditText) page.findViewById(R.id.fortune_withdrawal_bank_pay_edit_text)).setText("200");

        TextView button = (TextView) page.findViewById(R.id.fortune_withdrawal_text_view);
        assertTrue(button.isEnabled());
        assertEquals("普通取现", ((TextView) page.findViewById(R.id.TextView_Switch_Quxian)).getText().toString());
    }

    @Test
    public void aWithdrawalCardUnderMaintenanceShowsTheNotice() throws Exception {
        server.answerCommand("B000035", "{\"result\":{\"withdraw\":{\"maintain\":1,\"title\":\"系统维护\",\"content\":\"今晚22点恢复\"}}}");

        Pages.untilShown(Robolectric.buildActivity(WithdrawalActivity.class).setup().get(), "今晚22点恢复");
    }
}
