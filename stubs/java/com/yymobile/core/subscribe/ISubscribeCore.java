// Stand-in for the host app's subscription service of the signed-in user.
package com.yymobile.core.subscribe;

import io.reactivex.Observable;

public interface ISubscribeCore {
    /** Answers with ISubscribeClient_onSubscribeResult_EventArgs (fails when nobody is signed in). */
    void subscribe(long anchorUid);

    /** Answers with ISubscribeClient_onUnSubscribeResult_EventArgs (fails when nobody is signed in). */
    void unSubscribe(long anchorUid);

    /** Whether the signed-in user follows the anchor; an error when nobody is signed in. */
    Observable<Boolean> querySubscribeState(long anchorUid);
}
