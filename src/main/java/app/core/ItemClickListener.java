/*
 * Handles a tap on one app tile by routing the click through an AspectJ around advice together
 * with a join point that describes onClick. onItemClick resolves the tapped package, sends the
 * message through it and then dismisses the chooser sheet.
 */
package app.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import kotlin.jvm.internal.Intrinsics;

final class ItemClickListener implements View.OnClickListener {
    final EmailChooser.AppAdapter appAdapter;
    final EmailChooser.AppViewHolder viewHolder;
    /**
     * This is built once at class load and shared by every click, since it describes the method
     * and not the call.
     */
    private static JoinPoint.StaticPart staticPart = null;

    static {
        initJoinPoints();
    }

    ItemClickListener(EmailChooser.AppAdapter appAdapter, EmailChooser.AppViewHolder viewHolder) {
        this.appAdapter = appAdapter;
        this.viewHolder = viewHolder;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("EmailChooser.kt", ItemClickListener.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "", "android.view.View", "it", "", "void"), 200);
    }

    /**
     * The holder must still be bound, because getAdapterPosition returns -1 for an unbound holder
     * and get(-1) would throw.
     */
    static final void onItemClick(ItemClickListener listener, View view, JoinPoint joinPoint) {
        String packageName = ((ApplicationInfo) EmailChooser.AppAdapter.getApps(listener.appAdapter).get(listener.viewHolder.getAdapterPosition())).packageName;
        EmailChooser chooser = listener.appAdapter.getEmailChooser();
        Context context = EmailChooser.AppAdapter.getContext(listener.appAdapter);
        Intrinsics.checkExpressionValueIsNotNull(packageName, StringDecoder.decode(""));
        EmailChooser.sendEmail(chooser, context, packageName, EmailChooser.getEmailAddress(listener.appAdapter.getEmailChooser()));
        // The sheet is dismissed after the send is attempted, even if starting the activity
        // failed.
        BottomSheetDialog dialog = EmailChooser.getChooserDialog(listener.appAdapter.getEmailChooser());
        if (dialog != null) {
            dialog.dismiss();
        }

    }

    // Hands the click to the aspect together with its join point.
    @Override
    public final void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, view);
        AspectRunner runner = AspectRunner.aspectOf();
        // The closure arguments match onItemClick's parameters in order: listener, view, join
        // point.
        Object[] args = new Object[]{this, view, joinPoint};
        runner.aroundClick((new ItemClickClosure(args)).linkClosureAndJoinPoint(69648));
    }
}
