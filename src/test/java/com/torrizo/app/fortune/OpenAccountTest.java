package com.torrizo.app.fortune;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.torrizo.app.R;
import com.torrizo.app.fortune.charge.ui.ChargeActivity;
import com.torrizo.app.fortune.openaccount.ui.OpenAccountSuccessActivity;
import com.torrizo.app.fortune.openaccount.ui.OpenAccountUi;
import com.torrizo.app.fortune.openaccount.ui.SetPasswordActivity;
import com.torrizo.app.fortune.openaccount.ui.VerifyBankCardActivity;
import com.torrizo.app.fortune.openaccount.ui.VerifyIdentityActivity;
import com.torrizo.app.testsupport.AppWait;
import com.torrizo.app.testsupport.LocalServer;
import com.torrizo.app.testsupport.TestUser;
import com.torrizo.app.util.PageRouter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/** Job 6.1: the OpenAccountUi gate (PR 9) walks a user through identity, card, password and success. */
@RunWith(RobolectricTestRunner.class)
public class OpenAccountTest extends WealthTest {

    private FragmentActivity host;

    @Before
    public void setUp() throws Exception {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /** PR 9 with the top-up page as the page asked for, as the fortune tab's top-up entry does. */
    private Intent askForTopUp() throws Exception {
        Intent topUp = new Intent(host, ChargeActivity.class);
        Map<String, Object> pending = new HashMap<String, Object>();
        pending.put("pending_data", new OpenAccountUi.ActivityResultRequest(topUp, -1));
        pending.put("from_code", 2);
        PageRouter.dispatchAction(host, 9, null, null, pending);
        return nextStarted();
    }

    private Intent nextStarted() throws Exception {
        final Intent[] started = new Intent[1];
        AppWait.until("a page started", new Callable<Boolean>() {
            public Boolean call() {
                started[0] = shadowOf(host).getNextStartedActivity();
                return started[0] != null;
            }
        });
        return started[0];
    }

    private Activity open(Intent intent) throws Exception {
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class),
                intent).setup().get();
    }

    private void waitFinished(final Activity step) throws Exception {
        AppWait.until(step.getClass().getSimpleName() + " finished", new Callable<Boolean>() {
            public Boolean call() {
                return step.isFinishing();
            }
        });
    }

    /** The step's answer goes back to the gate, which started it. */
    private Intent answer(Intent request, Activity step) throws Exception {
        shadowOf(host).receiveResult(request, shadowOf(step).getResultCode(), shadowOf(step).getResultIntent());
        return nextStarted();
    }

    private static void type(Activity page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    @Test
    public void aNewUserGoesThroughTheFourStepsToThePageAskedFor() throws Exception {
        server.answerCommand("B000079", "{\"code\":0,\"result\":{\"realname\":false,\"withdrawstep\":false,\"paypwdstep\":false}}");
        server.answerCommand("B000230", "{\"code\":\"0\",\"result\":{\"name\":\"张三\",\"identity\":\"\",\"mobile\":\"13800000000\"}}");
        server.answerCommand("B000231", "{\"code\":\"0\",\"result\":{\"have\":0}}");
        server.answerCommand("B000061", "{\"code\":0,\"result\":{\"biz_code\":0,\"order_no\":\"O-1\",\"ticket\":\"T-1\"}}");
        server.answerCommand("B000062", "{\"code\":0}");
        server.answerCommand("D001001", "{\"code\":0}");

        Intent identityStep = askForTopUp();
        assertEquals(VerifyIdentityActivity.class.getName(), identityStep.getComponent().getClassName());
        assertEquals("张三", identityStep.getStringExtra("real_name"));
        Activity identity = open(identityStep);
        type(identity, R.id.identity_input_edit, "110101199001011234");
        identity.findViewById(R.id.next_step_btn).performClick();
        waitFinished(identity);
        assertEquals(Activity.RESULT_OK, shadowOf(identity).getResultCode());

        Intent cardStep = answer(identityStep, identity);
        assertEquals(VerifyBankCardActivity.class.getName(), cardStep.getComponent().getClassName());
        Activity card = open(cardStep);
        assertEquals("13800000000", ((EditText) card.findViewById(R.id.phone_number_edit)).getText().toString());
        type(card, R.id.bank_card_input_edit, "6222 0000 1111 2222");
        card.findViewById(R.id.open_card_address_edit).performClick();
        final Dialog[] cities = new Dialog[1];
        AppWait.until("the provinces", new Callable<Boolean>() {
            public Boolean call() {
                cities[0] = ShadowDialog.getLatestDialog();
                return cities[0] != null && cities[0].findViewById(R.id.choose_city_confirm_btn).isEnabled();
            }
        });
        cities[0].findViewById(R.id.choose_city_confirm_btn).performClick();
        card.findViewById(R.id.next_step_btn).performClick();
        AppWait.until("the SMS code dialog", new Callable<Boolean>() {
            public Boolean call() {
                Dialog code = ShadowDialog.getLatestDialog();
                return code != null && code.isShowing() && code.findViewById(R.id.verify_code_edit_text) != null;
            }
        });
        Dialog code = ShadowDialog.getLatestDialog();
        ((EditText) code.findViewById(R.id.verify_code_edit_text)).setText("123456");
        code.findViewById(R.id.confirm_btn).performClick();
        waitFinished(card);
        assertTrue(server.lastData("B000061").contains("\"provice\""));
        assertTrue(server.lastData("B000062").contains("\"ticket\":\"T-1\",\"order_no\":\"O-1\""));
        assertTrue(server.lastData("B000062").contains("123456"));

        Intent passwordStep = answer(cardStep, card);
        assertEquals(SetPasswordActivity.class.getName(), passwordStep.getComponent().getClassName());
        Activity password = open(passwordStep);
        type(password, R.id.password_input_edit, "135790");
        type(password, R.id.confirm_password_edit, "135790");
        password.findViewById(R.id.finish_btn).performClick();
        waitFinished(password);

        Intent successStep = answer(passwordStep, password);
        assertEquals(OpenAccountSuccessActivity.class.getName(), successStep.getComponent().getClassName());
        Activity success = open(successStep);
        success.findViewById(R.id.goto_charge_btn).performClick();
        assertTrue(success.isFinishing());

        Intent asked = answer(successStep, success);
        assertEquals(ChargeActivity.class.getName(), asked.getComponent().getClassName());
    }

    @Test
    public void anOpenAccountGoesStraightToThePageAskedFor() throws Exception {
        server.answerCommand("B000079", "{\"code\":0,\"result\":{\"realname\":true,\"withdrawstep\":true,\"paypwdstep\":true}}");

        assertEquals(ChargeActivity.class.getName(), askForTopUp().getComponent().getClassName());
        assertTrue(server.lastData("B000079").contains(TestUser.TOKEN));
    }

    @Test
    public void anAccountWithItsCardBoundStartsAtThePasswordStep() throws Exception {
        server.answerCommand("B000079", "{\"code\":0,\"result\":{\"realname\":true,\"withdrawstep\":true,\"paypwdstep\":false}}");

        assertEquals(SetPasswordActivity.class.getName(), askForTopUp().getComponent().getClassName());
    }

    @Test
    public void aFailedStatusLoadSaysSoAndStartsNothing() throws Exception {
        server.answerCommand("B000079", "{\"code\":1,\"msg\":\"系统维护中\"}");

        Intent topUp = new Intent(host, ChargeActivity.class);
        PageRouter.openAccount(host, new OpenAccountUi.ActivityResultRequest(topUp, -1));
        AppWait.until("the message", new Callable<Boolean>() {
            public Boolean call() {
                return "系统维护中".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void theServiceCodeShowsTheIntroFirstAndItsOpenButtonStartsTheFlow() throws Exception {
        server.answerCommand("B000079", "{\"code\":0,\"result\":{\"realname\":false,\"withdrawstep\":false,\"paypwdstep\":false}}");
        server.answerCommand("B000230", "{\"code\":\"0\",\"result\":{}}");
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putBoolean("show_renpin_intro", true);

        com.torrizo.app.util.ServiceNavigator.dispatchAction(host, 36, null, TestUser.ID, TestUser.TOKEN, bundle);
        AppWait.until("the intro", new Callable<Boolean>() {
            public Boolean call() {
                Dialog intro = ShadowDialog.getLatestDialog();
                return intro != null && intro.isShowing() && intro.findViewById(R.id.Button_Right) != null;
            }
        });
        assertNull(shadowOf(host).getNextStartedActivity());
        ShadowDialog.getLatestDialog().findViewById(R.id.Button_Right).performClick();

        assertEquals(VerifyIdentityActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void leavingAStepEndsTheFlow() throws Exception {
        server.answerCommand("B000079", "{\"code\":0,\"result\":{\"realname\":true,\"withdrawstep\":false,\"paypwdstep\":false}}");
        Intent cardStep = askForTopUp();
        Activity card = open(cardStep);

        card.findViewById(R.id.ImageView_Left).performClick();
        assertTrue(card.isFinishing());
        shadowOf(host).receiveResult(cardStep, shadowOf(card).getResultCode(), null);
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void anIdentityHeldByAnotherAccountShowsTheNoticeAndStays() throws Exception {
        server.answerCommand("B000231", "{\"code\":\"0\",\"result\":{\"have\":1,\"tip\":\"该身份证已开户\"}}");
        final Activity identity = Robolectric.buildActivity(VerifyIdentityActivity.class).setup().get();
        type(identity, R.id.name_input_edit, "张三");
        type(identity, R.id.identity_input_edit, "110101199001011234");

        identity.findViewById(R.id.next_step_btn).performClick();
        AppWait.until("the notice", new Callable<Boolean>() {
            public Boolean call() {
                Dialog notice = ShadowDialog.getLatestDialog();
                return notice != null && notice.isShowing() && notice.findViewById(R.id.TextView_Message) != null;
            }
        });

        assertEquals("该身份证已开户", ((android.widget.TextView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.TextView_Message)).getText().toString());
        assertFalse(identity.isFinishing());
    }

    @Test
    public void mismatchedTradePasswordsAreNotSent() throws Exception {
        Activity password = Robolectric.buildActivity(SetPasswordActivity.class).setup().get();
        type(password, R.id.password_input_edit, "135790");
        type(password, R.id.confirm_password_edit, "135791");

        password.findViewById(R.id.finish_btn).performClick();

        assertEquals(password.getString(R.string.fortune_trade_password_mismatch), ShadowToast.getTextOfLatestToast());
        for (LocalServer.Request request : server.received("")) {
            assertFalse("D001001".equals(request.command()));
        }
        assertFalse(password.isFinishing());
    }
}
