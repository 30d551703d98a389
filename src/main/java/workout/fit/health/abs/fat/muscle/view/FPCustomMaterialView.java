/*
 * Holds the views of one ad layout and hands them out through the AdViewSource getters, each of
 * which returns one bound field. FPCustomMaterialView_ViewBinding fills the fields from a parent
 * view, and its unbind clears them again. Every getter therefore returns null before binding and
 * after unbinding.
 */
package workout.fit.health.abs.fat.muscle.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.gardavio.android.armada.compat.ArmadaImgViewCompat;
import com.gardavio.android.armada.compat.ArmadaMdViewCompat;

import app.core.AdViewSource;

import workout.fit.health.abs.fat.muscle.R;

public class FPCustomMaterialView implements AdViewSource{

    /**
     * Each field is found by the resource id in its annotation, and its declared type must match
     * the view in the layout, or binding fails.
     */
    @BindView(R.id.ac)
    ViewGroup mAdRoot;
    @BindView(R.id.a_)
    ArmadaImgViewCompat mAdIcon;
    @BindView(R.id.af)
    TextView mAdTitle;
    @BindView(R.id.a8)
    TextView mAdDescription;
    @BindView(R.id.a4)
    TextView mAdAction;
    @BindView(R.id.a5)
    ArmadaMdViewCompat mAdBanner;
    @BindView(R.id.ae)
    View mAdTag;
    @BindView(R.id.a6)
    ImageView mAdChoice;
    @BindView(R.id.a9)
    ImageView mAdFlurry;
    @BindView(R.id.aa)
    ImageView mAdOpt;
    @BindView(R.id.ab)
    ImageView mAdPangolin;

    @Override
    public View getView() {
        return mAdRoot;
    }

    @Override
    public View getTitleView() {
        return mAdTitle;
    }

    @Override
    public View getIconView() {
        return mAdIcon;
    }

    @Override
    public View getBannerView() {
        return mAdBanner;
    }

    @Override
    public View getDescriptionView() {
        return mAdDescription;
    }

    @Override
    public View getCtaView() {
        return mAdAction;
    }

    @Override
    public View getAdChoiceView() {
        return mAdChoice;
    }

    @Override
    public View getTagView() {
        return mAdTag;
    }

    @Override
    public ImageView getOptOutView() {
        return mAdOpt;
    }

    /**
     * The brand logo comes from the mAdFlurry field.
     */
    @Override
    public ImageView getBrandLogoView() {
        return mAdFlurry;
    }
}
