/*
 * Checks that AppStore.select emits the selected value at subscription and afterwards only when
 * that value changes.
 */
package com.fenrolor.cacao.atom;

import org.joda.time.LocalDate;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.functions.Func1;

import static org.junit.Assert.assertEquals;

public class AppStoreTest {

    @Test
    public void selectGivesTheCurrentValueThenItsDistinctChanges() {
        AppStore store = new AppStore();
        store.update(state -> state.withLocale("en_US"));
        List<String> locales = new ArrayList<>();

        // Gets en_US at once; the date update leaves the locale as it is and emits nothing, and
        // de_DE is the only further value.
        store.select((Func1<State, String>) State::locale).subscribe(locales::add);
        store.update(state -> state.withSelectedDate(new LocalDate(2023, 6, 10)));
        store.update(state -> state.withLocale("de_DE"));

        assertEquals(Arrays.asList("en_US", "de_DE"), locales);
        assertEquals(new LocalDate(2023, 6, 10), store.state().selectedDate());
    }
}
