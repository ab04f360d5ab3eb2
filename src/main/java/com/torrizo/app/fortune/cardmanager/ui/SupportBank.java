/*
 * Serializable record of one supported bank: id, display name and icon URL.
 */
package com.torrizo.app.fortune.cardmanager.ui;

import java.io.Serializable;

/**
 * 支持的银行实体
 */
public class SupportBank implements Serializable {
    public int id;
    public String name;
    public String iconUrl;
}
