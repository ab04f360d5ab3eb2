/*
 * Supplies an expandable list with exactly one group and no children, whose single row is one of
 * three full-height panels chosen by the public currentType field. getGroupView asks getGroupType,
 * which returns currentType, and then inflates a new panel for that type on every call, giving
 * each panel minHeight as its minimum height. The caller sets currentType, minHeight and the click
 * listener before the list draws, and refreshes the list for a change to show.
 */
package com.torrizo.app.ubdetail.ui;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.torrizo.app.R;

public class AuthStatusListAdapter extends BaseExpandableListAdapter{
	public static int TYPE_AUTH = 0;
	public static int TYPE_NO_SUPPORT = 1;
	public static int TYPE_NO_DATA = 2;
	private Context context;
	private final LayoutInflater inflater;
	private int minHeight = 800;
	private boolean isAuthorize = true;
	/**
	 * Should hold one of the three TYPE_ values; any other value falls through to the no-data
	 * panel in getGroupView.
	 */
	public int currentType = TYPE_AUTH;
	
	private View.OnClickListener authClickListener;
	
	/**
	 * Refers only to the button of the most recently inflated auth panel.
	 */
	private TextView authButton;
	
	 public AuthStatusListAdapter( Context context) {
		 super();
		 this.context = context;
		 this.inflater = (LayoutInflater) context.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);    
	    }
   public void setAuthClickListener(View.OnClickListener l){
	   this.authClickListener = l;
   }
	
	public void setMinHeight(int minHeight){
		this.minHeight = minHeight;
	}
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		return null;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return null;
	}

	@Override
	public int getGroupCount() {
		return 1;
	}

	@Override
	public int getGroupTypeCount() {
		// Three matches the three TYPE_ values, so the list keeps a separate recycling pool for
		// each panel kind.
		return 3;
	}
	@Override
	public long getGroupId(int groupPosition) {
		return 0;
	}
	
	@Override
	public int getGroupType(int groupPosition) {
		return currentType;
	}
	
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		View view = null;
		int type = getGroupType(groupPosition);
		Log.i("xx", "type: "+type);
		if(type == TYPE_AUTH){
			view = createAuthView();
		}else if(type == TYPE_NO_SUPPORT){
			view = createNoSupportView();
		}else
			view = createNoDataView();
		return view;
	}
	
	private View createNoDataView(){
		View view = inflater.inflate(R.layout.card_detail_auth_no_data_item, null);
		view.setMinimumHeight(minHeight);
		return view;
	}
	
	private View createNoSupportView(){
		View view = inflater.inflate(R.layout.card_detail_auth_no_support_item, null);
		view.setMinimumHeight(minHeight);
		return view;
	}
	
	/**
	 * The listener is attached only if setAuthClickListener ran before this panel was inflated,
	 * because a later call does not reach an existing panel. Which of the two labels is shown
	 * depends on isAuthorize, which starts as true.
	 */
	private View createAuthView(){
		View view = inflater.inflate(R.layout.card_detail_auth_item, null);
		view.setMinimumHeight(minHeight);
		authButton = (TextView) view.findViewById(R.id.debit_bank_card_auth);
		if(authClickListener != null)
		   authButton.setOnClickListener(authClickListener);
		if(isAuthorize)
			authButton.setText("授权网银");
		else 
			authButton.setText("同步数据");
		return view;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

}
