/*
 * Mutable bean for one step alert setting: alert type, step target, minute count, vibrate pattern
 * and enabled flag. The no-argument constructor leaves every field null for filling through
 * setters, while the five-argument one sets all of them at once. equals, hashCode and toString all
 * read the same five fields and accept nulls, so partly filled alerts can still be compared and
 * printed.
 */
package com.fenrolor.leaf.model;

/**
 * Holder class for device's step alert configuration
 */
public class StepAlert {

    private AlertType alertType;
    private Integer stepCount;
    private Integer minuteCount;
    private VibratePattern vibratePattern;
    private Boolean enabled;

    /**
     * Leaves all fields null, so the getters return null until the setters are called.
     */
    public StepAlert() {
    }

    /**
     * Constructor to initialize all fields.
     *
     * @param alertType defines when to alarm (low- or high-activity)
     * @param stepCount defines targeted value for steps
     * @param minuteCount defines time of alert in minutes
     * @param vibratePattern defines which pattern to use when alarming
     * @param enabled defines whether current alert is enabled/active
     */
    public StepAlert(
            AlertType alertType,
            Integer stepCount,
            Integer minuteCount,
            VibratePattern vibratePattern,
            Boolean enabled
    ) {
        this.alertType = alertType;
        this.stepCount = stepCount;
        this.minuteCount = minuteCount;
        this.vibratePattern = vibratePattern;
        this.enabled = enabled;
    }

    /**
     * @return defines when to alarm (low- or high-activity)
     */
    public AlertType getAlertType() {
        return alertType;
    }

    public void setAlertType(AlertType alertType) {
        this.alertType = alertType;
    }

    /**
     * @return defines targeted value for steps
     */
    public Integer getStepCount() {
        return stepCount;
    }

    public void setStepCount(Integer stepCount) {
        this.stepCount = stepCount;
    }

    /**
     * @return defines time of alert in minutes
     */
    public Integer getMinuteCount() {
        return minuteCount;
    }

    public void setMinuteCount(Integer minuteCount) {
        this.minuteCount = minuteCount;
    }

    /**
     * @return defines which pattern to use when alarming
     */
    public VibratePattern getVibratePattern() {
        return vibratePattern;
    }

    public void setVibratePattern(VibratePattern vibratePattern) {
        this.vibratePattern = vibratePattern;
    }

    /**
     * @return whether current alert is enabled/active
     */
    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Folds the five fields with multiplier 31 and counts a null as 0; with only stepCount 1 set,
     * the running result goes 0, 1, 31, 961, 29791. Changing any field while the alert sits in a
     * hash-based collection leaves it filed under its old hash.
     */
    @Override
    public int hashCode() {
        int result = alertType != null ? alertType.hashCode() : 0;
        result = 31 * result + (stepCount != null ? stepCount.hashCode() : 0);
        result = 31 * result + (minuteCount != null ? minuteCount.hashCode() : 0);
        result = 31 * result + (vibratePattern != null ? vibratePattern.hashCode() : 0);
        result = 31 * result + (enabled != null ? enabled.hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        StepAlert stepAlert = (StepAlert) o;

        // Enum fields are compared by identity, which is exact for enum constants and also handles
        // null on either side.
        if (alertType != stepAlert.alertType) return false;
        // Boxed fields use equals when this side is set and otherwise require the other side to be
        // null, so two nulls count as equal.
        if (enabled != null ? !enabled.equals(stepAlert.enabled) : stepAlert.enabled != null)
            return false;
        if (minuteCount != null ? !minuteCount.equals(stepAlert.minuteCount) : stepAlert.minuteCount != null)
            return false;
        if (stepCount != null ? !stepCount.equals(stepAlert.stepCount) : stepAlert.stepCount != null)
            return false;
        if (vibratePattern != stepAlert.vibratePattern) return false;

        return true;

    }

    @Override
    public String toString() {
        return "StepAlert{" +
               "alertType=" + alertType +
               ", stepCount=" + stepCount +
               ", minuteCount=" + minuteCount +
               ", vibratePattern=" + vibratePattern +
               ", enabled=" + enabled +
               '}';
    }

    /**
     * Possible alert types.
     */
    public enum AlertType {
        /** low activity alert */
        LOW_ACTIVITY,

        /** high activity alert */
        HIGH_ACTIVITY
    }
}
