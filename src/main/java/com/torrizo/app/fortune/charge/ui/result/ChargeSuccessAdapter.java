/*
 * Shows a charge result screen as one RecyclerView row whose holder holds a three-step progress
 * layout: three vertical step items, three horizontal circles and two connecting lines. Binding
 * first sets fixed labels, then fills the step texts and highlight pattern from the InfoEvent, and
 * finally wires the OK button to close the hosting Activity. The event's page number picks how
 * many parts are highlighted. The step section is filled only when the event holds exactly three
 * tips.
 */
package com.torrizo.app.fortune.charge.ui.result;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.data.model.AppConfig;
import com.torrizo.app.fortune.event.InfoEvent;
import com.torrizo.app.fortune.response.TaskStatusResponse;
import com.torrizo.app.util.TextViewFontHelper;

import java.util.List;

public class ChargeSuccessAdapter extends RecyclerView.Adapter {

    /**
     * Supplies the subtitle, the step tips and the current step. It may be null, in which case
     * only the OK button is wired.
     */
    private InfoEvent  chargeModel;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
       bindView((ChargeSuccessHoldView) holder,position);
    }

    public ChargeSuccessAdapter(InfoEvent chargeModel) {
        this.chargeModel = chargeModel;
    }

    public ChargeSuccessHoldView createHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.charge_success_adpter,viewGroup,false);
        return new ChargeSuccessHoldView(view);
    }

    /**
     * Runs for the only position. A null model skips all text filling, but the close listener is
     * still attached so the screen can always be dismissed.
     */
    public void bindView(ChargeSuccessHoldView holdView, int position) {
        if (chargeModel != null){
            fillTexts(holdView);
            fillSteps(holdView);
        }
        holdView.tvOk.setOnClickListener(new CloseClickListener(this));
    }

    private void fillSteps(ChargeSuccessHoldView holdView) {
        List<TaskStatusResponse.TaskTip> taskTips = chargeModel.getItems();
        // The tips are read by fixed index 0 to 2, so any other size, including an empty list,
        // leaves the steps exactly as inflated.
        if (taskTips == null || taskTips.size()!=3 ) return;

        // Expected to be 1, 2 or 3. Any other value leaves every element in the dim style set just
        // below.
        int stepPosition = chargeModel.getPageNumber();
        holdView.tvSuccessTip.setText(chargeModel.getSubtitle());
        TaskStatusResponse.TaskTip taskTip1 = taskTips.get(0);
        holdView.itemV1.tvTime.setText(taskTip1.tip);
        holdView.itemV1.tvLabel.setText(taskTip1.title);
        TextViewFontHelper.setTextWithFont(holdView.itemV1.tvIcon, R.string.recharge_item_checked_fill_iconfont);

        TaskStatusResponse.TaskTip taskTip2 = taskTips.get(1);
        holdView.itemV2.tvTime.setText(taskTip2.tip);
        holdView.itemV2.tvLabel.setText(taskTip2.title);
        TextViewFontHelper.setTextWithFont(holdView.itemV2.tvIcon, R.string.recharge_success_v_step_2_fill_iconfont);

        TaskStatusResponse.TaskTip taskTip3 = taskTips.get(2);
        holdView.itemV3.tvTime.setText(taskTip3.tip);
        holdView.itemV3.tvLabel.setText(taskTip3.title);
        TextViewFontHelper.setTextWithFont(holdView.itemV3.tvIcon, R.string.recharge_success_v_step_3_fill_iconfont);
        // The third vertical item is the last step, so its trailing line is hidden.
        holdView.itemV3.ivLine.setVisibility(View.GONE);

        // Everything is reset to dim first so a recycled holder cannot keep highlights from an
        // earlier bind. The branches below only switch parts on.
        setTextStyle(holdView.itemV1,false);
        setTextStyle(holdView.itemV2, false);
        setTextStyle(holdView.itemV3, false);
        setCircleStyle(holdView.itemH1, false);
        setCircleStyle(holdView.itemH2, false);
        setCircleStyle(holdView.itemH3, false);
        setLineStyle(holdView.lineItem1, false);
        setLineStyle(holdView.lineItem2, false);
        // Step 1 highlights the first text, the first two circles and the first line. Step 2 adds
        // the second text, the third circle and the second line. Step 3 also highlights the third
        // text.
        if (stepPosition == 1) {
            setTextStyle(holdView.itemV1, true);
            setCircleStyle(holdView.itemH1, true);
            setCircleStyle(holdView.itemH2, true);
            setLineStyle(holdView.lineItem1, true);
            setLineStyle(holdView.lineItem2, false);
        } else if (stepPosition == 2){
            setTextStyle(holdView.itemV1, true);
            setTextStyle(holdView.itemV2, true);
            setCircleStyle(holdView.itemH1, true);
            setCircleStyle(holdView.itemH2, true);
            setCircleStyle(holdView.itemH3, true);
            setLineStyle(holdView.lineItem1, true);
            setLineStyle(holdView.lineItem2, true);
        } else if (stepPosition == 3){
            setTextStyle(holdView.itemV1, true);
            setTextStyle(holdView.itemV2, true);
            setTextStyle(holdView.itemV3, true);
            setCircleStyle(holdView.itemH1, true);
            setCircleStyle(holdView.itemH2, true);
            setCircleStyle(holdView.itemH3, true);
            setLineStyle(holdView.lineItem1, true);
            setLineStyle(holdView.lineItem2, true);
        }
    }

    /**
     * Colours the connector between two circles with one of two fixed ARGB values.
     */
    private void setLineStyle(ChargeSuccessHoldView.ChargeSuccessHLineItem item, boolean highLight) {
        if (highLight) {
            item.tvCenter.setBackgroundColor(0xFF84C839);
        } else {
            item.tvCenter.setBackgroundColor(0xFFD5D5D5);
        }
    }

    /**
     * Switches between the green and gray circle drawables and gives the centre text the matching
     * colour.
     */
    private void setCircleStyle(ChargeSuccessHoldView.ChargeSuccessHItem item, boolean highLight ) {
        if (highLight) {
            item.tvCenter.setBackgroundResource(R.drawable.charge_success_bg_circle_green);
            item.tvCenter.setTextColor(0xFF84C839);
        } else {
            item.tvCenter.setBackgroundResource(R.drawable.charge_success_bg_circle_gray);
            item.tvCenter.setTextColor(0xFFD5D5D5);
        }
    }

    /**
     * Highlighted labels and icons share one colour. When dim, the label and the icon get
     * different colours.
     */
    private void setTextStyle(ChargeSuccessHoldView.ChargeSuccessVItem item, boolean highLight) {
        if (highLight) {
            item.tvLabel.setTextColor(0xFF84C839);
            item.tvIcon.setTextColor(0xFF84C839);
        } else {
            item.tvLabel.setTextColor(0xFF666666);
            item.tvIcon.setTextColor(0xFFD5D5D5);
        }
    }

    /**
     * Sets the fixed captions of the horizontal layout. Only the third circle's bottom caption
     * depends on runtime state.
     */
    private void fillTexts(ChargeSuccessHoldView holdView) {
        holdView.itemH1.tvCenter.setText("充值");
        holdView.itemH2.tvBottom.setText("七日年化3.54%");
        holdView.itemH2.tvCenter.setText("存钱罐");
        AppConfig appConfig = ZhangdanApplication.getInstance().getGlobalState().getAppConfig();
        // Falls back to the built-in text when there is no app config or its setting is empty.
        // Otherwise the configured value is appended to the same prefix: a setting of "8%" yields
        // the prefix followed by "8%".
        String ren = null == appConfig || TextUtils.isEmpty(appConfig.getSettingZ()) ? "年化7%" : "年化"+appConfig.getSettingZ();
        holdView.itemH3.tvBottom.setText(ren);
        holdView.itemH3.tvCenter.setText("人品宝");
        holdView.lineItem1.tvTop.setText("100%");
        holdView.lineItem2.tvTop.setText("竞购");
    }

    @Override
    public int getItemCount() {
        // Always one row, because the whole result screen is a single holder.
        return 1;
    }
}
