/*
 * Eases progress along a square-root S-curve that is steep at both ends and flat mid-way; 0.125
 * maps to 0.25.
 */
package com.xm.ui.widget.dialog;

import android.view.animation.Interpolator;

class HesitateInterpolator implements Interpolator {

	private static double POW = 0.5f;
	
	@Override
	public float getInterpolation(float input) {
		if (input < 0.5) {
			return 0.5f * (float) Math.pow(2.0f * input, POW);
		} else {
			return 0.5f * (2.0f - (float) Math.pow(2.0f * (1 - input), POW));
		}
	}
}
