/*
 * Shows a modal dialog where the user enters an SMS code to confirm a card charge. Construction
 * starts a 61-second countdown on the resend label; at zero CodeCountDownTimer calls
 * resetCountDown. Tapping the label then sends a new sign request, whose reply SendCodeSubscriber
 * passes to handleSendResult. The confirm button sends the typed code with orderNo and payOrderId,
 * and VerifyCodeSubscriber passes that reply to handleVerifyResult. While attached, the dialog
 * also handles PayOrderEvent and InfoEvent from EventBus, acting only on events stamped with
 * sendTime.
 */
package com.torrizo.app.fortune.charge.ui.index;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.g.a.f;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.fortune.charge.pay.ChargeConfirmRequest;
import com.torrizo.app.fortune.charge.pay.ChargeSignRequest;
import com.torrizo.app.fortune.charge.ui.ChargeResultSuccessActivity;
import com.torrizo.app.fortune.charge.ui.result.ChargeFailFragment;
import com.torrizo.app.fortune.charge.ui.result.ChargeResultFailActivity;
import com.torrizo.app.fortune.charge.ui.result.ChargeSuccessFragment;
import com.torrizo.app.fortune.event.InfoEvent;
import com.torrizo.app.fortune.event.PayOrderEvent;
import com.torrizo.app.fortune.model2.CardItem;
import com.torrizo.app.fortune.response.TaskStatusResponse;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.widget.dialog.LoadingDialog;

import de.greenrobot.event.EventBus;

public class SmsVerifyDialog extends Dialog implements View.OnClickListener {
   private Context context;
   private EditText codeInput;
   private TextView confirmButton;
   private TextView countDownView;
   private TextView tipView;
   private CountDownTimer countDownTimer;
   private LoadingDialog loadingDialog;
   //短信
   private ChargeSignRequest sendTask;
   /**
    * Each request is unsubscribed and replaced before a new one starts, and cancelled on detach,
    * so at most one send and one verify are in flight.
    */
   private ChargeConfirmRequest verifyTask;
   /**
    * Millisecond time of the latest resend tap. Events whose timestamp differs are ignored, so
    * replies to older sends change nothing.
    */
   private long sendTime;

   private CardItem chargeInfo;
   private String channelCode;
   private String token;
   /**
    * Used by the confirm request; a successful PayOrderEvent overwrites both with the newly
    * created payment order.
    */
   private String payOrderId;
   private String orderNo;

   public SmsVerifyDialog(Context context,
                          String orderNo,
                          String payOrderId,
                          String channelCode,
                          String token,
                          CardItem chargeInfo) {
      super(context, R.style.Custom_Dialog);
      // The layout must be set before initViews looks views up by id.
      setContentView(R.layout.charge_msg_code_verify_dialog);
      setCanceledOnTouchOutside(false);
      this.context = context;

      this.orderNo = orderNo;
      this.payOrderId = payOrderId;
      this.channelCode = channelCode;
      this.token = token;
      this.chargeInfo = chargeInfo;
      initViews();
   }

   /**
    * Progress is hidden for any event, but only one matching sendTime changes state. Status 0 with
    * both ids non-empty restarts the countdown; otherwise a toast is shown.
    */
   public void onEventMainThread(PayOrderEvent payOrderEvent) {
      dismissProgress();
      if (payOrderEvent != null && sendTime == payOrderEvent.getTimestamp()) {
         //创建支付单成功
         if (payOrderEvent.getStatus() == 0) {
            orderNo = payOrderEvent.getPayOrderNo();
            payOrderId = payOrderEvent.getPayOrderId();
            if (TextUtils.isEmpty(orderNo) || TextUtils.isEmpty(payOrderId)) {
               CommonMethod.showToast(getContext(), "支付号没有创建成功！");
            } else {
               startCountDown(countDownView);
            }
         } else {//创建支付单失败
            CommonMethod.showToast(getContext(), "" + payOrderEvent.getMessage());
         }
      }
   }

   /**
    * The countdown starts at once, so the resend label is disabled when the dialog first appears.
    */
   private void initViews() {
      setDialogWidth(40);
      confirmButton = (TextView) findViewById(R.id.charge_sms_ok);
      confirmButton.setOnClickListener(this);
      View closeButton = findViewById(R.id.charge_sms_cancel);
      closeButton.setOnClickListener(this);
      tipView = (TextView) findViewById(R.id.charge_sms_tip);
      countDownView = (TextView) findViewById(R.id.charge_sms_count_down_timer);
      countDownView.setOnClickListener(this);
      codeInput = (EditText) findViewById(R.id.charge_sms_input_code);
      confirmButton.setEnabled(true);
      startCountDown(countDownView);
   }

   /**
    * Sets the width to the screen width minus the total margin. For example, 40 dp at density 2.0
    * is 80 px, so a 1080 px screen gets a 1000 px dialog.
    */
   private void setDialogWidth(int marginsInDp) {
      Window window = getWindow();
      window.setGravity(Gravity.CENTER);
      WindowManager.LayoutParams wl = window.getAttributes();
      wl.alpha = 1f;
      DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
      int margins = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
            marginsInDp, metrics);
      wl.width = (metrics.widthPixels - margins);
      window.setAttributes(wl);
   }

   @Override
   public void onClick(View v) {

      NBSEventTrace.onClickEvent(v);

      if (v.getId() == R.id.charge_sms_ok) {
         AnalyticsUtil.trackPageAction(ZhangdanApplication.getInstance(), EventCodes.codeB076,"BP114_10", null);
         f.a(ZhangdanApplication.getInstance(), "BP114_10");

         String code = codeInput.getText().toString();
         if (TextUtils.isEmpty(code)) {
            CommonMethod.showToast(getContext(), "验证码不能为空");
         } else {
            verifyCode(code);
         }
      } else if (v.getId() == R.id.charge_sms_cancel) {
         dismiss();
      } else if (v.getId() == R.id.charge_sms_count_down_timer
            && ZhangdanApplication.getInstance().getCurrentUser() != null) {
         // Reached only when the label has been re-enabled by resetCountDown and a user is logged
         // in. Any old code is cleared before a new one is requested.
         codeInput.setText("");
         //开始发短信
         sendTime = System.currentTimeMillis();
         tipView.setText("已经向银行预留手机号码发送短信验证码");
         tipView.setTextColor(0xFFC5C5C5);
         sendSmsCode();
      }
   }

   /**
    * Sends the charge count and card position as strings. The countdown is not restarted here but
    * by handleSendResult or PayOrderEvent.
    */
   public void sendSmsCode() {
      showProgress("处理中..");
      cancelSendTask();
      sendTask = new ChargeSignRequest(token, channelCode,
            chargeInfo.count + "", chargeInfo.getPosition() + "");
      sendTask.subscribe(new SendCodeSubscriber(this));
   }

   /**
    * Unsubscribing stops delivery to the old subscriber; nulling the field turns repeated calls
    * into no-ops.
    */
   public void cancelSendTask(){
      if(sendTask != null){
         sendTask.unsubscribe();
         sendTask = null;
      }
   }

   private void verifyCode(String code) {
      showProgress("验证中...");
      cancelVerifyTask();
      verifyTask = new ChargeConfirmRequest(orderNo, payOrderId, code);
      verifyTask.subscribe(new VerifyCodeSubscriber(this));
   }

   /**
    * Expects response.result to be non-null. Code 0 caches an InfoEvent for the success screen,
    * opens it and finishes an Activity host with RESULT_OK. Code 13 shows failMsg in red; 14 does
    * the same and re-enables resending. Any other code shows the response message as a toast.
    */
   void handleVerifyResult(TaskStatusResponse response) {
      TaskStatusResponse.TaskState state = response.result;
      if ("0".equals(state.resultCode)) {
         InfoEvent event = new InfoEvent(0);
         event.subtitle = state.rpbTip;
         event.total = state.state;
         event.items = state.steps;
         try {
            // A missing or non-numeric curStep leaves pageNumber at its default instead of
            // aborting the success path.
            event.pageNumber = Integer.parseInt(state.curStep);
         } catch (Exception e) {
            e.printStackTrace();
         }
         Intent intent = new Intent(getContext(),
               ChargeResultSuccessActivity.class);
         // The success screen reads the event from the application cache under this key, so it
         // must be stored before the activity starts.
         ZhangdanApplication.getInstance().putCacheObject(ChargeSuccessFragment.cacheKey, event);
         getContext().startActivity(intent);
         if (context instanceof Activity) {
            ((Activity) context).setResult(Activity.RESULT_OK);
            ((Activity) context).finish();
         }
      } else if ("13".equals(state.resultCode)) {
         tipView.setText("" + state.failMsg);
         tipView.setTextColor(0xFFFF3636);
      } else if ("14".equals(state.resultCode)) {
         tipView.setText("" + state.failMsg);
         tipView.setTextColor(0xFFFF3636);
         resetCountDown();
      } else {
         CommonMethod.showToast(ZhangdanApplication.getInstance(), response.msg + "");
      }
   }

   private void cancelVerifyTask() {
      if (verifyTask != null) {
         verifyTask.unsubscribe();
         verifyTask = null;
      }
   }

   /**
    * Uses the same sendTime filter as the PayOrderEvent handler. For status 0, a total of 0 or 2
    * opens the success screen and finishes the host, and 1 opens the failure screen. The dialog
    * closes for every status-0 event. Status 2 and 3 show the title in red, and 3 also re-enables
    * resending.
    */
   public void onEventMainThread(InfoEvent event){
      if(event != null && event.getTimestamp() == sendTime){
         dismissProgress();
         if (event.getStatus() == -1) {
            CommonMethod.showToast(getContext(), "" + event.getTitle());
         }
         if (event.getStatus() == 0) {
            if (event.getTotal() == 0 || event.getTotal() == 2) {
               //成功或者处理中，都是成功
               Intent intent = new Intent(getContext(),
                     ChargeResultSuccessActivity.class);
               ZhangdanApplication.getInstance().putCacheObject(ChargeSuccessFragment.cacheKey, event);
               getContext().startActivity(intent);
               if (context instanceof Activity) {
                  ((Activity) context).setResult(Activity.RESULT_OK);
                  ((Activity) context).finish();
               }
            } else if (event.getTotal() == 1) {
               Intent intent = new Intent(getContext(),
                     ChargeResultFailActivity.class);
               ZhangdanApplication.getInstance().putCacheObject(ChargeFailFragment.cacheKey, event);
               getContext().startActivity(intent);
            }
            dismiss();
         } else if (event.getStatus() == 2) {
            tipView.setText("" + event.getTitle());
            tipView.setTextColor(0xFFFF3636);
         } else if (event.getStatus() == 3) {
            tipView.setText("" + event.getTitle());
            tipView.setTextColor(0xFFFF3636);
            resetCountDown();
         } else {
            CommonMethod.showToast(getContext(), "" + event.getTitle());
         }
      }
   }

   @Override
   public void onAttachedToWindow() {
      super.onAttachedToWindow();
      // Registering here and unregistering on detach limits event delivery to the time the dialog
      // is shown.
      EventBus.getDefault().register(this);
   }

   @Override
   public void onDetachedFromWindow() {
      super.onDetachedFromWindow();
      // Cancelling both requests keeps their subscribers from calling back into a detached dialog.
      EventBus.getDefault().unregister(this);
      //取消未完成的请求
      cancelVerifyTask();
      cancelSendTask();
   }

   /**
    * The old timer is cancelled first so two timers never write the label. Disabling the label
    * blocks resend taps until resetCountDown.
    */
   private void startCountDown(TextView textView) {
      cancelCountDown();
      countDownTimer = new CodeCountDownTimer(SmsVerifyDialog.this, 61 * 1000, 1000, textView);
      countDownTimer.start();
      textView.setEnabled(false);
   }

   /**
    * Called by the timer at zero and by result codes that need a fresh code. It stops the timer
    * and makes the label tappable again.
    */
   final void resetCountDown() {
      cancelCountDown();
      countDownView.setEnabled(true);
      countDownView.setText("重新获取");
   }

   private void cancelCountDown() {
      if (countDownTimer != null) {
         countDownTimer.cancel();
         countDownTimer = null;
      }
   }

   /**
    * The loading dialog is created once and reused; if it is already showing, the new message is
    * not applied.
    */
   private void showProgress(String msg) {
      if (loadingDialog == null) {
         loadingDialog = new LoadingDialog(getContext());
      }
      if (!loadingDialog.isShowing()) {
         loadingDialog.setMessage("" + msg);
         loadingDialog.show();
      }
   }

   /**
    * Does nothing when no loading dialog exists or it is hidden, so every reply path can call it
    * unconditionally.
    */
   final void dismissProgress() {
      if (loadingDialog != null && loadingDialog.isShowing()) {
         loadingDialog.dismiss();
      }
   }

   /**
    * Called only with a non-null result. Code 2 goes straight to the success screen, as in a
    * verified payment. Code 3 restarts the countdown when ticket and orderNo are both non-empty,
    * and shows an error toast otherwise. Other codes do nothing.
    */
   void handleSendResult(TaskStatusResponse response) {
      String state = response.result.resultCode;
      if ("2".equals(state)) {
         InfoEvent event = new InfoEvent(0);
         event.subtitle = response.result.rpbTip;
         event.total = response.result.state;
         event.items = response.result.steps;
         try {
            event.pageNumber = Integer.parseInt(response.result.curStep);
         } catch (Exception e) {
            e.printStackTrace();
         }
         Intent intent = new Intent(getContext(),
               ChargeResultSuccessActivity.class);
         ZhangdanApplication.getInstance().putCacheObject(ChargeSuccessFragment.cacheKey, event);
         getContext().startActivity(intent);
         if (context instanceof Activity) {
            ((Activity) context).setResult(Activity.RESULT_OK);
            ((Activity) context).finish();
         }
      } else if ("3".equals(state)) {
         if (!TextUtils.isEmpty(response.result.ticket) &&
               !TextUtils.isEmpty(response.result.orderNo)) {
            startCountDown(countDownView);
         } else {
            CommonMethod.showToast(getContext(), "支付号没有创建成功！");
         }
      }
   }
}
