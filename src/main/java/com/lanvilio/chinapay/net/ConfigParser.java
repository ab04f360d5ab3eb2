/*
 * Parses an XML response with a pull parser. Depending on the mode set beforehand, it copies
 * element text into PayData statics, EnvConfig and HttpConfig, or the info objects this instance
 * owns. Callers call setMode, then parse, then read results through the getters, because each
 * start tag is dispatched on the current mode. The four info objects and every BankInfo share one
 * ParseState. Results stay on the instance across parse calls, so values absent from a later
 * document keep their earlier contents.
 */
package com.lanvilio.chinapay.net;

import android.util.Xml;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import com.lanvilio.chinapay.data.EnvConfig;
import com.lanvilio.chinapay.data.PayData;

public class ConfigParser {

	private ParseState state = new ParseState();

    /**
     * Selects which tags parse recognizes; 0, the default, and any value without a case collect
     * only respCode and respDesc.
     */
    private int mode = 0;

    private PubKeyInfo pubKeyInfo = new PubKeyInfo(state);

    private MerchantInfo merchantInfo = new MerchantInfo(state);
    
    private ResultInfo resultInfo = new ResultInfo(state);

    private EnvInfo envInfo = new EnvInfo(state);

    /**
     * Reused by every parse call, which hands it the new reader through setInput.
     */
    private XmlPullParser parser = Xml.newPullParser();

	//选择银行卡时的返回值
    private ArrayList cpBanks;

	public ConfigParser() {

	}

	public PubKeyInfo getPubKeyInfo() {
		return pubKeyInfo;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

    public final void parse(Reader reader) throws IOException,
            XmlPullParserException {

		// A null reader fails with NullPointerException before the parser is touched.
		if(reader == null){
			throw new NullPointerException("InputStream 不能为 空");
		}

		// Holds the bank entry being filled between a supportBankList start tag and its matching
		// end tag.
		BankInfo bankInfo = null;
 
        parser.setInput(reader);
        
        int parseState = XmlPullParser.START_DOCUMENT;
 
        parseState = parser.getEventType();
 
        while (parseState != XmlPullParser.END_DOCUMENT) {
        
            // getName is null for document, text and other non-tag events, but name is only
            // dereferenced in the START_TAG and END_TAG branches.
            String name = parser.getName();
 
            switch (parseState) {
            case XmlPullParser.START_TAG:
            	// Mode-specific tags are handled first; the respCode and respDesc checks after
            	// this switch run in every mode.
            	switch(this.mode){
            	case 1:// 插件配置
            		if (name.equals("CpPay")) {
                        PayData.pluginSerialNo = parser
                                .getAttributeValue(null, "pluginSerialNo");
                    } else if(name.equals("configVersion")){
                    	PayData.configVersion = parser.nextText();
                    }else if(name.equals("updateUrl")){
                    	
                    }else if(name.equals("cardTypeSupport")){
                    	PayData.cardTypeSupport = parser.nextText();
                    }else if(name.equals("keyVersion")){
                    	PayData.keyVersion = parser.nextText();
                    }else if(name.equals("pinPublicKey")){
                    	PayData.pinPublicKey = parser.nextText();// 获取服务器公钥
                    }else if(name.equals("configFile")){
                    	PayData.configFile = parser.nextText();
                    }else if(name.equals("msgExt")){
                    	PayData.msgExt = parser.nextText();
                    }else if(name.equals("configFileHash")){
                    	PayData.configFileHash = parser.nextText();
                    }
            		break;
            	case 4:// 公钥
					if (name.equals("config")) {// 获取最新cfg版本
						// Takes the first attribute of config by position, whatever that attribute
						// is called.
						PayData.configVersion = parser.getAttributeValue(0);
					} else if (name.equals("umsPinPubKey")) {
						pubKeyInfo.setUmsPinPubKey(parser.nextText());
					} else if (name.equals("frontPubKey")) {
						pubKeyInfo.setFrontPubKey(parser.nextText());
					}
            		break;
            	case 8:// 帮助信息
					if (name.equals("testValue")) {
						envInfo.setTestValue(parser.nextText());
					} else if (name.equals("proValue")) {
						envInfo.setProValue(parser.nextText());
					}
            		break;
            	case 5:// 支付结果
            		if (name.equals("merchantId")) {
						PayData.merchantId = parser.nextText();
					} else if (name.equals("merchantOrderId")) {
						PayData.merchantOrderId = parser.nextText();
					} else if (name.equals("merchantOrderTime")) {
						PayData.merchantOrderTime = parser.nextText();
					} else if (name.equals("orderKey")) {
						PayData.orderKey = parser.nextText();
					} else if (name.equals("sign")) {
						
						PayData.sign = parser.nextText();

					} else if (name.equals("env")) {
						String environment = parser.nextText();
						Logger.log("Environment: "+environment);
						// Any other value leaves EnvConfig.isProduct and HttpConfig.httpUrl
						// unchanged, so the next log line shows the URL already in place.
						if ("PRODUCT".equals(environment)) {
							EnvConfig.isProduct = true;
							HttpConfig.httpUrl = HttpConfig.productUrl;
						} else if ("INNERTEST".equals(environment)) {
							EnvConfig.isProduct = false;
							HttpConfig.httpUrl = HttpConfig.innerTestUrl;
						} else if ("TEST".equals(environment)) {
							EnvConfig.isProduct = false;
							HttpConfig.httpUrl = HttpConfig.testUrl;
						}
						Logger.log("httpURL: "+HttpConfig.httpUrl);
					}
            		break;
            	case 6:// 绑卡信息
            		if (name.equals("panType")) {
                        // In this mode a zero is put in front, so panType 1 is stored as 01; mode
                        // 2 stores the text unchanged.
                        merchantInfo.setPanType("0" + parser.nextText());
                    } else if (name.equals("panBankName")) {
                    	merchantInfo.setPanBankName(parser.nextText());
                    } else if (name.equals("pan")) {
                    	merchantInfo.setPan(parser.nextText());
                    }
            		
            		break;
            	case 2:// 商户订单信息
            		if (name.equals("merchantName")) {
                        merchantInfo.setMerchantName(parser.nextText());
                    } else if (name.equals("realName")) {
                    	merchantInfo.setRealName(parser.nextText());
                    } else if (name.equals("pan")) {
                    	merchantInfo.setPan(parser.nextText());
                    } else if (name.equals("panType")) {
                    	merchantInfo.setPanType(parser.nextText());
                    } else if (name.equals("idType")) {
                    	merchantInfo.setIdType(parser.nextText());
                    } else if (name.equals("idNo")) {
                    	merchantInfo.setIdNo(parser.nextText());
                    } else if (name.equals("merchantOrderDesc")) {
                    	merchantInfo.setMerchantOrderDesc(parser.nextText());
                    } else if (name.equals("mobileNumber")) {
                    	merchantInfo.setMobileNumber(parser.nextText());
                    } else if (name.equals("email")) {
                    	merchantInfo.setEmail(parser.nextText());
                    } else if (name.equals("merchantOrderAmt")) {
                    	merchantInfo.setMerchantOrderAmt(parser.nextText());
                    }else if (name.equals("payType")) {
                    	PayData.payType = parser.nextText();
                    }
            		break;
            	case 7:// 银行列表
            		if (name.equals("cpBank")) {
                        // A cpBank start tag replaces the list, dropping banks collected by an
                        // earlier parse.
                        cpBanks = new ArrayList();
                    } else if (name.equals("supportBankList")) {
                        // bankName, creditCard and debitCard then fill the BankInfo created by the
                        // latest supportBankList start tag.
                        bankInfo = new BankInfo(state);
                    } else if (name.equals("bankName")) {
                        bankInfo.setBankName(parser.nextText());
                    } else if (name.equals("creditCard")) {
                        bankInfo.setCreditCard(parser.nextText());
                    } else if (name.equals("debitCard")) {
                        bankInfo.setDebitCard(parser.nextText());
                    }
            		
            		break;
            	}
            	
            	// Checked after the mode switch, so result codes are picked up whatever the mode.
            	if (name.equals("respCode")) {
                    resultInfo.setRespCode(parser.nextText());
                } else if (name.equals("respDesc")) {
                    resultInfo.setRespDesc(parser.nextText());
                }
            	
            	 
                break;

            case XmlPullParser.END_TAG:
            	if (name.equals("supportBankList")) {
                    // Adds the bank completed by this end tag to the list created at the cpBank
                    // start tag.
                    cpBanks.add(bankInfo);
                }
            	
            	break;
            }
 
            // After nextText the parser sits on that element's END_TAG, and this call steps past
            // it, so the END_TAG branch never sees elements read as text.
            parseState = parser.next();
        }
    }
    
    /**
	 * @return the merchantInfo
	 */
	public MerchantInfo getMerchantInfo() {
		return merchantInfo;
	}
    
    public EnvInfo getEnvInfo(){
    	return this.envInfo;
    }
    
    public ResultInfo getResultInfo(){
    	return this.resultInfo;
    }
    
    /**
     * @return the cpBanks
     */
    public ArrayList getCpBanks() {
        // Null until a mode 7 parse has met a cpBank start tag.
        return cpBanks;
    }
}
