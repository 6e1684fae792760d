// Stand-in for SmartRefreshLayout's RefreshLayout interface (the type the listeners receive).
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
