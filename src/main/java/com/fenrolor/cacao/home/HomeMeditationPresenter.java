/*
 * The home screen's meditation card for a day: the minutes of the meditation sessions stored in
 * CacaoContract.MeditationSession2 that start on the day, against the default goal of
 * Goal.defaultMinPerDay() minutes a day. The card shows when the day has meditation.
 */
package com.fenrolor.cacao.home;

import android.content.ContentResolver;
import android.database.Cursor;

import com.fenrolor.cacao.datasync.provider.CacaoContract.MeditationSession2;
import com.fenrolor.cacao.model.Goal;
import com.fenrolor.cacao.model.repository.CursorRows;
import com.fenrolor.cacao.ui.home.HomeViewModel;

import org.joda.time.DateTimeConstants;
import org.joda.time.LocalDate;

import java.util.List;

import rx.Observable;

public class HomeMeditationPresenter {

    private final ContentResolver resolver;

    public HomeMeditationPresenter(ContentResolver resolver) {
        this.resolver = resolver;
    }

    /**
     * Emits the day's view state (0 minutes and 0 % without data), then completes.
     */
    public Observable<HomeViewModel.HomeMeditationViewState> loadViewState(LocalDate date) {
        long start = date.toDateTimeAtStartOfDay().getMillis();
        long end = date.plusDays(1).toDateTimeAtStartOfDay().getMillis();
        return CursorRows.query(resolver, MeditationSession2.CONTENT_URI,
                MeditationSession2.START + " >= ? AND " + MeditationSession2.START + " < ?",
                new String[]{String.valueOf(start), String.valueOf(end)},
                MeditationSession2.START, HomeMeditationPresenter::durationMillis)
                .map(HomeMeditationPresenter::viewState);
    }

    private static Long durationMillis(Cursor cursor) {
        return CursorRows.getLong(cursor, MeditationSession2.END)
                - CursorRows.getLong(cursor, MeditationSession2.START);
    }

    private static HomeViewModel.HomeMeditationViewState viewState(List<Long> durations) {
        long millis = 0;
        for (Long duration : durations) {
            millis += duration;
        }
        long minutes = millis / DateTimeConstants.MILLIS_PER_MINUTE;
        return HomeViewModel.HomeMeditationViewState.builder()
                .value(minutes)
                .goalPercentage((int) Math.round(minutes * 100 / Goal.defaultMinPerDay().value()))
                .showMeditation(minutes > 0)
                .build();
    }
}
