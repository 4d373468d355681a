// Stand-in for the host app's channel link: joins and leaves a channel and tells which one it is in.
package com.yymobile.core.basechannel;

public interface IChannelLinkCore {
    void joinChannel(long sid, long ssid, String template, String src);

    void leaveChannel();

    long getCurrentTopSid();

    long getCurrentSubSid();

    String getCurrentTemplate();

    String getCurrentSrc();

    boolean isInChannel();
}
