/*
 * Shows one fixed web page in a WebView, handing the progress bar and title bar to its chrome and
 * view clients, and maps the back key first to page-history navigation and then to a
 * press-twice-to-exit rule. The static isExit flag is shared between dispatchKeyEvent and a Timer
 * thread that clears it 3 seconds after the first press. A second press before then calls
 * onBackPressed, which animates the frame for one second, then opens the home screen and ends the
 * process.
 */
package com.welravia.xm.sqh.activity;

import android.content.Intent;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.welravia.xm.sqh.R;
import com.welravia.xm.sqh.animation.TVOffAnimation;
import com.welravia.xm.sqh.base.BaseActivity;
import com.welravia.xm.sqh.base.O2OWebChromeClient;
import com.welravia.xm.sqh.base.O2OWebViewClient;
import com.welravia.xm.sqh.title.BaseTitleBar;

import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends BaseActivity {

	private LinearLayout mainFrame = null;
	private BaseTitleBar titleBar = null;
	private WebView webView = null;
	private ProgressBar progressBar = null;
	/**
	 * Set by the first back press that has no page history behind it, and cleared by the tExit
	 * task on its timer thread; being static, it belongs to the process rather than to one
	 * activity instance.
	 */
	private static Boolean isExit = false;
	private static Timer tExit = null;
	
	protected void initComponents() {
		mainFrame = findViewById(R.id.main_frame);
		titleBar = findViewById(R.id.title_bar);
		progressBar = findViewById(R.id.myProgressBar);
		webView = findViewById(R.id.web_view);
		// Clearing the cache here and setting LOAD_NO_CACHE below means each load fetches the page
		// from the network.
		webView.clearCache(true);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setPluginsEnabled(true);
		webSettings.setSupportZoom(true);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.setWebChromeClient(new O2OWebChromeClient(progressBar));
		webView.setWebViewClient(new O2OWebViewClient(titleBar));
		
		this.titleBar.setRightButtonOnClickListener(new View.OnClickListener() {  
            @Override  
            public void onClick(View v) {  
            	webView.reload();
            }
        });
	}

	protected void initData() {
		webView.loadUrl("http://app.open.example/huiarea_p/index.html");
	}

	protected int getMainContentViewId() {
		return R.layout.activity_main;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean flag = true;
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			// Example: presses at 0 s and 2 s exit; presses at 0 s and 4 s show the toast twice,
			// because the task reset the flag at 3 s.
			if (event.getKeyCode() == KeyEvent.KEYCODE_BACK){
					if(webView.canGoBack()){
						webView.goBack();
					} else {
						// a second back press within 3 seconds exits
						if(!isExit){
							isExit = true;
							// Cancelling the earlier timer ends its thread before a new one
							// replaces it.
							if(tExit != null){
								tExit.cancel();
							}
							tExit = new Timer();
							TimerTask task = new TimerTask() {  
								@Override  
								public void run() {  
									isExit = false;
								}  
							};
							Toast.makeText(MainActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
							tExit.schedule(task, 3000);
						} else {
							this.onBackPressed();
						}
					}
					// Returning true consumes the back press, so the framework's default back
					// handling does not run for it; only the branch above decides when to leave.
					return true;
			} else {
				flag = super.dispatchKeyEvent(event);
			}
		} else {
			flag = super.dispatchKeyEvent(event);
		}
		
		return flag;
	}

	@Override
	public void onBackPressed() {
		TVOffAnimation tvOffAnimation = new TVOffAnimation();
		tvOffAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			// This runs only after the full animation, so the frame visibly collapses before the
			// home screen opens and the process is killed.
			@Override
			public void onAnimationEnd(Animation animation) {
				Intent intent = new Intent(Intent.ACTION_MAIN);
				intent.addCategory(Intent.CATEGORY_HOME);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				webView.clearCache(true);
				startActivity(intent);
				System.exit(0);
				Process.killProcess(Process.myPid());
			}

		});
		tvOffAnimation.setDuration(1000);
		mainFrame.startAnimation(tvOffAnimation);
	}
}
