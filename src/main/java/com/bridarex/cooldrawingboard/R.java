package com.bridarex.cooldrawingboard;

/**
 * Resource IDs
 */
public final class R {
 
    private R() {}

    public static final class color {
        private color() {}
        public static int accent = 2131034137;
        public static int black = 2131034146;
        public static int primary = 2131034860;
        public static int primary_dark = 2131034861;
        public static int primary_light = 2131034864;
        public static int white = 2131034887;
        public static int toolbar_start = 2131034884;
        public static int toolbar_end = 2131034883;
    }

    public static final class drawable {
        private drawable() {}
        
        // Color button backgrounds
        public static int bg_color_circle = 2131165309;
        public static int bg_color_blue = 2131165308;
        public static int bg_color_green = 2131165310;
        public static int bg_color_red = 2131165313;
        public static int bg_color_yellow = 2131165315;
        public static int bg_color_purple = 2131165312;
        public static int bg_color_orange = 2131165311;
        public static int bg_color_black = 2131165307;
        public static int bg_color_white = 2131165314;
        
        // Tool button backgrounds
        public static int bg_tool_button = 2131165322;
        public static int bg_tool_button_dark = 2131165323;
        
        // Button styles
        public static int bg_button_primary = 2131165306;
        public static int bg_button_outline = 2131165305;
        public static int bg_shape_button = 2131165320;
        
        // Input fields
        public static int bg_edittext = 2131165317;
        public static int bg_input_field = 2131165318;
        
        // Dialogs
        public static int bg_dialog_rounded = 2131165316;
        public static int bg_settings_card = 2131165319;
        
        // Selectors
        public static int bg_style_toggle = 2131165321;
        
        // Brush icons
        public static int ic_brush_pencil = 2131165346;
        public static int ic_brush_marker = 2131165345;
        public static int ic_brush_soft = 2131165347;
        public static int ic_brush_hard = 2131165343;
        public static int ic_brush_ink = 2131165344;
        public static int ic_brush_watercolor = 2131165349;
        public static int ic_brush_airbrush = 2131165342;
        public static int ic_brush_splash = 2131165348;
        
        // Brush tool icons
        public static int ic_pen = 2131165396;
        public static int ic_crayon = 2131165360;
        public static int ic_airbrush = 2131165338;
        public static int ic_eraser = 2131165368;
        public static int ic_eyedropper = 2131165369;
        public static int ic_fill = 2131165370;
        public static int ic_fountain = 2131165371;
        public static int ic_ink = 2131165376;
        public static int ic_chalk = 2131165353;
        public static int ic_watercolor = 2131165413;
        public static int ic_marker = 2131165387;
        public static int ic_calligraphy = 2131165351;
        public static int ic_hard_pencil = 2131165372;
        public static int ic_soft_pencil = 2131165405;
        public static int ic_neon = 2131165393;
        public static int ic_splatter = 2131165406;
        
        // UI icons
        public static int ic_settings = 2131165403;
        public static int ic_more = 2131165388;
        public static int ic_undo = 2131165411;
        public static int ic_redo = 2131165399;
        public static int ic_delete = 2131165362;
        public static int ic_save = 2131165400;
        public static int ic_share = 2131165404;
        public static int ic_clear = 2131165355;
        public static int ic_arrow_back = 2131165340;
        public static int ic_warning = 2131165412;
        public static int ic_delete_layer = 2131165363;
        public static int ic_layer_up = 2131165381;
        public static int ic_layer_down = 2131165380;
        public static int ic_add_layer = 2131165337;
        
        // Color picker icons
        public static int ic_color_picker = 2131165359;
        public static int ic_canvas_bg = 2131165352;
        
        // Shape icons
        public static int ic_line = 2131165383;
        public static int ic_rect = 2131165398;
        public static int ic_circle = 2131165354;
        public static int ic_triangle = 2131165410;
        public static int ic_star = 2131165408;
        public static int ic_arrow = 2131165339;
        public static int ic_square = 2131165407;
        public static int ic_ellipse = 2131165366;
        public static int ic_parallelogram = 2131165394;
        public static int ic_bubble = 2131165350;
        public static int ic_pentagon = 2131165397;
        public static int ic_hexagon = 2131165374;
        public static int ic_heart = 2131165373;
        public static int ic_diamond = 2131165365;
        public static int ic_cross = 2131165361;
        public static int ic_cloud = 2131165358;
        public static int ic_lightning = 2131165382;
        
        // Tool icons
        public static int ic_image = 2131165375;
        public static int ic_text = 2131165409;
        public static int ic_emoji = 2131165367;
        public static int ic_pattern = 2131165395;
        public static int ic_select_cursor = 2131165402;
        
        // Zoom reset and delete icons
        public static int ic_zoom_reset = 2131165414;
        public static int ic_delete_withe_bg = 2131165364;

        public static int ic_launcher = 2131165378;
        public static int ic_launcher_foreground = 2131165379;
    }

    public static final class id {
        private id() {}
        
        public static int drawing_view = 2131230960;
        public static int toolbar = 2131231301;
        
        // Canvas area IDs
        public static int layout_empty = 2131231039;
        public static int layer_panel = 2131231036;
        public static int txt_layer_info = 2131231316;
        
        // Tool button IDs
        public static int btn_more = 2131230870;
        
        // Brush IDs
        public static int btn_pen = 2131230873;
        public static int btn_crayon = 2131230846;
        public static int btn_airbrush = 2131230823;
        public static int btn_eraser = 2131230853;
        public static int btn_eyedropper = 2131230855;
        public static int btn_fill = 2131230856;
        public static int btn_fountain = 2131230857;
        public static int btn_ink = 2131230861;
        public static int btn_chalk = 2131230830;
        public static int btn_watercolor = 2131230892;
        public static int btn_marker = 2131230869;
        public static int btn_calligraphy = 2131230827;
        public static int btn_hard_pencil = 2131230858;
        public static int btn_soft_pencil = 2131230884;
        public static int btn_neon = 2131230871;
        public static int btn_splatter = 2131230885;
        
        // Shape IDs
        public static int btn_line = 2131230868;
        public static int btn_rect = 2131230875;
        public static int btn_circle = 2131230831;
        public static int btn_triangle = 2131230889;
        public static int btn_star = 2131230887;
        public static int btn_arrow = 2131230824;
        public static int btn_square = 2131230886;
        public static int btn_ellipse = 2131230852;
        public static int btn_parallelogram = 2131230872;
        public static int btn_bubble = 2131230826;
        public static int btn_pentagon = 2131230874;
        public static int btn_hexagon = 2131230860;
        public static int btn_heart = 2131230859;
        public static int btn_diamond = 2131230851;
        public static int btn_cross = 2131230847;
        public static int btn_cloud = 2131230834;
        public static int btn_lightning = 2131230867;
        
        // Tool IDs
        public static int btn_color_picker = 2131230843;
        public static int btn_canvas_bg = 2131230829;
        public static int btn_undo = 2131230891;
        public static int btn_redo = 2131230876;
        public static int btn_delete = 2131230848;
        public static int btn_clear = 2131230832;
        public static int btn_save = 2131230878;
        
        // Color palette IDs
        public static int layout_color_wheel = 2131231038;
        public static int layout_preset_colors = 2131231041;
        public static int btn_color1 = 2131230835;
        public static int btn_color2 = 2131230836;
        public static int btn_color3 = 2131230837;
        public static int btn_color4 = 2131230838;
        public static int btn_color5 = 2131230839;
        public static int btn_color6 = 2131230840;
        public static int btn_color7 = 2131230841;
        public static int btn_color8 = 2131230842;
        
        // Dialog IDs
        public static int img_thumbnail = 2131231024;
        public static int edit_filename = 2131230967;
        public static int radio_save_format = 2131231180;
        public static int radio_save_png = 2131231182;
        public static int radio_save_jpg = 2131231181;
        public static int layout_save_jpg_quality = 2131231042;
        public static int seekbar_save_quality = 2131231219;
        public static int txt_save_quality = 2131231320;
        public static int btn_save_gallery = 2131230879;
        public static int btn_save_history = 2131230880;
        public static int txt_time = 2131231323;
        public static int txt_name = 2131231317;
        public static int btn_exit = 2131230854;
        
        // Settings dialog IDs
        public static int txt_preview = 2131231319;
        public static int seekbar_stroke = 2131231221;
        public static int seekbar_text_size = 2131231222;
        public static int seekbar_brightness = 2131231215;
        public static int seekbar_layer_alpha = 2131231218;
        public static int layout_text_colors = 2131231043;
        public static int scroll_preset_colors = 2131231203;
        public static int btn_confirm = 2131230844;
        public static int btn_cancel = 2131230828;
        
        // Menu IDs
        public static int menu_settings = 2131231085;
        public static int menu_clear_all = 2131231078;
        public static int menu_share = 2131231086;
        public static int menu_save_history = 2131231084;
        public static int menu_history = 2131231081;
        public static int menu_feedback = 2131231079;
        public static int menu_help = 2131231080;
        public static int menu_privacy = 2131231082;
        public static int menu_rate_app = 2131231083;
        
        public static int grid_emoji_smileys = 2131231002;
        public static int grid_emoji_animals = 2131231001;
        public static int grid_emoji_symbols = 2131231003;
        public static int grid_emoji_vehicles = 2131231004;

        public static int btn_add_emoji = 2131230818;
        public static int btn_close = 2131230833;
        
        public static int grid_pattern_nature = 2131231007;
        
        public static int grid_pattern_buildings = 2131231005;
        public static int grid_pattern_decoration = 2131231006;
        
        public static int grid_pattern_vehicles = 2131231008;
        
        public static int btn_add_pattern = 2131230821;
        
        public static int edit_text_content = 2131230969;
        public static int txt_text_size = 2131231322;
        public static int btn_bold = 2131230825;
        public static int btn_italic = 2131230864;
        public static int btn_underline = 2131230890;
        public static int btn_stroke = 2131230888;
        public static int btn_shadow = 2131230883;
        public static int btn_insert_date = 2131230862;
        public static int btn_insert_timestamp = 2131230863;
        public static int btn_add_text = 2131230822;
        
        public static int btn_add_image = 2131230819;
        
        public static int switch_anti_alias = 2131231264;
        public static int switch_smoothing = 2131231265;
        public static int txt_brush_name = 2131231313;
        public static int btn_delete_object = 2131230850;
        public static int txt_object_hint = 2131231318;
        public static int txt_smoothing_level = 2131231321;
        public static int seekbar_smoothing_level = 2131231220;
        
        public static int recycler_history = 2131231185;
        public static int txt_jpg_quality = 2131231315;
        public static int radio_format = 2131231177;
        
        public static int webview_privacy = 2131231339;
        public static int btn_copy_wechat = 2131230845;
        public static int webview_help = 2131231338;
        
        public static int seekbar_jpg_quality = 2131231217;
        public static int radio_jpg = 2131231178;
        public static int radio_png = 2131231179;
        
        public static int btn_select_mode = 2131230881;
        public static int btn_send_email = 2131230882;
        public static int btn_reset_zoom = 2131230877;
        public static int btn_delete_layer = 2131230849;
        
        public static int seekbar_canvas_size = 2131231216;
        public static int txt_canvas_size = 2131231314;

        public static int layout_jpg_quality = 2131231040;

        public static int btn_layer_up = 2131230866;
        public static int btn_layer_down = 2131230865;

        public static int btn_add_layer = 2131230820;
    }

    public static final class layout {
        private layout() {}
        
        public static int activity_main = 2131427358;
        public static int dialog_settings = 2131427383;
        public static int dialog_save = 2131427382;
        public static int dialog_text_input = 2131427384;
        public static int dialog_emoji_picker = 2131427378;
        public static int dialog_pattern_picker = 2131427381;
        public static int activity_history = 2131427357;
        public static int item_history = 2131427385;
        public static int activity_privacy = 2131427386;
        public static int dialog_exit = 2131427379;
        public static int activity_help = 2131427356;
        public static int dialog_canvas_bg = 2131427377;
        public static int dialog_feedback = 2131427380;
        public static int activity_main_gl = 2131427359;
    }

    public static final class menu {
        private menu() {}
        
        public static int menu_main = 2131558401;
        public static int menu_history = 2131558400;
    }

    public static final class mipmap {
        private mipmap() {}
        public static int ic_launcher_round_clean_transparent_1024_optimized = 2131623936;
        public static int ic_launcher_round_clean_transparent_512_optimized = 2131623937;
    }

    public static final class string {
        private string() {}
        
        public static int app_name = 2131755036;
        
        public static int btn_cancel = 2131755062;
        public static int btn_save = 2131755065;

        public static int toast_color_picked = 2131755324;

        public static int toast_image_added = 2131755325;
        public static int toast_image_load_failed = 2131755326;

        public static int toast_settings_saved = 2131755334;
        public static int toast_canvas_size_updated = 2131755323;

        public static int default_file_prefix = 2131755074;
        
        public static int btn_confirm = 2131755064;
        
        public static int privacy_dialog_title = 2131755267;
        public static int privacy_dialog_message = 2131755266;
        public static int privacy_dialog_view = 2131755268;
        public static int privacy_dialog_agree = 2131755264;
        public static int privacy_dialog_disagree = 2131755265;
        public static int privacy_statement = 2131755269;
        
        public static int dialog_clear_title = 2131755082;
        public static int dialog_clear_message = 2131755081;
        public static int dialog_cancel = 2131755080;
        public static int dialog_confirm = 2131755083;
        
        public static int toast_select_brush = 2131755333;

        public static int btn_add = 2131755061;

        public static int shape_line = 2131755304;
        public static int shape_rectangle = 2131755307;
        public static int shape_circle = 2131755296;
        public static int shape_triangle = 2131755310;
        public static int shape_square = 2131755308;
        public static int shape_ellipse = 2131755300;
        public static int shape_star = 2131755309;
        public static int shape_arrow = 2131755294;
        
        public static int text_dialog_title = 2131755316;
        public static int text_size_label = 2131755321;
        public static int text_preview_label = 2131755320;
        public static int text_preview_default = 2131755319;
        public static int text_style_label = 2131755322;
        public static int text_input_hint = 2131755318;
        public static int text_color_label = 2131755315;
        public static int text_hint = 2131755317;
        
        public static int shape_parallelogram = 2131755305;
        public static int shape_bubble = 2131755295;
        public static int shape_pentagon = 2131755306;
        public static int shape_hexagon = 2131755302;
        public static int shape_heart = 2131755301;
        public static int shape_diamond = 2131755299;
        public static int shape_cross = 2131755298;
        public static int shape_cloud = 2131755297;
        public static int shape_lightning = 2131755303;
        
        public static int emoji_category_smileys = 2131755089;
        public static int emoji_category_animals = 2131755088;
        public static int emoji_category_symbols = 2131755090;
        public static int emoji_category_vehicles = 2131755091;
        
        public static int pattern_category_nature = 2131755249;
        public static int pattern_heart = 2131755253;
        
        public static int pattern_sun = 2131755260;
        public static int pattern_moon = 2131755255;
        public static int pattern_cloud = 2131755251;
        public static int pattern_raindrop = 2131755258;
        public static int pattern_flower = 2131755252;
        public static int pattern_category_buildings = 2131755247;
        public static int pattern_house = 2131755254;
        public static int pattern_castle = 2131755246;
        public static int pattern_bridge = 2131755243;
        public static int pattern_mountain = 2131755256;
        public static int pattern_tower = 2131755261;
        public static int pattern_category_decoration = 2131755248;
        public static int pattern_star = 2131755259;
        public static int pattern_balloon = 2131755240;
        
        public static int pattern_category_vehicles = 2131755250;
        public static int pattern_car = 2131755245;
        public static int pattern_bicycle = 2131755241;
        public static int pattern_boat = 2131755242;
        public static int pattern_airplane = 2131755239;
        public static int pattern_train = 2131755262;
        
        public static int emoji_picker_title = 2131755092;
        
        public static int menu_help = 2131755167;
        public static int pattern_butterfly = 2131755244;
        public static int pattern_tree = 2131755263;
        public static int pattern_picker_title = 2131755257;
        
        public static int layer_max_warning = 2131755126;
        public static int layer_delete_warning = 2131755124;

        public static int mode_object_selected = 2131755170;
        public static int delete_object_dialog_title = 2131755078;
        public static int delete_object_dialog_message = 2131755077;
        
        public static int menu_save_history = 2131755169;
        public static int canvas_name = 2131755066;
        public static int save_filename_hint = 2131755281;
        public static int dialog_save_title = 2131755085;
        public static int save_filename = 2131755280;
        public static int save_format = 2131755282;
        public static int save_format_png = 2131755284;
        public static int save_format_jpg = 2131755283;
        public static int save_compress_quality = 2131755279;
        public static int dialog_add = 2131755079;
        public static int dialog_save = 2131755084;
        public static int toast_saved = 2131755332;
        public static int toast_save_failed = 2131755331;
        public static int exit_dialog_message = 2131755096;
        public static int exit_dialog_save_exit = 2131755097;
        public static int exit_dialog_save_history = 2131755098;
        
        public static int menu_history = 2131755168;
        public static int history_clear_message = 2131755110;
        public static int history_deleted = 2131755115;
        public static int history_loaded = 2131755117;
        public static int history_empty = 2131755116;
        
        public static int rate_dialog_go = 2131755270;
        public static int rate_dialog_message = 2131755272;
        public static int menu_feedback = 2131755166;
        
        public static int history_saved = 2131755120;
        public static int history_title = 2131755121;
        public static int history_save_hint = 2131755118;
        public static int history_save_title = 2131755119;
        
        public static int history_clear_title = 2131755111;
        public static int history_cleared = 2131755112;
        public static int btn_close = 2131755063;
        
        public static int setting_smoothing = 2131755292;
        public static int setting_anti_alias = 2131755289;
        public static int setting_default_format = 2131755290;
        public static int setting_jpg_quality = 2131755291;
        public static int setting_smoothing_level = 2131755293;
        
        public static int layer_info = 2131755125;
        public static int layer_switch = 2131755127;
        
        public static int rating_dialog_title = 2131755278;
        public static int rating_dialog_message = 2131755275;
        public static int rating_dialog_rate_now = 2131755277;
        public static int rating_dialog_later = 2131755274;
        public static int rating_dialog_never = 2131755276;
        
        public static int pattern_added = 2131755238;
        
        public static int exit_dialog_title = 2131755099;
        public static int exit_dialog_warning = 2131755100;
        public static int exit_dialog_exit = 2131755095;
        
        public static int toast_share_failed = 2131755336;
        public static int share_canvas = 2131755311;
        public static int brush_pen = 2131755057;
        public static int brush_crayon = 2131755048;
        public static int brush_airbrush = 2131755045;
        public static int brush_eraser = 2131755049;
        public static int brush_eyedropper = 2131755050;
        public static int brush_fill = 2131755051;
        public static int brush_fountain = 2131755052;
        public static int brush_ink = 2131755054;
        public static int brush_chalk = 2131755047;
        public static int brush_watercolor = 2131755060;
        public static int brush_marker = 2131755055;
        public static int brush_calligraphy = 2131755046;
        public static int brush_hard_pencil = 2131755053;
        public static int brush_soft_pencil = 2131755058;
        public static int brush_neon = 2131755056;
        public static int brush_splatter = 2131755059;
        
        public static int delete_layer_dialog_title = 2131755076;
        public static int delete_layer_dialog_message = 2131755075;
        public static int toast_layer_keep_one = 2131755327;
        public static int clear_layer_dialog_title = 2131755072;
        public static int clear_layer_dialog_message = 2131755071;
        public static int toast_no_object_selected = 2131755328;
        public static int toast_object_deleted = 2131755329;
        
        public static int dialog_settings_title = 2131755086;
        public static int canvas_name_prefix = 2131755067;
        
        public static int toast_text_added = 2131755337;
        
        public static int application_rating = 2131755038;
        public static int emoji_added = 2131755087;
        public static int feedback_wechat_copied = 2131755108;
        public static int feedback_dialog_title = 2131755106;

        public static int feedback_copy_wechat = 2131755104;
        public static int feedback_dialog_message = 2131755105;
        public static int feedback_email = 2131755107;
        public static int history_delete_title = 2131755114;
        public static int history_delete_message = 2131755113;
        
        public static int rate_dialog_title = 2131755273;
        public static int rate_dialog_later = 2131755271;
        
        public static int toast_thank_you = 2131755338;
        public static int toast_share_error = 2131755335;
        public static int toast_save_error = 2131755330;
    }

    public static final class style {
        private style() {}
        
        public static int AppBaseTheme_Light = 2131820555;
        public static int RoundedAlertDialog = 2131820869;
        public static int Theme_CoolDrawingBoard = 2131821091;
    }

    public static final class xml {
        private xml() {}
        public static int file_paths = 2131951616;
    }
}
