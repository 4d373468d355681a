/*
 * Hosts the profile page for one uid. The generated injector writes the "extra_anchor_uid" extra
 * into mUid, and onCreate passes that uid to a New1PersonPageFragment through its arguments
 * bundle. The activity also subscribes, through its event binder, to the password-change kick-off
 * event and finishes when one arrives. onDestroy unbinds the binder set up in onCreate.
 */
package com.yy.mobile.ui.profile.anchor;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.plugin.main.events.IAuthClient_onModifyPwdKickOff_EventArgs;
import com.yy.mobile.plugin.pluginunionmain.R;
import com.yy.mobile.ui.BaseActivity;

@Route(
    path = "/User/View",
    name = "个人资料页",
    extras = 8
)
public class NewPersonPageActivity extends BaseActivity {

    public static final String TAG = "NewPersonPageActivity";

    public static final String TAG_NAME_FRAGMENT = "new_person_page_fragment";

    public static final String BUNDLE_ANCHOR_UID = "extra_anchor_uid";
    public static final String BUNDLE_TAB_ID = "extra_tab_id";
    public static final String BUNDLE_IS_SUBSCRIBED = "extra_is_subscribed";
    public static final String BUNDLE_FROM_MOBILE_LIVE = "extra_from_mobile_live";

    /**
     * Stays 0, Java's field default, when the intent carries no "extra_anchor_uid", because the
     * injector keeps the current value as its fallback.
     */
    @Autowired(name = BUNDLE_ANCHOR_UID)
    public long mUid;

    private New1PersonPageFragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acivity_actionbar_common_layout);
        // A new fragment is built on every onCreate but is added only when there is no saved
        // state. After recreation the fragment manager restores the earlier fragment, so this
        // instance stays unattached.
        mFragment = new New1PersonPageFragment();
        final Bundle bundle = new Bundle();
        bundle.putLong(BUNDLE_ANCHOR_UID, mUid);
        mFragment.setArguments(bundle);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, mFragment, "NewPersonPageFragment").commit();
        }
        // The binder is created once per activity instance, and its compareAndSet guard turns any
        // bindEvent call after the first into a no-op.
        if (mNewPersonPageActivitySniperEventBinder == null) {
            mNewPersonPageActivitySniperEventBinder = new NewPersonPageActivity$$EventBinder();
        }
        mNewPersonPageActivitySniperEventBinder.bindEvent(this);
    }

    @Override
    protected boolean handleStatusBar() {
        // Makes the status bar transparent with dark icons and leaves the navigation bar to the
        // system.
        ImmersionBar.with(this)
            .transparentStatusBar()
            .navigationBarEnable(false)
            .statusBarDarkFont(true).init();
        return true;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (mFragment != null) {
        }
    }

    @BusEvent(sync = true)
    public void onModifyPwdKickOff(IAuthClient_onModifyPwdKickOff_EventArgs eventArgs) {
        // Leaves the profile page as soon as the kick-off event arrives.
        finish();
    }

    private EventBinder mNewPersonPageActivitySniperEventBinder;

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Undoes the bindEvent call made in onCreate; the null check covers a binder that was
        // never created.
        if (mNewPersonPageActivitySniperEventBinder != null) {
            mNewPersonPageActivitySniperEventBinder.unBindEvent();
        }
    }

}
