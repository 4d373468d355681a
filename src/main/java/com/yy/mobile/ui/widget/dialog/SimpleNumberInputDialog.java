/*
 * Sets up a full-width text input dialog whose paths all end at InputDialogListener. The OK button
 * and the IME Done action call confirm with the raw text. A tap on the root layout and any cancel
 * of the dialog call cancel. The dialog never dismisses itself, and the value confirm returns is
 * not used here, so closing is left to the listener.
 */
package com.yy.mobile.ui.widget.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.yy.mobile.plugin.pluginunionmain.R;
import com.yy.mobile.ui.utils.dialog.BaseDialog;

public class SimpleNumberInputDialog implements BaseDialog {


    private String message;
    private boolean backCancelable;
    private boolean outsideCancelable;
    /**
     * Given to an InputFilter.LengthFilter in init, so typed or pasted text beyond it is cut off.
     * With 0, no characters can be entered.
     */
    private int maxLength;
    private final InputDialogListener listener;

    public SimpleNumberInputDialog(String message, boolean backCancelable, boolean outsideCancelable, int maxLength, InputDialogListener listener) {
        this.message = message;
        this.backCancelable = backCancelable;
        this.outsideCancelable = outsideCancelable;
        this.maxLength = maxLength;
        this.listener = listener;
    }

    @Override
    public void init(Dialog dialog) {
        dialog.setCancelable(backCancelable);
        dialog.setCanceledOnTouchOutside(outsideCancelable);
        Window window = dialog.getWindow();
        window.setContentView(getLayoutResId());
        // The width, height and soft input mode are edited on one params object and written back
        // together by setAttributes. ADJUST_PAN shifts the window to keep the focused field above
        // the keyboard rather than resizing it.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN;

        window.setAttributes(params);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the keyboard that the soft input mode asks for
        // actually appear for the field.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        //布局
        window.findViewById(R.id.rl_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the root area reports cancel without dismissing, so the listener
                // decides whether the dialog closes.
                if (listener != null) {
                    listener.cancel();
                }
            }
        });
        //输入框
        final EditText etInput = window.findViewById(R.id.et_input_text);
        if (!TextUtils.isEmpty(message)) {
            etInput.setHint(message);
        }
        // Replaces any filters the layout set on the field with just this length cap.
        etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength) });
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only IME_ACTION_DONE confirms, and other editor actions do nothing here.
                // Returning false leaves the action unconsumed, so the default editor handling
                // still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (listener != null) {
                        // The text is not trimmed, so an empty string or spaces reach confirm
                        // unchanged.
                        String input = etInput.getText().toString();
                        listener.confirm(input);
                    }
                }

                return false;
            }
        });

        //确定按钮
        window.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same call as the Done action, so both routes hand the listener identical text.
                if (listener != null) {
                    String input = etInput.getText().toString();
                    listener.confirm(input);
                }
            }
        });

        // Fires for the back key when backCancelable is set, for outside taps when
        // outsideCancelable is set, and for dialog.cancel(). A plain dismiss() does not trigger
        // it.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.cancel();
                }
            }
        });
    }

    @Override
    public int getLayoutResId() {

        return R.layout.layout_input_number;
    }

    /**
     * 数字输入框监听器
     */
    public interface InputDialogListener {
        /**
         * 取消回调
         */
        void cancel();

        /**
         * 确定回调
         */
        boolean confirm(String input);
    }

}
