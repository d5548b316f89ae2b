/*
 * LinearLayout for the after-pregnancy screen that turns clicks into presenter calls and offers
 * setters the presenter uses to fill in the titles, subtitles and action button. ButterKnife binds
 * the child views in onFinishInflate, so the setters work only after inflation. The presenter must
 * be set before the view is attached, because onAttachedToWindow calls takeView on it.
 */
package com.fenrolor.cacao.fertility.pregnancy.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.fenrolor.cacao.R;
import com.fenrolor.cacao.util.DimensionUtils;

/**
 * {@link View} implementation for the after pregnancy screen.
 */
public class AfterPregnancyView extends LinearLayout {

    private PregnancyViewFactory.AfterPregnancyPresenter presenter;

    @InjectView(R.id.toolbar)
    Toolbar toolbar;

    @InjectView(R.id.action_btn)
    Button actionButton;

    @InjectView(R.id.title)
    TextView title;

    @InjectView(R.id.subtitle_line_1)
    TextView subtitleFirstLine;

    @InjectView(R.id.subtitle_line_2)
    TextView subtitleSecondLine;

    //region contructors

    public AfterPregnancyView(Context context) {
        this(context, null);
    }

    public AfterPregnancyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AfterPregnancyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    //endregion

    public void setPresenter(PregnancyViewFactory.AfterPregnancyPresenter presenter) {
        this.presenter = presenter;
    }

    //region View overrides

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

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

        // Binds the @InjectView fields and @OnClick handlers; the toolbar calls below need the
        // toolbar to be bound first.
        ButterKnife.inject(this);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        // Back-arrow clicks go through AfterPregnancyClickListener, which is built around this
        // view. onNavigationClicked is package-private, so only same-package code such as that
        // listener can call it.
        toolbar.setNavigationOnClickListener(AfterPregnancyClickListener.of(this));
    }

    //endregion

    //region User actions

    void onNavigationClicked(View v) {
        presenter.onCloseClicked();
    }

    @OnClick(R.id.action_btn)
    public void onPeriodStartPressed() {
        // The action button asks the presenter to save a period; whether the button shows is
        // controlled by setActionButtonVisible.
        presenter.savePeriod();
    }

    @OnClick(R.id.cycle_log_btn)
    public void onCycleLogPressed() {
        presenter.onSkipClicked();
    }

    //endregion

    //region Presenter -> View actions
    public void setScreenTitle(int resId) {
        toolbar.setTitle(resId);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setSubtitleFirstLine(String text) {
        subtitleFirstLine.setText(text);
    }

    public void setSubtitleSecondLine(int resId) {
        subtitleSecondLine.setText(resId);
    }

    public void setActionButtonVisible(boolean visible) {
        // Uses GONE rather than INVISIBLE, so a hidden button also gives up its space in the
        // layout.
        actionButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setActionButtonIcon(int resId, int colorResId) {
        // Tints the drawable resource with the color resource, then places it at the start of the
        // button text at its intrinsic size.
        Drawable icon = DimensionUtils.tintedDrawable(getContext(), resId, colorResId);
        actionButton.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
    }

    public void showToast(String text) {
        Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
    }
    //endregion

}
