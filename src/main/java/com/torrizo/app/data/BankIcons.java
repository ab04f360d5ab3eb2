/*
 * Maps a numeric bank id to the drawable resource id of its icon, for callers that hold only the
 * id. The whole table is one static switch, so adding a bank means adding a case here with its
 * drawable. Ids with no case fall to a generic default icon, while a few listed ids keep the
 * starting icon instead.
 */
package com.torrizo.app.data;

import com.torrizo.app.R;

public class BankIcons {

	/**
	 * Returns an R.drawable id and never throws, so every int input yields some icon. Example: 12
	 * gives bank_icon_gs, 28 has no case and gives bank_icon_default, and 37 gives bank_icon_fjnx.
	 */
	public static int getBankIconRes(int bankId) {
		// Cases 37 and 77 are the only paths that return this starting value, since every other
		// path either assigns its own drawable or reaches the default branch, which overwrites it.
		int icon_res = R.drawable.bank_icon_fjnx;
    	// Case order has no effect on the result, and each id may appear only once because
    	// duplicate case labels do not compile.
    	switch (bankId) {
		case 1:
			icon_res = R.drawable.bank_icon_zs;
			break;
		case 2:
			icon_res = R.drawable.bank_icon_gf;
			break;
		case 3:
			icon_res = R.drawable.bank_icon_gd;
			break;
		case 4:
			icon_res = R.drawable.bank_icon_hx;
			break;
		case 5:
			icon_res = R.drawable.bank_icon_js;
			break;
		case 6:
			icon_res = R.drawable.bank_icon_ms;
			break;
		case 7:
			icon_res = R.drawable.bank_icon_ny;
			break;
		case 8:
			icon_res = R.drawable.bank_icon_pf;
			break;
		case 9:
			icon_res = R.drawable.bank_icon_xy;
			break;
		case 10:
			icon_res = R.drawable.bank_icon_zg;
			break;
		case 11:
			icon_res = R.drawable.bank_icon_zx;
			break;
		case 12:
			icon_res = R.drawable.bank_icon_gs;
			break;
		case 13:
			icon_res = R.drawable.bank_icon_jt;
			break;
		case 14:
			icon_res = R.drawable.bank_icon_yc;
			break;
		case 15:
			icon_res = R.drawable.bank_icon_pa;
			break;
		case 16:
			icon_res = R.drawable.bank_icon_sf;
			break;
		case 17:
			icon_res = R.drawable.bank_icon_nb;
			break;
		case 18:
			icon_res = R.drawable.bank_icon_bj;
			break;
		case 19:
			icon_res = R.drawable.bank_icon_dy;
			break;
		case 20:
			icon_res = R.drawable.bank_icon_hb;
			break;
		case 21:
			icon_res = R.drawable.bank_icon_dl;
			break;
		case 22:
			icon_res = R.drawable.bank_icon_hs;
			break;
		case 23:
			icon_res = R.drawable.bank_icon_wz;
			break;
		case 24:
			icon_res = R.drawable.bank_icon_cqrc;
			break;
		case 25:
			icon_res = R.drawable.bank_icon_cqc;
			break;
		case 26:
			icon_res = R.drawable.bank_icon_gz;
			break;
		case 27:
			icon_res = R.drawable.bank_icon_lz;
			break;
		case 31:
			icon_res = R.drawable.bank_icon_yz;
			break;
		case 33:
			icon_res = R.drawable.bank_icon_sh;
			break;
		case 34:
			icon_res = R.drawable.bank_icon_nx;
			break;
		case 35:
			icon_res = R.drawable.bank_icon_cs;
			break;
		case 36:
			icon_res = R.drawable.bank_icon_jsnx;
			break;
		case 37:
			// keeps the initial icon
			break;
		case 38:
			icon_res = R.drawable.bank_icon_cd;
			break;

		case 39:
			icon_res = R.drawable.bank_icon_fd;
			break;
		case 40:
			icon_res = R.drawable.bank_icon_hz;
			break;
		case 41:
			icon_res = R.drawable.bank_icon_jiangsu;
			break;
		case 42:
			icon_res = R.drawable.bank_icon_ydns;
			break;
		case 43:
			icon_res = R.drawable.bank_icon_citi;
			break;
		case 44:
			icon_res = R.drawable.bank_icon_baoshang;
			break;
		case 45:
			icon_res = R.drawable.bank_icon_taizhou;
			break;
		case 46:
			icon_res = R.drawable.bank_icon_huarun;
			break;
		case 47:
			icon_res = R.drawable.bank_icon_jilin;
			break;
		case 48:
			icon_res = R.drawable.bank_icon_jinzhou;
			break;
		case 49:
			icon_res = R.drawable.bank_icon_shangrao;
			break;
		case 50:
			icon_res = R.drawable.bank_icon_longjiang;
			break;
		case 51:
			icon_res = R.drawable.bank_icon_qinghai;
			break;
		case 52:
			icon_res = R.drawable.bank_icon_hankou;
			break;
			
		case 53:
			icon_res = R.drawable.bank_icon_gzns;
			break;
			
		case 54:
			icon_res = R.drawable.bank_icon_bjns;
			break;
			
		case 55:
			icon_res = R.drawable.bank_icon_zfb;
			break;
			
		case 56:
			icon_res = R.drawable.bank_icon_cdyh;
			break;
			
		case 57:
			icon_res = R.drawable.bank_icon_zhejiangnx;
			break;
			
		case 58:
			icon_res = R.drawable.bank_icon_caifut;
			break;
			
		case 59:
			icon_res = R.drawable.bank_icon_zhada;
			break;
			
		case 61:
			icon_res = R.drawable.bank_icon_unicom;
			break;
			
		case 62:
			icon_res = R.drawable.bank_icon_mobile;
			break;
			
		case 63:
			icon_res = R.drawable.bank_icon_telecom;
			break;
			
		case 64:
			icon_res = R.drawable.bank_icon_bbw;
			break;
		case 65:
			icon_res = R.drawable.bank_icon_urcb;
			break;
		case 67:
			icon_res = R.drawable.bank_icon_brbb;
			break;
		case 68:
			icon_res = R.drawable.bank_icon_jjccb;
			break;
		case 69://齐鲁银行
			icon_res = R.drawable.bank_icon_qlb;
			break;
		case 70:
			icon_res = R.drawable.bank_icon_bot;
			break;
		case 71:
			icon_res = R.drawable.bank_njbank;
			break;
		case 72:
			icon_res = R.drawable.bank_icon_zhejiangtl;
			break;
		case 73:
			icon_res = R.drawable.bank_icon_shnos;
			break;
		case 74:
			icon_res = R.drawable.bank_icon_qdccb;
			break;
		case 75:
			icon_res = R.drawable.bank_icon_klb;
			break;
		case 76:
			icon_res = R.drawable.bank_icon_jnbb;
			break;
		// Like 37, this case assigns nothing, so the id returns the starting bank_icon_fjnx rather
		// than the default icon.
		case 77:
			break;
		case 78:
			icon_res = R.drawable.bank_icon_nanchang;
			break;
		case 79:
			icon_res = R.drawable.bank_icon_jnb;
			break;
		case 80:
			icon_res = R.drawable.bank_icon_shun;
			break;
			
		// Ids above run from 1 to 80 with gaps (28 to 30, 32, 60 and 66 have no case). The large
		// ids that follow are matched exactly, so a nearby value such as 1824691 gets the default
		// icon.
		case 1824690:
			
			icon_res = R.drawable.bank_icon_fuyou;
			
			break;
			
			
		case 2737035:
			
			icon_res = R.drawable.bank_icon_hand_refund;
			
			break;
			
		case 3649380:
			
			icon_res = R.drawable.bank_icon_other;
			
			break;
			
			
		case 4561725:
			
			icon_res = R.drawable.bank_icon_huankuan;
			
			break;
			
			
		case 5474070:
			
			icon_res = R.drawable.bank_icon_weixin;
			
			break;
			
			
		// Catches zero, negative and every unlisted id. No break is needed because this is the
		// last label.
		default:
			icon_res = R.drawable.bank_icon_default;
    	}
    	return icon_res;
	}
	
}
