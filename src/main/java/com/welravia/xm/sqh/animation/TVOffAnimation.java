package com.welravia.xm.sqh.animation;

import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Switches the view off like an old television: in the first half its height collapses to a thin
 * line about its centre, in the second half that line's width collapses to a point.
 */
public class TVOffAnimation extends Animation {
	private static final float LINE = 0.01f;
	private int halfWidth, halfHeight;

	@Override
	public void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		halfWidth = width / 2;
		halfHeight = height / 2;
		setFillAfter(true);
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		Matrix matrix = t.getMatrix();
		if(interpolatedTime < 0.5f) {
			matrix.setScale(1, Math.max(1 - interpolatedTime * 2, LINE), halfWidth, halfHeight);
		} else {
			matrix.setScale(2 * (1 - interpolatedTime), LINE, halfWidth, halfHeight);
		}
	}
}
