/*
 * Mutable bean for one device status: today's steps, record count, mode, battery level, signal
 * strength, date and last notification reason. It has only the implicit constructor, so every
 * field starts null and is filled by setters. equals and hashCode read all seven fields through
 * getters and call methods on them, so they expect a fully filled status; toString reads the
 * fields directly and prints unset ones as "null".
 */
package com.fenrolor.leaf.model;

import java.util.Date;

/**
 * Holder class for device's status provided by command
 */
public class LeafStatus {

    private Integer todaysAccumulatedSteps;
    private Integer recordCount;
    private OperationMode operationMode;
    private Integer batteryLevel;
    private Integer rssi;
    /**
     * Stored by reference, so changing the Date after setDate also changes this status and its
     * hash.
     */
    private Date date;
    private String lastNotificationReason;

    /**
     * @return counter of steps accumulated during current day
     */
    public Integer getTodaysAccumulatedSteps() {
        return todaysAccumulatedSteps;
    }

    public void setTodaysAccumulatedSteps(Integer todaysAccumulatedSteps) {
        this.todaysAccumulatedSteps = todaysAccumulatedSteps;
    }

    /**
     * @return number of step records in the device ready to be downloaded
     */
    public Integer getRecordCount() {
        return recordCount;
    }

    public void setRecordCount(Integer recordCount) {
        this.recordCount = recordCount;
    }

    /**
     * @return current operating mode of the device
     */
    public OperationMode getOperationMode() {
        return operationMode;
    }

    public void setOperationMode(OperationMode operationMode) {
        this.operationMode = operationMode;
    }

    /**
     * @return battery level
     */
    public Integer getBatteryLevel() {
        return batteryLevel;
    }

    public void setBatteryLevel(Integer batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    /**
     * @return received signal strength indication
     */
    public Integer getRssi() {
        return rssi;
    }

    public void setRssi(Integer rssi) {
        this.rssi = rssi;
    }

    /**
     * @return date of the status
     */
    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    /**
     * @return hint why the device sent back the notification
     */
    public String getLastNotificationReason() {
        return lastNotificationReason;
    }

    public void setLastNotificationReason(String lastNotificationReason) {
        this.lastNotificationReason = lastNotificationReason;
    }

    @Override
    public int hashCode() {
        // Calls hashCode on each getter result, so a null field throws NullPointerException; the
        // fields are folded with multiplier 31 in declaration order.
        int result = getTodaysAccumulatedSteps().hashCode();
        result = 31 * result + getRecordCount().hashCode();
        result = 31 * result + getOperationMode().hashCode();
        result = 31 * result + getBatteryLevel().hashCode();
        result = 31 * result + getRssi().hashCode();
        result = 31 * result + getDate().hashCode();
        result = 31 * result + getLastNotificationReason().hashCode();
        return result;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object instanceof LeafStatus) {
            LeafStatus that = (LeafStatus) object;
            // The mode is compared by identity as an enum; the other six use equals and, as in
            // hashCode, throw if this side's field is null, while a null on the other side just
            // makes the result false.
            return getTodaysAccumulatedSteps().equals(that.getTodaysAccumulatedSteps()) &&
                   getRecordCount().equals(that.getRecordCount()) &&
                   getOperationMode() == that.getOperationMode() &&
                   getBatteryLevel().equals(that.getBatteryLevel()) &&
                   getRssi().equals(that.getRssi()) &&
                   getDate().equals(that.getDate()) &&
                   getLastNotificationReason().equals(that.getLastNotificationReason());
        }
        return false;
    }

    @Override
    public String toString() {
        return "Summary{" +
               "todaysAccumulatedSteps='" + todaysAccumulatedSteps +
               "', recordCount='" + recordCount +
               "', operationMode='" + operationMode +
               "', batteryLevel='" + batteryLevel +
               "', rssi='" + rssi +
               "', date='" + date +
               "', lastNotificationReason='" + lastNotificationReason +
               "'}";
    }
}
