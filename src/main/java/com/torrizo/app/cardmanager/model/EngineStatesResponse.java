/*
 * Gson-mapped reply listing backend states for accounts; applyStates then indexes them by account
 * id into the transient stateMap and lowers allStatesOk when an active local account's state is
 * neither pending nor processing.
 */
package com.torrizo.app.cardmanager.model;

import com.torrizo.app.cardmanager.model.dao.CardDao;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 后台所有银行状态的返回结果，状态判断由 {@link EngineState} 得到
 */
public class EngineStatesResponse implements Serializable {

    // 返回码
    @com.google.gson.annotations.SerializedName("code")
    public int code;

    // 提示语
    @com.google.gson.annotations.SerializedName("msg")
    public String msg;

    // 后台所有银行状态数组
    @com.google.gson.annotations.SerializedName("EngineStates")
    public List<EngineState> engineStates;


    /**
     * 所有受监视账号的状态是否正常
     */
    public transient boolean allStatesOk = true;

    public transient Map<Long, EngineState> stateMap = new HashMap<Long, EngineState>();

    /**
     * 设置所有的帐户状态，本地账户的状态若不是进行中或处理中则置 allStatesOk 为 false
     */
    public static void applyStates(EngineStatesResponse resp) {
        if(null != resp){
            if(null == resp.engineStates || 0 == resp.engineStates.size()){
                // An absent or empty list leaves allStatesOk true and does not touch stateMap.
                resp.allStatesOk = true;
            } else {
                // 查询结果为空时最多查询三次
                int retryTimes = 0;
                Set<Long> activeAccountIds;
                // At most three queries: with two empty results and a non-empty third, the loop
                // stops after the third call; if all three are empty the set stays empty or null
                // and no state lowers the flag.
                do {
                    activeAccountIds = CardDao.queryActiveAccountIds();
                } while ((null == activeAccountIds || activeAccountIds.isEmpty())
                        && ++retryTimes < 3);

                resp.stateMap.clear();
                for (EngineState item : resp.engineStates) {
                    if (null != item) {
                        resp.stateMap.put(item.accountId, item);
                        // States for accounts outside the active set are still indexed but never
                        // affect allStatesOk; a later entry with the same accountId replaces the
                        // earlier one.
                        if (null != activeAccountIds
                                && activeAccountIds.contains(item.accountId)) {
                            if (!item.isPendingOrProcessing()) {
                                resp.allStatesOk = false;
                            }
                        }
                    }
                }
            }// End of if-else
        }
    }
}
