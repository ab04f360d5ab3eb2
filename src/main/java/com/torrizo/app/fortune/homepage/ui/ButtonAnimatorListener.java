package com.torrizo.app.fortune.homepage.ui;

/**
 * 隐藏按钮的变化
 *
 */
class ButtonAnimatorListener implements com.d.a.a_2.a_3 {
    ButtonAnimatorListener(FortuneHomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void b(com.d.a.a_2 animator) {
        if (this.fragment.hideOrShowButton != null)
            this.fragment.hideOrShowButton.setEnabled(true);
        this.fragment.moneyAnimator = null;
    }

    @Override
    public void c(com.d.a.a_2 animator) {
    }

    @Override
    public void a(com.d.a.a_2 animator) {
        if (this.fragment.hideOrShowButton != null)
            this.fragment.hideOrShowButton.setEnabled(false);
    }

    final FortuneHomePageFragment fragment;
}
