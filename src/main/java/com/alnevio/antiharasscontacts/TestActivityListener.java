/*
 * Receives import events from ImportEventDispatcher, which posts them to the main thread. It
 * relabels a TestActivity's start button to match the import state, shows a toast for one state,
 * and logs the status fields of Bundle events.
 */
package com.alnevio.antiharasscontacts;

import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.Toast;

import com.alnevio.antiharasscontacts.b.ImportEventDispatcher;

class TestActivityListener implements ImportEventDispatcher.ImportStatusListener {
    final TestActivity act;

    TestActivityListener(TestActivity act) {
        this.act = act;
    }

    @Override
    public void onEvent(int eventType, Bundle extras, Object event) {
    	 Log.v("sss", "jjjj:"+eventType);
        // Type 2 carries an Integer state in the payload and type 3 carries a Bundle. Other types,
        // and payloads of another class, are ignored.
        switch (eventType) {
        case 2:
        	Button modify = (Button) act.findViewById(R.id.startServcie);
        	
        	if(event instanceof Integer){
        		int p = (Integer)event;
        		if(p == 0){
        			modify.setText("开始导入");
        		}else if(p == 1){
        			modify.setText("正在导入");
        		}else if(p == 2){
        			modify.setText("正在为你保驾护航");
        		}else if(p == 3){
        			Toast.makeText(act.getApplicationContext(), "删除成功", 500).show();
        		}
        	}
            break;
        case 3:
            if (event instanceof Bundle) {
            	Bundle b = (Bundle)event;
            	Log.v("TestActivity", "status:"+b.getInt("status"));
            	Log.v("TestActivity", "isallow:"+b.getBoolean("isallow"));
            }
            break;
        default:
            break;
        }
    }
}
