package com.calvatro.gravidasafe.common;

/**
 * 服务器地址配置。地址来自设置 gravidasafe.server（系统属性），默认指向本机。
 */
public final class IpConfig {

    private static final String SERVER_SETTING = "gravidasafe.server";
    private static final String DEFAULT_SERVER = "http://127.0.0.1:8360";

    private IpConfig() {
    }

    public static String getServerAddress() {
        return System.getProperty(SERVER_SETTING, DEFAULT_SERVER);
    }

    public static String getAppPath() {
        return "/app";
    }

    public static String getUploadFilePath() {
        return "/upload";
    }

    /**
     * 使用帮助
     */
    public static String help() {
        return getServerAddress() + "/page/help.html";
    }

    /**
     * 服务条款
     */
    public static String protocol() {
        return getServerAddress() + "/page/protocol.html";
    }

    /**
     * 关于我们
     */
    public static String about() {
        return getServerAddress() + "/page/about.html";
    }
}
