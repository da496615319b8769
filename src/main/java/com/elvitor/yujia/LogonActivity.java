/*
 * Activity that adds nothing to BaseActivity; onCreate only calls the superclass and sets no
 * layout.
 */
package com.elvitor.yujia;

import android.os.Bundle;

public class LogonActivity extends BaseActivity {

	
	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
