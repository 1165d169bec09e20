// Small stand-in for SmartRefreshLayout's RefreshLayout interface, written from the project's callers.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A pull-to-refresh / pull-to-load-more container (see SmartRefreshLayout).
 */
public interface RefreshLayout {

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();

    /** Starts a refresh as a pull down would; false when none can start (no listener, one running). */
    boolean autoRefresh();

    /** Starts a load-more as a pull up would; false when none can start (disabled, no listener, running). */
    boolean autoLoadMore();
}
