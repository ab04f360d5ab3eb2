/*
 * Relays two position callbacks to the adapter held by the fragment it was built with; both
 * callbacks end by calling adapter.c().
 */
package com.torrizo.app.huabei.presenter;

class HuaBeiDetailItemListener implements com.a.a.a.a_2.a_3 {

    final HuaBeiDetailInfoFragment fragment;

    HuaBeiDetailItemListener(HuaBeiDetailInfoFragment huaBeiDetailInfoFragment) {
        this.fragment = huaBeiDetailInfoFragment;
    }

    @Override
    public void a(int position) {
        this.fragment.adapter.e();
        this.fragment.adapter.e(position);
        this.fragment.adapter.c();
    }

    @Override
    public void b(int position) {
        this.fragment.adapter.g(position);
        // The item is read only after g(position) has run, and it is cast to com.a.a.b.a_2.
        com.a.a.b.a_2 item = (com.a.a.b.a_2) this.fragment.adapter.d().get(position);
        this.fragment.adapter.a(item);
        this.fragment.adapter.c();
    }
}
