// Small stand-in for BaseRecyclerViewAdapterHelper's MultiItemEntity, written from the project's callers.
package com.chad.library.adapter.base.entity;

/**
 * An item of a multi-type list: its type picks the row layout (see BaseMultiItemQuickAdapter).
 */
public interface MultiItemEntity {
    int getItemType();
}
