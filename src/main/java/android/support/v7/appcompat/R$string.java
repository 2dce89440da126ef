/*
 * Maps string names to fixed int ids as static final int constants. Because the initializers are
 * constant expressions, any class that reads one of these fields gets the number copied into its
 * own bytecode at compile time, and the read does not initialize this class. A changed value only
 * takes effect in callers after they are recompiled. Names appear in plain character order, and
 * the ids increase strictly along that order, so no id appears twice.
 */
package android.support.v7.appcompat;

public final class R$string {
   /**
    * The 39 abc_ entries run consecutively from 2131755027 to 2131755065, one apart.
    */
   public static final int abc_action_bar_home_description = 2131755027;
   public static final int abc_action_bar_up_description = 2131755028;
   public static final int abc_action_menu_overflow_description = 2131755029;
   public static final int abc_action_mode_done = 2131755030;
   public static final int abc_activity_chooser_view_see_all = 2131755031;
   /**
    * This entry follows abc_activity_chooser_view_see_all because '_' sorts before 'c' in
    * character order. That keeps the values rising with the names.
    */
   public static final int abc_activitychooserview_choose_application = 2131755032;
   public static final int abc_capital_off = 2131755033;
   public static final int abc_capital_on = 2131755034;
   public static final int abc_font_family_body_1_material = 2131755035;
   public static final int abc_font_family_body_2_material = 2131755036;
   public static final int abc_font_family_button_material = 2131755037;
   public static final int abc_font_family_caption_material = 2131755038;
   public static final int abc_font_family_display_1_material = 2131755039;
   public static final int abc_font_family_display_2_material = 2131755040;
   public static final int abc_font_family_display_3_material = 2131755041;
   public static final int abc_font_family_display_4_material = 2131755042;
   public static final int abc_font_family_headline_material = 2131755043;
   public static final int abc_font_family_menu_material = 2131755044;
   public static final int abc_font_family_subhead_material = 2131755045;
   public static final int abc_font_family_title_material = 2131755046;
   public static final int abc_menu_alt_shortcut_label = 2131755047;
   public static final int abc_menu_ctrl_shortcut_label = 2131755048;
   public static final int abc_menu_delete_shortcut_label = 2131755049;
   public static final int abc_menu_enter_shortcut_label = 2131755050;
   public static final int abc_menu_function_shortcut_label = 2131755051;
   public static final int abc_menu_meta_shortcut_label = 2131755052;
   public static final int abc_menu_shift_shortcut_label = 2131755053;
   public static final int abc_menu_space_shortcut_label = 2131755054;
   public static final int abc_menu_sym_shortcut_label = 2131755055;
   /**
    * The prepend label comes after the whole abc_menu_ group because "p" sorts after "m", not
    * because it belongs to that group.
    */
   public static final int abc_prepend_shortcut_label = 2131755056;
   public static final int abc_search_hint = 2131755057;
   public static final int abc_searchview_description_clear = 2131755058;
   public static final int abc_searchview_description_query = 2131755059;
   public static final int abc_searchview_description_search = 2131755060;
   public static final int abc_searchview_description_submit = 2131755061;
   public static final int abc_searchview_description_voice = 2131755062;
   public static final int abc_shareactionprovider_share_with = 2131755063;
   public static final int abc_shareactionprovider_share_with_application = 2131755064;
   public static final int abc_toolbar_collapse_description = 2131755065;
   /**
    * The values jump here from 2131755065 to 2131755518 and then to 2131755593. Order still
    * follows the names, but the step of one no longer holds.
    */
   public static final int search_menu_title = 2131755518;
   public static final int status_bar_notification_info_overflow = 2131755593;

   /**
    * The private constructor and the final class together rule out instances and subclasses, so
    * every member is used statically.
    */
   private R$string() {
   }
}
