/*
 * A tab icon that inflates its layout into itself, binds the ImageView through ButterKnife, and
 * swaps between two image resources as the selected state changes.
 */
package workout.fit.health.abs.fat.muscle.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import workout.fit.health.abs.fat.muscle.R;

public class FPTabView extends FrameLayout {

    @BindView(R.id.gp)
    ImageView mIvTab;

    private int selectedResId;
    private int normalResId;

    public FPTabView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.f0, this);
        // Binding must follow inflation, since the lookup searches the inflated children.
        ButterKnife.bind(this);
    }

    public void setText(int stringId) {
    }

    /**
     * Stores both ids for setSelected and shows the normal image; call it before setSelected so
     * the ids are set.
     */
    public void setImage(int normalResId, int selectedResId) {
        this.normalResId = normalResId;
        this.selectedResId = selectedResId;
        mIvTab.setImageResource(normalResId);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        mIvTab.setImageResource(selected ? selectedResId : normalResId);
    }
}
