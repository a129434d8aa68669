/*
 * Holds fixed int constants grouped into static nested final classes, with no methods, no mutable
 * fields of its own and no behaviour beyond naming numbers. Each scalar field is a compile-time
 * constant, so any class that reads one gets the number copied in when that class is compiled, and
 * sees a change here only after it is recompiled too. The values of each nested class sit in a
 * numeric band that no other class's band overlaps. The one exception is StyleableIds.a, which
 * repeats the nine AttrGroupIds values in their declared order. The int fields b through j beside
 * that array are its positions 0 to 8, so all three must be edited together.
 */
package app.res;

/**
 * Serves only as a namespace: being final with a private constructor, it has no subclasses and no
 * instances, and every value is reached through a static nested class.
 */
public final class ResourceIds {
    /**
     * Private, so no code outside this class can create an instance, and nothing in this file
     * calls it.
     */
    private ResourceIds() {
    }

    /**
     * Nine constants whose values, in this order, are the elements of StyleableIds.a. Changing or
     * reordering one here without the same edit there makes StyleableIds.a[StyleableIds.b] through
     * StyleableIds.a[StyleableIds.j] disagree with these fields. Values rise with declaration
     * order: b is 5 above a, i is 8 above h, and every other step is 1.
     */
    public static final class AttrGroupIds {

        /**
         * Equal to StyleableIds.a[0], the slot named by StyleableIds.b, which is 0.
         */
        public static final int a = 2130969739;

        /**
         * Five above a, so this group's values are not one unbroken run; b through h step by
         * exactly 1.
         */
        public static final int b = 2130969744;

        public static final int c = 2130969745;

        public static final int d = 2130969746;

        public static final int e = 2130969747;

        public static final int f = 2130969748;

        public static final int g = 2130969749;

        public static final int h = 2130969750;

        /**
         * Last of the nine and 8 above h; equal to StyleableIds.a[8], reached through
         * StyleableIds.j, which is 8.
         */
        public static final int i = 2130969758;

        /**
         * Private constructor, like those of the other nested classes, so none of these holder
         * classes can be instantiated.
         */
        private AttrGroupIds() {
        }
    }

    /**
     * Five constants in two runs: a and b differ by 1, c and d differ by 1, and e is 2 above d
     * rather than 1. No field here can be derived by adding an offset to another. None of these
     * values appears in StyleableIds.a, so they do not line up with its positions b through j.
     */
    public static final class AttrIds {

        /**
         * This class's band lies below AttrGroupIds' band; a is the smallest value in the file.
         */
        public static final int a = 2130772020;

        public static final int b = 2130772021;

        public static final int c = 2130772101;

        public static final int d = 2130772102;

        public static final int e = 2130772104;

        private AttrIds() {
        }
    }

    /**
     * Values rise strictly with declaration order, so the field order is also the numeric order.
     * Step sizes vary widely, which means a missing or neighbouring value cannot be computed from
     * its neighbours. Several stretches are contiguous: m through v, B through L and c0 through u0
     * each advance by exactly 1.
     */
    public static final class ColorIds {

        /**
         * Smallest value in this class; b is exactly one above it.
         */
        public static final int a = 2131099684;

        public static final int b = 2131099685;

        public static final int c = 2131099728;

        public static final int d = 2131099737;

        public static final int e = 2131099746;

        public static final int f = 2131099747;

        public static final int g = 2131099748;

        public static final int h = 2131099779;

        public static final int i = 2131099786;

        public static final int j = 2131099812;

        public static final int k = 2131099814;

        public static final int l = 2131099829;

        /**
         * Start of the run m through v, which takes every value from 2131099844 to 2131099853 with
         * no gap.
         */
        public static final int m = 2131099844;

        public static final int n = 2131099845;

        public static final int o = 2131099846;

        public static final int p = 2131099847;

        public static final int q = 2131099848;

        public static final int r = 2131099849;

        public static final int s = 2131099850;

        public static final int t = 2131099851;

        public static final int u = 2131099852;

        public static final int v = 2131099853;

        public static final int w = 2131099857;

        public static final int x = 2131099858;

        public static final int y = 2131099860;

        /**
         * Jumps 157 above y, so adjacent names here do not imply adjacent values.
         */
        public static final int z = 2131100017;

        public static final int A = 2131100018;

        /**
         * Begins the eleven-value run B through L, from 2131100150 to 2131100160 inclusive.
         */
        public static final int B = 2131100150;

        public static final int C = 2131100151;

        public static final int D = 2131100152;

        public static final int E = 2131100153;

        public static final int F = 2131100154;

        public static final int G = 2131100155;

        public static final int H = 2131100156;

        public static final int I = 2131100157;

        public static final int J = 2131100158;

        public static final int K = 2131100159;

        public static final int L = 2131100160;

        public static final int M = 2131100171;

        public static final int N = 2131100191;

        public static final int O = 2131100192;

        public static final int P = 2131100193;

        public static final int Q = 2131100194;

        public static final int R = 2131100195;

        public static final int S = 2131100196;

        public static final int T = 2131100308;

        public static final int U = 2131100309;

        public static final int V = 2131100310;

        public static final int W = 2131100319;

        /**
         * Sits 696 above W, the widest step between neighbouring fields in this class.
         */
        public static final int X = 2131101015;

        public static final int Y = 2131101016;

        public static final int Z = 2131101017;

        public static final int a0 = 2131101018;

        public static final int b0 = 2131101046;

        /**
         * Begins the run c0 through u0, nineteen consecutive values from 2131101148 to 2131101166.
         */
        public static final int c0 = 2131101148;

        public static final int d0 = 2131101149;

        public static final int e0 = 2131101150;

        public static final int f0 = 2131101151;

        public static final int g0 = 2131101152;

        public static final int h0 = 2131101153;

        public static final int i0 = 2131101154;

        public static final int j0 = 2131101155;

        public static final int k0 = 2131101156;

        public static final int l0 = 2131101157;

        public static final int m0 = 2131101158;

        public static final int n0 = 2131101159;

        public static final int o0 = 2131101160;

        public static final int p0 = 2131101161;

        public static final int q0 = 2131101162;

        public static final int r0 = 2131101163;

        public static final int s0 = 2131101164;

        public static final int t0 = 2131101165;

        public static final int u0 = 2131101166;

        public static final int v0 = 2131101224;

        public static final int w0 = 2131101225;

        public static final int x0 = 2131101226;

        public static final int y0 = 2131101228;

        public static final int z0 = 2131101229;

        public static final int A0 = 2131101262;

        public static final int B0 = 2131101263;

        public static final int C0 = 2131101264;

        public static final int D0 = 2131101391;

        public static final int E0 = 2131101414;

        public static final int F0 = 2131101543;

        public static final int G0 = 2131101544;

        public static final int H0 = 2131101545;

        public static final int I0 = 2131101605;

        public static final int J0 = 2131101606;

        public static final int K0 = 2131101607;

        public static final int L0 = 2131101636;

        /**
         * Largest value in this class, one above L0.
         */
        public static final int M0 = 2131101637;

        private ColorIds() {
        }
    }

    /**
     * Values mostly rise with declaration order, except C, which is declared after A and B but is
     * 1 and 2 below them. Taken together, h through d0 cover every value from 2131166305 to
     * 2131166353 once, 49 in all, with no gap or repeat. Code that sorts these fields by name will
     * therefore not get them in numeric order.
     */
    public static final class DimenIds {

        /**
         * Smallest value in this class; b is one above it, and c is 13 above b.
         */
        public static final int a = 2131165266;

        public static final int b = 2131165267;

        public static final int c = 2131165280;


        public static final int d = 2131165297;

        public static final int e = 2131165298;


        public static final int f = 2131165545;

        /**
         * Lies far below f's neighbours in the run that follows: h is 42 above g, and g is well
         * above f.
         */
        public static final int g = 2131166263;

        /**
         * First of the contiguous block that ends at d0; h through z take 2131166305 to
         * 2131166323.
         */
        public static final int h = 2131166305;

        public static final int i = 2131166306;

        public static final int j = 2131166307;

        public static final int k = 2131166308;

        public static final int l = 2131166309;

        public static final int m = 2131166310;

        public static final int n = 2131166311;

        public static final int o = 2131166312;

        public static final int p = 2131166313;

        public static final int q = 2131166314;

        public static final int r = 2131166315;

        public static final int s = 2131166316;

        public static final int t = 2131166317;

        public static final int u = 2131166318;

        public static final int v = 2131166319;

        public static final int w = 2131166320;

        public static final int x = 2131166321;

        public static final int y = 2131166322;

        public static final int z = 2131166323;

        /**
         * One above C rather than one above z; the block continues through C, A, B in numeric
         * order 324, 325, 326.
         */
        public static final int A = 2131166325;

        public static final int B = 2131166326;

        /**
         * Out of declaration order: C equals A minus 1 and B minus 2, filling the value right
         * after z.
         */
        public static final int C = 2131166324;

        /**
         * From here D through Z and then a0 through d0 resume stepping by exactly 1, ending at
         * 2131166353.
         */
        public static final int D = 2131166327;

        public static final int E = 2131166328;

        public static final int F = 2131166329;

        public static final int G = 2131166330;

        public static final int H = 2131166331;

        public static final int I = 2131166332;

        public static final int J = 2131166333;

        public static final int K = 2131166334;

        public static final int L = 2131166335;

        public static final int M = 2131166336;

        public static final int N = 2131166337;

        public static final int O = 2131166338;

        public static final int P = 2131166339;

        public static final int Q = 2131166340;

        public static final int R = 2131166341;

        public static final int S = 2131166342;

        public static final int T = 2131166343;

        public static final int U = 2131166344;

        public static final int V = 2131166345;

        public static final int W = 2131166346;

        public static final int X = 2131166347;

        public static final int Y = 2131166348;

        public static final int Z = 2131166349;

        public static final int a0 = 2131166350;

        public static final int b0 = 2131166351;

        public static final int c0 = 2131166352;

        public static final int d0 = 2131166353;

        /**
         * Starts a three-value run, e0 through g0, 70 above d0.
         */
        public static final int e0 = 2131166423;

        public static final int f0 = 2131166424;

        public static final int g0 = 2131166425;

        /**
         * Largest value in this class, 162 above g0.
         */
        public static final int h0 = 2131166587;


        private DimenIds() {
        }
    }

    /**
     * Seven constants: b and c are consecutive, d through f are consecutive, and g lies far above
     * the rest. The values rise with declaration order.
     */
    public static final class DrawableIds {

        /**
         * Smallest value here; b is 231 above it.
         */
        public static final int a = 2131231191;

        public static final int b = 2131231422;

        public static final int c = 2131231423;


        public static final int d = 2131231572;

        public static final int e = 2131231573;

        public static final int f = 2131231574;

        /**
         * Largest value in this class, well clear of f, so it does not continue the d through f
         * run.
         */
        public static final int g = 2131234167;

        private DrawableIds() {
        }
    }

    /**
     * A single constant; it is the largest value anywhere in this file.
     */
    public static final class IntegerIds {

        /**
         * Only member of this class, alone in its own numeric band.
         */
        public static final int a = 2132082688;

        private IntegerIds() {
        }
    }

    /**
     * Values rise strictly with declaration order throughout the class. The field names follow a
     * through z, then A through Z, and then repeat that pattern with a numeric suffix. Gaps vary
     * from 1 to several hundred, so neighbouring fields cannot be assumed to differ by 1 except
     * inside the runs noted below.
     */
    public static final class StringIds {

        /**
         * Smallest value in this class; b is 69 above it.
         */
        public static final int a = 2131886081;

        public static final int b = 2131886150;

        public static final int c = 2131886168;

        public static final int d = 2131886180;

        public static final int e = 2131886195;

        public static final int f = 2131886227;

        public static final int g = 2131886251;

        public static final int h = 2131886253;

        public static final int i = 2131886255;

        public static final int j = 2131886270;

        public static final int k = 2131886280;

        public static final int l = 2131886281;

        /**
         * Ends the three-value run k, l, m, from 2131886280 to 2131886282.
         */
        public static final int m = 2131886282;

        public static final int n = 2131886349;

        public static final int o = 2131886350;

        public static final int p = 2131886351;

        public static final int q = 2131886352;

        /**
         * Starts r through w, six consecutive values from 2131886354 to 2131886359; q to r skips
         * one value.
         */
        public static final int r = 2131886354;

        public static final int s = 2131886355;

        public static final int t = 2131886356;

        public static final int u = 2131886357;

        public static final int v = 2131886358;

        public static final int w = 2131886359;

        public static final int x = 2131886366;

        public static final int y = 2131886370;

        public static final int z = 2131886371;

        public static final int A = 2131886372;

        public static final int B = 2131886381;

        public static final int C = 2131886390;

        public static final int D = 2131886391;

        public static final int E = 2131886392;

        public static final int F = 2131886393;

        public static final int G = 2131886411;

        public static final int H = 2131886420;

        public static final int I = 2131886424;

        public static final int J = 2131886425;

        public static final int K = 2131886426;

        public static final int L = 2131886427;

        public static final int M = 2131886428;

        public static final int N = 2131886429;

        public static final int O = 2131886430;

        public static final int P = 2131886431;

        public static final int Q = 2131886432;

        public static final int R = 2131886433;

        public static final int S = 2131886434;

        public static final int T = 2131886435;

        public static final int U = 2131886436;

        public static final int V = 2131886437;

        public static final int W = 2131886481;

        public static final int X = 2131886512;

        public static final int Y = 2131886513;

        public static final int Z = 2131886517;

        public static final int a0 = 2131886518;

        public static final int b0 = 2131886519;

        public static final int c0 = 2131886520;

        public static final int d0 = 2131886521;

        public static final int e0 = 2131886551;

        public static final int f0 = 2131886552;

        public static final int g0 = 2131886553;

        public static final int h0 = 2131886581;

        public static final int i0 = 2131886582;

        public static final int j0 = 2131886583;

        public static final int k0 = 2131886608;

        public static final int l0 = 2131886610;

        public static final int m0 = 2131886611;

        public static final int n0 = 2131886613;

        public static final int o0 = 2131886627;

        /**
         * p0 through w0 form an eight-value run, 2131886678 to 2131886685.
         */
        public static final int p0 = 2131886678;

        public static final int q0 = 2131886679;

        public static final int r0 = 2131886680;

        public static final int s0 = 2131886681;

        public static final int t0 = 2131886682;

        public static final int u0 = 2131886683;

        public static final int v0 = 2131886684;

        public static final int w0 = 2131886685;

        public static final int x0 = 2131886689;

        public static final int y0 = 2131886690;

        public static final int z0 = 2131886691;

        public static final int A0 = 2131886692;

        public static final int B0 = 2131886693;

        public static final int C0 = 2131886831;

        public static final int D0 = 2131886832;

        public static final int E0 = 2131886869;

        public static final int F0 = 2131886870;

        public static final int G0 = 2131886872;

        public static final int H0 = 2131886873;

        public static final int I0 = 2131886954;

        public static final int J0 = 2131886975;

        public static final int K0 = 2131886985;

        public static final int L0 = 2131886986;

        public static final int M0 = 2131886989;

        public static final int N0 = 2131886999;

        public static final int O0 = 2131887000;

        public static final int P0 = 2131887035;

        public static final int Q0 = 2131887055;

        public static final int R0 = 2131887060;

        public static final int S0 = 2131887061;

        public static final int T0 = 2131887062;

        public static final int U0 = 2131887065;

        public static final int V0 = 2131887066;

        public static final int W0 = 2131887067;

        public static final int X0 = 2131887068;

        public static final int Y0 = 2131887069;

        public static final int Z0 = 2131887071;

        public static final int a1 = 2131887077;

        public static final int b1 = 2131887078;

        public static final int c1 = 2131887080;

        public static final int d1 = 2131887081;

        public static final int e1 = 2131887082;

        public static final int f1 = 2131887083;

        public static final int g1 = 2131887084;

        public static final int h1 = 2131887085;

        public static final int i1 = 2131887087;

        public static final int j1 = 2131887088;

        public static final int k1 = 2131887090;

        public static final int l1 = 2131887091;

        public static final int m1 = 2131887092;

        public static final int n1 = 2131887093;

        public static final int o1 = 2131887094;

        public static final int p1 = 2131887095;

        public static final int q1 = 2131887096;

        public static final int r1 = 2131887102;

        /**
         * Start of the longest run in the file. s1 through G5 take every value from 2131887130 to
         * 2131887352, 223 in a row, so within that span each field is exactly one above the field
         * declared before it.
         */
        public static final int s1 = 2131887130;

        public static final int t1 = 2131887131;

        public static final int u1 = 2131887132;

        public static final int v1 = 2131887133;

        public static final int w1 = 2131887134;

        public static final int x1 = 2131887135;

        public static final int y1 = 2131887136;

        public static final int z1 = 2131887137;

        public static final int A1 = 2131887138;

        public static final int B1 = 2131887139;

        public static final int C1 = 2131887140;

        public static final int D1 = 2131887141;

        public static final int E1 = 2131887142;

        public static final int F1 = 2131887143;

        public static final int G1 = 2131887144;

        public static final int H1 = 2131887145;

        public static final int I1 = 2131887146;

        public static final int J1 = 2131887147;

        public static final int K1 = 2131887148;

        public static final int L1 = 2131887149;

        public static final int M1 = 2131887150;

        public static final int N1 = 2131887151;

        public static final int O1 = 2131887152;

        public static final int P1 = 2131887153;

        public static final int Q1 = 2131887154;

        public static final int R1 = 2131887155;

        public static final int S1 = 2131887156;

        public static final int T1 = 2131887157;

        public static final int U1 = 2131887158;

        public static final int V1 = 2131887159;

        public static final int W1 = 2131887160;

        public static final int X1 = 2131887161;

        public static final int Y1 = 2131887162;

        public static final int Z1 = 2131887163;

        /**
         * Within the run, a2 is 2131887164, one above Z1; the same one-step holds at each
         * letter-case and suffix change through G5.
         */
        public static final int a2 = 2131887164;

        public static final int b2 = 2131887165;

        public static final int c2 = 2131887166;

        public static final int d2 = 2131887167;

        public static final int e2 = 2131887168;

        public static final int f2 = 2131887169;

        public static final int g2 = 2131887170;

        public static final int h2 = 2131887171;

        public static final int i2 = 2131887172;

        public static final int j2 = 2131887173;

        public static final int k2 = 2131887174;

        public static final int l2 = 2131887175;

        public static final int m2 = 2131887176;

        public static final int n2 = 2131887177;

        public static final int o2 = 2131887178;

        public static final int p2 = 2131887179;

        public static final int q2 = 2131887180;

        public static final int r2 = 2131887181;

        public static final int s2 = 2131887182;

        public static final int t2 = 2131887183;

        public static final int u2 = 2131887184;

        public static final int v2 = 2131887185;

        public static final int w2 = 2131887186;

        public static final int x2 = 2131887187;

        public static final int y2 = 2131887188;

        public static final int z2 = 2131887189;

        public static final int A2 = 2131887190;

        public static final int B2 = 2131887191;

        public static final int C2 = 2131887192;

        public static final int D2 = 2131887193;

        public static final int E2 = 2131887194;

        public static final int F2 = 2131887195;

        public static final int G2 = 2131887196;

        public static final int H2 = 2131887197;

        public static final int I2 = 2131887198;

        public static final int J2 = 2131887199;

        public static final int K2 = 2131887200;

        public static final int L2 = 2131887201;

        public static final int M2 = 2131887202;

        public static final int N2 = 2131887203;

        public static final int O2 = 2131887204;

        public static final int P2 = 2131887205;

        public static final int Q2 = 2131887206;

        public static final int R2 = 2131887207;

        public static final int S2 = 2131887208;

        public static final int T2 = 2131887209;

        public static final int U2 = 2131887210;

        public static final int V2 = 2131887211;

        public static final int W2 = 2131887212;

        public static final int X2 = 2131887213;

        public static final int Y2 = 2131887214;

        public static final int Z2 = 2131887215;

        public static final int a3 = 2131887216;

        public static final int b3 = 2131887217;

        public static final int c3 = 2131887218;

        public static final int d3 = 2131887219;

        public static final int e3 = 2131887220;

        public static final int f3 = 2131887221;

        public static final int g3 = 2131887222;

        public static final int h3 = 2131887223;

        public static final int i3 = 2131887224;

        public static final int j3 = 2131887225;

        public static final int k3 = 2131887226;

        public static final int l3 = 2131887227;

        public static final int m3 = 2131887228;

        public static final int n3 = 2131887229;

        public static final int o3 = 2131887230;

        public static final int p3 = 2131887231;

        public static final int q3 = 2131887232;

        public static final int r3 = 2131887233;

        public static final int s3 = 2131887234;

        public static final int t3 = 2131887235;

        public static final int u3 = 2131887236;

        public static final int v3 = 2131887237;

        public static final int w3 = 2131887238;

        public static final int x3 = 2131887239;

        public static final int y3 = 2131887240;

        public static final int z3 = 2131887241;

        public static final int A3 = 2131887242;

        public static final int B3 = 2131887243;

        public static final int C3 = 2131887244;

        public static final int D3 = 2131887245;

        public static final int E3 = 2131887246;

        public static final int F3 = 2131887247;

        public static final int G3 = 2131887248;

        public static final int H3 = 2131887249;

        public static final int I3 = 2131887250;

        public static final int J3 = 2131887251;

        public static final int K3 = 2131887252;

        public static final int L3 = 2131887253;

        public static final int M3 = 2131887254;

        public static final int N3 = 2131887255;

        public static final int O3 = 2131887256;

        public static final int P3 = 2131887257;

        public static final int Q3 = 2131887258;

        public static final int R3 = 2131887259;

        public static final int S3 = 2131887260;

        public static final int T3 = 2131887261;

        public static final int U3 = 2131887262;

        public static final int V3 = 2131887263;

        public static final int W3 = 2131887264;

        public static final int X3 = 2131887265;

        public static final int Y3 = 2131887266;

        public static final int Z3 = 2131887267;

        public static final int a4 = 2131887268;

        public static final int b4 = 2131887269;

        public static final int c4 = 2131887270;

        public static final int d4 = 2131887271;

        public static final int e4 = 2131887272;

        public static final int f4 = 2131887273;

        public static final int g4 = 2131887274;

        public static final int h4 = 2131887275;

        public static final int i4 = 2131887276;

        public static final int j4 = 2131887277;

        public static final int k4 = 2131887278;

        public static final int l4 = 2131887279;

        public static final int m4 = 2131887280;

        public static final int n4 = 2131887281;

        public static final int o4 = 2131887282;

        public static final int p4 = 2131887283;

        public static final int q4 = 2131887284;

        public static final int r4 = 2131887285;

        public static final int s4 = 2131887286;

        public static final int t4 = 2131887287;

        public static final int u4 = 2131887288;

        public static final int v4 = 2131887289;

        public static final int w4 = 2131887290;

        public static final int x4 = 2131887291;

        public static final int y4 = 2131887292;

        public static final int z4 = 2131887293;

        public static final int A4 = 2131887294;

        public static final int B4 = 2131887295;

        public static final int C4 = 2131887296;

        public static final int D4 = 2131887297;

        public static final int E4 = 2131887298;

        public static final int F4 = 2131887299;

        public static final int G4 = 2131887300;

        public static final int H4 = 2131887301;

        public static final int I4 = 2131887302;

        public static final int J4 = 2131887303;

        public static final int K4 = 2131887304;

        public static final int L4 = 2131887305;

        public static final int M4 = 2131887306;

        public static final int N4 = 2131887307;

        public static final int O4 = 2131887308;

        public static final int P4 = 2131887309;

        public static final int Q4 = 2131887310;

        public static final int R4 = 2131887311;

        public static final int S4 = 2131887312;

        public static final int T4 = 2131887313;

        public static final int U4 = 2131887314;

        public static final int V4 = 2131887315;

        public static final int W4 = 2131887316;

        public static final int X4 = 2131887317;

        public static final int Y4 = 2131887318;

        public static final int Z4 = 2131887319;

        public static final int a5 = 2131887320;

        public static final int b5 = 2131887321;

        public static final int c5 = 2131887322;

        public static final int d5 = 2131887323;

        public static final int e5 = 2131887324;

        public static final int f5 = 2131887325;

        public static final int g5 = 2131887326;

        public static final int h5 = 2131887327;

        public static final int i5 = 2131887328;

        public static final int j5 = 2131887329;

        public static final int k5 = 2131887330;

        public static final int l5 = 2131887331;

        public static final int m5 = 2131887332;

        public static final int n5 = 2131887333;

        public static final int o5 = 2131887334;

        public static final int p5 = 2131887335;

        public static final int q5 = 2131887336;

        public static final int r5 = 2131887337;

        public static final int s5 = 2131887338;

        public static final int t5 = 2131887339;

        public static final int u5 = 2131887340;

        public static final int v5 = 2131887341;

        public static final int w5 = 2131887342;

        public static final int x5 = 2131887343;

        public static final int y5 = 2131887344;

        public static final int z5 = 2131887345;

        public static final int A5 = 2131887346;

        public static final int B5 = 2131887347;

        public static final int C5 = 2131887348;

        public static final int D5 = 2131887349;

        public static final int E5 = 2131887350;

        public static final int F5 = 2131887351;

        /**
         * End of the 223-value run; H5, declared next, is 46 above it.
         */
        public static final int G5 = 2131887352;

        public static final int H5 = 2131887398;

        public static final int I5 = 2131887484;

        public static final int J5 = 2131887489;

        public static final int K5 = 2131887490;

        public static final int L5 = 2131887491;

        public static final int M5 = 2131887492;

        public static final int N5 = 2131887493;

        public static final int O5 = 2131887502;

        public static final int P5 = 2131887539;

        public static final int Q5 = 2131887541;

        public static final int R5 = 2131887543;

        public static final int S5 = 2131887552;

        public static final int T5 = 2131887553;

        public static final int U5 = 2131887554;

        public static final int V5 = 2131887567;

        public static final int W5 = 2131887568;

        public static final int X5 = 2131887574;

        public static final int Y5 = 2131887575;

        public static final int Z5 = 2131887576;

        public static final int a6 = 2131887577;

        public static final int b6 = 2131887678;

        public static final int c6 = 2131887679;

        public static final int d6 = 2131887680;

        public static final int e6 = 2131887694;

        public static final int f6 = 2131887728;

        public static final int g6 = 2131887758;

        public static final int h6 = 2131887759;

        public static final int i6 = 2131887762;

        public static final int j6 = 2131887772;

        public static final int k6 = 2131887776;

        public static final int l6 = 2131887784;

        public static final int m6 = 2131887788;

        public static final int n6 = 2131887790;

        public static final int o6 = 2131887791;

        /**
         * Within o6 through v6 the values step by 1, from 2131887791 to 2131887798; w6 then skips
         * one value.
         */
        public static final int p6 = 2131887792;

        public static final int q6 = 2131887793;

        public static final int r6 = 2131887794;

        public static final int s6 = 2131887795;

        public static final int t6 = 2131887796;

        public static final int u6 = 2131887797;

        public static final int v6 = 2131887798;

        public static final int w6 = 2131887800;

        public static final int x6 = 2131887899;

        public static final int y6 = 2131887916;

        public static final int z6 = 2131887917;

        public static final int A6 = 2131887919;

        public static final int B6 = 2131887920;

        public static final int C6 = 2131887921;

        public static final int D6 = 2131887922;

        public static final int E6 = 2131887923;

        public static final int F6 = 2131887925;

        public static final int G6 = 2131887926;

        public static final int H6 = 2131887928;

        /**
         * I6 through O6 are consecutive, 2131887929 to 2131887935.
         */
        public static final int I6 = 2131887929;

        public static final int J6 = 2131887930;

        public static final int K6 = 2131887931;

        public static final int L6 = 2131887932;

        public static final int M6 = 2131887933;

        public static final int N6 = 2131887934;

        public static final int O6 = 2131887935;

        public static final int P6 = 2131887939;

        public static final int Q6 = 2131887944;

        /**
         * R6 and S6, the last two fields, sit 338 above Q6 and are consecutive with each other; S6
         * is the largest value in this class.
         */
        public static final int R6 = 2131888282;

        public static final int S6 = 2131888283;

        private StringIds() {
        }
    }

    /**
     * Values rise with declaration order. h through r take eleven consecutive values, from
     * 2131951993 to 2131952003, and elsewhere the steps vary, so names give no reliable arithmetic
     * relation between fields.
     */
    public static final class StyleIds {

        /**
         * Smallest value in this class; b is 3 above it.
         */
        public static final int a = 2131951635;

        public static final int b = 2131951638;

        public static final int c = 2131951944;


        public static final int d = 2131951957;

        public static final int e = 2131951959;

        public static final int f = 2131951960;

        public static final int g = 2131951961;

        /**
         * Start of the eleven-value run h through r.
         */
        public static final int h = 2131951993;

        public static final int i = 2131951994;

        public static final int j = 2131951995;

        public static final int k = 2131951996;

        public static final int l = 2131951997;

        public static final int m = 2131951998;

        public static final int n = 2131951999;

        public static final int o = 2131952000;

        public static final int p = 2131952001;

        public static final int q = 2131952002;

        public static final int r = 2131952003;


        /**
         * s breaks off the run that ended at r and is 127 above r.
         */
        public static final int s = 2131952130;

        public static final int t = 2131952902;

        public static final int u = 2131952908;

        public static final int v = 2131952909;

        public static final int w = 2131952910;


        public static final int x = 2131952937;

        public static final int y = 2131952938;

        /**
         * z and A are consecutive and end this class; A holds its largest value.
         */
        public static final int z = 2131953036;

        public static final int A = 2131953037;

        private StyleIds() {
        }
    }

    /**
     * Pairs one array with nine position constants, b through j, equal to 0 through 8. For
     * example, StyleableIds.a[StyleableIds.b] is AttrGroupIds.a, and
     * StyleableIds.a[StyleableIds.j] is AttrGroupIds.i. The positions stay right only while the
     * array keeps exactly these nine elements in this order. Inserting a value at the front would
     * make each constant name the element one before the one it named until then.
     */
    public static final class StyleableIds {

        /**
         * Not a compile-time constant: readers load this array through the field at run time,
         * unlike the int fields, whose values are copied into callers. Its elements equal
         * AttrGroupIds.a through AttrGroupIds.i in that order. Its length of 9 is one more than
         * the largest position constant, j.
         */
        public static final int a[] = new int[]{2130969739, 2130969744, 2130969745, 2130969746, 2130969747, 2130969748, 2130969749, 2130969750, 2130969758};


        /**
         * Position 0 of a, holding 2130969739, the same value as AttrGroupIds.a.
         */
        public static final int b = 0;

        public static final int c = 1;

        public static final int d = 2;

        public static final int e = 3;

        /**
         * Position 4 of a, holding 2130969747, the same value as AttrGroupIds.e.
         */
        public static final int f = 4;

        public static final int g = 5;

        public static final int h = 6;

        public static final int i = 7;

        /**
         * Position 8, the last valid index. a[j] equals AttrGroupIds.i, and any index of 9 or more
         * throws ArrayIndexOutOfBoundsException.
         */
        public static final int j = 8;


        /**
         * Private, so the array and its positions are reached only statically.
         */
        private StyleableIds() {
        }
    }

}
