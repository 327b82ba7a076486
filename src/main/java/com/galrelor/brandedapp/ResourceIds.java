/*
 * Holds Android view id values as int constants so other code can refer to them from one class.
 * The first block stores each id as a fixed literal whose decimal value equals the hexadecimal
 * number in its name. The second block copies ids straight from the app's generated R.id class, so
 * those follow the resource table whenever it is regenerated, while the literals keep the values
 * they were written with. The class has only these static final fields and no methods, and it is
 * final so it cannot be extended.
 */
package com.galrelor.brandedapp;

import com.galrelor.branded.vitabeautybar.R;

/**
 * Raw resource id values, each constant named after its hexadecimal id.
 */
public final class ResourceIds {
    /**
     * Worked check of the naming rule: 0x7f0a0000 is 2131361792 in decimal and the suffix 0xa2 is
     * 162, so 0x7f0a00a2 is 2131361792 + 162 = 2131361954. Every literal in this block shares the
     * upper half 0x7f0a, so only the last four hex digits differ between constants. A new literal
     * constant needs its decimal value worked out the same way, or its name and value will
     * disagree.
     */
    public static final int resourceId7f0a00a2 = 2131361954;
    /**
     * The constants are not in numeric order. The lines step through several separate ascending
     * runs in turn, here jumping from 0x00a2 to 0x0160 and then to 0x01d2, so find a constant by
     * its name rather than by its position in the list.
     */
    public static final int resourceId7f0a0160 = 2131362144;
    /**
     * 0x01d2 is 466, giving 2131361792 + 466 = 2131362258. These are compile-time constants, so
     * code that reads them gets the number inlined, and a change here needs that code recompiled.
     */
    public static final int resourceId7f0a01d2 = 2131362258;
    public static final int resourceId7f0a00a5 = 2131361957;
    public static final int resourceId7f0a0162 = 2131362146;
    public static final int resourceId7f0a01d3 = 2131362259;
    public static final int resourceId7f0a00a6 = 2131361958;
    public static final int resourceId7f0a0163 = 2131362147;
    public static final int resourceId7f0a01d4 = 2131362260;
    public static final int resourceId7f0a00a7 = 2131361959;
    public static final int resourceId7f0a0165 = 2131362149;
    public static final int resourceId7f0a01d5 = 2131362261;
    public static final int resourceId7f0a00a8 = 2131361960;
    public static final int resourceId7f0a016c = 2131362156;
    public static final int resourceId7f0a01d6 = 2131362262;
    public static final int resourceId7f0a00a9 = 2131361961;
    public static final int resourceId7f0a016d = 2131362157;
    public static final int resourceId7f0a01db = 2131362267;
    public static final int resourceId7f0a00ac = 2131361964;
    public static final int resourceId7f0a0174 = 2131362164;
    public static final int resourceId7f0a01dc = 2131362268;
    public static final int resourceId7f0a00ae = 2131361966;
    public static final int resourceId7f0a0175 = 2131362165;
    public static final int resourceId7f0a01dd = 2131362269;
    public static final int resourceId7f0a00af = 2131361967;
    public static final int resourceId7f0a017a = 2131362170;
    public static final int resourceId7f0a01de = 2131362270;
    public static final int resourceId7f0a00b1 = 2131361969;
    public static final int resourceId7f0a017b = 2131362171;
    public static final int resourceId7f0a01e8 = 2131362280;
    public static final int resourceId7f0a00b6 = 2131361974;
    public static final int resourceId7f0a017c = 2131362172;
    public static final int resourceId7f0a01ea = 2131362282;
    public static final int resourceId7f0a00b7 = 2131361975;
    public static final int resourceId7f0a017d = 2131362173;
    public static final int resourceId7f0a01eb = 2131362283;
    public static final int resourceId7f0a00b8 = 2131361976;
    public static final int resourceId7f0a017f = 2131362175;
    public static final int resourceId7f0a01fc = 2131362300;
    /**
     * 0x00c7 is 199, so the value is 2131361792 + 199 = 2131361991. Gaps between neighbouring
     * suffixes, such as 0x00b8 to 0x00c7 here, only mean those ids are not listed in this class.
     */
    public static final int resourceId7f0a00c7 = 2131361991;
    public static final int resourceId7f0a0180 = 2131362176;
    public static final int resourceId7f0a01ff = 2131362303;
    public static final int resourceId7f0a00cb = 2131361995;
    public static final int resourceId7f0a0187 = 2131362183;
    public static final int resourceId7f0a0202 = 2131362306;
    public static final int resourceId7f0a00d6 = 2131362006;
    public static final int resourceId7f0a0189 = 2131362185;
    public static final int resourceId7f0a0203 = 2131362307;
    public static final int resourceId7f0a00d7 = 2131362007;
    public static final int resourceId7f0a018b = 2131362187;
    public static final int resourceId7f0a0204 = 2131362308;
    public static final int resourceId7f0a00d9 = 2131362009;
    public static final int resourceId7f0a018c = 2131362188;
    public static final int resourceId7f0a0205 = 2131362309;
    public static final int resourceId7f0a00dd = 2131362013;
    public static final int resourceId7f0a0192 = 2131362194;
    public static final int resourceId7f0a0206 = 2131362310;
    public static final int resourceId7f0a00e7 = 2131362023;
    public static final int resourceId7f0a019f = 2131362207;
    public static final int resourceId7f0a0207 = 2131362311;
    public static final int resourceId7f0a00e8 = 2131362024;
    public static final int resourceId7f0a01a0 = 2131362208;
    public static final int resourceId7f0a0208 = 2131362312;
    public static final int resourceId7f0a00ed = 2131362029;
    public static final int resourceId7f0a01a1 = 2131362209;
    public static final int resourceId7f0a0209 = 2131362313;
    public static final int resourceId7f0a00ef = 2131362031;
    public static final int resourceId7f0a01ac = 2131362220;
    public static final int resourceId7f0a020a = 2131362314;
    public static final int resourceId7f0a00fa = 2131362042;
    public static final int resourceId7f0a01b0 = 2131362224;
    public static final int resourceId7f0a020b = 2131362315;
    /**
     * Suffix 0x0100 is 256, so this value is 2131362048, the first literal whose last four hex
     * digits pass 0x00ff. The arithmetic is unchanged across that boundary.
     */
    public static final int resourceId7f0a0100 = 2131362048;
    public static final int resourceId7f0a01b4 = 2131362228;
    public static final int resourceId7f0a021b = 2131362331;
    public static final int resourceId7f0a0101 = 2131362049;
    public static final int resourceId7f0a01b5 = 2131362229;
    public static final int resourceId7f0a021d = 2131362333;
    /**
     * This holds the smallest literal in the class, 0x7f0a002c: 2131361792 + 44 = 2131361836. From
     * here through the group ending at 0x0262, the lines cycle through four runs instead of three,
     * so the three-line spacing pattern above does not continue.
     */
    public static final int resourceId7f0a002c = 2131361836;
    public static final int resourceId7f0a0102 = 2131362050;
    public static final int resourceId7f0a01b6 = 2131362230;
    public static final int resourceId7f0a022d = 2131362349;
    public static final int resourceId7f0a002d = 2131361837;
    public static final int resourceId7f0a0103 = 2131362051;
    public static final int resourceId7f0a01b7 = 2131362231;
    public static final int resourceId7f0a0236 = 2131362358;
    public static final int resourceId7f0a002e = 2131361838;
    public static final int resourceId7f0a0110 = 2131362064;
    public static final int resourceId7f0a01b8 = 2131362232;
    public static final int resourceId7f0a023b = 2131362363;
    public static final int resourceId7f0a0030 = 2131361840;
    public static final int resourceId7f0a0119 = 2131362073;
    public static final int resourceId7f0a01b9 = 2131362233;
    public static final int resourceId7f0a023c = 2131362364;
    public static final int resourceId7f0a0055 = 2131361877;
    public static final int resourceId7f0a011a = 2131362074;
    public static final int resourceId7f0a01ba = 2131362234;
    public static final int resourceId7f0a0242 = 2131362370;
    public static final int resourceId7f0a0056 = 2131361878;
    public static final int resourceId7f0a0122 = 2131362082;
    public static final int resourceId7f0a01bb = 2131362235;
    public static final int resourceId7f0a0244 = 2131362372;
    public static final int resourceId7f0a0057 = 2131361879;
    public static final int resourceId7f0a0126 = 2131362086;
    public static final int resourceId7f0a01bc = 2131362236;
    public static final int resourceId7f0a0257 = 2131362391;
    public static final int resourceId7f0a0059 = 2131361881;
    public static final int resourceId7f0a0127 = 2131362087;
    public static final int resourceId7f0a01bd = 2131362237;
    public static final int resourceId7f0a0260 = 2131362400;
    public static final int resourceId7f0a0062 = 2131361890;
    public static final int resourceId7f0a0128 = 2131362088;
    public static final int resourceId7f0a01be = 2131362238;
    /**
     * This holds the largest literal, 0x7f0a0262: 2131361792 + 610 = 2131362402, so every value in
     * this block lies between 2131361836 and 2131362402 inclusive.
     */
    public static final int resourceId7f0a0262 = 2131362402;
    /**
     * The four-run cycle ends here, and the lines go back to three runs per cycle until the last
     * literal.
     */
    public static final int resourceId7f0a0064 = 2131361892;
    public static final int resourceId7f0a012f = 2131362095;
    public static final int resourceId7f0a01bf = 2131362239;
    public static final int resourceId7f0a0075 = 2131361909;
    public static final int resourceId7f0a0130 = 2131362096;
    public static final int resourceId7f0a01c0 = 2131362240;
    public static final int resourceId7f0a0076 = 2131361910;
    public static final int resourceId7f0a0131 = 2131362097;
    public static final int resourceId7f0a01c1 = 2131362241;
    public static final int resourceId7f0a0077 = 2131361911;
    public static final int resourceId7f0a0134 = 2131362100;
    public static final int resourceId7f0a01c2 = 2131362242;
    public static final int resourceId7f0a0079 = 2131361913;
    public static final int resourceId7f0a0137 = 2131362103;
    public static final int resourceId7f0a01c3 = 2131362243;
    public static final int resourceId7f0a007a = 2131361914;
    public static final int resourceId7f0a0138 = 2131362104;
    public static final int resourceId7f0a01c4 = 2131362244;
    public static final int resourceId7f0a007e = 2131361918;
    public static final int resourceId7f0a013a = 2131362106;
    public static final int resourceId7f0a01c5 = 2131362245;
    public static final int resourceId7f0a007f = 2131361919;
    public static final int resourceId7f0a013b = 2131362107;
    public static final int resourceId7f0a01c6 = 2131362246;
    public static final int resourceId7f0a0081 = 2131361921;
    public static final int resourceId7f0a013d = 2131362109;
    public static final int resourceId7f0a01c7 = 2131362247;
    public static final int resourceId7f0a0083 = 2131361923;
    public static final int resourceId7f0a0141 = 2131362113;
    public static final int resourceId7f0a01c8 = 2131362248;
    public static final int resourceId7f0a0085 = 2131361925;
    public static final int resourceId7f0a0142 = 2131362114;
    public static final int resourceId7f0a01c9 = 2131362249;
    public static final int resourceId7f0a0086 = 2131361926;
    public static final int resourceId7f0a0143 = 2131362115;
    public static final int resourceId7f0a01ca = 2131362250;
    public static final int resourceId7f0a0088 = 2131361928;
    public static final int resourceId7f0a014a = 2131362122;
    public static final int resourceId7f0a01cb = 2131362251;
    public static final int resourceId7f0a008c = 2131361932;
    public static final int resourceId7f0a014b = 2131362123;
    public static final int resourceId7f0a01cc = 2131362252;
    public static final int resourceId7f0a008d = 2131361933;
    public static final int resourceId7f0a015a = 2131362138;
    public static final int resourceId7f0a01ce = 2131362254;
    public static final int resourceId7f0a008e = 2131361934;
    public static final int resourceId7f0a015e = 2131362142;
    public static final int resourceId7f0a01d0 = 2131362256;
    public static final int resourceId7f0a009c = 2131361948;
    public static final int resourceId7f0a015f = 2131362143;
    /**
     * Last of the 165 literal constants: 0x01d1 is 465, so 0x7f0a01d1 = 2131361792 + 465 =
     * 2131362257.
     */
    public static final int resourceId7f0a01d1 = 2131362257;
    /**
     * The ids that the screens read by name; each is the app's R.id of the same name.
     */
    public static final int bottomGradient = R.id.bottomGradient;
    /**
     * Unlike the literals, this field and its neighbours hold no number of their own: each takes
     * its R.id value. Renaming or removing the id in the layout resources therefore breaks the
     * build here, rather than leaving a stale number behind.
     */
    public static final int bottomNav = R.id.bottomNav;
    public static final int buttonProgress = R.id.buttonProgress;
    /**
     * The underscore form is kept because the field name must match the R.id field it copies. A
     * camelCase rename here would keep the right value under a name that no longer matches.
     */
    public static final int button_positive = R.id.button_positive;
    public static final int createAccount = R.id.createAccount;
    public static final int date = R.id.date;
    public static final int divider = R.id.divider;
    public static final int homeImage = R.id.homeImage;
    public static final int homeImageContainer = R.id.homeImageContainer;
    public static final int homeLayout = R.id.homeLayout;
    public static final int homeLogo = R.id.homeLogo;
    public static final int loadingProgress = R.id.loadingProgress;
    public static final int location = R.id.location;
    public static final int loggedOutState = R.id.loggedOutState;
    public static final int moreItems = R.id.moreItems;
    public static final int moreItemsContainer = R.id.moreItemsContainer;
    public static final int navHostFragment = R.id.navHostFragment;
    public static final int packageContainer = R.id.packageContainer;
    public static final int packageName = R.id.packageName;
    public static final int scrollableArea = R.id.scrollableArea;
    public static final int scrollableContent = R.id.scrollableContent;
    /**
     * service1 and service2 are two separate ids, each copied from its own R.id field. Their
     * values differ only as the resource table assigns them, not by any offset computed here.
     */
    public static final int service1 = R.id.service1;
    public static final int service2 = R.id.service2;
    public static final int serviceName = R.id.serviceName;
    public static final int servicesContainer = R.id.servicesContainer;
    public static final int signIn = R.id.signIn;
    public static final int staffName = R.id.staffName;
    public static final int staffPhoto = R.id.staffPhoto;
    public static final int time = R.id.time;
    public static final int topGradient = R.id.topGradient;
    /**
     * Last alias. Giving the screens a new id means adding both the resource id and a matching
     * field here, because nothing in this class builds aliases from R.id automatically.
     */
    public static final int welcomeView = R.id.welcomeView;
}
