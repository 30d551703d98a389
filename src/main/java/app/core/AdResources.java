/*
 * Holds the integer resource IDs and styleable attribute tables that the ad views use, grouped
 * into nested classes. Most values are fixed literals. The single drawable in Drawables is instead
 * read from the application's generated R class. Each Styleable int array lists attribute IDs, and
 * the int constants after it are positions within that array.
 */
package app.core;

public final class AdResources {

    public static final class Drawables {
        /**
         * Takes its value from the application's generated R class rather than from a literal,
         * unlike every other constant here.
         */
        public static final int __ads__ad_label = workout.fit.health.abs.fat.muscle.R.drawable.__ads__ad_label;
    }

    /**
     * Color resource IDs for ad titles, descriptions, CTAs and backgrounds in the transparent,
     * white and feed-strip variants. These are fixed literals, so they must match the IDs in the
     * built resource table.
     */
    public static final class Color2 {
        public static final int ad_action_color = 2131099676;
        public static final int ad_description_color = 2131099677;
        public static final int ad_title_color = 2131099678;
        public static final int button_color = 2131099704;
        public static final int button_color_h = 2131099705;
        public static final int dialog_style_large_color_primary = 2131099777;
        public static final int feeds_strip_ad_cta_color = 2131099787;
        public static final int feeds_strip_v2_ad_description_text_color = 2131099788;
        public static final int feeds_strip_v2_ad_shadow_color = 2131099789;
        public static final int material_tag_text_color = 2131099820;
        public static final int native_interstitial_ad_bg = 2131099847;
        public static final int transparent_ad_cta_color = 2131099892;
        public static final int transparent_ad_description_color = 2131099893;
        public static final int transparent_ad_text_color = 2131099894;
        public static final int white_ad_cta_color = 2131099900;
        public static final int white_ad_description_color = 2131099901;
        public static final int white_ad_text_color = 2131099902;
    }

    /**
     * Drawable resource IDs for the CTA, tag and material backgrounds. These are also fixed
     * literals that must match the built resource table.
     */
    public static final class Drawable2 {
        public static final int blue_pill_cta_bg = 2131230890;
        public static final int feed_strip_label_background = 2131230961;
        public static final int material_tag_bg = 2131231097;
        public static final int transparent_material_bg = 2131231162;
        public static final int transparent_material_cta_bg = 2131231163;
        public static final int white_material_bg = 2131231174;
        public static final int white_material_cta_bg = 2131231175;
    }

    public static final class Styleable {
        /**
         * In the standard Android styleable layout, each index constant is the position of its
         * attribute in the array named by its prefix. ArmadaImgViewCompat has five entries, so its
         * indices run from 0 to 4.
         */
        public static final int[] ArmadaImgViewCompat = {2130968829, 2130968830, 2130968831, 2130968832, 2130968833};
        /**
         * Holds seven IDs. Entries 1 to 5 are the same five IDs as ArmadaImgViewCompat, shifted by
         * one place. As a result the shared corner attributes have different indices in the two
         * arrays: corner radius is 4 in one and 5 in the other.
         */
        public static final int[] ArmadaMdViewCompat = {2130968827, 2130968829, 2130968830, 2130968831, 2130968832, 2130968833, 2130969010};
        public static final int ArmadaImgViewCompat_fluytCornerOnLeftBottom = 0;
        public static final int ArmadaImgViewCompat_fluytCornerOnLeftTop = 1;
        public static final int ArmadaImgViewCompat_fluytCornerOnRightBottom = 2;
        public static final int ArmadaImgViewCompat_fluytCornerOnRightTop = 3;
        public static final int ArmadaImgViewCompat_fluytCornerRadius = 4;
        /**
         * fitType is entry 0 and mediaStyle is entry 6, the two IDs that ArmadaImgViewCompat does
         * not contain.
         */
        public static final int ArmadaMdViewCompat_fitType = 0;
        public static final int ArmadaMdViewCompat_fluytCornerOnLeftBottom = 1;
        public static final int ArmadaMdViewCompat_fluytCornerOnLeftTop = 2;
        public static final int ArmadaMdViewCompat_fluytCornerOnRightBottom = 3;
        public static final int ArmadaMdViewCompat_fluytCornerOnRightTop = 4;
        public static final int ArmadaMdViewCompat_fluytCornerRadius = 5;
        public static final int ArmadaMdViewCompat_mediaStyle = 6;
        /**
         * Twelve attribute IDs, indexed 0 to 11 by the ArmadaViewCompat constants below. Inserting
         * an ID in the middle would shift every later index.
         */
        public static final int[] ArmadaViewCompat = {2130968610, 2130968611, 2130968612, 2130968613, 2130968614, 2130968615, 2130968618, 2130968619, 2130968620, 2130968621, 2130968775, 2130968776};
        public static final int ArmadaViewCompat_adBackground = 0;
        public static final int ArmadaViewCompat_adContentPadding = 1;
        public static final int ArmadaViewCompat_adCtaBackground = 2;
        public static final int ArmadaViewCompat_adCtaTextColor = 3;
        public static final int ArmadaViewCompat_adDescriptionTextColor = 4;
        public static final int ArmadaViewCompat_adIconBackground = 5;
        public static final int ArmadaViewCompat_adTag = 6;
        public static final int ArmadaViewCompat_adTagTextColor = 7;
        public static final int ArmadaViewCompat_adTitleBarBackground = 8;
        public static final int ArmadaViewCompat_adTitleTextColor = 9;
        public static final int ArmadaViewCompat_ctaElevation = 10;
        public static final int ArmadaViewCompat_ctaShimmer = 11;
    }
}
