/*
 * Holds the client's animation and image resource IDs as public static final fields, with no
 * methods and no instance state, so no call order applies. Many entries come in pairs: a String ID
 * ending in _ANU or _STRING, and a String[] of image IDs whose name shares its prefix. Some arrays
 * are built from their paired String constant, so the two always match; others repeat the text as
 * a literal and must be edited by hand. The same image ID often appears in several arrays, and
 * each array is a separate object.
 */
package com.uc.constant;

/**
 * 客户端动画配置
 */
public class AnimationConfig {
    /**
     * 背景图片资源ID
     */
    public static final String UI_BACKGROUND_ANU = "background";
    /**
     * SKIP_ANU holds "flush", the same value as FLUSH_ANU further down, so both names select one
     * resource ID. The image lists differ: SKIP_PNG for the first name and FLUSH_PNG for the
     * second.
     */
    public static final String SKIP_ANU = "flush";
    public static final String UI_STARTBUTTON_ANU = "startbutton";
    /**
     * Loading动画资源ID
     */
    public static final String PROGRESSDIALOG_SPRITE_ANU_STRING = "loading1";
    public static final String PROGRESSDIALOG2_SPRITE_ANU_STRING = "loading2";
    public static final String PROGRESSMINI_SPRITE_ANU_STRING = "miniloading";
    public static final String PROGRESSBG_SPRITE_ANU_STRING = "frame";
    /**
     * UI组件resource
     */
    public static final String GUITITLEBAR_BGSPRITE_STRING = "ui_item_title_gui";
    public static final String GUITABPANEL_BGSPRITE_STRING = "ui_tab";
    public static final String GUITABPANEL_BGSPRITE_PANEL_STRING = "ui_tabpanel_bg";
    /**
     * Like every String and int constant here, these are compile-time constants that javac copies
     * into each class reading them, so a changed value reaches a user class only when that class
     * is recompiled too.
     */
    public static final int GUITABPANEL_BGSPRITE_PANEL_WIDTH = 800;
    public static final int GUITABPANEL_BGSPRITE_PANEL_HEIGH = 400;
    public static final String TAB_PANEL_BGSPRITE_ITEM_STRING = "ui_tab_panel_bg";
    public static final String CITYINFOUIWINDOW_INFO_BG_STRING = "ui_info_rect_bg";
    /**
     * Some IDs are digit strings such as "153" rather than words. They stay Strings, so "153" and
     * "0153" would be two different IDs under String.equals.
     */
    public static final String CITYINFOUIWINDOW_BIG_LOCK_STRING = "153";

    public static final String GUIGALLERYITEM_BGSPRITE_ITEM_STRING = "ui_item_bg";
    public static final String GUIFRIENDITEM_INFO_BG_STRING = "43";

    public static final String GUIFIGHTREPORT_INFO_BG_STRING = "140";


    public static final String EFFECTBUTTON_BGSPRITE_ITEM_STRING = "ui_effect_button";
    public static final String GUICITYGALLERYITEM_BGSPRITE_ITEM_STRING = "ui_city_gallary_bg";
    public static final String GUIRECRUITGALLERYITEM_BGSPRITE_ITEM_STRING = "ui_recruit_item_bg";
    public static final String GUIMALLBACKGROUND_BGSPRITE_STRING = "ui_mall_bg";
    public static final String GUIWHEELMENU_BGSPRITE_STRING = "ui_wheel_bg";
    public static final String GUIMENUARROWS_BGSPRITE_STRING = "ui_arrow_menu_button";
    /**
     * GUIMENUARROWS_BG_BUTTON_STRING, GUITASKPANEL_BG_BUTTON_STRING and
     * GUITASKPANEL_ICON_BUTTON_STRING all hold "34". The same ID also appears in
     * BUILDUIWIDOW_BGSPRITE_STRING_ARRAY, RECRUITUIWINDOW_BG_STRING_ARRAY and
     * UI_COPYCITY_BGINFO_ARRAY, and editing any one of these leaves the others unchanged.
     */
    public static final String GUIMENUARROWS_BG_BUTTON_STRING = "34";
    public static final String GUIMENUARROWS_NEWEAMAIL_ANU_STRING = "menu_new_mail";
    public static final String GUIMENUARROWS_NEWTASK_ANU_STRING = "menu_new_task";

    public static final String GUIHEADPORTRAIT_BGSPRITE_STRING = "ui_major_head";
    public static final String GUIROLEINFO_BGSPRITE_STRING = "ui_role_info_bg";

    public static final String GUIROLEINFO_MENUBUTTON1_STRING = "ui_menu_button1";
    public static final String GUIROLEINFO_POPRECT_STRING = "ui_pop_rect";
    public static final String GUIROLEINFO_POPRECTWHITE_STRING = "ui_pop_rect_white";
    public static final String GUIROLEINFO_EVERYTASK_STRING = "ui_everyday_task";
    public static final String GUIROLEINFO_EVERYTASK_INFRO_STRING = "ui_everyday_infortask";

    public static final String UITASK_REWARD_STRING = "menu_reward_task";
    public static final String UPGRADEBG_ANU_STRING = "bg_upgrade";
    public static final String WHITEFRAME_ANU_STRING = "updateframe";
    /**
     * FIGHTWIN_ANU_STRING and FIGHTFAIL_ANU_STRING hold the same data ID. Their image arrays
     * differ only in the last entry: both start with "170" and "25", then end in "118" and "159"
     * respectively.
     */
    public static final String FIGHTWIN_ANU_STRING = "bg_fight_reward";
    public static final String FIGHTFAIL_ANU_STRING = "bg_fight_reward";
    public static final String FIGHTFOG_ANU_STRING = "fog";
    public static final String FIGHTFOG1_ANU_STRING = "fog1";
    /**
     * COPYCITE_BGSPRITE_STRING and RECRUITHERO_BGSPRITE_STRING name the same ID, but their image
     * arrays are separate and differ at several positions.
     */
    public static final String COPYCITE_BGSPRITE_STRING = "ui_recruithero_panel_bg";
    public static final String RECRUITHERO_BGSPRITE_STRING = "ui_recruithero_panel_bg";
    public static final String GUITASKPANEL_BGSPRITE_STRING = "ui_task_panel_bg";
    public static final String GUITASKPANEL_BG_BUTTON_STRING = "34";
    public static final String GUITASKPANEL_ICON_BUTTON_STRING = "34";
    public static final String GUITASKPANEL_SEEBUTTON_BGSPRITE_STRING = "ui_short_button_bg";
    public static final String GUIPRODECEMENU_BGSPRITE_STRING = "ui_build_produce_bg";

    public static final String GUITWODIALOGMENU_BGSPRITE_STRING = "ui_two_dialog_bg";

    public static final String GUIBUTTONLIST_BGSPRITE_STRING = "ui_long_button_bg";

    public static final String UIHEROTAB_MALLEQUIP_STRING = "ui_mall_equip";
    public static final String UIHEROTAB_HEROEQUIP_STRING = "ui_hero_equip";
    public static final String UIHEROTAB_HEROSTATUS_STRING = "ui_hero_status";
    public static final String UIHEROTAB_HEROSKILL_STRING = "ui_hero_skill";
    public static final String UIHEROTAB_HBG_STRING = "ui_h_bg";

    public static final String GUIGRIDPICUI_BGBITMAP_ITEM_STRING = "94";
    public static final String GUIGRIDPICUI_BGBITMAP_LOCK_ITEM_STRING = "151";
    public static final String GUIGRIDPICUI_BGBITMAP_SELECT_ITEM_STRING = "27";

    public static final String RECRUITUIWINDOW_BG_STRING = "ui_recruit_bg";

    public static final String HEROINFOWINDOW_HEROARROW_STRING = "ui_arrow_LR";

    public static final String BUILDUIWIDOW_BGSPRITE_STRING = "ui_build_create_move";

    //添加返回视图动画资源
    public static final String UI_LOGO_ANU = "logo";
    public static final String FLUSH_ANU = "flush";
    public static final String FLUSH_LOGO_ANU = "studio_logo";
    public static final String UI_SYSTEM_TIPS_ANU = "tips";
    public static final String UI_SYSTEM_TIPS_BUTTON_ANU = "tipsButton";
    public static final String UI_BOOK_PAGE = "ui_page_move";
    public static final String UI_BOOK_BG = "ui_page_di";

    public static final String UI_COPYCITY_BGINFO = "ui_copycity_bginfo";

    /**
     * UI组件resource_Array
     */
    public static final String[] UI_BACKGROUND_PNG = {UI_BACKGROUND_ANU};

    public static final String[] UI_LOGO_PNG = {UI_LOGO_ANU};
    public static final String[] UI_STARTBUTTON_PNG = {UI_STARTBUTTON_ANU};
    public static final String[] GUITITLEBAR_BGSPRITE_STRING_ARRAY = {"40", "36", "38", "39", "37", "35"};
    public static final String[] GUITABPANEL_BGSPRITE_STRING_ARRAY = {"4", "6"};
    public static final String[] GUITABPANEL_BGSPRITE_PANEL_STRING_ARRAY = {"120", "121", "122", "123", "124", "2", "119", "3", "125", "25"};
    public static final String[] TAB_PANEL_BGSPRITE_ITEM_STRING_ARRAY = {"69", "29"};
    public static final String[] CITYINFOUIWINDOW_INFO_BG_STRING_ARRAY = {"8", "92", "93"};
    public static final String[] GUIGALLERYITEM_BGSPRITE_ITEM_STRING_ARRAY = {"47", "48"};
    public static final String[] EFFECTBUTTON_BGSPRITE_ITEM_STRING_ARRAY = {"81", "82"};
    public static final String[] GUICITYGALLERYITEM_BGSPRITE_ITEM_STRING_ARRAY = {"92"};
    public static final String[] GUIRECRUITGALLERYITEM_BGSPRITE_ITEM_STRING_ARRAY = {"96", "126"};
    /**
     * Java allows a trailing comma in an array initializer and adds no element for it, so this
     * array has ten entries. UIHEROTAB_HEROEQUIP_STRING_ARRAY, UIHEROTAB_MALLEQUIP_STRING_ARRAY
     * and UIHEROTAB_HEROSKILL_STRING_ARRAY list the same ten IDs in the same order, but as four
     * distinct arrays.
     */
    public static final String[] GUIMALLBACKGROUND_BGSPRITE_STRING_ARRAY = {"39", "35", "5", "14", "51", "52", "31", "44", "67", "69",};
    public static final String[] GUIPRODECEMENU_BGSPRITE_STRING_ARRAY = {"42", "43", "25"};
    public static final String[] GUITWODIALOGMENU_BGSPRITE_STRING_ARRAY = {"51"};
    public static final String[] BUILDUIWIDOW_BGSPRITE_STRING_ARRAY = {"34", "49", "45"};
    public static final String[] GUIWHEELMENU_BGSPRITE_STRING_ARRAY = {"54", "53"};
    public static final String[] GUIMENUARROWS_BGSPRITE_STRING_ARRAY = {"71", "80"};

    public static final String[] GUIMENUARROWS_NEWEAMAIL_PNG_STRING = {GUIMENUARROWS_NEWEAMAIL_ANU_STRING};
    public static final String[] GUIMENUARROWS_NEWTASK_PNG_STRING = {GUIMENUARROWS_NEWTASK_ANU_STRING};
    public static final String[] GUIHEADPORTRAIT_BGSPRITE_STRING_ARRAY = {"70"};

    public static final String[] GUIROLEINFO_BGSPRITE_STRING_ARRAY = {"2", "3", "69", "25", "29", "46", "8"};
    /**
     * GUITASKPANEL_BGSPRITE_STRING_ARRAY and the two arrays below each hold exactly ten entries.
     * The next two put the string "-1" at several positions and keep real IDs such as "37" and
     * "36" at indexes 2 and 3. "-1" here is a String element, not an int.
     */
    public static final String[] GUITASKPANEL_BGSPRITE_STRING_ARRAY = {"97", "2", "3", "50", "35", "36", "37", "162", "39", "25"};
    public static final String[] COPYCITE_BGSPRITE_STRING_ARRAY = {"-1", "-1", "37", "36", "162", "35", "39", "-1", "-1", "-1"};
    public static final String[] RECRUITHERO_BGSPRITE_STRING_ARRAY = {"-1", "-1", "37", "36", "38", "-1", "-1", "-1", "-1", "-1"};
    public static final String[] GUITASKPANEL_SEEBUTTON_BGSPRITE_STRING_ARRAY = {"31", "30"};
    public static final String[] GUIBUTTONLIST_BGSPRITE_STRING_ARRAY = {"33", "32"};
    public static final String[] GUIROLEINFO_MENUBUTTON1_STRING_ARRAY = {"31", "30"};
    public static final String[] GUIROLEINFO_POPRECT_STRING_ARRAY = {"83", "25"};
    public static final String[] GUIROLEINFO_POPRECTWHITE_STRING_ARRAY = {"85", "25"};
    public static final String[] UIHEROTAB_HEROEQUIP_STRING_ARRAY = {"39", "35", "5", "14", "51", "52", "31", "44", "67", "69"};
    public static final String[] UIHEROTAB_MALLEQUIP_STRING_ARRAY = {"39", "35", "5", "14", "51", "52", "31", "44", "67", "69"};
    /**
     * This array has eleven entries rather than ten. It shares only its first four IDs ("39",
     * "35", "5", "14") with the other UIHEROTAB arrays, so code indexing it cannot assume the
     * layout of those arrays.
     */
    public static final String[] UIHEROTAB_HEROSTATUS_STRING_ARRAY = {"39", "35", "5", "14", "69", "7", "9", "15", "22", "17", "41"};
    public static final String[] UIHEROTAB_HEROSKILL_STRING_ARRAY = {"39", "35", "5", "14", "51", "52", "31", "44", "67", "69",};
    public static final String[] UIHEROTAB_HBG_STRING_ARRAY = {"47", "48"};
    public static final String[] RECRUITUIWINDOW_BG_STRING_ARRAY = {"34", "95", "36", "37"};
    public static final String[] HEROINFOWINDOW_HEROARROW_STRING_ARRAY = {"16", "26"};
    public static final String[] GUIROLEINFO_EVERYTASK_STRING_ARRAY = {"50", "25", "118"};
    public static final String[] GUIROLEINFO_EVERYTASK_INFRO_STRING_ARRAY = {"50", "114", "25", "97", "36", "162"};
    public static final String[] UITASK_REWARD_STRING_ARRAY = {"50", "114", "25", "116", "35", "36", "37", "39", "162"};
    public static final String[] UPGRADEBG_PNG_ARRAY = {"50", "114", "25"};
    public static final String[] WHITEFRAME_PNG_ARRAY = {"116"};
    public static final String[] FIGHTWIN_PNG_ARRAY = {"170", "25", "118"};
    public static final String[] FIGHTFAIL_PNG_ARRAY = {"170", "25", "159"};
    /**
     * Both fog arrays are built from their _ANU_STRING constants, so renaming "fog" or "fog1"
     * updates the data ID and the image list together.
     */
    public static final String[] FIGHTFOG_PNG_ARRAY = {FIGHTFOG_ANU_STRING};
    public static final String[] FIGHTFOG1_PNG_ARRAY = {FIGHTFOG1_ANU_STRING};
    public static final String UI_DIALOG_STRING = "dialog1";
    public static final String UI_DIALOG2_STRING = "dialog2";

    public static final String UI_FIGHT_BOX_BACK = "ui_role_box";

    public static final String[] UI_DIALOG_STRING_ARRAY = {"83", "25"};
    public static final String[] UI_DIALOG2_STRING_ARRAY = {"84"};
    public static final String[] UI_FIGHT_BOX_BACK_ARRAY = {"134"};
    public static final String[] UI_COPYCITY_BGINFO_ARRAY = {"90","50","34"}; 
    
    public static final String[] FIGHTUI_CHOOSEHero_BACK_ARRAY = {"136"}; 
    public static final String FIGHTUI_CHOOSEHero_BACK = "fightui_back";
    
    public static final String[] FIGHTUI_CHOOSEHero_CHOOSE_ARRAY = {"137","138"}; 
    public static final String FIGHTUI_CHOOSEHero_CHOOSE = "fightui_choose";

    /**
     * 地图
     */
    public static final String[] ENVIRONMENT_BUTTERFLY_PNG_STRING = {"butterfly"};
    /**
     * Unlike the fog and background arrays, these environment arrays repeat their IDs as literals
     * instead of referencing the *_SPRITE_STRING constants below. Changing a sprite ID therefore
     * needs a matching edit here.
     */
    public static final String[] ENVIRONMENT_LEAVES__PNG_STRING = {"leaves"};
    public static final String[] ENVIRONMENT_BIRD_PNG_STRING = {"bird"};
    public static final String[] ENVIRONMENT_BERY_PNG_STRING = {"bird"};
    public static final String ENVIRONMENT_BUTTERFLY_SPRITE_STRING = "butterfly";
    public static final String ENVIRONMENT_LEAVES_SPRITE_STRING = "leaves";
    public static final String ENVIRONMENT_BIRD_SPRITE_STRING = "bird";
    public static final String ENVIRONMENT_BERY_SPRITE_STRING = "bery";

    /**
     * This bubble entry is a single numeric-string ID, while the other bubble entries are named
     * sprites with one-element image arrays.
     */
    public static final String BUILDBUBBLE_CION_BG_PNG_STRING = "169";

    /**
     * 气泡
     */
    public final static String BUILDBUBBLE_BUBBLEBG_SPRITE_STRING = "bubble";
    public final static String BUILDBUBBLE_COIN_SPRITE_STRING = "coin";
    public final static String BUILDBUBBLE_SILVER_SPRITE_STRING = "silver";
    public final static String BUILDBUBBLE_WOOD_SPRITE_STRING = "wood";
    public final static String BUILDBUBBLE_SPEED_SPRITE_STRING = "speed";
    public final static String BUILDBUBBLE_SALVAE_SPRITE_STRING = "slaveproduce" ;
    public final static String BUILDBUBBLE_REPAIR_SPRITE_STRING= "repair" ;

    public final static String[] BUILDBUBBLE_BUBBLEBG_PNG_STRING = {"bubble"};
    /**
     * The two soldier tables run in parallel: index i of BUILDBUBBLE_SOLDIER_SPRITE_STRING holds
     * the text of i, and index i of BUILDBUBBLE_SOLDIER_PNG_STRING holds a one-element array with
     * that same text. For example, index 3 gives sprite "3" and images {"3"}. Both have fourteen
     * entries, indexes 0 to 13, so an index outside that range throws
     * ArrayIndexOutOfBoundsException.
     */
    public final static String[] BUILDBUBBLE_SOLDIER_SPRITE_STRING = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13"};
    public final static String[][] BUILDBUBBLE_SOLDIER_PNG_STRING = {{"0"}, {"1"}, {"2"}, {"3"}, {"4"}, {"5"}, {"6"}, {"7"}, {"8"}, {"9"}, {"10"}, {"11"}, {"12"}, {"13"}};
    public final static String[] BUILDBUBBLE_COIN_PNG_STRING = {"coin"};

    public final static String[] BUILDBUBBLE_SILVER_PNG_STRING = {"silver"};
    public final static String[] BUILDBUBBLE_WOOD_PNG_STRING = {"wood"};
    public final static String[] BUILDBUBBLE_SPEED_PNG_STRING = {"speed"};
    public final static String[] BUILDBUBBLE_SALVAE_PNG_STRING = {"slaveproduce"};
    public final static String[] BUILDBUBBLE_REPAIR_PNG_STRING = {"repair"};

    /**
     * Both dialog loading arrays start with their own _ANU_STRING constant and then add the shared
     * image ID "scene" as the second element. The mini and frame variants below carry only their
     * own ID.
     */
    public static final String[] PROGRESSDIALOG_SPRITE_PNG_ARRAY = {PROGRESSDIALOG_SPRITE_ANU_STRING,"scene"};
    public static final String[] PROGRESSDIALOG2_SPRITE_PNG_ARRAY = {PROGRESSDIALOG2_SPRITE_ANU_STRING,"scene"};
    public static final String[] PROGRESSBG_SPRITE_PNG_ARRAY = {PROGRESSBG_SPRITE_ANU_STRING};
    public static final String[] PROGRESSMINI_SPRITE_PNG_ARRAY = {PROGRESSMINI_SPRITE_ANU_STRING};

    public static final String HEROSINGELSEEINFO_SPRITE_ANU_STRING = "ui_heroSingleSeeInfo";
    public static final String[] HEROSINGELSEEINFO_SPRITE_PNG_ARRAY = {"25","5","8","150"};

    //添加的返回图片资源静态数组
    public static final String[] UI_BOOK_BG_ARRAY = {"1102"};
    public static final String[] UI_BOOK_PAGE_ARRAY = {"1101"};
    /**
     * FLUSH_PNG lists fourteen image IDs, "f1" through "f14", in ascending order, all paired with
     * the single data ID FLUSH_ANU.
     */
    public static final String[] FLUSH_PNG = {"f1", "f2", "f3", "f4", "f5", "f6", "f7", "f8", "f9", "f10", "f11", "f12", "f13", "f14"};
    public static final String[] SKIP_PNG = {"skip"};
    public static final String[] FLUSH_LOGO_PNG = {FLUSH_LOGO_ANU};
    public static final String[] UI_SYSTEM_TIPS_PNG_ARRAY = {"69", "25", "154"};
    public static final String[] UI_SYSTEM_TIPS_BUTTON_PNG_ARRAY = {"146", "147"};
    /**
     * These four ints are declared in the order x, width, y, height rather than x, y, width,
     * height, so callers should match them by name, not by position. They sit with the skip
     * resources and, apart from the tab panel size near the top, are the only int constants in the
     * class.
     */
    public static final int SKIP_X = 266;
    public static final int SKIP_SCRREN_W = 120;
    public static final int SKIP_Y = 204;
    public static final int SKIP_SCREEN_H = 83;
    
    public static final String[] UI_MAP_GREEN_SHANDE = {"mapgreenshade"};
    public static final String[] UI_BIG_WHEEL_WINDOW_WHEEL = {"88"};
    public static final String[] UI_FIGHT_WINDOW_135 = {"135"};
    public static final String[] UI_FIGHT_WINDOW_139 = {"139"};
    public static final String UI_FIGHT_WINDOW_ANU_GRID = "grid";
    /**
     * Built from UI_FIGHT_WINDOW_ANU_GRID, so the grid's data ID and its single image ID always
     * stay equal.
     */
    public static final String[] UI_FIGHT_WINDOW_PNG_GRID = {UI_FIGHT_WINDOW_ANU_GRID};
}
