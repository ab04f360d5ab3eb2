/*
 * Holds the connection settings for one mail account: login name, password, server host, port,
 * protocol name and sync interval, all set and read through plain accessors with no validation.
 */
package com.torrizo.app.data.model;

public class MailAccount {
    // 用户名
    private String account;
    // 密码
    private String password;
    // 邮箱服务器
    private String server;
    // 邮箱端口号
    private int port;
    // 协议
    private String protocol;
    /**
     * syncInterval is a bare int with no unit fixed here, and it reads 0 until set.
     */
    private int syncInterval;

    public MailAccount() {

    }

    public int getSyncInterval() {
        return syncInterval;
    }

    public void setSyncInterval(int syncInterval) {
        this.syncInterval = syncInterval;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        // The password is kept as a plain String in memory and returned unchanged by its getter.
        this.password = password;
    }

    public String getServer() {
        return server;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

}
