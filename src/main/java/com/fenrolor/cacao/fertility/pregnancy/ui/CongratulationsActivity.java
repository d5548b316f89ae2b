/*
 * Shows the congratulations screen for a pregnancy end date passed in the "pregnancy_end" extra.
 * onCreate builds a CongratulationsPresenter directly and asks CongratulationsScreenFactory only
 * for the view. The presenter is bound to the view between onStart and onStop, and its onDone
 * callback closes the screen with the slide-back animation.
 */
package com.fenrolor.cacao.fertility.pregnancy.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fenrolor.cacao.R;
import com.fenrolor.cacao.ui.AuthGateActivity;

import org.joda.time.LocalDate;

public class CongratulationsActivity extends AuthGateActivity
        implements CongratulationsScreenFactory.CongratulationsPresenter.CongratulationsListener {

    private CongratulationsScreenFactory.CongratulationsPresenter presenter;

    private CongratulationsView view;

    public static Intent createIntent(Context context, LocalDate end) {
        final Intent intent = new Intent(context, CongratulationsActivity.class);
        // The LocalDate is stored as a Serializable extra and read back under the same key in
        // onCreate, so the two key strings must stay identical.
        intent.putExtra("pregnancy_end", end);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An intent not built by createIntent leaves pregnancyEnd null here.
        final LocalDate pregnancyEnd = (LocalDate) getIntent().getSerializableExtra("pregnancy_end");

        final CongratulationsScreenFactory factory = new CongratulationsScreenFactory();
        presenter = new CongratulationsScreenFactory.CongratulationsPresenter(this, pregnancyEnd, this);
        view = factory.createView(this, presenter);

        setContentView(view);
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.takeView(view);
    }

    @Override
    protected void onStop() {
        presenter.dropView(view);
        super.onStop();
    }

    @Override
    public void onDone() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
