/*
 * An EditText that blocks some input. Before each change, a text watcher saves the current text.
 * If the change inserts two or more chars and containsEmoji finds a char outside the accepted
 * ranges among them, the watcher puts the saved text back and moves the cursor to the end. The
 * resetText flag is shared by the watcher callbacks so that this restoring setText passes through
 * unchecked. Every constructor calls initEditText, so the watcher is attached however the view is
 * built.
 */
package com.rentera.frame.widget

import android.content.Context
import android.support.v7.widget.AppCompatEditText
import android.text.Editable
import android.text.Selection
import android.text.Spannable
import android.text.TextWatcher
import android.util.AttributeSet

class ContainsEmojiEditText : AppCompatEditText {

    /**
     * Set just before the restoring setText and cleared by the onTextChanged that this setText
     * fires, so the restored text is neither saved nor checked again.
     */
    private var resetText: Boolean = false

    private var cursorPos: Int = 0
    private var inputAfterText: String? = null

    constructor(context: Context) : super(context) {
        initEditText()
    }


    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initEditText()
    }


    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        initEditText()
    }

    private fun initEditText() {
        this.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // Saves the text as it was before a user change, which is the text put back if
                // that change is rejected.
                if (!resetText) {
                    cursorPos = this@ContainsEmojiEditText.selectionEnd
                    inputAfterText = s.toString()
                }
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (!resetText) {
                    if (count >= 2) {//表情符号的字符长度最小为2
                        val length = s.length
                        val end = start + count
                        // Inserted chars from the change start, clamped to the text: start 2 in
                        // "ab" plus a 2-char pair gives length 4 and slice [2, 4).
                        val s1: CharSequence = s.subSequence(
                            if (length > start) start else 0,
                            if (length > end) end else length
                        )
                        // One rejected char is enough; for example, either half of a surrogate
                        // pair makes this true.
                        if (containsEmoji(s1.toString())) {
                            resetText = true
                            //是表情符号就将文本还原为输入表情符号之前的内容
                            setText(inputAfterText)
                            val text: CharSequence? = this@ContainsEmojiEditText.text
                            if (null != text) {
                                if (text is Spannable) {
                                    // The cursor is placed at the end of the restored text.
                                    Selection.setSelection(
                                        text,
                                        text.length
                                    )
                                }
                            }
                        }
                    }
                } else {
                    resetText = false
                }
            }

            override fun afterTextChanged(s: Editable) {
            }

        })
    }

    companion object{
        /**
         * 检测是否有emoji表情
         */
        fun containsEmoji(source: String): Boolean {
            // Returns true at the first char that isEmojiCharacter rejects, and false for an empty
            // string.
            val len = source.length
            for (i in 0..len - 1) {
                val codePoint = source[i]
                if (!isEmojiCharacter(codePoint)) {
                    //判断到了这里表明，确认有表情字符
                    return true
                }
                if (i == len) {
                    return false
                }
            }
            return false
        }

        private fun isEmojiCharacter(codePoint: Char): Boolean {
            // Accepts NUL, tab, newline, carriage return, 0x20..0xD7FF and 0xE000..0xFFFD, so any
            // char in 0xD800..0xDFFF is rejected.
            return (codePoint.toInt() == 0x0) || (codePoint.toInt() == 0x9) || (codePoint.toInt() == 0xA) ||
                    (codePoint.toInt() == 0xD) || ((codePoint.toInt() in 0x20..0xD7FF)) ||
                    ((codePoint.toInt() in 0xE000..0xFFFD)) || ((codePoint.toInt() in 0x10000..0x10FFFF))
        }
    }
}
