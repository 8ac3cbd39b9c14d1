// Stand-in for the Facebook SDK's com.facebook.share.model.ShareVideoContent (com.facebook.android:
// facebook-share; sharing is a plain stand-in here): a video and hashtag to share.
package com.facebook.share.model;

public final class ShareVideoContent {
    private final ShareVideo video;
    private final ShareHashtag shareHashtag;

    private ShareVideoContent(ShareVideo video, ShareHashtag shareHashtag) {
        this.video = video;
        this.shareHashtag = shareHashtag;
    }

    public static final class Builder {
        private ShareVideo video;
        private ShareHashtag shareHashtag;

        public Builder setVideo(ShareVideo video) {
            this.video = video;
            return this;
        }

        public Builder setShareHashtag(ShareHashtag shareHashtag) {
            this.shareHashtag = shareHashtag;
            return this;
        }

        public ShareVideoContent build() {
            return new ShareVideoContent(video, shareHashtag);
        }
    }
}
