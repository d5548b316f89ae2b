/*
 * Unchecked Error that carries an integer code; the two constants are the only codes defined here,
 * but the constructor accepts any int.
 */
package com.fenrolor.cacao.fertility.pregnancy.model;

public class FertilityValidationError extends Error {

    public static final int OVERLAP_PERIOD = 100;
    public static final int OVERLAP_PREGNANCY = 101;

    private int errorType;

    public FertilityValidationError(int errorType) {
        this.errorType = errorType;
    }

    public int getErrorType() {
        return errorType;
    }
}
