// Small stand-in for Banner's OnBannerListener, written from the project's callers.
package com.youth.banner.listener;

public interface OnBannerListener {
    /** position: 0-based index into the images given to Banner.setImages. */
    void OnBannerClick(int position);
}
