/*
 * Carries no fields and stands for a result that has no data payload.
 */
package com.torrizo.app.data.model;

/**
 * 不含任何数据的实体类
 */
public class EmptyModel {
    public EmptyModel() {
    }
}
