/*
 * Holds int resource identifiers grouped into nested classes by resource kind, each class with a
 * private constructor so nothing here is instantiated and the constants are only read. Outside
 * styleable, the values in a group rise in the same order as the names sort, with gaps, so an id
 * cannot be worked out from its neighbour. styleable is the only group that refers back to the
 * others: its int arrays hold attribute ids in ascending order, and its index constants give
 * positions in those arrays.
 */
package com.lorlanex.android.platform.pay;

public final class PayResourceIds {

    private PayResourceIds() {
    }

    /**
     * Every one of these twelve values reappears inside a styleable array, e.g. alpha is element 3
     * of ColorStateListItem and font is element 5 of FontFamilyFont, so a change here must be
     * matched there.
     */
    public static final class attr {

        private attr() {
        }

        public static final int alpha = 2130968652;
        public static final int font = 2130969472;
        public static final int fontProviderAuthority = 2130969474;
        public static final int fontProviderCerts = 2130969475;
        public static final int fontProviderFetchStrategy = 2130969477;
        public static final int fontProviderFetchTimeout = 2130969478;
        public static final int fontProviderPackage = 2130969479;
        public static final int fontProviderQuery = 2130969480;
        public static final int fontStyle = 2130969482;
        public static final int fontVariationSettings = 2130969483;
        public static final int fontWeight = 2130969484;
        public static final int ttcIndex = 2130970912;
    }

    /**
     * Four color ids; none of them appears in any styleable array.
     */
    public static final class color {

        private color() {
        }

        public static final int notification_action_color_filter = 2131101005;
        public static final int notification_icon_bg_color = 2131101006;
        public static final int ripple_material_light = 2131101268;
        public static final int secondary_text_default_material_light = 2131101292;
    }

    /**
     * Two consecutive runs: seven compat_ ids, then after a gap fifteen notification_ ids; none
     * appears in a styleable array.
     */
    public static final class dimen {

        private dimen() {
        }

        public static final int compat_button_inset_horizontal_material = 2131165312;
        public static final int compat_button_inset_vertical_material = 2131165313;
        public static final int compat_button_padding_horizontal_material = 2131165314;
        public static final int compat_button_padding_vertical_material = 2131165315;
        public static final int compat_control_corner_material = 2131165316;
        public static final int compat_notification_large_icon_max_height = 2131165317;
        public static final int compat_notification_large_icon_max_width = 2131165318;
        public static final int notification_action_icon_size = 2131166264;
        public static final int notification_action_text_size = 2131166265;
        public static final int notification_big_circle_margin = 2131166266;
        public static final int notification_content_margin_start = 2131166267;
        public static final int notification_large_icon_height = 2131166268;
        public static final int notification_large_icon_width = 2131166269;
        public static final int notification_main_column_padding_top = 2131166270;
        public static final int notification_media_narrow_margin = 2131166271;
        public static final int notification_right_icon_size = 2131166272;
        public static final int notification_right_side_padding_top = 2131166273;
        public static final int notification_small_icon_background_padding = 2131166274;
        public static final int notification_small_icon_size_as_large = 2131166275;
        public static final int notification_subtext_size = 2131166276;
        public static final int notification_top_pad = 2131166277;
        public static final int notification_top_pad_large_text = 2131166278;
    }

    /**
     * Twelve drawable ids, consecutive except that notification_icon_background and
     * notification_template_icon_bg are two apart with nothing between them here.
     */
    public static final class drawable {

        private drawable() {
        }

        public static final int notification_action_background = 2131232939;
        public static final int notification_bg = 2131232940;
        public static final int notification_bg_low = 2131232941;
        public static final int notification_bg_low_normal = 2131232942;
        public static final int notification_bg_low_pressed = 2131232943;
        public static final int notification_bg_normal = 2131232944;
        public static final int notification_bg_normal_pressed = 2131232945;
        public static final int notification_icon_background = 2131232946;
        public static final int notification_template_icon_bg = 2131232948;
        public static final int notification_template_icon_low_bg = 2131232949;
        public static final int notification_tile_bg = 2131232950;
        public static final int notify_panel_notification_icon_bg = 2131232951;
    }

    /**
     * The largest group, 28 view ids spread over a wide range with uneven gaps, e.g. line1 and
     * line3 are two apart while actions and async are 77 apart.
     */
    public static final class IdRes {

        private IdRes() {
        }

        public static final int action_container = 2131296347;
        public static final int action_divider = 2131296349;
        public static final int action_image = 2131296350;
        public static final int action_text = 2131296357;
        public static final int actions = 2131296358;
        public static final int async = 2131296435;
        public static final int blocking = 2131296556;
        public static final int chronometer = 2131296862;
        public static final int forever = 2131297469;
        public static final int icon = 2131297729;
        public static final int icon_group = 2131297739;
        public static final int info = 2131297851;
        public static final int italic = 2131297877;
        public static final int line1 = 2131299055;
        public static final int line3 = 2131299057;
        public static final int normal = 2131299499;
        public static final int notification_background = 2131299504;
        public static final int notification_main_column = 2131299507;
        public static final int notification_main_column_container = 2131299508;
        public static final int right_icon = 2131299970;
        public static final int right_side = 2131299973;
        public static final int tag_transition_group = 2131300453;
        public static final int tag_unhandled_key_event_manager = 2131300455;
        public static final int tag_unhandled_key_listeners = 2131300456;
        public static final int text = 2131300481;
        public static final int text2 = 2131300483;
        public static final int time = 2131300679;
        public static final int title = 2131300708;
    }

    /**
     * One of two single-constant groups, the other being string.
     */
    public static final class integer {

        private integer() {
        }

        public static final int status_bar_notification_info_maxnum = 2131361868;
    }

    /**
     * Six layout ids in three consecutive pairs: notification_action with its tombstone, then two
     * pairs of template ids.
     */
    public static final class layout {

        private layout() {
        }

        public static final int notification_action = 2131494218;
        public static final int notification_action_tombstone = 2131494219;
        public static final int notification_template_custom_big = 2131494228;
        public static final int notification_template_icon_group = 2131494229;
        public static final int notification_template_part_chronometer = 2131494233;
        public static final int notification_template_part_time = 2131494234;
    }

    public static final class string {

        private string() {
        }

        public static final int status_bar_notification_info_overflow = 2131887760;
    }

    /**
     * Five TextAppearance ids between 2131952184 and 2131952192 with gaps, then two consecutive
     * Widget ids well above them.
     */
    public static final class style {

        private style() {
        }

        public static final int TextAppearance_Compat_Notification = 2131952184;
        public static final int TextAppearance_Compat_Notification_Info = 2131952185;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131952187;
        public static final int TextAppearance_Compat_Notification_Time = 2131952190;
        public static final int TextAppearance_Compat_Notification_Title = 2131952192;
        public static final int Widget_Compat_NotificationActionContainer = 2131952571;
        public static final int Widget_Compat_NotificationActionText = 2131952572;
    }

    /**
     * Five int arrays, each sorted ascending, plus index constants named Array_attribute; an index
     * is a position within its array, not an id. Every array slot has exactly one index constant,
     * e.g. ColorStateListItem has five elements and indices 0 to 4.
     */
    public static final class styleable {

        private styleable() {
        }

        /**
         * ColorStateListItem_alpha is 3 because ColorStateListItem[3] equals attr.alpha; lStar at
         * 4 points to the last element, which has no attr constant here. Reordering the array
         * means renumbering these.
         */
        public static final int ColorStateListItem_alpha = 3;
        public static final int ColorStateListItem_android_alpha = 1;
        public static final int ColorStateListItem_android_color = 0;
        public static final int ColorStateListItem_android_lStar = 2;
        public static final int ColorStateListItem_lStar = 4;
        /**
         * The five android_ indices 0 to 4 follow the order of the array's first five values, not
         * name order, and indices 5 to 9 hit the values of attr.font, fontStyle,
         * fontVariationSettings, fontWeight and ttcIndex in turn.
         */
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        /**
         * Indices 0 to 7 in array order; six match attr constants, e.g. Authority at 0 and Query
         * at 6, while FallbackQuery at 2 and SystemFontFamily at 7 point to values with no attr
         * constant.
         */
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFallbackQuery = 2;
        public static final int FontFamily_fontProviderFetchStrategy = 3;
        public static final int FontFamily_fontProviderFetchTimeout = 4;
        public static final int FontFamily_fontProviderPackage = 5;
        public static final int FontFamily_fontProviderQuery = 6;
        public static final int FontFamily_fontProviderSystemFontFamily = 7;
        /**
         * Both GradientColorItem slots are covered; android_color at 0 is the same value as
         * ColorStateListItem[0], also indexed 0 there.
         */
        public static final int GradientColorItem_android_color = 0;
        public static final int GradientColorItem_android_offset = 1;
        /**
         * Twelve indices 0 to 11, listed by name so the numbers look shuffled; by position
         * startColor 0 is GradientColor[0] and endY 11 is its last element, 16844051.
         */
        public static final int GradientColor_android_centerColor = 7;
        public static final int GradientColor_android_centerX = 3;
        public static final int GradientColor_android_centerY = 4;
        public static final int GradientColor_android_endColor = 1;
        public static final int GradientColor_android_endX = 10;
        public static final int GradientColor_android_endY = 11;
        public static final int GradientColor_android_gradientRadius = 5;
        public static final int GradientColor_android_startColor = 0;
        public static final int GradientColor_android_startX = 8;
        public static final int GradientColor_android_startY = 9;
        public static final int GradientColor_android_tileMode = 6;
        public static final int GradientColor_android_type = 2;
        /**
         * Five slots matching the five ColorStateListItem_ indices; the fourth value equals
         * attr.alpha.
         */
        public static final int[] ColorStateListItem = {
                16843173, 16843551, 16844359, 2130968652, 2130969655
        };
        /**
         * Eight ascending values; six of them equal the attr fontProvider constants.
         */
        public static final int[] FontFamily = {
                2130969474, 2130969475, 2130969476, 2130969477, 2130969478, 2130969479,
                2130969480, 2130969481
        };
        /**
         * Ten values: the first five back the android_ indices, the last five equal attr
         * constants.
         */
        public static final int[] FontFamilyFont = {
                16844082, 16844083, 16844095, 16844143, 16844144, 2130969472,
                2130969482, 2130969483, 2130969484, 2130970912
        };
        /**
         * Twelve ascending values, one per GradientColor_ index.
         */
        public static final int[] GradientColor = {
                16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265,
                16843275, 16844048, 16844049, 16844050, 16844051
        };
        /**
         * Two values; the first is also ColorStateListItem's first element.
         */
        public static final int[] GradientColorItem = {
                16843173, 16844052
        };
    }
}
