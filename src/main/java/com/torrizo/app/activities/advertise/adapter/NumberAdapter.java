/*
 * Supplies rows for an AdapterView from a list of number strings and also serves as its item-click
 * listener. getView inflates a row only when no recycled view is passed in. It keeps the row's
 * TextView in a ViewHolder stored as the view's plain tag, and also stores the shown string under
 * the TextView_Number key tag. onItemClick reads that keyed tag back from the clicked row and
 * hands it to the NumberSelectListener. The adapter must therefore be set as the AdapterView's
 * item click listener for selections to be reported.
 */
package com.torrizo.app.activities.advertise.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torrizo.app.R;

import java.util.List;

public class NumberAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

    private Context context;
    private LayoutInflater inflater;
    private List<String> items;
    private NumberSelectListener listener;
    
    public NumberAdapter(Context context, List<String> numberItems) {
        this.context = context;
        this.items = numberItems;
        inflater = LayoutInflater.from(context);
    }
    
    public void setNumberSelectListener(NumberSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the AdapterView asks for no rows and getView never
        // reaches items.get.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.number_item, null);
            holder.numberText = (TextView) convertView.findViewById(R.id.TextView_Number);
            convertView.setTag(holder);
        }
        // The holder is read back from the tag on both paths, so a recycled row reuses its earlier
        // TextView lookup instead of searching again.
        holder = (ViewHolder) convertView.getTag();
        String number = items.get(position);
        convertView.setTag(R.id.TextView_Number, number); // 存取显示的Number，点击Number的时候可以再从View中取出来
        holder.numberText.setText(number);
        return convertView;
    }
    class ViewHolder {
        TextView numberText;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tag holds whatever number this row last displayed, because getView rewrites it on
        // every bind of a recycled view.
        String s = (String) view.getTag(R.id.TextView_Number);
        // With no listener set, the click is ignored.
        if (listener != null) {
            listener.onNumberSelected(s);
        }
    }

    public interface NumberSelectListener {
        void onNumberSelected(String number);
    }
    
}
