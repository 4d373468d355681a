// Stand-in for the host app's video renderer: an id that takes whatever stream the channel plays.
package com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.videoid;

public class WhateverVideoId {
    @Override
    public String toString() {
        return "WhateverVideoId";
    }
}
