// Small stand-in for BaseRecyclerViewAdapterHelper's BaseQuickAdapter, written from the project's callers.
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over the caller's own list (kept by reference: callers change it and then notify).
 * Each row is inflated from the layout and bound through convert(holder, item).
 * Expandable items (AbstractExpandableItem) are expanded by inserting their sub items into the
 * list right after them, and collapsed by removing the ones present.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    protected Context mContext;
    protected int mLayoutResId;
    protected List<T> mData;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    /** This stand-in has no load-more footer, so there is nothing to switch. */
    public void setEnableLoadMore(boolean enable) {
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    protected int getLayoutId(int viewType) {
        return mLayoutResId;
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false);
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        convert(holder, getItem(position));
    }

    public int expand(int position) {
        return expand(position, true);
    }

    /**
     * Inserts the sub items (and those of sub items already marked expanded) after the item.
     * An item without sub items stays collapsed, so a later expand, once sub items have been
     * added, inserts them. Returns the number of rows inserted.
     */
    public int expand(int position, boolean animate) {
        T item = getItem(position);
        if (!(item instanceof AbstractExpandableItem)) {
            return 0;
        }
        AbstractExpandableItem expandable = (AbstractExpandableItem) item;
        if (!expandable.hasSubItem()) {
            expandable.setExpanded(false);
            return 0;
        }
        if (expandable.isExpanded()) {
            return 0;
        }
        int count = insertSubItems(position + 1, expandable.getSubItems());
        expandable.setExpanded(true);
        if (animate) {
            notifyItemChanged(position);
            notifyItemRangeInserted(position + 1, count);
        } else {
            notifyDataSetChanged();
        }
        return count;
    }

    @SuppressWarnings("unchecked")
    private int insertSubItems(int index, List subItems) {
        int count = 0;
        for (Object sub : subItems) {
            mData.add(index + count, (T) sub);
            count++;
            if (sub instanceof AbstractExpandableItem && ((AbstractExpandableItem) sub).isExpanded()
                    && ((AbstractExpandableItem) sub).hasSubItem()) {
                count += insertSubItems(index + count, ((AbstractExpandableItem) sub).getSubItems());
            }
        }
        return count;
    }

    public int collapse(int position) {
        return collapse(position, true);
    }

    /**
     * Removes the sub items that are in the list (recursively) and marks the item collapsed.
     * Returns the number of rows removed.
     */
    public int collapse(int position, boolean animate) {
        T item = getItem(position);
        if (!(item instanceof AbstractExpandableItem)) {
            return 0;
        }
        AbstractExpandableItem expandable = (AbstractExpandableItem) item;
        int count = removeSubItems(expandable);
        expandable.setExpanded(false);
        // The removed rows need not be one block (sub items added after expanding), so the
        // whole list is refreshed, with or without animation.
        notifyDataSetChanged();
        return count;
    }

    private int removeSubItems(AbstractExpandableItem expandable) {
        int count = 0;
        List subItems = expandable.getSubItems();
        if (subItems == null) {
            return 0;
        }
        for (Object sub : subItems) {
            int index = mData.indexOf(sub);
            if (index < 0) {
                continue;
            }
            if (sub instanceof AbstractExpandableItem) {
                count += removeSubItems((AbstractExpandableItem) sub);
            }
            mData.remove(index);
            count++;
        }
        return count;
    }
}
