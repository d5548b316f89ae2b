/*
 * Extends Stats, which takes the value and description text, with an icon resource id and a flag
 * for whether the goal was met; both are fixed at construction.
 */
package com.fenrolor.cacao.model;

public class GoalStats extends Stats {

    private int iconResId;

    private boolean goalAchieved;

    public GoalStats(int iconResId, String value, String description, boolean goalAchieved) {
        super(value, description);
        this.iconResId = iconResId;
        this.goalAchieved = goalAchieved;
    }

    public int getIconResId() {
        return iconResId;
    }

    public boolean isGoalAchieved() {
        return goalAchieved;
    }
}
