/*
 * Supplies six fixed coefficient tables, each a new HashMap from integer codes to double values
 * built on every call. The six tables share one set of 18 keys, so a row is read by calling get
 * with one key on each of getB1 through getB6. No state is kept between calls, and a key absent
 * from the tables makes get return null, which throws NullPointerException if unboxed to double.
 */
package fia.tvbc.coeff;

import java.util.HashMap;

/**
 * Its key set differs from the tables in VolumeCoeffNC: codes such as 131, 370, 950 and 400 appear
 * only here, so a key must be checked against the group it is read from.
 */
public class VolumeCoeffNE {
	/**
	 * Entries are listed in no numeric order, which is harmless because a HashMap neither keeps
	 * nor depends on insertion order; iteration order follows hashing, not this listing.
	 */
	public static HashMap<Integer,Double> getB1(){
		HashMap<Integer, Double> B1 = new HashMap<Integer, Double>();
        B1.put(129, -12.25);
        B1.put(94, -13.03 );
        B1.put(12, -12.29);
        B1.put(261, -8.36);
        B1.put(131, -6.78);
        B1.put(241, -8.89);
        B1.put(318, 3.73);
        B1.put(621, 2.84);
        B1.put(544, 9.20);
        B1.put(762, 1.58);
        B1.put(370, 8.23);
        B1.put(531, -0.84);
        B1.put(950, 2.66);
        B1.put(833, 1.01);
        B1.put(832, 4.46);
        B1.put(400, -1.24);
        B1.put(999, 0.03);
        // Key 317 repeats the values of key 621 in all six B tables (2.84, -0.00557, 3.1808,
        // 0.0296, 2.4606, 0.5771), so results built from them match for the two keys.
        B1.put(317, 2.84);
        
        return B1;
	}
    /**
     * Most values here are negative; only keys 544 (0.00052) and 370 (0.00039) hold positive ones.
     */
    public static HashMap<Integer,Double> getB2(){
    	HashMap<Integer, Double> B2 = new HashMap<Integer, Double>();
        B2.put(129, -0.02418);
        B2.put(94, -0.05197 );
        B2.put(12, -0.08212);
        B2.put(261, -0.01433);
        B2.put(131, -0.00841);
        B2.put(241, -0.07324);
        B2.put(318, -0.00182);
        B2.put(621, -0.00557);
        B2.put(544, 0.00052);
        B2.put(762, -0.00151);
        B2.put(370, 0.00039);
        B2.put(531, -0.01207);
        B2.put(950, -0.00313);
        B2.put(833, -0.00192);
        B2.put(832, -0.00061);
        B2.put(400, -0.00385);
        B2.put(999, -0.00196);
        B2.put(317, -0.00557);
        
        return B2;
    }
    
    public static HashMap<Integer,Double> getB3(){
    	HashMap<Integer, Double> B3 = new HashMap<Integer, Double>();
        B3.put(129, 2.6865);
        B3.put(94, 2.5248  );
        B3.put(12, 2.5641);
        B3.put(261, 2.7878);
        B3.put(131, 2.7001);
        B3.put(241, 2.4556);
        B3.put(318, 3.3766);
        B3.put(621, 3.1808);
        // Keys 544 and 370 hold exactly 3.00, the same as 3.0, while the others range from 2.4556
        // for key 241 to 3.5972 for key 832.
        B3.put(544, 3.00);
        B3.put(762, 3.3878);
        B3.put(370, 3.00);
        B3.put(531, 3.0043);
        B3.put(950, 3.2780);
        B3.put(833, 3.3188);
        B3.put(832, 3.5972);
        B3.put(400, 3.1648);
        B3.put(999, 3.3236);
        B3.put(317, 3.1808);
        
        return B3;
    }
    
    public static HashMap<Integer,Double> getB4(){
    	HashMap<Integer, Double> B4 = new HashMap<Integer, Double>();
        B4.put(129, 0.0961);
        B4.put(94, 0.12 );
        B4.put(12, 0.1416);
        B4.put(261, 0.0771);
        B4.put(131, 0.0645);
        B4.put(241, 0.1216);
        B4.put(318, 0.0262);
        B4.put(621, 0.0296);
        B4.put(544, 0.0193);
        B4.put(762, 0.0287);
        B4.put(370, 0.0206);
        B4.put(531, 0.0419);
        B4.put(950, 0.0282);
        B4.put(833, 0.0246);
        B4.put(832, 0.0182);
        B4.put(400, 0.0312);
        B4.put(999, 0.0263);
        B4.put(317, 0.0296);
        
        return B4;
    }
    
    public static HashMap<Integer,Double> getB5(){
    	HashMap<Integer, Double> B5 = new HashMap<Integer, Double>();
        B5.put(129, 2.2281);
        B5.put(94, 2.1999   );
        B5.put(12, 2.2657);
        B5.put(261, 2.2593);
        B5.put(131, 2.1938);
        B5.put(241, 2.2382);
        B5.put(318, 2.4291);
        B5.put(621, 2.4606);
        B5.put(544, 2.2165);
        B5.put(762, 2.3875);
        B5.put(370, 2.2116);
        B5.put(531, 2.3951);
        B5.put(950, 2.4416);
        B5.put(833, 2.4268);
        B5.put(832, 2.4804);
        B5.put(400, 2.3888);
        B5.put(999, 2.4162);
        B5.put(317, 2.4606);
        
        return B5;
    }
    
    /**
     * Values range from 0.3249 for key 241 up to 0.8043 for key 544, all positive.
     */
    public static HashMap<Integer,Double> getB6(){
    	HashMap<Integer, Double> B6 = new HashMap<Integer, Double>();
        B6.put(129, 0.4222);
        B6.put(94, 0.4227 );
        B6.put(12, 0.3744);
        B6.put(261, 0.4202);
        B6.put(131, 0.4713);
        B6.put(241, 0.3249);
        B6.put(318, 0.6139);
        B6.put(621, 0.5771);
        B6.put(544, 0.8043);
        B6.put(762, 0.6356);
        B6.put(370, 0.8019);
        B6.put(531, 0.5912);
        B6.put(950, 0.5940);
        B6.put(833, 0.6000);
        B6.put(832, 0.5922);
        B6.put(400, 0.6067);
        B6.put(999, 0.6012);
        B6.put(317, 0.5771);
        
        return B6;
    }
	
}
