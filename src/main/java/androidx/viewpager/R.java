package androidx.viewpager;

public final class R {
  private R() {}

  public static final class attr {
    // aapt resource value: 0x7f040032
    public static int alpha = 0x7f040032;

    // aapt resource value: 0x7f040246
    public static int font = 0x7f040246;

    // aapt resource value: 0x7f040248
    public static int fontProviderAuthority = 0x7f040248;

    // aapt resource value: 0x7f040249
    public static int fontProviderCerts = 0x7f040249;

    // aapt resource value: 0x7f04024b
    public static int fontProviderFetchStrategy = 0x7f04024b;

    // aapt resource value: 0x7f04024c
    public static int fontProviderFetchTimeout = 0x7f04024c;

    // aapt resource value: 0x7f04024d
    public static int fontProviderPackage = 0x7f04024d;

    // aapt resource value: 0x7f04024e
    public static int fontProviderQuery = 0x7f04024e;

    // aapt resource value: 0x7f040250
    public static int fontStyle = 0x7f040250;

    // aapt resource value: 0x7f040251
    public static int fontVariationSettings = 0x7f040251;

    // aapt resource value: 0x7f040252
    public static int fontWeight = 0x7f040252;

    // aapt resource value: 0x7f0405f0
    public static int ttcIndex = 0x7f0405f0;

    private attr() {}
  }

  public static final class color {
    // aapt resource value: 0x7f06039e
    public static int notification_action_color_filter = 0x7f06039e;

    // aapt resource value: 0x7f06039f
    public static int notification_icon_bg_color = 0x7f06039f;

    // aapt resource value: 0x7f0603d4
    public static int ripple_material_light = 0x7f0603d4;

    // aapt resource value: 0x7f0603d6
    public static int secondary_text_default_material_light = 0x7f0603d6;

    private color() {}
  }

  public static final class dimen {
    // aapt resource value: 0x7f07005b
    public static int compat_button_inset_horizontal_material = 0x7f07005b;

    // aapt resource value: 0x7f07005c
    public static int compat_button_inset_vertical_material = 0x7f07005c;

    // aapt resource value: 0x7f07005d
    public static int compat_button_padding_horizontal_material = 0x7f07005d;

    // aapt resource value: 0x7f07005e
    public static int compat_button_padding_vertical_material = 0x7f07005e;

    // aapt resource value: 0x7f07005f
    public static int compat_control_corner_material = 0x7f07005f;

    // aapt resource value: 0x7f070060
    public static int compat_notification_large_icon_max_height = 0x7f070060;

    // aapt resource value: 0x7f070061
    public static int compat_notification_large_icon_max_width = 0x7f070061;

    // aapt resource value: 0x7f070404
    public static int notification_action_icon_size = 0x7f070404;

    // aapt resource value: 0x7f070405
    public static int notification_action_text_size = 0x7f070405;

    // aapt resource value: 0x7f070406
    public static int notification_big_circle_margin = 0x7f070406;

    // aapt resource value: 0x7f070407
    public static int notification_content_margin_start = 0x7f070407;

    // aapt resource value: 0x7f070408
    public static int notification_large_icon_height = 0x7f070408;

    // aapt resource value: 0x7f070409
    public static int notification_large_icon_width = 0x7f070409;

    // aapt resource value: 0x7f07040a
    public static int notification_main_column_padding_top = 0x7f07040a;

    // aapt resource value: 0x7f07040b
    public static int notification_media_narrow_margin = 0x7f07040b;

    // aapt resource value: 0x7f07040c
    public static int notification_right_icon_size = 0x7f07040c;

    // aapt resource value: 0x7f07040d
    public static int notification_right_side_padding_top = 0x7f07040d;

    // aapt resource value: 0x7f07040e
    public static int notification_small_icon_background_padding = 0x7f07040e;

    // aapt resource value: 0x7f07040f
    public static int notification_small_icon_size_as_large = 0x7f07040f;

    // aapt resource value: 0x7f070410
    public static int notification_subtext_size = 0x7f070410;

    // aapt resource value: 0x7f070411
    public static int notification_top_pad = 0x7f070411;

    // aapt resource value: 0x7f070412
    public static int notification_top_pad_large_text = 0x7f070412;

    private dimen() {}
  }

  public static final class drawable {
    // aapt resource value: 0x7f0800ec
    public static int notification_action_background = 0x7f0800ec;

    // aapt resource value: 0x7f0800ed
    public static int notification_bg = 0x7f0800ed;

    // aapt resource value: 0x7f0800ee
    public static int notification_bg_low = 0x7f0800ee;

    // aapt resource value: 0x7f0800ef
    public static int notification_bg_low_normal = 0x7f0800ef;

    // aapt resource value: 0x7f0800f0
    public static int notification_bg_low_pressed = 0x7f0800f0;

    // aapt resource value: 0x7f0800f1
    public static int notification_bg_normal = 0x7f0800f1;

    // aapt resource value: 0x7f0800f2
    public static int notification_bg_normal_pressed = 0x7f0800f2;

    // aapt resource value: 0x7f0800f3
    public static int notification_icon_background = 0x7f0800f3;

    // aapt resource value: 0x7f0800f5
    public static int notification_template_icon_bg = 0x7f0800f5;

    // aapt resource value: 0x7f0800f6
    public static int notification_template_icon_low_bg = 0x7f0800f6;

    // aapt resource value: 0x7f0800f7
    public static int notification_tile_bg = 0x7f0800f7;

    // aapt resource value: 0x7f0800f8
    public static int notify_panel_notification_icon_bg = 0x7f0800f8;

    private drawable() {}
  }

  public static final class id {
    // aapt resource value: 0x7f090047
    public static int action_container = 0x7f090047;

    // aapt resource value: 0x7f090049
    public static int action_divider = 0x7f090049;

    // aapt resource value: 0x7f09004a
    public static int action_image = 0x7f09004a;

    // aapt resource value: 0x7f090050
    public static int action_text = 0x7f090050;

    // aapt resource value: 0x7f090051
    public static int actions = 0x7f090051;

    // aapt resource value: 0x7f090062
    public static int async = 0x7f090062;

    // aapt resource value: 0x7f090076
    public static int blocking = 0x7f090076;

    // aapt resource value: 0x7f09009a
    public static int chronometer = 0x7f09009a;

    // aapt resource value: 0x7f0900fa
    public static int forever = 0x7f0900fa;

    // aapt resource value: 0x7f090116
    public static int icon = 0x7f090116;

    // aapt resource value: 0x7f090117
    public static int icon_group = 0x7f090117;

    // aapt resource value: 0x7f090124
    public static int info = 0x7f090124;

    // aapt resource value: 0x7f09012a
    public static int italic = 0x7f09012a;

    // aapt resource value: 0x7f090140
    public static int line1 = 0x7f090140;

    // aapt resource value: 0x7f090141
    public static int line3 = 0x7f090141;

    // aapt resource value: 0x7f09019c
    public static int normal = 0x7f09019c;

    // aapt resource value: 0x7f09019e
    public static int notification_background = 0x7f09019e;

    // aapt resource value: 0x7f09019f
    public static int notification_main_column = 0x7f09019f;

    // aapt resource value: 0x7f0901a0
    public static int notification_main_column_container = 0x7f0901a0;

    // aapt resource value: 0x7f0901f0
    public static int right_icon = 0x7f0901f0;

    // aapt resource value: 0x7f0901f1
    public static int right_side = 0x7f0901f1;

    // aapt resource value: 0x7f090262
    public static int tag_transition_group = 0x7f090262;

    // aapt resource value: 0x7f090263
    public static int tag_unhandled_key_event_manager = 0x7f090263;

    // aapt resource value: 0x7f090264
    public static int tag_unhandled_key_listeners = 0x7f090264;

    // aapt resource value: 0x7f090266
    public static int text = 0x7f090266;

    // aapt resource value: 0x7f090267
    public static int text2 = 0x7f090267;

    // aapt resource value: 0x7f090279
    public static int time = 0x7f090279;

    // aapt resource value: 0x7f09027a
    public static int title = 0x7f09027a;

    private id() {}
  }

  public static final class integer {
    // aapt resource value: 0x7f0a0049
    public static int status_bar_notification_info_maxnum = 0x7f0a0049;

    private integer() {}
  }

  public static final class layout {
    // aapt resource value: 0x7f0c006b
    public static int notification_action = 0x7f0c006b;

    // aapt resource value: 0x7f0c006c
    public static int notification_action_tombstone = 0x7f0c006c;

    // aapt resource value: 0x7f0c006d
    public static int notification_template_custom_big = 0x7f0c006d;

    // aapt resource value: 0x7f0c006e
    public static int notification_template_icon_group = 0x7f0c006e;

    // aapt resource value: 0x7f0c006f
    public static int notification_template_part_chronometer = 0x7f0c006f;

    // aapt resource value: 0x7f0c0070
    public static int notification_template_part_time = 0x7f0c0070;

    private layout() {}
  }

  public static final class string {
    // aapt resource value: 0x7f120148
    public static int status_bar_notification_info_overflow = 0x7f120148;

    private string() {}
  }

  public static final class style {
    // aapt resource value: 0x7f130240
    public static int TextAppearance_Compat_Notification = 0x7f130240;

    // aapt resource value: 0x7f130241
    public static int TextAppearance_Compat_Notification_Info = 0x7f130241;

    // aapt resource value: 0x7f130242
    public static int TextAppearance_Compat_Notification_Line2 = 0x7f130242;

    // aapt resource value: 0x7f130243
    public static int TextAppearance_Compat_Notification_Time = 0x7f130243;

    // aapt resource value: 0x7f130244
    public static int TextAppearance_Compat_Notification_Title = 0x7f130244;

    // aapt resource value: 0x7f130436
    public static int Widget_Compat_NotificationActionContainer = 0x7f130436;

    // aapt resource value: 0x7f130437
    public static int Widget_Compat_NotificationActionText = 0x7f130437;

    private style() {}
  }

  public static final class styleable {
    public static int[] ColorStateListItem = {
      0x010101a5, 0x0101031f, 0x01010647, 0x7f040032,
      0x7f0402c8
    };

    // aapt resource value: 3
    public static int ColorStateListItem_alpha = 3;

    // aapt resource value: 1
    public static int ColorStateListItem_android_alpha = 1;

    // aapt resource value: 0
    public static int ColorStateListItem_android_color = 0;

    // aapt resource value: 2
    public static int ColorStateListItem_android_lStar = 2;

    // aapt resource value: 4
    public static int ColorStateListItem_lStar = 4;

    public static int[] FontFamily = {
      0x7f040248, 0x7f040249, 0x7f04024a, 0x7f04024b,
      0x7f04024c, 0x7f04024d, 0x7f04024e, 0x7f04024f
    };

    // aapt resource value: 3
    public static int FontFamily_fontProviderFetchStrategy = 3;

    // aapt resource value: 4
    public static int FontFamily_fontProviderFetchTimeout = 4;

    // aapt resource value: 5
    public static int FontFamily_fontProviderPackage = 5;

    // aapt resource value: 6
    public static int FontFamily_fontProviderQuery = 6;

    // aapt resource value: 7
    public static int FontFamily_fontProviderSystemFontFamily = 7;

    // aapt resource value: 0
    public static int FontFamily_fontProviderAuthority = 0;

    // aapt resource value: 1
    public static int FontFamily_fontProviderCerts = 1;

    // aapt resource value: 2
    public static int FontFamily_fontProviderFallbackQuery = 2;

    public static int[] FontFamilyFont = {
      0x01010532, 0x01010533, 0x0101053f, 0x0101056f,
      0x01010570, 0x7f040246, 0x7f040250, 0x7f040251,
      0x7f040252, 0x7f0405f0
    };

    // aapt resource value: 8
    public static int FontFamilyFont_fontWeight = 8;

    // aapt resource value: 9
    public static int FontFamilyFont_ttcIndex = 9;

    // aapt resource value: 2
    public static int FontFamilyFont_android_fontStyle = 2;

    // aapt resource value: 4
    public static int FontFamilyFont_android_fontVariationSettings = 4;

    // aapt resource value: 5
    public static int FontFamilyFont_font = 5;

    // aapt resource value: 6
    public static int FontFamilyFont_fontStyle = 6;

    // aapt resource value: 7
    public static int FontFamilyFont_fontVariationSettings = 7;

    // aapt resource value: 0
    public static int FontFamilyFont_android_font = 0;

    // aapt resource value: 1
    public static int FontFamilyFont_android_fontWeight = 1;

    // aapt resource value: 3
    public static int FontFamilyFont_android_ttcIndex = 3;

    public static int[] GradientColor = {
      0x0101019d, 0x0101019e, 0x010101a1, 0x010101a2,
      0x010101a3, 0x010101a4, 0x01010201, 0x0101020b,
      0x01010510, 0x01010511, 0x01010512, 0x01010513
    };

    // aapt resource value: 11
    public static int GradientColor_android_endY = 11;

    // aapt resource value: 7
    public static int GradientColor_android_centerColor = 7;

    // aapt resource value: 10
    public static int GradientColor_android_endX = 10;

    // aapt resource value: 1
    public static int GradientColor_android_endColor = 1;

    // aapt resource value: 4
    public static int GradientColor_android_centerY = 4;

    // aapt resource value: 8
    public static int GradientColor_android_startX = 8;

    // aapt resource value: 9
    public static int GradientColor_android_startY = 9;

    // aapt resource value: 6
    public static int GradientColor_android_tileMode = 6;

    // aapt resource value: 0
    public static int GradientColor_android_startColor = 0;

    // aapt resource value: 3
    public static int GradientColor_android_centerX = 3;

    // aapt resource value: 5
    public static int GradientColor_android_gradientRadius = 5;

    // aapt resource value: 2
    public static int GradientColor_android_type = 2;

    public static int[] GradientColorItem = {
      0x010101a5, 0x01010514
    };

    // aapt resource value: 1
    public static int GradientColorItem_android_offset = 1;

    // aapt resource value: 0
    public static int GradientColorItem_android_color = 0;

    private styleable() {}
  }
}
