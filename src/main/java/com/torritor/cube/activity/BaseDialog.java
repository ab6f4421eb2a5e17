/*
 * Builds a two-button tip dialog and sizes dialog windows. showTipsDialog inflates the layout and
 * fills the title, message and button labels only when they are given. Each button dismisses the
 * dialog and then calls the listener. The dialog is centred through initDialog with gravity 1 and
 * ignores touches outside it. Both initDialog overloads set the window to three quarters of the
 * screen width, wrap the height and dim the background by 0.3.
 */
package com.torritor.cube.activity;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.torritor.atongmuteacher.R;

public class BaseDialog {

	/**
	 * 带确定、取消两个按钮的提示 Dialog
	 * 
	 * @param context
	 *            上下文对象
	 * @param type
	 *            未使用
	 * @param content
	 *            内容
	 * @param title
	 *            标题
	 * @param okBtnStr
	 *            确定按钮
	 * @param cancelBtnStr
	 *            取消按钮
	 * @param listener
	 *            监听事件
	 */
	public static Dialog showTipsDialog(final Context context, final int type,
			String content, String title, String okBtnStr,
			String cancelBtnStr, final WelcomeActivity.IDoubleDialogClick listener) {
		final Dialog dialog = new Dialog(context,
				android.R.style.Theme_Translucent_NoTitleBar);
		// Any exception is printed and the dialog is still returned, in which case it may never
		// have been shown.
		try {
			dialog.setContentView(R.layout.dialog_tips_two_button_view);
			TextView titleTv = (TextView) dialog.findViewById(R.id.title);
			// A null title or message keeps the layout's own text; the button labels use isEmpty,
			// so an empty string also keeps the default label.
			if (title != null)
				titleTv.setText(title);
			TextView tvMsg = (TextView) dialog.findViewById(R.id.msg);
			if (content != null)
				tvMsg.setText(content);
			Button btn_Ok = (Button) dialog.findViewById(R.id.ok_sure);
			Button btn_cancel = (Button) dialog.findViewById(R.id.ok_cancel);
			if (!TextUtils.isEmpty(okBtnStr))
				btn_Ok.setText(okBtnStr);
			if (!TextUtils.isEmpty(cancelBtnStr))
				btn_cancel.setText(cancelBtnStr);

			btn_cancel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
					// The listener must be non-null and is called only after the dialog has been
					// dismissed.
					listener.onCancle();
				}
			});
			btn_Ok.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
					listener.onOk();
				}
			});
			// Any gravity value other than 0 centres the dialog, so 1 gives a centred window.
			BaseDialog.initDialog(context, dialog, 1);
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return dialog;
	}

	/**
	 * Always places the window at the bottom, the same as the three-argument form with gravity 0.
	 */
	public static void initDialog(Context context, Dialog d) {
		Window w = d.getWindow();
		WindowManager.LayoutParams wlps = w.getAttributes();
		DisplayMetrics dm = context.getResources().getDisplayMetrics();

		// Integer arithmetic: a 1080-pixel-wide screen gives 1080 * 3 / 4 = 810, and 1081 gives
		// 3243 / 4 = 810 after truncation.
		wlps.width = dm.widthPixels * 3 / 4;
		wlps.height = WindowManager.LayoutParams.WRAP_CONTENT;
		wlps.dimAmount = 0.3f;
		wlps.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		wlps.softInputMode |= WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
		wlps.gravity = Gravity.BOTTOM;
		w.setAttributes(wlps);
	}

	public static void initDialog(Context context, Dialog d, int gravity) {
		Window w = d.getWindow();
		WindowManager.LayoutParams wlps = w.getAttributes();
		DisplayMetrics dm = context.getResources().getDisplayMetrics();

		wlps.width = dm.widthPixels * 3 / 4;
		wlps.height = WindowManager.LayoutParams.WRAP_CONTENT;
		wlps.dimAmount = 0.3f;
		wlps.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		wlps.softInputMode |= WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
		// 0 显示在底部，其他居中
		if (gravity == 0) {
			wlps.gravity = Gravity.BOTTOM;
		} else {
			wlps.gravity = Gravity.CENTER;
		}
		w.setAttributes(wlps);
	}

}
