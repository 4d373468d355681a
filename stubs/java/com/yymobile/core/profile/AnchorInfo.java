// Stand-in for the host app's anchor profile record.
package com.yymobile.core.profile;

import java.util.ArrayList;

public class AnchorInfo {
    public long uid;
    public int isLiving;
    public long topId;
    public long subId;
    public long roomIdLong;
    public String signChLong;
    public ArrayList<String> labels = new ArrayList<>();

    @Override
    public String toString() {
        return "AnchorInfo{uid=" + uid + ", isLiving=" + isLiving + ", topId=" + topId + ", subId=" + subId
                + ", roomIdLong=" + roomIdLong + ", signChLong=" + signChLong + ", labels=" + labels + "}";
    }
}
