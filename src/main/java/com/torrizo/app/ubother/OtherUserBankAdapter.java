/*
 * ListView adapter for the tags of one reminder group. setData supplies the group and its tag
 * list. The group's code picks one layout for all rows: the image layout when the code equals
 * ReminderGroup.specialGroupCode, and the text layout otherwise. Each row view stores its
 * ReminderTag as its tag and uses the adapter as its click listener. onClick reads that tag back
 * to either open AddUserReminderActivity for request 301 or hand the tag's appType and redirectUrl
 * to ServiceNavigator.
 */
package com.torrizo.app.ubother;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.g.a.f;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.ubother.api.ReminderListResponse.ReminderGroup;
import com.torrizo.app.ubother.api.ReminderListResponse.ReminderGroup.ReminderTag;
import com.torrizo.app.ur.add.AddUserReminderActivity;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.util.BankLogoLoader;
import com.torrizo.app.util.ServiceNavigator;

import java.util.List;

public class OtherUserBankAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * Type ids must lie in 0 to getViewTypeCount() - 1, here 0 and 1.
     */
    private static int TYPE_TEXT = 0;
    private static int TYPE_IMAGE = 1;
    private Context context;
    private List<ReminderTag> items;
    private ReminderGroup tab;

    /**
     * tab must be set before the list draws, since getItemViewType reads tab.groupCode. A null
     * items list shows zero rows.
     */
    public void setData(
            ReminderGroup group,
            List<ReminderTag> items) {

        this.items = items;
        this.tab = group;

        notifyDataSetChanged();
    }

    public OtherUserBankAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // With specialGroupCode as the receiver of equals, a null groupCode simply selects the
        // text layout.
        if (ReminderGroup.specialGroupCode.equals(tab.groupCode)) {
            return TYPE_IMAGE;
        } else {
            return TYPE_TEXT;
        }
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows are resolved from items in getView and from view tags on click, so this adapter
        // never calls getItem or getItemId.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == TYPE_TEXT) {
            return getTextItemView(position, convertView);
        }

        return getImageItemView(position, convertView);
    }

    private View getTextItemView(int position, View convertView) {
        // ListView only recycles a view of the same type, so a reused convertView already has this
        // layout and is just refilled.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.ub_other_item, null);
        }
        ReminderTag item = items.get(position);
        TextView name = (TextView) convertView.findViewById(R.id.other_name);
        TextView redPoint = (TextView) convertView.findViewById(R.id.other_red_point);
        // Listener and tag are reset on every call, so a recycled row reports the tag it now
        // shows.
        convertView.setOnClickListener(this);
        convertView.setTag(item);

        name.setText(item.name);
        // Only redPoint == 1 shows the dot. INVISIBLE keeps the dot's space, so names stay
        // aligned.
        if (item.redPoint == 1) {
            redPoint.setVisibility(View.VISIBLE);
        } else {
            redPoint.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    private View getImageItemView(int position, View convertView) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.ub_other_image_item, null);
        }
        ReminderTag item = items.get(position);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.other_image);

        TextView name = (TextView) convertView.findViewById(R.id.other_name);
        TextView nameSub = (TextView) convertView.findViewById(R.id.other_name_sub);
        TextView redPoint = (TextView) convertView.findViewById(R.id.other_red_point);
        convertView.setOnClickListener(this);
        convertView.setTag(item);

        if (TextUtils.isEmpty(item.subName)) {
            nameSub.setVisibility(View.GONE);

        } else {
            nameSub.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(item.name)) {
            name.setVisibility(View.GONE);

        } else {
            name.setVisibility(View.VISIBLE);
        }
        nameSub.setText(item.subName);
        name.setText(item.name);

        BankLogoLoader.displayBankIcon(item.imageUrl, imageView);
        // Image rows never show the red dot, whatever redPoint holds.
        redPoint.setVisibility(View.INVISIBLE);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        ReminderTag item = (ReminderTag) v.getTag();

        if (item == null) {
            return;
        }
        if (isCustomItem(item)) {
            Intent intent = new Intent();
            intent.setClass(context, AddUserReminderActivity.class);
            // Concatenating with an empty string turns a null name into the text null.
            intent.putExtra("extra_reminder_title", "" + item.name);
            // Only an Activity can start for a result, and that Activity's onActivityResult
            // receives request 301. With any other context the tap does nothing.
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, 301);
            }
        } else {
            // Tracking runs only for a non-empty desKey, but the navigation below happens either
            // way.
            if (!TextUtils.isEmpty(item.desKey)) {
                AnalyticsUtil.trackPageAction(ZhangdanApplication.getInstance(),
                        EventCodes.codeB104,
                        "" + item.desKey, null);
                f.a(ZhangdanApplication.getInstance(),
                        "" + item.desKey);
            }


            UserInfo userInfo = ZhangdanApplication.getInstance().loadCurrentUser(false);
            String url = item.redirectUrl;
            Bundle options = new Bundle();
            options.putString("extra_import_from_type", "import_from_type_other_bill");

            // This branch casts context to Activity without a check, so the adapter must be built
            // with an Activity context. The options bundle marks the source as
            // import_from_type_other_bill.
            ServiceNavigator.dispatchAction((Activity) context,
                    item.appType,
                    url,
                    userInfo.getUserId(),
                    userInfo.getToken(),
                    options);
        }

    }

    /**
     * Since && binds tighter than ||, appType 0 is custom even with a redirect URL. appType 33
     * with an empty URL is custom, while 33 with a URL is not.
     */
    private boolean isCustomItem(ReminderTag item) {
        // Type 0, or types 33/34 without a redirect URL, open the custom reminder page
        return item.appType == 0 ||
                (item.appType == 33 ||
                        item.appType == 34)
                        && TextUtils.isEmpty(item.redirectUrl);
    }
}
