// Stand-in for VerificationCodeInputView (vciv): a single-line input of at most CODE_LENGTH
// characters; each change reports onInput, and reaching CODE_LENGTH reports onComplete(code).
package com.wynsbin.vciv;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Unlike the library, which takes the code length from a layout attribute and draws one box per
 * character, this is a plain EditText with the length fixed.
 */
public class VerificationCodeInputView extends EditText {
    public static final int CODE_LENGTH = 6;
    private OnInputListener onInputListener;

    public VerificationCodeInputView(Context context) {
        this(context, null);
    }

    public VerificationCodeInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine();
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (onInputListener == null) return;
                if (s.length() == CODE_LENGTH) onInputListener.onComplete(s.toString());
                else onInputListener.onInput();
            }
        });
    }

    public void setOnInputListener(OnInputListener listener) {
        onInputListener = listener;
    }

    public interface OnInputListener {
        void onComplete(String code);

        void onInput();
    }
}
