/*
 * Collects Android resource ids as int constants in seven nested holder classes, one per resource
 * kind, so other code can read them through ResourceIds instead of naming R directly. Raws and
 * Animations hold integer literals written out here, while every field in the other five classes
 * copies the R field of the same name, so those follow whatever ids the build generates. No class
 * has methods or mutable state: each field is public static final and only read. The suppressed
 * unused warning keeps the compiler from flagging constants that have no reference.
 */
package com.b.a;

/**
 * Resource ids of the application, grouped by resource type.
 */

@SuppressWarnings("unused")
public final class ResourceIds {
	/**
	 * Raw resource ids written as fixed literals instead of R.raw references. Each is a static
	 * final int set from a constant, so javac copies the number into every class that reads it,
	 * and a changed value reaches a caller only after that caller is recompiled. Each literal has
	 * to equal the id the packaged resource table gives the matching raw file; Resources throws
	 * Resources.NotFoundException for an id the table does not hold.
	 */
	public static final class Raws {
		public static final int intro_1080x1920 = 2131034113;
		public static final int intro_360x640 = 2131034114;
		/**
		 * option_haad and option_haad_ko hold consecutive but distinct values, 2131034116 and
		 * 2131034117, so each name opens its own raw file.
		 */
		public static final int option_haad = 2131034116;
		public static final int option_haad_ko = 2131034117;
		/**
		 * Fields are not declared in numeric order: exam_option_haad holds 2131034112, the
		 * smallest value in this class. Declaration order has no effect on the values, so entries
		 * can be moved freely; the thirteen values are all distinct, and two names sharing one
		 * number would open the same raw file.
		 */
		public static final int exam_option_haad = 2131034112;
		/**
		 * talking sits apart at 2131034138, the largest value here; the numbers 2131034124 through
		 * 2131034137 do not appear in this class.
		 */
		public static final int talking = 2131034138;
		/**
		 * item1 fills the slot between intro_360x640 and option_haad, so the values from
		 * 2131034112 through 2131034123 form an unbroken run across the other twelve fields.
		 */
		public static final int item1 = 2131034115;
		/**
		 * popup_ja holds 2131034119 and is declared after popup_ko, which holds 2131034120; the
		 * three popup names carry distinct ids, and nothing in this class chooses among them.
		 */
		public static final int popup= 2131034118;
		public static final int popup_ko= 2131034120;
		public static final int popup_ja= 2131034119;
		public static final int recommend= 2131034121;
		public static final int simple_privacy= 2131034122;
		public static final int simple_service= 2131034123;
	}

	/**
	 * Animation resource ids, also fixed literals and inlined into callers like those in Raws. The
	 * three values run 2130968576 to 2130968578 and all lie below 2131034112, the smallest Raws
	 * value, so no Animations id can equal a Raws id.
	 */
	public static final class Animations {
		public static final int cauly_slide_up = 2130968576;
		public static final int fade = 2130968577;
		public static final int hold = 2130968578;
	}
	
	/**
	 * String resource ids, each copying the R.string field of the same name, so a value is
	 * whatever the build assigns and needs no hand update when resources are regenerated. A new
	 * entry compiles only once R.string declares a field with that name; declaration order here is
	 * free.
	 */
	public static final class Strings {
		public static final int inapp_check_bought_history = R.string.inapp_check_bought_history;
		public static final int info_ready_to_start = R.string.info_ready_to_start;
		public static final int write_review = R.string.write_review;
		public static final int accept = R.string.accept;
		public static final int decline = R.string.decline;
		public static final int no_purchase_item = R.string.no_purchase_item;
		public static final int purchase_success = R.string.purchase_success;
		public static final int yes = R.string.yes;
		public static final int no = R.string.no;
		public static final int confirm = R.string.confirm;
		public static final int cancel = R.string.cancel;
		public static final int terminate = R.string.terminate;
		public static final int create_calendar_message = R.string.create_calendar_message;
		public static final int create_calendar_title = R.string.create_calendar_title;
		/**
		 * The common_google_play_services, common_open_on_phone and common_signin entries use
		 * string names shipped by the Google Play services library, so they exist in R.string only
		 * while that library's resources are merged into the build.
		 */
		public static final int common_google_play_services_enable_button = R.string.common_google_play_services_enable_button;
		public static final int common_google_play_services_enable_text = R.string.common_google_play_services_enable_text;
		public static final int common_google_play_services_enable_title = R.string.common_google_play_services_enable_title;
		public static final int common_google_play_services_update_button = R.string.common_google_play_services_update_button;
		public static final int common_google_play_services_update_text = R.string.common_google_play_services_update_text;
		public static final int common_google_play_services_update_title = R.string.common_google_play_services_update_title;
		public static final int common_google_play_services_updating_text = R.string.common_google_play_services_updating_text;
		public static final int common_google_play_services_wear_update_text = R.string.common_google_play_services_wear_update_text;
		public static final int common_open_on_phone = R.string.common_open_on_phone;
		public static final int common_google_play_services_unknown_issue = R.string.common_google_play_services_unknown_issue;
		public static final int common_google_play_services_unsupported_text = R.string.common_google_play_services_unsupported_text;
		public static final int common_google_play_services_notification_ticker = R.string.common_google_play_services_notification_ticker;
		public static final int common_google_play_services_install_button = R.string.common_google_play_services_install_button;
		public static final int common_google_play_services_install_text = R.string.common_google_play_services_install_text;
		public static final int common_google_play_services_install_title = R.string.common_google_play_services_install_title;
		public static final int common_signin_button_text = R.string.common_signin_button_text;
		public static final int common_signin_button_text_long = R.string.common_signin_button_text_long;
		public static final int debug_menu_title = R.string.debug_menu_title;
		public static final int debug_menu_ad_information = R.string.debug_menu_ad_information;
		public static final int debug_menu_creative_preview = R.string.debug_menu_creative_preview;
		public static final int debug_menu_troubleshooting = R.string.debug_menu_troubleshooting;
		/**
		 * inapp_confirm_purchase and ssiap_confirm_purchase copy two different R.string fields, so
		 * changing the text behind one leaves the other as it is.
		 */
		public static final int inapp_confirm_purchase = R.string.inapp_confirm_purchase;
		public static final int inapp_purchase_message = R.string.inapp_purchase_message;
		public static final int ssiap_alert_title_info = R.string.ssiap_alert_title_info;
		public static final int ssiap_btn_confirm = R.string.ssiap_btn_confirm;
		public static final int ssiap_btn_no = R.string.ssiap_btn_no;
		public static final int ssiap_btn_yes = R.string.ssiap_btn_yes;
		public static final int ssiap_popup_title_confirm = R.string.ssiap_popup_title_confirm;
		public static final int ssiap_canceled_purchase = R.string.ssiap_canceled_purchase;
		/**
		 * ssiap_check_bought_history and inapp_check_bought_history likewise copy separate
		 * R.string fields and can hold different text.
		 */
		public static final int ssiap_check_bought_history = R.string.ssiap_check_bought_history;
		public static final int ssiap_complete_purchase = R.string.ssiap_complete_purchase;
		public static final int ssiap_confirm_purchase = R.string.ssiap_confirm_purchase;
		public static final int ssiap_fail_etc = R.string.ssiap_fail_etc;
		public static final int ssiap_fail_maintenance = R.string.ssiap_fail_maintenance;
		public static final int ssiap_fail_network	= R.string.ssiap_fail_network;
		public static final int ssiap_fail_restore = R.string.ssiap_fail_restore;
		public static final int ssiap_succ_restore = R.string.ssiap_succ_restore;
		public static final int ssiap_already_purchased = R.string.ssiap_already_purchased;

		public static final int store_picture_message = R.string.store_picture_message;
		public static final int store_picture_title	= R.string.store_picture_title;

		public static final int ssiap_processing_purchase = R.string.ssiap_processing_purchase;
		public static final int ssiap_processing_consume = R.string.ssiap_processing_consume;
		public static final int ssiap_btn_cancel = R.string.ssiap_btn_cancel;

		/**
		 * Like every field here, the sspatcher entries hold only ids; getString or getText on a
		 * Context or Resources turns an id into text for the current configuration.
		 */
		public static final int sspatcher_patcher_updating_now = R.string.sspatcher_patcher_updating_now;
		public static final int sspatcher_fatal_dlg_title = R.string.sspatcher_fatal_dlg_title;
		public static final int sspatcher_fatal_failed_to_connect_to_server = R.string.sspatcher_fatal_failed_to_connect_to_server;
		public static final int sspatcher_notice_dlg_title = R.string.sspatcher_notice_dlg_title;
		public static final int sspatcher_dlg_exit = R.string.sspatcher_dlg_exit;
		public static final int sspatcher_dlg_retry = R.string.sspatcher_dlg_retry;
		public static final int sspatcher_dlg_confirm = R.string.sspatcher_dlg_confirm;
		public static final int sspatcher_dlg_update = R.string.sspatcher_dlg_update;
		public static final int sspatcher_dlg_cancel = R.string.sspatcher_dlg_cancel;
		public static final int sspatcher_check_update = R.string.sspatcher_check_update;
		public static final int sspatcher_network_file_invalid = R.string.sspatcher_network_file_invalid;
		public static final int sspatcher_network_file_not_downloaded = R.string.sspatcher_network_file_not_downloaded;
		public static final int sspatcher_network_not_available = R.string.sspatcher_network_not_available;
		public static final int sspatcher_network_timeout = R.string.sspatcher_network_timeout;
		public static final int sspatcher_network_airplane = R.string.sspatcher_network_airplane;

		public static final int haad_test_app_name = R.string.haad_test_app_name;
		public static final int bodlebook_jump_alert = R.string.bodlebook_jump_alert;
		public static final int bodlebook_jump_alert_message = R.string.bodlebook_jump_alert_message;
		/**
		 * bodlebook_jump_alert_message and bodlebook_jump_alert_messgae copy two separate R.string
		 * fields, so code reading one name does not see text stored under the other.
		 */
		public static final int bodlebook_jump_alert_messgae = R.string.bodlebook_jump_alert_messgae;
		public static final int bodlebook_jump_alert_title = R.string.bodlebook_jump_alert_title;
		public static final int bodlebook_jump_cancel = R.string.bodlebook_jump_cancel;
		public static final int bodlebook_jump_ok = R.string.bodlebook_jump_ok;

		/**
		 * app_name follows the same aliasing as the rest of Strings rather than the literal style
		 * of Raws.
		 */
		public static final int app_name = R.string.app_name;
	}

	/**
	 * View ids copied from R.id by the same name. findViewById searches only the view hierarchy it
	 * is called on and returns null when no view there carries the id, so an id listed here does
	 * not by itself guarantee a match in a given layout.
	 */
	public static final class Ids {
		public static final int adjust_height = R.id.adjust_height;
		public static final int adjust_width = R.id.adjust_width;
		public static final int auto = R.id.auto;
		public static final int dark = R.id.dark;
		public static final int light = R.id.light;
		public static final int rotate = R.id.rotate;
		public static final int rotate2 = R.id.rotate2;
		public static final int rlMain = R.id.rlMain;
		public static final int none = R.id.none;
		public static final int icon_only = R.id.icon_only;
		public static final int standard = R.id.standard;
		public static final int wide = R.id.wide;
		public static final int bottom_menu = R.id.bottom_menu;

		public static final int version = R.id.version;

		/**
		 * The haad_test_ ids relate to the haad_test_activity entry in Layouts only by name;
		 * nothing in this class ties an id to the layout that declares it.
		 */
		public static final int haad_test_btn_preload = R.id.haad_test_btn_preload;
		public static final int haad_test_btn_showcpm = R.id.haad_test_btn_showcpm;
		public static final int haad_test_btn_showcpm_if_ready = R.id.haad_test_btn_showcpm_if_ready;
		public static final int haad_test_btn_run_activity = R.id.haad_test_btn_run_activity;
		public static final int haad_test_frame_cpm = R.id.haad_test_frame_cpm;
		public static final int haad_test_frame_cpc = R.id.haad_test_frame_cpc;
		public static final int btn_buy = R.id.btn_buy;
		public static final int btn_restore = R.id.btn_restore;
		public static final int frame_cpm = R.id.frame_cpm;

		public static final int item_layout = R.id.item_layout;
		public static final int item_image = R.id.item_image;
		public static final int item_label = R.id.item_label;
		public static final int item_badge = R.id.item_badge;
		public static final int surfaceBackground = R.id.surfaceBackground;
		public static final int frame_bg = R.id.frame_bg;
		public static final int frame = R.id.frame;

		public static final int top_menu = R.id.top_menu;
		public static final int frame_cpc_top = R.id.frame_cpc_top;
		public static final int top_menu_sub = R.id.top_menu_sub;
		public static final int frame_cpc_bottom = R.id.frame_cpc_bottom;

		public static final int layout_menu_playground = R.id.layout_menu_playground;
		public static final int layout_menu_recommend = R.id.layout_menu_recommend;
		public static final int menu_playground1 = R.id.menu_playground1;
		public static final int menu_playground2 = R.id.menu_playground2;
		public static final int menu_recommend = R.id.menu_recommend;
		public static final int menu_badge = R.id.menu_badge;
		public static final int menu_badge_text = R.id.menu_badge_text;
		public static final int menu_item1 = R.id.menu_item1;
		public static final int menu_item2 = R.id.menu_item2;
		public static final int menu_item3 = R.id.menu_item3;
		public static final int menu_item4 = R.id.menu_item4;
		public static final int menu_item5 = R.id.menu_item5;
		public static final int playground_view = R.id.playground_view;
		public static final int playground_surface = R.id.playground_surface;
		public static final int playground_tv_frame = R.id.playground_tv_frame;
		/**
		 * Ids.playground_play and Drawables.playground_play share a name but copy fields from
		 * different R classes, R.id and R.drawable, so they are separate values and cannot stand
		 * in for each other.
		 */
		public static final int playground_play = R.id.playground_play;
		public static final int playground_download = R.id.playground_download;
		public static final int text_view_status = R.id.text_view_status;
		public static final int text_view_status2 = R.id.text_view_status2;
		public static final int playground_close = R.id.playground_close;
		public static final int splash_main = R.id.splash_main;
		public static final int test = R.id.test;
		public static final int IntroSurfaceView = R.id.IntroSurfaceView;
		/**
		 * The ssmovieplayer_ ids and the ssmovieplayer_test layout in Layouts share a prefix only;
		 * as with the haad_test_ ids, the match between view and layout is kept in the resources,
		 * not here.
		 */
		public static final int ssmovieplayer_sv_holder = R.id.ssmovieplayer_sv_holder;
		public static final int ssmovieplayer_seekbar = R.id.ssmovieplayer_seekbar;
		public static final int ssmovieplayer_btn_play = R.id.ssmovieplayer_btn_play;
		public static final int ssmovieplayer_btn_pause = R.id.ssmovieplayer_btn_pause;
		public static final int ssmovieplayer_btn_prev = R.id.ssmovieplayer_btn_prev;
		public static final int ssmovieplayer_btn_next = R.id.ssmovieplayer_btn_next;

		public static final int flipview = R.id.flipview;
		public static final int recommend_close = R.id.recommend_close;
		public static final int talking_recommend = R.id.talking_recommend;
		public static final int talking_purchase = R.id.talking_purchase;
		public static final int purchase_close = R.id.purchase_close;
		public static final int IntroCoverImageView = R.id.IntroCoverImageView;
		public static final int talking_main = R.id.talking_main;
		public static final int talking_main_root = R.id.talking_main_root;
		public static final int talking_playground = R.id.talking_playground;
	}

	/**
	 * The push message lists are string arrays read from R.array, as Resources.getStringArray
	 * needs.
	 */
	public static final class Pushes {
		/**
		 * Each id names a whole array rather than one message; getStringArray returns all of its
		 * elements as a String[] in the order the resource declares them.
		 */
		public static final int localpush1 = R.array.localpush1;
		public static final int localpush2 = R.array.localpush2;
		public static final int seasonalpush = R.array.seasonalpush;
	}

	/**
	 * Layout ids copied from R.layout, the form LayoutInflater.inflate and Activity.setContentView
	 * take. An id here names a layout file; the views inside it are reached afterwards through the
	 * Ids entries.
	 */
	public static final class Layouts {
		public static final int flip = R.layout.flip;
		public static final int intro = R.layout.intro;
		public static final int main = R.layout.main;
		public static final int recommend_item = R.layout.recommend_item;

		public static final int haad_test_activity = R.layout.haad_test_activity;
		public static final int splash = R.layout.splash;
		public static final int ssmovieplayer_test = R.layout.ssmovieplayer_test;
	}

	/**
	 * Drawable ids copied from R.drawable. When image files with one base name sit in
	 * density-qualified folders, a single id covers all of them and the system picks the file for
	 * the device density when the drawable is loaded.
	 */
	public static final class Drawables {
		public static final int fong = R.drawable.fong;
		public static final int santa = R.drawable.santa;
		public static final int momo = R.drawable.momo;
		public static final int common_full_open_on_phone = R.drawable.common_full_open_on_phone;
		/**
		 * The common_google_signin_btn entries come in dark and light sets, each with a base name
		 * and disabled, focused, normal and pressed variants; every name is its own id, so code
		 * wanting one state must name that variant.
		 */
		public static final int common_google_signin_btn_icon_dark = R.drawable.common_google_signin_btn_icon_dark;
		public static final int common_google_signin_btn_icon_dark_disabled = R.drawable.common_google_signin_btn_icon_dark_disabled;
		public static final int common_google_signin_btn_icon_dark_focused = R.drawable.common_google_signin_btn_icon_dark_focused;
		public static final int common_google_signin_btn_icon_dark_normal = R.drawable.common_google_signin_btn_icon_dark_normal;
		public static final int common_google_signin_btn_icon_dark_pressed = R.drawable.common_google_signin_btn_icon_dark_pressed;
		public static final int common_google_signin_btn_icon_light = R.drawable.common_google_signin_btn_icon_light;
		public static final int common_google_signin_btn_icon_light_disabled = R.drawable.common_google_signin_btn_icon_light_disabled;
		public static final int common_google_signin_btn_icon_light_focused = R.drawable.common_google_signin_btn_icon_light_focused;
		public static final int common_google_signin_btn_icon_light_normal = R.drawable.common_google_signin_btn_icon_light_normal;
		public static final int common_google_signin_btn_icon_light_pressed = R.drawable.common_google_signin_btn_icon_light_pressed;
		public static final int common_google_signin_btn_text_dark = R.drawable.common_google_signin_btn_text_dark;
		public static final int common_google_signin_btn_text_dark_disabled = R.drawable.common_google_signin_btn_text_dark_disabled;
		public static final int common_google_signin_btn_text_dark_focused = R.drawable.common_google_signin_btn_text_dark_focused;
		public static final int common_google_signin_btn_text_dark_normal = R.drawable.common_google_signin_btn_text_dark_normal;
		public static final int common_google_signin_btn_text_dark_pressed = R.drawable.common_google_signin_btn_text_dark_pressed;
		public static final int common_google_signin_btn_text_light = R.drawable.common_google_signin_btn_text_light;
		public static final int common_google_signin_btn_text_light_disabled = R.drawable.common_google_signin_btn_text_light_disabled;
		public static final int common_google_signin_btn_text_light_focused = R.drawable.common_google_signin_btn_text_light_focused;
		public static final int common_google_signin_btn_text_light_normal = R.drawable.common_google_signin_btn_text_light_normal;
		public static final int common_google_signin_btn_text_light_pressed = R.drawable.common_google_signin_btn_text_light_pressed;
		public static final int frame_0001 = R.drawable.frame_0001;

		public static final int btn_badge = R.drawable.btn_badge;
		public static final int btn_close = R.drawable.btn_close;
		public static final int btn_jump = R.drawable.btn_jump;
		public static final int btn_playground = R.drawable.btn_playground;
		/**
		 * btn_playground_close and playground_btn_close copy two different R.drawable fields
		 * despite the similar names, as do playground_btn_close and playground_btn_close_over.
		 */
		public static final int btn_playground_close = R.drawable.btn_playground_close;
		public static final int playground_btn_close = R.drawable.playground_btn_close;
		public static final int playground_btn_close_over = R.drawable.playground_btn_close_over;
		public static final int btn_recommend = R.drawable.btn_recommend;
		public static final int check = R.drawable.check;
		public static final int ic_action_search = R.drawable.ic_action_search;
		public static final int ic_launcher = R.drawable.ic_launcher;
		public static final int item_empty = R.drawable.item_empty;
		public static final int page_01 = R.drawable.page_01;
		public static final int page_02 = R.drawable.page_02;
		public static final int playground_bg = R.drawable.playground_bg;
		public static final int playground_play = R.drawable.playground_play;
		public static final int playground_down = R.drawable.playground_down;
		public static final int recommend_bg = R.drawable.recommend_bg;
		public static final int title_top = R.drawable.title_top;
		public static final int title_bottom = R.drawable.title_bottom;
		public static final int playground_tv = R.drawable.playground_tv;
		/**
		 * intro_still_1080x1920 and intro_still_360x640 mirror the names of intro_1080x1920 and
		 * intro_360x640 in Raws, but the two pairs live in separate resource kinds and hold
		 * unrelated values.
		 */
		public static final int intro_still_1080x1920 = R.drawable.intro_still_1080x1920;
		public static final int intro_still_360x640 = R.drawable.intro_still_360x640;
		public static final int buy_bg = R.drawable.buy_bg;
		public static final int buy = R.drawable.buy;
		public static final int restore = R.drawable.restore;
		public static final int ssmovieplayer_test_launcher = R.drawable.ssmovieplayer_test_launcher;
	}
}
