/*
 * Receives a DetailResponse for RecordDetailFragment. A result goes to showDetail, and on finish
 * the fragment's loader is stopped and its dataLoader reference is set to null.
 */
package com.torrizo.app.fortune.charge.ui.record;

import com.torrizo.app.common.async.EmptySubscriber;
import com.torrizo.app.fortune.response.DetailResponse;

class RecordDetailCallback extends EmptySubscriber<DetailResponse>
{
    final RecordDetailFragment fragment;

    RecordDetailCallback( RecordDetailFragment fragment )
    {
        this.fragment = fragment;
    }

    @Override
    public void onResult( DetailResponse response )
    {
        fragment.showDetail( response );
    }

    @Override
    public void onFinish()
    {
        super.onFinish();
        fragment.stopLoader();
        fragment.dataLoader = null;
    }
}
