/*
 * Serializable holder for the client details that describe the calling device and session:
 * operating system, app version, language, time zone, session token and client id. It holds only
 * fields with getters and setters and has no logic of its own.
 */
package cn.elletix.petxin.net.model;

import java.io.Serializable;

public class AppHead implements Serializable {
    /**
     * The fixed serialVersionUID keeps serialized instances readable across builds as long as the
     * fields stay compatible.
     */
    private static final long serialVersionUID = 1016433207518526939L;

    /**
     * mobileOs, language and osTimezone start as null, while mobileVersion, sessionToken and
     * clientId start as empty strings.
     */
    private String mobileOs;//手机操作系统
    private String mobileVersion = "";//app版本
    private String language;//语言
    private String osTimezone;//时区
    private String sessionToken = "";//凭据
    private String clientId = "";//客户端id


    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getMobileOs() {
        return mobileOs;
    }

    public void setMobileOs(String mobileOs) {
        this.mobileOs = mobileOs;
    }


    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getOsTimezone() {
        return osTimezone;
    }

    public void setOsTimezone(String osTimezone) {
        this.osTimezone = osTimezone;
    }

    public String getMobileVersion() {
        return mobileVersion;
    }

    public void setMobileVersion(String mobileVersion) {
        this.mobileVersion = mobileVersion;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }




}
