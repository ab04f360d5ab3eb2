/*
 * Turns per-bank JSON import templates into MailAccount records, one for each entry in a
 * template's "tel" or "sms" array. The single-template parsers map each entry's keys onto
 * MailAccount setters. The list versions run those parsers over every BankService's service
 * content and skip blank content. They tag each result with a sync interval of 0 for tel or 1 for
 * sms, then concatenate everything into one list.
 */
package com.torrizo.app.data;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.torrizo.app.data.model.MailAccount;
import com.torrizo.app.data.model.http.BankService;
import com.torrizo.app.util.CommonMethod;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TemplateParser {

	/**
	 * 解析电话导入模板
	 */
	public static MailAccount[] parseTelTemplates(String json) {
		MailAccount[] accounts = null;
		try {
			JSONObject jobj = NBSJSONObjectInstrumentation.init(json);
			String id_card_last = jobj.getString("title");
			JSONArray arr = jobj.getJSONArray("tel");
			accounts = new MailAccount[arr.length()];
			
			for (int i = 0; i < accounts.length; i++) {
				MailAccount account = new MailAccount();
				
				JSONObject telobj = arr.getJSONObject(i);
				
				String play_command = telobj.getString("method");
				String number = telobj.getString("des");
				
				// The top-level title is copied into every account of this template. The entry's
				// "des" goes to the server field and "method" goes to the password field.
				account.setAccount(id_card_last);
				account.setServer(number);
				account.setPassword(play_command);
				
				accounts[i] = account;
			}
		} catch (Exception e) {
			e.printStackTrace();
			accounts = null;
		}
		return accounts;
	}
	
	/**
	 * 处理短信导入模板
	 */
	public static MailAccount[] parseSmsTemplates(String json) {
		MailAccount[] accounts = null;
		try {
			JSONObject jobj = NBSJSONObjectInstrumentation.init(json);
			String id_card_last = jobj.getString("title");
			JSONArray arr = jobj.getJSONArray("sms");
			accounts = new MailAccount[arr.length()];
			
			for (int i = 0; i < accounts.length; i++) {
				MailAccount account = new MailAccount();
				
				JSONObject telobj = arr.getJSONObject(i);
				
				String play_command = telobj.getString("method");
				String number = telobj.getString("des");
				// getInt throws if "isp" is absent or not numeric, which sends the whole template
				// to the catch. The value is stored as the port, and "to" is stored as the
				// protocol.
				int isp = telobj.getInt("isp");
				String to = telobj.getString("to");
				
				account.setAccount(id_card_last);
				account.setServer(number);
				account.setPassword(play_command);
				account.setPort(isp);
				account.setProtocol(to);
				
				accounts[i] = account;
			}
		} catch (Exception e) {
			e.printStackTrace();
			accounts = null;
		}
		return accounts;
	}
	
	/**
	 * 处理多条电话导入模板指令
	 */
	public static List<MailAccount> parseAllTelTemplates(List<BankService> banks) {
		// Null or empty input gives null. A list whose templates are all blank or unparseable
		// gives an empty list instead.
		if (banks == null || banks.isEmpty()) {
			return null;
		}
		
		List<MailAccount> list = new ArrayList<MailAccount>();
		for (BankService bank : banks) {
			String json = bank.getServiceContent();
			if (CommonMethod.isBlank(json)) {
				continue;
			}
			
			MailAccount[] accounts = parseTelTemplates(json);
			if (accounts != null && accounts.length != 0) {
				for (int i = 0; i < accounts.length; i++) {
					accounts[i].setSyncInterval(0);
					list.add(accounts[i]);
				}
			}
		}
		return list;
	}
	
	/**
	 * 处理多条短信导入模板指令
	 */
	public static List<MailAccount> parseAllSmsTemplates(List<BankService> banks) {
		if (banks == null || banks.isEmpty()) {
			return null;
		}
		
		List<MailAccount> list = new ArrayList<MailAccount>();
		for (BankService bank : banks) {
			String json = bank.getServiceContent();
			if (CommonMethod.isBlank(json)) {
				continue;
			}
			
			MailAccount[] accounts = parseSmsTemplates(json);
			if (accounts != null && accounts.length != 0) {
				for (int i = 0; i < accounts.length; i++) {
					accounts[i].setSyncInterval(1);
					list.add(accounts[i]);
				}
			}
		}
		return list;
	}
}
