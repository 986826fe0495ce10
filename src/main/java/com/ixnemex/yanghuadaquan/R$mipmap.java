/*
 * Maps each of 520 lower-case names to a distinct int constant, all held in one final class that
 * cannot be instantiated, so callers read them only as static fields such as R$mipmap.arrow_right.
 * Every value shares the upper half 0x7f0d, and the lower half numbers the entries densely from
 * 0x0000 for arrow_right up to 0x0207 for video_demo_ok, in the same ascending character order as
 * the names. Because each initializer is a constant expression, Java copies the values into any
 * class that reads them when that class is compiled, so a renumbering here reaches those classes
 * only after they are recompiled. Nothing is computed at run time and no state ever changes.
 */
package com.ixnemex.yanghuadaquan;

/**
 * Being final with only a private constructor, the class can be neither subclassed nor
 * instantiated from outside, so its fields are reached only through the class name. Each field is
 * static final with a literal initializer, which makes every one a compile-time constant that can
 * also serve as a case label in a switch statement.
 */
public final class R$mipmap {
  /**
   * Entry index 0: the low 16 bits start at 0x0000, and each later field is exactly one higher
   * than the field above it. In decimal this first value is 2131558400, that is 0x7f * 16777216 +
   * 0x0d * 65536, which is well below Integer.MAX_VALUE, so every value in the table is a positive
   * int.
   */
  public static final int arrow_right = 0x7f0d0000;

  /**
   * The two bg_seckill_ entries sit side by side only because no other name falls between them in
   * character order. Their values 0x7f0d0001 and 0x7f0d0002 differ by one, but code should name
   * each field rather than derive one from the other, since a new name sorting between them would
   * split the pair.
   */
  public static final int bg_seckill_today = 0x7f0d0001;

  public static final int bg_seckill_tommorow = 0x7f0d0002;

  /**
   * checkbox_checked (0x7f0d0003) and checkbox_normal (0x7f0d0004) are separate from the
   * icon_checkbox fields further down. Names that look alike never share a value here, because the
   * sequence rises strictly by one, so any value maps back to exactly one field.
   */
  public static final int checkbox_checked = 0x7f0d0003;

  public static final int checkbox_normal = 0x7f0d0004;

  public static final int close = 0x7f0d0005;

  public static final int del_video = 0x7f0d0006;

  /**
   * The di entries alternate no then ok for each digit from 1 to 6, because 'n' sorts before 'o'.
   * While this run stays unbroken, diNok equals 0x7f0d0008 + 2 * (N - 1) and diNno is one less.
   * For N = 3, ok is 0x7f0d0008 + 4 = 0x7f0d000c and no is 0x7f0d000b, which matches the fields
   * below.
   */
  public static final int di1no = 0x7f0d0007;

  public static final int di1ok = 0x7f0d0008;

  public static final int di2no = 0x7f0d0009;

  public static final int di2ok = 0x7f0d000a;

  public static final int di3no = 0x7f0d000b;

  public static final int di3ok = 0x7f0d000c;

  public static final int di4no = 0x7f0d000d;

  public static final int di4ok = 0x7f0d000e;

  public static final int di5no = 0x7f0d000f;

  public static final int di5ok = 0x7f0d0010;

  public static final int di6no = 0x7f0d0011;

  public static final int di6ok = 0x7f0d0012;

  /**
   * dialog_loading_img falls after the di6 pair because 'dia' compares greater than 'di6' at the
   * third character, where 'a' is above '6'. That gives it 0x7f0d0013, directly after di6ok at
   * 0x7f0d0012.
   */
  public static final int dialog_loading_img = 0x7f0d0013;

  public static final int dot_more = 0x7f0d0014;

  /**
   * The emoji_ run covers 80 consecutive values, 0x7f0d0015 through 0x7f0d0064. Its order is by
   * character, not by the length of the suffix: emoji_0x2600 at 0x7f0d005c comes after
   * emoji_0x1f697 at 0x7f0d005b because '2' follows '1' at the first position where the two names
   * differ.
   */
  public static final int emoji_0x1f319 = 0x7f0d0015;

  public static final int emoji_0x1f31f = 0x7f0d0016;

  public static final int emoji_0x1f339 = 0x7f0d0017;

  public static final int emoji_0x1f33b = 0x7f0d0018;

  public static final int emoji_0x1f341 = 0x7f0d0019;

  public static final int emoji_0x1f343 = 0x7f0d001a;

  public static final int emoji_0x1f37a = 0x7f0d001b;

  public static final int emoji_0x1f380 = 0x7f0d001c;

  public static final int emoji_0x1f381 = 0x7f0d001d;

  public static final int emoji_0x1f382 = 0x7f0d001e;

  public static final int emoji_0x1f385 = 0x7f0d001f;

  public static final int emoji_0x1f3e0 = 0x7f0d0020;

  public static final int emoji_0x1f431 = 0x7f0d0021;

  public static final int emoji_0x1f436 = 0x7f0d0022;

  public static final int emoji_0x1f444 = 0x7f0d0023;

  public static final int emoji_0x1f446 = 0x7f0d0024;

  public static final int emoji_0x1f447 = 0x7f0d0025;

  public static final int emoji_0x1f448 = 0x7f0d0026;

  public static final int emoji_0x1f449 = 0x7f0d0027;

  public static final int emoji_0x1f44a = 0x7f0d0028;

  public static final int emoji_0x1f44c = 0x7f0d0029;

  public static final int emoji_0x1f44d = 0x7f0d002a;

  public static final int emoji_0x1f44e = 0x7f0d002b;

  public static final int emoji_0x1f44f = 0x7f0d002c;

  public static final int emoji_0x1f457 = 0x7f0d002d;

  public static final int emoji_0x1f466 = 0x7f0d002e;

  public static final int emoji_0x1f467 = 0x7f0d002f;

  public static final int emoji_0x1f468 = 0x7f0d0030;

  public static final int emoji_0x1f469 = 0x7f0d0031;

  public static final int emoji_0x1f47b = 0x7f0d0032;

  public static final int emoji_0x1f47f = 0x7f0d0033;

  public static final int emoji_0x1f48e = 0x7f0d0034;

  public static final int emoji_0x1f494 = 0x7f0d0035;

  public static final int emoji_0x1f4a3 = 0x7f0d0036;

  public static final int emoji_0x1f4aa = 0x7f0d0037;

  public static final int emoji_0x1f4f1 = 0x7f0d0038;

  public static final int emoji_0x1f50d = 0x7f0d0039;

  public static final int emoji_0x1f559 = 0x7f0d003a;

  public static final int emoji_0x1f601 = 0x7f0d003b;

  public static final int emoji_0x1f602 = 0x7f0d003c;

  public static final int emoji_0x1f603 = 0x7f0d003d;

  public static final int emoji_0x1f604 = 0x7f0d003e;

  public static final int emoji_0x1f609 = 0x7f0d003f;

  public static final int emoji_0x1f60a = 0x7f0d0040;

  public static final int emoji_0x1f60c = 0x7f0d0041;

  public static final int emoji_0x1f60d = 0x7f0d0042;

  public static final int emoji_0x1f60f = 0x7f0d0043;

  public static final int emoji_0x1f612 = 0x7f0d0044;

  public static final int emoji_0x1f613 = 0x7f0d0045;

  public static final int emoji_0x1f614 = 0x7f0d0046;

  public static final int emoji_0x1f616 = 0x7f0d0047;

  public static final int emoji_0x1f618 = 0x7f0d0048;

  public static final int emoji_0x1f61a = 0x7f0d0049;

  public static final int emoji_0x1f61c = 0x7f0d004a;

  public static final int emoji_0x1f61d = 0x7f0d004b;

  public static final int emoji_0x1f61e = 0x7f0d004c;

  public static final int emoji_0x1f620 = 0x7f0d004d;

  public static final int emoji_0x1f621 = 0x7f0d004e;

  public static final int emoji_0x1f622 = 0x7f0d004f;

  public static final int emoji_0x1f623 = 0x7f0d0050;

  public static final int emoji_0x1f625 = 0x7f0d0051;

  public static final int emoji_0x1f628 = 0x7f0d0052;

  public static final int emoji_0x1f62a = 0x7f0d0053;

  public static final int emoji_0x1f62d = 0x7f0d0054;

  public static final int emoji_0x1f630 = 0x7f0d0055;

  public static final int emoji_0x1f631 = 0x7f0d0056;

  public static final int emoji_0x1f632 = 0x7f0d0057;

  public static final int emoji_0x1f633 = 0x7f0d0058;

  public static final int emoji_0x1f637 = 0x7f0d0059;

  public static final int emoji_0x1f64f = 0x7f0d005a;

  public static final int emoji_0x1f697 = 0x7f0d005b;

  public static final int emoji_0x2600 = 0x7f0d005c;

  public static final int emoji_0x2601 = 0x7f0d005d;

  public static final int emoji_0x2614 = 0x7f0d005e;

  public static final int emoji_0x2615 = 0x7f0d005f;

  public static final int emoji_0x26a1 = 0x7f0d0060;

  public static final int emoji_0x26bd = 0x7f0d0061;

  public static final int emoji_0x270a = 0x7f0d0062;

  public static final int emoji_0x270c = 0x7f0d0063;

  /**
   * emoji_0x2764 closes the emoji_ run at 0x7f0d0064, index 100. Stepping by one from the first
   * emoji_ field to this one visits only emoji_ fields, but that holds only while no other name
   * sorts inside the range.
   */
  public static final int emoji_0x2764 = 0x7f0d0064;

  /**
   * eye takes 0x7f0d0065, the first value after the emoji_ run. Keeping the numbering dense and
   * sorted means a new field whose name sorts before eye would move this value and every later one
   * up by one.
   */
  public static final int eye = 0x7f0d0065;

  public static final int find_flower_head = 0x7f0d0066;

  public static final int flower_finding = 0x7f0d0067;

  public static final int flower_identification_bk = 0x7f0d0068;

  public static final int flower_like_icon = 0x7f0d0069;

  public static final int flower_nothing = 0x7f0d006a;

  public static final int grid_camera = 0x7f0d006b;

  /**
   * guide01 to guide03 are consecutive at 0x7f0d006c, 0x7f0d006d and 0x7f0d006e, and guide_icon
   * follows at 0x7f0d006f because '_' sorts after the digits. They are separate from icon_guide_01
   * to icon_guide_03 further down, which carry other values.
   */
  public static final int guide01 = 0x7f0d006c;

  public static final int guide02 = 0x7f0d006d;

  public static final int guide03 = 0x7f0d006e;

  public static final int guide_icon = 0x7f0d006f;

  public static final int head_pic = 0x7f0d0070;

  /**
   * ic_launcher (0x7f0d0071) and ic_launcher_round (0x7f0d0072) come before every icon_ field. At
   * the third character, '_' (0x5f) sorts below 'o' (0x6f).
   */
  public static final int ic_launcher = 0x7f0d0071;

  public static final int ic_launcher_round = 0x7f0d0072;

  /**
   * The icon_ run is the largest group, with 301 entries from icon_add_big_black at 0x7f0d0073 to
   * icon_women at 0x7f0d019f, that is 0x19f - 0x73 + 1. Within it, names compare character by
   * character, so icon_add_black (0x7f0d0075) follows icon_add_big_gray because 'l' comes after
   * 'i' in 'bla' against 'big'.
   */
  public static final int icon_add_big_black = 0x7f0d0073;

  public static final int icon_add_big_gray = 0x7f0d0074;

  public static final int icon_add_black = 0x7f0d0075;

  public static final int icon_add_ding = 0x7f0d0076;

  public static final int icon_add_friend = 0x7f0d0077;

  public static final int icon_add_gray = 0x7f0d0078;

  public static final int icon_admin = 0x7f0d0079;

  public static final int icon_arrow_down = 0x7f0d007a;

  public static final int icon_arrow_down_black = 0x7f0d007b;

  public static final int icon_arrow_gray_down = 0x7f0d007c;

  public static final int icon_arrow_gray_up = 0x7f0d007d;

  public static final int icon_arrow_right = 0x7f0d007e;

  public static final int icon_arrow_right_black = 0x7f0d007f;

  public static final int icon_arrow_soild_right = 0x7f0d0080;

  public static final int icon_at_black = 0x7f0d0081;

  public static final int icon_at_gray = 0x7f0d0082;

  public static final int icon_back = 0x7f0d0083;

  public static final int icon_back_bk = 0x7f0d0084;

  public static final int icon_bank = 0x7f0d0085;

  public static final int icon_banner_seckill = 0x7f0d0086;

  public static final int icon_best_answer = 0x7f0d0087;

  public static final int icon_bk_integral = 0x7f0d0088;

  public static final int icon_bk_shadow = 0x7f0d0089;

  public static final int icon_block_gray = 0x7f0d008a;

  public static final int icon_block_green = 0x7f0d008b;

  public static final int icon_camera = 0x7f0d008c;

  public static final int icon_camera_black = 0x7f0d008d;

  public static final int icon_camera_white = 0x7f0d008e;

  public static final int icon_checkbox = 0x7f0d008f;

  /**
   * icon_checkbox_on (0x7f0d0090) comes before icon_checkboxoff (0x7f0d0091). The character after
   * 'icon_checkbox' is '_' in the first name and 'o' in the second, and '_' has the lower code.
   * The shorter icon_checkbox comes first of all, at 0x7f0d008f.
   */
  public static final int icon_checkbox_on = 0x7f0d0090;

  public static final int icon_checkboxoff = 0x7f0d0091;

  public static final int icon_checkboxon = 0x7f0d0092;

  public static final int icon_close_bk = 0x7f0d0093;

  public static final int icon_close_gray = 0x7f0d0094;

  public static final int icon_close_gray_bk = 0x7f0d0095;

  public static final int icon_close_gray_blod = 0x7f0d0096;

  public static final int icon_comment = 0x7f0d0097;

  public static final int icon_community = 0x7f0d0098;

  public static final int icon_community_more = 0x7f0d0099;

  public static final int icon_community_option = 0x7f0d009a;

  public static final int icon_convert_ok = 0x7f0d009b;

  public static final int icon_cut_black = 0x7f0d009c;

  public static final int icon_cut_gray = 0x7f0d009d;

  public static final int icon_daren = 0x7f0d009e;

  public static final int icon_del_black = 0x7f0d009f;

  public static final int icon_del_gray = 0x7f0d00a0;

  public static final int icon_delete_img = 0x7f0d00a1;

  public static final int icon_delete_pic = 0x7f0d00a2;

  public static final int icon_draft = 0x7f0d00a3;

  public static final int icon_draft_eyes = 0x7f0d00a4;

  public static final int icon_draft_font_bk = 0x7f0d00a5;

  public static final int icon_draft_mes = 0x7f0d00a6;

  public static final int icon_draft_praise = 0x7f0d00a7;

  public static final int icon_draft_reward_bg = 0x7f0d00a8;

  public static final int icon_draft_rewarf = 0x7f0d00a9;

  public static final int icon_edit = 0x7f0d00aa;

  public static final int icon_edit_black = 0x7f0d00ab;

  public static final int icon_edit_blod_g = 0x7f0d00ac;

  public static final int icon_edit_blod_w = 0x7f0d00ad;

  public static final int icon_edit_font_b = 0x7f0d00ae;

  public static final int icon_edit_font_g = 0x7f0d00af;

  public static final int icon_edit_green = 0x7f0d00b0;

  public static final int icon_edit_h1_g = 0x7f0d00b1;

  public static final int icon_edit_h1_w = 0x7f0d00b2;

  public static final int icon_edit_img_b = 0x7f0d00b3;

  public static final int icon_edit_img_g = 0x7f0d00b4;

  public static final int icon_edit_keybord = 0x7f0d00b5;

  public static final int icon_edit_line_b = 0x7f0d00b6;

  public static final int icon_edit_line_g = 0x7f0d00b7;

  public static final int icon_edit_next_b = 0x7f0d00b8;

  public static final int icon_edit_next_n = 0x7f0d00b9;

  public static final int icon_edit_pre_b = 0x7f0d00ba;

  public static final int icon_edit_pre_g = 0x7f0d00bb;

  public static final int icon_edit_save_b = 0x7f0d00bc;

  public static final int icon_edit_save_g = 0x7f0d00bd;

  public static final int icon_edit_underline_g = 0x7f0d00be;

  public static final int icon_edit_underline_w = 0x7f0d00bf;

  public static final int icon_edit_white = 0x7f0d00c0;

  public static final int icon_envelop = 0x7f0d00c1;

  public static final int icon_find_share_black = 0x7f0d00c2;

  public static final int icon_findflower = 0x7f0d00c3;

  public static final int icon_floor = 0x7f0d00c4;

  public static final int icon_floor_official = 0x7f0d00c5;

  public static final int icon_flower = 0x7f0d00c6;

  public static final int icon_flower_send_add_img = 0x7f0d00c7;

  public static final int icon_floweridentifiy = 0x7f0d00c8;

  public static final int icon_fourword_error = 0x7f0d00c9;

  public static final int icon_fourword_field = 0x7f0d00ca;

  public static final int icon_fourword_flag = 0x7f0d00cb;

  public static final int icon_fourword_right = 0x7f0d00cc;

  public static final int icon_garden_moment_arrow = 0x7f0d00cd;

  public static final int icon_glod = 0x7f0d00ce;

  public static final int icon_glod_big = 0x7f0d00cf;

  public static final int icon_glod_more_big = 0x7f0d00d0;

  public static final int icon_gray_arrow_right = 0x7f0d00d1;

  public static final int icon_gray_arrow_right_line = 0x7f0d00d2;

  public static final int icon_guanliyuan = 0x7f0d00d3;

  public static final int icon_guide = 0x7f0d00d4;

  /**
   * icon_guide_01 to icon_guide_03 run from 0x7f0d00d5 to 0x7f0d00d7. Their zero-padded digits
   * keep numeric and character order in step, unlike list_loading and lv further down. Here number
   * n from 1 to 3 maps to 0x7f0d00d4 + n, where 0x7f0d00d4 is icon_guide itself.
   */
  public static final int icon_guide_01 = 0x7f0d00d5;

  public static final int icon_guide_02 = 0x7f0d00d6;

  public static final int icon_guide_03 = 0x7f0d00d7;

  public static final int icon_hh = 0x7f0d00d8;

  public static final int icon_history = 0x7f0d00d9;

  public static final int icon_history_del = 0x7f0d00da;

  public static final int icon_hot = 0x7f0d00db;

  public static final int icon_hot_solid = 0x7f0d00dc;

  public static final int icon_huahua = 0x7f0d00dd;

  public static final int icon_inte_bk = 0x7f0d00de;

  public static final int icon_integral_detail = 0x7f0d00df;

  public static final int icon_integral_intro = 0x7f0d00e0;

  public static final int icon_integral_record = 0x7f0d00e1;

  public static final int icon_integral_sign = 0x7f0d00e2;

  public static final int icon_invite = 0x7f0d00e3;

  public static final int icon_invite_bk = 0x7f0d00e4;

  public static final int icon_invite_mine = 0x7f0d00e5;

  public static final int icon_lead_garden = 0x7f0d00e6;

  public static final int icon_lead_near = 0x7f0d00e7;

  public static final int icon_level = 0x7f0d00e8;

  public static final int icon_local_map = 0x7f0d00e9;

  public static final int icon_local_tip = 0x7f0d00ea;

  public static final int icon_location = 0x7f0d00eb;

  public static final int icon_location_blue_solide = 0x7f0d00ec;

  public static final int icon_location_gray = 0x7f0d00ed;

  public static final int icon_location_gray_solide = 0x7f0d00ee;

  public static final int icon_location_shop = 0x7f0d00ef;

  public static final int icon_login_btn = 0x7f0d00f0;

  public static final int icon_logo_baidu = 0x7f0d00f1;

  public static final int icon_lv = 0x7f0d00f2;

  public static final int icon_main_bk = 0x7f0d00f3;

  public static final int icon_main_send = 0x7f0d00f4;

  public static final int icon_main_send_community = 0x7f0d00f5;

  public static final int icon_main_send_flower = 0x7f0d00f6;

  public static final int icon_main_send_reward = 0x7f0d00f7;

  public static final int icon_man = 0x7f0d00f8;

  /**
   * The icon_mine_ run holds 20 consecutive entries, from icon_mine_collection at 0x7f0d00f9 to
   * icon_mine_sign_no at 0x7f0d010c, and 0x10c - 0xf9 + 1 = 20. icon_mine_friend_inter
   * (0x7f0d00ff) sits right after icon_mine_friend because a name that extends a shorter name
   * sorts directly behind it.
   */
  public static final int icon_mine_collection = 0x7f0d00f9;

  public static final int icon_mine_community = 0x7f0d00fa;

  public static final int icon_mine_config = 0x7f0d00fb;

  public static final int icon_mine_draft = 0x7f0d00fc;

  public static final int icon_mine_flower = 0x7f0d00fd;

  public static final int icon_mine_friend = 0x7f0d00fe;

  public static final int icon_mine_friend_inter = 0x7f0d00ff;

  public static final int icon_mine_garden = 0x7f0d0100;

  public static final int icon_mine_history = 0x7f0d0101;

  public static final int icon_mine_inter = 0x7f0d0102;

  public static final int icon_mine_medal = 0x7f0d0103;

  public static final int icon_mine_msg = 0x7f0d0104;

  public static final int icon_mine_near = 0x7f0d0105;

  public static final int icon_mine_orders = 0x7f0d0106;

  public static final int icon_mine_page = 0x7f0d0107;

  public static final int icon_mine_pak = 0x7f0d0108;

  public static final int icon_mine_play = 0x7f0d0109;

  public static final int icon_mine_prize = 0x7f0d010a;

  public static final int icon_mine_reward = 0x7f0d010b;

  public static final int icon_mine_sign_no = 0x7f0d010c;

  public static final int icon_more_plates = 0x7f0d010d;

  public static final int icon_move = 0x7f0d010e;

  public static final int icon_near_list = 0x7f0d010f;

  public static final int icon_new = 0x7f0d0110;

  public static final int icon_nine_bk = 0x7f0d0111;

  public static final int icon_no_con = 0x7f0d0112;

  public static final int icon_no_login = 0x7f0d0113;

  public static final int icon_no_orders = 0x7f0d0114;

  public static final int icon_official = 0x7f0d0115;

  /**
   * The icon_opinion_ run has 23 entries, 0x7f0d0116 to 0x7f0d012c. Each _down name directly
   * follows its base name, so choice, collection and cream each pair as base and base + 1, for
   * example 0x7f0d0118 and 0x7f0d0119. The arithmetic holds only while no name sorts between a
   * base and its _down partner.
   */
  public static final int icon_opinion_add_black = 0x7f0d0116;

  public static final int icon_opinion_author = 0x7f0d0117;

  public static final int icon_opinion_choice = 0x7f0d0118;

  public static final int icon_opinion_choice_down = 0x7f0d0119;

  public static final int icon_opinion_collection = 0x7f0d011a;

  public static final int icon_opinion_collection_down = 0x7f0d011b;

  public static final int icon_opinion_cream = 0x7f0d011c;

  public static final int icon_opinion_cream_down = 0x7f0d011d;

  public static final int icon_opinion_del = 0x7f0d011e;

  public static final int icon_opinion_edit = 0x7f0d011f;

  public static final int icon_opinion_font_big = 0x7f0d0120;

  public static final int icon_opinion_font_medium = 0x7f0d0121;

  public static final int icon_opinion_font_small = 0x7f0d0122;

  public static final int icon_opinion_link = 0x7f0d0123;

  public static final int icon_opinion_moon = 0x7f0d0124;

  public static final int icon_opinion_qq = 0x7f0d0125;

  public static final int icon_opinion_quan = 0x7f0d0126;

  public static final int icon_opinion_remove_black = 0x7f0d0127;

  public static final int icon_opinion_report = 0x7f0d0128;

  public static final int icon_opinion_sun = 0x7f0d0129;

  public static final int icon_opinion_transfer = 0x7f0d012a;

  public static final int icon_opinion_wechat = 0x7f0d012b;

  public static final int icon_opinion_weibo = 0x7f0d012c;

  public static final int icon_option = 0x7f0d012d;

  public static final int icon_opus = 0x7f0d012e;

  public static final int icon_opus_refuse = 0x7f0d012f;

  public static final int icon_opus_stay = 0x7f0d0130;

  public static final int icon_order = 0x7f0d0131;

  /**
   * icon_order (0x7f0d0131) precedes the five icon_orders_ entries (0x7f0d0132 to 0x7f0d0136)
   * because the shorter name is a prefix of the longer ones. The two families do not share any
   * value.
   */
  public static final int icon_orders_cancle = 0x7f0d0132;

  public static final int icon_orders_ok = 0x7f0d0133;

  public static final int icon_orders_sending = 0x7f0d0134;

  public static final int icon_orders_wait = 0x7f0d0135;

  public static final int icon_orders_waitpay = 0x7f0d0136;

  public static final int icon_oval_bk = 0x7f0d0137;

  public static final int icon_password = 0x7f0d0138;

  public static final int icon_pay_wechat = 0x7f0d0139;

  public static final int icon_pay_zhi = 0x7f0d013a;

  public static final int icon_phone_book = 0x7f0d013b;

  public static final int icon_pic = 0x7f0d013c;

  public static final int icon_pic_garden_moment = 0x7f0d013d;

  public static final int icon_pic_gray = 0x7f0d013e;

  public static final int icon_pic_num = 0x7f0d013f;

  public static final int icon_play_arrow = 0x7f0d0140;

  public static final int icon_play_detail = 0x7f0d0141;

  public static final int icon_play_draw = 0x7f0d0142;

  public static final int icon_play_fourword = 0x7f0d0143;

  public static final int icon_play_scratch = 0x7f0d0144;

  public static final int icon_play_shop = 0x7f0d0145;

  public static final int icon_praise = 0x7f0d0146;

  public static final int icon_prize_checkbox_on = 0x7f0d0147;

  public static final int icon_prize_deliver = 0x7f0d0148;

  public static final int icon_prize_gray = 0x7f0d0149;

  public static final int icon_prize_huahua = 0x7f0d014a;

  public static final int icon_prize_huahua_cry = 0x7f0d014b;

  public static final int icon_prize_wechat = 0x7f0d014c;

  public static final int icon_publish = 0x7f0d014d;

  public static final int icon_publish_text = 0x7f0d014e;

  public static final int icon_publish_video = 0x7f0d014f;

  public static final int icon_qq = 0x7f0d0150;

  public static final int icon_question_mark = 0x7f0d0151;

  public static final int icon_ra_no = 0x7f0d0152;

  public static final int icon_ra_on = 0x7f0d0153;

  public static final int icon_recommend = 0x7f0d0154;

  public static final int icon_remind = 0x7f0d0155;

  public static final int icon_remind_close = 0x7f0d0156;

  /**
   * icon_reward at 0x7f0d0157 is followed by eleven icon_reward_ entries up to icon_reward_video
   * at 0x7f0d0162. icon_reward_normal (0x7f0d015e) and icon_reward_selected (0x7f0d0160) are not
   * adjacent, because icon_reward_ok sorts between them.
   */
  public static final int icon_reward = 0x7f0d0157;

  public static final int icon_reward_bk = 0x7f0d0158;

  public static final int icon_reward_center = 0x7f0d0159;

  public static final int icon_reward_close = 0x7f0d015a;

  public static final int icon_reward_congratulation = 0x7f0d015b;

  public static final int icon_reward_get = 0x7f0d015c;

  public static final int icon_reward_inter = 0x7f0d015d;

  public static final int icon_reward_normal = 0x7f0d015e;

  public static final int icon_reward_ok = 0x7f0d015f;

  public static final int icon_reward_selected = 0x7f0d0160;

  public static final int icon_reward_title = 0x7f0d0161;

  public static final int icon_reward_video = 0x7f0d0162;

  public static final int icon_rili = 0x7f0d0163;

  public static final int icon_rotate_pic = 0x7f0d0164;

  public static final int icon_sanjiao = 0x7f0d0165;

  public static final int icon_sc = 0x7f0d0166;

  /**
   * The icon_scratch_ run holds ten consecutive values, 0x7f0d0167 to 0x7f0d0170. Their order
   * follows the suffix text alone, for example back, card, fore, frame.
   */
  public static final int icon_scratch_back = 0x7f0d0167;

  public static final int icon_scratch_card = 0x7f0d0168;

  public static final int icon_scratch_fore = 0x7f0d0169;

  public static final int icon_scratch_frame = 0x7f0d016a;

  public static final int icon_scratch_get = 0x7f0d016b;

  public static final int icon_scratch_huahua = 0x7f0d016c;

  public static final int icon_scratch_lucky = 0x7f0d016d;

  public static final int icon_scratch_no = 0x7f0d016e;

  public static final int icon_scratch_sun = 0x7f0d016f;

  public static final int icon_scratch_wave = 0x7f0d0170;

  public static final int icon_search = 0x7f0d0171;

  public static final int icon_search_flower = 0x7f0d0172;

  /**
   * The six icon_seckill_ values run from 0x7f0d0173 to 0x7f0d0178. icon_seckill_check_no and
   * icon_seckill_check_ok differ by one, with no first because 'n' sorts before 'o'.
   */
  public static final int icon_seckill_check_no = 0x7f0d0173;

  public static final int icon_seckill_check_ok = 0x7f0d0174;

  public static final int icon_seckill_red = 0x7f0d0175;

  public static final int icon_seckill_time_green = 0x7f0d0176;

  public static final int icon_seckill_time_yellow = 0x7f0d0177;

  public static final int icon_seckill_white = 0x7f0d0178;

  public static final int icon_select = 0x7f0d0179;

  public static final int icon_select_close = 0x7f0d017a;

  public static final int icon_send = 0x7f0d017b;

  public static final int icon_send_community = 0x7f0d017c;

  public static final int icon_send_edit = 0x7f0d017d;

  public static final int icon_send_flower = 0x7f0d017e;

  public static final int icon_send_reward = 0x7f0d017f;

  public static final int icon_sequence = 0x7f0d0180;

  public static final int icon_shadow_first_page = 0x7f0d0181;

  public static final int icon_shadow_flower_topic = 0x7f0d0182;

  public static final int icon_shadow_flower_topic_more = 0x7f0d0183;

  public static final int icon_shadow_star = 0x7f0d0184;

  public static final int icon_share = 0x7f0d0185;

  public static final int icon_share_link = 0x7f0d0186;

  public static final int icon_share_qq = 0x7f0d0187;

  public static final int icon_share_quan = 0x7f0d0188;

  public static final int icon_share_wechat = 0x7f0d0189;

  public static final int icon_share_weibo = 0x7f0d018a;

  public static final int icon_shihua = 0x7f0d018b;

  public static final int icon_shihua_black = 0x7f0d018c;

  public static final int icon_sign = 0x7f0d018d;

  public static final int icon_sign_arrow_right = 0x7f0d018e;

  public static final int icon_sign_bk = 0x7f0d018f;

  public static final int icon_sign_dui = 0x7f0d0190;

  public static final int icon_sign_ok = 0x7f0d0191;

  public static final int icon_super_admin = 0x7f0d0192;

  public static final int icon_three_dot = 0x7f0d0193;

  public static final int icon_topic = 0x7f0d0194;

  public static final int icon_topic_send = 0x7f0d0195;

  public static final int icon_user = 0x7f0d0196;

  public static final int icon_userpass = 0x7f0d0197;

  public static final int icon_video_play = 0x7f0d0198;

  public static final int icon_video_play_community = 0x7f0d0199;

  public static final int icon_video_play_so = 0x7f0d019a;

  public static final int icon_wechat = 0x7f0d019b;

  public static final int icon_weibo = 0x7f0d019c;

  public static final int icon_white_back = 0x7f0d019d;

  public static final int icon_white_msg = 0x7f0d019e;

  /**
   * icon_women ends the icon_ run at 0x7f0d019f, far from icon_man at 0x7f0d00f8, because the two
   * are placed by name and not by meaning.
   */
  public static final int icon_women = 0x7f0d019f;

  /**
   * The jm_ run holds 45 consecutive entries, from jm_bg_emoticon_pressed at 0x7f0d01a0 to
   * jm_voice_sent_play3 at 0x7f0d01cc. The _nomal and _press pairs each differ by one, for example
   * 0x7f0d01a3 and 0x7f0d01a4.
   */
  public static final int jm_bg_emoticon_pressed = 0x7f0d01a0;

  public static final int jm_businesscard = 0x7f0d01a1;

  public static final int jm_conversation_list_empty = 0x7f0d01a2;

  public static final int jm_icon_add_nomal = 0x7f0d01a3;

  public static final int jm_icon_add_press = 0x7f0d01a4;

  public static final int jm_icon_camera = 0x7f0d01a5;

  public static final int jm_icon_del = 0x7f0d01a6;

  public static final int jm_icon_emoji = 0x7f0d01a7;

  public static final int jm_icon_face_nomal = 0x7f0d01a8;

  public static final int jm_icon_face_pop = 0x7f0d01a9;

  public static final int jm_icon_file = 0x7f0d01aa;

  public static final int jm_icon_kaomoji = 0x7f0d01ab;

  public static final int jm_icon_loaction = 0x7f0d01ac;

  public static final int jm_icon_photo = 0x7f0d01ad;

  public static final int jm_icon_softkeyboard_nomal = 0x7f0d01ae;

  public static final int jm_icon_softkeyboard_press = 0x7f0d01af;

  public static final int jm_icon_voice_nomal = 0x7f0d01b0;

  public static final int jm_icon_voice_press = 0x7f0d01b1;

  public static final int jm_image_default = 0x7f0d01b2;

  public static final int jm_image_download_failed = 0x7f0d01b3;

  public static final int jm_indicator_point_nomal = 0x7f0d01b4;

  public static final int jm_indicator_point_select = 0x7f0d01b5;

  public static final int jm_no_disturb = 0x7f0d01b6;

  public static final int jm_nodisturb_message = 0x7f0d01b7;

  public static final int jm_picker_preview_unselected = 0x7f0d01b8;

  public static final int jm_recevie_bg = 0x7f0d01b9;

  public static final int jm_scrollbar_handle_holo_dark = 0x7f0d01ba;

  public static final int jm_send_bg = 0x7f0d01bb;

  public static final int jm_send_faile = 0x7f0d01bc;

  public static final int jm_time_tooshort = 0x7f0d01bd;

  public static final int jm_ui_cancel_record = 0x7f0d01be;

  public static final int jm_ui_fetch_failed = 0x7f0d01bf;

  public static final int jm_ui_mic = 0x7f0d01c0;

  public static final int jm_ui_picture_not_found = 0x7f0d01c1;

  public static final int jm_ui_sending_img = 0x7f0d01c2;

  public static final int jm_ui_voice_unread = 0x7f0d01c3;

  public static final int jm_unread_msg_red = 0x7f0d01c4;

  public static final int jm_voice_receive = 0x7f0d01c5;

  /**
   * jm_voice_receive_play1 to play3 are consecutive (0x7f0d01c6 to 0x7f0d01c8), and so are the
   * sent ones (0x7f0d01ca to 0x7f0d01cc). jm_voice_sent at 0x7f0d01c9 lies between the two groups,
   * so stepping past play3 of one group never reaches play1 of the other.
   */
  public static final int jm_voice_receive_play1 = 0x7f0d01c6;

  public static final int jm_voice_receive_play2 = 0x7f0d01c7;

  public static final int jm_voice_receive_play3 = 0x7f0d01c8;

  public static final int jm_voice_sent = 0x7f0d01c9;

  public static final int jm_voice_sent_play1 = 0x7f0d01ca;

  public static final int jm_voice_sent_play2 = 0x7f0d01cb;

  public static final int jm_voice_sent_play3 = 0x7f0d01cc;

  public static final int knowledge_find = 0x7f0d01cd;

  /**
   * list_loading names sort as text, so the order is 1, 10, 11, 12, 2, through 9. Adding 1 to
   * list_loading1 (0x7f0d01ce) gives 0x7f0d01cf, which is list_loading10 and not list_loading2.
   * For n from 2 to 9 the value is 0x7f0d01d0 + n, and for n from 10 to 12 it is 0x7f0d01c5 + n.
   */
  public static final int list_loading1 = 0x7f0d01ce;

  public static final int list_loading10 = 0x7f0d01cf;

  public static final int list_loading11 = 0x7f0d01d0;

  public static final int list_loading12 = 0x7f0d01d1;

  public static final int list_loading2 = 0x7f0d01d2;

  public static final int list_loading3 = 0x7f0d01d3;

  public static final int list_loading4 = 0x7f0d01d4;

  public static final int list_loading5 = 0x7f0d01d5;

  public static final int list_loading6 = 0x7f0d01d6;

  public static final int list_loading7 = 0x7f0d01d7;

  public static final int list_loading8 = 0x7f0d01d8;

  public static final int list_loading9 = 0x7f0d01d9;

  /**
   * loading (0x7f0d01da) follows list_loading9 (0x7f0d01d9) because 'lo' sorts after 'li'. It is
   * unrelated in value to dialog_loading_img and search_loading.
   */
  public static final int loading = 0x7f0d01da;

  public static final int login_logo = 0x7f0d01db;

  /**
   * lv1 to lv18 also sort as text: lv1 is 0x7f0d01dc, lv10 to lv18 take 0x7f0d01dd to 0x7f0d01e5,
   * and lv2 to lv9 take 0x7f0d01e6 to 0x7f0d01ed. An index n therefore maps to 0x7f0d01d3 + n for
   * 10 to 18 and to 0x7f0d01e4 + n for 2 to 9; for example, lv5 is 0x7f0d01e9.
   */
  public static final int lv1 = 0x7f0d01dc;

  public static final int lv10 = 0x7f0d01dd;

  public static final int lv11 = 0x7f0d01de;

  public static final int lv12 = 0x7f0d01df;

  public static final int lv13 = 0x7f0d01e0;

  public static final int lv14 = 0x7f0d01e1;

  public static final int lv15 = 0x7f0d01e2;

  public static final int lv16 = 0x7f0d01e3;

  public static final int lv17 = 0x7f0d01e4;

  public static final int lv18 = 0x7f0d01e5;

  public static final int lv2 = 0x7f0d01e6;

  public static final int lv3 = 0x7f0d01e7;

  public static final int lv4 = 0x7f0d01e8;

  public static final int lv5 = 0x7f0d01e9;

  public static final int lv6 = 0x7f0d01ea;

  public static final int lv7 = 0x7f0d01eb;

  public static final int lv8 = 0x7f0d01ec;

  public static final int lv9 = 0x7f0d01ed;

  public static final int network_anomaly_pic = 0x7f0d01ee;

  public static final int no_content = 0x7f0d01ef;

  /**
   * placeholder (0x7f0d01f0) and play_icon (0x7f0d01fb) are nine apart because the plant_ names
   * sort between them, with 'c', 'n' and 'y' as the fourth characters.
   */
  public static final int placeholder = 0x7f0d01f0;

  public static final int plant_img_icon = 0x7f0d01f1;

  /**
   * The eight plant_menu_ico_ entries run consecutively from 0x7f0d01f2 to 0x7f0d01f9, ordered by
   * the text of their suffixes.
   */
  public static final int plant_menu_ico_baike = 0x7f0d01f2;

  public static final int plant_menu_ico_jiaju = 0x7f0d01f3;

  public static final int plant_menu_ico_jiqiao = 0x7f0d01f4;

  public static final int plant_menu_ico_luntan = 0x7f0d01f5;

  public static final int plant_menu_ico_shipin = 0x7f0d01f6;

  public static final int plant_menu_ico_tuku = 0x7f0d01f7;

  public static final int plant_menu_ico_yanghu = 0x7f0d01f8;

  public static final int plant_menu_ico_zhenliao = 0x7f0d01f9;

  public static final int plant_video_icon = 0x7f0d01fa;

  public static final int play_icon = 0x7f0d01fb;

  /**
   * search (0x7f0d01fc) and search_loading (0x7f0d01fd) differ by one. Both are distinct from
   * icon_search at 0x7f0d0171 and icon_search_flower at 0x7f0d0172.
   */
  public static final int search = 0x7f0d01fc;

  public static final int search_loading = 0x7f0d01fd;

  /**
   * switch_off (0x7f0d01fe) precedes switch_on (0x7f0d01ff) because 'f' sorts before 'n'. Code
   * that picks one of the two by a condition should name each field, not add or subtract one.
   */
  public static final int switch_off = 0x7f0d01fe;

  public static final int switch_on = 0x7f0d01ff;

  public static final int text_indicator = 0x7f0d0200;

  public static final int today_selection = 0x7f0d0201;

  public static final int topic_logo = 0x7f0d0202;

  public static final int turn = 0x7f0d0203;

  public static final int umsocial_default = 0x7f0d0204;

  public static final int update_remind = 0x7f0d0205;

  public static final int video_demo_back = 0x7f0d0206;

  /**
   * Last entry, index 0x207 = 519, so the table holds 520 fields. In decimal this is 2131558400 +
   * 519 = 2131558919. The lower half could keep counting up to 0xffff before a further increment
   * would carry into the shared 0x7f0d prefix.
   */
  public static final int video_demo_ok = 0x7f0d0207;

  /**
   * Declaring this constructor removes the implicit public one, so new R$mipmap() fails to compile
   * outside this class. With no instance fields, an instance would hold nothing anyway.
   */
  private R$mipmap() {}
}
