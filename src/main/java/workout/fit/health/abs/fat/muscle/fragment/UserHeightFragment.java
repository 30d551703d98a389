/*
 * Lets the user pick a height on a scroll wheel in centimetres or inches, with a second wheel
 * switching the unit, and reports the choice to the host activity when next is tapped.
 * onViewCreated reads gender, height and unit from the arguments and fills in a default height by
 * gender. It then builds the value lists and selects the start item by subtracting each list's
 * first value. A unit change rebuilds the height wheel around the converted value.
 * notifyHeightSelected parses the wheel's current text and passes it to the listener.
 */
package workout.fit.health.abs.fat.muscle.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.core.BmiUtils;
import app.core.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import workout.fit.health.abs.fat.muscle.R;
import workout.fit.health.abs.fat.muscle.common.base.WBaseFragment;
import workout.fit.health.abs.fat.muscle.view.FPScrollWheelView;

public class UserHeightFragment extends WBaseFragment {

    private static final String ARG_GENDER = StringDecoder.decode("");
    private static final String ARG_HEIGHT = StringDecoder.decode("");
    private static final String ARG_UNIT = StringDecoder.decode("");
    @BindView(R.id.o1)
    TextView mTvNext;
    @BindView(R.id.q_)
    FPScrollWheelView mWheelHeight;
    @BindView(R.id.qa)
    FPScrollWheelView mWheelUnit;
    @BindView(R.id.gh)
    ImageView mIvModel;
    private HeightSelectionListener listener;
    private List<String> cmHeights;
    private List<String> unitItems;
    private List<String> inchHeights;
    private int gender;
    private int height;
    /**
     * 0 means the centimetre list is shown and 1 the inch list, matching the unit wheel's selected
     * index.
     */
    private int unit = 0;

    public static UserHeightFragment newInstance(int gender, int height, int unit) {
        UserHeightFragment fragment = new UserHeightFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_GENDER, gender);
        args.putInt(ARG_HEIGHT, height);
        args.putInt(ARG_UNIT, unit);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.c5, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Arguments are read without a null check, so the fragment must be created through
        // newInstance.
        gender = getArguments().getInt(ARG_GENDER);
        unit = getArguments().getInt(ARG_UNIT);
        // A stored height of 0 counts as unset: gender 1 then starts at 170 and gender 2 at 160,
        // while any other gender leaves height unchanged.
        if (getArguments().getInt(ARG_HEIGHT) != 0) height = getArguments().getInt(ARG_HEIGHT);
        else {
            if (gender == 1) height = 170;
            else if (gender == 2) height = 160;
        }
        initJoinPoints();
        if (unit == 0) {
            // The index is the value minus the list's first entry: 170 cm selects index 40, the
            // entry "170".
            mWheelHeight.setDataWithSelectedItemIndex(cmHeights, height - 130);
            mWheelUnit.setDataWithSelectedItemIndex(unitItems, 0);
        } else {
            // The start height is treated as centimetres and converted before it becomes an inch
            // index, so in this mode the field holds the converted value.
            height = BmiUtils.cmToClampedInches(height);
            mWheelHeight.setDataWithSelectedItemIndex(inchHeights, height - 50);
            mWheelUnit.setDataWithSelectedItemIndex(unitItems, 1);
        }

        mWheelUnit.setOnWheelCallback((data, position) -> onUnitChanged(data, position));
        setGender(gender);
        mTvNext.setOnClickListener(v -> onNextClicked(v));
    }

    private void onUnitChanged(String data, int position) {
        // Reselecting the current unit returns early, so the height wheel is not rebuilt.
        if (unit == position) return;
        if (position == 0) {
            unit = 0;
            // This local height shadows the field, which keeps its start value. The selected inch
            // text is converted with toClampedCm and shifted by 130 to an index in cmHeights.
            int height = BmiUtils.toClampedCm(Integer.valueOf(mWheelHeight.getSelectedData())) - 130;
            mWheelHeight.setDataWithSelectedItemIndex(cmHeights, height);
        } else {
            unit = 1;
            // The reverse step: the selected centimetre text goes through cmToClampedInches and is
            // shifted by 50 to an index in inchHeights.
            int height = BmiUtils.cmToClampedInches(Integer.valueOf(mWheelHeight.getSelectedData())) - 50;
            mWheelHeight.setDataWithSelectedItemIndex(inchHeights, height);
        }
    }

    private void onNextClicked(View view) {
        notifyHeightSelected();
    }

    private void initJoinPoints() {
        // cmHeights holds "130" to "230" (101 entries) and inchHeights holds "50" to "90" (41
        // entries), which gives the offsets 130 and 50 used above.
        cmHeights = new ArrayList<>();
        for (int i = 130; i <= 230; i++) cmHeights.add(String.valueOf(i));
        inchHeights = new ArrayList<>();
        for (int i = 50; i <= 90; i++) inchHeights.add(String.valueOf(i));
        unitItems = new ArrayList<>();
        // This order sets the meaning of unit: entry 0 is unit 0 and entry 1 is unit 1.
        unitItems.add(getString(R.string.jy));
        unitItems.add(getString(R.string.jz));
    }

    /**
     * The model image must already be bound before this is called; genders other than 1 and 2
     * leave the image as it is.
     */
    public void setGender(int gender) {
        this.gender = gender;
        if (this.gender == 1) mIvModel.setImageResource(R.drawable.iu);
        else if (this.gender == 2) mIvModel.setImageResource(R.drawable.it);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is set only when the host context implements the interface; otherwise it
        // stays null and selections are not reported.
        if (context instanceof HeightSelectionListener) listener = (HeightSelectionListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    private void notifyHeightSelected() {
        // The wheel text is parsed back to an int. In inch mode it passes through
        // BmiUtils.toClampedCm, and the unit is sent along so the host knows which mode was
        // active.
        height = Integer.valueOf(mWheelHeight.getSelectedData());
        if (unit == 1) height = BmiUtils.toClampedCm(height);
        if (listener != null) listener.onHeightSelected(height, unit);
    }

    public interface HeightSelectionListener {
        void onHeightSelected(int height, int unit);
    }
}
