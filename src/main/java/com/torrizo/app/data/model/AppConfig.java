/*
 * Holds application settings as strings, along with banner, dial, mail-banner, service contact,
 * protocol and discount values, on top of BaseResponse, and moves them between components as a
 * Parcelable. The Parcel constructor reads values in exactly the order writeToParcel writes them:
 * settingA to settingG, settingI to settingW, then settingH, settingX and settingY, the thirteen
 * banner and service strings, showAlipay as one byte, and finally protocolUrl and discount. Parcel
 * values carry no names, so a field added on one side must go into the same position on the other.
 * settingZ is not among the parcelled values, so a copy rebuilt from a parcel holds its initial
 * value.
 */
package com.torrizo.app.data.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.torrizo.app.data.model.http.BaseResponse;

public class AppConfig extends BaseResponse implements Parcelable {

	public static final Parcelable.Creator<AppConfig> CREATOR = new AppConfigCreator();
	
	private String settingA;

	private String settingB;

	private String settingC;

	private String settingD;

	private String settingE;

	private String settingF;
	
	private String settingG;
	
	private String settingH;

	private String settingI;
	
	private String settingJ;

	private String settingK;

	private String settingL;

	private String settingM;
	
	private String settingN;
	
	private String settingO;
	
	private String settingP;
	
	private String settingQ;
	
	private String settingR;

	private String settingS;
	
	private String settingT;
	
	private String settingU;
	
	private String settingV;
	
	private String settingW;

	private String settingX;
	
	private String settingY;
	
	/**
	 * Starts as the string "7%", so a new instance, and any copy rebuilt from a parcel, returns
	 * that from getSettingZ until setSettingZ replaces it.
	 */
	private String settingZ = "7%";
	private String bannerBankId;
	private String bannerShow;
	private String bannerText;
	private String bannerUrl;
	private String dialMessage;
	private String dialNumber;
	private String earnLabel;
	private String mailBannerSize;
	private String mailBannerSwitch;
	private String mailBannerText;
	private String mailBannerUrl;
	private String serviceMessage;
	private String servicePhone;
	/**
	 * Parcelled as one byte, 1 for true and 0 for false; on reading, any non-zero byte counts as
	 * true.
	 */
	private boolean showAlipay;
	private String protocolUrl;
	/**
	 * Kept as a string; hasDiscount compares it with "1", so only that exact value gives true.
	 */
	private String discount;

	public AppConfig() {
	}

	/**
	 * Forty strings and one byte are read here, and their order must match writeToParcel value for
	 * value.
	 */
	AppConfig(Parcel in) {
		settingA = in.readString();
		settingB = in.readString();
		settingC = in.readString();
		settingD = in.readString();
		settingE = in.readString();
		settingF = in.readString();
		settingG = in.readString();
		settingI = in.readString();
		settingJ = in.readString();
		settingK = in.readString();
		settingL = in.readString();
		settingM = in.readString();
		settingN = in.readString();
		settingO = in.readString();
		settingP = in.readString();
		settingQ = in.readString();
		settingR = in.readString();
		settingS = in.readString();
		settingT = in.readString();
		settingU = in.readString();
		settingV = in.readString();
		settingW = in.readString();
		// settingH is read at this point, between settingW and settingX, because that is where
		// writeToParcel places it.
		settingH = in.readString();
		settingX = in.readString();
		settingY = in.readString();
		// The thirteen banner, dial, mail-banner and service strings follow the twenty-five
		// setting strings.
		bannerBankId = in.readString();
		bannerShow = in.readString();
		bannerText = in.readString();
		bannerUrl = in.readString();
		dialMessage = in.readString();
		dialNumber = in.readString();
		earnLabel = in.readString();
		mailBannerSize = in.readString();
		mailBannerSwitch = in.readString();
		mailBannerText = in.readString();
		mailBannerUrl = in.readString();
		serviceMessage = in.readString();
		servicePhone = in.readString();
		// readByte() != 0 turns the single byte back into the boolean, so 1 gives true and 0 gives
		// false.
		showAlipay = in.readByte() != 0;
		protocolUrl = in.readString();
		discount = in.readString();
	}

    public String getSettingY() {
        return settingY;
    }

    public void setSettingY(String settingY) {
        this.settingY = settingY;
    }

    public String getSettingZ() {
        return settingZ;
    }

    public void setSettingZ(String settingZ) {
        this.settingZ = settingZ;
    }

    public String getSettingX() {
        return settingX;
    }

    public void setSettingX(String settingX) {
        this.settingX = settingX;
    }

    public String getSettingF() {
		return settingF;
	}

	public String getSettingH() {
		return settingH;
	}

	public void setSettingH(String settingH) {
		this.settingH = settingH;
	}

	public void setSettingF(String settingF) {
		this.settingF = settingF;
	}

	public void setSettingG(String settingG) {
		this.settingG = settingG;
	}

	/**
	 * TextUtils.isEmpty treats both null and "" as empty, so only those two make this false; a
	 * value of " " counts as present.
	 */
	public boolean hasSettingF() {
		return !TextUtils.isEmpty(settingF);
	}

	public String getSettingE() {
		return settingE;
	}

	public void setSettingE(String settingE) {
		this.settingE = settingE;
	}

	public String getSettingA() {
		return settingA;
	}

	public void setSettingA(String settingA) {
		this.settingA = settingA;
	}

	public String getSettingB() {
		return settingB;
	}

	public void setSettingB(String settingB) {
		this.settingB = settingB;
	}

	public String getSettingC() {
		return settingC;
	}

	public void setSettingC(String settingC) {
		this.settingC = settingC;
	}

	public String getSettingD() {
		return settingD;
	}

	public void setSettingD(String settingD) {
		this.settingD = settingD;
	}

	public String getSettingI() {
		return settingI;
	}

	public void setSettingI(String settingI) {
		this.settingI = settingI;
	}

	public String getSettingJ() {
		return settingJ;
	}

	public void setSettingJ(String settingJ) {
		this.settingJ = settingJ;
	}

	public String getSettingK() {
		return settingK;
	}

	public void setSettingK(String settingK) {
		this.settingK = settingK;
	}

	public String getSettingL() {
		return settingL;
	}

	public void setSettingL(String settingL) {
		this.settingL = settingL;
	}

	public String getSettingM() {
		return settingM;
	}

	public void setSettingM(String settingM) {
		this.settingM = settingM;
	}

	public String getSettingN() {
		return settingN;
	}

	public void setSettingN(String settingN) {
		this.settingN = settingN;
	}

	public String getSettingO() {
		return settingO;
	}

	public void setSettingO(String settingO) {
		this.settingO = settingO;
	}

	public String getSettingP() {
		return settingP;
	}

	public void setSettingP(String settingP) {
		this.settingP = settingP;
	}

	public String getSettingQ() {
		return settingQ;
	}

	public void setSettingQ(String settingQ) {
		this.settingQ = settingQ;
	}

	public String getSettingR() {
		return settingR;
	}

	public void setSettingR(String settingR) {
		this.settingR = settingR;
	}

	public String getSettingS() {
		return settingS;
	}

	public void setSettingS(String settingS) {
		this.settingS = settingS;
	}

	public String getSettingT() {
		return settingT;
	}

	public void setSettingT(String settingT) {
		this.settingT = settingT;
	}

	public String getSettingU() {
		return settingU;
	}

	public void setSettingU(String settingU) {
		this.settingU = settingU;
	}

	public String getSettingV() {
		return settingV;
	}

	public void setSettingV(String settingV) {
		this.settingV = settingV;
	}

	public String getSettingW() {
		return settingW;
	}

	public void setSettingW(String settingW) {
		this.settingW = settingW;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes forty strings and one byte; changing the order here requires the same change in
		// the Parcel constructor.
		dest.writeString(settingA);
		dest.writeString(settingB);
		dest.writeString(settingC);
		dest.writeString(settingD);
		dest.writeString(settingE);
		dest.writeString(settingF);
		// settingH is written at the end, after settingW, so the next value written is settingI.
		dest.writeString(settingG);
		dest.writeString(settingI);
		dest.writeString(settingJ);
		dest.writeString(settingK);
		dest.writeString(settingL);
		dest.writeString(settingM);
		dest.writeString(settingN);
		dest.writeString(settingO);
		dest.writeString(settingP);
		dest.writeString(settingQ);
		dest.writeString(settingR);
		dest.writeString(settingS);
		dest.writeString(settingT);
		dest.writeString(settingU);
		dest.writeString(settingV);
		dest.writeString(settingW);
		dest.writeString(settingH);
		dest.writeString(settingX);
		dest.writeString(settingY);
		dest.writeString(bannerBankId);
		dest.writeString(bannerShow);
		dest.writeString(bannerText);
		dest.writeString(bannerUrl);
		dest.writeString(dialMessage);
		dest.writeString(dialNumber);
		dest.writeString(earnLabel);
		dest.writeString(mailBannerSize);
		dest.writeString(mailBannerSwitch);
		dest.writeString(mailBannerText);
		dest.writeString(mailBannerUrl);
		dest.writeString(serviceMessage);
		dest.writeString(servicePhone);
		// The boolean is stored as 1 or 0 so that the constructor's readByte() != 0 recovers it.
		dest.writeByte((byte) (showAlipay ? 1 : 0));
		dest.writeString(protocolUrl);
		dest.writeString(discount);
	}

	/**
	 * The banner, dial, mail-banner, service and protocol values have getters only, so within this
	 * class they are filled only by the Parcel constructor.
	 */
	public String getBannerBankId() {
		return bannerBankId;
	}

	public String getBannerShow() {
		return bannerShow;
	}

	public String getBannerText() {
		return bannerText;
	}

	public String getBannerUrl() {
		return bannerUrl;
	}

	public String getDialMessage() {
		return dialMessage;
	}

	public String getDialNumber() {
		return dialNumber;
	}

	public String getEarnLabel() {
		return earnLabel;
	}

	public String getMailBannerSize() {
		return mailBannerSize;
	}

	public String getMailBannerSwitch() {
		return mailBannerSwitch;
	}

	public String getMailBannerText() {
		return mailBannerText;
	}

	public String getMailBannerUrl() {
		return mailBannerUrl;
	}

	public String getServiceMessage() {
		return serviceMessage;
	}

	public String getServicePhone() {
		return servicePhone;
	}

	public boolean isShowAlipay() {
		return showAlipay;
	}

	public String getProtocolUrl() {
		return protocolUrl;
	}

    /**
     * True when the server reports a repayment discount ("discount" is "1").
     */
    public boolean hasDiscount() {
        // Calling equals on the literal avoids a null check: a null discount returns false, and so
        // do "0", "true" and " 1".
        return "1".equals(discount);
    }
}
