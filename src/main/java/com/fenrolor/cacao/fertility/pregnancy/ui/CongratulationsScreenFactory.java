/*
 * Builds the congratulations view, inflated from R.layout.screen_congratulations (its root is
 * CongratulationsView, so ButterKnife binds it in onFinishInflate).
 */
package com.fenrolor.cacao.fertility.pregnancy.ui;

import android.content.Context;
import android.view.LayoutInflater;

import com.fenrolor.cacao.R;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;

import java.util.Locale;

public class CongratulationsScreenFactory {

    public CongratulationsView createView(Context context, CongratulationsPresenter presenter) {
        final CongratulationsView view = (CongratulationsView) LayoutInflater.from(context)
                .inflate(R.layout.screen_congratulations, null, false);
        view.setPresenter(presenter);

        return view;
    }

    /**
     * Shows the title and the arrival date on the view it holds; takeView and dropView may be
     * called more than once for the same view.
     */
    public static class CongratulationsPresenter {

        private final Context context;
        private final LocalDate pregnancyEnd;
        private final CongratulationsListener listener;

        private CongratulationsView view;

        public CongratulationsPresenter(Context context, LocalDate pregnancyEnd, CongratulationsListener listener) {
            this.context = context;
            this.pregnancyEnd = pregnancyEnd;
            this.listener = listener;
        }

        public void takeView(CongratulationsView view) {
            if (this.view == view) {
                return;
            }
            this.view = view;

            view.setScreenTitle(R.string.congratulations_screen_title);
            view.setArrivedDateText(context.getString(R.string.congratulations_arrived_date,
                    DateTimeFormat.longDate().withLocale(Locale.getDefault()).print(pregnancyEnd)));
        }

        public void dropView(CongratulationsView view) {
            if (this.view == view) {
                this.view = null;
            }
        }

        public void onDone() {
            listener.onDone();
        }

        public interface CongratulationsListener {

            void onDone();
        }
    }
}
