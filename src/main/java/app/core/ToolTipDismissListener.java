/*
 * Click listener for a ToolTipPopup whose click is routed through AspectJ. onClick builds a join
 * point and hands a ViewTaskA closure to AspectRunner.aroundClick. onClickAdvice holds the step
 * that dismisses the popup.
 */
package app.core;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ToolTipDismissListener implements View.OnClickListener
{
	private static JoinPoint.StaticPart ajc$tjp_0;
	final ToolTipPopup popup;

	static
	{
		ajc$preClinit();
	}

	private static void ajc$preClinit()
	{
		Factory factory = new Factory("ToolTipPopup.java", ToolTipDismissListener.class);
		// Built once in the static initializer, so each click only creates the dynamic join point.
		ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.facebook.login.widget.ToolTipPopup$3", "android.view.View", "v", "", "void"), 161);
	}

	ToolTipDismissListener(ToolTipPopup arg2)
	{
		this.popup = arg2;
	}

	static final void onClickAdvice(ToolTipDismissListener arg1, View arg2, JoinPoint arg3)
	{
		arg1.popup.dismiss();
	}

	public void onClick(View arg2)
	{
		JoinPoint localJoinPoint = Factory.makeJP(ajc$tjp_0, this, this, arg2);
		// The closure state is this listener, the clicked view and the join point, in that order.
		AspectRunner.aspectOf().aroundClick(new ViewTaskA(new Object[] { this, arg2, localJoinPoint }).linkClosureAndJoinPoint(69648));
	}
}
