/*
 * Drives the compact variant of the bill list. The same BillAmountDisplay view types as the
 * detailed adapter map to simple holders and different item classes. Header and link rows are left
 * to the helpers inherited from UserBankInfoListAdapter. onCreateViewHolder and onBindViewHolder
 * must agree type by type, because binding casts both the holder and the entry. Card width and
 * margin are converted once in the constructor and passed into the card and Huabei holders at bind
 * time.
 */
package com.torrizo.app.ubdetail.ui;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.banka.BankaMainActivity;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.huabei.presenter.HuabeiSimpleViewHolder;
import com.torrizo.app.huabei.presenter.HuaBeiOverdueCard;
import com.torrizo.app.jingdong.presenter.JingDongRepayDetail;
import com.torrizo.app.jingdong.presenter.JingdongSimpleViewHolder;
import com.torrizo.app.ubdetail.item.BillItem;
import com.torrizo.app.ubdetail.item.BillStatusItem;
import com.torrizo.app.ubdetail.item.CreditLimitItem;
import com.torrizo.app.ubdetail.item.LoanItem;
import com.torrizo.app.ubdetail.item.RepayPlanItem;
import com.torrizo.app.ubdetail.item.RepaymentItem;
import com.torrizo.app.ubdetail.model.BillAmountDisplay;
import com.torrizo.app.ubdetail.ui.li.BillFenQiSimpleViewHolder;
import com.torrizo.app.ubdetail.ui.li.LoanSimpleViewHolder;
import com.torrizo.app.ubdetail.ui.li.UserBankInfoListFooterViewHolder;
import com.torrizo.app.ubdetail.ui.li.UserBankInfoListHeaderViewHolder;
import com.torrizo.app.ubdetail.ui.li.UserBankInfoListSimpleViewHolder;
import com.torrizo.app.ubdetail.ui.li.UserReminderInfoSimpleViewHolder;
import com.torrizo.app.ubdetail.ui.li.VirtualCardSimpleViewHolder;
import com.torrizo.app.ubdetail.ui.li.YiXinSimpleViewHolder;
import com.torrizo.app.util.AdRouteUtil;
import com.torrizo.app.util.CommonMethod;

import java.util.List;

public class UbDetailSimpleAdapter extends UserBankInfoListAdapter implements View.OnClickListener {
    /**
     * Captured per row when its holder is created. Setting it later affects only holders inflated
     * afterwards.
     */
    private View.OnLongClickListener longClickListener;

    /**
     * Starts as the dp inputs 10 and 4. The constructor overwrites each field with the result of
     * CommonMethod.dpToPx, so after construction they hold converted sizes rather than these
     * literals.
     */
    private int cardWidth = 10;
    private int cardMargin = 4;

    /**
     * Looked up once from resources; green and blue colour the corner flag.
     */
    private int blueColor;
    private int redColor;
    private int greenColor;
    private Fragment fragment;

    /**
     * Needs an attached fragment, since getActivity() supplies both the conversion context and the
     * resources.
     */
    public UbDetailSimpleAdapter(Fragment fragment) {
        this.fragment = fragment;
        this.cardWidth = CommonMethod.dpToPx(fragment.getActivity(), cardWidth);
        this.cardMargin = CommonMethod.dpToPx(fragment.getActivity(), cardMargin);

        this.blueColor = fragment.getActivity().getResources().getColor(R.color.v8_blue_1);
        this.redColor = fragment.getActivity().getResources().getColor(R.color.v8_red_1);
        this.greenColor = fragment.getActivity().getResources().getColor(R.color.v8_green_1);
    }

    /**
     * Swaps in a new list and redraws every row; null is accepted and shows nothing.
     */
    public void setItems(List<BillAmountDisplay> list) {
        this.items = list;
        notifyDataSetChanged();
    }

    @Override
    protected Fragment getHostFragment() {
        return fragment;
    }

    /**
     * Same type-to-holder table as the detailed adapter, but with simple layouts. TYPE_AMOUNT uses
     * the same vc_list_simple_item layout and VirtualCardSimpleViewHolder in both adapters. An
     * unrecognised type yields null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (BillAmountDisplay.TYPE_ITEM == viewType) {
            holder = createUserBankInfoListSimpleViewHolder(parent);
        } else if (BillAmountDisplay.TYPE_HEADER == viewType) {
            holder = createHeaderViewHolder(parent);
        } else if (BillAmountDisplay.TYPE_DIVIDER == viewType) {
            holder = createUserReminderInfoSimpleViewHolder(parent);
        } else if (BillAmountDisplay.TYPE_BLANK == viewType) {
            holder = createYiXinSimpleViewHolder(parent);
        } else if (BillAmountDisplay.TYPE_AMOUNT == viewType) {
            holder = createVirtualCardSimpleViewHolder(parent);
        } else if (BillAmountDisplay.TYPE_FOOTER == viewType) {
            holder = createLoanSimpleViewHolder(parent);
        } else if (BillAmountDisplay.TYPE_LINK == viewType) {
            holder = createFooterViewHolder(parent);
        } else if (BillAmountDisplay.TYPE_NOTE == viewType) {
            holder = createBillFenQiSimpleViewHolder(parent);
        } else if (BillAmountDisplay.TYPE_BADGE == viewType) {
            holder = createHuabeiSimpleViewHolder(parent);
        } else if (BillAmountDisplay.TYPE_EMPTY == viewType) {
            holder = createJingdongSimpleViewHolder(parent);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every row view except header and link rows gets its position as a tag.
        int viewType = getItemViewType(position);
        if (BillAmountDisplay.TYPE_ITEM == viewType) {
            holder.itemView.setTag(position);
            bindUserBankInfoListSimple((UserBankInfoListSimpleViewHolder) holder, position);
        } else if (BillAmountDisplay.TYPE_HEADER == viewType) {
            bindHeaderViewHolder((UserBankInfoListHeaderViewHolder) holder, position);
        } else if (BillAmountDisplay.TYPE_DIVIDER == viewType) {
            holder.itemView.setTag(position);
            bindUserReminderInfoSimple((UserReminderInfoSimpleViewHolder) holder, position);
        } else if (BillAmountDisplay.TYPE_BLANK == viewType) {
            holder.itemView.setTag(position);
            bindYiXinSimple((YiXinSimpleViewHolder) holder, position);
        } else if (BillAmountDisplay.TYPE_AMOUNT == viewType) {
            holder.itemView.setTag(position);
            bindVirtualCardSimple((VirtualCardSimpleViewHolder) holder, position);
        } else if (BillAmountDisplay.TYPE_FOOTER == viewType) {
            holder.itemView.setTag(position);
            bindLoanSimple((LoanSimpleViewHolder) holder, position);
        } else if (BillAmountDisplay.TYPE_LINK == viewType) {
            bindFooterViewHolder((UserBankInfoListFooterViewHolder) holder, position);
        } else if (BillAmountDisplay.TYPE_NOTE == viewType) {
            holder.itemView.setTag(position);
            bindBillFenQiSimple((BillFenQiSimpleViewHolder)holder, position);
        } else if (BillAmountDisplay.TYPE_BADGE == viewType) {
            holder.itemView.setTag(position);
            bindHuabeiSimple((HuabeiSimpleViewHolder) holder, position);
        } else if (BillAmountDisplay.TYPE_EMPTY == viewType) {
            holder.itemView.setTag(position);
            bindJingdongSimple((JingdongSimpleViewHolder) holder, position);
        }
    }

    private RecyclerView.ViewHolder createBillFenQiSimpleViewHolder(ViewGroup parent) {
        // Inflated with no root, so XML root layout params are not applied. The Huabei and
        // Jingdong holders below inflate against the parent instead.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fq_list_simple_item, null);
        if (longClickListener != null) {
            view.setOnLongClickListener(longClickListener);
        }
        BillFenQiSimpleViewHolder holder = new BillFenQiSimpleViewHolder(view);
        return holder;
    }

    private void bindBillFenQiSimple(BillFenQiSimpleViewHolder simpleViewHolder, int i) {
        // At a TYPE_NOTE position the entry must be a BillStatusItem, whereas the detailed adapter
        // expects InstallmentBillItem there. Each list has to be built for the adapter that shows
        // it.
        simpleViewHolder.bindData((BillStatusItem) items.get(i));
    }

    private RecyclerView.ViewHolder createLoanSimpleViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.loan_list_simple_item, null);
        if (longClickListener != null) {
            view.setOnLongClickListener(longClickListener);
        }
        LoanSimpleViewHolder holder = new LoanSimpleViewHolder(view);
        return holder;
    }

    private RecyclerView.ViewHolder createVirtualCardSimpleViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vc_list_simple_item, null);
        if (longClickListener != null) {
            view.setOnLongClickListener(longClickListener);
        }
        VirtualCardSimpleViewHolder holder = new VirtualCardSimpleViewHolder(view);
        return holder;
    }

    private void bindLoanSimple(LoanSimpleViewHolder holder, int i) {
        // TYPE_FOOTER entries must be RepayPlanItem here; the detailed adapter casts the same type
        // to InstallmentPlanItem.
        holder.bindData((RepayPlanItem) items.get(i));
    }

    private void bindVirtualCardSimple(VirtualCardSimpleViewHolder holder, int i){
        holder.bind((CreditLimitItem) items.get(i));
    }

    private void bindYiXinSimple(YiXinSimpleViewHolder holder, int i) {
        // TYPE_BLANK entries must be LoanItem in this adapter.
        holder.bindItem((LoanItem) items.get(i));
    }

    private RecyclerView.ViewHolder createYiXinSimpleViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.yixin_list_simple_item, null);
        if (longClickListener != null) {
            view.setOnLongClickListener(longClickListener);
        }
        YiXinSimpleViewHolder holder = new YiXinSimpleViewHolder(view);
        return holder;
    }

    private RecyclerView.ViewHolder createUserReminderInfoSimpleViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ur_list_simple_item, null);
        if (longClickListener != null) {
            view.setOnLongClickListener(longClickListener);
        }
        UserReminderInfoSimpleViewHolder holder = new UserReminderInfoSimpleViewHolder(view);
        return holder;
    }

    private RecyclerView.ViewHolder createUserBankInfoListSimpleViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ub_list_simple_item, null);
        if (longClickListener != null) {
            view.setOnLongClickListener(longClickListener);
        }
        UserBankInfoListSimpleViewHolder holder = new UserBankInfoListSimpleViewHolder(view);
        return holder;
    }

    private RecyclerView.ViewHolder createHuabeiSimpleViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.huabei_list_simple_item, parent, false);
        // The listener is set even when null, unlike the guarded layouts above; a null value
        // installs no handler.
        v.setOnLongClickListener(longClickListener);
        return new HuabeiSimpleViewHolder(v);
    }

    private RecyclerView.ViewHolder createJingdongSimpleViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.jingdong_baitiao_list_simple_item, parent, false);
        v.setOnLongClickListener(longClickListener);
        return new JingdongSimpleViewHolder(v);
    }

    private void bindUserReminderInfoSimple(UserReminderInfoSimpleViewHolder holder, int i) {
        // Reminder rows here take a BillItem. Unlike the detailed adapter, their holder gets no
        // repayCallback.
        holder.bind((BillItem) items.get(i));
    }

    private void bindUserBankInfoListSimple(UserBankInfoListSimpleViewHolder holder, int i) {
        RepaymentItem item = (RepaymentItem) items.get(i);
        // Passes the converted pixel card width and margin along with the entry.
        holder.bindData(item, cardWidth, cardMargin);

        // NEW in green outranks 简版 in blue. Hiding the flag otherwise clears what a recycled
        // holder showed for an earlier row.
        if (item.bankInfo.isNewWarn()) {//显示额外标志
            holder.ubListSimpleBillCornerFlag.setText("NEW");
            holder.ubListSimpleBillCornerFlag.setFlagColor(greenColor);
            holder.ubListSimpleBillCornerFlag.setVisibility(View.VISIBLE);
        } else if (item.bankInfo.isSelected()) {
            holder.ubListSimpleBillCornerFlag.setText("简版");
            holder.ubListSimpleBillCornerFlag.setFlagColor(blueColor);
            holder.ubListSimpleBillCornerFlag.setVisibility(View.VISIBLE);
        } else {
            holder.ubListSimpleBillCornerFlag.setVisibility(View.GONE);
        }
    }

    private void bindJingdongSimple(JingdongSimpleViewHolder holder, int position) {
        JingDongRepayDetail bill = (JingDongRepayDetail) items.get(position);
        // Binding is skipped when either the holder or the entry is null, leaving the holder's
        // earlier content as it was.
        if (holder != null && bill != null) {
            holder.bindSimpleInfo(bill);
        }
    }

    private void bindHuabeiSimple(HuabeiSimpleViewHolder holder, int position) {
        HuaBeiOverdueCard item = (HuaBeiOverdueCard) items.get(position);
        if (holder != null && item != null) {
            // Besides the card row, Huabei rows are the only ones given the converted card width
            // and margin.
            holder.bindSimpleItem(item, cardWidth, cardMargin);
        }
    }

    @Override
    public int getItemCount() {
        // Zero rows until a list is set, so RecyclerView queries no positions against a null list.
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The layout choice comes from each entry's own viewType field.
        return items.get(position).viewType;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        int viewId = v.getId();
        if (viewId == R.id.ub_detail_pay_and_state) {
            UserBankInfo ub = (UserBankInfo) v.getTag();
            UserInfo user = ZhangdanApplication.getInstance().loadCurrentUser(false);
            if (user != null) {
                AdRouteUtil.routeAd(v.getContext(), ub, user.getUserId(), user.getToken(), repayCallback, BankaMainActivity.SignFrom.SIGN_FROM_HOME_ONE_IMPORT);
            }
        }
    }

    /**
     * Call this before the list is first shown; holders inflated earlier keep the listener, or
     * lack of one, that they were given.
     */
    public void setOnItemLongClickListener(View.OnLongClickListener l) {
        this.longClickListener = l;
    }
}
