// Stand-in for the host app's Kotlin-facing base activity.
package com.yy.mobile.ui;

public class BaseActivityKt extends BaseActivity {
}
