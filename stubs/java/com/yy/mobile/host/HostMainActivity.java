// Stand-in for the host app's main activity (the tabs screen the plug-in returns to).
package com.yy.mobile.host;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

public class HostMainActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("host main");
        setContentView(text);
    }
}
