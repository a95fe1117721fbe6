package com.elriza.hai;

public final class R {
  private R() {}

  public static final class array {
    public static int allowinsecures=0x7f030000;
    public static int bypass_private_ip_address=0x7f030001;
    public static int core_loglevel=0x7f030002;
    public static int flows=0x7f030003;
    public static int fragment_packets=0x7f030004;
    public static int header_type_kcp_and_quic=0x7f030005;
    public static int header_type_tcp=0x7f030006;
    public static int language_select=0x7f030007;
    public static int language_select_value=0x7f030008;
    public static int mode_entries=0x7f030009;
    public static int mode_type_grpc=0x7f03000a;
    public static int mode_value=0x7f03000b;
    public static int mux_xudp_quic_entries=0x7f03000c;
    public static int mux_xudp_quic_value=0x7f03000d;
    public static int networks=0x7f03000e;
    public static int routing_domain_strategy=0x7f03000f;
    public static int routing_mode=0x7f030010;
    public static int routing_mode_value=0x7f030011;
    public static int routing_tag=0x7f030012;
    public static int securitys=0x7f030013;
    public static int share_method=0x7f030014;
    public static int share_sub_method=0x7f030015;
    public static int ss_securitys=0x7f030016;
    public static int streamsecurity_alpn=0x7f030017;
    public static int streamsecurity_utls=0x7f030018;
    public static int streamsecuritys=0x7f030019;
    public static int streamsecurityxs=0x7f03001a;
    public static int ui_mode_night=0x7f03001b;
    public static int ui_mode_night_value=0x7f03001c;

    private array() {}
  }

  public static final class bool {
    public static int config_materialPreferenceIconSpaceReserved=0x7f050002;

    private bool() {}
  }

  public static final class color {
    public static int black=0x7f060021;
    public static int blue=0x7f060022;
    public static int blueBack=0x7f060023;
    public static int colorAccent=0x7f060032;
    public static int colorConfigType=0x7f060033;
    public static int colorPing=0x7f060034;
    public static int colorPingRed=0x7f060035;
    public static int colorPrimary=0x7f060036;
    public static int color_fab_active=0x7f060037;
    public static int color_fab_inactive=0x7f060038;
    public static int color_highlight_material=0x7f060039;
    public static int color_secondary=0x7f06003a;
    public static int ic_banner_background=0x7f060076;
    public static int ic_launcher_background=0x7f060077;
    public static int white=0x7f060326;

    private color() {}
  }

  public static final class dimen {
    public static int activity_horizontal_margin=0x7f070051;
    public static int activity_vertical_margin=0x7f070052;
    public static int bypass_list_header_height=0x7f070054;
    public static int connection_test_height=0x7f070060;
    public static int edit_height=0x7f070094;
    public static int layout_margin_right_height=0x7f0700a2;
    public static int layout_margin_spacing=0x7f0700a3;
    public static int layout_margin_top_height=0x7f0700a4;
    public static int nav_header_height=0x7f070314;
    public static int nav_header_vertical_spacing=0x7f070315;
    public static int png_height=0x7f070325;
    public static int preference_category_padding_start=0x7f070326;
    public static int server_height=0x7f07032e;

    private dimen() {}
  }

  public static final class drawable {
    public static int about_us=0x7f080078;
    public static int area_set=0x7f080079;
    public static int back=0x7f08007c;
    public static int change=0x7f080085;
    public static int consumption_rec=0x7f080099;
    public static int cur_ip=0x7f08009a;
    public static int customer=0x7f08009b;
    public static int down=0x7f0800a1;
    public static int edit=0x7f0800a2;
    public static int go_to=0x7f0800a5;
    public static int help=0x7f0800a8;
    public static int home_back=0x7f0800a9;
    public static int ic_about_24dp=0x7f0800aa;
    public static int ic_action_done=0x7f0800ab;
    public static int ic_add_24dp=0x7f0800ac;
    public static int ic_backup_24dp=0x7f0800af;
    public static int ic_cloud_download_24dp=0x7f0800b8;
    public static int ic_copy=0x7f0800b9;
    public static int ic_dashboard_black_24dp=0x7f0800ba;
    public static int ic_delete_24dp=0x7f0800bb;
    public static int ic_description_24dp=0x7f0800bc;
    public static int ic_edit_24dp=0x7f0800bd;
    public static int ic_fab_check=0x7f0800be;
    public static int ic_feedback_24dp=0x7f0800bf;
    public static int ic_file_24dp=0x7f0800c0;
    public static int ic_home_black_24dp=0x7f0800c1;
    public static int ic_image_24dp=0x7f0800c2;
    public static int ic_launcher_background=0x7f0800c4;
    public static int ic_launcher_foreground=0x7f0800c5;
    public static int ic_logcat_24dp=0x7f0800c6;
    public static int ic_notifications_black_24dp=0x7f0800ce;
    public static int ic_outline_filter_alt_24=0x7f0800cf;
    public static int ic_play_24dp=0x7f0800d0;
    public static int ic_privacy_24dp=0x7f0800d1;
    public static int ic_promotion_24dp=0x7f0800d2;
    public static int ic_qu_scan_24dp=0x7f0800d3;
    public static int ic_qu_switch_24dp=0x7f0800d4;
    public static int ic_restore_24dp=0x7f0800d5;
    public static int ic_rounded_corner_active=0x7f0800d6;
    public static int ic_rounded_corner_inactive=0x7f0800d7;
    public static int ic_save_24dp=0x7f0800d8;
    public static int ic_scan_24dp=0x7f0800d9;
    public static int ic_select_all_24dp=0x7f0800db;
    public static int ic_settings_24dp=0x7f0800dc;
    public static int ic_share_24dp=0x7f0800dd;
    public static int ic_source_code_24dp=0x7f0800de;
    public static int ic_stat_direct=0x7f0800df;
    public static int ic_stat_name=0x7f0800e0;
    public static int ic_stat_name_black=0x7f0800e1;
    public static int ic_stat_proxy=0x7f0800e2;
    public static int ic_stop_24dp=0x7f0800e3;
    public static int ic_subscriptions_24dp=0x7f0800e4;
    public static int ic_telegram_24dp=0x7f0800e5;
    public static int icon1=0x7f0800e6;
    public static int icon1_jy=0x7f0800e7;
    public static int icon1_sel=0x7f0800e8;
    public static int icon1_sel1=0x7f0800e9;
    public static int icon1_sel_jy=0x7f0800ea;
    public static int icon2=0x7f0800eb;
    public static int icon2_sel=0x7f0800ec;
    public static int icon3=0x7f0800ed;
    public static int icon3_sel=0x7f0800ee;
    public static int index=0x7f0800ef;
    public static int local=0x7f0800f0;
    public static int lock=0x7f0800f1;
    public static int log_back=0x7f0800f2;
    public static int log_user=0x7f0800f3;
    public static int logo=0x7f0800f4;
    public static int logo_desk=0x7f0800f5;
    public static int logo_desk1=0x7f0800f6;
    public static int logo_desk_jy=0x7f0800f7;
    public static int logo_jy=0x7f0800f8;
    public static int logo_min=0x7f0800f9;
    public static int logo_min1=0x7f0800fa;
    public static int logo_min_jy=0x7f0800fb;
    public static int msg_center=0x7f080111;
    public static int nav_header_bg=0x7f080137;
    public static int qq=0x7f080147;
    public static int quit_log=0x7f08014c;
    public static int quit_log2=0x7f08014d;
    public static int real_name=0x7f08014e;
    public static int user=0x7f080152;
    public static int vip=0x7f080153;
    public static int vip_back=0x7f080154;

    private drawable() {}
  }

  public static final class font {
    public static int montserrat_thin=0x7f090000;

    private font() {}
  }

  public static final class id {
    public static int about=0x7f0a000e;
    public static int add_config=0x7f0a0049;
    public static int add_file=0x7f0a004a;
    public static int add_url=0x7f0a004b;
    public static int asset_name=0x7f0a005b;
    public static int asset_properties=0x7f0a005c;
    public static int auto_update_check=0x7f0a0062;
    public static int card_view=0x7f0a0073;
    public static int check_box=0x7f0a007d;
    public static int chk_enable=0x7f0a0080;
    public static int clear_all=0x7f0a0083;
    public static int container=0x7f0a0093;
    public static int container_bypass_apps=0x7f0a0094;
    public static int container_per_app_proxy=0x7f0a0095;
    public static int copy_all=0x7f0a009b;
    public static int crash=0x7f0a009f;
    public static int curUsername=0x7f0a00a0;
    public static int default_rules=0x7f0a00ab;
    public static int del_all_config=0x7f0a00ac;
    public static int del_config=0x7f0a00ad;
    public static int del_duplicate_config=0x7f0a00ae;
    public static int del_invalid_config=0x7f0a00af;
    public static int del_routing=0x7f0a00b0;
    public static int download_file=0x7f0a00c0;
    public static int drawer_layout=0x7f0a00c9;
    public static int editor=0x7f0a00d2;
    public static int et_address=0x7f0a00db;
    public static int et_alterId=0x7f0a00dc;
    public static int et_id=0x7f0a00dd;
    public static int et_keyword=0x7f0a00de;
    public static int et_local_address=0x7f0a00df;
    public static int et_local_mtu=0x7f0a00e0;
    public static int et_path=0x7f0a00e1;
    public static int et_port=0x7f0a00e2;
    public static int et_public_key=0x7f0a00e3;
    public static int et_remarks=0x7f0a00e4;
    public static int et_request_host=0x7f0a00e5;
    public static int et_reserved1=0x7f0a00e6;
    public static int et_reserved2=0x7f0a00e7;
    public static int et_reserved3=0x7f0a00e8;
    public static int et_routing_content=0x7f0a00e9;
    public static int et_security=0x7f0a00ea;
    public static int et_short_id=0x7f0a00eb;
    public static int et_sni=0x7f0a00ec;
    public static int et_spider_x=0x7f0a00ed;
    public static int et_url=0x7f0a00ee;
    public static int export_all=0x7f0a00f2;
    public static int export_proxy_app=0x7f0a00f3;
    public static int fab=0x7f0a00f4;
    public static int fabProgressCircle=0x7f0a00f5;
    public static int filter_config=0x7f0a00fe;
    public static int fragment_settings=0x7f0a010b;
    public static int group_id2=0x7f0a0114;
    public static int group_main=0x7f0a0115;
    public static int header_view=0x7f0a0119;
    public static int host=0x7f0a0122;
    public static int icon=0x7f0a0123;
    public static int image_switch=0x7f0a012b;
    public static int import_clipboard=0x7f0a012d;
    public static int import_config_custom_clipboard=0x7f0a012e;
    public static int import_config_custom_local=0x7f0a012f;
    public static int import_config_custom_url=0x7f0a0130;
    public static int import_config_custom_url_scan=0x7f0a0131;
    public static int import_manually_socks=0x7f0a0132;
    public static int import_manually_ss=0x7f0a0133;
    public static int import_manually_trojan=0x7f0a0134;
    public static int import_manually_vless=0x7f0a0135;
    public static int import_manually_vmess=0x7f0a0136;
    public static int import_manually_wireguard=0x7f0a0137;
    public static int import_proxy_app=0x7f0a0138;
    public static int import_qrcode=0x7f0a0139;
    public static int info_container=0x7f0a013d;
    public static int item_bg=0x7f0a0143;
    public static int item_cardview=0x7f0a0144;
    public static int iv_qcode=0x7f0a0146;
    public static int l1=0x7f0a0149;
    public static int l2=0x7f0a014a;
    public static int l3=0x7f0a014b;
    public static int l4=0x7f0a014c;
    public static int l5=0x7f0a014d;
    public static int l6=0x7f0a014e;
    public static int l7=0x7f0a014f;
    public static int l8=0x7f0a0150;
    public static int layout_background=0x7f0a0153;
    public static int layout_backup=0x7f0a0154;
    public static int layout_edit=0x7f0a0155;
    public static int layout_feedback=0x7f0a0156;
    public static int layout_indicator=0x7f0a0157;
    public static int layout_privacy_policy=0x7f0a0158;
    public static int layout_remove=0x7f0a0159;
    public static int layout_restore=0x7f0a015a;
    public static int layout_share=0x7f0a015b;
    public static int layout_soure_ccode=0x7f0a015c;
    public static int layout_switch=0x7f0a015d;
    public static int layout_test=0x7f0a015e;
    public static int layout_tg_channel=0x7f0a015f;
    public static int listview=0x7f0a0169;
    public static int logcat=0x7f0a016b;
    public static int loginBtn=0x7f0a016c;
    public static int logoName=0x7f0a016d;
    public static int main=0x7f0a0170;
    public static int main_content=0x7f0a0171;
    public static int message=0x7f0a018c;
    public static int mobile_navigation=0x7f0a018f;
    public static int name=0x7f0a01af;
    public static int nav_host_fragment_activity_home=0x7f0a01b1;
    public static int nav_view=0x7f0a01b3;
    public static int navigation_dashboard=0x7f0a01ba;
    public static int navigation_home=0x7f0a01bc;
    public static int navigation_notifications=0x7f0a01bd;
    public static int package_name=0x7f0a01df;
    public static int password=0x7f0a01e6;
    public static int pb_waiting=0x7f0a01ea;
    public static int ping_all=0x7f0a01ef;
    public static int placeholder=0x7f0a01f0;
    public static int port=0x7f0a01f2;
    public static int promotion=0x7f0a01fd;
    public static int proxyStatus=0x7f0a01fe;
    public static int pwd=0x7f0a01ff;
    public static int real_ping_all=0x7f0a0202;
    public static int recycler_view=0x7f0a0204;
    public static int regClick=0x7f0a0205;
    public static int returnLoginBtn=0x7f0a0207;
    public static int save_config=0x7f0a0212;
    public static int save_routing=0x7f0a0215;
    public static int scan_append=0x7f0a0218;
    public static int scan_code=0x7f0a0219;
    public static int scan_replace=0x7f0a021a;
    public static int search_view=0x7f0a022a;
    public static int select_all=0x7f0a022e;
    public static int select_photo=0x7f0a0230;
    public static int select_proxy_app=0x7f0a0231;
    public static int service_restart=0x7f0a0234;
    public static int settings=0x7f0a0235;
    public static int sort_by_test_results=0x7f0a0246;
    public static int sp_allow_insecure=0x7f0a0248;
    public static int sp_flow=0x7f0a0249;
    public static int sp_header_type=0x7f0a024a;
    public static int sp_header_type_title=0x7f0a024b;
    public static int sp_network=0x7f0a024c;
    public static int sp_security=0x7f0a024d;
    public static int sp_stream_alpn=0x7f0a024e;
    public static int sp_stream_fingerprint=0x7f0a024f;
    public static int sp_stream_security=0x7f0a0250;
    public static int sp_subscriptionId=0x7f0a0251;
    public static int startBtn=0x7f0a0263;
    public static int stopBtn=0x7f0a026b;
    public static int sub_setting=0x7f0a026d;
    public static int sub_update=0x7f0a026e;
    public static int sv_logcat=0x7f0a0272;
    public static int switch_bypass_apps=0x7f0a0274;
    public static int switch_per_app_proxy=0x7f0a0275;
    public static int switch_start_service=0x7f0a0276;
    public static int tablayout=0x7f0a0278;
    public static int text_dashboard=0x7f0a028d;
    public static int text_notifications=0x7f0a0291;
    public static int toolbar=0x7f0a029e;
    public static int tv_alterId=0x7f0a02ae;
    public static int tv_backup_summary=0x7f0a02af;
    public static int tv_bypass_apps=0x7f0a02b0;
    public static int tv_logcat=0x7f0a02b1;
    public static int tv_name=0x7f0a02b2;
    public static int tv_path=0x7f0a02b3;
    public static int tv_request_host=0x7f0a02b4;
    public static int tv_statistics=0x7f0a02b5;
    public static int tv_subscription=0x7f0a02b6;
    public static int tv_test_result=0x7f0a02b7;
    public static int tv_test_state=0x7f0a02b8;
    public static int tv_type=0x7f0a02b9;
    public static int tv_url=0x7f0a02ba;
    public static int tv_version=0x7f0a02bb;
    public static int user=0x7f0a02c1;
    public static int userName=0x7f0a02c2;
    public static int user_asset_setting=0x7f0a02c3;
    public static int viewpager=0x7f0a02cb;

    private id() {}
  }

  public static final class layout {
    public static int activity_about=0x7f0d001c;
    public static int activity_bypass_list=0x7f0d001d;
    public static int activity_crash=0x7f0d001e;
    public static int activity_home=0x7f0d001f;
    public static int activity_logcat=0x7f0d0020;
    public static int activity_login=0x7f0d0021;
    public static int activity_main_v2ray=0x7f0d0022;
    public static int activity_new_home=0x7f0d0023;
    public static int activity_new_login=0x7f0d0024;
    public static int activity_none=0x7f0d0025;
    public static int activity_routing_settings=0x7f0d0026;
    public static int activity_server_custom_config=0x7f0d0027;
    public static int activity_server_shadowsocks=0x7f0d0028;
    public static int activity_server_socks=0x7f0d0029;
    public static int activity_server_trojan=0x7f0d002a;
    public static int activity_server_vless=0x7f0d002b;
    public static int activity_server_vmess=0x7f0d002c;
    public static int activity_server_wireguard=0x7f0d002d;
    public static int activity_settings=0x7f0d002e;
    public static int activity_sub_edit=0x7f0d002f;
    public static int activity_sub_setting=0x7f0d0030;
    public static int activity_tasker=0x7f0d0031;
    public static int activity_user_asset_url=0x7f0d0032;
    public static int dialog_config_filter=0x7f0d0043;
    public static int fragment_dashboard=0x7f0d0045;
    public static int fragment_home=0x7f0d0046;
    public static int fragment_main=0x7f0d0047;
    public static int fragment_notifications=0x7f0d0048;
    public static int fragment_routing_settings=0x7f0d0049;
    public static int item_qrcode=0x7f0d004d;
    public static int item_recycler_bypass_list=0x7f0d004e;
    public static int item_recycler_footer=0x7f0d004f;
    public static int item_recycler_main=0x7f0d0050;
    public static int item_recycler_sub_setting=0x7f0d0051;
    public static int item_recycler_user_asset=0x7f0d0052;
    public static int layout_progress=0x7f0d0053;
    public static int nav_header=0x7f0d0087;
    public static int preference_with_help_link=0x7f0d00a7;
    public static int tls_layout=0x7f0d00ae;
    public static int widget_switch=0x7f0d00af;

    private layout() {}
  }

  public static final class menu {
    public static int action_server=0x7f0f0000;
    public static int action_sub_setting=0x7f0f0001;
    public static int bottom_nav_menu=0x7f0f0002;
    public static int menu_asset=0x7f0f0003;
    public static int menu_bypass_list=0x7f0f0004;
    public static int menu_drawer=0x7f0f0005;
    public static int menu_logcat=0x7f0f0006;
    public static int menu_main=0x7f0f0007;
    public static int menu_routing=0x7f0f0008;
    public static int menu_scanner=0x7f0f0009;

    private menu() {}
  }

  public static final class mipmap {
    public static int ic_banner=0x7f100000;
    public static int ic_banner_foreground=0x7f100001;
    public static int ic_launcher=0x7f100002;
    public static int ic_launcher_foreground=0x7f100003;
    public static int ic_launcher_round=0x7f100004;

    private mipmap() {}
  }

  public static final class navigation {
    public static int mobile_navigation=0x7f110000;

    private navigation() {}
  }

  public static final class raw {
    public static int licenses=0x7f130000;
    public static int npc=0x7f130001;
    public static int npce=0x7f130002;

    private raw() {}
  }

  public static final class string {
    public static int app_name=0x7f14001c;
    public static int app_tile_first_use=0x7f14001d;
    public static int app_tile_name=0x7f14001e;
    public static int app_widget_name=0x7f14001f;
    public static int connection_connected=0x7f140046;
    public static int connection_not_connected=0x7f140047;
    public static int connection_test_available=0x7f140048;
    public static int connection_test_error=0x7f140049;
    public static int connection_test_error_status_code=0x7f14004a;
    public static int connection_test_fail=0x7f14004b;
    public static int connection_test_pending=0x7f14004c;
    public static int connection_test_testing=0x7f14004d;
    public static int del_config_comfirm=0x7f140051;
    public static int filter_config_all=0x7f14005a;
    public static int import_subscription_failure=0x7f14005d;
    public static int import_subscription_success=0x7f14005e;
    public static int logcat_clear=0x7f140062;
    public static int logcat_copy=0x7f140063;
    public static int menu_item_add_asset=0x7f1400c3;
    public static int menu_item_add_config=0x7f1400c4;
    public static int menu_item_add_file=0x7f1400c5;
    public static int menu_item_add_url=0x7f1400c6;
    public static int menu_item_del_config=0x7f1400c7;
    public static int menu_item_download_file=0x7f1400c8;
    public static int menu_item_export_proxy_app=0x7f1400c9;
    public static int menu_item_import_config_clipboard=0x7f1400ca;
    public static int menu_item_import_config_custom=0x7f1400cb;
    public static int menu_item_import_config_custom_clipboard=0x7f1400cc;
    public static int menu_item_import_config_custom_local=0x7f1400cd;
    public static int menu_item_import_config_custom_url=0x7f1400ce;
    public static int menu_item_import_config_custom_url_scan=0x7f1400cf;
    public static int menu_item_import_config_manually_socks=0x7f1400d0;
    public static int menu_item_import_config_manually_ss=0x7f1400d1;
    public static int menu_item_import_config_manually_trojan=0x7f1400d2;
    public static int menu_item_import_config_manually_vless=0x7f1400d3;
    public static int menu_item_import_config_manually_vmess=0x7f1400d4;
    public static int menu_item_import_config_manually_wireguard=0x7f1400d5;
    public static int menu_item_import_config_qrcode=0x7f1400d6;
    public static int menu_item_import_proxy_app=0x7f1400d7;
    public static int menu_item_save_config=0x7f1400d8;
    public static int menu_item_search=0x7f1400d9;
    public static int menu_item_select_all=0x7f1400da;
    public static int menu_item_select_proxy_app=0x7f1400db;
    public static int migration_fail=0x7f1400dc;
    public static int migration_success=0x7f1400dd;
    public static int msg_dialog_progress=0x7f1400de;
    public static int msg_downloading_content=0x7f1400df;
    public static int msg_enter_keywords=0x7f1400e0;
    public static int msg_file_not_found=0x7f1400e1;
    public static int msg_remark_is_duplicate=0x7f1400e2;
    public static int navigation_drawer_close=0x7f140123;
    public static int navigation_drawer_open=0x7f140124;
    public static int notification_action_more=0x7f140128;
    public static int notification_action_stop_v2ray=0x7f140129;
    public static int reg_click=0x7f140134;
    public static int routing_settings_default_rules=0x7f140135;
    public static int routing_settings_delete=0x7f140136;
    public static int routing_settings_save=0x7f140137;
    public static int routing_settings_scan_append=0x7f140138;
    public static int routing_settings_scan_replace=0x7f140139;
    public static int routing_settings_tips=0x7f14013a;
    public static int routing_settings_title=0x7f14013b;
    public static int server_customize_config=0x7f140141;
    public static int server_lab_address=0x7f140142;
    public static int server_lab_address3=0x7f140143;
    public static int server_lab_allow_insecure=0x7f140144;
    public static int server_lab_alterid=0x7f140145;
    public static int server_lab_content=0x7f140146;
    public static int server_lab_encryption=0x7f140147;
    public static int server_lab_flow=0x7f140148;
    public static int server_lab_head_type=0x7f140149;
    public static int server_lab_id=0x7f14014a;
    public static int server_lab_id3=0x7f14014b;
    public static int server_lab_id4=0x7f14014c;
    public static int server_lab_local_address=0x7f14014d;
    public static int server_lab_local_mtu=0x7f14014e;
    public static int server_lab_mode_type=0x7f14014f;
    public static int server_lab_more_function=0x7f140150;
    public static int server_lab_need_inbound=0x7f140151;
    public static int server_lab_network=0x7f140152;
    public static int server_lab_path=0x7f140153;
    public static int server_lab_path_grpc=0x7f140154;
    public static int server_lab_path_h2=0x7f140155;
    public static int server_lab_path_httpupgrade=0x7f140156;
    public static int server_lab_path_kcp=0x7f140157;
    public static int server_lab_path_quic=0x7f140158;
    public static int server_lab_path_splithttp=0x7f140159;
    public static int server_lab_path_ws=0x7f14015a;
    public static int server_lab_port=0x7f14015b;
    public static int server_lab_port3=0x7f14015c;
    public static int server_lab_public_key=0x7f14015d;
    public static int server_lab_remarks=0x7f14015e;
    public static int server_lab_request_host=0x7f14015f;
    public static int server_lab_request_host6=0x7f140160;
    public static int server_lab_request_host_grpc=0x7f140161;
    public static int server_lab_request_host_h2=0x7f140162;
    public static int server_lab_request_host_http=0x7f140163;
    public static int server_lab_request_host_httpupgrade=0x7f140164;
    public static int server_lab_request_host_quic=0x7f140165;
    public static int server_lab_request_host_splithttp=0x7f140166;
    public static int server_lab_request_host_ws=0x7f140167;
    public static int server_lab_reserved=0x7f140168;
    public static int server_lab_secret_key=0x7f140169;
    public static int server_lab_security=0x7f14016a;
    public static int server_lab_security3=0x7f14016b;
    public static int server_lab_security4=0x7f14016c;
    public static int server_lab_short_id=0x7f14016d;
    public static int server_lab_sni=0x7f14016e;
    public static int server_lab_spider_x=0x7f14016f;
    public static int server_lab_stream_alpn=0x7f140170;
    public static int server_lab_stream_fingerprint=0x7f140171;
    public static int server_lab_stream_security=0x7f140172;
    public static int sub_auto_update=0x7f140179;
    public static int sub_setting_enable=0x7f14017a;
    public static int sub_setting_remarks=0x7f14017b;
    public static int sub_setting_url=0x7f14017c;
    public static int summary_configuration_backup=0x7f14017e;
    public static int summary_pref_allow_insecure=0x7f14017f;
    public static int summary_pref_auto_update_subscription=0x7f140180;
    public static int summary_pref_confirm_remove=0x7f140181;
    public static int summary_pref_delay_test_url=0x7f140182;
    public static int summary_pref_domestic_dns=0x7f140183;
    public static int summary_pref_fake_dns_enabled=0x7f140184;
    public static int summary_pref_feedback=0x7f140185;
    public static int summary_pref_http_port=0x7f140186;
    public static int summary_pref_local_dns_enabled=0x7f140187;
    public static int summary_pref_local_dns_port=0x7f140188;
    public static int summary_pref_mux_enabled=0x7f140189;
    public static int summary_pref_per_app_proxy=0x7f14018a;
    public static int summary_pref_prefer_ipv6=0x7f14018b;
    public static int summary_pref_promotion=0x7f14018c;
    public static int summary_pref_proxy_sharing_enabled=0x7f14018d;
    public static int summary_pref_remote_dns=0x7f14018e;
    public static int summary_pref_route_only_enabled=0x7f14018f;
    public static int summary_pref_sniffing_enabled=0x7f140190;
    public static int summary_pref_socks_port=0x7f140191;
    public static int summary_pref_speed_enabled=0x7f140192;
    public static int summary_pref_start_scan_immediate=0x7f140193;
    public static int summary_pref_tg_group=0x7f140194;
    public static int switch_bypass_apps_mode=0x7f140195;
    public static int tasker_setting_confirm=0x7f140198;
    public static int tasker_start_service=0x7f140199;
    public static int title_about=0x7f14019b;
    public static int title_activity_home=0x7f14019c;
    public static int title_advanced=0x7f14019d;
    public static int title_configuration_backup=0x7f14019e;
    public static int title_configuration_restore=0x7f14019f;
    public static int title_configuration_share=0x7f1401a0;
    public static int title_core_loglevel=0x7f1401a1;
    public static int title_dashboard=0x7f1401a2;
    public static int title_del_all_config=0x7f1401a3;
    public static int title_del_duplicate_config=0x7f1401a4;
    public static int title_del_duplicate_config_count=0x7f1401a5;
    public static int title_del_invalid_config=0x7f1401a6;
    public static int title_export_all=0x7f1401a7;
    public static int title_file_chooser=0x7f1401a8;
    public static int title_filter_config=0x7f1401a9;
    public static int title_fragment_settings=0x7f1401aa;
    public static int title_home=0x7f1401ab;
    public static int title_language=0x7f1401ac;
    public static int title_logcat=0x7f1401ad;
    public static int title_mode=0x7f1401ae;
    public static int title_mode_help=0x7f1401af;
    public static int title_mux_settings=0x7f1401b0;
    public static int title_notifications=0x7f1401b1;
    public static int title_ping_all_server=0x7f1401b2;
    public static int title_pref_allow_insecure=0x7f1401b3;
    public static int title_pref_auto_update_interval=0x7f1401b4;
    public static int title_pref_auto_update_subscription=0x7f1401b5;
    public static int title_pref_confirm_remove=0x7f1401b6;
    public static int title_pref_delay_test_url=0x7f1401b7;
    public static int title_pref_domestic_dns=0x7f1401b8;
    public static int title_pref_fake_dns_enabled=0x7f1401b9;
    public static int title_pref_feedback=0x7f1401ba;
    public static int title_pref_fragment_enabled=0x7f1401bb;
    public static int title_pref_fragment_interval=0x7f1401bc;
    public static int title_pref_fragment_length=0x7f1401bd;
    public static int title_pref_fragment_packets=0x7f1401be;
    public static int title_pref_http_port=0x7f1401bf;
    public static int title_pref_local_dns_enabled=0x7f1401c0;
    public static int title_pref_local_dns_port=0x7f1401c1;
    public static int title_pref_mux_concurency=0x7f1401c2;
    public static int title_pref_mux_enabled=0x7f1401c3;
    public static int title_pref_mux_xudp_concurency=0x7f1401c4;
    public static int title_pref_mux_xudp_quic=0x7f1401c5;
    public static int title_pref_per_app_proxy=0x7f1401c6;
    public static int title_pref_prefer_ipv6=0x7f1401c7;
    public static int title_pref_promotion=0x7f1401c8;
    public static int title_pref_proxy_sharing_enabled=0x7f1401c9;
    public static int title_pref_remote_dns=0x7f1401ca;
    public static int title_pref_route_only_enabled=0x7f1401cb;
    public static int title_pref_routing=0x7f1401cc;
    public static int title_pref_routing_custom=0x7f1401cd;
    public static int title_pref_routing_domain_strategy=0x7f1401ce;
    public static int title_pref_routing_mode=0x7f1401cf;
    public static int title_pref_sniffing_enabled=0x7f1401d0;
    public static int title_pref_socks_port=0x7f1401d1;
    public static int title_pref_speed_enabled=0x7f1401d2;
    public static int title_pref_start_scan_immediate=0x7f1401d3;
    public static int title_pref_ui_mode_night=0x7f1401d4;
    public static int title_pref_vpn_dns=0x7f1401d5;
    public static int title_privacy_policy=0x7f1401d6;
    public static int title_real_ping_all_server=0x7f1401d7;
    public static int title_server=0x7f1401d8;
    public static int title_service_restart=0x7f1401d9;
    public static int title_settings=0x7f1401da;
    public static int title_sort_by_test_results=0x7f1401db;
    public static int title_source_code=0x7f1401dc;
    public static int title_sub_setting=0x7f1401dd;
    public static int title_sub_update=0x7f1401de;
    public static int title_tg_channel=0x7f1401df;
    public static int title_ui_settings=0x7f1401e0;
    public static int title_url=0x7f1401e1;
    public static int title_user_asset_add_url=0x7f1401e2;
    public static int title_user_asset_setting=0x7f1401e3;
    public static int title_vpn_settings=0x7f1401e4;
    public static int toast_action_not_allowed=0x7f1401e5;
    public static int toast_asset_copy_failed=0x7f1401e6;
    public static int toast_config_file_invalid=0x7f1401e7;
    public static int toast_decoding_failed=0x7f1401e8;
    public static int toast_failure=0x7f1401e9;
    public static int toast_incorrect_protocol=0x7f1401ea;
    public static int toast_invalid_url=0x7f1401eb;
    public static int toast_malformed_josn=0x7f1401ec;
    public static int toast_none_data=0x7f1401ed;
    public static int toast_none_data_clipboard=0x7f1401ee;
    public static int toast_permission_denied=0x7f1401ef;
    public static int toast_require_file_manager=0x7f1401f0;
    public static int toast_services_failure=0x7f1401f1;
    public static int toast_services_start=0x7f1401f2;
    public static int toast_services_stop=0x7f1401f3;
    public static int toast_services_success=0x7f1401f4;
    public static int toast_success=0x7f1401f5;
    public static int toast_tg_app_not_found=0x7f1401f6;
    public static int toast_warning_pref_proxysharing_short=0x7f1401f7;

    private string() {}
  }

  public static final class style {
    public static int AppTheme=0x7f15000b;
    public static int AppThemeDayNight=0x7f15000f;
    public static int AppThemeDayNight_NoActionBar=0x7f150010;
    public static int AppTheme_IncludeAll=0x7f15000c;
    public static int AppTheme_NoActionBar=0x7f15000d;
    public static int AppTheme_NoActionBar_Translucent=0x7f15000e;
    public static int Base_Theme_V2rayandroid=0x7f15007e;
    public static int Theme_V2rayandroid=0x7f1502a6;

    private style() {}
  }

  public static final class xml {
    public static int app_widget_provider=0x7f170000;
    public static int backup_rules=0x7f170001;
    public static int cache_paths=0x7f170002;
    public static int data_extraction_rules=0x7f170003;
    public static int pref_settings=0x7f170004;
    public static int shortcuts=0x7f170005;

    private xml() {}
  }
}
