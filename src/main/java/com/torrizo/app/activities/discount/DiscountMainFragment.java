/*
 * Fragment with two tappable text views that both open NewShopDiscountActivity. onCreateView reads
 * the user id and token from the current user, and onClick passes them on with a
 * from_type_discount extra of "shop" or "bank". The activity forwards that extra to its page as
 * from_type.
 */
package com.torrizo.app.activities.discount;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.g.a.f;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.tendcloud.tenddata.TCAgent;
import com.torrizo.app.R;
import com.torrizo.app.activities.BaseFragment;

public class DiscountMainFragment extends BaseFragment implements
		View.OnClickListener{
	
	private View rootView;
	private TextView shopDiscountView,bankActivitiesView;
	private String userId,token;

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// Read once, when the view is created, so a later change of user is only seen once the
		// view is created again.
		userId = getCurrentUser().getUserId();
		token = getCurrentUser().getToken();
		
		// Inflated with no parent, so the container does not apply the root's layout_ attributes.
		rootView = inflater.inflate(R.layout.fragment_main_discount,null);
		
		// findViews must run before setListeners, which dereferences the two view fields it fills.
		findViews(rootView);
		
		setListeners(rootView);
		
		return rootView;
	}
	
	private void findViews(View rootView) {
		
		shopDiscountView = (TextView)rootView.findViewById(R.id.TextView_Shop_Discount);
		
		bankActivitiesView = (TextView)rootView.findViewById(R.id.TextView_Bank_Activities);
	}
	
	private void setListeners(View rootView) {
		
		shopDiscountView.setOnClickListener(this);
		bankActivitiesView.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		
		NBSEventTrace.onClickEvent(v);
		
		int id = v.getId();
		FragmentActivity context = getActivity();
		
		// Both branches send the same event name to f.a and TCAgent. They differ only in the
		// from_type_discount value, shop or bank.
		if (id == R.id.TextView_Shop_Discount) {
			f.a(context, "new_main_youhui");
			TCAgent.onEvent(context, "new_main_youhui");
			Intent intent = new Intent();
			intent.setClass(context, NewShopDiscountActivity.class);
			intent.putExtra("user_id", userId);
			intent.putExtra("token", token);
			intent.putExtra("from_type_discount", "shop");
			context.startActivity(intent);
		} else if (id == R.id.TextView_Bank_Activities) {
			f.a(context, "new_main_youhui");
			TCAgent.onEvent(context, "new_main_youhui");
			Intent intent = new Intent();
			intent.setClass(context, NewShopDiscountActivity.class);
			intent.putExtra("user_id", userId);
			intent.putExtra("token", token);
			intent.putExtra("from_type_discount", "bank");
			context.startActivity(intent);
		} 
	}  
	
	
}
