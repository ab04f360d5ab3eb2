/*
 * Static helpers that build Intents and start screens for cards, bills, repayment, web pages, the
 * lock screen, card camera scanning and external apps. Many methods first reject null or
 * unsupported input and then return without any signal, so a caller cannot tell that nothing
 * opened. Methods that take a Fragment start the target with fragment.startActivityForResult, so
 * results come back to that fragment's onActivityResult under the given request code. The bill
 * entry points chain together: openBillByType falls back to openBillById, which finds the bill in
 * the application's global list and passes it to openBillByStatus, which picks a detail, reminder,
 * advertise or repayment screen.
 */
package com.torrizo.app.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.WrappedActivity;
import com.torrizo.app.activities.advertise.WebAdvertiseActivity;
import com.torrizo.app.activities.banka.BankaMainActivity;
import com.torrizo.app.activities.banka.PrivateHTML5Activity;
import com.torrizo.app.activities.fivepay.view.RepaymentPromptDialog;
import com.torrizo.app.activities.service.RepaymentActivity;
import com.torrizo.app.activities.setting.LockActivity;
import com.torrizo.app.cardmanager.model.Card;
import com.torrizo.app.cardmanager.ui.CardBaseFragment;
import com.torrizo.app.cardmanager.ui.DebitCardDetailActivity;
import com.torrizo.app.data.db.dao.SettingDb;
import com.torrizo.app.data.model.AppConfig;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.data.model.UserLoanInfo;
import com.torrizo.app.data.prefs.AppPreferences;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.huabei.presenter.HuaBeiDetailInfoActivity;
import com.torrizo.app.jingdong.presenter.JingDongDetailInfoActivity;
import com.torrizo.app.repay.billfenqi.model.BillFenQiBill;
import com.torrizo.app.repay.renpin.ui.RenPinRepayActivity;
import com.torrizo.app.ubdetail.BankCardImageDetailActivity;
import com.torrizo.app.ubdetail.UserBankDetailActivity;
import com.torrizo.app.ubdetail.UserBankDetailEditActivity;
import com.torrizo.app.ur.detail.UserReminderDetailActivity;

import exocr.bankcard.CardRecoActivity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no state, and every member is a public static method, so it is used without an instance.
 */
public class ActivityNavigator {

    /**
     * Chooses what a tap on a card's number does. bankName counts as plain text when it is shorter
     * than 10 characters, and isLocked decides between opening the lock screen for the fragment
     * and acting directly. Example: a 6-character bankName with isLocked false opens the editor
     * with requestCodeVerify, while a 16-character one with isLocked false copies the text. Each
     * lock-screen path uses its own request code so the two results can be told apart. bankName
     * must be non-null because length() is called on it.
     */
    public static void openCardAction(Fragment fragment, long ubid,
            String bankName, Card card, boolean isLocked) {
        if (card == null) {
            // 信用卡或储蓄卡为空
            return;
        }

        // Only a negative autoId is rejected here; an autoId of 0 or more passes.
        if (card.autoId < 0) {
            return;
        }

        if (bankName.length() < 10) {
            // 对明文点击事件
            if (isLocked) {
                openLockScreenForFragment(fragment.getActivity(), fragment,
                        CardBaseFragment.requestCodeLogin);
            } else {
                startCardEdit(fragment, ubid, card,
                        CardBaseFragment.requestCodeVerify);
            }
        } else {
            // 对密文点击事件
            if (isLocked) {
                openLockScreenForFragment(fragment.getActivity(), fragment,
                        CardBaseFragment.requestCodeClose);
            } else {
                CommonMethod.copyText(fragment.getActivity(), bankName);
            }
        }
    }

    /**
     * 跳转到account详情编辑界面
     * 
     * @param fragment
     * @param ubid
     */
    public static void startCardEdit(Fragment fragment, long ubid, Card card,
            int requestCode) {
        // A null card or a negative autoId returns at once, so only cards with an autoId of zero
        // or more reach the type checks. cardType 1 opens the editor with the real ubid and
        // card-from 0, cardType 2 opens it with ubid "0" and card-from 1, and any other type
        // starts nothing.
        if (card == null || card.autoId < 0) {
            return;
        }
        // 参数只有ubid时，需要新建卡片
        if (card == null && card.autoId <= 0) {
            if (ubid == 0) {
                Intent intent = new Intent(fragment.getActivity(),
                        UserBankDetailEditActivity.class);
                intent.putExtra(UserBankDetailEditActivity.extraUbid, "0");
                intent.putExtra(UserBankDetailEditActivity.extraCardBase, card);
                intent.putExtra(UserBankDetailEditActivity.extraCardFrom, 1);
                fragment.startActivityForResult(intent, requestCode);
            }
        } else if (card.cardType == 1) {
            // 编辑信用卡片
            Intent intent = new Intent(fragment.getActivity(),
                    UserBankDetailEditActivity.class);
            // ubid is sent as a String; for example, 42 becomes "42". Every ubid extra in this
            // method is text.
            intent.putExtra(UserBankDetailEditActivity.extraUbid, ubid + "");
            intent.putExtra(UserBankDetailEditActivity.extraCardBase, card);
            intent.putExtra(UserBankDetailEditActivity.extraCardFrom, 0);

            fragment.startActivityForResult(intent, requestCode);
        } else if (card.cardType == 2) {
            // 添加储蓄卡片
            Intent intent = new Intent(fragment.getActivity(),
                    UserBankDetailEditActivity.class);
            intent.putExtra(UserBankDetailEditActivity.extraUbid, "0");
            intent.putExtra(UserBankDetailEditActivity.extraCardBase, card);
            intent.putExtra(UserBankDetailEditActivity.extraCardFrom, 1);

            fragment.startActivityForResult(intent, requestCode);
        }
    }

    // 用于打开卡片详情
    public static void openCardDetail(Context context, Card card) {
        // Dispatches on cardType. Type 1 opens the credit-card detail by ubId, cardId and autoId,
        // type 2 opens the debit-card detail by lineId, peopleId, cardId and autoId, and any other
        // type opens nothing. All ids are sent as String extras built with + "".
        if (card == null) {
            return;
        }

        // 我的信用卡
        if (card.cardType == 1) {
            Intent intent = new Intent();
            intent.setClass(context, UserBankDetailActivity.class);
            intent.putExtra(UserBankDetailActivity.extraUbid, card.ubId + "");
            intent.putExtra(UserBankDetailActivity.extraCardId, card.cardId + "");
            intent.putExtra(UserBankDetailActivity.extraAutoId, card.autoId + "");
            context.startActivity(intent);
        } else if (card.cardType == 2) {
            // DebitCardDetailActivity
            Intent intent = new Intent();
            intent.putExtra(DebitCardDetailActivity.EXTRA_LINE_ID, card.lineId + "");
            intent.putExtra(DebitCardDetailActivity.EXTRA_PEOPLE_ID, card.peopleId + "");
            intent.putExtra(DebitCardDetailActivity.EXTRA_CARD_ID, card.cardId + "");
            intent.putExtra(DebitCardDetailActivity.EXTRA_AUTO_ID, card.autoId + "");
            intent.setClass(context, DebitCardDetailActivity.class);

            context.startActivity(intent);
        }
    }

    /**
     * 打开卡片图片
     * 
     * @param fragment
     * @param requestCode
     * @param path
     * @param card
     */
    public static void openCardImageDetail(Fragment fragment, int requestCode,
            String path, Card card) {
        // A non-empty path and a card are both required. The tip is chosen by how the path ends: a
        // match with card.buildImageKey(0) is tested first, then a trailing "1", and any other
        // path gets no pic_tip extra.
        if (TextUtils.isEmpty(path) || card == null) {
            return;
        }
        Intent intent = new Intent(fragment.getActivity(),
                BankCardImageDetailActivity.class);
        if (path.endsWith(card.buildImageKey(0))) {
            intent.putExtra("pic_tip", "照片已经经过严格加密");
        } else if (path.endsWith("1")) {
            intent.putExtra("pic_tip", "App卸载后背面照片将丢失");
        }
        intent.putExtra("pic_path", path);
        intent.putExtra("pic_card_base", card);
        fragment.startActivityForResult(intent, requestCode);
        // The zoom transition is set on the host activity right after the start call, because
        // overridePendingTransition only affects the transition that was just requested.
        fragment.getActivity().overridePendingTransition(R.anim.zoom_in,
                R.anim.no_anim);
    }

    /**
     * The same lock-screen request as openLockScreenForFragment, except that the result returns to
     * the activity. set_pwd is 0 when no local card password is stored and 1 when one is.
     * FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing LockActivity in the task to the front
     * instead of stacking a second one.
     */
    public static void openLockScreen(Activity activity, int requestCode) {
        String pwd = AppPreferences
                .getLocalCardPwd(ZhangdanApplication.getInstance());

        Intent intent = new Intent();
        intent.setClass(activity, LockActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        if (TextUtils.isEmpty(pwd)) {
            intent.putExtra("set_pwd", 0);
        } else {
            intent.putExtra("set_pwd", 1);
        }
        intent.putExtra("pwd_lock_from", 1);
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.in_from_bottom, R.anim.no_anim);
    }

    /**
     * 启动相机拍照
     * 
     * @param activity
     * @param fragment
     * @param requestCode
     */
    public static void startCardCamera(Activity activity, Fragment fragment,
            int requestCode) {
        // The camera check needs both the hardware feature and current availability; if either
        // fails, a toast is shown and nothing starts. The intent is built with the activity but
        // started from the fragment, so the scan result returns to the fragment.
        if (!CommonMethod.hasCameraFeature(activity)
                || !CommonMethod.isCameraAvailable()) {
            CommonMethod.showToast(activity, "请打开摄像头权限");
            return;
        }
        Intent intent = new Intent(activity, CardRecoActivity.class);
        intent.putExtra("exocr.bankcard.capturedCardImage", 1);
        intent.putExtra("need_save_pic", true);
        // 拍照确认界面的title和tip
        intent.putExtra("exocr.bankcard.entry.title", "拍照确认");
        intent.putExtra("exocr.bankcard.entry.tip",
                "  ");
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * 启动相机拍照或者扫描
     * 
     * @param activity
     * @param fragment
     * @param checkNum
     *            检查卡号
     * @param requestCode
     */
    public static void startCardCameraCheck(Activity activity,
            Fragment fragment, boolean checkNum, int requestCode) {
        // Differs from startCardCamera by passing checkNum to the recognizer and leaving out the
        // captured-image extra.
        if (!CommonMethod.hasCameraFeature(activity)
                || !CommonMethod.isCameraAvailable()) {
            CommonMethod.showToast(activity, "请打开摄像头权限");
            return;
        }

        Intent intent = new Intent(activity, CardRecoActivity.class);
        intent.putExtra("need_save_pic", true);
        intent.putExtra("exocr.bankcard.entry.check.num", checkNum);
        intent.putExtra("exocr.bankcard.entry.title", "拍照确认");
        intent.putExtra("exocr.bankcard.entry.tip",
                "  ");

        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * 启动相机拍照或者扫描
     * 
     * @param activity
     * @param fragment
     * @param requestCode
     * @param isNeedSave
     *            是否需要保存图片
     */
    public static void startCardCameraSave(Activity activity,
            Fragment fragment, int requestCode, boolean isNeedSave) {

        // Only need_save_pic is set here, taken from isNeedSave, with no title, tip or
        // captured-image extras.
        if (!CommonMethod.hasCameraFeature(activity)
                || !CommonMethod.isCameraAvailable()) {
            CommonMethod.showToast(activity, "请打开摄像头权限");
            return;
        }

        Intent intent = new Intent(activity, CardRecoActivity.class);
        intent.putExtra("need_save_pic", isNeedSave);

        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * 打开银行主页面
     * 
     * @param fragment
     * @param bankId
     * @param truename
     * @param cardno
     * @param requestCode
     * @param mSignFrom
     */
    public static void openBankMain(Fragment fragment, int bankId,
            String truename, String cardno, int requestCode,
            BankaMainActivity.SignFrom mSignFrom) {
        // A bankId of 0 is reported as an unsupported bank, and nothing starts.
        if (bankId == 0) {
            CommonMethod.showMessage(fragment.getActivity(), "很抱歉,暂不支持该银行!");
            return;
        } else {
            ZhangdanApplication application = ZhangdanApplication.getInstance();
            // The current user info from SettingDb is written to preferences under
            // "CurrentUserInfo" before the user is read and the intent is built. The user id and
            // token then go into the intent together with the given name and card number.
            AppPreferences.setCommonValue(application, "CurrentUserInfo",
                    SettingDb.getCurrentUserInfo(application));
            UserInfo useinfo = application.getCurrentUser();

            Intent intent = new Intent(fragment.getActivity(),
                    BankaMainActivity.class);
            intent.putExtra("bank_id", bankId);
            intent.putExtra("from", 1);
            intent.putExtra("flag", 4);
            intent.putExtra("signFrom", mSignFrom);
            intent.putExtra("user_id", useinfo.getUserId());
            intent.putExtra("token", useinfo.getToken());
            intent.putExtra("true_name", truename);
            intent.putExtra("card_num", cardno);

            fragment.startActivityForResult(intent, requestCode);
        }
    }

    public static void openBankMainForBill(Fragment fragment,
            UserBankInfo bankinfo, int requestCode,
            BankaMainActivity.SignFrom mSignFrom) {
        // Follows the same flow as openBankMain, but the bank id, name on bill and card number all
        // come from bankinfo.
        int bankId = bankinfo.getBankId();
        if (bankId == 0) {
            CommonMethod.showMessage(fragment.getActivity(), "很抱歉,暂不支持该银行!");
            return;
        } else {
            ZhangdanApplication application = ZhangdanApplication.getInstance();
            AppPreferences.setCommonValue(application, "CurrentUserInfo",
                    SettingDb.getCurrentUserInfo(application));
            UserInfo useinfo = application.getCurrentUser();

            Intent intent = new Intent(fragment.getActivity(),
                    BankaMainActivity.class);
            intent.putExtra("bank_id", bankId);
            intent.putExtra("from", 1);
            intent.putExtra("flag", 4);

            intent.putExtra("signFrom", mSignFrom);
            intent.putExtra("user_id", useinfo.getUserId());
            intent.putExtra("token", useinfo.getToken());
            intent.putExtra("true_name", bankinfo.getNameOnBill());
            intent.putExtra("card_num", bankinfo.getCardNo());

            fragment.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * 打开广告活动
     * 
     * @param context
     * @param bankinfo
     */
    public static void openAdvertise(Context context, UserBankInfo bankinfo) {
        // Opens only when the bill has a bill config with a non-empty page URL; otherwise it
        // returns silently. The user comes from loadCurrentUser(false) rather than getCurrentUser.
        UserLoanInfo billconfig = bankinfo.getBillConfig();
        if (billconfig != null) {
            ZhangdanApplication application = ZhangdanApplication.getInstance();
            UserInfo newUser = application.loadCurrentUser(false);

            String url = billconfig.getPageUrl();
            if (TextUtils.isEmpty(url)) {
                return;
            }
            Intent intent = new Intent(context, WebAdvertiseActivity.class);

            intent.putExtra("user_id", newUser.getUserId());
            intent.putExtra("token", newUser.getToken());
            intent.putExtra("link_url", url);

            context.startActivity(intent);
        }
    }

    /**
     * 打开账单分析
     * 
     * @param context
     * @param bankinfo
     */
    public static void openBillDetail(Context context, UserBankInfo bankinfo) {
        if (context == null || bankinfo == null) {
            return;
        }

        // Records page action BP065 under codeB007 before the screen starts. The detail screen
        // then receives only the ubId, as a String.
        AnalyticsUtil.trackPageAction(context, EventCodes.codeB007, "BP065",
                null);
        com.g.a.f.a(context, "BP065");

        Intent intent = new Intent();
        intent.setClass(context, UserBankDetailActivity.class);
        intent.putExtra(UserBankDetailActivity.extraUbid, bankinfo.getUbId() + "");

        // The pwd_lcok extra is added only while LockActivity.getInstance() is non-null.
        if (LockActivity.getInstance() != null) {
            intent.putExtra("pwd_lcok", true);
        }

        context.startActivity(intent);
    }

    /**
     * 打开付款提醒
     * 
     * @param context
     * @param bankinfo
     */
    public static void openReminderDetail(Context context, UserBankInfo bankinfo) {
        if (context == null || bankinfo == null) {
            return;
        }

        Intent intent = new Intent();
        intent.setClass(context, UserReminderDetailActivity.class);
        // Without its reminder bill no screen is opened.
        if (bankinfo.reminderBill != null) {
            // The reminder bill's debtId is the only extra passed.
            intent.putExtra(UserReminderDetailActivity.EXTRA_ALARM_LOCAL_ID,
                    bankinfo.reminderBill.debtId);
            context.startActivity(intent);
        }

    }

    /**
     * 打开信用卡分期
     * 
     * @param bankinfo
     */
    public static void openBankCardDetail(Context context, UserBankInfo bankinfo) {
        // Only an Activity context goes on, because openBillFenqi casts the context to Activity
        // when it opens the page.
        if (Activity.class.isInstance(context)) {
            if (bankinfo != null && bankinfo.getBillFenqiInfo() != null) {
                openBillFenqi(context, bankinfo.getBillFenqiInfo());
            }
        }
    }

    /**
     * 打开信用卡分期
     * 
     * @param info
     */
    public static void openBillFenqi(Context context, BillFenQiBill info) {
        // Needs a non-null info with a non-empty click URL. The bundle tags the source with
        // from_type_fuyou and adds pwd_lcok while LockActivity.getInstance() is non-null. The page
        // title comes from R.string.bill_fen_qi.
        if (info != null) {
            String url = info.getClickUrl();
            if (!TextUtils.isEmpty(url)) {
                Bundle bundle = new Bundle();
                bundle.putString("from_type_fuyou", "from_bill_fenqi_key");
                if (LockActivity.getInstance() != null) {
                    bundle.putBoolean("pwd_lcok", true);
                }
                PageRouter.openAdvertise((Activity) context, url,
                        context.getString(R.string.bill_fen_qi), bundle);
            }
        }
    }

    /**
     * 打开还款页面
     * 
     * @param bankinfo
     */
    public static void openRepayment(Context context, UserBankInfo bankinfo,
            UserInfo user) {
        if (bankinfo == null || user == null) {
            return;
        }

        // Only bills with bankType 3 and a non-null bill status open repayment; the bill status
        // supplies the credit id.
        if (bankinfo.getBankType() != 3 || bankinfo.getBillStatus() == null) {
            return;
        }

        String creditId = bankinfo.getBillStatus().getCreditId();
        if (user == null) {
            ZhangdanApplication application = ZhangdanApplication.getInstance();
            user = application.getCurrentUser();
        }

        // The intent carries the user's id and token, channel 1, the credit id, the name on the
        // bill and a fixed repayment page address.
        Intent intent = new Intent(context, RepaymentActivity.class);

        intent.putExtra("user_id", user.getUserId());
        intent.putExtra("token", user.getToken());
        intent.putExtra("from_channel", 1);
        intent.putExtra("credit_id", creditId);
        intent.putExtra("true_name", bankinfo.getNameOnBill());
        intent.putExtra(
                "Repayment",
                "https://www.repay-portal.example/partner/loan_bill_v2.html?");
        if (LockActivity.getInstance() != null) {
            intent.putExtra("pwd_lcok", true);
        }

        context.startActivity(intent);
    }

    /**
     * 根据账单备注打开还款页面
     * 
     * @param bankinfo
     */
    public static void openRepaymentFromRemark(Context context,
            UserBankInfo bankinfo, UserInfo user) {
        if (bankinfo == null || user == null) {
            return;
        }

        // Here the mail sender field holds JSON, and its "remark" value becomes the credit id.
        // Example: a sender of {"remark":"A1"} opens repayment with credit_id "A1", while a
        // missing or empty remark opens nothing.
        String remark = bankinfo.getMailSender();
        if (TextUtils.isEmpty(remark)) {
            return;
        }

        try {
            String fuyou = "";

            // Malformed JSON throws JSONException. The catch below only prints it, so no screen
            // opens.
            JSONObject json = NBSJSONObjectInstrumentation.init(remark);
            if (json.has("remark")) {
                fuyou = json.getString("remark");
            }

            if (!TextUtils.isEmpty(fuyou)) {
                if (user == null) {
                    ZhangdanApplication application = ZhangdanApplication
                            .getInstance();
                    user = application.getCurrentUser();
                }

                Intent intent = new Intent(context, RepaymentActivity.class);

                intent.putExtra("user_id", user.getUserId());
                intent.putExtra("token", user.getToken());
                intent.putExtra("from_channel", 1);
                intent.putExtra("credit_id", fuyou);
                intent.putExtra("true_name", bankinfo.getNameOnBill());
                intent.putExtra(
                        "Repayment",
                        "https://www.repay-portal.example/partner/loan_bill_v2.html?");

                intent.setClass(context, RepaymentActivity.class);

                context.startActivity(intent);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开一般浏览器页面
     * 
     * @param url
     */
    public static void openWebUrl(Context context, String url) {
        // An empty or null URL shows a toast instead. With no current user the page still opens,
        // only without the user_id and token extras.
        if (TextUtils.isEmpty(url)) {
            CommonMethod.showToast(context, "url暂无服务");
            return;
        }

        ZhangdanApplication application = ZhangdanApplication.getInstance();
        UserInfo newUser = application.getCurrentUser();

        Intent intent = new Intent(context, WebAdvertiseActivity.class);
        if (newUser != null) {
            intent.putExtra("user_id", newUser.getUserId());
            intent.putExtra("token", newUser.getToken());
        }
        intent.putExtra("open_action", 0);
        intent.putExtra("link_url", url);

        context.startActivity(intent);
    }

    /**
     * The dialog is shown first, then its description and action listener are set. Its action
     * opens url in PrivateHTML5Activity through UrlClickListener.
     */
    public static void showFivePayDialog(Context context, String desc,
            String url) {
        RepaymentPromptDialog dialog = new RepaymentPromptDialog(context);
        dialog.show();
        dialog.setDesc(desc);
        dialog.setActionListener(new UrlClickListener(context, url));
    }

    /**
     * 打开一般浏览器页面
     * 
     * @param url
     * @param title
     */
    public static void openWebUrlWithTitle(Context context, String url,
            String title) {
        // Same as openWebUrl, with title_name added only when the title is non-empty.
        if (TextUtils.isEmpty(url)) {
            CommonMethod.showToast(context, "url暂无服务");
            return;
        }

        ZhangdanApplication application = ZhangdanApplication.getInstance();
        UserInfo newUser = application.getCurrentUser();

        Intent intent = new Intent(context, WebAdvertiseActivity.class);
        if (newUser != null) {
            intent.putExtra("user_id", newUser.getUserId());
            intent.putExtra("token", newUser.getToken());
        }
        intent.putExtra("open_action", 0);
        intent.putExtra("link_url", url);
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra("title_name", title);
        }

        context.startActivity(intent);
    }

    /**
     * Starts PrivateHTML5Activity with url passed as-is. Unlike openWebUrl, there is no empty
     * check and no user extras.
     */
    public static void openHtml5Page(Context context, String url) {
        Intent intent = new Intent(context, PrivateHTML5Activity.class);
        intent.putExtra("extra_url", url);
        context.startActivity(intent);
    }

    /**
     * 打开人品还款页面
     * 
     * @param context
     * @param bankinfo
     */
    public static void openRenPinRepay(Context context, UserBankInfo bankinfo) {
        if (context == null || bankinfo == null) {
            return;
        }

        Intent intent = new Intent();
        intent.setClass(context, RenPinRepayActivity.class);
        // bankinfo reaches RenPinRepayActivity through the application cache under
        // "extra_user_bank" instead of an intent extra, so it is stored before the activity
        // starts. context.getApplicationContext() must be a ZhangdanApplication for this cast to
        // succeed.
        ZhangdanApplication application = (ZhangdanApplication) context
                .getApplicationContext();
        application.putCacheObject("extra_user_bank", bankinfo);
        context.startActivity(intent);
    }

    /**
     * 检测用户是否绑定银联卡, 启动相应页面
     * 
     * @param activity
     */
    public static void checkUnionPay(final Activity activity) {
        if (activity == null || activity.isFinishing()) {
            // Activity为空, 或者Activity正在退出
            return;
        }
        // The database checks run on UnionPayCheckThread, so this call returns at once and the
        // chosen screen opens later from the UI thread.
        new UnionPayCheckThread(activity).start();
    }

    /**
     * 根据账单类型打开对应页面
     * 
     * @param context
     * @param ubId
     * @param bankType
     */
    public static void openBillByType(Context context, long ubId,
            int bankType) {
        if (context == null) {
            return;
        }
        // Type 4 looks up the installment bill for ubId in the global bill list and opens it with
        // openBillFenqi. That method casts context to Activity and does nothing for a null bill.
        // Types matched by isTypeFive and isTypeSix open their own detail screens, and every other
        // type goes through openBillById.
        if (4 == bankType) {
            ZhangdanApplication application = ZhangdanApplication
                    .getInstance();
            List<UserBankInfo> userBankList = application.getGlobalState()
                    .getBills();
            BillFenQiBill info = BillFenQiBill.findByUbId(userBankList, ubId);
            ActivityNavigator.openBillFenqi(context, info);
        } else if (UserBankInfo.isTypeFive(bankType)) {
            HuaBeiDetailInfoActivity.start(context, ubId);
        } else if (UserBankInfo.isTypeSix(bankType)) {
            JingDongDetailInfoActivity.start(context, ubId);
        } else {
            openBillById(context, ubId);
        }
    }

    /**
     * 打開账单分析页面
     * 
     * @param ubid
     */
    public static void openBillById(Context context, long ubid) {
        if (context == null) {
            return;
        }
        ZhangdanApplication application = ZhangdanApplication.getInstance();
        // 获取所有的账单列表
        List<UserBankInfo> bankinfos = application.getGlobalState()
                .getBills();
        // The user is loaded before the search so that openBillByStatus can pass it on to
        // openRepayment.
        UserInfo currentUserInfo = application.loadCurrentUser(false);
        UserBankInfo userbankInfo = null;
        // A linear scan of the global bill list in which the first bill with a matching ubId wins.
        // A null or empty list, or no match, opens nothing.
        if (bankinfos != null && bankinfos.size() > 0) {
            for (UserBankInfo item : bankinfos) {
                if (item.getUbId() == ubid) {
                    userbankInfo = item;
                    break;
                }
            }
        }

        // 账单
        if (userbankInfo != null) {
            openBillByStatus(context, currentUserInfo, userbankInfo);
        }

    }

    /**
     * Picks the screen from alarmType first and then bankType; info must be non-null. Example:
     * alarmType 0 with bankType 3 opens repayment, while alarmType 1 opens the reminder whatever
     * the bank type. An alarmType other than 0 or 1, or an unlisted bank type, opens nothing.
     */
    public static void openBillByStatus(Context context, UserInfo user,
            UserBankInfo info) {
        if (info.getAlarmType() == 1) {// 还款日提醒
            openReminderDetail(context, info);
        } else if (info.getAlarmType() == 0) { // 账单日
            if (info.getBankType() == 1) {// 广告上传
                openAdvertise(context, info);
            } else if (info.getBankType() == 2) { // 分期账单
                // 打開信用卡分期, 信用卡筛选 card层处理。
            } else if (info.getBankType() == 3) {// 独立账单
                openRepayment(context, info, user);
            } else if (info.getBankType() == 0) { // 本地解析账单
                openBillDetail(context, info);
            } else if (info.getBankType() == 7) { // 本地解析付款提醒
                openReminderDetail(context, info);
            }
        }
    }

    /**
     * Fragment form of openLockScreen, with the same extras and flag. The result returns to the
     * fragment, and the transition runs on its host activity, so the fragment must be attached for
     * getActivity() to be non-null.
     */
    public static void openLockScreenForFragment(Activity activity,
            Fragment fragment, int requestCode) {
        String pwd = AppPreferences
                .getLocalCardPwd(ZhangdanApplication.getInstance());

        Intent intent = new Intent();
        intent.setClass(activity, LockActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        if (TextUtils.isEmpty(pwd)) {
            intent.putExtra("set_pwd", 0);
        } else {
            intent.putExtra("set_pwd", 1);
        }
        intent.putExtra("pwd_lock_from", 1);
        fragment.startActivityForResult(intent, requestCode);
        fragment.getActivity().overridePendingTransition(R.anim.in_from_bottom,
                R.anim.no_anim);
    }

    /**
     * 打开配置文件中配置的页面或者URL页面
     * 
     * @param activity
     */
    public static void openConfigOrUrl(WrappedActivity activity, String url) {
        // A configured dial number takes priority: when one is present, the dial dialog is shown
        // with the configured message and url is not used. Otherwise the customer service dialog
        // receives url.
        AppConfig config = activity.getGlobalState().getAppConfig();

        if (config != null && !TextUtils.isEmpty(config.getDialNumber())) {
            CommonMethod.showDialWithMessage(activity, config.getDialNumber(),
                    config.getDialMessage());
        } else {
            CommonMethod.showCustomerServiceDialog(activity, url);
        }
    }

    /**
     * 打开应用QQ
     * 
     * @param activity
     *            上下文
     * @param pkname
     * @return true 启动成功，false 启动失败
     */
    public static boolean launchQq(Activity activity, String pkname) {
        // Fixed package and launcher class of one external app, handed to launchApp with its
        // display name.
        String packageName = "com.tencent.mobileqq";
        String className = "com.tencent.mobileqq.activity.SplashActivity";
        String appName = "QQ";
        return launchApp(activity, appName, packageName, className, pkname);
    }

    /**
     * 打开应用微信
     * 
     * @param activity
     *            上下文
     * @param pkname
     * @return true 启动成功，false 启动失败
     */
    public static boolean launchWeixin(Activity activity, String pkname) {
        // Same pattern as launchQq, with another app's package and launcher class.
        String packageName = "com.tencent.mm";
        String className = "com.tencent.mm.ui.LauncherUI";
        String appName = "微信";
        return launchApp(activity, appName, packageName, className, pkname);
    }

    /**
     * 打开应用微博
     * 
     * @param activity
     *            上下文
     * @param pkname
     * @return true 启动成功，false 启动失败
     */
    public static boolean launchWeibo(Activity activity, String pkname) {
        // Same pattern as launchQq, with another app's package and launcher class.
        String packageName = "com.sina.weibo";
        String className = "com.sina.weibo.SplashActivity";
        String appName = "微博";
        return launchApp(activity, appName, packageName, className, pkname);
    }

    /**
     * 执行intent启动活动
     * 
     * @param activity
     * @param appName
     * @param packageName
     * @param className
     * @param pkname
     * @return true 启动成功，false 启动失败
     */
    public static boolean launchApp(Activity activity, String appName,
            String packageName, String className, String pkname) {
        // Starts the named component as a launcher entry in a new task. If startActivity throws
        // for any reason, such as the app not being installed, a 1500 ms image toast is shown and
        // false is returned.
        boolean flag = true;
        Intent intent = new Intent();
        ComponentName cn = new ComponentName(packageName, className);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(cn);
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showImageToast(activity, R.drawable.cpay_xx, "尚未安装",
                    1500);
            flag = false;
        }
        return flag;
    }

}
