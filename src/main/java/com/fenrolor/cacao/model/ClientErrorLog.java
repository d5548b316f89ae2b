/*
 * Error report the app sends to the server (ApiService.addDebugLog), built by ErrorLogService.
 */
package com.fenrolor.cacao.model;

import java.util.Date;

/**
 * Plain mutable holder with no checks: every field starts null, and each setter stores its
 * argument as given, so any property never set stays null.
 */
public class ClientErrorLog {

    private String appVersion;
    private String deviceModelVersion;
    private String deviceOsVersion;
    private String firmwareVersion;
    private String description;
    /**
     * The Date is kept by reference: setDate stores the caller's object and getDate hands that
     * same object back, so changing it afterwards also changes this log's date.
     */
    private Date date;
    private String title;
    private String className;
    /**
     * Kept as text, so a code is stored exactly as given, leading zeros included; nothing here
     * parses it.
     */
    private String errorCode;
    private String leafApiVersion;
    /**
     * Free text of any length, stored as is; nothing here trims or caps it.
     */
    private String log;

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getDeviceModelVersion() {
        return deviceModelVersion;
    }

    public void setDeviceModelVersion(String deviceModelVersion) {
        this.deviceModelVersion = deviceModelVersion;
    }

    public String getDeviceOsVersion() {
        return deviceOsVersion;
    }

    public void setDeviceOsVersion(String deviceOsVersion) {
        this.deviceOsVersion = deviceOsVersion;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getLeafApiVersion() {
        return leafApiVersion;
    }

    public void setLeafApiVersion(String leafApiVersion) {
        this.leafApiVersion = leafApiVersion;
    }

    public String getLog() {
        return log;
    }

    public void setLog(String log) {
        this.log = log;
    }
}
