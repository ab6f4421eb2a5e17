/*
 * An activity that declares the two-button callback used by tips dialogs.
 */
package com.torritor.cube.activity;

public class WelcomeActivity extends BaseActivity {

	public interface IDoubleDialogClick {
		void onOk();

		void onCancle();
	}
}
