package com.torrizo.app.common.model;

public class BankItem {
    /**
     * An int id, not a URL; see BankItemAdapter.
     */
    public int iconUrl;

    public String text;
}
