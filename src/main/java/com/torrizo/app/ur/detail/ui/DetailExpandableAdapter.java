/*
 * Turns a flat list of group and child objects into RecyclerView rows of six view types. a(int)
 * picks the type from the class of the object at a position, a(ViewGroup, int) inflates the layout
 * for that type and wraps it in the matching holder, and a(ViewHolder, int) recomputes the type,
 * casts holder and data to match and hands the data to that holder's own bind method. The narrower
 * overrides near the top only ever build or bind the base group and child kinds.
 */
package com.torrizo.app.ur.detail.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torrizo.app.R;
import com.torrizo.app.huabei.presenter.HuaBeiDetailPageHeaderViewHolder;
import com.torrizo.app.huabei.presenter.HuaBeiDetailViewModel;
import com.torrizo.app.huabei.presenter.HuaBeiViewHolder;
import com.torrizo.app.huabei.presenter.HuabeiBaseViewHolder;
import com.torrizo.app.ur.detail.view.BillDetailItem;
import com.torrizo.app.ur.detail.view.BillEntry;
import com.torrizo.app.ur.detail.view.row.BillGroup;
import com.torrizo.app.ur.detail.view.row.RepaymentRow;
import com.torrizo.app.ur.detail.view.row.RowItem;
import com.torrizo.app.ur.detail.viewholder.UserReminderHeaderGroupViewHolder;
import com.torrizo.app.ur.detail.viewholder.UserReminderItemChildViewHolder;

import java.util.ArrayList;
import java.util.List;

public class DetailExpandableAdapter extends com.a.a.a.a_2 {
	private LayoutInflater inflater;
	private List<com.a.a.b.a_2> items = new ArrayList<>();

	@Override
	public com.a.a.c.b_2 a(ViewGroup parent) {
		return createBaseGroupHolder(parent);
	}

	/**
	 * childIndex carries the child object itself, which bindBaseChild casts to RepaymentRow;
	 * holder must be a BaseChildViewHolder.
	 */
	@Override
	public void a(com.a.a.c.a_2 holder, int parentIndex, Object childIndex) {
		bindBaseChild((BaseChildViewHolder) holder, parentIndex, childIndex);
	}

	@Override
	public void a(com.a.a.c.b_2 holder, int parentIndex, com.a.a.b.a_2 data) {
		bindBaseGroup((BaseGroupViewHolder) holder, parentIndex, data);
	}

	@Override
	public com.a.a.c.a_2 b(ViewGroup parent) {
		return createBaseChildHolder(parent);
	}

	/**
	 * The inflater is taken from context once and reused by every create helper; items refers to
	 * the same list handed to super.
	 */
	public DetailExpandableAdapter(Context context, List<com.a.a.b.a_2> parentList) {
		super(parentList);
		inflater = LayoutInflater.from(context);
		items = parentList;
	}


	@Override
	public int a(int groupPosition) {
		// null gives TYPE_BASE_GROUP, a com.a.a.b.b_2 is typed by its a() value, and any other
		// object by its own class. For example, a com.a.a.b.b_2 whose a() is a BillDetailItem
		// gives TYPE_UR_GROUP (1), while a bare BillEntry gives TYPE_UR_CHILD (0).
		Object parent = f(groupPosition);
		if (parent == null) {
			return TYPE_BASE_GROUP;
		} else if (parent instanceof com.a.a.b.b_2) {
			return getHeaderViewType((com.a.a.b.b_2) parent);
		} else {
			return getObjectViewType(parent);
		}
	}

	private int getHeaderViewType(com.a.a.b.b_2 parent) {
		// Both header checks sit inside the RowItem test, so a BillDetailItem or
		// HuaBeiDetailViewModel that is not a RowItem, or any other value, falls back to
		// TYPE_BASE_GROUP.
		if (parent.a() instanceof RowItem) {
			if (BillDetailItem.class.isInstance(parent.a())) {
				return TYPE_UR_GROUP;
			} else if (HuaBeiDetailViewModel.class.isInstance(parent.a())) {
				return TYPE_HUABEI_GROUP;
			}
		}
		return TYPE_BASE_GROUP;
	}

	private int getObjectViewType(Object item) {
		// BillEntry is tested before HuabeiBaseViewHolder; anything matching neither, such as a
		// RepaymentRow, becomes TYPE_BASE_CHILD.
		if (BillEntry.class.isInstance(item)) {
			return TYPE_UR_CHILD;
		} else if (HuabeiBaseViewHolder.class.isInstance(item)) {
			return TYPE_NO_DETAIL;
		}
		return TYPE_BASE_CHILD;
	}

	/**
	 * These ids must stay distinct and match both dispatch methods; a(ViewGroup, int) throws for
	 * any value outside them.
	 */
	private static final int TYPE_UR_CHILD = 0;
	private static final int TYPE_UR_GROUP = 1;
	private static final int TYPE_BASE_GROUP = 2;
	private static final int TYPE_BASE_CHILD = 3;
	private static final int TYPE_HUABEI_GROUP = 4;
	private static final int TYPE_NO_DETAIL = 5;

	@Override
	public RecyclerView.ViewHolder a(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder holder;
		// The three group holders (HuaBei, user reminder and base) get this adapter through a(...)
		// before being returned; child holders do not.
		if (viewType == TYPE_UR_CHILD) {
			holder = createUserReminderChild(parent);
		} else if (TYPE_HUABEI_GROUP == viewType) {
			holder = createHuaBeiHeader(parent);
			((com.a.a.c.b_2) holder).a(DetailExpandableAdapter.this);
		}else if (viewType == TYPE_UR_GROUP) {
			holder = createUserReminderHeader(parent);
			((com.a.a.c.b_2) holder).a(DetailExpandableAdapter.this);
		} else if (viewType == TYPE_BASE_GROUP) {
			holder = createBaseGroupHolder(parent);
			((BaseGroupViewHolder) holder).a(DetailExpandableAdapter.this);
		} else if (viewType == TYPE_BASE_CHILD) {
			holder = createBaseChildHolder(parent);
		} else if (TYPE_NO_DETAIL == viewType) {
			holder = createNoDetailHolder(parent);
		}else {
			throw new IllegalStateException("Incorrect ViewType found");
		}
		return holder;
	}

	@Override
	public void a(RecyclerView.ViewHolder holder, int position) {
		// The type is recomputed from position rather than read from the holder, so each cast
		// below relies on a(position) returning the type this holder was created with.
		Object group = f(position);
		int type = a(position);
		if (type == TYPE_HUABEI_GROUP) {
			HuaBeiDetailPageHeaderViewHolder header = (HuaBeiDetailPageHeaderViewHolder) holder;
			if (header.x()) {
				header.v();
			}
			// Headers are bound from the a() value of the com.a.a.b.b_2, not from group itself.
			bindHuaBeiHeader((HuaBeiDetailPageHeaderViewHolder) holder, position, ((com.a.a.b.b_2) group).a());

		} else if (type == TYPE_UR_GROUP) {
			UserReminderHeaderGroupViewHolder header = (UserReminderHeaderGroupViewHolder) holder;
			if (header.x()) {
				header.v();
			}
			bindUserReminderHeader((UserReminderHeaderGroupViewHolder) holder, position, ((com.a.a.b.b_2) group).a());

		} else if (type == TYPE_UR_CHILD) {
			// Child rows are bound from the list object directly, as child types only arise for
			// objects that are not com.a.a.b.b_2.
			bindUserReminderChild((UserReminderItemChildViewHolder)holder, position, group);

		} else if (type == TYPE_BASE_GROUP) {
			BaseGroupViewHolder baseGroupHolder = (BaseGroupViewHolder) holder;
			if (baseGroupHolder.x()) {
				baseGroupHolder.v();
			}
			com.a.a.b.b_2 groupData = (com.a.a.b.b_2) group;
			// Only the base group passes groupData's b() on to the holder; the HuaBei and user
			// reminder headers get b(true) in their bind helpers instead.
			baseGroupHolder.b(groupData.b());
			bindBaseGroup((BaseGroupViewHolder) holder, position, groupData.a());
		} else if (type == TYPE_BASE_CHILD) {
			bindBaseChild((BaseChildViewHolder) holder,position, group);
		} else if (TYPE_NO_DETAIL == type) {
			// the no-detail row has nothing to bind
		} else {
			throw new IllegalStateException("Incorrect ViewHolder found");
		}
	}
	private com.a.a.c.b_2 createHuaBeiHeader(ViewGroup parent) {
		// attachToRoot is false because the RecyclerView attaches each row itself.
		View parentView = inflater.inflate(R.layout.huabei_billlline_header, parent, false);
		return new HuaBeiDetailPageHeaderViewHolder(parentView);
	}
	private com.a.a.c.b_2 createUserReminderHeader(ViewGroup parent) {
		View parentView = inflater.inflate(R.layout.ur_detail_header_item, parent, false);
		return new UserReminderHeaderGroupViewHolder(parentView);
	}

	/**
	 * Rows of this type use HuaBeiViewHolder and are never bound.
	 */
	private com.a.a.c.a_2 createNoDetailHolder(ViewGroup parent) {
		View parentView = inflater.inflate(R.layout.v8_no_detail_item, parent, false);
		return new HuaBeiViewHolder(parentView);
	}
	private com.a.a.c.a_2 createUserReminderChild(ViewGroup parent) {
		View parentView = inflater.inflate(R.layout.v8_ur_child_item, parent, false);
		return new UserReminderItemChildViewHolder(parentView);
	}
	public BaseGroupViewHolder createBaseGroupHolder(ViewGroup parent) {
		View parentView = inflater.inflate(R.layout.v8_expand_base_group_item, parent, false);
		return new BaseGroupViewHolder(parentView);
	}

	public BaseChildViewHolder createBaseChildHolder(ViewGroup parent) {
		View parentView = inflater.inflate(R.layout.v8_expand_base_child_item, parent, false);
		return new BaseChildViewHolder(parentView);
	}
	private void bindUserReminderChild(UserReminderItemChildViewHolder holder, int parentIndex, Object childIndex) {
		holder.bindData((BillEntry)childIndex);
	}
	public void bindUserReminderHeader(UserReminderHeaderGroupViewHolder holder, int parentIndex, com.a.a.b.a_2 headerData) {
		holder.b(true);
		holder.bindData((BillDetailItem) headerData);
	}
	public void bindHuaBeiHeader(HuaBeiDetailPageHeaderViewHolder holder, int parentIndex, com.a.a.b.a_2 headerData) {
		holder.b(true);
		holder.bindHeaderData((HuaBeiDetailViewModel) headerData);
	}
	public void bindBaseGroup(BaseGroupViewHolder holder, int parentIndex, com.a.a.b.a_2 headerData) {
		holder.bindData((BillGroup) headerData);
	}

	public void bindBaseChild(BaseChildViewHolder holder, int parentIndex, Object childIndex) {
		holder.bindData((RepaymentRow) childIndex);
	}
}
