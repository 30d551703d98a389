package workout.fit.health.abs.fat.muscle.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.gardavio.android.armada.compat.ArmadaImgViewCompat;
import com.gardavio.android.armada.compat.ArmadaMdViewCompat;

import app.core.AdCallback2;

import workout.fit.health.abs.fat.muscle.R;

public class FPCustomMaterialView implements AdCallback2{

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
    public View getRoot() {
        return mAdRoot;
    }

    @Override
    public View getTitle() {
        return mAdTitle;
    }

    @Override
    public View getIcon() {
        return mAdIcon;
    }

    @Override
    public View getBanner() {
        return mAdBanner;
    }

    @Override
    public View getDescription() {
        return mAdDescription;
    }

    @Override
    public View getAction() {
        return mAdAction;
    }

    @Override
    public View getChoice() {
        return mAdChoice;
    }

    @Override
    public View getTag() {
        return mAdTag;
    }

    @Override
    public ImageView getOpt() {
        return mAdOpt;
    }

    @Override
    public ImageView getFlurry() {
        return mAdFlurry;
    }
}
