/*
 * Holds only public static final int constants whose names are color resource names of the support
 * library's material theme, mostly in dark and light pairs, with no methods or state.
 */
package android.support.v7.a;

public final class d
{
  /**
   * As static final primitives with constant initializers these are compile-time constants, which
   * Java copies into every class that uses them, so changing a value here has no effect on already
   * compiled callers until they are recompiled too.
   */
  public static final int abc_background_cache_hint_selector_material_dark = 2131230827;
  public static final int abc_background_cache_hint_selector_material_light = 2131230828;
  /**
   * Declaration order is alphabetical, not numeric: abc_input_method_navigation_guard is
   * 2131230720, below the 2131230827 on the line above, so no code should rely on the list being
   * sorted by value.
   */
  public static final int abc_input_method_navigation_guard = 2131230720;
  public static final int abc_primary_text_disable_only_material_dark = 2131230829;
  public static final int abc_primary_text_disable_only_material_light = 2131230830;
  public static final int abc_primary_text_material_dark = 2131230831;
  public static final int abc_primary_text_material_light = 2131230832;
  public static final int abc_search_url_text = 2131230833;
  public static final int abc_search_url_text_normal = 2131230721;
  public static final int abc_search_url_text_pressed = 2131230722;
  public static final int abc_search_url_text_selected = 2131230723;
  public static final int abc_secondary_text_material_dark = 2131230834;
  public static final int abc_secondary_text_material_light = 2131230835;
  /**
   * In every dark/light pair in this class the light value is the dark value plus one, for example
   * accent_material_dark 2131230724 and accent_material_light 2131230725.
   */
  public static final int accent_material_dark = 2131230724;
  public static final int accent_material_light = 2131230725;
  /**
   * Values skip numbers, such as 2131230726 and 2131230727 between accent_material_light and
   * background_floating_material_dark, so the constants do not form one contiguous range.
   */
  public static final int background_floating_material_dark = 2131230728;
  public static final int background_floating_material_light = 2131230729;
  public static final int background_material_dark = 2131230730;
  public static final int background_material_light = 2131230731;
  public static final int bright_foreground_disabled_material_dark = 2131230733;
  public static final int bright_foreground_disabled_material_light = 2131230734;
  public static final int bright_foreground_inverse_material_dark = 2131230735;
  public static final int bright_foreground_inverse_material_light = 2131230736;
  public static final int bright_foreground_material_dark = 2131230737;
  public static final int bright_foreground_material_light = 2131230738;
  public static final int button_material_dark = 2131230739;
  public static final int button_material_light = 2131230740;
  public static final int dim_foreground_disabled_material_dark = 2131230765;
  public static final int dim_foreground_disabled_material_light = 2131230766;
  public static final int dim_foreground_material_dark = 2131230767;
  public static final int dim_foreground_material_light = 2131230768;
  public static final int highlighted_text_material_dark = 2131230770;
  public static final int highlighted_text_material_light = 2131230771;
  public static final int hint_foreground_material_dark = 2131230772;
  public static final int hint_foreground_material_light = 2131230773;
  public static final int link_text_material_dark = 2131230777;
  public static final int link_text_material_light = 2131230778;
  /**
   * The material_blue_grey and material_deep_teal entries run consecutively from 2131230779
   * through 2131230783 and have no dark/light pairing.
   */
  public static final int material_blue_grey_800 = 2131230779;
  public static final int material_blue_grey_900 = 2131230780;
  public static final int material_blue_grey_950 = 2131230781;
  public static final int material_deep_teal_200 = 2131230782;
  public static final int material_deep_teal_500 = 2131230783;
  public static final int primary_dark_material_dark = 2131230784;
  public static final int primary_dark_material_light = 2131230785;
  public static final int primary_material_dark = 2131230786;
  public static final int primary_material_light = 2131230787;
  public static final int primary_text_default_material_dark = 2131230788;
  public static final int primary_text_default_material_light = 2131230789;
  public static final int primary_text_disabled_material_dark = 2131230790;
  public static final int primary_text_disabled_material_light = 2131230791;
  public static final int ripple_material_dark = 2131230792;
  public static final int ripple_material_light = 2131230793;
  public static final int secondary_text_default_material_dark = 2131230794;
  public static final int secondary_text_default_material_light = 2131230795;
  public static final int secondary_text_disabled_material_dark = 2131230796;
  public static final int secondary_text_disabled_material_light = 2131230797;
  public static final int switch_thumb_normal_material_dark = 2131230799;
  public static final int switch_thumb_normal_material_light = 2131230800;
}
