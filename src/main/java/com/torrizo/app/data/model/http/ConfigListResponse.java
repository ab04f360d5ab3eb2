/*
 * Response wrapper that adds a list of BillStatement entries to BaseResponse. The list starts
 * null, not empty, until setStatements is called.
 */
package com.torrizo.app.data.model.http;

import com.torrizo.app.data.model.statement.BillStatement;

import java.util.List;

public class ConfigListResponse extends BaseResponse {

    private List<BillStatement> statements;

    public List<BillStatement> getStatements() {
        return statements;
    }

    public void setStatements(List<BillStatement> statements) {
        this.statements = statements;
    }

}
