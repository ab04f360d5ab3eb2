/*
 * Gives Gson the full generic type of a deal-detail list, so stored JSON can be read back.
 */
package com.torrizo.app.huabei.model;

import com.google.gson.reflect.TypeToken;

import java.util.List;

final class BillDealListTypeToken extends TypeToken<List<BillSyncResponse.HuaBeiBill.DealDetail>> {}
