/*
 * Round check mark for a photo cell: its background follows the checked state and its text shows a
 * selection number. setCheckNum shows the number only while the view is checked and the number is
 * positive, so setCheckNum(3) on an unchecked view leaves it blank; unchecking clears the text as
 * well.
 */
package com.yy.mobile.photoselect;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.yy.mobile.plugin.pluginunionmain.R;

public class CheckView extends TextView {

    private boolean mChecked;

    public CheckView(Context context) {
        super(context);
        setChecked(false);
    }

    public CheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChecked(false);
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
        setBackgroundResource(checked ? R.drawable.bg_photo_check_on : R.drawable.bg_photo_check_off);
        if (!checked) {
            setText("");
        }
    }

    public void setCheckNum(int num) {
        setText(mChecked && num > 0 ? String.valueOf(num) : "");
    }
}
