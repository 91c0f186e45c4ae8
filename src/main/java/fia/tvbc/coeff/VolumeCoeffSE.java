/*
 * Supplies two fixed lookup tables of double coefficients keyed by an integer code, one from getI1
 * and one from getI2, each built as a new HashMap on every call, so a caller may change its copy
 * without affecting later results. Both methods fill the same 85 keys, so a code found in one
 * table is also found in the other, and a caller reading a pair takes both values under the same
 * key. Every getI1 value is negative and every getI2 value is positive.
 */
package fia.tvbc.coeff;

import java.util.HashMap;

/**
 * Coefficients for species equations.
 *
 */
public class VolumeCoeffSE {

    /**
     * Returns a new map on each call. A code outside the 85 keys gives null from get, and unboxing
     * that null into a double throws NullPointerException, so callers must check containsKey or
     * otherwise handle the missing case. Keys are Integer, so a lookup with a Long or a String of
     * the same digits also gives null.
     */
    public static HashMap<Integer, Double> getI1() {
        HashMap<Integer, Double> I1 = new HashMap<>();
        I1.put(10, -32.968494);
        I1.put(43, -36.443637);
        I1.put(60, -31.928229);
        I1.put(67, -31.928229);
        I1.put(68, -31.928229);
        // Several codes carry the same value. For instance 10, 90 and 241 all map to -32.968494
        // here and to 40.900754 in getI2, so they resolve to identical coefficients.
        I1.put(90, -32.968494);
        I1.put(107, -39.65777);
        I1.put(110, -40.778119);
        I1.put(111, -44.573295);
        I1.put(115, -30.697896);
        I1.put(121, -37.533739);
        I1.put(123, -36.169514);
        I1.put(126, -47.178011);
        I1.put(128, -39.08175);
        I1.put(129, -38.021863);
        I1.put(131, -45.233296);
        I1.put(132, -30.487486);
        I1.put(221, -39.852794);
        I1.put(222, -37.780331);
        I1.put(241, -32.968494);
        I1.put(260, -35.837266);
        I1.put(311, -33.469593);
        I1.put(313, -46.585716);
        I1.put(316, -37.87306);
        I1.put(317, -46.585716);
        I1.put(318, -23.292189);
        I1.put(330, -46.585716);
        I1.put(370, -23.210675);
        I1.put(371, -33.469593);
        I1.put(400, -43.385922);
        I1.put(460, -46.585716);
        I1.put(491, -33.469593);
        I1.put(521, -33.469593);
        I1.put(531, -7.036861);
        I1.put(540, -44.046785);
        I1.put(552, -33.469593);
        I1.put(555, -43.831114);
        I1.put(580, -46.585716);
        I1.put(591, -33.469593);
        I1.put(601, -46.585716);
        I1.put(602, -16.280751);
        I1.put(611, -50.712592);
        I1.put(621, -54.639851);
        I1.put(651, -43.831114);
        I1.put(652, -43.831114);
        I1.put(653, -32.151472);
        I1.put(680, -33.469593);
        I1.put(691, -62.218744);
        I1.put(693, -42.670508);
        I1.put(694, -45.206541);
        I1.put(731, -45.419797);
        I1.put(740, -46.585716);
        I1.put(741, -46.585716);
        I1.put(762, -46.585716);
        I1.put(802, -40.853917);
        I1.put(804, -39.207446);
        I1.put(806, -41.609919);
        I1.put(808, -39.405006);
        I1.put(812, -39.405006);
        I1.put(813, -57.253809);
        I1.put(817, -39.207446);
        I1.put(820, -39.258381);
        I1.put(822, -39.207446);
        I1.put(823, -39.207446);
        I1.put(825, -52.928852);
        I1.put(826, -39.207446);
        I1.put(827, -33.821051);
        I1.put(830, -39.207446);
        I1.put(831, -46.836658);
        I1.put(832, -37.716845);
        I1.put(833, -34.016058);
        I1.put(834, -39.207446);
        I1.put(835, -41.63764);
        I1.put(837, -42.2359);
        I1.put(838, -32.557196);
        I1.put(899, -39.207446);
        // These four keys come after 899, out of numeric order. HashMap does not keep insertion
        // order, so where an entry sits in this list has no effect on lookups.
        I1.put(824, -39.207446);
        I1.put(840, -39.207446);
        I1.put(842, -39.207446);
        I1.put(836, -39.207446);
        I1.put(901, -7.456203);
        I1.put(920, -46.585716);
        I1.put(950, -37.777411);
        I1.put(970, -33.168491);
        I1.put(999, -39.207446);

        return I1;
    }

    /**
     * Filled entry for entry with the same keys as getI1, so both maps contain the same codes.
     * Adding a code to one method without the other would leave that code returning null from the
     * other map only.
     */
    public static HashMap<Integer, Double> getI2() {
        HashMap<Integer, Double> I2 = new HashMap<>();
        I2.put(10, 40.900754);
        I2.put(43, 44.72386);
        I2.put(60, 40.082406);
        I2.put(67, 40.082406);
        I2.put(68, 40.082406);
        I2.put(90, 40.900754);
        I2.put(107, 48.447531);
        I2.put(110, 49.493703);
        I2.put(111, 53.682127);
        I2.put(115, 38.676749);
        I2.put(121, 46.221683);
        I2.put(123, 44.588514);
        I2.put(126, 56.153368);
        I2.put(128, 47.663171);
        I2.put(129, 46.299422);
        I2.put(131, 54.320184);
        I2.put(132, 37.943803);
        I2.put(221, 47.638868);
        I2.put(222, 45.512476);
        I2.put(241, 40.900754);
        I2.put(260, 43.682868);
        I2.put(311, 40.320487);
        I2.put(313, 54.641538);
        I2.put(316, 44.91811);
        I2.put(317, 54.641538);
        I2.put(318, 29.47865);
        I2.put(330, 54.641538);
        I2.put(370, 29.141604);
        I2.put(371, 40.320487);
        I2.put(400, 51.122382);
        I2.put(460, 54.641538);
        I2.put(491, 40.320487);
        I2.put(521, 40.320487);
        I2.put(531, 11.665187);
        I2.put(540, 51.632536);
        I2.put(552, 40.320487);
        I2.put(555, 51.473501);
        I2.put(580, 54.641538);
        I2.put(591, 40.320487);
        I2.put(601, 54.641538);
        I2.put(602, 21.457858);
        I2.put(611, 59.264535);
        I2.put(621, 63.549737);
        I2.put(651, 51.473501);
        I2.put(652, 51.473501);
        I2.put(653, 38.751286);
        I2.put(680, 40.320487);
        I2.put(691, 70.635109);
        I2.put(693, 50.056472);
        I2.put(694, 53.020202);
        I2.put(731, 53.050199);
        I2.put(740, 54.641538);
        I2.put(741, 54.641538);
        I2.put(762, 54.641538);
        I2.put(802, 48.314853);
        I2.put(804, 46.599115);
        I2.put(806, 49.261334);
        I2.put(808, 46.869861);
        I2.put(812, 46.869861);
        I2.put(813, 66.161822);
        I2.put(817, 46.599115);
        I2.put(820, 46.972932);
        I2.put(822, 46.599115);
        I2.put(823, 46.599115);
        I2.put(825, 61.522970);
        I2.put(826, 46.599115);
        I2.put(827, 41.219217);
        I2.put(830, 46.599115);
        I2.put(831, 55.060205);
        I2.put(832, 44.770685);
        I2.put(833, 40.773236);
        I2.put(834, 46.599115);
        I2.put(835, 49.438943);
        I2.put(837, 49.659282);
        I2.put(838, 39.284646);
        I2.put(899, 46.599115);
        I2.put(824, 46.599115);
        I2.put(840, 46.599115);
        I2.put(842, 46.599115);
        I2.put(836, 46.599115);
        I2.put(901, 11.992934);
        I2.put(920, 54.641538);
        I2.put(950, 44.944982);
        I2.put(970, 39.961348);
        I2.put(999, 46.599115);

        // Like getI1, the map is rebuilt on each call, so every call allocates and fills all 85
        // entries again.
        return I2;
    }
}
