/*
 * Screen key for adding a pregnancy; it has no properties, so all keys are equal.
 */
package com.fenrolor.cacao.fertility.pregnancy.ui;

public abstract class PregnancyAddScreen {

    PregnancyAddScreen() {
    }

    public static PregnancyAddScreen create() {
        return new AutoValue_PregnancyAddScreen();
    }
}
