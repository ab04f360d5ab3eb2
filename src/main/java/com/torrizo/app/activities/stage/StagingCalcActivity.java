/*
 * Installment calculator screen: the user picks a bank and a period count, enters an amount, and
 * submitting computes fees from the chosen FeeItem's rate string. onCreate loads the rate list
 * through RateConfigLoader, preselects the bank matching the intent's bank_id with its first fee
 * item, and renames each bank that has a stored card to that card's number. The bank and period
 * pickers open SimpleListDialogs whose listeners receive this activity and the dialog. Submit
 * requires a bank, a period and a positive amount, then fills three labelled results: charge type
 * 0 charges the rate on every period, type 1 charges it once.
 */
package com.torrizo.app.activities.stage;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.activities.WrappedActivity;
import com.torrizo.app.activities.stage.rate.BankRateInfo;
import com.torrizo.app.activities.stage.rate.BankRateInfo.FeeItem;
import com.torrizo.app.activities.stage.rate.RateConfigLoader;
import com.torrizo.app.data.model.BankCardInfo;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.widget.TitleLayout;
import com.torrizo.app.widget.dialog.SimpleListDialog;
import com.torrizo.app.widget.input.DecimalInputWatcher;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 
 * 分期计算器
 * 
 *
 */
public class StagingCalcActivity extends WrappedActivity implements View.OnClickListener{
	
	/** 分期项TitleLayout*/
	private TitleLayout titleLayout;
	
	/** 输入金额*/
	private EditText sumInput;
	
	/** 显示银行名称*/
	TextView bankView;
	
	/** 显示期数*/
	TextView countView;
	
	/** 结果第一块标题名*/
	private TextView resultLabel1;
	
	/** 结果第一块显示*/
	private TextView result1View;
	
	/** 结果第二块标题名*/
	private TextView resultLabel2;
	
	/** 结果第二块显示*/
	private TextView result2View;
	
	/** 结果第三块标题名*/
	private TextView resultLabel3;
	
	/** 结果第三块显示*/
	private TextView result3View;
	
	/** 银行列表*/
	List<BankRateInfo> banks;
	
	/** 选中的银行*/
	BankRateInfo selectedBank;
	
	/** 选中的期数*/
	BankRateInfo.FeeItem selectedStage;
	
	/** 从账单中进入时的当前账单银行*/
	int bankId;
	
	@Override
	protected void onResume() {
		super.onResume();
		// Reports the page under codeB047 on every resume, not only on the first open.
		AnalyticsUtil.trackPageWithUmeng(getApplicationContext(), EventCodes.codeB047);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_stage_calc);
		initTitleBar();
		
		bankView = (TextView)findViewById(R.id.TextView_Staging_Bank);
		sumInput = (EditText)findViewById(R.id.EditText_Staging_Sum);
		countView = (TextView)findViewById(R.id.TextView_Staging_Count);
		
		sumInput.addTextChangedListener(new DecimalInputWatcher(this, sumInput));
		// Plain text input type; the submit step strips every non-digit except '.' itself.
		sumInput.setInputType(InputType.TYPE_CLASS_TEXT);
		sumInput.requestFocus();
		
		resultLabel1 = (TextView)findViewById(R.id.TextView_Staging_Result_Label1);
		result1View = (TextView)findViewById(R.id.TextView_Staging_Result1);
		resultLabel2 = (TextView)findViewById(R.id.TextView_Staging_Result_Label2);
		result2View = (TextView)findViewById(R.id.TextView_Staging_Result2);
		resultLabel3 = (TextView)findViewById(R.id.TextView_Staging_Result_Label3);
		result3View = (TextView)findViewById(R.id.TextView_Staging_Result3);
		
		findViewById(R.id.ImageView_Staging_Bank).setOnClickListener(this);
		findViewById(R.id.ImageView_Staging_Count).setOnClickListener(this);
		findViewById(R.id.Button_Staging_Submit).setOnClickListener(this);
		findViewById(R.id.LinearLayout_Staging_Bank).setOnClickListener(this);
		findViewById(R.id.LinearLayout_Staging_Count).setOnClickListener(this);
		
		// May return null; the preselection and both pickers check for that.
		banks = RateConfigLoader.loadRates(this);
		
		// A missing extra defaults to 1, so a bank is preselected. A value of 0 skips preselection
		// and makes submit refuse.
		bankId = this.getIntent().getIntExtra("bank_id", 1);
		if(bankId != 0 && banks != null) {
			
			//视情况初始化银行和期数
			Map<Integer, BankCardInfo> cards = getGlobalState().getCardsById();
			// The loop does not stop at a match: the last bank with the id wins, and every bank
			// gets the card-number rename, which persists in banks for the picker.
			for(BankRateInfo b : banks) {
				if(b.getBankId() == bankId) {
					selectedBank = b;
				} 
				
				if(cards != null) {
					BankCardInfo card = cards.get(b.getBankId());
					if(card != null) {
						//用绑定银行卡的信息替换列表中的银行名称
						b.setBankName(card.getCardNo());
					}	
				}
			}
			
			if(selectedBank != null) {
				bankView.setText(selectedBank.getBankName());
				List<FeeItem> stages = selectedBank.getFees();
				if(stages != null && stages.size() > 0) {
					// Defaults to the first fee item of the preselected bank.
					selectedStage = stages.get(0);
					countView.setText("" + selectedStage.getPeriod());
				}
			}
		}
	}
	
	/**
	 * 初始化TitleLayout
	 */
	private void initTitleBar(){
		titleLayout = (TitleLayout) findViewById(R.id.TitleLayout);
		titleLayout.setTitle(R.string.staging_calc);
		titleLayout.getLeftImage().setVisibility(View.VISIBLE);
		titleLayout.getLeftImage().setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		if(v.getId() == R.id.ImageView_Left) {
			finish();
		} else if(v.getId() == R.id.ImageView_Staging_Bank
				|| v.getId() == R.id.LinearLayout_Staging_Bank) {
			showBankPicker();
		} else if(v.getId() == R.id.ImageView_Staging_Count
				|| v.getId() == R.id.LinearLayout_Staging_Count) {
			showStagePicker();
		} else if(v.getId() == R.id.Button_Staging_Submit) {
			// Refused whenever bankId is 0, even if selectedBank is set.
			if(bankId == 0 || selectedBank == null) {
				CommonMethod.showMessage(this, getString(R.string.pls_choose_staging_bank));
				return;
			}
			
			if(selectedStage == null) {
				CommonMethod.showMessage(this, getString(R.string.pls_choose_staging_count));
				return;
			}
			
			// Every non-digit other than the decimal point is stripped, so "1,234.56" becomes
			// 1234.56; what is left must read as a number ("." alone does not).
			String content = sumInput.getText().toString().replaceAll("[^\\d.]", "");
			if(!content.matches("\\d+\\.?\\d*|\\.\\d+")) {
				CommonMethod.showMessage(this, getString(R.string.pls_choose_staging_sum));
				return;
			}
			
			// Example: "12." passes the pattern and parses to 12.0.
			double sum = Double.valueOf(content);
			if(sum <= 0) {
				CommonMethod.showMessage(this, getString(R.string.pls_choose_staging_sum));
				return;
			}
			
			// Only types 0 and 1 fill results; any other type leaves the previous texts in place,
			// yet the result panel is still shown.
			int type = selectedBank.getChargeType();
			
			// The fee is a percent rate, or a range "low|high". Example: "0.6|0.75" gives rateStr
			// "0.6", rateStr2 "0.75", and every figure is shown as a range.
			String rateStr = selectedStage.getFee();
			String rateStr2 = null;
			if(rateStr.indexOf("|") != -1) {
				String[] arr = rateStr.split("\\|");
				if(arr != null && arr.length > 1) {
					rateStr = arr[0];
					rateStr2 = arr[1];
				}
			}
			
			// Two decimals with at least one integer digit, so 0.5 shows as "0.50".
			DecimalFormat decimalFormat = new DecimalFormat("#0.00");
			if(type == 0) {
				//每期支付手续费
				
				resultLabel1.setText(R.string.charge_total);
				resultLabel2.setText(R.string.should_pay_per_stage);
				resultLabel3.setText(R.string.charge_per_stage);
				
				// Example: sum 1200, 12 periods, rate 0.6 give a charge of 7.2 per period, a total
				// of 86.4, and 100 + 7.2 = 107.2 per period.
				double rate = Double.valueOf(rateStr);
				double charge = rate * 0.01 * sum;
				double total = selectedStage.getPeriod() * charge;
				double stage = sum / selectedStage.getPeriod() + charge;
				if(rateStr2 == null) {
					result1View.setText("￥" + decimalFormat.format(total));
					result2View.setText("￥" + decimalFormat.format(stage));
					result3View.setText("￥" + decimalFormat.format(charge));
				} else {
					double rate2 = Double.valueOf(rateStr2);
					double charge2 = rate2 * 0.01 * sum;
					double total2 = selectedStage.getPeriod() * charge2;
					double stage2 = sum / selectedStage.getPeriod() + charge2;
					
					result1View.setText("￥" + decimalFormat.format(total) + "~" + "￥" + decimalFormat.format(total2));
					result2View.setText("￥" + decimalFormat.format(stage) + "~" + "￥" + decimalFormat.format(stage2));
					result3View.setText("￥" + decimalFormat.format(charge) + "~" + "￥" + decimalFormat.format(charge2));
				}
			} else if(type == 1) {
				//一次性支付手续费
				
				resultLabel1.setText(R.string.charge_total);
				resultLabel2.setText(R.string.should_pay_first_stage);
				resultLabel3.setText(R.string.should_pay_per_stage_later);
				
				// Example: sum 1200, 12 periods, rate 7.2 give a one-time charge of 86.4, a first
				// payment of 100 + 86.4 = 186.4, and 100 per later period.
				double rate = Double.valueOf(rateStr);
				double charge = rate * 0.01 * sum;
				double first = sum / selectedStage.getPeriod() + charge;
				double laterCharge = sum / selectedStage.getPeriod();
				if(rateStr2 == null) {
					result1View.setText("￥" + decimalFormat.format(charge));
					result2View.setText("￥" + decimalFormat.format(first));
					result3View.setText("￥" + decimalFormat.format(laterCharge));
				} else {
					double rate2 = Double.valueOf(rateStr2);
					double charge2 = rate2 * 0.01 * sum;
					double laterCharge2 = sum / selectedStage.getPeriod();
					
					result1View.setText("￥" + decimalFormat.format(charge) + "-" + "￥" + decimalFormat.format(charge2));
					// The upper first payment uses the second rate's charge on top of the same
					// principal share.
					result2View.setText("￥" + decimalFormat.format(first) + "-" + "￥" + decimalFormat.format(laterCharge2 + charge2));
					result3View.setText("￥" + decimalFormat.format(laterCharge) + "-" + "￥" + decimalFormat.format(laterCharge2));
				}
			}
			
			// Results and the reference note appear only after a calculation passes every check,
			// and the keyboard is hidden.
			findViewById(R.id.RelativeLayout_Staging_Result).setVisibility(View.VISIBLE);
			findViewById(R.id.TextView_Staging_Reference).setVisibility(View.VISIBLE);
			CommonMethod.hideKeyboard(this, findViewById(R.id.RelativeLayout_Staging_Result));
		}
	}

	/**
	 * 显示银行选择器
	 */
	private void showBankPicker() {
		// Does nothing when no rates were loaded.
		if(banks == null || banks.isEmpty()) {
			return;
		}
		
		// Names keep the order of banks, so dialog item i corresponds to banks.get(i).
		String[] values = new String[banks.size()];
		int i = 0;
		for(BankRateInfo bank : banks) {
			values[i] = bank.getBankName();
			i++;
		}
		
		List<String> arr = Arrays.asList(values);
		
		SimpleListDialog dialog = new SimpleListDialog(this, arr);
		dialog.minVisibleItems = 1;
		dialog.maxVisibleItems = 7;
		dialog.marginDp = 130;
		dialog.show();
		dialog.setTitleText("选择银行");
		dialog.setOnItemClickListener(new BankPickListener(this, dialog));
	}
	
	/**
	 * 显示分期数选择器
	 */
	private void showStagePicker() {
		// Needs a selected bank with a fee list; otherwise nothing opens.
		if(banks == null || banks.isEmpty() || selectedBank == null || selectedBank.getFees() == null) {
			return;
		}
		
		List<FeeItem> stages = selectedBank.getFees();
		String[] values = new String[stages.size()];
		int i = 0;
		for(FeeItem s : stages) {
			// Each entry shows the period count of the fee item at the same index.
			values[i] = s.getPeriod() + "";
			i++;
		}
		
		List<String> arr = Arrays.asList(values);
		
		SimpleListDialog dialog = new SimpleListDialog(this, arr);
		dialog.minVisibleItems = 1;
		dialog.maxVisibleItems = 7;
		dialog.marginDp = 130;
		dialog.show();
		dialog.setTitleText("选择银行");
		dialog.setOnItemClickListener(new PeriodPickListener(this, dialog));
	}
}
