/*
 * Hosts the after-pregnancy screen. onCreate reads the selected date and the FertilityManager from
 * the application component, asks PregnancyViewFactory for a presenter and a view, and installs
 * that view. The presenter is bound to the view between onStart and onStop and reports the user's
 * choices through the callback methods, which either go back or open a cycle screen.
 */
package com.fenrolor.cacao.fertility.pregnancy.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fenrolor.cacao.CacaoApplication;
import com.fenrolor.cacao.R;
import com.fenrolor.cacao.fertility.FertilityManager;
import com.fenrolor.cacao.fertility.menstrualcycle.ui.MenstrualCycleActivity;
import com.fenrolor.cacao.fertility.menstrualcycle.ui.MenstrualCycleLogActivity;
import com.fenrolor.cacao.ui.AuthGateActivity;

import org.joda.time.LocalDate;

/**
 * {@link android.app.Activity} implementation of the pregnancy end screen.
 */
public class AfterPregnancyActivity extends AuthGateActivity
        implements PregnancyViewFactory.AfterPregnancyPresenter.AfterPregnancyCallbacks {

    private PregnancyViewFactory.AfterPregnancyPresenter presenter;

    private AfterPregnancyView view;

    public static Intent createIntent(Context context) {
        return new Intent(context, AfterPregnancyActivity.class);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LocalDate selectedDate = CacaoApplication.Companion.getComponent().selectedDateStore().state().selectedDate();
        final FertilityManager fertilityManager = CacaoApplication.Companion.getComponent().fertilityManager();
        final PregnancyViewFactory viewFactory = new PregnancyViewFactory();

        // The activity is passed both as the context and as the callbacks target, so presenter
        // events land in onClosed, onSaved and onSkipped below.
        presenter = viewFactory.createPresenter(this, selectedDate, fertilityManager, this);
        view = viewFactory.createView(this, presenter);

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
    public void onClosed() {
        onBackPressed();
    }

    @Override
    public void onSaved() {
        // save
        startActivity(MenstrualCycleActivity.createIntent(this, LocalDate.now()));
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

        // Finishing after launching the cycle screen takes this screen off the back stack.
        // onSkipped does not finish, so pressing back from the cycle log returns here.
        finish();
    }

    @Override
    public void onSkipped() {
        startActivity(MenstrualCycleLogActivity.createIntent(this));
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

}
