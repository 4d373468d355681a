// Stand-in for the host app's subscription service of the signed-in user.
package com.yymobile.core.subscribe;

import io.reactivex.Observable;

public interface ISubscribeCore {
    void subscribe(long anchorUid);

    void unSubscribe(long anchorUid);

    Observable<Boolean> querySubscribeState(long anchorUid);
}
