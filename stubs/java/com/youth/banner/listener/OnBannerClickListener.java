/*
 * Stand-in for the banner library 1.4 (com.youth.banner, not served by any registry here): tap on a
 * banner page; position is 1-based (the first image is 1).
 */
package com.youth.banner.listener;

public interface OnBannerClickListener {
    void OnBannerClick(int position);
}
