/*
 * Lets the user set a credit card's annual-fee terms. onCreate loads the card by its local auto id
 * through CreditCardDao, fills the form from it and shows the annual-fee view. A submit click
 * validates the MMdd date and requires a card count or an amount, builds a JSON body and hands it
 * to SaveAnnualFeeTask, which calls BillSettingApi off the main thread. When the response code is
 * 0, the task rereads the form, writes the values and the server timestamp back through
 * CreditCardDao, and finishes with RESULT_OK. The cardAutoId and cardDetail fields set in onCreate
 * are shared by every later step.
 */
package com.torrizo.app.activities.detail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.torrizo.app.common.async.CommonAsyncTask;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.torrizo.app.R;
import com.torrizo.app.activities.WrappedActivity;
import com.torrizo.app.api.BillSettingApi;
import com.torrizo.app.data.db.dao.CreditCardDao;
import com.torrizo.app.data.model.BankCardInfo;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.data.model.http.CreditCard;
import com.torrizo.app.data.model.http.TimestampResponse;
import com.torrizo.app.global.AppGlobal;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.widget.TitleLayout;
import com.torrizo.app.widget.dialog.LoadingDialog;

import java.util.Calendar;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AnnualFeeSettingActivity extends WrappedActivity implements View.OnClickListener {

	private TitleLayout titleLayout;
	/**
	 * Local database id of the card. It is 0 when neither the intent nor the saved state supplies
	 * one, and it is the key for both the lookup and the local update after saving.
	 */
	private long cardAutoId;
	/**
	 * Null when no card matches cardAutoId. onClick ignores submit in that case.
	 */
	private CreditCard cardDetail;
	private View annualFeeLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_annual_fee_setting);
		
		initTitleBar();
		
		Intent intent = getIntent();
		cardAutoId = intent.getLongExtra("card_auto_id", 0);
		// The saved state is read only when the intent gave 0, so an id in the intent always wins.
		if(cardAutoId == 0 && savedInstanceState != null){
			cardAutoId = savedInstanceState.getLong("card_auto_id");
		}
		
		annualFeeLayout = findViewById(R.id.RelativeLayout_Annual);
		// The layout stays hidden unless a card is found, so an unknown id shows empty fields and
		// submits nothing.
		annualFeeLayout.setVisibility(View.GONE);
		cardDetail = CreditCardDao.findCardByAutoId(
				this.getApplicationContext(), cardAutoId);
		if(cardDetail != null){
			((EditText)this.findViewById(R.id.EditText_Fee_Withhold_Time)).setText(cardDetail.getCardName()); // CreditCardDao's names for the fee columns
			((EditText)this.findViewById(R.id.EditText_Fee_Free_Card_Count)).setText(cardDetail.getCardType());
			// A bank id missing from the map, or no map loaded, leaves the card's bank name as it is.
			BankCardInfo bank = AppGlobal.getInstance().getBankCard(cardDetail.getBankId());
			String bankName = bank != null ? bank.getBankName() : null;
            if(bankName != null) cardDetail.setBankName(bankName);

			AnnualFeeBinder.updateAnnualFeeView(this, cardDetail, annualFeeLayout);
			annualFeeLayout.setVisibility(View.VISIBLE);
			try {
				if (!CommonMethod.isEmpty(cardDetail.getCardLevel())) {
					// The stored amount may carry decimals and is truncated toward zero, so
					// "120.5" shows as 120. A non-numeric value is caught below and leaves the
					// field empty.
					int amount = Double.valueOf(cardDetail.getCardLevel()).intValue();
					((EditText) this.findViewById(R.id.EditText_Fee_Free_Card_Amount)).setText(amount + "");
				}
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			if (!CommonMethod.isEmpty(cardDetail.getAnnualFee())){
				try {
					// The annual-fee column holds a JSON object. Only its "remark" key is read
					// back, and a missing key or malformed text leaves the remark field empty.
					JSONObject json = NBSJSONObjectInstrumentation.init(cardDetail.getAnnualFee());
					String remark = json.getString("remark");
					((EditText) this.findViewById(R.id.EditText_Fee_Free_Remark)).setText(remark);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	private void initTitleBar() {
        titleLayout = (TitleLayout)findViewById(R.id.TitleLayout);
        titleLayout.setTitle(R.string.title_annual_fee_setting);
        
        titleLayout.getLeftImage().setVisibility(View.VISIBLE);
        titleLayout.getLeftImage().setOnClickListener(this);
        
        this.findViewById(R.id.Button_Bill_Submit).setOnClickListener(this);
    }
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Keeps the card id across recreation so the fallback in onCreate can find it.
		outState.putLong("card_auto_id", cardAutoId);
	}
	
	private String getWithholdTimeText(){
		return ((EditText)this.findViewById(R.id.EditText_Fee_Withhold_Time)).getText().toString();
	}
	
	private String getFreeCardCountText(){
		return ((EditText)this.findViewById(R.id.EditText_Fee_Free_Card_Count)).getText().toString();
	}
	
	private String getFreeCardAmountText(){
		return ((EditText)this.findViewById(R.id.EditText_Fee_Free_Card_Amount)).getText().toString();
	}

	private String getFreeRemarkText(){
		return ((EditText)this.findViewById(R.id.EditText_Fee_Free_Remark)).getText().toString();
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// Back closes the screen at any time. Submit is handled only once a card was loaded.
		if(v.getId() == R.id.ImageView_Left){
			finish();
		} else if (v.getId() == R.id.Button_Bill_Submit && cardDetail != null) {
			
			String yearDue = getWithholdTimeText();
			
			if(CommonMethod.isEmpty(yearDue)){
				CommonMethod.showToast(this, getString(R.string.annual_fee_validate_hint1));
			} else if(yearDue.length() != 4 || !TextUtils.isDigitsOnly(yearDue)){
				CommonMethod.showToast(this, getString(R.string.annual_fee_validate_hint2));
			} else {
				// the date is entered as MMdd
				String month = yearDue.substring(0,2);
				String day = yearDue.substring(2,4);
				
				int monthInt = Integer.parseInt(month);
				int dayInt = Integer.parseInt(day);
			
				// Only the range is checked, so "0231" passes.
				if(monthInt <= 0 || monthInt >= 13 || 
						dayInt <= 0 || dayInt >= 32){
					CommonMethod.showToast(this, getString(R.string.annual_fee_validate_hint2));
				} else {
					String cardCount = getFreeCardCountText();
					String amount = getFreeCardAmountText();
					
					// At least one of count and amount is required. An empty one is sent as "0".
					if(CommonMethod.isEmpty(cardCount) && CommonMethod.isEmpty(amount)){
						CommonMethod.showToast(this, getString(R.string.annual_fee_validate_hint3));
					} else {
						try {
							JSONObject json = new JSONObject();
							json.put("auto_id", cardDetail.getAutoId());
							json.put("annual_amount", CommonMethod.isEmpty(amount)?"0":amount);

							Calendar cal = Calendar.getInstance();
							cal.setTimeInMillis(System.currentTimeMillis());
							// The year is always the current one, so entering "0315" sends
							// "<current year>-03-15".
							json.put("annual_date", cal.get(Calendar.YEAR)+"-"+month +"-" + day );

							json.put("annual_times", CommonMethod.isEmpty(cardCount)?"0":cardCount);
							JSONObject remarkJson = new JSONObject();
							remarkJson.put("remark",getFreeRemarkText());
							// The remark is nested under "secret_info" as its own object, the same
							// shape that onCreate reads back.
							json.put("secret_info", remarkJson);
						    // A card with server auto id 0 also gets its card id, bank name and
						    // card_type 1 in the body. A bank name that cannot be resolved is sent
						    // as an empty string.
						    if(cardDetail.getAutoId() == 0){
						    	json.put("card_id", cardDetail.getCardId());
						    	Map<Integer, BankCardInfo> cards = getGlobalState().getCardsById();
		                        
		                        String bankName = "";
		                        if(cards != null){
		                            BankCardInfo cardInfo = cards.get(cardDetail.getBankId());
		                            if(cardInfo != null){
		                                bankName = cardInfo.getBankName();
		                            }
		                        }
		                        json.put("bank_name", bankName);
		                        json.put("card_type", 1);
						    }
							UserInfo userInfo = this.getCurrentUser();
							// With no current user the request is silently skipped.
							if(userInfo != null){
								new SaveAnnualFeeTask().execute(
										new String[] { userInfo.getUserId(),
												userInfo.getToken(),
												json.toString() });
							}
							
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					
				}
				
			}
		} 
	}
	
	/**
	 * Does the save request off the main thread and shows a non-cancelable loading dialog until
	 * the response arrives.
	 */
	class SaveAnnualFeeTask extends CommonAsyncTask<String, Void, TimestampResponse>{

		LoadingDialog loadingDialog;
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			loadingDialog = new LoadingDialog(
					AnnualFeeSettingActivity.this);
			loadingDialog.setMessage(R.string.saving_data);
			loadingDialog.setCancelable(false);
			loadingDialog.show();
		}
		
		@Override
		protected TimestampResponse doInBackground(String... params) {
			// Parameter order must match the array built in onClick: user id, token, then the JSON
			// body. saveAnnualInfo takes token first.
			String userId = params[0];
			String token = params[1];
			String info = params[2];
			return BillSettingApi.saveAnnualInfo(token, userId, info);
		}
		
		@Override
		protected void onPostExecute(TimestampResponse result) {
			super.onPostExecute(result);
			try{
				// Any exception from dismiss is only printed, so the result is still handled.
				loadingDialog.dismiss();
			} catch(Exception e){
				e.printStackTrace();
			}
			// A null response is reported as a network error, and the screen stays open for a
			// retry.
			if(result == null){
				CommonMethod.showToast(AnnualFeeSettingActivity.this
						 , getString(R.string.network_error));
			} else if(result.getCode() == 0) {
				// The local record is written from the current form contents rather than from the
				// JSON that was sent. The date is kept in the raw MMdd form, not the year-prefixed
				// one.
				String yearDue = getWithholdTimeText();
				String cardCount = getFreeCardCountText();
				String amount = getFreeCardAmountText();
				
				try{
				    cardCount = CommonMethod.isEmpty(cardCount) ? "0" :cardCount;
				    amount = CommonMethod.isEmpty(amount) ? "0" : amount;

					JSONObject jsonObject = new JSONObject();
					jsonObject.put("remark", getFreeRemarkText());

					// The server timestamp is stored with the row. A failure here is only printed,
					// and the activity still returns RESULT_OK.
					CreditCardDao.updateAnnualFeeInfo(
							getApplicationContext(), 
							cardAutoId,
							result.getTimestamp(),
							yearDue, 
							amount, 
							cardCount, NBSJSONObjectInstrumentation.toString(jsonObject));
				}catch(Exception e){
					e.printStackTrace();
				}
				
				// Returns the card id so the caller can reload that card.
				Intent intentResult = new Intent();
				intentResult.putExtra("card_auto_id", cardAutoId);
				setResult(RESULT_OK, intentResult);
				AnnualFeeSettingActivity.this.finish();
			} else {
				// Any nonzero code shows the server's message and leaves the form for editing.
				CommonMethod.showToast(AnnualFeeSettingActivity.this, result.getMessage());
			}
		}
		
	}

}
