/*
 * Lets the user pick a body weight on three FPNumberPickerView wheels: a whole-number wheel, a
 * single-digit decimal wheel and a unit wheel, all styled from the FPWeightView attributes. Unit 0
 * shows whole values 35 to 125 and unit 1 shows 77 to 167. The wheels hold indexes into these
 * string lists, so every value set on them is first turned into an index. setTarget positions all
 * three wheels and getWeight reads them back as a float. A change on the unit wheel runs
 * toggleUnit, which passes the current reading through a BmiUtils clamp, re-targets the wheels and
 * notifies the registered listener.
 */
package workout.fit.health.abs.fat.muscle.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import app.core.BmiUtils;
import app.core.StringDecoder;

import java.util.List;
import java.util.Locale;

import workout.fit.health.abs.fat.muscle.R;
import io.reactivex.Observable;

/**
 *  body weight picker
 */

public class FPWeightView extends FrameLayout implements FPNumberPickerView.OnValueChangedListener {

    // single digit values
    private static final List<String> singleDigitValues = Observable.range(0,10).map(String::valueOf).toList().blockingGet();
    // unit labels
    private static final List<String> unitLabels = Observable.just(StringDecoder.decode(""), StringDecoder.decode("")).toList().blockingGet();

    // integer values (kg)
    private static final List<String> integerValuesKg = Observable.range(35,91).map(String::valueOf).toList().blockingGet();

    // integer values (lb)
    private static final List<String> integerValuesLb = Observable.range(77,91).map(String::valueOf).toList().blockingGet();



    /**
     * Selected unit, 0 or 1 as used by the lists; only setTarget assigns it, so it reflects the
     * unit the wheels were last targeted with.
     */
    private int unit = 0;
    private FPNumberPickerView unitPicker;
    private FPNumberPickerView decimalPicker;
    private FPNumberPickerView integerPicker;
    private OnWeightUnitChangeListener unitChangeListener;

    public void setOnWeightUnitChangeListener(OnWeightUnitChangeListener listener) {
        this.unitChangeListener = listener;
    }


    public FPWeightView(Context context) {
        this(context,null);
    }

    public FPWeightView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public FPWeightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // The layout must contain the three picker ids; they are looked up before styling because
        // applyStyle writes into them.
        LayoutInflater.from(context).inflate(R.layout.c4, this, true);
        integerPicker = findViewById(R.id.q6);
        decimalPicker = findViewById(R.id.q4);
        unitPicker = findViewById(R.id.q7);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FPWeightView);
        applyStyle(ta, integerPicker);
        applyStyle(ta, decimalPicker);
        applyStyle(ta, unitPicker);
        // attribute value: 0 visible, 1 invisible, 2 gone
        int visibility = ta.getInteger(R.styleable.FPWeightView_wvUnitVisibility, 0);
        // Any other attribute value leaves the unit wheel's visibility as declared in the layout.
        if (visibility == 0) {
            unitPicker.setVisibility(View.VISIBLE);
        } else if (visibility == 1) {
            unitPicker.setVisibility(View.INVISIBLE);
        } else if (visibility == 2){
            unitPicker.setVisibility(View.GONE);
        }
        // Recycled only after all three applyStyle calls and the visibility read, since a recycled
        // TypedArray must not be read again.
        ta.recycle();

        // Only the unit wheel reports changes here, so onValueChange always concerns the unit.
        unitPicker.setOnValueChangedListener(this);

        integerPicker.setDisplayedValues(integerValuesKg);
        decimalPicker.setDisplayedValues(singleDigitValues);
        unitPicker.setDisplayedValues(unitLabels);

        // Max values are indexes: 91 whole values give 90, and ten digits give 9.
        integerPicker.setMaxValue(integerValuesKg.size() - 1);
        decimalPicker.setMaxValue(singleDigitValues.size() - 1);
        unitPicker.setMaxValue(unitLabels.size() - 1);
    }

    /**
     * Reads the same eight attributes for each wheel; -1 is the default for an absent attribute,
     * and only values other than -1 are applied, so the wheel otherwise keeps its own settings.
     */
    private void applyStyle(TypedArray ta, FPNumberPickerView pickerView) {
        int dividerColor = ta.getColor(R.styleable.FPWeightView_wvDividerColor, -1);
        int dividerHeight = ta.getDimensionPixelOffset(R.styleable.FPWeightView_wvDividerHeight, -1);
        int dividerMarginLeft = ta.getDimensionPixelSize(R.styleable.FPWeightView_wvDividerMarginLeft, -1);
        int dividerMarginRight = ta.getDimensionPixelSize(R.styleable.FPWeightView_wvDividerMarginRight, -1);
        int normalTextColor = ta.getColor(R.styleable.FPWeightView_wvTextColorNormal, -1);
        int selectedTextColor = ta.getColor(R.styleable.FPWeightView_wvTextColorSelected, -1);
        int normalTextSize = ta.getDimensionPixelSize(R.styleable.FPWeightView_wvTextSizeNormal, -1);
        int selectedTextSize = ta.getDimensionPixelSize(R.styleable.FPWeightView_wvTextSizeSelected, -1);


        if (dividerColor != -1) pickerView.setDividerColor(dividerColor);
        if (dividerHeight != -1) pickerView.setDividerHeight(dividerHeight);
        if (selectedTextColor != -1) pickerView.setSelectedTextColor(selectedTextColor);
        if (normalTextColor != -1) pickerView.setNormalTextColor(normalTextColor);
        if (normalTextSize != -1) pickerView.setNormalTextSize(normalTextSize);
        if (selectedTextSize != -1) pickerView.setSelectedTextSize(selectedTextSize);
        if (dividerMarginLeft != -1) pickerView.setDivideMarginLeft(dividerMarginLeft);
        if (dividerMarginRight != -1) pickerView.setDivideMarginRight(dividerMarginRight);
    }

    /**
     * The unit is stored first because updateIntegerPicker and setWeightInteger choose their list
     * by it; a value missing from its list leaves the matching wheel where it was.
     */
    public void setTarget(int integer, int decimal, int unit) {
        this.unit = unit;
        updateIntegerPicker(integer);
        setWeightDecimal(indexOfValue(decimal, singleDigitValues));
        setWeightUnit(unit);
    }

    private void updateIntegerPicker(int weight) {
        // For unit 1 the displayed list becomes 77 to 167, so the value 80 maps to index 3; an
        // unknown unit gets index -1 and the integer wheel is not moved.
        integerPicker.setDisplayedValues(unit == 0 ? integerValuesKg : integerValuesLb);
        setWeightInteger(indexOfValue(weight, unit == 0 ? integerValuesKg : unit == 1 ? integerValuesLb : null));
    }

    public void setTarget(float weight, int unit) {
        // Splits a float into whole part and tenths: 72.46 gives 72 and round(4.6) = 5. A fraction
        // of .95 or more rounds to 10, which has no index among the digits, so the decimal wheel
        // keeps its value.
        int integer = (int)weight;
        float fraction = weight - integer;
        // A negative fraction, which a negative weight produces, counts as 0.
        int decimal = fraction < 0 ? 0 : Math.round(fraction * 10);
        setTarget(integer, decimal, unit);
    }

    /**
     * Looks up the decimal text of value; returns -1 when the list is null or lacks it, and
     * isInRange then rejects that index.
     */
    private int indexOfValue(int value, List<String> source) {
        if (source == null) {
            return -1;
        }
        return source.indexOf(String.valueOf(value));
    }

    private void setWeightInteger(int weight) {
        if (unit == 0 && !isInRange(weight, integerValuesKg)) return;
        if (unit == 1 && !isInRange(weight, integerValuesLb)) return;
        // The max value is reset to fit the active list before the index is set, so the index
        // stays within the wheel's range.
        if (unit == 0 || unit == 1) {
            int size = (unit == 0 ? integerValuesKg : integerValuesLb).size();
            integerPicker.setMaxValue(size - 1);
            integerPicker.setValue(weight);
        }
    }

    private boolean isInRange(int value, List<String> source) {
        return source != null && value >= 0 && value < source.size();
    }

    private void setWeightDecimal(int weight) {
        if (!isInRange(weight, singleDigitValues)) return;
        decimalPicker.setValue(weight);
    }

    private void setWeightUnit(int unit) {
        if (!isInRange(unit, unitLabels)) return;
        unitPicker.setValue(unit);
    }

    public void setUnitVisibility(int unitVisibility) {
        unitPicker.setVisibility(unitVisibility);
    }

    @Override
    public void onValueChange(FPNumberPickerView pickerView, int from, int to) {
        // Selecting the unit already held does nothing; otherwise the wheels are re-targeted for
        // the new unit before the listener is told.
        if (to == unit) return;
        toggleUnit();
        notifyUnitChanged(to);
        notifyUnitChanged(to);
    }

    private void notifyUnitChanged(int unit) {
        if (unitChangeListener != null) unitChangeListener.onWeightUnitChanged(unit);
    }

    public void onUnitSelected(int i) {
        // Switches only when the given unit differs from the current one; toggleUnit flips between
        // 0 and 1, so a value such as 2 still leads to a flip.
        if (unit != i) toggleUnit();
    }

    public void toggleUnit() {
        int targetUnit = unit == 0 ? 1 : 0;
        // The weight must be read before applyIntegerDisplay swaps the displayed list, because
        // getWeight reads the text at the wheel's current index and would otherwise take it from
        // the other list.
        float weight = getWeight();
        applyIntegerDisplay(targetUnit);
        // unit still holds the old value here, so leaving unit 0 uses clampWeightLbs and leaving
        // unit 1 uses clampWeightKg.
        float targetWeight = unit == 0 ? BmiUtils.clampWeightLbs(weight) : BmiUtils.clampWeightKg(weight);
        // Rounds to the nearest whole: 70.3 gives 70 and decimal 3, while 70.6 gives 71 with a
        // negative fraction, so the decimal becomes 0.
        int integer = Math.round(targetWeight);
        float fraction = targetWeight - integer;
        int decimal = fraction < 0 ? 0 : Math.round(fraction * 10);
        setTarget(integer, decimal, targetUnit);
    }

    private void applyIntegerDisplay(int targetUnit) {
        List<String> list = targetUnit == 0 ? integerValuesKg : integerValuesLb;
        integerPicker.setDisplayedValues(list);
    }


    public int getUnit() {
        return unit;
    }

    /**
     * Joins the texts at both wheels' current indexes through a format pattern under Locale.US and
     * parses the result; any exception, such as an index outside the displayed values, is printed
     * and 0 is returned.
     */
    public float getWeight() {
        try {
            String integer = integerPicker.getDisplayedValues()[integerPicker.getValue()];
            String decimal = decimalPicker.getDisplayedValues()[decimalPicker.getValue()];
            return Float.parseFloat(String.format(Locale.US, StringDecoder.decode(""), integer, decimal));
        } catch (Exception e) {
            e.printStackTrace();
            return 0f;
        }
    }

    /**
     * Receives the new unit index after a change on the unit wheel.
     */
    public static interface OnWeightUnitChangeListener {
        public void onWeightUnitChanged(int unit);
    }
}
