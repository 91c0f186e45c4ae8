/*
 * Supplies fixed coefficient tables as maps from integer codes to double values, one static getter
 * per table, with no shared or cached state. Each getter builds a new HashMap on every call and
 * fills it with literal entries. The four C tables share one set of 25 keys, and the six D tables
 * plus the two E tables share a wider set of 43 keys. Callers read one row of coefficients by
 * calling get with the same key on each table of a group. A key absent from a table makes get
 * return null, and unboxing that null into a double throws NullPointerException.
 */
package fia.tvbc.coeff;

import java.util.HashMap;

/**
 * Holds no fields and needs no instance, since every member is static; calling a getter twice
 * allocates and fills two separate maps, so a caller that looks up many keys should keep one
 * returned map rather than call the getter per lookup.
 */
public class VolumeCoeffNC {
    /**
     * Each put autoboxes the int key to Integer and the literal to Double; the keys here match
     * those of getC2, getC3 and getC4 exactly, so a key found in one C table is found in all four.
     */
    public static HashMap<Integer, Double> getC1(){
		HashMap<Integer, Double> C1 = new HashMap<Integer, Double>();
		// Traced across the group, key 68 yields 629.29 from getC1, 0.1133 from getC2, -0.0002294
		// from getC3 and 2.3101 from getC4.
		C1.put(68, 629.29);
		C1.put(129, 925.49);
		C1.put(132, 815.53);
		C1.put(221, 859.71);
		C1.put(261, 915.49);
		// Keys 313, 375 and 701 carry identical values in all four C tables (648.08, 0.20082,
		// -0.000027844, 3.0139), so any result built only from C coefficients is the same for
		// these three keys.
		C1.put(313, 648.08);
		C1.put(316, 2373.9);
		C1.put(318, 585.04);
		C1.put(375, 648.08);
		C1.put(402, 394.51);
		C1.put(407, 731.89);
		C1.put(531, 1325.2);
		C1.put(544, 418.9);
		C1.put(602, 527.23);
		C1.put(621, 569.15);
		C1.put(701, 648.08);
		C1.put(731, 819.4);
		C1.put(742, 916.03);
		C1.put(746, 116.99);
		C1.put(802, 749.07);
		C1.put(830, 904.22);
		C1.put(833, 744.15);
		C1.put(835, 416.12);
		// Key 922 appears only in the C tables; asking any D or E getter for 922 returns null.
		C1.put(922, 103.92);
		C1.put(972, 751.36);
		
        // The map is a new object per call, so a caller that adds, removes or changes entries
        // affects only its own copy and never what later calls return.
        return C1;
    }
    
    /**
     * Same 25 keys as getC1; values here run from 0.029109 for key 316 up to 0.57448 for key 922.
     */
    public static HashMap<Integer, Double> getC2(){
    	HashMap<Integer,Double> C2 = new HashMap<Integer,Double>();
		C2.put(68, 0.1133);
		C2.put(129, 0.26403);
		C2.put(132, 0.13267);
		C2.put(221, 0.28961);
		C2.put(261, 0.27188);
		C2.put(313, 0.20082);
		C2.put(316, 0.029109);
		C2.put(318, 0.25898);
		C2.put(375, 0.20082);
		C2.put(402, 0.32714);
		C2.put(407, 0.22652);
		C2.put(531, 0.17482);
		C2.put(544, 0.23001);
		C2.put(602, 0.20734);
		C2.put(621, 0.34972);
		C2.put(701, 0.20082);
		C2.put(731, 0.34016);
		C2.put(742, 0.22828);
		C2.put(746, 0.37141);
		C2.put(802, 0.22139);
		C2.put(830, 0.22289);
		C2.put(833, 0.26268);
		C2.put(835, 0.40012);
		C2.put(922, 0.57448);
		C2.put(972, 0.28452);

        return C2;
    }
    
    /**
     * Every value in this table is negative and of small magnitude, from -0.0000034404 for key 221
     * to -0.0002294 for key 68.
     */
    public static HashMap<Integer, Double> getC3(){
    	HashMap<Integer,Double> C3 = new HashMap<Integer,Double>();
		C3.put(68, -0.0002294);
		C3.put(129, -0.000018181);
		C3.put(132, -0.000041692);
		C3.put(221, -0.0000034404);
		C3.put(261, -0.000034362);
		C3.put(313, -0.000027844);
		C3.put(316, -0.000023232);
		C3.put(318, -0.000036843);
		C3.put(375, -0.000027844);
		C3.put(402, -0.000033027);
		C3.put(407, -0.000031279);
		C3.put(531, -0.000028034);
		C3.put(544, -0.000033227);
		C3.put(602, -0.000043098);
		C3.put(621, -0.000017671);
		C3.put(701, -0.000027844);
		C3.put(731, -0.000016264);
		C3.put(742, -0.000020292);
		C3.put(746, -0.00003645);
		C3.put(802, -0.000048526);
		C3.put(830, -0.000028079);
		C3.put(833, -0.000034871);
		C3.put(835, -0.000038622);
		C3.put(922, -0.000039898);
		C3.put(972, -0.00002692);
		
        return C3;
    }
    
    /**
     * Same 25 keys as the other C tables; the values lie between 2.3101 for key 68 and 3.4958 for
     * key 221.
     */
    public static HashMap<Integer,Double> getC4(){
    	HashMap<Integer,Double> C4= new HashMap<Integer,Double>();
		C4.put(68, 2.3101);
		C4.put(129, 2.9261);
		C4.put(132, 2.9311);
		C4.put(221, 3.4958);
		C4.put(261, 2.6441);
		C4.put(313, 3.0139);
		C4.put(316, 2.8795);
		C4.put(318, 2.9252);
		C4.put(375, 3.0139);
		C4.put(402, 2.9987);
		C4.put(407, 2.9264);
		C4.put(531, 2.8268);
		C4.put(544, 3.0904);
		C4.put(602, 2.9185);
		C4.put(621, 3.0633);
		C4.put(701, 3.0139);
		C4.put(731, 2.9545);
		C4.put(742, 2.9949);
		C4.put(746, 3.3609);
		C4.put(802, 2.7286);
		C4.put(830, 2.8615);
		C4.put(833, 2.8042);
		C4.put(835, 2.7496);
		C4.put(922, 2.9957);
		C4.put(972, 2.8188);
		
        return C4;
    }
    
    /**
     * Its 43 keys are shared by getD2 through getD6, getE1 and getE2; many of them, such as 12,
     * 71, 94 and 999, have no entry in the C tables, so a key valid here can still return null
     * from a C getter.
     */
    public static HashMap<Integer, Double> getD1(){
		HashMap<Integer, Double> D1 = new HashMap<Integer, Double>();
        D1.put(12, 14.304);
        // Key 68 yields 8.2079, 0.19672, 1.3112, 0.33978, 0.76173 and 0.11666 from getD1 through
        // getD6, then 110.32 from getE1 and 0.6 from getE2.
        D1.put(68, 8.2079);
        D1.put(71, 13.62);
        D1.put(94, 31.957);
        D1.put(95, 20.038);
        D1.put(105, 16.934);
        // Keys 125 and 132 have identical values in all six D tables but differ in E1 (101.79
        // against 79.10) and E2 (-0.55 against 0.6), so only results using E coefficients tell
        // them apart.
        D1.put(125, 36.851);
        // Keys 129 and 221 likewise match in every D table and differ in E1, at 95.88 against
        // 79.10.
        D1.put(129, 16.281);
        D1.put(132, 36.851);
        D1.put(221, 16.281);
        // Key 241 repeats the D values of key 68 in every D table; its E1 value of 103.43 and E2
        // value of 0.00 separate the two.
        D1.put(241, 8.2079);
        D1.put(261, 6.077);
        D1.put(313, 6.9572);
        D1.put(316, 6.86);
        D1.put(318, 5.3416);
        D1.put(371, 7.1852);
        D1.put(373, 7.2773);
        D1.put(375, 7.2773);
        D1.put(402, 6.1034);
        D1.put(407, 6.1034);
        D1.put(462, 6.86);
        D1.put(531, 7.1852);
        D1.put(543, 11.291);
        D1.put(544, 8.1782);
        D1.put(602, 6.3628);
        D1.put(611, 5.3416);
        D1.put(621, 6.3628);
        D1.put(691, 5.3416);
        D1.put(701, 6.9572);
        D1.put(731, 6.3628);
        D1.put(742, 13.625);
        D1.put(743, 5.5346);
        D1.put(746, 6.4301);
        D1.put(762, 5.3416);
        D1.put(802, 9.2078);
        D1.put(830, 3.8011);
        D1.put(833, 6.6844);
        D1.put(834, 6.6844);
        D1.put(835, 9.2078);
        D1.put(901, 6.9572);
        D1.put(951, 6.3628);
        D1.put(972, 8.458);
        D1.put(999, 6.9572);
         
        return D1;
    }
    
    /**
     * Same 43 keys as getD1; the values lie between 0.08298 for keys 125 and 132 and 0.39213 for
     * key 830.
     */
    public static HashMap<Integer, Double> getD2() {
    	HashMap<Integer, Double> D2 = new HashMap<Integer, Double>();
        D2.put(12, 0.19894);
        D2.put(68, 0.19672);
        D2.put(71, 0.24255);
        D2.put(94, 0.18511);
        D2.put(95, 0.18981);
        D2.put(105, 0.12972);
        D2.put(125, 0.08298);
        D2.put(129, 0.08621);
        D2.put(132, 0.08298);
        D2.put(221, 0.08621);
        D2.put(241, 0.19672);
        D2.put(261, 0.2495);
        D2.put(313, 0.26564);
        D2.put(316, 0.27725);
        D2.put(318, 0.23044);
        D2.put(371, 0.28384);
        D2.put(373, 0.22721);
        D2.put(375, 0.22721);
        D2.put(402, 0.17368);
        D2.put(407, 0.17368);
        D2.put(462, 0.27725);
        D2.put(531, 0.28384);
        D2.put(543, 0.2525);
        D2.put(544, 0.27316);
        D2.put(602, 0.27859);
        D2.put(611, 0.23044);
        D2.put(621, 0.27859);
        D2.put(691, 0.23044);
        D2.put(701, 0.26564);
        D2.put(731, 0.27859);
        D2.put(742, 0.28668);
        D2.put(743, 0.22637);
        D2.put(746, 0.23545);
        D2.put(762, 0.23044);
        D2.put(802, 0.22208);
        D2.put(830, 0.39213);
        D2.put(833, 0.19049);
        D2.put(834, 0.19049);
        D2.put(835, 0.22208);
        D2.put(901, 0.26564);
        D2.put(951, 0.27859);
        D2.put(972, 0.27527);
        D2.put(999, 0.26564);
         
        return D2;
    }
    
    /**
     * No value in this table is below 1.0, and many keys hold exactly 1.0; the largest is 3.8663,
     * for key 261.
     */
    public static HashMap<Integer, Double> getD3() {
    	HashMap<Integer, Double> D3 = new HashMap<Integer, Double>();
        D3.put(12, 1.4195);
        D3.put(68, 1.3112);
        D3.put(71, 1.2885);
        D3.put(94, 1.702);
        D3.put(95, 1.2909);
        D3.put(105, 1.0);
        D3.put(125, 1.0);
        D3.put(129, 1.0);
        D3.put(132, 1.0);
        D3.put(221, 1.0);
        D3.put(241, 1.3112);
        D3.put(261, 3.8663);
        D3.put(313, 1.0);
        D3.put(316, 1.4287);
        D3.put(318, 1.1529);
        D3.put(371, 1.4417);
        D3.put(373, 1.0);
        D3.put(375, 1.0);
        D3.put(402, 1.0);
        D3.put(407, 1.0);
        D3.put(462, 1.4287);
        D3.put(531, 1.4417);
        D3.put(543, 1.5466);
        D3.put(544, 1.725);
        D3.put(602, 1.8677);
        D3.put(611, 1.1529);
        D3.put(621, 1.8677);
        D3.put(691, 1.1529);
        D3.put(701, 1.0);
        D3.put(731, 1.8677);
        D3.put(742, 1.6124);
        D3.put(743, 1.0);
        D3.put(746, 1.338);
        D3.put(762, 1.1529);
        D3.put(802, 1.0);
        D3.put(830, 2.9053);
        D3.put(833, 1.0);
        D3.put(834, 1.0);
        D3.put(835, 1.0);
        D3.put(901, 1.0);
        D3.put(951, 1.8677);
        D3.put(972, 1.9602);
        D3.put(999, 1.0);
         
        return D3;
    }
    
    /**
     * Key 94 holds the only zero in this table, while keys 125 and 132 hold 1.0E-5, a small
     * positive value, rather than zero.
     */
    public static HashMap<Integer, Double> getD4() {
    	HashMap<Integer, Double> D4= new HashMap<Integer, Double>();
        D4.put(12, 0.23349);
        D4.put(68, 0.33978);
        D4.put(71, 0.25831);
        D4.put(94, 0.0);
        D4.put(95, 0.17836);
        D4.put(105, 0.20854);
        D4.put(125, 1.0E-5);
        D4.put(129, 0.1622);
        D4.put(132, 1.0E-5);
        D4.put(221, 0.1622);
        D4.put(241, 0.33978);
        D4.put(261, 0.5018);
        D4.put(313, 0.4866);
        D4.put(316, 0.40115);
        D4.put(318, 0.54194);
        D4.put(371, 0.38884);
        D4.put(373, 0.41179);
        D4.put(375, 0.41179);
        D4.put(402, 0.44725);
        D4.put(407, 0.44725);
        D4.put(462, 0.40115);
        D4.put(531, 0.38884);
        D4.put(543, 0.35711);
        D4.put(544, 0.38694);
        D4.put(602, 0.49589);
        D4.put(611, 0.54194);
        D4.put(621, 0.49589);
        D4.put(691, 0.54194);
        D4.put(701, 0.4866);
        D4.put(731, 0.49589);
        D4.put(742, 0.30651);
        D4.put(743, 0.46918);
        D4.put(746, 0.4737);
        D4.put(762, 0.54194);
        D4.put(802, 0.31723);
        D4.put(830, 0.55634);
        D4.put(833, 0.43972);
        D4.put(834, 0.43972);
        D4.put(835, 0.31723);
        D4.put(901, 0.4866);
        D4.put(951, 0.49589);
        D4.put(972, 0.34894);
        D4.put(999, 0.4866);
        
        return D4;
    }
    
    /**
     * Values run from 0.57343 for key 95 to 1.0292 for key 742; keys 402, 407 and 742 are the only
     * ones above 1.0.
     */
    public static HashMap<Integer, Double> getD5() {
    	HashMap<Integer, Double> D5 = new HashMap<Integer, Double>();
        D5.put(12, 0.76878);
        D5.put(68, 0.76173);
        D5.put(71, 0.68128);
        D5.put(94, 0.68967);
        D5.put(95, 0.57343);
        D5.put(105, 0.77792);
        D5.put(125, 0.63884);
        D5.put(129, 0.86833);
        D5.put(132, 0.63884);
        D5.put(221, 0.86833);
        D5.put(241, 0.76173);
        D5.put(261, 0.8244);
        D5.put(313, 0.76954);
        D5.put(316, 0.85299);
        D5.put(318, 0.8344);
        D5.put(371, 0.82157);
        D5.put(373, 0.76498);
        D5.put(375, 0.76498);
        D5.put(402, 1.0237);
        D5.put(407, 1.0237);
        D5.put(462, 0.85299);
        D5.put(531, 0.82157);
        D5.put(543, 0.7506);
        D5.put(544, 0.75822);
        D5.put(602, 0.76169);
        D5.put(611, 0.8344);
        D5.put(621, 0.76169);
        D5.put(691, 0.8344);
        D5.put(701, 0.76954);
        D5.put(731, 0.76169);
        D5.put(742, 1.0292);
        D5.put(743, 0.72456);
        D5.put(746, 0.73385);
        D5.put(762, 0.8344);
        D5.put(802, 0.8256);
        D5.put(830, 0.84317);
        D5.put(833, 0.82962);
        D5.put(834, 0.82962);
        D5.put(835, 0.8256);
        D5.put(901, 0.76954);
        D5.put(951, 0.76169);
        D5.put(972, 0.89213);
        D5.put(999, 0.76954);
        
        return D5;
    }
    
    /**
     * Literals such as 0.16200 and 0.04820 carry trailing zeros that do not change the stored
     * double, so 0.16200 equals 0.162.
     */
    public static HashMap<Integer, Double> getD6() {
		HashMap<Integer, Double> D6 = new HashMap<Integer, Double>();
        D6.put(12, 0.12399);
        D6.put(68, 0.11666);
        D6.put(71, 0.10771);
        D6.put(94, 0.16200);
        D6.put(95, 0.10159);
        D6.put(105, 0.12902);
        D6.put(125, 0.18231);
        D6.put(129, 0.23316);
        D6.put(132, 0.18231);
        D6.put(221, 0.23316);
        D6.put(241, 0.11666);
        D6.put(261, 0.04820);
        D6.put(313, 0.01617);
        D6.put(316, 0.12403);
        D6.put(318, 0.06372);
        D6.put(371, 0.11411);
        D6.put(373, 0.11046);
        D6.put(375, 0.11046);
        D6.put(402, 0.14610);
        D6.put(407, 0.14610);
        D6.put(462, 0.12403);
        D6.put(531, 0.11411);
        D6.put(543, 0.06859);
        D6.put(544, 0.10847);
        D6.put(602, 0.05841);
        D6.put(611, 0.06372);
        D6.put(621, 0.05841);
        D6.put(691, 0.06372);
        D6.put(701, 0.01617);
        D6.put(731, 0.05841);
        D6.put(742, 0.07461);
        D6.put(743, 0.11782);
        D6.put(746, 0.08228);
        D6.put(762, 0.06372);
        D6.put(802, 0.13465);
        D6.put(830, 0.09593);
        D6.put(833, 0.10806);
        D6.put(834, 0.10806);
        D6.put(835, 0.13465);
        D6.put(901, 0.01617);
        D6.put(951, 0.05841);
        D6.put(972, 0.12594);
        D6.put(999, 0.01617);
        
        return D6;
    }
    
    /**
     * Same 43 keys as the D tables; every value here is positive, ranging from 79.10 for keys 132
     * and 221 up to 114.84 for keys 602 and 762.
     */
    public static HashMap<Integer, Double> getE1(){
		HashMap<Integer, Double> E1 = new HashMap<Integer, Double>();
        E1.put(12, 99.92);
        E1.put(68, 110.32);
        E1.put(71, 105.52);
        E1.put(94, 105.52);
        E1.put(95, 95.77);
        E1.put(105, 86.77);
        E1.put(125, 101.79);
        E1.put(129, 95.88);
        E1.put(132, 79.10);
        E1.put(221, 79.10);
        E1.put(241, 103.43);
        E1.put(261, 84.68);
        E1.put(313, 82.60);
        E1.put(316, 102.19);
        E1.put(318, 104.42);
        E1.put(371, 102.41);
        E1.put(373, 83.62);
        E1.put(375, 98.21);
        E1.put(402, 85.09);
        E1.put(407, 85.18);
        E1.put(462, 98.95);
        E1.put(531, 111.73);
        E1.put(543, 98.44);
        E1.put(544, 83.00);
        E1.put(602, 114.84);
        E1.put(611, 82.52);
        E1.put(621, 90.23);
        E1.put(691, 81.01);
        E1.put(701, 84.71);
        E1.put(731, 93.83);
        E1.put(742, 82.50);
        E1.put(743, 91.51);
        E1.put(746, 91.51);
        E1.put(762, 114.84);
        E1.put(802, 83.95);
        E1.put(830, 84.59);
        E1.put(833, 84.21);
        E1.put(834, 84.21);
        E1.put(835, 84.24);
        E1.put(901, 82.60);
        E1.put(951, 97.07);
        E1.put(972, 98.95);
        E1.put(999, 84.71);
        
        return E1;
    }

    /**
     * Same 43 keys as getE1; values may be zero, positive or negative, with keys 125, 318, 531,
     * 602 and 762 the negative ones.
     */
    public static HashMap<Integer, Double> getE2() {
    	HashMap<Integer, Double> E2 = new HashMap<Integer, Double>();
        // 0.00 stores the same double as 0.0, so keys written either way hold an equal zero.
        E2.put(12, 0.00);
        E2.put(68, 0.6);
        E2.put(71, 0.0);
        E2.put(94, 0.0);
        E2.put(95, 0.5);
        E2.put(105, 0.85);
        E2.put(125, -0.55);
        E2.put(129, 0.0);
        E2.put(132, 0.6);
        E2.put(221, 0.6);
        E2.put(241, 0.00);
        E2.put(261, 0.62);
        E2.put(313, 0.6);
        E2.put(316, 0.0);
        E2.put(318, -0.16);
        E2.put(371, 0.00);
        E2.put(373, 0.6);
        E2.put(375, 0.2);
        E2.put(402, 0.6);
        E2.put(407, 0.6);
        E2.put(462, 0.00);
        E2.put(531, -0.23);
        E2.put(543, 0.0);
        E2.put(544, 0.6);
        E2.put(602, -0.88);
        E2.put(611, 0.6);
        E2.put(621, 0.6);
        E2.put(691, 0.6);
        E2.put(701, 0.6);
        E2.put(731, 0.6);
        E2.put(742, 0.6);
        E2.put(743, 0.37);
        E2.put(746, 0.37);
        E2.put(762, -0.88);
        E2.put(802, 0.6);
        E2.put(830, 0.6);
        E2.put(833, 0.6);
        E2.put(834, 0.6);
        E2.put(835, 0.6);
        E2.put(901, 0.6);
        E2.put(951, 0.00);
        E2.put(972, 0.00);
        E2.put(999, 0.6);
        
        return E2;
    }
}
