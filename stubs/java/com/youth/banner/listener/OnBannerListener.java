// Stand-in for the banner library's click listener (0-based positions).
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
