/*
 * Stand-in for the expandable RecyclerView library (not served), under the
 * names its callers use (com.a.a.*): parent rows that expand to show their children.
 */
package com.a.a.a;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.a.a.b.b_2;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter: its rows are the parents (as b_2 wrappers) each followed, while expanded, by its
 * children. A click on a parent row expands or collapses it and tells the a_3 listener the parent's
 * index; e(..), g(..) and a(item) do the same without telling it.
 */
public abstract class a_2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_PARENT = 0;

    private static final int TYPE_CHILD = 1;

    /** Told of the expansions and collapses the user makes: a() expanded, b() collapsed. */
    public interface a_3 {

        void a(int parentIndex);

        void b(int parentIndex);
    }

    private final List<? extends com.a.a.b.a_2> parentItemList;

    private final List<b_2> wrappers = new ArrayList<b_2>();

    private final List<Object> itemList = new ArrayList<Object>();

    private a_3 expandCollapseListener;

    public a_2(List<? extends com.a.a.b.a_2> parentItemList) {
        this.parentItemList = parentItemList;
        for (com.a.a.b.a_2 parent : parentItemList) {
            b_2 wrapper = new b_2(parent);
            wrappers.add(wrapper);
            itemList.add(wrapper);
            if (parent.b()) {
                wrapper.setExpanded(true);
                itemList.addAll(wrapper.getChildItemList());
            }
        }
    }

    /** Creates the holder of a parent row. */
    public abstract com.a.a.c.b_2 a(ViewGroup parent);

    /** Creates the holder of a child row. */
    public abstract com.a.a.c.a_2 b(ViewGroup parent);

    /** Binds a parent row. */
    public abstract void a(com.a.a.c.b_2 holder, int position, com.a.a.b.a_2 parentListItem);

    /** Binds a child row. */
    public abstract void a(com.a.a.c.a_2 holder, int position, Object childListItem);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return a(parent, viewType);
    }

    public RecyclerView.ViewHolder a(ViewGroup parent, int viewType) {
        if (viewType == TYPE_PARENT) {
            com.a.a.c.b_2 holder = a(parent);
            holder.a(this);
            return holder;
        }
        return b(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        a(holder, position);
    }

    public void a(RecyclerView.ViewHolder holder, int position) {
        Object item = f(position);
        if (item instanceof b_2) {
            com.a.a.c.b_2 parentHolder = (com.a.a.c.b_2) holder;
            if (parentHolder.x()) {
                parentHolder.v();
            }
            parentHolder.b(((b_2) item).b());
            a(parentHolder, position, ((b_2) item).a());
        } else {
            a((com.a.a.c.a_2) holder, position, item);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return a(position);
    }

    public int a(int position) {
        return f(position) instanceof b_2 ? TYPE_PARENT : TYPE_CHILD;
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    /** The row at a position: a b_2 for a parent, else the child item. */
    public Object f(int position) {
        return position >= 0 && position < itemList.size() ? itemList.get(position) : null;
    }

    /** The parents. */
    public List<? extends com.a.a.b.a_2> d() {
        return parentItemList;
    }

    /** Expands the parent of that index. */
    public void e(int parentIndex) {
        if (parentIndex >= 0 && parentIndex < wrappers.size()) {
            expand(wrappers.get(parentIndex));
        }
    }

    /** Collapses every parent. */
    public void e() {
        for (b_2 wrapper : wrappers) {
            collapse(wrapper);
        }
    }

    /** Collapses the parent of that index. */
    public void g(int parentIndex) {
        if (parentIndex >= 0 && parentIndex < wrappers.size()) {
            collapse(wrappers.get(parentIndex));
        }
    }

    /** Collapses that parent. */
    public void a(com.a.a.b.a_2 parentListItem) {
        g(parentItemList.indexOf(parentListItem));
    }

    public void c() {
        notifyDataSetChanged();
    }

    public void a(a_3 listener) {
        expandCollapseListener = listener;
    }

    /** From a parent row's holder: the user expanded the row at that position. */
    public void onParentListItemExpanded(int position) {
        Object item = f(position);
        if (item instanceof b_2) {
            expand((b_2) item);
            if (expandCollapseListener != null) {
                expandCollapseListener.a(wrappers.indexOf(item));
            }
        }
    }

    /** From a parent row's holder: the user collapsed the row at that position. */
    public void onParentListItemCollapsed(int position) {
        Object item = f(position);
        if (item instanceof b_2) {
            collapse((b_2) item);
            if (expandCollapseListener != null) {
                expandCollapseListener.b(wrappers.indexOf(item));
            }
        }
    }

    private void expand(b_2 wrapper) {
        if (wrapper.b()) {
            return;
        }
        wrapper.setExpanded(true);
        int position = itemList.indexOf(wrapper);
        List<?> children = wrapper.getChildItemList();
        itemList.addAll(position + 1, children);
        notifyItemRangeInserted(position + 1, children.size());
    }

    private void collapse(b_2 wrapper) {
        if (!wrapper.b()) {
            return;
        }
        wrapper.setExpanded(false);
        int position = itemList.indexOf(wrapper);
        int count = wrapper.getChildItemList().size();
        itemList.subList(position + 1, position + 1 + count).clear();
        notifyItemRangeRemoved(position + 1, count);
    }
}
