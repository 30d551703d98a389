/*
 * A screen with a title and three clickable views. onCreate sets the layout, binds the views,
 * colours the status bar and then sets the title. onClick picks the action from the view id: back
 * finishes, and the other two open a text screen through Navigator.
 */
package app.components;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.core.Navigator;
import app.core.StatusBarUtils;
import app.core.BaseChartHelper;
import app.core.StringDecoder;

import workout.fit.health.abs.fat.muscle.R;

public class FeedbackActivity extends BaseChartHelper {
    @BindView(R.id.ox)
    TextView mTvTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ab);
        // Binding must come after setContentView, because it looks up views in the layout just
        // set.
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBarColor3(this, getResources().getColor(R.color.fr));
        isActivityRegistered();
    }

    private void isActivityRegistered() {
        mTvTitle.setText(R.string.j8);
    }

    @OnClick({R.id.fu, R.id.o8, R.id.p3})
    public void onClick(View view) {
        // Only the three ids listed in @OnClick reach this method; any other id does nothing.
        int id = view.getId();
        if (id == R.id.fu) {
            finish();
        } else if (id == R.id.o8) {
            Navigator.openTextScreen(this, StringDecoder.decode(""));
        } else if (id == R.id.p3) {
            Navigator.openTextScreen(this, StringDecoder.decode(""));
        }
    }
}
