package com.torrizo.app.data.model.http;

public class InstallmentInfo {

    private String stagesJson;

    public String getStagesJson() {
        return stagesJson;
    }

    public void setStagesJson(String stagesJson) {
        this.stagesJson = stagesJson;
    }
}
