package com.welravia.xm.sqh.base;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

public class O2OWebChromeClient extends WebChromeClient {
	private ProgressBar progressBar;
	
	public O2OWebChromeClient(ProgressBar progressBar) {
		this.progressBar = progressBar;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// The bar shows while the page loads and goes once it is loaded.
		if(newProgress == 100) {
			progressBar.setVisibility(View.GONE);
		} else {
			progressBar.setVisibility(View.VISIBLE);
			progressBar.setProgress(newProgress);
		}
		super.onProgressChanged(view, newProgress);
	}
}
