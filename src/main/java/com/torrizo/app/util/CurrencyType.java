/*
 * Fixed table of currencies, each with an id, display name, code, RMB conversion rate and symbol.
 * A static SparseArray maps ids to constants for the lookup helpers, which fall back to an empty
 * string or to the RMB rate for unknown ids. loadRates can overwrite the built-in rates at runtime
 * from CurrencyPrefs.
 */
package com.torrizo.app.util;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;

import com.torrizo.app.data.prefs.CurrencyPrefs;

/**
 * @description: 币种类型
 */
public enum CurrencyType {
	
	/**
	 * Id 1 with rate 1.0. convertToRmb returns amounts in this currency unchanged.
	 */
	CURRENCY_RMB(1,"人民币","RMB",1.0f,"￥"),
	
	CURRENCY_USD(2,"美元","USD",6.2712917f,"$"),
	
	CURRENCY_HKD(3,"港币","HKD", 0.80820197f,"﹩"), 
	
	CURRENCY_EUR(4,"欧元","EUR",6.759425f,"€"),
	
	CURRENCY_KRW(5,"韩元","KRW",0.005858f,"₩"), 
	
	CURRENCY_JPY(6,"日元","JPY", 0.052015f,"¥"), 
	
	CURRENCY_AUD(7,"澳大利亚元","AUD",4.839415f,"AU$"), 
	
	CURRENCY_CHF(8,"瑞士法郎","CHF",6.3869367f,"CHF"), 
	
	CURRENCY_SGD(9,"新加坡元","SGD",4.5272236f,"S$"), 
	
	CURRENCY_CAD(10,"加拿大元","CAD", 4.957484f,"CA$"), 
	
	CURRENCY_NZD(11,"新西兰元","NZD",4.6722603f,"NZ$"), 
	
	CURRENCY_THB(12,"泰币","THB",0.198061f,"฿"),
	
	CURRENCY_PHP(13,"菲律宾比索","PHP",0.14443f,"₱"),
	
	CURRENCY_GBP(14,"英镑","GBP",9.311089f,"£"),
	
	CURRENCY_TWD(15,"新台币","TWD",0.206343f,"NT$");
	
	private int id;
	private String displayName;
	/**
	 * Not final: loadRates writes it. Because enum constants are single instances, a new rate
	 * applies everywhere in the process.
	 */
	private float rate;
	private String code;
	private String symbol;
	
	/**
	 * Keyed by id 1–15; the static block registers all fifteen constants.
	 */
	static SparseArray<CurrencyType> currencyMap = new SparseArray<CurrencyType>(16);
	
	static {
		currencyMap.put(CURRENCY_RMB.getId(), CURRENCY_RMB);
		currencyMap.put(CURRENCY_USD.getId(), CURRENCY_USD);
		currencyMap.put(CURRENCY_HKD.getId(), CURRENCY_HKD);
		currencyMap.put(CURRENCY_EUR.getId(), CURRENCY_EUR);
		currencyMap.put(CURRENCY_KRW.getId(), CURRENCY_KRW);
		currencyMap.put(CURRENCY_JPY.getId(), CURRENCY_JPY);
		currencyMap.put(CURRENCY_AUD.getId(), CURRENCY_AUD);
		currencyMap.put(CURRENCY_CHF.getId(), CURRENCY_CHF);
		currencyMap.put(CURRENCY_SGD.getId(), CURRENCY_SGD);
		currencyMap.put(CURRENCY_CAD.getId(), CURRENCY_CAD);
		currencyMap.put(CURRENCY_NZD.getId(), CURRENCY_NZD);
		currencyMap.put(CURRENCY_THB.getId(), CURRENCY_THB);
		currencyMap.put(CURRENCY_PHP.getId(), CURRENCY_PHP);
		currencyMap.put(CURRENCY_GBP.getId(), CURRENCY_GBP);
		currencyMap.put(CURRENCY_TWD.getId(), CURRENCY_TWD);
	}
	
	private CurrencyType(int id, String displayName, String code, float rate, String symbol) {
		this.id = id;
		this.displayName = displayName;
		this.code = code;
		this.rate = rate;
		this.symbol = symbol;
	}
	
	public int getId() {
		return id;
	}

	public String getDisplayName() {
		return displayName;
	}

	public float getRate() {
		return rate;
	}

	public String getSymbol() {
		return symbol;
	}
	
	public static String getSymbolById(int currencyId) {
		CurrencyType type = fromId(currencyId);
		return type != null ? type.getSymbol() : "";
	}
	
	public static String getDisplayNameById(int currencyId) {
		CurrencyType type = fromId(currencyId);
		return type != null ? type.getDisplayName() : "";
	}
	
	public static float getRateById(int currencyId) {
		CurrencyType type = fromId(currencyId);
		// An unknown id gets the RMB rate of 1.0, so amounts pass through unchanged.
		return type != null ? type.getRate() : CURRENCY_RMB.getRate();
	}
	
	public static CurrencyType fromId(int currencyId) {
		return currencyMap.get(currencyId);
	}
	
	public static double convertToRmb(double amount, int currencyId) {
		// The rate is RMB per unit of the currency. Example: 100 with id 2 gives 100 × 6.2712917 ≈
		// 627.13. An unknown id such as 99 falls back to RMB and returns 100.
		if (currencyId != CURRENCY_RMB.getId()) {
			CurrencyType type = fromId(currencyId);
			if (type == null) {
				type = CURRENCY_RMB;
			}
			amount *= type.getRate();
		}
		return amount;
	}
	

	public static void loadRates(Context context) {
		// Ids 2–15 only; the RMB rate is never replaced.
		for (int i = 2; i <= 15; i++) {
			// The stored value is divided by 100; for example, a stored 627 becomes a rate of
			// 6.27.
			float rate = CurrencyPrefs.getCurrencyRate(context, i)/100f;
			Log.d("CurrencyType", "CURRENCY TYPE : " + i + "," + rate);
			// A zero or negative value keeps the current rate. The get below always finds an
			// entry, because every id from 2 to 15 is registered.
			if (rate > 0) {
				currencyMap.get(i).rate = rate;
			}
		}
	}
}
