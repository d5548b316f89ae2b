/*
 * LinearLayout showing a toolbar and the arrival date, bound to a CongratulationsPresenter while
 * it is attached to a window. ButterKnife fills in the toolbar and arrivedDate in onFinishInflate,
 * after which the presenter may call setScreenTitle and setArrivedDateText. The back arrow calls
 * the presenter's onDone, the only user action on this screen.
 */
package com.fenrolor.cacao.fertility.pregnancy.ui;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.fenrolor.cacao.R;

public class CongratulationsView extends LinearLayout {

    private CongratulationsScreenFactory.CongratulationsPresenter presenter;

    @InjectView(R.id.toolbar)
    Toolbar toolbar;

    @InjectView(R.id.arrived_date)
    TextView arrivedDate;

    //region contructors

    public CongratulationsView(Context context) {
        this(context, null);
    }

    public CongratulationsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CongratulationsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    //endregion

    public void setPresenter(CongratulationsScreenFactory.CongratulationsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // setPresenter must be called before the view is attached, or this call throws
        // NullPointerException.
        presenter.takeView(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        presenter.dropView(this);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        ButterKnife.inject(this);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        // CongratulationsClickListener is built around this view. onNavigationClicked is
        // package-private, so only same-package code such as that listener can call it.
        toolbar.setNavigationOnClickListener(CongratulationsClickListener.of(this));
    }

    //region User actions

    void onNavigationClicked(View v) {
        presenter.onDone();
    }
    //endregion

    //region Presenter -> View actions
    public void setScreenTitle(int resId) {
        toolbar.setTitle(resId);
    }

    public void setArrivedDateText(String text) {
        arrivedDate.setText(text);
    }


    //endregion

}
