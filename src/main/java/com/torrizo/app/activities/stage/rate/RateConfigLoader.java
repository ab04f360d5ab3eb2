/*
 * Reads the bundled raw resource staging_rate as text and builds a list of BankRateInfo from its
 * JSON array, one entry per element, each with its fee items. Resource and read errors are printed
 * and keep whatever text was read. Any JSON error yields null, so callers get either a complete
 * list or null.
 */
package com.torrizo.app.activities.stage.rate;

import android.content.Context;
import android.content.res.Resources;

import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.torrizo.app.R;
import com.torrizo.app.activities.stage.rate.BankRateInfo.FeeItem;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分期银行配置加载
 */
public class RateConfigLoader {

	public static List<BankRateInfo> loadRates(Context context) {
		InputStream is = null;
		BufferedReader reader = null;
		StringBuffer sb = new StringBuffer();
		
		try {
			is = context.getResources().openRawResource(R.raw.staging_rate);
			InputStreamReader inputStreamReader = new InputStreamReader(is);
			reader = new BufferedReader(inputStreamReader);
			
			// Lines are appended without their line breaks. That does not change the JSON, because
			// newlines are only whitespace between tokens.
			for (String read = reader.readLine(); read != null; read = reader.readLine()) {
				sb.append(read);
			}
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Both are closed in finally so the resource is released even when reading fails. A
			// failure to close is only printed.
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
		List<BankRateInfo> rates = null;
		try {
			// Text cut short or left empty by a read error does not form an array, so parsing
			// throws and the method returns null.
			JSONArray jsonArray = NBSJSONArrayInstrumentation.init(sb.toString());
			int len = jsonArray.length();
			rates = new ArrayList<BankRateInfo>();
			for (int i = 0; i < len; i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				BankRateInfo bankRateInfo = new BankRateInfo();
				// descripe is optional. bankId, chargeType, bankName and Fee_list are required,
				// and a missing or mistyped one throws and discards the whole list.
				if (jsonObject.has("descripe")) {
					bankRateInfo.setDescription(jsonObject.getString("descripe"));					
				}
				bankRateInfo.setBankId(jsonObject.getInt("bankId"));
				bankRateInfo.setChargeType(jsonObject.getInt("chargeType"));
				bankRateInfo.setBankName(jsonObject.getString("bankName"));
				
				JSONArray feesJsonArray = jsonObject.getJSONArray("Fee_list");
				List<FeeItem> fees = new ArrayList<BankRateInfo.FeeItem>();
				int feesLen = feesJsonArray.length();
				for (int j = 0; j < feesLen; j++) {
					JSONObject feeJsonObject = feesJsonArray.getJSONObject(j);
					FeeItem fee = new FeeItem();
					fee.setFee(feeJsonObject.getString("fee"));
					fee.setPeriod(feeJsonObject.getInt("period"));
					fees.add(fee);
				}
				bankRateInfo.setFees(fees);
				
				rates.add(bankRateInfo);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			rates = null;
		}
		
		return rates;
	}
	
}
