/*
 * Keeps a title bar in step with a WebView. After each page finishes, it copies the page title and
 * shows the back button only when the view has history. Links open in the same view.
 */
package com.welravia.xm.sqh.base;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welravia.xm.sqh.title.BaseTitleBar;

public class O2OWebViewClient extends WebViewClient {
	private BaseTitleBar titleBar;
	
	public O2OWebViewClient(BaseTitleBar titleBar) {
		this.titleBar = titleBar;	
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		titleBar.setTitleText(view.getTitle());
		if(view.canGoBack()) {
			titleBar.setLeftButtonVisibility(View.VISIBLE);
			// A fresh listener replaces the previous one on every page finish, and it captures
			// this view.
			titleBar.setLeftButtonOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					view.goBack();
				}
			});
		} else {
			titleBar.setLeftButtonVisibility(View.GONE);
		}
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}

	
}
