/*
 * Holds the two text views of one bank authorization row; the constructor fills them from the
 * given view through ButterKnife.
 */
package com.torrizo.app.ubdetail.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torrizo.app.R;

public class UserBankAuthViewHolder {
    @Bind(R.id.ub_detail_auth_time)
    TextView ubDetailBankAuthTime;
    @Bind(R.id.ub_detail_auth_sync_enbank)
    TextView ubDetailBankAuthSync;


    public UserBankAuthViewHolder(View view) {
        ButterKnife.bind(this, view);
    }

}
