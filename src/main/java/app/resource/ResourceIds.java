/*
 * Holds fixed int identifiers grouped by kind in nested classes, plus Styleable index constants
 * and int arrays. Each int field is a compile-time constant, so its value is copied into every
 * class that uses it when that class compiles; a changed value takes effect only after recompiling
 * those classes. The value ranges of the nested classes follow one another without overlap, in
 * declaration order from Attrs up to Themes. The Styleable arrays repeat most Attrs values as
 * literals rather than referencing the constants, so the two must be edited together.
 */
package app.resource;

public final class ResourceIds {

    /**
     * The private constructor keeps this class and, by the same pattern, every nested holder from
     * being instantiated; they only scope constants.
     */
    private ResourceIds() {
    }

    /**
     * There are 21 values, rising in declaration order. All except attr02 reappear as literals in
     * a Styleable array: attr01 in styleableLowerA; attr03, attr10 to attr12 and attr21 in
     * styleableA; attr04 to attr09 in styleableLowerR; attr13 and attr20 in styleableLowerG; and
     * attr14 to attr19 in styleableLowerJ.
     */
    public static final class Attrs {

        public static final int attr01 = 2130968652;
        public static final int attr02 = 2130969155;
        public static final int attr03 = 2130969472;
        public static final int attr04 = 2130969474;
        public static final int attr05 = 2130969475;
        public static final int attr06 = 2130969477;
        public static final int attr07 = 2130969478;
        public static final int attr08 = 2130969479;
        public static final int attr09 = 2130969480;
        public static final int attr10 = 2130969482;
        public static final int attr11 = 2130969483;
        public static final int attr12 = 2130969484;
        public static final int attr13 = 2130969654;
        public static final int attr14 = 2130969673;
        public static final int attr15 = 2130969674;
        public static final int attr16 = 2130969675;
        public static final int attr17 = 2130969726;
        public static final int attr18 = 2130969741;
        public static final int attr19 = 2130969742;
        public static final int attr20 = 2130970556;
        public static final int attr21 = 2130970912;

        private Attrs() {
        }
    }

    /**
     * Four string ids in rising order; only str01 and str02 are consecutive values.
     */
    public static final class Strings {

        public static final int str01 = 2131101005;
        public static final int str02 = 2131101006;
        public static final int str03 = 2131101268;
        public static final int str04 = 2131101292;

        private Strings() {
        }
    }

    /**
     * Two consecutive runs. drawable01 to drawable07 step by one from 2131165312. drawable08 to
     * drawable22 step by one from 2131166264, so drawableN for N of 8 or more is 2131166264 + (N −
     * 8); for example, drawable15 = 2131166264 + 7 = 2131166271.
     */
    public static final class Drawables {

        public static final int drawable01 = 2131165312;
        public static final int drawable02 = 2131165313;
        public static final int drawable03 = 2131165314;
        public static final int drawable04 = 2131165315;
        public static final int drawable05 = 2131165316;
        public static final int drawable06 = 2131165317;
        public static final int drawable07 = 2131165318;
        public static final int drawable08 = 2131166264;
        public static final int drawable09 = 2131166265;
        public static final int drawable10 = 2131166266;
        public static final int drawable11 = 2131166267;
        public static final int drawable12 = 2131166268;
        public static final int drawable13 = 2131166269;
        public static final int drawable14 = 2131166270;
        public static final int drawable15 = 2131166271;
        public static final int drawable16 = 2131166272;
        public static final int drawable17 = 2131166273;
        public static final int drawable18 = 2131166274;
        public static final int drawable19 = 2131166275;
        public static final int drawable20 = 2131166276;
        public static final int drawable21 = 2131166277;
        public static final int drawable22 = 2131166278;

        private Drawables() {
        }
    }

    /**
     * Consecutive from 2131232939, except that the value between mipmap08 and mipmap09 is skipped.
     * So mipmapN = 2131232938 + N up to N = 8, and 2131232939 + N after that; for example,
     * mipmap12 = 2131232951.
     */
    public static final class Mipmaps {

        public static final int mipmap01 = 2131232939;
        public static final int mipmap02 = 2131232940;
        public static final int mipmap03 = 2131232941;
        public static final int mipmap04 = 2131232942;
        public static final int mipmap05 = 2131232943;
        public static final int mipmap06 = 2131232944;
        public static final int mipmap07 = 2131232945;
        public static final int mipmap08 = 2131232946;
        public static final int mipmap09 = 2131232948;
        public static final int mipmap10 = 2131232949;
        public static final int mipmap11 = 2131232950;
        public static final int mipmap12 = 2131232951;

        private Mipmaps() {
        }
    }

    /**
     * No two ids here share a value. idLowerA to idLowerZ (2131296301 to 2131296326) continue
     * straight into idA to idG (2131296327 to 2131296333), forming one block of 33 consecutive
     * values. From idH onward, the uppercase ids rise with gaps up to idZ.
     */
    public static final class Ids {

        public static final int idA = 2131296327;
        public static final int idB = 2131296328;
        public static final int idC = 2131296329;
        public static final int idD = 2131296330;
        public static final int idE = 2131296331;
        public static final int idF = 2131296332;
        public static final int idG = 2131296333;
        public static final int idH = 2131296347;
        public static final int idI = 2131296349;
        public static final int idJ = 2131296350;
        public static final int idK = 2131296357;
        public static final int idL = 2131296358;
        public static final int idM = 2131296435;
        public static final int idN = 2131296556;
        public static final int idO = 2131296561;
        public static final int idP = 2131296862;
        public static final int idQ = 2131297178;
        public static final int idR = 2131297299;
        public static final int idS = 2131297469;
        public static final int idT = 2131297514;
        public static final int idU = 2131297729;
        public static final int idV = 2131297739;
        public static final int idW = 2131297851;
        public static final int idX = 2131297877;
        public static final int idY = 2131299032;
        public static final int idZ = 2131299055;

        /**
         * Each idLowerX is followed by a matching idLowerXZero, except x, y and z, which have
         * none. The Zero values rise from idLowerAZero (2131299057, just above idZ) to
         * idLowerWZero.
         */
        public static final int idLowerA = 2131296301;
        public static final int idLowerAZero = 2131299057;
        public static final int idLowerB = 2131296302;
        public static final int idLowerBZero = 2131299498;
        public static final int idLowerC = 2131296303;
        public static final int idLowerCZero = 2131299499;
        public static final int idLowerD = 2131296304;
        public static final int idLowerDZero = 2131299504;
        public static final int idLowerE = 2131296305;
        public static final int idLowerEZero = 2131299507;
        public static final int idLowerF = 2131296306;
        public static final int idLowerFZero = 2131299508;
        public static final int idLowerG = 2131296307;
        public static final int idLowerGZero = 2131299958;
        public static final int idLowerH = 2131296308;
        public static final int idLowerHZero = 2131299970;
        public static final int idLowerI = 2131296309;
        public static final int idLowerIZero = 2131299973;
        public static final int idLowerJ = 2131296310;
        public static final int idLowerJZero = 2131300316;
        public static final int idLowerK = 2131296311;
        public static final int idLowerKZero = 2131300426;
        public static final int idLowerL = 2131296312;
        public static final int idLowerLZero = 2131300427;
        public static final int idLowerM = 2131296313;
        public static final int idLowerMZero = 2131300428;
        public static final int idLowerN = 2131296314;
        public static final int idLowerNZero = 2131300429;
        public static final int idLowerO = 2131296315;
        public static final int idLowerOZero = 2131300447;
        public static final int idLowerP = 2131296316;
        public static final int idLowerPZero = 2131300453;
        public static final int idLowerQ = 2131296317;
        public static final int idLowerQZero = 2131300455;
        public static final int idLowerR = 2131296318;
        public static final int idLowerRZero = 2131300456;
        public static final int idLowerS = 2131296319;
        public static final int idLowerSZero = 2131300481;
        public static final int idLowerT = 2131296320;
        public static final int idLowerTZero = 2131300483;
        public static final int idLowerU = 2131296321;
        public static final int idLowerUZero = 2131300679;
        public static final int idLowerV = 2131296322;
        public static final int idLowerVZero = 2131300708;
        public static final int idLowerW = 2131296323;
        public static final int idLowerWZero = 2131300750;
        public static final int idLowerX = 2131296324;
        public static final int idLowerY = 2131296325;
        public static final int idLowerZ = 2131296326;

        private Ids() {
        }
    }

    /**
     * A single dimension id, lying between the Ids and Layouts values.
     */
    public static final class Dimens {

        public static final int dimen01 = 2131361868;

        private Dimens() {
        }
    }

    /**
     * Seven layout ids in rising order. layout02 to layout07 form three consecutive pairs (02/03,
     * 04/05, 06/07), all well above layout01.
     */
    public static final class Layouts {

        public static final int layout01 = 2131493184;
        public static final int layout02 = 2131494218;
        public static final int layout03 = 2131494219;
        public static final int layout04 = 2131494228;
        public static final int layout05 = 2131494229;
        public static final int layout06 = 2131494233;
        public static final int layout07 = 2131494234;

        private Layouts() {
        }
    }

    /**
     * A single style id, below every Themes value.
     */
    public static final class Styles {

        public static final int style01 = 2131887760;

        private Styles() {
        }
    }

    /**
     * Eight theme ids in rising order; theme01/theme02 and theme06/theme07 are consecutive pairs.
     */
    public static final class Themes {

        public static final int theme01 = 2131952184;
        public static final int theme02 = 2131952185;
        public static final int theme03 = 2131952187;
        public static final int theme04 = 2131952190;
        public static final int theme05 = 2131952192;
        public static final int theme06 = 2131952571;
        public static final int theme07 = 2131952572;
        public static final int theme08 = 2131952882;

        private Themes() {
        }
    }

    /**
     * The index constants are plain 0-based array positions, and runs restart at 0. So indexB,
     * indexM, indexLowerB, indexLowerH, indexLowerK, indexLowerS and indexZ all equal 0. Equal
     * values mean they cannot be used as separate case labels in one switch, and a value alone
     * does not say which array it belongs to.
     */
    public static final class Styleable {

        /**
         * indexB to indexK cover 0 to 9, which is ten positions, the same count as the entries in
         * styleableA. On a ten-entry array, an index of 10 or more throws
         * ArrayIndexOutOfBoundsException.
         */
        public static final int indexB = 0;
        public static final int indexC = 1;
        public static final int indexD = 2;
        public static final int indexE = 3;
        public static final int indexF = 4;
        public static final int indexG = 5;
        public static final int indexH = 6;
        public static final int indexI = 7;
        public static final int indexJ = 8;
        public static final int indexK = 9;
        /**
         * indexM to indexX cover 0 to 11, which is twelve positions, matching the twelve entries
         * of styleableL.
         */
        public static final int indexM = 0;
        public static final int indexN = 1;
        public static final int indexO = 2;
        public static final int indexP = 3;
        public static final int indexQ = 4;
        public static final int indexR = 5;
        public static final int indexS = 6;
        public static final int indexT = 7;
        public static final int indexU = 8;
        public static final int indexV = 9;
        public static final int indexW = 10;
        public static final int indexX = 11;
        /**
         * indexLowerB to indexLowerF cover 0 to 4, which is five positions, as many as
         * styleableLowerA holds; position 3 in that array holds attr01's value.
         */
        public static final int indexLowerB = 0;
        public static final int indexLowerC = 1;
        public static final int indexLowerD = 2;
        public static final int indexLowerE = 3;
        public static final int indexLowerF = 4;
        /**
         * indexLowerH and indexLowerI give 0 and 1, a two-position run; styleableLowerG and
         * styleableY each have two entries.
         */
        public static final int indexLowerH = 0;
        public static final int indexLowerI = 1;
        /**
         * indexLowerK to indexLowerQ cover 0 to 6, which is seven positions, the length of
         * styleableLowerJ.
         */
        public static final int indexLowerK = 0;
        public static final int indexLowerL = 1;
        public static final int indexLowerM = 2;
        public static final int indexLowerN = 3;
        public static final int indexLowerO = 4;
        public static final int indexLowerP = 5;
        public static final int indexLowerQ = 6;
        /**
         * indexLowerS to indexLowerZ cover 0 to 7, which is eight positions, the length of
         * styleableLowerR.
         */
        public static final int indexLowerS = 0;
        public static final int indexLowerT = 1;
        public static final int indexLowerU = 2;
        public static final int indexLowerV = 3;
        public static final int indexLowerW = 4;
        public static final int indexLowerX = 5;
        public static final int indexLowerY = 6;
        public static final int indexLowerZ = 7;
        /**
         * indexZ and indexLowerA give 0 and 1, another two-position run.
         */
        public static final int indexZ = 0;
        public static final int indexLowerA = 1;

        /**
         * The entries rise in value, as in every array here. The three smaller values match no
         * constant in this file, and 2130969655 is one above attr13 but is not declared in Attrs.
         */
        public static final int[] styleableLowerA = {
                16843173,
                16843551,
                16844359,
                2130968652,
                2130969655
        };

        /**
         * Holds exactly the values of attr13 and attr20, repeated as literals.
         */
        public static final int[] styleableLowerG = {
                2130969654,
                2130970556
        };

        /**
         * One small value, followed by the values of attr14 to attr19 in order at positions 1 to
         * 6.
         */
        public static final int[] styleableLowerJ = {
                16842931,
                2130969673,
                2130969674,
                2130969675,
                2130969726,
                2130969741,
                2130969742
        };

        /**
         * Eight consecutive values starting at 2130969474. They are attr04 and attr05, then
         * 2130969476 (not in Attrs), then attr06 to attr09, then 2130969481 (not in Attrs).
         */
        public static final int[] styleableLowerR = {
                2130969474,
                2130969475,
                2130969476,
                2130969477,
                2130969478,
                2130969479,
                2130969480,
                2130969481
        };

        /**
         * Five small values, then the values of attr03, attr10, attr11, attr12 and attr21 at
         * positions 5 to 9.
         */
        public static final int[] styleableA = {
                16844082,
                16844083,
                16844095,
                16844143,
                16844144,
                2130969472,
                2130969482,
                2130969483,
                2130969484,
                2130970912
        };

        /**
         * Twelve rising values, none of them declared in Attrs.
         */
        public static final int[] styleableL = {
                16843165,
                16843166,
                16843169,
                16843170,
                16843171,
                16843172,
                16843265,
                16843275,
                16844048,
                16844049,
                16844050,
                16844051
        };

        /**
         * Two values; the first is also the first entry of styleableLowerA.
         */
        public static final int[] styleableY = {
                16843173,
                16844052
        };

        private Styleable() {
        }
    }
}
