/*
 * Shows a contact's name and phone numbers in a custom-styled dialog. The constructor sets the
 * layout, finds the two views and binds the contact in that order, since binding needs the views.
 * The NumberAdapter both fills the list and handles item clicks, and callers reach it through
 * getNumberAdapter.
 */
package com.torrizo.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.TextView;

import com.torrizo.app.R;
import com.torrizo.app.activities.advertise.adapter.NumberAdapter;
import com.torrizo.app.data.model.common.OptionGroup;

/**
 * 联系人选择号码提示
 *
 */
public class ContactNumberDialog extends Dialog {

    private TextView nameText;
    private ListView numberList;
    private OptionGroup contact;
    private NumberAdapter numberAdapter;
    private Context context;
    
    public ContactNumberDialog(Context context, OptionGroup contact) {
        super(context, R.style.Custom_Dialog);
        setContentView(R.layout.contacts_dialog);
        this.context = context;
        this.contact = contact;
        findViews();
        bindContact();
    }

    public NumberAdapter getNumberAdapter() {
        // Null when the dialog was built with a null contact.
        return numberAdapter;
    }
    
    private void findViews() {
        nameText = (TextView)findViewById(R.id.TextView_Name);
        numberList = (ListView)findViewById(R.id.ListView_Numbers);
    }
    
    private void bindContact() {
        if (contact != null) {
            String name = contact.getGroupName();
            if (TextUtils.isEmpty(name)) {
                // An empty group name shows a prompt to choose a number.
                name = "请选择号码";
            }
            nameText.setText(name);
            numberAdapter = new NumberAdapter(context, contact.getItems()); 
            numberList.setAdapter(numberAdapter);
            numberList.setOnItemClickListener(numberAdapter);
        }
        
    }
}
