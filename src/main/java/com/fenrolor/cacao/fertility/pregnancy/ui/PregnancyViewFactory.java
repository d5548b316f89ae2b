/*
 * Builds the after-pregnancy screen: a presenter for the selected date and the view inflated from
 * R.layout.screen_after_pregnancy (its root is AfterPregnancyView, so ButterKnife binds it in
 * onFinishInflate).
 */
package com.fenrolor.cacao.fertility.pregnancy.ui;

import android.content.Context;
import android.view.LayoutInflater;

import com.fenrolor.cacao.R;
import com.fenrolor.cacao.fertility.FertilityManager;
import com.fenrolor.cacao.fertility.pregnancy.model.FertilityValidationError;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;

import java.util.Locale;

public class PregnancyViewFactory {

    public AfterPregnancyPresenter createPresenter(Context context, LocalDate selectedDate,
            FertilityManager fertilityManager, AfterPregnancyPresenter.AfterPregnancyCallbacks callbacks) {
        return new AfterPregnancyPresenter(context, selectedDate, fertilityManager, callbacks);
    }

    public AfterPregnancyView createView(Context context, AfterPregnancyPresenter presenter) {
        final AfterPregnancyView view = (AfterPregnancyView) LayoutInflater.from(context)
                .inflate(R.layout.screen_after_pregnancy, null, false);
        view.setPresenter(presenter);

        return view;
    }

    /**
     * Fills the view it holds and turns its clicks into callbacks. takeView and dropView may be
     * called more than once for the same view (activity start/stop and view attach/detach).
     */
    public static class AfterPregnancyPresenter {

        private final Context context;
        private final LocalDate selectedDate;
        private final FertilityManager fertilityManager;
        private final AfterPregnancyCallbacks callbacks;

        private AfterPregnancyView view;

        AfterPregnancyPresenter(Context context, LocalDate selectedDate, FertilityManager fertilityManager,
                AfterPregnancyCallbacks callbacks) {
            this.context = context;
            this.selectedDate = selectedDate;
            this.fertilityManager = fertilityManager;
            this.callbacks = callbacks;
        }

        public void takeView(AfterPregnancyView view) {
            if (this.view == view) {
                return;
            }
            this.view = view;

            view.setScreenTitle(R.string.after_pregnancy_screen_title);
            view.setTitle(context.getString(R.string.after_pregnancy_title));
            view.setSubtitleFirstLine(context.getString(R.string.after_pregnancy_subtitle_1,
                    DateTimeFormat.longDate().withLocale(Locale.getDefault()).print(selectedDate)));
            view.setSubtitleSecondLine(R.string.after_pregnancy_subtitle_2);
            // A period cannot be logged for a day that has not come yet.
            view.setActionButtonVisible(!selectedDate.isAfter(LocalDate.now()));
            view.setActionButtonIcon(R.drawable.ic_period_start, R.color.pregnancy_accent);
        }

        public void dropView(AfterPregnancyView view) {
            if (this.view == view) {
                this.view = null;
            }
        }

        public void onCloseClicked() {
            callbacks.onClosed();
        }

        /**
         * Records a period start on the selected date; a refused date is shown as a toast.
         */
        public void savePeriod() {
            try {
                fertilityManager.savePeriodStart(selectedDate);
            } catch (FertilityValidationError e) {
                view.showToast(context.getString(e.getErrorType() == FertilityValidationError.OVERLAP_PREGNANCY
                        ? R.string.fertility_error_overlap_pregnancy
                        : R.string.fertility_error_overlap_period));
                return;
            }
            callbacks.onSaved();
        }

        public void onSkipClicked() {
            callbacks.onSkipped();
        }

        public interface AfterPregnancyCallbacks {

            void onClosed();

            void onSaved();

            void onSkipped();
        }
    }
}
