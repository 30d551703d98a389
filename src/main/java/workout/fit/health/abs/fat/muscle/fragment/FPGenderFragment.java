/*
 * Lets the user pick male or female and hands the choice to the hosting context when Next is
 * tapped. selectedGender holds 0 for no choice, 1 for male and 2 for female, and newInstance can
 * preselect through an argument. Taps on all three controls go to onClick, which passes the
 * fragment, the view and a join point to AspectRunner.aroundClick. dispatchClick holds the
 * per-view handling. Next delivers only when a listener is attached and a gender is chosen;
 * otherwise it shows a toast.
 */
package workout.fit.health.abs.fat.muscle.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.aspectj.lang.JoinPoint;
import app.core.AspectRunner;
import app.core.GenderFragmentAction;
import org.aspectj.runtime.reflect.Factory;
import app.core.StringDecoder;

import workout.fit.health.abs.fat.muscle.R;
import workout.fit.health.abs.fat.muscle.base.BaseFragment;

// Fragment for gender selection with male/female toggle controls.
public class FPGenderFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.gg)
    ImageView mIvMale;
    @BindView(R.id.g7)
    ImageView mIvFemale;
    @BindView(R.id.ny)
    TextView mTvMale;
    @BindView(R.id.nj)
    TextView mTvFemale;
    @BindView(R.id.o1)
    TextView mTvNext;

    private OnGenderSelectedListener listener;
    /**
     * 0 means nothing is chosen yet; selectGender sets 1 or 2.
     */
    private int selectedGender = 0;

    public interface OnGenderSelectedListener {
        void onGenderSelected(int gender);
    }

    private static final String ARG_GENDER = StringDecoder.decode("");

    /**
     * The gender argument uses the same 0/1/2 coding, and any other value leaves nothing selected.
     */
    public static FPGenderFragment newInstance(int gender) {
        FPGenderFragment fragment = new FPGenderFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_GENDER, gender);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ca, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // Arguments are read unconditionally, so the fragment is expected to be created through
        // newInstance; a missing key gives 0.
        int gender = getArguments().getInt(ARG_GENDER);
        if (gender == 1) {
            selectGender(true);
        } else if (gender == 2) {
            selectGender(false);
        }

        // Clicks are wired here rather than in the binding class, and all three go to this
        // fragment's onClick.
        mIvMale.setOnClickListener(this);
        mIvFemale.setOnClickListener(this);
        mTvNext.setOnClickListener(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface leaves listener null, and Next then only
        // shows the toast.
        if (context instanceof OnGenderSelectedListener) {
            listener = (OnGenderSelectedListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * A static description of the onClick execution, built once in the static block and reused for
     * every click's join point.
     */
    private static JoinPoint.StaticPart joinPoint = null;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("FPGenderFragment.java", FPGenderFragment.class);
        JoinPoint.StaticPart sp1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "workout.fit.health.abs.fat.muscle.fragment.FPGenderFragment", "android.view.View", "v", "", "void"), 94);
        joinPoint = sp1;
    }

    /**
     * The parameters line up with the ctx array built in onClick: fragment, clicked view, join
     * point. The join point itself is not used here.
     */
    public static final void dispatchClick(FPGenderFragment thiz, View v, JoinPoint sp) {
        if (v == thiz.mIvMale) {
            thiz.selectGender(true);
        } else if (v == thiz.mIvFemale) {
            thiz.selectGender(false);
        } else if (v == thiz.mTvNext) {
            thiz.initJoinPoints();
        }
    }

    // Runs dispatchClick through the click aspect.
    @Override
    public void onClick(View v) {
        // A fresh join point for each click ties the shared static part to this fragment and the
        // clicked view.
        JoinPoint linkedPoint = Factory.makeJP(joinPoint, this, this, v);
        AspectRunner aspectRunner = AspectRunner.aspectOf();

        Object[] ctx = {this, v, linkedPoint};
        aspectRunner.aroundClick(new GenderFragmentAction(ctx).linkClosureAndJoinPoint(69648));
    }

    private void initJoinPoints() {
        // Needs both an attached listener and a chosen gender; if either is missing, a short toast
        // is shown instead.
        if (listener != null && selectedGender != 0) {
            listener.onGenderSelected(selectedGender);
        } else {
            Toast.makeText(getContext(), getString(R.string.ep), Toast.LENGTH_SHORT).show();
        }
    }

    private void selectGender(boolean isMale) {
        // A male tap stores 1 and switches both icons and both label colors to their male-selected
        // states; a female tap stores 2 and does the reverse.
        selectedGender = isMale ? 1 : 2;

        mIvMale.setImageResource(isMale ? R.drawable.l9 : R.drawable.l8);
        mTvMale.setTextColor(getResources().getColor(isMale ? R.color.da : R.color.d9));

        mIvFemale.setImageResource(isMale ? R.drawable.ii : R.drawable.ij);
        mTvFemale.setTextColor(getResources().getColor(isMale ? R.color.d9 : R.color.d_));

        // Next gets the same background in both cases once any gender has been picked.
        mTvNext.setBackgroundResource(R.drawable.be);
    }
}
