// Stand-in for the host app's live core: an intent to join a live channel through IChannelLinkCore.
package com.yymobile.core.live;

import android.content.Context;

import com.yymobile.core.CoreManager;
import com.yymobile.core.basechannel.IChannelLinkCore;

public class LiveCore {
    public static class JoinChannelIntent {
        private final long mTopSid;
        private final long mSubSid;
        private final String mSrc;

        JoinChannelIntent(long topSid, long subSid, String src) {
            mTopSid = topSid;
            mSubSid = subSid;
            mSrc = src;
        }

        public static Builder instance(long topSid, long subSid) {
            return new Builder(topSid, subSid);
        }

        public void joinChannel(Context context) {
            CoreManager.getCore(IChannelLinkCore.class).joinChannel(mTopSid, mSubSid, "", mSrc);
        }

        public static class Builder {
            private final long mTopSid;
            private final long mSubSid;
            private String mSrc;

            Builder(long topSid, long subSid) {
                mTopSid = topSid;
                mSubSid = subSid;
            }

            public Builder src(String src) {
                mSrc = src;
                return this;
            }

            public JoinChannelIntent build() {
                return new JoinChannelIntent(mTopSid, mSubSid, mSrc);
            }
        }
    }
}
