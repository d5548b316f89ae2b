/*
 * A period of a user's life with a type, such as a pregnancy: a start date, the expected end and,
 * once it is over, the real end. Two states are equal when their type and dates are.
 */
package com.fenrolor.cacao.model;

import java.util.Date;

public class UserState extends Entity {

    public enum UserStateType {
        PREGNANT
    }

    private UserStateType userStateType;
    /**
     * The Dates are held by reference, so changing one after the state is put in a hash-based
     * collection changes its hash code there.
     */
    private Date startDate;
    private Date expectedEndDate;
    private Date realEndDate;

    public UserStateType getUserStateType() {
        return userStateType;
    }

    public void setUserStateType(UserStateType userStateType) {
        this.userStateType = userStateType;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getExpectedEndDate() {
        return expectedEndDate;
    }

    public void setExpectedEndDate(Date expectedEndDate) {
        this.expectedEndDate = expectedEndDate;
    }

    public Date getRealEndDate() {
        return realEndDate;
    }

    public void setRealEndDate(Date realEndDate) {
        this.realEndDate = realEndDate;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing classes rather than using instanceof means an instance of a subclass never
        // equals a plain UserState.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        UserState that = (UserState) o;
        // Compares only the type and the three dates and does not call super.equals, so two states
        // with different Entity ids but the same dates are equal; a null date equals only a null
        // date.
        return userStateType == that.userStateType
                && (startDate != null ? startDate.equals(that.startDate) : that.startDate == null)
                && (expectedEndDate != null ? expectedEndDate.equals(that.expectedEndDate) : that.expectedEndDate == null)
                && (realEndDate != null ? realEndDate.equals(that.realEndDate) : that.realEndDate == null);
    }

    @Override
    public int hashCode() {
        // Uses the same four fields as equals, with null counting as 0 and a multiplier of 31, so
        // equal states always hash alike.
        int result = userStateType != null ? userStateType.hashCode() : 0;
        result = 31 * result + (startDate != null ? startDate.hashCode() : 0);
        result = 31 * result + (expectedEndDate != null ? expectedEndDate.hashCode() : 0);
        result = 31 * result + (realEndDate != null ? realEndDate.hashCode() : 0);
        return result;
    }
}
