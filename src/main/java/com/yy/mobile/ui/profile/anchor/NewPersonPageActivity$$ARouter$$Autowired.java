/*
 * Copies the launching intent's long extra "extra_anchor_uid" into NewPersonPageActivity.mUid,
 * keeping the field's current value when the extra is absent; ARouter's SerializationService is
 * looked up first.
 */
package com.yy.mobile.ui.profile.anchor;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NewPersonPageActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NewPersonPageActivity substitute = (NewPersonPageActivity)target;
    substitute.mUid = substitute.getIntent().getLongExtra("extra_anchor_uid", substitute.mUid);
  }
}
