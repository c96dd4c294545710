package com.uc;

public final class R {
    public static final class array {
        public static final int array_pay_info_szf=0x7f080000;
        public static final int array_pay_money_szf=0x7f080001;
    }
    public static final class attr {
        public static final int text=0x7f010000;//标签名字
        public static final int textColor=0x7f010001;//标签名字颜色
        public static final int textSize=0x7f010002;//标签名字大小
    }
    public static final class color {
        public static final int DarkSlateGray=0x7f06000a;
        public static final int OrangeRed=0x7f060007;
        public static final int SlateGray=0x7f060008;
        public static final int bisque=0x7f060004;
        public static final int black=0x7f060000;
        public static final int blue=0x7f060002;
        public static final int dimgray=0x7f060009;
        public static final int gray=0x7f060005;
        public static final int red=0x7f060003;
        public static final int trans_Black=0x7f060006;
        public static final int white=0x7f060001;
    }
    public static final class drawable {
        public static final int icon=0x7f020000;
        public static final int iconuc=0x7f020001;
        public static final int line=0x7f020002;
    }
    public static final class id {
        public static final int backEdit=0x7f0a0017;
        public static final int dialog_button_left_down=0x7f0a0003;
        public static final int dialog_button_left_up=0x7f0a0001;
        public static final int dialog_button_right_down=0x7f0a0004;
        public static final int dialog_button_right_up=0x7f0a0002;
        public static final int dialog_txt_title=0x7f0a0000;
        public static final int editText=0x7f0a0016;
        public static final int radiogroup=0x7f0a0007;
        public static final int szf_accout=0x7f0a0012;
        public static final int szf_accoutID=0x7f0a000c;
        public static final int szf_card_num=0x7f0a000d;
        public static final int szf_card_passwd=0x7f0a000e;
        public static final int szf_dianxin=0x7f0a000a;
        public static final int szf_liantong=0x7f0a0009;
        public static final int szf_money=0x7f0a000f;
        public static final int szf_pay_info=0x7f0a0011;
        public static final int szf_pay_sure=0x7f0a0010;
        public static final int szf_quit=0x7f0a0015;
        public static final int szf_second_accout=0x7f0a0013;
        public static final int szf_sure=0x7f0a0014;
        public static final int szf_yidong=0x7f0a0008;
        public static final int table=0x7f0a0006;
        public static final int table1=0x7f0a000b;
        public static final int text=0x7f0a0019;
        public static final int toast_layout_root=0x7f0a0018;
        public static final int yoyo_main=0x7f0a0005;
    }
    public static final class layout {
        public static final int dialog_yoyo=0x7f030000;
        public static final int main=0x7f030001;
        public static final int mainyoyo=0x7f030002;
        public static final int pay=0x7f030003;
        public static final int pay_info_szf=0x7f030004;
        public static final int text_feild_edit=0x7f030005;
        public static final int toast_view=0x7f030006;
    }
    public static final class raw {
        public static final int kit=0x7f050000;
        public static final int lost=0x7f050001;
        public static final int music=0x7f050002;
        public static final int succese=0x7f050003;
    }
    public static final class string {
        public static final int app_name=0x7f070001;
        public static final int hello=0x7f070000;
    }
    public static final class style {
        public static final int DialogFlow=0x7f090000;
    }
    public static final class styleable {
    	public static final int Gallery1_android_galleryItemBackground = 0;
        public static final int[] Gallery1 = {
        	0x0101004c
        };
        public static final int[] LabelView = {//标签
            0x7f010000, 0x7f010001, 0x7f010002
        };
        
        public static final int[] TogglePrefAttrs = {
            0x01010094
        };
        public static final int LabelView_text = 0;//标签名字
        public static final int LabelView_textColor = 1;//标签名字颜色
        public static final int LabelView_textSize = 2;//标签名字大小
        public static final int TogglePrefAttrs_android_preferenceLayoutChild = 0;
    }
    public static final class xml {
        public static final int widget=0x7f040000;
    }
}
