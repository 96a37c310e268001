/*
 * Compound title bar that inflates its own layout with two buttons and a title text, and routes
 * clicks from both buttons through one handler. Callers set each button's image, visibility and
 * listener, and the title text. A listener set later replaces the earlier one.
 */
package com.welravia.xm.sqh.title;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welravia.xm.sqh.R;

public class BaseTitleBar extends LinearLayout implements View.OnClickListener {
	private ImageButton leftButton, rightButton;
	private OnClickListener leftButtonOnClickListener, rightButtonOnClickListener;
	private TextView topTitle;
	private Context mContext;

	/**
	 * Only this two-argument constructor exists, the one Android calls when inflating the bar from
	 * layout XML.
	 */
	public BaseTitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		mContext = context;
		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with this as root attaches the layout to this bar.
		layoutInflater.inflate(R.layout.title_bar, this);
		leftButton = findViewById(R.id.top_left);
		leftButton.setOnClickListener(this);
		rightButton = findViewById(R.id.top_right);
		rightButton.setOnClickListener(this);
		topTitle = findViewById(R.id.top_title);
	}

	@Override
	public void onClick(View v) {
		// This object is the listener for both buttons, so the view ID picks which caller listener
		// runs. A button with no listener set ignores the click.
		if (v.getId() == R.id.top_left) {
			if (leftButtonOnClickListener != null)
				leftButtonOnClickListener.onClick(v);
		} else if (v.getId() == R.id.top_right) {
			if (rightButtonOnClickListener != null)
				rightButtonOnClickListener.onClick(v);
		}
	}

	/**
	 * Changes the button's background, not its image source.
	 */
	public void setLeftButtonImage(int resid) {
		leftButton.setBackgroundResource(resid);
	}

	public void setLeftButtonOnClickListener(OnClickListener l) {
		leftButtonOnClickListener = l;
	}

	public void setLeftButtonVisibility(int visible) {
		leftButton.setVisibility(visible);
	}

	public void setRightButtonImage(int resid) {
		rightButton.setBackgroundResource(resid);
	}

	public void setRightButtonOnClickListener(OnClickListener l) {
		rightButtonOnClickListener = l;
	}

	public void setRightButtonVisibility(int visible) {
		rightButton.setVisibility(visible);
	}

	public void setTitleText(String titleText) {
		topTitle.setText(titleText);
	}
}
