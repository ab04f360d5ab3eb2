package com.torrizo.app.cardmanager.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrizo.app.R;
import com.torrizo.app.cardmanager.CardStatusPoster;
import com.torrizo.app.cardmanager.controller.CardListFetchTask;
import com.torrizo.app.cardmanager.controller.CardListTask;
import com.torrizo.app.cardmanager.controller.CardPagerAdapter;
import com.torrizo.app.cardmanager.model.dao.CardDao;
import com.torrizo.app.common.ui.WithBaseUiFragment;
import com.torrizo.app.util.ActivityNavigator;
import com.torrizo.app.util.NumberFormatter;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 卡包：信用卡和储蓄卡两个标签页，标题栏的锁控制卡号和金额是否隐藏，“+”添加卡片，底部可从服务端
 * 同步卡片列表。打开时的标签页由 extra "tab_index" 指定。
 */
public class MyCardPackageFragment extends WithBaseUiFragment {

    /** 标签页的单选按钮，下标与 ViewPager 的页一致：0 信用卡，1 储蓄卡 */
    static final int[] tabIds = { R.id.my_card_package_tab_credit, R.id.my_card_package_tab_debit };

    private static final int REQUEST_UNLOCK = 1;

    private static final int REQUEST_ADD_CARD = 2;

    ViewPager viewPager;

    RadioGroup radioGroup;

    TextView backText;

    ImageView lockerImage;

    ImageView plusImage;

    ViewGroup loadingLayout;

    TextView assertOrNoBillNoticeText;

    TextView totalAmountText;

    ViewGroup bottomLayout;

    View refreshBtnView;

    ViewGroup refreshLayout;

    ViewGroup refreshFinishLayout;

    TextView syncText;

    int currentPageIndex;

    int checkedTabIndex;

    /** 正在从服务端同步卡片列表 */
    boolean isEditMode;

    private CardPagerAdapter pagerAdapter;

    private CardListTask.CardSummary summary;

    private CardListTask loadTask;

    private CardListFetchTask fetchTask;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.my_card_package_fragment, container, false);
        ButterKnife.bind(this, view);
        pagerAdapter = new CardPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new MyCardPageChangeListener(this));
        radioGroup.setOnCheckedChangeListener(new MyCardTabCheckListener(this));
        backText.setOnClickListener(new MyCardBackClickListener(this));
        lockerImage.setOnClickListener(new MyCardLockClickListener(this));
        plusImage.setOnClickListener(new MyCardSettingClickListener(this));
        refreshBtnView.setOnClickListener(new MyCardEditClickListener(this));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
        int tabIndex = 0;
        Activity activity = getActivity();
        if (activity != null && activity.getIntent() != null) {
            tabIndex = activity.getIntent().getIntExtra("tab_index", 0);
        }
        if (tabIndex < 0 || tabIndex >= tabIds.length) {
            tabIndex = 0;
        }
        currentPageIndex = tabIndex;
        radioGroup.check(tabIds[tabIndex]);
        viewPager.setCurrentItem(tabIndex);
        updateLockState();
        updateEditMode();
        loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadCardList();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
        if (fetchTask != null) {
            fetchTask.cancel(true);
            fetchTask = null;
        }
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    /** 从本地读取卡片列表，结果由 onEventMainThread(CardListTask.ResultEvent) 接收 */
    private void loadCardList() {
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        loadTask = new CardListTask();
        loadTask.executeInParallel(new Void[0]);
    }

    public void onEventMainThread(CardListTask.ResultEvent event) {
        if (loadTask == null || event.requestId != loadTask.hashCode()) {
            return;
        }
        loadTask = null;
        loadingLayout.setVisibility(View.GONE);
        summary = event.result;
        if (summary != null) {
            pagerAdapter.setCreditCards(summary.creditCards);
            pagerAdapter.setDebitCards(summary.debitCards);
        }
        updateCurrentPage();
    }

    public void onEventMainThread(CardListFetchTask.CardListEvent event) {
        if (fetchTask == null || event.requestId != fetchTask.hashCode()) {
            return;
        }
        fetchTask = null;
        isEditMode = false;
        updateEditMode();
        refreshFinishLayout.setVisibility(View.VISIBLE);
        boolean success = event.cards != null
                && (event.cards.errors == null || event.cards.errors.isEmpty());
        syncText.setText(success ? R.string.card_pkg_sync_success : R.string.card_pkg_sync_failed);
        if (success) {
            loadCardList();
        }
    }

    public void onEventMainThread(CardListFetchTask.RefreshEvent event) {
        if (fetchTask == null || event.requestId != fetchTask.hashCode()) {
            return;
        }
        fetchTask = null;
        isEditMode = false;
        updateEditMode();
    }

    /** 卡片表变化（添加、删除、编辑）后重新读取 */
    public void onEventMainThread(CardDao.CardChangedEvent event) {
        if (isResumed()) {
            loadCardList();
        }
    }

    public void onEventMainThread(CardStatusPoster event) {
        updateLockState();
    }

    private void updateLockState() {
        boolean locked = CardStatusPoster.isEnabled();
        // 选中表示已解锁，再点一次即重新锁定
        lockerImage.setSelected(!locked);
        pagerAdapter.setShowAll(locked);
        updateCurrentPage();
    }

    /** 按当前标签页显示金额合计；合计为 -0.1 表示该页没有卡片 */
    void updateCurrentPage() {
        if (totalAmountText == null) {
            return;
        }
        double sum = -0.1;
        if (summary != null) {
            sum = currentPageIndex == 0 ? summary.creditSum : summary.debitSum;
        }
        if (sum < 0) {
            totalAmountText.setVisibility(View.GONE);
            assertOrNoBillNoticeText.setText(currentPageIndex == 0
                    ? R.string.card_pkg_no_credit_bill : R.string.card_pkg_no_debit_asset);
        } else {
            totalAmountText.setVisibility(View.VISIBLE);
            totalAmountText.setText(CardStatusPoster.isEnabled() ? getString(R.string.card_pkg_hidden_amount)
                    : NumberFormatter.format(sum, NumberFormatter.GROUPED_FORMAT));
            assertOrNoBillNoticeText.setText(currentPageIndex == 0
                    ? R.string.card_pkg_credit_total : R.string.card_pkg_debit_total);
        }
    }

    /** 同步中显示进度，否则显示同步按钮 */
    void updateEditMode() {
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
        refreshBtnView.setVisibility(isEditMode ? View.GONE : View.VISIBLE);
        if (isEditMode) {
            refreshFinishLayout.setVisibility(View.GONE);
        }
    }

    /** 从服务端同步卡片列表 */
    void refreshCardList() {
        if (fetchTask != null) {
            return;
        }
        fetchTask = new CardListFetchTask();
        fetchTask.executeInParallel();
    }

    /** 添加卡片 */
    void openSettings() {
        startActivityForResult(new Intent(getActivity(), AddCardActivity.class), REQUEST_ADD_CARD);
    }

    /** 解锁：先通过锁屏密码验证 */
    void requestLock() {
        ActivityNavigator.openLockScreenForFragment(getActivity(), this, REQUEST_UNLOCK);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_UNLOCK && resultCode == Activity.RESULT_OK) {
            CardStatusPoster.setEnabled(false);
        }
    }

    DebitCardListFragment getDebitCardListFragment() {
        return findChild(DebitCardListFragment.class);
    }

    CreditCardListFragment getCreditCardListFragment() {
        return findChild(CreditCardListFragment.class);
    }

    private <T extends Fragment> T findChild(Class<T> type) {
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (type.isInstance(fragment)) {
                    return type.cast(fragment);
                }
            }
        }
        return null;
    }
}
