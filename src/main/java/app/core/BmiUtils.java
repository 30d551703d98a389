package app.core;

/**
 * Body measures: BMI (kg / m^2), its category, the healthy weight range for a height, and the
 * unit conversions of the weight pickers (kg / lb, one decimal) and height wheels
 * (cm 130..230, inch 50..90).
 */
public class BmiUtils {

    private static final float LBS_PER_KG = 2.2046226f;
    private static final float CM_PER_INCH = 2.54f;
    private static final float BMI_UNDERWEIGHT = 18.5f;
    private static final float BMI_HEALTHY_MAX = 24.9f;
    private static final float BMI_OVERWEIGHT = 25f;
    private static final float BMI_OBESE = 30f;
    private static final int MIN_CM = 130;
    private static final int MAX_CM = 230;
    private static final int MIN_INCH = 50;
    private static final int MAX_INCH = 90;

    /**
     * kg to lb, one decimal
     */
    public static float clampWeightLbs(float kg) {
        return Math.round(kg * LBS_PER_KG * 10) / 10f;
    }

    /**
     * lb to kg, one decimal
     */
    public static float clampWeightKg(float lbs) {
        return Math.round(lbs / LBS_PER_KG * 10) / 10f;
    }

    /**
     * inch to cm, kept in the cm wheel's range
     */
    public static int toClampedCm(int inches) {
        int cm = Math.round(inches * CM_PER_INCH);
        return Math.max(MIN_CM, Math.min(MAX_CM, cm));
    }

    /**
     * cm to inch, kept in the inch wheel's range
     */
    public static int cmToClampedInches(int cm) {
        int inches = Math.round(cm / CM_PER_INCH);
        return Math.max(MIN_INCH, Math.min(MAX_INCH, inches));
    }

    /**
     * BMI = kg / m^2, 0 when the height is unknown
     */
    public static float calculateBmi(float heightM, float weightKg) {
        if (heightM <= 0) {
            return 0f;
        }
        return weightKg / (heightM * heightM);
    }

    /**
     * colour of the BMI's category
     */
    public static int getBmiColor(float bmi) {
        if (bmi < BMI_UNDERWEIGHT) {
            return R.color.bmi_low;
        } else if (bmi < BMI_OVERWEIGHT) {
            return R.color.bmi_ok;
        } else if (bmi < BMI_OBESE) {
            return R.color.bmi_high;
        }
        return R.color.red;
    }

    /**
     * name of the BMI's category
     */
    public static int getBmiCategoryString(float bmi) {
        if (bmi < BMI_UNDERWEIGHT) {
            return R.string.bmi_underweight;
        } else if (bmi < BMI_OVERWEIGHT) {
            return R.string.bmi_healthy;
        } else if (bmi < BMI_OBESE) {
            return R.string.bmi_overweight;
        }
        return R.string.bmi_obese;
    }

    /**
     * lowest healthy weight for the height, in the unit the app shows
     */
    public static float getMinHealthyWeight(float heightM) {
        return toShownUnit(BMI_UNDERWEIGHT * heightM * heightM);
    }

    /**
     * highest healthy weight for the height, in the unit the app shows
     */
    public static float getMaxHealthyWeight(float heightM) {
        return toShownUnit(BMI_HEALTHY_MAX * heightM * heightM);
    }

    private static float toShownUnit(float kg) {
        return HealthRepository.getInstance().getUnitSystem() == 1 ? clampWeightLbs(kg) : kg;
    }
}
