// Stand-in for the host app's Kotlin-facing base fragment (a support Fragment).
package com.yy.mobile.ui;

import android.support.v4.app.Fragment;

public class BaseFragmentKt extends Fragment {
}
