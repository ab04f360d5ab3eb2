/*
 * Both adapter callbacks ignore the position passed in and call e(0) on the fragment's current
 * adapter.
 */
package com.torrizo.app.ur.detail;

class DetailAdapterListener implements com.a.a.a.a_2.a_3 {

    final UserReminderDetailFragment fragment;
    DetailAdapterListener(UserReminderDetailFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void a(int position) {
        fragment.adapter.e(0);
    }

    @Override
    public void b(int position) {
        fragment.adapter.e(0);
    }
}
