/*
 * The daily sleep and step goal in force from its date on; stored locally in
 * CacaoContract.LeafGoal2.
 */
package com.fenrolor.cacao.model;

import org.joda.time.LocalDate;

public class LeafGoal extends Entity {

    private LocalDate date;
    private int sleepMinutes;
    private int steps;

    public LocalDate getDate() {
        return date;
    }

    public void setDate(LocalDate date) {
        this.date = date;
    }

    public int getSleepMinutes() {
        return sleepMinutes;
    }

    public void setSleepMinutes(int sleepMinutes) {
        this.sleepMinutes = sleepMinutes;
    }

    public int getSteps() {
        return steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }
}
