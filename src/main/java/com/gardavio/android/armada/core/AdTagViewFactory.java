/*
 * Builds the ad tag ImageView for an ArmadaMdView on first use: invoke, run by the view's lazy
 * delegate, creates a plain ImageView on that view's context.
 */
package com.gardavio.android.armada.core;

import android.widget.ImageView;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;


final class AdTagViewFactory extends Lambda implements Function0 {
	final ArmadaMdView view;

	@Override
	public Object invoke() {
		return createAdTagView();
	}

	public final ImageView createAdTagView() {
		return new ImageView(this.view.getContext());
	}

	AdTagViewFactory(ArmadaMdView view) {
		super(0);
		this.view = view;
	}
}
