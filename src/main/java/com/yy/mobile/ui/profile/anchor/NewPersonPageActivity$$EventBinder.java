/*
 * Links a NewPersonPageActivity to RxBus password-change kick-off events and passes each one to
 * that activity's onModifyPwdKickOff.
 */
package com.yy.mobile.ui.profile.anchor;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IAuthClient_onModifyPwdKickOff_EventArgs;

public class NewPersonPageActivity$$EventBinder extends EventProxy<NewPersonPageActivity>
{

  @Override
  public void projectEventConsume(Object busEvent) {
      // Events are forwarded only while invoke is true, and only when they are of the kick-off
      // event type.
      if (invoke.get()) {
        if(busEvent instanceof IAuthClient_onModifyPwdKickOff_EventArgs){
          ((NewPersonPageActivity)target).onModifyPwdKickOff((IAuthClient_onModifyPwdKickOff_EventArgs)busEvent);
        }
     }
  }

  @Override
  public void bindEvent(NewPersonPageActivity target)
  {
      // compareAndSet lets only the first bindEvent call store the target and register, so
      // repeated calls never add a second subscription.
      if (invoke.compareAndSet(false, true)) {
          this.target = target;
           mSniperDisposableList.add(  RxBus.getDefault()
          .register(IAuthClient_onModifyPwdKickOff_EventArgs.class,true,true)
          .subscribe(mProjectConsumer));
      }
  }
}
