/*
 * Holds string identifiers for event codes and page names as public static String fields. None of
 * them is final, and the class has no methods. The B-numbered constants take their own suffix as
 * their value. The block after the existing comment holds page and screen names whose values are
 * plain words.
 */
package com.torrizo.app.global;

public class EventCodes {

	/**
	 * Each value is the text after "code" in the field name. Because the fields are not final, an
	 * assignment anywhere changes the value that every later reader sees.
	 */
	public static String codeB001 = "B001";
	public static String codeB002 = "B002";
	public static String codeB003 = "B003";
	public static String codeB004 = "B004";
	public static String codeB005 = "B005";
	public static String codeB006 = "B006";
	public static String codeB007 = "B007";
	public static String codeB008 = "B008";
	public static String codeB009 = "B009";
	public static String codeB010 = "B010";
	public static String codeB011 = "B011";
	public static String codeB012 = "B012";
	public static String codeB013 = "B013";
	public static String codeB014 = "B014";
	public static String codeB015 = "B015";
	public static String codeB016 = "B016";
	public static String codeB017 = "B017";
	public static String codeB018 = "B018";
	public static String codeB019 = "B019";
	public static String codeB020 = "B020";
	public static String codeB021 = "B021";
	public static String codeB022 = "B022";
	public static String codeB023 = "B023";
	public static String codeB024 = "B024";
	public static String codeB025 = "B025";
	public static String codeB026 = "B026";

	public static String codeB027 = "B027";
	public static String codeB028 = "B028";
	public static String codeB029 = "B029";

	public static String codeB030 = "B030";
	public static String codeB031 = "B031";
	public static String codeB033 = "B033";
	public static String codeB034 = "B034";
	public static String codeB035 = "B035";
	public static String codeB036 = "B036";
	public static String codeB037 = "B037";
	public static String codeB038 = "B038";
	public static String codeB039 = "B039";
	public static String codeB040 = "B040";
	public static String codeB041 = "B041";
	public static String codeB042 = "B042";
	public static String codeB043 = "B043";
	public static String codeB044 = "B044";
	public static String codeB045 = "B045";
	public static String codeB046 = "B046";
	public static String codeB047 = "B047";
	public static String codeB048 = "B048";
	public static String codeB049 = "B049";
	public static String codeB050 = "B050";
	public static String codeB051 = "B051";
	public static String codeB052 = "B052";
	public static String codeB053 = "B053";
	public static String codeB054 = "B054";
	public static String codeB055 = "B055";
	public static String codeB056 = "B056";
	public static String codeB057 = "B057";
	public static String codeB058 = "B058";
	public static String codeB059 = "B059";
	public static String codeB060 = "B060";
	public static String codeB061 = "B061";
	public static String codeB062 = "B062";
	public static String codeB063= "B063";
	public static String codeB064= "B064";
	public static String codeB069 = "B069";
	public static String codeB070 = "B070";
	public static String codeB071 = "B071";
	public static String codeB073 = "B073";
	/**
	 * Suffixed codes such as B073_1 are separate strings, so an equals check against B073 does not
	 * match them.
	 */
	public static String codeB073_1 = "B073_1";
	public static String codeB074 = "B074";
	public static String codeB075= "B075";
	/**
	 * Declaration order is not numeric here: B082 sits before B076, and B087 comes after B090_2.
	 * Each field is initialised from its own literal, so the order has no effect on any value.
	 */
	public static String codeB082= "B082";
	public static String codeB076= "B076";
	public static String codeB077 = "B077";
	public static String codeB078 = "B078";
	public static String codeB079 = "B079";
	public static String codeB080 = "B080";
	public static String codeB081 = "B081";
	public static String codeB083 = "B083";
	/**
	 * B086, B088, B089 and B090 appear here only with numeric suffixes, so no plain field holds
	 * those base codes.
	 */
	public static String codeB088_1 = "B088_1";
	public static String codeB088_2 = "B088_2";
	public static String codeB089_1 = "B089_1";
	public static String codeB089_2 = "B089_2";
	public static String codeB090_1 = "B090_1";
	public static String codeB090_2= "B090_2";
	public static String codeB087 = "B087";
	public static String codeB091 = "B091";
	public static String codeB086_1 = "B086_1";
	public static String codeB086_2 = "B086_2";
	public static String codeB086_3 = "B086_3";
	public static String codeB086_4 = "B086_4";
	public static String codeB086_5 = "B086_5";
	public static String codeB092 = "B092";
	public static String codeB093 = "B093";
	public static String codeB094 = "B094";
	public static String codeB095 = "B095";
	public static String codeB096 = "B096";
	public static String codeB097 = "B097";
	public static String codeB098 = "B098";
	public static String codeB099 = "B099";
	public static String codeB101 = "B101";
	public static String codeB102 = "B102";
	/**
	 * H001 is the only code with the H prefix, and its value follows the same field-name rule.
	 */
	public static String codeH001 = "H001";
	public static String codeB103_1 = "B103_1";
	public static String codeB103_2 = "B103_2";
	public static String codeB103_3 = "B103_3";
	public static String codeB104 = "B104";

	// Page and event names that callers of the other event-code holders use.
	public static String ACCOUNT_PAGE = "AccountPage";
	/**
	 * Unlike the codes above, these values are not the field-name suffix. The field names mix
	 * upper-case, code- and PAGE_ prefixes, so read the value from the literal: recordFilterEvent,
	 * for example, holds RecordFilter.
	 */
	public static String SETTINGS_PAGE = "SettingsPage";
	public static String codeAboutUs = "AboutUs";
	public static String codeComment = "Comment";
	public static String codeReceiveYouhui = "ReceiveYouhui";
	public static String codeRepayHistory = "RepayHistory";
	public static String codeSettledBill = "SettledBill";
	public static String codeUnionMessager = "UnionMessager";
	public static String codeUpdateVersion = "UpdateVersion";
	public static String recordFilterEvent = "RecordFilter";
	public static String TAOBAO_IMPORT_PAGE = "TaobaoImportPage";
	public static String RENPIN_PAY_PAGE = "RenpinPayPage";
	public static String RENPIN_REPAY_PAGE = "RenpinRepayPage";
	/**
	 * The two Fuyou result names differ only in their Success or Failure ending.
	 */
	public static String PAGE_FUYOU_PAY_RESULT_PAGE_SUCCESS = "FuyouPayResultSuccess";
	public static String PAGE_FUYOU_PAY_RESULT_PAGE_FAILURE = "FuyouPayResultFailure";
	public static String PAGE_ADD_ALARM = "AddAlarmPage";
	public static String PAGE_MAIL_IMPORT = "MailImportPage";
}
