/*
 * Mutable bean for one device status: today's steps, record count, mode, battery level, signal
 * strength, date and last notification reason. It has only the implicit constructor, so every
 * field starts null and is filled by setters. equals and hashCode read all seven fields through
 * getters and allow unset ones; toString reads the fields directly and prints unset ones as
 * "null".
 */
package com.fenrolor.leaf.model;

import java.util.Date;
import java.util.Objects;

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
        // Folds each getter result with multiplier 31 in declaration order; an unset field counts
        // as 0.
        int result = Objects.hashCode(getTodaysAccumulatedSteps());
        result = 31 * result + Objects.hashCode(getRecordCount());
        result = 31 * result + Objects.hashCode(getOperationMode());
        result = 31 * result + Objects.hashCode(getBatteryLevel());
        result = 31 * result + Objects.hashCode(getRssi());
        result = 31 * result + Objects.hashCode(getDate());
        result = 31 * result + Objects.hashCode(getLastNotificationReason());
        return result;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object instanceof LeafStatus) {
            LeafStatus that = (LeafStatus) object;
            // The mode is compared by identity as an enum; the other six use equals, and two
            // unset fields count as equal.
            return Objects.equals(getTodaysAccumulatedSteps(), that.getTodaysAccumulatedSteps()) &&
                   Objects.equals(getRecordCount(), that.getRecordCount()) &&
                   getOperationMode() == that.getOperationMode() &&
                   Objects.equals(getBatteryLevel(), that.getBatteryLevel()) &&
                   Objects.equals(getRssi(), that.getRssi()) &&
                   Objects.equals(getDate(), that.getDate()) &&
                   Objects.equals(getLastNotificationReason(), that.getLastNotificationReason());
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
