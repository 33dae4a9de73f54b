/*
 * Switches a text EditText between visible and masked password input and reports which mode it
 * ends in.
 */
package com.rentera.foreign.utils;

import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;

public class ViewUtils {

	/**
	 * 改密码框的显示
	 * 
	 * @return 是否已显示密码
	 */
	public static boolean changeEtShow(EditText et) {
		boolean isShowing;
		int inputType = et.getInputType();
		// Only this exact visible-password type gets masked; every other input type becomes
		// visible.
		if (inputType == (InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT)) {
			et.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
			isShowing = false;
		} else {
			et.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
			isShowing = true;
		}
		String editable = et.getText().toString();
		// The cursor goes to the trimmed length, so for "ab  " it lands at 2.
		if (!TextUtils.isEmpty(editable)) et.setSelection(editable.trim().length());
		return isShowing;
	}

}
