package com.torrizo.app.common.model;

public class BankItem {
    /**
     * The bank id; BankItemAdapter shows its logo.
     */
    public int bankId;

    public String text;
}
