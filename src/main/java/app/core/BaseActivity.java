/*
 * Base activity that builds its screen in a fixed order and owns an optional presenter and a
 * LoadingDialog created on first use. onCreate sets the layout from initPushToken, creates and
 * attaches the presenter, then calls initViews, initData and initListeners, so views exist before
 * they are looked up. showError shows the loading dialog with a message and onRetry dismisses it.
 * onDestroy detaches the presenter and releases the dialog.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import kotlin.jvm.internal.Intrinsics;

/**
 * 基类 activity need presenter
 */
public abstract class BaseActivity<T extends RxPresenter<TextListener>> extends CoreActivity implements TextListener {

    protected abstract T createPresenter() ;

    private T presenter;
    private LoadingDialog loadingDialog;

    public final T isActivityRegistered() {
        return presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState);

        // 设置布局文件
        int layoutId = initPushToken();
        // Zero means no layout is set here; otherwise it is inflated before initViews runs.
        if(layoutId != 0) {
            setContentView( layoutId);
        }

        // createPresenter may return null; then no view is attached and detachView is skipped on
        // destroy.
        presenter = createPresenter();
        if(presenter != null) {
            presenter.attachView( this, BaseActivity.this);
        }

        initViews();
        initData( savedInstanceState);
        initListeners();
    }

    /**
     * 初始化控件
     */
    protected abstract void initViews();

    /**
     * 初始化数据
     */
    protected abstract void initData(Bundle bundle) ;

    /**
     * 返回布局文件 id, 0 表示不设置
     */
    protected abstract int initPushToken() ;

    /**
     * 初始化监听器
     */
    protected abstract void initListeners();

    /**
     * 关闭当前activity
     */
    public final void finishActivity() {
        finish();
    }

    /**
     * Shows the loading dialog with the given message
     */
    @Override
    public void showError(String message) {
        Intrinsics.checkNotNullParameter( message, StringDecoder.decode(""));
        // if loading dialog is null, recreate it again
        if(loadingDialog == null) {
            loadingDialog = new LoadingDialog( this);
        }
        // Nothing is shown while the activity is finishing, and a dialog that is already visible
        // keeps its current message.
        if(!isFinishing()) {
            if(loadingDialog != null && !loadingDialog.isShowing()) {
                if(loadingDialog != null) {
                    loadingDialog.showMessage( message);
                }
            }
        }
    }

    /**
     * Dismisses the loading dialog
     */
    @Override
    public void onRetry() {
        if(loadingDialog == null) {
            loadingDialog = new LoadingDialog( this);
        }
        if(loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // detachView gets false, and the dialog is dismissed and cleared along with the activity.
        if(presenter != null) {
            presenter.detachView( false);
        }
        if(loadingDialog != null) {
            if(loadingDialog != null) {
                loadingDialog.dismiss();
            }
            loadingDialog = null;
        }
    }

}
