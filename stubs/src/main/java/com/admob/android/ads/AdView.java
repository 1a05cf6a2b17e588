/*
 * Stand-in for the ad service's banner view, which is not rebuilt here: a plain, empty View that
 * the layouts inflate, so that the screens that place a banner run. It shows and fetches no ad.
 */
package com.admob.android.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** There is no ad service to ask, so no ad arrives and the banner stays empty. */
	public void requestFreshAd() {
	}
}
