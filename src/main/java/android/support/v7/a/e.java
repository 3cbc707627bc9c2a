/*
 * Holds only public static final int constants whose names describe action bar, button, dropdown,
 * search view, text size and dialog measures plus disabled alpha values, with no methods or state.
 */
package android.support.v7.a;

public final class e
{
  /**
   * From abc_action_bar_default_height_material (2131296256) to
   * abc_text_size_title_material_toolbar (2131296292) the values rise by exactly one per line,
   * covering 37 consecutive numbers in declaration order.
   */
  public static final int abc_action_bar_default_height_material = 2131296256;
  public static final int abc_action_bar_default_padding_material = 2131296257;
  public static final int abc_action_bar_icon_vertical_padding_material = 2131296258;
  public static final int abc_action_bar_progress_bar_size = 2131296259;
  public static final int abc_action_bar_stacked_max_height = 2131296260;
  public static final int abc_action_bar_stacked_tab_max_width = 2131296261;
  public static final int abc_action_bar_subtitle_bottom_margin_material = 2131296262;
  public static final int abc_action_bar_subtitle_top_margin_material = 2131296263;
  public static final int abc_action_button_min_height_material = 2131296264;
  public static final int abc_action_button_min_width_material = 2131296265;
  public static final int abc_action_button_min_width_overflow_material = 2131296266;
  public static final int abc_config_prefDialogWidth = 2131296267;
  public static final int abc_control_inset_material = 2131296268;
  public static final int abc_control_padding_material = 2131296269;
  public static final int abc_dropdownitem_icon_width = 2131296270;
  public static final int abc_dropdownitem_text_padding_left = 2131296271;
  public static final int abc_dropdownitem_text_padding_right = 2131296272;
  public static final int abc_panel_menu_list_width = 2131296273;
  public static final int abc_search_view_preferred_width = 2131296274;
  public static final int abc_search_view_text_min_width = 2131296275;
  /**
   * Each value is a fixed literal, not derived from its position, so reordering or inserting lines
   * in this block changes no existing value.
   */
  public static final int abc_text_size_body_1_material = 2131296276;
  public static final int abc_text_size_body_2_material = 2131296277;
  public static final int abc_text_size_button_material = 2131296278;
  public static final int abc_text_size_caption_material = 2131296279;
  public static final int abc_text_size_display_1_material = 2131296280;
  public static final int abc_text_size_display_2_material = 2131296281;
  public static final int abc_text_size_display_3_material = 2131296282;
  public static final int abc_text_size_display_4_material = 2131296283;
  public static final int abc_text_size_headline_material = 2131296284;
  public static final int abc_text_size_large_material = 2131296285;
  public static final int abc_text_size_medium_material = 2131296286;
  public static final int abc_text_size_menu_material = 2131296287;
  public static final int abc_text_size_small_material = 2131296288;
  public static final int abc_text_size_subhead_material = 2131296289;
  public static final int abc_text_size_subtitle_material_toolbar = 2131296290;
  public static final int abc_text_size_title_material = 2131296291;
  public static final int abc_text_size_title_material_toolbar = 2131296292;
  /**
   * A gap follows: dialog_fixed_height_major jumps to 2131296322, 30 above the previous
   * 2131296292, so the numbers 2131296293 to 2131296321 belong to no constant here.
   */
  public static final int dialog_fixed_height_major = 2131296322;
  public static final int dialog_fixed_height_minor = 2131296323;
  public static final int dialog_fixed_width_major = 2131296324;
  public static final int dialog_fixed_width_minor = 2131296325;
  /**
   * disabled_alpha_material_dark and disabled_alpha_material_light end the list at 2131296326 and
   * 2131296327, one apart like the dark/light pairs in class d.
   */
  public static final int disabled_alpha_material_dark = 2131296326;
  public static final int disabled_alpha_material_light = 2131296327;
}
