/*
 * Template activity whose onCreate hides the title, shows the subclass's layout, then runs
 * component setup before data setup.
 */
package com.welravia.xm.sqh.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

public abstract class BaseActivity extends Activity {

	private Context mContext;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android throws an exception.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(getMainContentViewId());
		this.mContext=this;
		initComponents();
		initData();
	}

	protected abstract int getMainContentViewId();
	
	/**
	 * 初始化界面相关的内容
	 */
	protected abstract void initComponents();

	/**
	 * 初始化数据
	 */
	protected abstract void initData();
}
