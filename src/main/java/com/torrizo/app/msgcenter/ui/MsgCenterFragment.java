package com.torrizo.app.msgcenter.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.activities.BaseFragment;
import com.torrizo.app.msgcenter.task.LoadHotNewsTask;
import com.torrizo.app.msgcenter.task.MessageGroupTask;
import com.torrizo.app.msgcenter.task.NoticeFetchTask;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The message center: the hot-news page and the notices page, switched by the tab buttons or by
 * swiping.
 */
public class MsgCenterFragment extends BaseFragment implements View.OnClickListener {

	View msgUserCenterBack;
	ViewPager msgViewPager;
	RadioButton msgHotNew;
	RadioGroup msgTab;
	RadioButton msgNotic;

	private HotNewsController hotNewsController;
	private MsgViewHolder msgViewHolder;

	public static MsgCenterFragment newInstance() {
		return new MsgCenterFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_msg_center, container, false);
		ButterKnife.bind(this, rootView);
		msgUserCenterBack.setOnClickListener(this);

		hotNewsController = new HotNewsController(getActivity());
		msgViewHolder = new MsgViewHolder(getActivity());
		List<View> pages = new ArrayList<View>();
		pages.add(hotNewsController.rootView);
		pages.add(msgViewHolder.rootView);
		ListPagerAdapter adapter = new ListPagerAdapter();
		msgViewPager.setAdapter(adapter);
		adapter.setViews(pages);

		msgTab.setOnCheckedChangeListener(new TabCheckedListener(this));
		msgViewPager.setOnPageChangeListener(new TabPageChangeListener(this));
		msgHotNew.setChecked(true);

		EventBus.getDefault().register(this);
		hotNewsController.loadHotNews();
		msgViewHolder.requestNotices();
		msgViewHolder.requestNoticeCount();
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventBus.getDefault().unregister(this);
		ButterKnife.unbind(this);
	}

	/** The stored hot news, read by the controller's load task. */
	public void onEventMainThread(LoadHotNewsTask.HotNewsHolder holder) {
		hotNewsController.setHotNews(holder.hotNews);
	}

	/** A fetch of the notices has ended: the list is read again from the stored notices. */
	public void onEventMainThread(NoticeFetchTask.FetchResult result) {
		msgViewHolder.msgUserCenterList.onRefreshComplete();
		msgViewHolder.requestNoticeCount();
	}

	/** The stored notices, grouped by day. */
	public void onEventMainThread(MessageGroupTask.GroupHolder holder) {
		if (holder.messages.isEmpty()) {
			msgViewHolder.showNoDataView();
		} else {
			msgViewHolder.showNotices(holder);
		}
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		if (v.getId() == R.id.msg_user_center_back && getActivity() != null) {
			getActivity().finish();
		}
	}
}
