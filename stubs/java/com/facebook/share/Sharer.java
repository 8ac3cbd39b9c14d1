// Stand-in for the Facebook SDK's com.facebook.share.Sharer (com.facebook.android:facebook-share;
// sharing is a plain stand-in here): the result type of a share, which the stand-in never produces.
package com.facebook.share;

public interface Sharer {
    final class Result {
        private final String postId;

        public Result(String postId) {
            this.postId = postId;
        }
    }
}
