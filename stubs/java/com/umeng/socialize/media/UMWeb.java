// Stand-in for Umeng share's web link.
package com.umeng.socialize.media;

public class UMWeb {

    // Nothing is shared here, so the link is not kept.
    public UMWeb(String url) {
    }

    public void setTitle(String title) {
    }

    public void setThumb(UMImage thumb) {
    }

    public void setDescription(String description) {
    }
}
