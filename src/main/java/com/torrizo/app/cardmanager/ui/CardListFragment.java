/*
 * Shows the user's cards in a drag-sortable, swipeable list and turns actions on them into
 * background tasks. setupListView wires the adapter and drag support after the view exists, and
 * updateCardList feeds in data and switches the empty layout. reorderCards and submitCardRequest
 * start sort and save tasks. Save results arrive over EventBus, which is registered in
 * onViewCreated and unregistered in onDestroyView, and are matched against the fragment's own
 * pending tasks. Adapter callbacks open the edit dialog or the bank screen.
 */
package com.torrizo.app.cardmanager.ui;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.mobeta.android.dslv.DragSortListView;
import com.torrizo.app.R;
import com.torrizo.app.activities.banka.BankaMainActivity;
import com.torrizo.app.activities.main.BillMainFragment;
import com.torrizo.app.cardmanager.controller.CardChangeListener;
import com.torrizo.app.cardmanager.controller.CardListAdapter;
import com.torrizo.app.cardmanager.controller.CardSaveTask;
import com.torrizo.app.cardmanager.controller.CardSortTask;
import com.torrizo.app.cardmanager.controller.DragFloatViewProvider;
import com.torrizo.app.cardmanager.controller.LoginProgressListener;
import com.torrizo.app.cardmanager.model.Card;
import com.torrizo.app.common.ui.CustomDragSortListView;
import com.torrizo.app.common.ui.WithBaseUiFragment;
import com.torrizo.app.util.ActivityNavigator;
import com.torrizo.app.util.LogUtil;
import com.torrizo.app.widget.dialog.DoubleButtonDialog;
import de.greenrobot.event.EventBus;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class CardListFragment extends WithBaseUiFragment implements CardChangeListener, LoginProgressListener {
    /**
     * Holds the DragFloatViewProvider made in setupListView, which the list uses both as its float
     * view manager and as its dispatch touch listener.
     */
    private com.mobeta.android.dslv.a_2 floatManager;

    @Bind(R.id.credit_card_list_view)
    CustomDragSortListView dragSortListView;

    @Bind(R.id.card_empty_layout)
    ViewGroup cardEmptyLayout;
    CardListAdapter adapter;

    //卡号显示状态, 默认用星号隐藏显示
    private boolean editable = true;

    /**
     * Save tasks still waiting for a result; a SaveResultEvent is only handled when its requestKey
     * equals the hashCode of one of these tasks.
     */
    private List<CardSaveTask> requestTasks =new ArrayList<CardSaveTask>();

    private DragSortListView.DropListener dropListener = new CardDragListener(this);


    /**
     * Only a real change reaches the adapter; passing the current value again does nothing.
     */
    public void setEditable(boolean edit) {
        if (edit != editable) {
            editable = edit;
            notifyEditableChanged();
        }
    }


    public void onCardMoved(int position) {
        stopDragging();
    }

    final void stopDragging() {
        if (dragSortListView != null) {
            dragSortListView.closeAllViews();
        }
    }

    /**
     * 卡包切换标签时调用，收起已滑开的删除按钮。
     */
    public void onTabSelected(int index) {
        if (dragSortListView != null) {
            dragSortListView.resetState();
        }
    }

    private void notifyEditableChanged() {
        if(adapter != null) {
            adapter.setMaskCardNo(editable);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.card_list_fragment_layout, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupListView();
        EventBus.getDefault().register(this);
    }

    /**
     * Events for tasks not in requestTasks are ignored. A matched task is removed and the progress
     * dialog is dismissed. A nonzero resultCode shows the event's message, or the network_error
     * string when the message is empty. A zero resultCode calls resetAllViews on the list and sets
     * BillMainFragment.pendingReload.
     */
    public void onEventMainThread(CardSaveTask.SaveResultEvent event) {
        CardSaveTask task = null;
        for (CardSaveTask requestTask : requestTasks) {
            if (requestTask != null && requestTask.hashCode() == event.requestKey) {
                task = requestTask;
                break;
            }
        }
        if (task != null) {
            dismissProgressDialog();
            requestTasks.remove(task);
            if (event.resultCode != 0 && getActivity() != null) {
                String message = !TextUtils.isEmpty(event.message) ? event.message : getString(R.string.network_error);
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            }
            if (event.resultCode == 0) {
                if(dragSortListView != null) {
                    dragSortListView.resetAllViews();
                }
                BillMainFragment.pendingReload = true;
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register call in onViewCreated, so no events arrive once the views are
        // gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }


    /**
     * Status 2 is set on a clone, not on the card passed in; if cloning throws, nothing is sent.
     * The task joins requestTasks before it runs so that its result event can be matched.
     */
    final void submitCardRequest(Card card) {
        if (card != null) {
            Card cloneCard = null;
            try {
                cloneCard = (Card) card.clone();
            } catch (Exception e) {
                //ignore
            }
            if (cloneCard != null) {
                cloneCard.status = 2;
                CardSaveTask task = new CardSaveTask(cloneCard);
                requestTasks.add(task);
                task.executeInParallel(new Void[0]);
            }
        }
    }

    /**
     * Sends the inclusive range between both positions, whichever way the drag went. For example,
     * from 1 to 3 and from 3 to 1 both take subList(1, 4), which holds items 1 to 3. The range is
     * copied into a new list because subList is only a view over cardItems.
     */
    final void reorderCards(int from, int to, List<CardListStatusItem> cardItems) {
        CardSortTask.SortParams sortParams = new CardSortTask.SortParams();
        sortParams.fromIndex = from;
        sortParams.toIndex = to;
        List<CardListStatusItem> sub;
        if (from < to) {
            sub = cardItems.subList(from, to + 1);
        } else {
            sub = cardItems.subList(to, from + 1);
        }
        LinkedList<CardListStatusItem> movedItems = new LinkedList<CardListStatusItem>();
        movedItems.addAll(sub);
        sortParams.cards = movedItems;
        new CardSortTask().executeOnSerial(sortParams);
    }

    /**
     * Skipped when the list view was not bound. The footer goes in before setAdapter, which older
     * ListView versions require, and the adapter starts with the current mask state.
     */
    private void setupListView() {
        if (dragSortListView != null) {
            dragSortListView.setScrollResId(R.id.card_list_item);
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View footerView = inflater.inflate(R.layout.card_list_footer_layout, dragSortListView, false);
            dragSortListView.addFooterView(footerView);

            adapter = new CardListAdapter(getActivity());
            adapter.setActionListener(this);
            adapter.setItemListener(this);
            adapter.setMaskCardNo(editable);
            adapter.setClickTarget(R.id.deleteLayout, new CardItemClickListener(this));
            dragSortListView.setAdapter(adapter);

            floatManager = new DragFloatViewProvider(dragSortListView, adapter);
            floatManager.c(R.id.card_list_item);
            dragSortListView.setDropListener(dropListener);
            dragSortListView.setFloatViewManager(floatManager);
            dragSortListView.setDispatchTouchListener(floatManager);
            dragSortListView.setDragEnabled(true);
        }
    }

    /**
     * Only shows the dialog while the fragment is attached. The confirm listener gets both the
     * card and the dialog, and the cancel listener gets only the dialog.
     */
    final void confirmDeleteCard(final Card card) {
        if (getActivity() != null) {
            DoubleButtonDialog alertDialog = new DoubleButtonDialog(getActivity());
            alertDialog.setMessage("是否确认删除卡片");
            alertDialog.setRightButton(new DeleteCardConfirmListener(this,card,alertDialog), "确认");
            alertDialog.setLeftButton(new CancelDialogListener(this,alertDialog), "取消");
            alertDialog.show();
        }
    }

    /**
     * Collapses any open swipe state first. A null or empty list shows cardEmptyLayout, and any
     * other list hides it.
     */
    public void updateCardList(List<CardListStatusItem> items) {
        if (dragSortListView != null) {
            dragSortListView.resetState();
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            adapter.setCards(items);
        }

        // 没有卡片提示
        if (items == null || items.size() == 0) {
            cardEmptyLayout.setVisibility(View.VISIBLE);
        } else {
            cardEmptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the bank screen from the outermost parent fragment, passing the bank id, credentials
     * and requestKey unchanged, together with SIGN_FROM_WALLET_UNAUTHORIZED.
     */
    @Override
    public void onProgress(int bankId, String userName, String password, int requestKey) {
        ActivityNavigator.openBankMain(getRootFragment(),bankId,userName,password,requestKey, BankaMainActivity.SignFrom.SIGN_FROM_WALLET_UNAUTHORIZED);
    }

    /**
     * A fragment with no parent returns itself.
     */
    private Fragment getRootFragment() {
        Fragment parent = this;
        while (parent.getParentFragment() != null) {
            parent = parent.getParentFragment();
        }
        return parent;
    }

    /**
     * Reaches the activity's platform FragmentManager by reflection, not the support one. An
     * EditCardDialogFragment already added under its simple class name is given the card and
     * refreshed. Otherwise a new one is added under that tag. Any failure is only logged.
     */
    @Override
    public void onCardChanged(Card card) {
        FragmentActivity activity = getActivity();
        if (activity != null && card != null) {
            try {
                Method getFragmentManager = Activity.class.getDeclaredMethod("getFragmentManager");
                getFragmentManager.setAccessible(true);
                FragmentManager fm = (FragmentManager) getFragmentManager.invoke(activity);
                String tag = EditCardDialogFragment.class.getSimpleName();
                EditCardDialogFragment dialogFragment = (EditCardDialogFragment) fm.findFragmentByTag(tag);
                if (dialogFragment != null) {
                    dialogFragment.setCard(card);
                    dialogFragment.refresh();
                } else {
                    dialogFragment = new EditCardDialogFragment();
                    dialogFragment.setCard(card);
                    fm.beginTransaction().add(dialogFragment, tag).commit();
                }
            } catch (Exception e) {
                LogUtil.logDebug("editCard", Log.getStackTraceString(e));
            }
        }
    }


}
