/*
 * Dialog that sets its content from a layout resource id during construction and cancels itself
 * when the user touches outside it.
 */
package com.rentera.foreign.utils;

import android.app.Dialog;
import android.content.Context;

public class BaseDialog extends Dialog {

	private int res;

	public BaseDialog(Context context, int theme, int res) {
		super(context, theme);
		setContentView(res);
		this.res = res;
		setCanceledOnTouchOutside(true);
	}
}
