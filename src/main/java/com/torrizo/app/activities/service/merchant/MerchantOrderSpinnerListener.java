/*
 * Spinner listener that stores the selected pay-type position on the order activity. Position 0
 * shows the first panel, position 1 shows the second panel, and later positions hide both.
 * payTypeView is then tagged with the matching entry of payTypes.
 */
package com.torrizo.app.activities.service.merchant;

import android.view.View;
import android.widget.AdapterView;

class MerchantOrderSpinnerListener implements AdapterView.OnItemSelectedListener {

    final MerchantClientOrderActivity owner;
    
    MerchantOrderSpinnerListener(MerchantClientOrderActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View arg1, int position,
            long arg3) {
        owner.selectedPosition = position;
        if(owner.selectedPosition == 0){
            owner.firstPanel.setVisibility(View.VISIBLE);
            owner.secondPanel.setVisibility(View.GONE);
        }else if(owner.selectedPosition == 1){
            owner.secondPanel.setVisibility(View.VISIBLE);
            owner.firstPanel.setVisibility(View.GONE);
        }else{
            owner.firstPanel.setVisibility(View.GONE);
            owner.secondPanel.setVisibility(View.GONE);
        }
        // The position indexes payTypes directly, so that array needs at least as many entries as
        // the spinner has items.
        owner.payTypeView.setTag(owner.payTypes[position]);
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
        /**
         * Fall back to the first pay type
         */
        owner.selectedPosition = 0;
        owner.payTypeView.setTag(owner.payTypes[0]);
    }

}
