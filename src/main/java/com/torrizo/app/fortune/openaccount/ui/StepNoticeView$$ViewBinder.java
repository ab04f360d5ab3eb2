/*
 * ButterKnife binder for StepNoticeView. It is applied through ButterKnife.bind(this, this), with
 * the view acting as both target and source. bind resolves eight required child ids, three of them
 * cast to their field types and five kept as plain View. unbind nulls all eight.
 */
package com.torrizo.app.fortune.openaccount.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.torrizo.app.R;

public class StepNoticeView$$ViewBinder<T extends StepNoticeView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The three notice texts go through castView, so step_one/two/three_notice_text must be
        // TextViews in the inflated layout.
        target.stepOneNoticeText = finder.castView((View) finder.findRequiredView(source, R.id.step_one_notice_text, "field 'stepOneNoticeText'"), R.id.step_one_notice_text, "field 'stepOneNoticeText'");
        target.stepTwoNoticeText = finder.castView((View) finder.findRequiredView(source, R.id.step_two_notice_text, "field 'stepTwoNoticeText'"), R.id.step_two_notice_text, "field 'stepTwoNoticeText'");
        target.stepThreeNoticeText = finder.castView((View) finder.findRequiredView(source, R.id.step_three_notice_text, "field 'stepThreeNoticeText'"), R.id.step_three_notice_text, "field 'stepThreeNoticeText'");
        // Circles and lines are only given backgrounds by StepNoticeView, so plain View needs no
        // cast.
        target.numberOneText = (View) finder.findRequiredView(source, R.id.number_one_text, "field 'numberOneText'");
        target.numberTwoText = (View) finder.findRequiredView(source, R.id.number_two_text, "field 'numberTwoText'");
        target.numberThreeText = (View) finder.findRequiredView(source, R.id.number_three_text, "field 'numberThreeText'");
        target.lineOne = (View) finder.findRequiredView(source, R.id.line_one, "field 'lineOne'");
        target.lineTwo = (View) finder.findRequiredView(source, R.id.line_two, "field 'lineTwo'");
    }

    @Override
    public void unbind(T target) {
        // After unbind, calling showStep1/2/3 would throw, because they dereference these fields
        // directly.
        target.stepOneNoticeText = null;
        target.stepTwoNoticeText = null;
        target.stepThreeNoticeText = null;
        target.numberOneText = null;
        target.numberTwoText = null;
        target.numberThreeText = null;
        target.lineOne = null;
        target.lineTwo = null;
    }
}
