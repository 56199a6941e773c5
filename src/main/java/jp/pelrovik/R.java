package jp.pelrovik;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int battery_aqua_0=0x7f020000;
        public static final int battery_aqua_10=0x7f020001;
        public static final int battery_aqua_100=0x7f020002;
        public static final int battery_aqua_20=0x7f020003;
        public static final int battery_aqua_30=0x7f020004;
        public static final int battery_aqua_40=0x7f020005;
        public static final int battery_aqua_50=0x7f020006;
        public static final int battery_aqua_60=0x7f020007;
        public static final int battery_aqua_70=0x7f020008;
        public static final int battery_aqua_80=0x7f020009;
        public static final int battery_aqua_90=0x7f02000a;
        public static final int battery_lime_0=0x7f02000b;
        public static final int battery_lime_10=0x7f02000c;
        public static final int battery_lime_100=0x7f02000d;
        public static final int battery_lime_20=0x7f02000e;
        public static final int battery_lime_30=0x7f02000f;
        public static final int battery_lime_40=0x7f020010;
        public static final int battery_lime_50=0x7f020011;
        public static final int battery_lime_60=0x7f020012;
        public static final int battery_lime_70=0x7f020013;
        public static final int battery_lime_80=0x7f020014;
        public static final int battery_lime_90=0x7f020015;
        public static final int battery_pink_0=0x7f020016;
        public static final int battery_pink_10=0x7f020017;
        public static final int battery_pink_100=0x7f020018;
        public static final int battery_pink_20=0x7f020019;
        public static final int battery_pink_30=0x7f02001a;
        public static final int battery_pink_40=0x7f02001b;
        public static final int battery_pink_50=0x7f02001c;
        public static final int battery_pink_60=0x7f02001d;
        public static final int battery_pink_70=0x7f02001e;
        public static final int battery_pink_80=0x7f02001f;
        public static final int battery_pink_90=0x7f020020;
        public static final int battery_red_0=0x7f020021;
        public static final int battery_red_10=0x7f020022;
        public static final int battery_red_100=0x7f020023;
        public static final int battery_red_20=0x7f020024;
        public static final int battery_red_30=0x7f020025;
        public static final int battery_red_40=0x7f020026;
        public static final int battery_red_50=0x7f020027;
        public static final int battery_red_60=0x7f020028;
        public static final int battery_red_70=0x7f020029;
        public static final int battery_red_80=0x7f02002a;
        public static final int battery_red_90=0x7f02002b;
        public static final int battery_white_0=0x7f02002c;
        public static final int battery_white_10=0x7f02002d;
        public static final int battery_white_100=0x7f02002e;
        public static final int battery_white_20=0x7f02002f;
        public static final int battery_white_30=0x7f020030;
        public static final int battery_white_40=0x7f020031;
        public static final int battery_white_50=0x7f020032;
        public static final int battery_white_60=0x7f020033;
        public static final int battery_white_70=0x7f020034;
        public static final int battery_white_80=0x7f020035;
        public static final int battery_white_90=0x7f020036;
        public static final int battery_yellow_0=0x7f020037;
        public static final int battery_yellow_10=0x7f020038;
        public static final int battery_yellow_100=0x7f020039;
        public static final int battery_yellow_20=0x7f02003a;
        public static final int battery_yellow_30=0x7f02003b;
        public static final int battery_yellow_40=0x7f02003c;
        public static final int battery_yellow_50=0x7f02003d;
        public static final int battery_yellow_60=0x7f02003e;
        public static final int battery_yellow_70=0x7f02003f;
        public static final int battery_yellow_80=0x7f020040;
        public static final int battery_yellow_90=0x7f020041;
        public static final int icon=0x7f020042;
        public static final int n0=0x7f020043;
        public static final int n1=0x7f020044;
        public static final int n2=0x7f020045;
        public static final int n3=0x7f020046;
        public static final int n4=0x7f020047;
        public static final int n5=0x7f020048;
        public static final int n6=0x7f020049;
        public static final int n7=0x7f02004a;
        public static final int n8=0x7f02004b;
        public static final int n9=0x7f02004c;
        public static final int pict_aqua=0x7f02004d;
        public static final int pict_lime=0x7f02004e;
        public static final int pict_pink=0x7f02004f;
        public static final int pict_red=0x7f020050;
        public static final int pict_white=0x7f020051;
        public static final int pict_yellow=0x7f020052;
    }
    public static final class id {
        public static final int checkBox01=0x7f050001;
        public static final int imageButtonChargeAqua=0x7f05000d;
        public static final int imageButtonChargeLime=0x7f05000c;
        public static final int imageButtonChargePink=0x7f05000b;
        public static final int imageButtonChargeRed=0x7f05000a;
        public static final int imageButtonChargeWhite=0x7f050008;
        public static final int imageButtonChargeYellow=0x7f050009;
        public static final int imageButtonNormalAqua=0x7f050007;
        public static final int imageButtonNormalLime=0x7f050006;
        public static final int imageButtonNormalPink=0x7f050005;
        public static final int imageButtonNormalRed=0x7f050004;
        public static final int imageButtonNormalWhite=0x7f050002;
        public static final int imageButtonNormalYellow=0x7f050003;
        public static final int textView01=0x7f05000e;
        public static final int toggleButton01=0x7f050000;
    }
    public static final class layout {
        public static final int main=0x7f030000;
    }
    public static final class string {
        public static final int app_name=0x7f040000;
        public static final int charge=0x7f040005;
        public static final int charging=0x7f04000c;
        public static final int dead=0x7f04000f;
        public static final int fahrenheit=0x7f040003;
        public static final int full=0x7f04000d;
        public static final int good=0x7f040010;
        public static final int health=0x7f04000a;
        public static final int level=0x7f040007;
        public static final int normal=0x7f040004;
        public static final int not_charging=0x7f04000e;
        public static final int over_voltage=0x7f040011;
        public static final int overheat=0x7f040012;
        public static final int pict_off=0x7f040001;
        public static final int pict_on=0x7f040002;
        public static final int something_wrong=0x7f040013;
        public static final int status=0x7f040006;
        public static final int technology=0x7f04000b;
        public static final int temperature=0x7f040009;
        public static final int unknown=0x7f040014;
        public static final int voltage=0x7f040008;
    }
}
