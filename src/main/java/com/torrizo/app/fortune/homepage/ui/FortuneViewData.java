/*
 * Turns a fortune status response into display values for the fortune card, read from the result's
 * second page. If the response, result or page is missing, every field keeps its default:
 * visibility 8 (View.GONE), "---" texts, no bonus and no tag.
 */
package com.torrizo.app.fortune.homepage.ui;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;

import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.fortune.homepage.model.FortuneStatusResponse;

public class FortuneViewData {
	public int visibility  = 8;
	public String amount = "---";
	public String date = "---";
	public SpannableString bonus = null;
	public String title = "---";
	public String subtitle = "---";
	public String rate = "---";
	public String depositRate = "---";
	public boolean hasTag = false;
	public static FortuneViewData fromInfo(FortuneStatusResponse info) {
		FortuneViewData ret = new FortuneViewData();
		if (null == info) {
			return ret;
		}
		FortuneStatusResponse.FortuneStatusResult result = info.getResult();
		if (null == result) {
			return ret;
		}
		FortuneStatusResponse.FortuneStatusResult.FortunePage page = info.getResult().getPageTwo();
		if (null == page) {
			return ret;
		}
		// Only state 1 shows the card; any other state hides it with GONE.
		ret.visibility = (1 == result.getState()) ? View.VISIBLE : View.GONE;
		ret.amount = page.getEarnYesToday();
		ret.date = page.getFundAll();

		String bonus = page.getExperimentalFund();
		// Only an empty bonus or exactly "0" is dropped, so "0.00" would still show. For a bonus
		// of "5" the text is "+5(" plus the li_cai_jin string plus ")". All of it is sized 12 dp,
		// because the span's second argument marks the size as dip.
		if (!TextUtils.isEmpty(bonus) && !"0".equals(bonus)) {
			SpannableString b = new SpannableString(
					"+" + bonus + "(" + ZhangdanApplication.getInstance().getString(R.string.li_cai_jin) + ")");
			b.setSpan(new AbsoluteSizeSpan(12, true), 0, b.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			ret.bonus = b;
		} else {
			ret.bonus = null;
		}
		ret.rate = page.getFundPot();
		// For a fee pot of "3.5", this gives the cun_qian_guan string followed by "(3.5%)".
		ret.depositRate = ZhangdanApplication.getInstance().getString(R.string.cun_qian_guan) + "(" + page.getFeePot() + "%)";
		ret.title = page.getFundRpb();
		
		ret.subtitle = ZhangdanApplication.getInstance().getString(R.string.ren_pin_bao)
				+ "(" + page.getFeeRpbYesToday() + ")";
		// The tag shows only when benefits exist and report isFanbeika.
		ret.hasTag = ((null != page.getBenefits()) && page.getBenefits().isFanbeika());
		return ret;
	}
}
