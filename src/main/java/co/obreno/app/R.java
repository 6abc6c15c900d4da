package co.obreno.app;

public final class R {
  private R() {}

  public static final class anim {
    // aapt resource value: 0x7f010048
    public static int rns_fade_in = 0x7f010048;

    // aapt resource value: 0x7f010049
    public static int rns_fade_out = 0x7f010049;

    // aapt resource value: 0x7f010056
    public static int rns_no_animation_medium = 0x7f010056;

    // aapt resource value: 0x7f010057
    public static int rns_slide_in_from_bottom = 0x7f010057;

    // aapt resource value: 0x7f01005a
    public static int rns_slide_out_to_bottom = 0x7f01005a;

    private anim() {}
  }

  public static final class color {
    // aapt resource value: 0x7f060021
    public static int bootsplash_background = 0x7f060021;

    private color() {}
  }

  public static final class drawable {
    // aapt resource value: 0x7f08007a
    public static int bootsplash_logo = 0x7f08007a;

    // aapt resource value: 0x7f0800df
    public static int node_modules_reactnavigation_elements_lib_module_assets_backicon = 0x7f0800df;

    // aapt resource value: 0x7f0800e0
    public static int node_modules_reactnavigation_elements_lib_module_assets_backiconmask = 0x7f0800e0;

    // aapt resource value: 0x7f0800e1
    public static int node_modules_reactnavigation_elements_lib_module_assets_clearicon = 0x7f0800e1;

    // aapt resource value: 0x7f0800e2
    public static int node_modules_reactnavigation_elements_lib_module_assets_closeicon = 0x7f0800e2;

    // aapt resource value: 0x7f0800e3
    public static int node_modules_reactnavigation_elements_lib_module_assets_searchicon = 0x7f0800e3;

    // aapt resource value: 0x7f0800e4
    public static int node_modules_reanimatedcolorpicker_lib_src_assets_angularluminance = 0x7f0800e4;

    // aapt resource value: 0x7f0800e5
    public static int node_modules_reanimatedcolorpicker_lib_src_assets_arrowicon = 0x7f0800e5;

    // aapt resource value: 0x7f0800e6
    public static int node_modules_reanimatedcolorpicker_lib_src_assets_blackgradient = 0x7f0800e6;

    // aapt resource value: 0x7f0800e7
    public static int node_modules_reanimatedcolorpicker_lib_src_assets_blackradial = 0x7f0800e7;

    // aapt resource value: 0x7f0800e8
    public static int node_modules_reanimatedcolorpicker_lib_src_assets_circularhue = 0x7f0800e8;

    // aapt resource value: 0x7f0800e9
    public static int node_modules_reanimatedcolorpicker_lib_src_assets_grid = 0x7f0800e9;

    // aapt resource value: 0x7f0800ea
    public static int node_modules_reanimatedcolorpicker_lib_src_assets_hue = 0x7f0800ea;

    // aapt resource value: 0x7f0800eb
    public static int node_modules_reanimatedcolorpicker_lib_src_assets_transparenttexture = 0x7f0800eb;

    // aapt resource value: 0x7f0800f9
    public static int packages_reactnativeapptheme_src_components_assets_down = 0x7f0800f9;

    // aapt resource value: 0x7f08013c
    public static int rn_edit_text_material = 0x7f08013c;

    // aapt resource value: 0x7f080144
    public static int src_assets_images_arrow_down = 0x7f080144;

    // aapt resource value: 0x7f080145
    public static int src_assets_images_arrow_right = 0x7f080145;

    // aapt resource value: 0x7f080146
    public static int src_assets_images_book_cover = 0x7f080146;

    // aapt resource value: 0x7f080147
    public static int src_assets_images_line_0 = 0x7f080147;

    // aapt resource value: 0x7f080148
    public static int src_assets_images_line_1 = 0x7f080148;

    // aapt resource value: 0x7f080149
    public static int src_assets_images_line_2 = 0x7f080149;

    // aapt resource value: 0x7f08014a
    public static int src_assets_images_logo = 0x7f08014a;

    // aapt resource value: 0x7f08014b
    public static int src_assets_images_logo_shadow = 0x7f08014b;

    // aapt resource value: 0x7f08014c
    public static int src_assets_images_more_line = 0x7f08014c;

    // aapt resource value: 0x7f08014d
    public static int src_assets_images_move_menu = 0x7f08014d;

    private drawable() {}
  }

  public static final class integer {
    // aapt resource value: 0x7f0a0047
    public static int react_native_dev_server_port = 0x7f0a0047;

    private integer() {}
  }

  public static final class mipmap {
    // aapt resource value: 0x7f0f0000
    public static int ic_launcher = 0x7f0f0000;

    // aapt resource value: 0x7f0f0001
    public static int ic_launcher_round = 0x7f0f0001;

    private mipmap() {}
  }

  public static final class raw {
    // aapt resource value: 0x7f110000
    public static int keep = 0x7f110000;

    private raw() {}
  }

  public static final class string {
    // aapt resource value: 0x7f120020
    public static int app_name = 0x7f120020;

    // aapt resource value: 0x7f120133
    public static int react_native_dev_server_ip = 0x7f120133;

    private string() {}
  }

  public static final class style {
    // aapt resource value: 0x7f13000e
    public static int AppTheme = 0x7f13000e;

    // aapt resource value: 0x7f130132
    public static int BootTheme = 0x7f130132;

    private style() {}
  }

  public static final class xml {
    // aapt resource value: 0x7f150006
    public static int network_security_config = 0x7f150006;

    private xml() {}
  }
}
