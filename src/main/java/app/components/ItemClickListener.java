package app.components;

import android.view.View;
import android.widget.AdapterView;

import app.core.ArgUtil;
import app.core.AspectRunner;
import app.core.ItemSelectTask;
import app.core.JoinPoint;
import app.core.JoinPointFactory;

public final class ItemClickListener implements AdapterView.OnItemClickListener {
    final LocalDebugActivity activity;
    private static JoinPoint.Signature joinPointSignature;


    private static void initJoinPointSignature(){
        JoinPointFactory factory;
        joinPointSignature = (factory = new JoinPointFactory("WKBLocalActivity.kt", ItemClickListener.class))
                .makeExecution("method-execution", factory.makeMethodSignature("11", "onItemClick", "com.dorvitec.business.func.debug.WKBLocalActivity$initItemClickListener$1", "android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "", "void"), 180);
    }

    public static final void handleItemClick(ItemClickListener interItemClickListener, AdapterView<?> parent, View view, int position, long id, JoinPoint joinPoint) {
        LocalDebugActivity.DebugItem.values()[position].clickAction$wwkk(interItemClickListener.activity);
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        JoinPoint joinPoint = JoinPointFactory.join(joinPointSignature, this, (Object) this, new Object[]{parent, view, ArgUtil.box(position), ArgUtil.box(id)});
        AspectRunner.getInstance().executeItemClick(new ItemSelectTask(new Object[]{this, parent, view, ArgUtil.box(position), ArgUtil.box(id), joinPoint}).linkClosureAndJoinPoint(69648));
    }

    ItemClickListener(LocalDebugActivity activity) {
        this.activity = activity;
    }
    static {
        initJoinPointSignature();
    }

}
