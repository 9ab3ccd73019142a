package appo.shock.electric.screen.best.prank;

public final class R {
    public static final class anim {
        public static final int image_process=0x7f040000;
        public static final int left_out=0x7f040001;
        public static final int right_in=0x7f040002;
        public static final int splash_img_anim=0x7f040003;
    }
    public static final class array {
        public static final int CountryCodes=0x7f070000;
    }
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f050000;
        public static final int activity_vertical_margin=0x7f050001;
    }
    public static final class drawable {
        public static final int a=0x7f020000;
        public static final int b=0x7f020001;
        public static final int bg=0x7f020002;
        public static final int c=0x7f020003;
        public static final int close=0x7f020004;
        public static final int d=0x7f020005;
        public static final int dialog_color=0x7f020006;
        public static final int e=0x7f020007;
        public static final int ex_no=0x7f020008;
        public static final int ex_rate_us=0x7f020009;
        public static final int ex_yes=0x7f02000a;
        public static final int f=0x7f02000b;
        public static final int help=0x7f02000c;
        public static final int ic_launcher=0x7f02000d;
        public static final int icon=0x7f02000e;
        public static final int okbuton=0x7f02000f;
        public static final int privacy_button=0x7f020010;
        public static final int share=0x7f020011;
        public static final int spalsh=0x7f020012;
        public static final int touchbutton=0x7f020013;
        public static final int transparent=0x7f020014;
    }
    public static final class id {
        public static final int LLayout_top=0x7f0a0001;
        public static final int LLayout_upper=0x7f0a0002;
        public static final int Layout_app=0x7f0a000a;
        public static final int Layout_bottom=0x7f0a0006;
        public static final int Layout_lower=0x7f0a0007;
        public static final int RelativeL02=0x7f0a0000;
        public static final int action_settings=0x7f0a0022;
        public static final int adViewContainer=0x7f0a0008;
        public static final int bg=0x7f0a0012;
        public static final int body=0x7f0a0013;
        public static final int button1=0x7f0a000b;
        public static final int buttonhelp=0x7f0a000c;
        public static final int buttonshare=0x7f0a000d;
        public static final int closebutton=0x7f0a001b;
        public static final int exit=0x7f0a0014;
        public static final int exit_cancel=0x7f0a0016;
        public static final int imageView_signals=0x7f0a0011;
        public static final int inter_webView_internal=0x7f0a0005;
        public static final int interstital_framelayout=0x7f0a0019;
        public static final int linearLayout1=0x7f0a0020;
        public static final int myprogress=0x7f0a0021;
        public static final int privacy_scroll=0x7f0a001d;
        public static final int privacyaccept=0x7f0a001f;
        public static final int privacyframe=0x7f0a000e;
        public static final int privacyweb=0x7f0a001e;
        public static final int rateus=0x7f0a0015;
        public static final int save_dismis=0x7f0a0018;
        public static final int scrollView1=0x7f0a0017;
        public static final int textView1=0x7f0a001c;
        public static final int textView21=0x7f0a000f;
        public static final int touchlayou=0x7f0a0010;
        public static final int webView_intertital=0x7f0a001a;
        public static final int wv_internal=0x7f0a0004;
        public static final int wv_lower=0x7f0a0009;
        public static final int wv_upper=0x7f0a0003;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int electic_signals=0x7f030001;
        public static final int exitdialog=0x7f030002;
        public static final int help=0x7f030003;
        public static final int interlayout=0x7f030004;
        public static final int privacy_dialog=0x7f030005;
        public static final int splashview=0x7f030006;
        public static final int vertical_layout=0x7f030007;
    }
    public static final class menu {
        public static final int main=0x7f090000;
    }
    public static final class string {
        public static final int action_settings=0x7f060002;
        public static final int app_name=0x7f060000;
        public static final int hello_world=0x7f060001;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f080000;
        public static final int AppTheme=0x7f080001;
        public static final int DialogAnimation=0x7f080002;
        public static final int customDialog=0x7f080003;
    }
}
