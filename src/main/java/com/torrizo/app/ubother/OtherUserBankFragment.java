/*
 * Screen listing reminder groups through an OtherUserBankGroupAdapter. onCreateView binds the
 * views, wires the back and custom buttons, fills the adapter at once from loadTabs and then calls
 * loadData. loadTabs parses a ReminderListResponse JSON stored in AppPreferences and falls back to
 * three built-in groups when that yields no tags. loadData subscribes once to
 * OtherUserBankOnSubscribe on a background scheduler, with OtherUserBankSubscriber receiving
 * results on the main thread. onDestroyView unsubscribes.
 */
package com.torrizo.app.ubother;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.activities.BaseFragment;
import com.torrizo.app.common.CommonSchedulers;
import com.torrizo.app.data.prefs.AppPreferences;
import com.torrizo.app.ubother.api.ReminderListResponse;
import com.torrizo.app.ubother.api.ReminderListResponse.ReminderGroup;
import com.torrizo.app.ubother.api.ReminderListResponse.ReminderGroup.ReminderTag;
import com.torrizo.app.ur.add.AddUserReminderActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class OtherUserBankFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.ub_other_go_back_tv)
    TextView ubOtherGoBackTv;
    @Bind(R.id.ub_other_title_tv)
    TextView ubOtherTitleTv;
    @Bind(R.id.ub_other_custom)
    TextView ubOtherCustom;
    @Bind(R.id.ub_other_list)
    ListView ubOtherList;
    OtherUserBankGroupAdapter adapter;


    public static OtherUserBankFragment newInstance() {
        return new OtherUserBankFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = LayoutInflater.from(getActivity()).inflate(R.layout.ub_other_fragment, null);
        ButterKnife.bind(this, root);
        ubOtherGoBackTv.setOnClickListener(this);
        ubOtherCustom.setOnClickListener(this);

        adapter = new OtherUserBankGroupAdapter(getActivity());
        ubOtherList.setAdapter(adapter);

        // This must run after the adapter is created, since it calls adapter.setGroups. The list
        // then shows stored or default groups before any loaded result arrives.
        bindAdapter();

        loadData();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribing keeps a late result from reaching OtherUserBankSubscriber once the views
        // are destroyed.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 301 is the AddUserReminderActivity launch in onClick. Result 101 finishes the
        // hosting activity, matching OtherUserBankActivity's own check.
        if (requestCode == 301 && resultCode == 101) {
            getActivity().finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (v.getId() == R.id.ub_other_go_back_tv) {
            getActivity().finish();
        } else if (v.getId() == R.id.ub_other_custom) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), AddUserReminderActivity.class);
            // An empty title opens the custom reminder page with no preset name.
            intent.putExtra("extra_reminder_title", "");
            startActivityForResult(intent, 301);
        }
    }


    /**
     * These are parallel arrays: TAB_ITEMS[i] holds the tag names of TAB_TITLES[i], so both need
     * the same length. Here there are 3 groups of 6, 11 and 9 names.
     */
    private static final String[] TAB_TITLES = {"常用", "三方借贷", "生活"};
    private static final String[][] TAB_ITEMS = {
            new String[]{"房贷", "车贷", "房租", "贷款", "保险", "社保"},
            new String[]{"宜信", "花呗", "拍拍贷", "借呗", "京东白条", "恒昌", "宜人贷", "捷信", "蚂蚁微贷", "陆金所", "微粒贷"},
            new String[]{"水费", "电费", "网费", "燃气", "公积金", "利息", "学费", "分期", "手机"}};
    Subscription subscription;

    public void loadData() {
        // The null check makes loadData run once per fragment instance; later calls do nothing
        // while subscription is set.
        if (subscription == null) {
            subscription = Observable.create(new OtherUserBankOnSubscribe(this))
                    .subscribeOn(CommonSchedulers.getScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new OtherUserBankSubscriber(this));
        }
    }

    final void bindAdapter() {

        ReminderListResponse apiResult = loadTabs();
        adapter.setGroups(apiResult.result);

    }

    private ReminderListResponse loadTabs() {
        String jsonConfig = AppPreferences.getOtherUserReminderName(getActivity());
        com.google.gson.Gson gson = new com.google.gson.Gson();
        // Gson returns null for a null or empty string, which the check below treats as no config.
        ReminderListResponse apiResult = gson.fromJson(jsonConfig, ReminderListResponse.class);

        // Counts tags across all non-null groups. For example, groups of 2 and 0 tags give 2 and
        // keep the stored config, while a nonzero code or all-empty groups give 0.
        int tagCount = 0;
        // 没有设置配置，则使用默认值
        if (apiResult == null
                || apiResult.code != 0
                || apiResult.result == null
                || apiResult.result.size() <= 0) {
            tagCount = 0;
        } else {
            for (ReminderGroup group : apiResult.result) {
                if (group == null || group.tags == null || group.tags.size() <= 0) {
                    continue;
                }

                for (ReminderTag tag : group.tags) {
                    tagCount++;
                }
            }
        }
        // 如果JSON配置错误，则使用默认值；
        if (tagCount == 0) {
            // The defaults fill in only group names and tag names.
            apiResult = new ReminderListResponse();
            apiResult.result = new ArrayList<>();
            for (int i = 0; i < TAB_TITLES.length; i++) {
                ReminderGroup group = new ReminderGroup();
                group.groupName = TAB_TITLES[i];
                String[] tagNames = TAB_ITEMS[i];

                List<ReminderTag> tags = new ArrayList<>();
                for (int j = 0; j < tagNames.length; j++) {
                    ReminderTag tag = new ReminderTag();
                    tag.name = tagNames[j];
                    tags.add(tag);
                }
                group.tags = tags;

                apiResult.result.add(group);
            }
        }
        return apiResult;
    }
}
