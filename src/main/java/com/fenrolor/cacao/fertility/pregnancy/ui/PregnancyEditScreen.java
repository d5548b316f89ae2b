/*
 * Screen key for editing the pregnancy stored as the UserState with the given local id.
 */
package com.fenrolor.cacao.fertility.pregnancy.ui;

public abstract class PregnancyEditScreen {

    PregnancyEditScreen() {
    }

    public static PregnancyEditScreen create(long userStateId) {
        return new AutoValue_PregnancyEditScreen(userStateId);
    }

    public abstract long userStateId();
}
