/*
 * Drives a RecyclerView of a user's bill rows in the detailed layout. setItems installs a list of
 * BillAmountDisplay entries, and each entry's viewType picks a holder kind in onCreateViewHolder.
 * onBindViewHolder then casts both holder and entry to the matching pair before filling it. Header
 * and link rows use helpers inherited from UserBankInfoListAdapter, which also supplies the items
 * list and repayCallback. Card, Huabei and Jingdong rows wire their pay-and-state view to this
 * adapter, whose onClick routes the tapped bank through AdRouteUtil for the logged-in user.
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
import com.torrizo.app.huabei.presenter.HuaBeiBillCard;
import com.torrizo.app.huabei.presenter.HuabeiDetailViewHolder;
import com.torrizo.app.jingdong.presenter.JingDongBillDetail;
import com.torrizo.app.jingdong.presenter.JingdongDetailViewHolder;
import com.torrizo.app.ubdetail.item.BillSummaryItem;
import com.torrizo.app.ubdetail.item.CreditLimitItem;
import com.torrizo.app.ubdetail.item.InstallmentBillItem;
import com.torrizo.app.ubdetail.item.InstallmentLoanItem;
import com.torrizo.app.ubdetail.item.InstallmentPlanItem;
import com.torrizo.app.ubdetail.item.ReminderItem;
import com.torrizo.app.ubdetail.model.BillAmountDisplay;
import com.torrizo.app.ubdetail.ui.li.BillFenQiDetailViewHolder;
import com.torrizo.app.ubdetail.ui.li.LoanDetailViewHolder;
import com.torrizo.app.ubdetail.ui.li.UserBankInfoListDetailViewHolder;
import com.torrizo.app.ubdetail.ui.li.UserBankInfoListFooterViewHolder;
import com.torrizo.app.ubdetail.ui.li.UserBankInfoListHeaderViewHolder;
import com.torrizo.app.ubdetail.ui.li.UserReminderInfoDetailViewHolder;
import com.torrizo.app.ubdetail.ui.li.VirtualCardSimpleViewHolder;
import com.torrizo.app.ubdetail.ui.li.YiXinDetailViewHolder;
import com.torrizo.app.util.AdRouteUtil;

import java.util.List;

/**
 * Acts both as the list adapter and as the shared click listener for the pay-and-state views it
 * binds.
 */
public class UbDetailAdapter extends UserBankInfoListAdapter implements View.OnClickListener
{
    private Fragment fragment;

    /**
     * Attached to a row view only when its holder is created. Holders built before this is set
     * keep the listener they got then, or none.
     */
    private View.OnLongClickListener longClickListener;

    /**
     * Resolved once in the constructor and used as corner-flag colours: green for NEW, blue for
     * 简版.
     */
    private int blueColor;
    private int greenColor;

    /**
     * Replaces the whole list and redraws every row. A null list is allowed and yields zero rows
     * through getItemCount.
     */
    public void setItems(List<BillAmountDisplay> list) {
        this.items = list;
        notifyDataSetChanged();
    }

    public void setOnItemLongClickListener(View.OnLongClickListener l) {
        this.longClickListener = l;
    }

    /**
     * The fragment must already be attached, because getActivity() is used here to resolve both
     * colours.
     */
    public UbDetailAdapter(Fragment fragment) {
        this.fragment = fragment;

        blueColor = this.fragment.getActivity().getResources().getColor(R.color.v8_blue_1);
        greenColor = this.fragment.getActivity().getResources().getColor(R.color.v8_green_1);
    }

    @Override
    protected Fragment getHostFragment() {
        return fragment;
    }

    /**
     * Each view type maps to exactly one holder kind, and onBindViewHolder assumes the same table
     * when it casts. Changing one side without the other causes a ClassCastException at bind time.
     * An unrecognised view type returns null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (BillAmountDisplay.TYPE_ITEM == viewType) {
            holder = createUserBankInfoListDetailViewHolder(parent);
        } else if (BillAmountDisplay.TYPE_HEADER == viewType) {
            holder = createHeaderViewHolder(parent);
        } else if (BillAmountDisplay.TYPE_DIVIDER == viewType) {
            holder = createUserReminderInfoDetailViewHolder(parent);
        } else if (BillAmountDisplay.TYPE_BLANK == viewType) {
            holder = createYiXinDetailViewHolder(parent);
        } else if (BillAmountDisplay.TYPE_AMOUNT == viewType) {
            holder = createVirtualCardDetailViewHolder(parent);
        } else if (BillAmountDisplay.TYPE_FOOTER == viewType) {
            holder = createLoanDetailViewHolder(parent);
        } else if (BillAmountDisplay.TYPE_LINK == viewType) {
            holder = createFooterViewHolder(parent);
        } else if (BillAmountDisplay.TYPE_NOTE == viewType) {
            holder = createBillFenQiDetailViewHolder(parent);
        } else if (BillAmountDisplay.TYPE_BADGE == viewType) {
            holder = createHuabeiDetailViewHolder(parent);
        } else if (BillAmountDisplay.TYPE_EMPTY == viewType) {
            holder = createJingdongDetailViewHolder(parent);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is read again from the entry, not from the holder. The entry now at this
        // position must therefore still have the type the holder was created for.
        int viewType = getItemViewType(position);
        if (BillAmountDisplay.TYPE_ITEM == viewType) {
            // Tags the row with its position. Header and link rows are the only kinds left
            // untagged.
            holder.itemView.setTag(position);
            bindUserBankInfoListDetail((UserBankInfoListDetailViewHolder) holder, position);

        } else if (BillAmountDisplay.TYPE_HEADER == viewType) {
            bindHeaderViewHolder((UserBankInfoListHeaderViewHolder) holder, position);

        } else if (BillAmountDisplay.TYPE_DIVIDER == viewType) {
            holder.itemView.setTag(position);
            bindUserReminderInfoDetail((UserReminderInfoDetailViewHolder) holder, position);
        } else if (BillAmountDisplay.TYPE_BLANK == viewType) {
            holder.itemView.setTag(position);
            bindYiXinDetail((YiXinDetailViewHolder) holder, position);
        } else if (BillAmountDisplay.TYPE_AMOUNT == viewType) {
            holder.itemView.setTag(position);
            bindVirtualCardDetail((VirtualCardSimpleViewHolder) holder, position);
        } else if (BillAmountDisplay.TYPE_FOOTER == viewType) {
            holder.itemView.setTag(position);
            bindLoanDetail((LoanDetailViewHolder) holder, position);
        } else if (BillAmountDisplay.TYPE_LINK == viewType) {
            bindFooterViewHolder((UserBankInfoListFooterViewHolder) holder, position);
        } else if (BillAmountDisplay.TYPE_NOTE == viewType) {
            holder.itemView.setTag(position);
            bindBillFenQiDetail((BillFenQiDetailViewHolder) holder, position);
        } else if (BillAmountDisplay.TYPE_BADGE == viewType) {
            holder.itemView.setTag(position);
            bindHuabeiDetail((HuabeiDetailViewHolder) holder, position);
        } else if (BillAmountDisplay.TYPE_EMPTY == viewType) {
            holder.itemView.setTag(position);
            bindJingdongDetail((JingdongDetailViewHolder) holder, position);
        }
    }

    private void bindBillFenQiDetail(BillFenQiDetailViewHolder holder, int position) {
        // The entry at a TYPE_NOTE position must be an InstallmentBillItem, or this cast fails.
        holder.bindData((InstallmentBillItem) items.get(position));
    }

    private RecyclerView.ViewHolder createBillFenQiDetailViewHolder(ViewGroup parent) {
        // Inflated with a null root, so layout params declared on the XML root are not applied.
        // The long-click listener is set only when one exists.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fq_list_detail_item, null);
        if (longClickListener != null) {
            view.setOnLongClickListener(longClickListener);
        }
        BillFenQiDetailViewHolder holder = new BillFenQiDetailViewHolder(view);
        return holder;
    }

    private void bindLoanDetail(LoanDetailViewHolder holder, int position) {
        holder.bindData((InstallmentPlanItem) items.get(position));
    }

    private RecyclerView.ViewHolder createLoanDetailViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.loan_list_detail_item, null);
        if (longClickListener != null) {
            view.setOnLongClickListener(longClickListener);
        }
        LoanDetailViewHolder holder = new LoanDetailViewHolder(view);
        return holder;
    }

    private RecyclerView.ViewHolder createVirtualCardDetailViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vc_list_simple_item, null);
        if (longClickListener != null) {
            view.setOnLongClickListener(longClickListener);
        }
        VirtualCardSimpleViewHolder holder = new VirtualCardSimpleViewHolder(view);
        return holder;
    }

    private void bindVirtualCardDetail(VirtualCardSimpleViewHolder holder, int position) {
        holder.bind((CreditLimitItem) items.get(position));
    }

    private void bindYiXinDetail(YiXinDetailViewHolder holder, int position) {
        holder.bind((InstallmentLoanItem) items.get(position));
    }


    private RecyclerView.ViewHolder createYiXinDetailViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.yixin_list_detail_item, null);
        if (longClickListener != null) {
            view.setOnLongClickListener(longClickListener);
        }
        YiXinDetailViewHolder holder = new YiXinDetailViewHolder(view);
        return holder;
    }

    private RecyclerView.ViewHolder createUserReminderInfoDetailViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ur_list_detail_item, null);
        if (longClickListener != null) {
            view.setOnLongClickListener(longClickListener);
        }
        // Unlike the other holders, the reminder holder is handed the inherited repayCallback when
        // it is created.
        UserReminderInfoDetailViewHolder holder = new UserReminderInfoDetailViewHolder(view, repayCallback);
        return holder;
    }

    private void bindUserReminderInfoDetail(UserReminderInfoDetailViewHolder holder, int position) {
        holder.bind((ReminderItem) items.get(position));
    }

    private RecyclerView.ViewHolder createUserBankInfoListDetailViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ub_list_detail_item, null);
        if (longClickListener != null) {
            view.setOnLongClickListener(longClickListener);
        }
        UserBankInfoListDetailViewHolder holder = new UserBankInfoListDetailViewHolder(view);
        return holder;
    }

    private RecyclerView.ViewHolder createJingdongDetailViewHolder(ViewGroup parent) {
        // Inflated against the parent with attachToRoot false, leaving RecyclerView to attach it
        // later. The listener is set even when null, which installs no handler.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.jingdong_baitiao_list_detail_item, parent, false);
        v.setOnLongClickListener(longClickListener);
        return new JingdongDetailViewHolder(v);
    }

    private RecyclerView.ViewHolder createHuabeiDetailViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.huabei_list_detail_item, parent, false);
        v.setOnLongClickListener(longClickListener);
        return new HuabeiDetailViewHolder(v);
    }

    private void bindUserBankInfoListDetail(UserBankInfoListDetailViewHolder holder, int position) {
        // A null entry skips the whole method, so the holder keeps whatever it showed for its
        // previous row.
        BillSummaryItem item = (BillSummaryItem) items.get(position);//只显示卡片bill其余item不会进入这个方法
        if (item != null) {
            holder.bindData(item);

            // The bank info travels on the view tag. This lets the single onClick recover which
            // bank was tapped without a listener object per row.
            holder.ubDetailPayAndState.setTag(item.bankInfo);
            holder.ubDetailPayAndState.setOnClickListener(this);

            // NEW wins over 简版: a bank that is both new-warned and selected shows the green NEW
            // flag. The GONE branch matters because recycled holders would otherwise keep a flag
            // from an earlier row.
            if (item.bankInfo.isNewWarn()) {//显示额外标志
                holder.ubDetailBillCornerFlag.setText("NEW");
                holder.ubDetailBillCornerFlag.setFlagColor(greenColor);
                holder.ubDetailBillCornerFlag.setVisibility(View.VISIBLE);
            } else if (item.bankInfo.isSelected()) {
                holder.ubDetailBillCornerFlag.setText("简版");
                holder.ubDetailBillCornerFlag.setFlagColor(blueColor);
                holder.ubDetailBillCornerFlag.setVisibility(View.VISIBLE);
            } else {
                holder.ubDetailBillCornerFlag.setVisibility(View.GONE);
            }
        }
    }

    private void bindHuabeiDetail(HuabeiDetailViewHolder holder, int position) {
        HuaBeiBillCard item = (HuaBeiBillCard) items.get(position);
        if (item != null && holder != null) {
            holder.bindItem(item);

            // Huabei rows use the same tag-and-listener wiring as card rows, so onClick handles
            // their taps the same way.
            holder.ubDetailPayAndState.setTag(item.bankInfo);
            holder.ubDetailPayAndState.setOnClickListener(this);
        }
    }

    private void bindJingdongDetail(JingdongDetailViewHolder holder, int position) {
        JingDongBillDetail item = (JingDongBillDetail) items.get(position);
        if (item != null && holder != null) {
            holder.bindBillInfo(item);

            // Jingdong rows are wired the same way, so every row type that reaches onClick carries
            // a UserBankInfo tag.
            holder.ubDetailPayAndState.setTag(item.bankInfo);
            holder.ubDetailPayAndState.setOnClickListener(this);
        }
    }

    @Override
    public int getItemCount() {
        // Zero until a list is set, so RecyclerView asks for no positions and getItemViewType is
        // not reached with a null list.
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each entry carries its own view type, so the order of the list alone decides which
        // layout each position gets.
        return items.get(position).viewType;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Only the pay-and-state view is acted on; any other view reaching this listener is
        // ignored.
        int viewId = v.getId();
        if (viewId == R.id.ub_detail_pay_and_state) {
            UserBankInfo ub = (UserBankInfo) v.getTag();
            // If no user comes back, the tap does nothing. Otherwise AdRouteUtil.routeAd receives
            // the bank, the user's id and token, the inherited repayCallback and the one-import
            // sign source.
            UserInfo user = ZhangdanApplication.getInstance().loadCurrentUser(false);
            if (user != null) {
                AdRouteUtil.routeAd(v.getContext(), ub, user.getUserId(), user.getToken(), repayCallback, BankaMainActivity.SignFrom.SIGN_FROM_HOME_ONE_IMPORT);
            }
        }
    }
}
