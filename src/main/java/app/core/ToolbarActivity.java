/*
 * Base activity that places each subclass layout into a container below a shared toolbar, which is
 * installed as the support action bar. The up button either runs a listener given through
 * setNavigationListener or finishes the activity.
 */
package app.core;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class ToolbarActivity extends AppCompatActivity {

    private FrameLayout mContainer;

    public Toolbar toolbar;

    private boolean isToolbarEnabled = true;

    private boolean isUseDefaultNavigation = true;

    View.OnClickListener navigationListener = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The hardware-acceleration flag is added before super.onCreate and before any content
        // view is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
        super.onCreate(savedInstanceState);
        // super.setContentView installs the frame layout, because this class's own setContentView
        // is redirected into the container.
        super.setContentView(R.layout.webcomponent_base_activity_layout);
        toolbar=findViewById(R.id.base_toolbar);
        mContainer =  findViewById(R.id.base_container);

        if (isToolbarEnabled) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            // With default navigation, up clicks reach onSupportNavigateUp; otherwise
            // NavigationClickListener takes the toolbar's navigation clicks.
            if(!isUseDefaultNavigation){
                toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
            }
        } else {
            toolbar.setVisibility(View.GONE);
        }
    }


    @Override
    public void setContentView(int layoutResID) {
        // Inflates into mContainer, which is assigned in onCreate, so subclasses have to call
        // setContentView after super.onCreate.
        getLayoutInflater().inflate(layoutResID, mContainer, true);
    }

    @Override
    public boolean onSupportNavigateUp() {
        if (isToolbarEnabled) {
            if(navigationListener!=null){
                // The listener receives a null view, so it cannot rely on its argument.
                navigationListener.onClick(null);
            }else {
                finish();
            }
            return true;
        }
        return super.onSupportNavigateUp();
    }

    public void setNavigationListener(View.OnClickListener listener) {
        navigationListener = listener;
    }


    /**
     * Relies on setSupportActionBar having run in onCreate; with the toolbar disabled,
     * getSupportActionBar may return null.
     */
    protected void setTitle2(String title) {
        getSupportActionBar().setTitle(title);
    }
}
