/*
 * Shows a welcome image, then moves on to MainActivity with a zoom transition after 3 seconds or
 * when the image is tapped, whichever comes first.
 */
package com.welravia.xm.sqh.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.welravia.xm.sqh.R;
import com.welravia.xm.sqh.base.BaseActivity;

import java.util.Timer;
import java.util.TimerTask;

public class WelcomeActivity extends BaseActivity {

	private Timer timer = new Timer();
	
	@Override
	protected void initComponents() {
		TimerTask task = new TimerTask() {

			@Override
			public void run() {
				toNextActivity();
			}
		};
		timer.schedule(task, 3000);
		final ImageView imageView = findViewById(R.id.img_welcome);
		imageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				toNextActivity();
			}
		});
	}

	protected void toNextActivity(){
		// Cancelling first keeps the scheduled task from starting MainActivity a second time after
		// a tap.
		timer.cancel();
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
		this.finish();
		overridePendingTransition(R.anim.zoomin, R.anim.zoomout); 
	}

	@Override
	protected void onDestroy() {
		// Stops the pending task if the screen is closed before 3 seconds pass, so MainActivity is
		// not launched afterwards.
		timer.cancel();
		super.onDestroy();
	}
	
	@Override
	protected void initData() {

	}

	@Override
	protected int getMainContentViewId() {
		return R.layout.activity_welcome;
	}

}
