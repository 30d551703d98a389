/*
 * Connects an FPCustomMaterialView to the views of an inflated ad layout and later disconnects it.
 * The constructor looks up each id inside source and writes the result into the matching target
 * field. unbind clears the same fields and the stored target. Each binding is meant to bind once
 * and then unbind once.
 */
package workout.fit.health.abs.fat.muscle.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardavio.android.armada.compat.ArmadaImgViewCompat;
import com.gardavio.android.armada.compat.ArmadaMdViewCompat;

import app.core.StringDecoder;

import workout.fit.health.abs.fat.muscle.R;

public class FPCustomMaterialView_ViewBinding implements Unbinder{

    private FPCustomMaterialView target;

    public FPCustomMaterialView_ViewBinding(FPCustomMaterialView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when an id is missing from source or the view found is not
        // of the given class; the decoded string goes into that error message.
        target.mAdRoot = Utils.findRequiredViewAsType(source, R.id.ac,
                StringDecoder.decode(""), ViewGroup.class);
        target.mAdIcon = Utils.findRequiredViewAsType(source, R.id.a_,
                StringDecoder.decode(""), ArmadaImgViewCompat.class);
        target.mAdTitle = Utils.findRequiredViewAsType(source, R.id.af,
                StringDecoder.decode(""), TextView.class);
        target.mAdDescription = Utils.findRequiredViewAsType(source, R.id.a8,
                StringDecoder.decode(""), TextView.class);
        target.mAdAction = Utils.findRequiredViewAsType(source, R.id.a4,
                StringDecoder.decode(""), TextView.class);
        target.mAdBanner = Utils.findRequiredViewAsType(source, R.id.a5,
                StringDecoder.decode(""), ArmadaMdViewCompat.class);
        // The tag field is a plain View, so this lookup checks presence but no type.
        target.mAdTag = Utils.findRequiredView(source, R.id.ae,
                StringDecoder.decode(""));
        target.mAdChoice = Utils.findRequiredViewAsType(source, R.id.a6,
                StringDecoder.decode(""), ImageView.class);
        target.mAdFlurry = Utils.findRequiredViewAsType(source, R.id.a9,
                StringDecoder.decode(""), ImageView.class);
        target.mAdOpt = Utils.findRequiredViewAsType(source, R.id.aa,
                StringDecoder.decode(""), ImageView.class);
        target.mAdPangolin = Utils.findRequiredViewAsType(source, R.id.ab,
                StringDecoder.decode(""), ImageView.class);
    }

    @Override
    public void unbind() {
        FPCustomMaterialView view = target;
        // A second unbind finds target already null and throws.
        if(view == null){
            throw new IllegalStateException(StringDecoder.decode(""));
        }

        // Target is dropped before the fields are cleared, so this binding keeps no reference to
        // the view object after unbind.
        target = null;

        view.mAdRoot = null;
        view.mAdIcon = null;
        view.mAdTitle = null;
        view.mAdDescription = null;
        view.mAdAction = null;
        view.mAdBanner = null;
        view.mAdTag = null;
        view.mAdChoice = null;
        view.mAdFlurry = null;
        view.mAdOpt = null;
        view.mAdPangolin = null;
    }
}
