package com.torrizo.app.common.externalconfig.entity;

/**
 * 查询内容
 */
public class ConfigQueryResult {

}
