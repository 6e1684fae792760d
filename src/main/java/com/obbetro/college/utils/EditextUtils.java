/*
 * Blocks punctuation, whitespace and emoji in an EditText by appending one InputFilter that
 * rejects any inserted chunk matching either pattern, while the field's existing filters stay in
 * force.
 */
package com.obbetro.college.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import java.util.regex.Pattern;

public class EditextUtils {
    // 特殊字符
    private static final Pattern SPECIAL = Pattern.compile("[`~!@#$%^&*()+=|{}':;,\\[\\].<>/?！￥…（）—【】‘；：”“’。，、？\\\\\"\\s]");
    // 表情符号：代理对与常见符号区
    private static final Pattern EMOJI = Pattern.compile("[\\ud83c-\\ud83e][\\udc00-\\udfff]|[\\u2600-\\u27ff]");

    /**
     * 禁止输入特殊字符和表情。An input holding either is dropped whole; the filters already set on
     * the field are kept.
     */
    public static void setEditTextInputSpeChat(EditText editText) {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Only the newly inserted range is checked; text already in the field is not
                // scanned again.
                CharSequence input = source.subSequence(start, end);
                if (SPECIAL.matcher(input).find() || EMOJI.matcher(input).find()) {
                    // Returning "" replaces the whole chunk, so pasting "ab c" inserts nothing
                    // because of the space; returning null keeps the input unchanged.
                    return "";
                }
                return null;
            }
        };
        // Copying the old array keeps filters such as a length limit; calling this twice on one
        // field appends the filter twice.
        InputFilter[] old = editText.getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = filter;
        editText.setFilters(filters);
    }
}
