/*
 * Abstract value type for one pregnancy: a start date plus the UserState that holds its expected
 * and real end dates. Instances come from create or builder, and both are backed by
 * AutoValuePregnancy. The end-date methods read UserState on every call, and containsDate builds
 * on getEndDate, so a change to resolveEndDate also changes isActive and containsDate.
 */
package com.fenrolor.cacao.fertility.pregnancy.model;

import com.fenrolor.cacao.model.UserState;
import com.google.auto.value.AutoValue;

import java.util.Date;

import org.joda.time.LocalDate;

/**
 * Pregnancy data model
 */
@AutoValue
public abstract class PregnancyModel {

    public static PregnancyModel create(LocalDate start, UserState userState) {
        return PregnancyModel.builder()
                .setStart(start)
                .setUserState(userState)
                .build();
    }

    public static PregnancyBuilder builder() {
        return new AutoValuePregnancy.AutoValuePregnancyBuilder();
    }

    public abstract LocalDate getStart();

    public abstract UserState getUserState();


    /**
     * Passes true, so today acts as a lower bound for an open pregnancy: an overdue open pregnancy
     * always ends today.
     */
    public LocalDate getEndDate() {
        return resolveEndDate(true);
    }

    /**
     * we have close pregnancy, real end datum
     * we have open pregnancy, current date
     * if (currentDate > expectedEnd) { currentDate }
     * else expectedEndDate
     */
    public LocalDate resolveEndDate(boolean isCurrentDate) {
        final Date realEndDate = getUserState().getRealEndDate();
        LocalDate localDate;

        if (realEndDate != null) {
            localDate = new LocalDate(realEndDate);
        } else {
            if (!isCurrentDate) {
                localDate = getExpectedEndDate();
            } else {
                LocalDate now = LocalDate.now();
                // Example: an open pregnancy whose expected end was 10 days ago resolves to today
                // when isCurrentDate is true, and to that expected end when it is false.
                if (now.isAfter(getExpectedEndDate())) {
                    localDate = now;
                } else {
                    localDate = getExpectedEndDate();
                }
            }

        }
        return localDate;
    }

    public LocalDate getExpectedEndDate() {
        return new LocalDate(getUserState().getExpectedEndDate());
    }

    public boolean isActive() {
        return containsDate(LocalDate.now());
    }

    public boolean containsDate(LocalDate date) {
        boolean contains = false;

        // Pregnancy is closed
        if (getUserState().getRealEndDate() != null) {
            // For a closed pregnancy the end day itself is excluded, so a date equal to getEndDate
            // is not contained. The open branch below does include it.
            if (date.equals(getStart()) || (date.isAfter(getStart()) && date.isBefore(getEndDate()))) {
                contains = true;
            }

        } else {
            // currently have open pregnancy
            if (date.equals(getStart()) || date.equals(getEndDate()) || (date.isAfter(getStart()) && date.isBefore(getEndDate()))) {
                contains = true;
            }
        }
        return contains;
    }


    @AutoValue.Builder
    public static abstract class PregnancyBuilder {

        public abstract PregnancyBuilder setStart(LocalDate start);

        public abstract PregnancyBuilder setUserState(UserState userState);

        public abstract PregnancyModel build();

    }

}
