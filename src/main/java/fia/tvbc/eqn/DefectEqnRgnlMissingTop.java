/*
 * Computes percent volume defect for trees whose top is missing or broken. Two Pacific-island
 * routines ask VolumeEqnPacificIslands for a gross and a physical volume and report the shortfall
 * as a percent of gross. The southern taper routine builds a segmented stem profile from
 * coefficients in a nested reference map, finds the height where the stem narrows to 4 inches, and
 * integrates volume twice: once up to that height and once up to the break. The two min/max
 * helpers clamp the integration bounds. All methods are static and share no state.
 */
package fia.tvbc.eqn;

import fia.tvbc.utils.DataUtils;

import java.util.HashMap;
import java.util.Objects;

public class DefectEqnRgnlMissingTop {


    /**
     * Percent defect for the cvts volume: returns 0 when the actual height equals the full height;
     * otherwise returns 100 * (gross - physical) / gross. The gross call passes 1.0 as its last
     * argument and the physical call passes ht_dia. Example: grs 50 and phy 40 give 100 * 10 / 50
     * = 20.
     */
    public static double pacific_islands_cvts_missing(int spn, double dia, double ht, double actualht, double dia_upper,
                                               double ht_upper, double dia_centroid, double ht_centroid,
                                               double ht_dia) {
        double defect        = 0.0;
        double grs           = 0.0;
        double phy           = 0.0;

        // An exact floating-point match of actualht and ht skips both volume calls.
        if (actualht == ht) {
            defect = 0.0;
        } else {
            grs = VolumeEqnPacificIslands.pacific_island_cvts_ob(spn, dia, ht, actualht, dia_upper, ht_upper, dia_centroid, ht_centroid, ht_dia, 1.0);
            phy = VolumeEqnPacificIslands.pacific_island_cvts_phy_ob(spn, dia, ht, actualht, dia_upper, ht_upper, dia_centroid, ht_centroid, ht_dia, ht_dia);

            // A non-positive gross volume would make the division meaningless. A physical volume
            // above gross would give a negative percent. Both cases report 0, so the result stays
            // in the range 0 to 100 whenever grs is positive.
            if (grs <= 0 || grs < phy) {
                defect = 0.0;
            } else {
                if (grs == 0) {
                    defect = 0;
                } else {
                    defect = 100.0 * (grs - phy) / grs;
                }
            }
        }
        return defect;
    }


    /**
     * Same scheme as the cvts routine, applied to the cv4 volume pair. The gross call passes 4.0
     * as its last argument and the physical call passes ht_stump. Example: grs 120 and phy 90 give
     * 100 * 30 / 120 = 25.
     */
    public static double pacific_islands_cv4_missing(int spn, double dia, double ht, double actualht, double dia_upper,
                                              double ht_upper, double dia_centroid, double ht_centroid,
                                              double ht_dia, double ht_stump) {
        double defect        = 0.0;
        double grs           = 0.0;
        double phy           = 0.0;


        if (actualht == ht) {
            defect = 0.0;
        } else {
            grs = VolumeEqnPacificIslands.pacific_island_cv4_ob(spn, dia, ht, actualht, dia_upper, ht_upper, dia_centroid, ht_centroid, ht_dia, 4.0);
            phy = VolumeEqnPacificIslands.pacific_island_cv4_phy_ob(spn, dia, ht, actualht, dia_upper, ht_upper, dia_centroid, ht_centroid, ht_dia, ht_stump);


            // As in the cvts routine, a gross volume of zero or less, or one below the physical
            // volume, yields 0 rather than a division or a negative percent.
            if (grs <= 0 || grs < phy) {
                defect = 0.0;
            } else {
                if (grs == 0) {
                    defect = 0;
                } else {
                    defect = 100.0 * (grs - phy) / grs;
                }
            }
        }
        return defect;
    }

    // Utility Min Calculation
    public static double minimum_fn_srs(double v1, double v2) {
        // Ties return v1. Because any comparison with NaN is false, a NaN in v1 returns v2, while
        // a NaN in v2 is returned as is. The same holds for the max helper below.
        if (v1 <= v2) {
            return v1;
        } else {
            return v2;
        }
    }

    // Utility Max Calculation
    public static double maximum_fn_srs(double v1, double v2) {
        if(v1 >= v2){
            return v1;
        } else {
            return v2;
        }
    }

    // Percent cull from a broken top; returns -1 when the species has no taper lookup entry
    public static double taper_cull_calc_srs(HashMap<String, HashMap<String, HashMap<String, Object>>> refMap, int spn, double dia, double ht, double dist_to_break, double storg) {
        // Origin label used in the coefficient key. Any species and storg combination not matched
        // below stays "Combined", for example storg 1 with spn 11, or any storg above 1.
        String              storgStr   = "Combined";
        Integer             taper_spn  = null;
        Integer             taper_group= null;
        // Coefficients and intermediates start as NaN, so a value left unset on a path carries NaN
        // through the arithmetic. indicsd and indicsh start at 0 and dsize at 1, which are the
        // defaults for the indicator terms.
        double              rcts_rcjspo1 = Double.NaN,
                            rcts_rcjspo2 = Double.NaN,
                            rcts_rcjspo3 = Double.NaN,
                            rcts_rcjspo4 = Double.NaN,
                            rcts_rcjspo5 = Double.NaN,
                            rcts_rcjspo6 = Double.NaN,
                            rcts_rcjspo7 = Double.NaN,
                            rcts_rcjspo8 = Double.NaN,
                            rcts_rcjspo9 = Double.NaN,
                            rcts_rcjspo10= Double.NaN,
                            rcts_rcjspo11= Double.NaN,
                            rcts_rcjspo12= Double.NaN,
                            rcts_rcjspo13= Double.NaN,
                            rcts_rcjspo14= Double.NaN,
                            rcts_rcjspo15= Double.NaN,
                            rcts_q102030a10201=Double.NaN,
                            rcts_q102030a10202=Double.NaN,
                            rcts_q102030a10203=Double.NaN,
                            rcts_q102030a10204=Double.NaN,
                            rcts_q102030a10205=Double.NaN,
                            rcts_q102030a10206=Double.NaN,
                            rcts_q102030a10207=Double.NaN,
                            rcts_q102030a10208=Double.NaN,
                            rcts_q102030a10209=Double.NaN,
                            rcts_q102030a102010=Double.NaN,
                            rcts_q102030a102011=Double.NaN,
                            rcts_q102030a102012=Double.NaN,
                            rcts_q102030a102013=Double.NaN,
                            rcts_q102030a102014=Double.NaN,
                            rcts_q102030a102015 = Double.NaN,
                            rcts_dibob1 = Double.NaN,
                            rcts_dibob2 = Double.NaN,
                            rcts_dibob3 = Double.NaN,
                            rcts_dibob4 = Double.NaN,
                            rcts_dibob5 = Double.NaN,
                            rcts_dibob6 = Double.NaN,
                            rcts_dibob7 = Double.NaN,
                            rcts_bhszbf9  = Double.NaN,
                            rcts_bhszbf10  = Double.NaN,
                            rcts_bhszbf11  = Double.NaN,
                            rcts_bhszbf12  = Double.NaN,
                            indicsd       = 0.0,
                            indicsh       = 0.0,
                            dsize         = 1.0,
                            dib173        = Double.NaN,
                            dob173        = Double.NaN,
                            dobab         = Double.NaN,
                            c             = Double.NaN,
                            r             = Double.NaN,
                            s             = Double.NaN,
                            v             = Double.NaN,
                            aj            = Double.NaN,
                            p             = Double.NaN,
                            al            = Double.NaN,
                            al1           = Double.NaN,
                            al2           = Double.NaN,
                            al3           = Double.NaN,
                            al4           = Double.NaN,
                            al5           = Double.NaN,
                            a1            = Double.NaN,
                            a2            = Double.NaN,
                            ia1           = Double.NaN,
                            ia2           = Double.NaN,
                            h             = Double.NaN,
                            hj            = Double.NaN,
                            h1            = Double.NaN,
                            h2            = Double.NaN,
                            h40           = Double.NaN,
                            q1            = Double.NaN,
                            q2            = Double.NaN,
                            q3            = Double.NaN,
                            q5            = Double.NaN,
                            q6            = Double.NaN,
                            q7            = Double.NaN,
                            q8            = Double.NaN,
                            q9            = Double.NaN,
                            q10           = Double.NaN,
                            q11           = Double.NaN,
                            q12           = Double.NaN,
                            q13           = Double.NaN,
                            q14           = Double.NaN,
                            q15           = Double.NaN,
                            q16           = Double.NaN,
                            q17           = Double.NaN,
                            q18           = Double.NaN,
                            q19           = Double.NaN,
                            q20           = Double.NaN,
                            q21           = Double.NaN,
                            c17           = Double.NaN,
                            x1            = Double.NaN,
                            x2            = Double.NaN,
                            x3            = Double.NaN,
                            x4            = Double.NaN,
                            x5            = Double.NaN,
                            x6            = Double.NaN,
                            x7            = Double.NaN,
                            u             = Double.NaN,
                            u1            = Double.NaN,
                            u2            = Double.NaN,
                            u3            = Double.NaN,
                            u4            = Double.NaN,
                            u5            = Double.NaN,
                            uj            = Double.NaN,
                            alj           = Double.NaN,
                            ttv            = Double.NaN,
                            ttv1           = Double.NaN,
                            cvlt           = Double.NaN,
                            pcvltt         = Double.NaN,
                            dtb            = Double.NaN,
                            pcull          = Double.NaN;

        // Set storgStr value
        if ((storg ==1) && (spn == 107 || spn == 110 || spn == 121)) {
            // storg equal to 1 selects "Natural" for species 107, 110 and 121, and "Planted" for
            // 111 and 131. storg below 1 selects "Natural" for the seven listed species.
            storgStr = "Natural";
        } else if ((storg == 1) && (spn == 111 || spn == 131 )) {
            storgStr = "Planted";
        } else if ((storg < 1) && (spn == 11 || spn == 13 || spn == 107 || spn == 110 || spn == 111 || spn == 121 || spn == 131)) {
            storgStr = "Natural";
        }

        // Only a missing species row triggers the -1 return. refMap must contain both
        // "refSpcdLookupSRS" and "refCoefTaperSRS", or the get chain throws a
        // NullPointerException.
        if(Objects.isNull(refMap.get("refSpcdLookupSRS").get(String.valueOf(spn)))){
            return -1.0;
        }
        else{
            // The species row maps spn to a taper species and a taper group. Casting a missing
            // entry to Integer and calling intValue throws a NullPointerException.
            taper_spn  = ((Integer)refMap.get("refSpcdLookupSRS").get(String.valueOf(spn)).get("taper_species")).intValue();
            taper_group= ((Integer)refMap.get("refSpcdLookupSRS").get(String.valueOf(spn)).get("taper_group")).intValue();

            // Every coefficient comes from the row keyed by taper species, a comma, and the origin
            // label; for example, taper species 131 with "Planted" gives the key "131,Planted". A
            // missing row, or a missing column unboxed into a double, throws a
            // NullPointerException.
            rcts_rcjspo1 = (Double)refMap.get("refCoefTaperSRS").get(taper_spn + "," + storgStr).get("rcjspo1");
            rcts_rcjspo2 = (Double)refMap.get("refCoefTaperSRS").get(taper_spn + "," + storgStr).get("rcjspo2");
            rcts_rcjspo3 = (Double)refMap.get("refCoefTaperSRS").get(taper_spn + "," + storgStr).get("rcjspo3");
            rcts_rcjspo4 = (Double)refMap.get("refCoefTaperSRS").get(taper_spn + "," + storgStr).get("rcjspo4");
            rcts_rcjspo5 = (Double)refMap.get("refCoefTaperSRS").get(taper_spn + "," + storgStr).get("rcjspo5");
            rcts_rcjspo6 = (Double)refMap.get("refCoefTaperSRS").get(taper_spn + "," + storgStr).get("rcjspo6");
            rcts_rcjspo7 = (Double)refMap.get("refCoefTaperSRS").get(taper_spn + "," + storgStr).get("rcjspo7");
            rcts_rcjspo8 = (Double)refMap.get("refCoefTaperSRS").get(taper_spn + "," + storgStr).get("rcjspo8");
            rcts_rcjspo9 = (Double)refMap.get("refCoefTaperSRS").get(taper_spn + "," + storgStr).get("rcjspo9");
            rcts_rcjspo10= (Double)refMap.get("refCoefTaperSRS").get(taper_spn + "," + storgStr).get("rcjspo10");
            rcts_rcjspo11= (Double)refMap.get("refCoefTaperSRS").get(taper_spn + "," + storgStr).get("rcjspo11");
            rcts_rcjspo12= (Double)refMap.get("refCoefTaperSRS").get(taper_spn + "," + storgStr).get("rcjspo12");
            rcts_rcjspo13= (Double)refMap.get("refCoefTaperSRS").get(taper_spn + "," + storgStr).get("rcjspo13");
            rcts_rcjspo14= (Double)refMap.get("refCoefTaperSRS").get(taper_spn + "," + storgStr).get("rcjspo14");
            rcts_rcjspo15= (Double)refMap.get("refCoefTaperSRS").get(taper_spn + "," + storgStr).get("rcjspo15");
            rcts_q102030a10201=(Double)refMap.get("refCoefTaperSRS").get(taper_spn + "," + storgStr).get("q102030a10201");
            rcts_q102030a10202=(Double)refMap.get("refCoefTaperSRS").get(taper_spn + "," + storgStr).get("q102030a10202");
            rcts_q102030a10203=(Double)refMap.get("refCoefTaperSRS").get(taper_spn + "," + storgStr).get("q102030a10203");
            rcts_q102030a10204=(Double)refMap.get("refCoefTaperSRS").get(taper_spn + "," + storgStr).get("q102030a10204");
            rcts_q102030a10205=(Double)refMap.get("refCoefTaperSRS").get(taper_spn + "," + storgStr).get("q102030a10205");
            rcts_q102030a10206=(Double)refMap.get("refCoefTaperSRS").get(taper_spn + "," + storgStr).get("q102030a10206");
            rcts_q102030a10207=(Double)refMap.get("refCoefTaperSRS").get(taper_spn + "," + storgStr).get("q102030a10207");
            rcts_q102030a10208=(Double)refMap.get("refCoefTaperSRS").get(taper_spn + "," + storgStr).get("q102030a10208");
            rcts_q102030a10209=(Double)refMap.get("refCoefTaperSRS").get(taper_spn + "," + storgStr).get("q102030a10209");
            rcts_q102030a102010=(Double)refMap.get("refCoefTaperSRS").get(taper_spn + "," + storgStr).get("q102030a102010");
            rcts_q102030a102011=(Double)refMap.get("refCoefTaperSRS").get(taper_spn + "," + storgStr).get("q102030a102011");
            rcts_q102030a102012=(Double)refMap.get("refCoefTaperSRS").get(taper_spn + "," + storgStr).get("q102030a102012");
            rcts_q102030a102013=(Double)refMap.get("refCoefTaperSRS").get(taper_spn + "," + storgStr).get("q102030a102013");
            rcts_q102030a102014=(Double)refMap.get("refCoefTaperSRS").get(taper_spn + "," + storgStr).get("q102030a102014");
            rcts_q102030a102015 = (Double)refMap.get("refCoefTaperSRS").get(taper_spn + "," + storgStr).get("q102030a102015");
            rcts_dibob1 = (Double)refMap.get("refCoefTaperSRS").get(taper_spn + "," + storgStr).get("dibob1");
            rcts_dibob2 = (Double)refMap.get("refCoefTaperSRS").get(taper_spn + "," + storgStr).get("dibob2");
            rcts_dibob3 = (Double)refMap.get("refCoefTaperSRS").get(taper_spn + "," + storgStr).get("dibob3");
            rcts_dibob4 = (Double)refMap.get("refCoefTaperSRS").get(taper_spn + "," + storgStr).get("dibob4");
            rcts_dibob5 = (Double)refMap.get("refCoefTaperSRS").get(taper_spn + "," + storgStr).get("dibob5");
            rcts_dibob6 = (Double)refMap.get("refCoefTaperSRS").get(taper_spn + "," + storgStr).get("dibob6");
            rcts_dibob7 = (Double)refMap.get("refCoefTaperSRS").get(taper_spn + "," + storgStr).get("dibob7");
            rcts_bhszbf9  = (Double)refMap.get("refCoefTaperSRS").get(taper_spn + "," + storgStr).get("bhszbf9");
            rcts_bhszbf10  = (Double)refMap.get("refCoefTaperSRS").get(taper_spn + "," + storgStr).get("bhszbf10");
            rcts_bhszbf11  = (Double)refMap.get("refCoefTaperSRS").get(taper_spn + "," + storgStr).get("bhszbf11");
            rcts_bhszbf12  = (Double)refMap.get("refCoefTaperSRS").get(taper_spn + "," + storgStr).get("bhszbf12");

            // dsize switches off the two size terms of dob173 for small stems: group 1 below 9
            // inches and group 4 below 11 inches. Other groups always keep dsize 1.
            if (taper_group == 1 && dia < 9) {
                dsize = 0.0;
            } else if (taper_group == 4 && dia < 11) {
                dsize = 0.0;
            }
            // Indicator terms for short trees (under 30) and small diameters (8 or less). Each one
            // adds its coefficient inside the logistic expression for dib173.
            if (ht < 30) {
                indicsh = 1.0;
            }

            if (dia <= 8) {
                indicsd = 1.0;

            }

            // dia times a logistic factor in (0, 1). For positive dia this keeps dib173 strictly
            // between 0 and dia, whatever values the coefficients take.
            dib173 = ((dia / (1 + Math.exp(-(rcts_dibob3 + (rcts_dibob1 + (rcts_dibob7 * indicsd))*dia + rcts_dibob5 * Math.pow(Math.log(ht),2.0) + rcts_dibob6 * indicsh + rcts_dibob2 * Math.log(ht) + rcts_dibob4 * dia * Math.log(ht))))) );

            // Diameter at 17.3 used by every profile segment above and below that height. It is
            // linear in dib173, and the size terms apply only when dsize is 1.
            dob173 = rcts_bhszbf9 + (rcts_bhszbf10 *dib173) + (rcts_bhszbf11 * dsize) + (rcts_bhszbf12 * dsize * dib173);
            // c, r, s, aj and p shape the stem below 17.3. c is floored at 0 and the exponents at
            // 0.2, so later powers have positive exponents and the reciprocals 1/r, 1/s and 1/p
            // stay finite.
            c = rcts_rcjspo4 + (rcts_rcjspo5 * Math.log(ht)) + (rcts_rcjspo6 * dia);

            if (c < 0) {
                c = 0.0;
            }

            r = rcts_rcjspo1 + (rcts_rcjspo2 * ht) + (rcts_rcjspo3 * dia);

            if (r < 0.2) {
                r = 0.2;
            }

            s = rcts_rcjspo10 + (rcts_rcjspo11 * ht) + (rcts_rcjspo12 * dia);

            if (s < 0.2) {
                s = 0.2;
            }

            v = rcts_rcjspo7 + (rcts_rcjspo8 * Math.log(ht)) + (rcts_rcjspo9 * dia);

            // v is bounded to plus or minus 25 before the logistic, so exp(-v) stays within about
            // exp(25) and aj falls strictly between 0 and 1.
            if (v > 25) {
                v = 25.0;
            } else if (v < -25) {
                v = -25.0;
            }

            aj = (1 / (1 + Math.exp(-v)));

            p = Math.exp(rcts_rcjspo13 + (rcts_rcjspo14 * ht) + (rcts_rcjspo15 * dia));

            if (p < 0.2) {
                p = 0.2;
            }

            // q1, q2 and q3 are the exponents of the three segments above 17.3, lowest first. Each
            // has a floor of 0.2, for the same reason as r, s and p.
            q1 = rcts_q102030a10201 + (rcts_q102030a10202 * ht) + (rcts_q102030a10203 * dia);

            if (q1 < 0.2) {
                q1 = 0.2;
            }

            q2 = rcts_q102030a10204 + (rcts_q102030a10205 * ht) + (rcts_q102030a10206 * dia);

            if (q2 < 0.2) {
                q2 = 0.2;
            }

            q3 = rcts_q102030a10207 + (rcts_q102030a10208 * ht) + (rcts_q102030a10209 * dia);

            if (q3 < 0.2) {
                q3 = 0.2;
            }

            v = rcts_q102030a102010 + (rcts_q102030a102011 * Math.log(ht)) + (rcts_q102030a102012 * dia);

            if (v > 25) {
                v = 25.0;
            }

            if (v < -25) {
                v = -25.0;
            }

            // a1 is a logistic value in (0, 1) that sets where the first upper segment ends.
            a1 = (1 / (1 + Math.exp(-v)));

            v = rcts_q102030a102013 + (rcts_q102030a102014 * Math.log(ht)) + (rcts_q102030a102015 * dia);

            if (v > 25) {
                v = 25.0;
            }

            if (v < -25) {
                v = -25.0;
            }

            // Multiplying by a1 makes a2 no larger than a1, so h2 below is never less than h1 when
            // ht exceeds 17.3.
            a2 = (1 / (1 + Math.exp(-v))) * a1;

            ia1  = 0.0;
            ia2  = 0.0;
            // Segment joins: hj lies in [0, 4.5] and marks the lowest join; h1 and h2 split the
            // span from 17.3 to ht. Example: ht 80, a1 0.5 and a2 0.2 give h1 = 80 - 0.5 * 62.7 =
            // 48.65 and h2 = 80 - 0.2 * 62.7 = 67.46.
            hj   = 4.5 * (1 - aj);
            h2   = ht - (a2 * (ht - 17.3));
            h1   = ht - (a1 * (ht - 17.3));
            h    = dist_to_break;

            // Chooses the upper segment that holds the break: below h1 sets ia1, between h1 and h2
            // sets ia2. Otherwise both stay 0, which selects the top segment in the dobab formula.
            if (h < (h1)) {
                ia1 = 1.0;
            } else if (h < (h2) && (h1) < h) {
                ia2 = 1.0;
            }

            // Differences of the segment exponents, used as powers of a1 and a2 to join the
            // segments end to end.
            q5  = q2 - q1;
            q6  = q3 - q2;
            q18 = q1 - q2;
            q20 = q2 - q3;
            dtb = dist_to_break;

            // Diameter at the break, above 17.3 ft
            if (dtb >= 17.3) {
                // Squared diameter scales dob173 squared by the relative distance from the break
                // to the tip, raised to the chosen segment's exponent. At a break of exactly 17.3
                // (ia1 case) the ratio is 1, so dobab equals dob173.
                dobab = Math.pow((Math.pow(dob173, 2.0) * (ia1 * (Math.pow((ht - h) / (ht - 17.3), q1)) + (ia2 * (Math.pow((a1), q18))) * (Math.pow(((ht - h) / (ht - 17.3)), q2)) + ((1 - ia1 - ia2) * (Math.pow((a1), q18)) * (Math.pow((a2), q20)) * (Math.pow(((ht - h) / (ht - 17.3)), q3))))), 0.5);
            }

            // Diameter at the break, below 17.3 ft
            if (dtb < 17.3) {
                // c17 is chosen so the butt formula passes through dia at 4.5 and dob173 at 17.3.
                // At dtb 4.5 the term (17.3 - 4.5) / 12.8 equals 1, so dobab squared equals dob173
                // squared * (1 + c17) = dia squared.
                c17 = ((Math.pow((dia), 2.0)) / (Math.pow(dob173, 2.0))) - 1;
                dobab = Math.pow((Math.pow(dob173, 2.0)) * (1 + c17 * (Math.pow(((17.3 - dtb) / 12.8), p))), 0.5);
            }
            // Only breaks at or above a 4 inch diameter produce cull
            if (dobab >= 4) {

                // x1 through x7 are squared diameters at the segment joins, from the top join (x1)
                // down to the ground (x7 = dia squared * (1 + c)). x2 = 16 is 4 inches squared, so
                // the chain below finds which segment holds the 4 inch point.
                x1 = (Math.pow(dob173, 2.0)) * (Math.pow((a1), q18)) * (Math.pow((a2), q2));
                x2 = 16.0;
                x3 = (Math.pow(dob173, 2.0)) * (Math.pow((a1), q1));
                x4 = (Math.pow(dob173, 2.0));
                x5 = (Math.pow(dia, 2.0));
                x6 = (Math.pow(dia, 2.0)) * (1 + (c * (Math.pow(aj, r))));
                x7 = (Math.pow(dia, 2.0)) * ((1 + c));
                q7 = 1 / q3;
                q8 = 1 / q2;
                q9 = 1 / q1;
                q10 = 1 / p;
                q11 = 1 / s;
                q12 = 1 / r;
                q13 = r - s;
                q14 = r + 1;
                q15 = s + 1;
                q16 = p + 1;
                q17 = q1 + 1;
                q19 = q2 + 1;
                q21 = q3 + 1;
                // Height at which the stem reaches a 4 inch diameter
                if (x1 > x2 && x2 >= 0) {
                    // Each branch inverts its own segment's formula for the height where squared
                    // diameter is 16. Example for the third branch (x4 > 16 >= x3): dob173 10, q1
                    // 2 and ht 80 give 0.16^(1/2) = 0.4, so h40 = 80 - 62.7 * 0.4 = 54.92. If no
                    // branch matches, h40 keeps its NaN.
                    h40 = ht - ((ht - 17.3) * (Math.pow((((Math.pow(a1, (q5)) * ((Math.pow(a2, (q6)) * (16.0 / (Math.pow(dob173, 2.0)))))))), (q7))));
                }
                else if (x3 > x2 && x2 >= x1) {
                    h40 = ht - ((ht - 17.3) * (Math.pow(((Math.pow(a1, q5)) * (16.0 / (Math.pow(dob173, 2.0)))), q8)));
                }
                else if (x4 > x2 && x2 >= x3) {
                    h40 = ht - ((ht - 17.3) * (Math.pow((16.0 / (Math.pow(dob173, 2.0))), q9)));
                }
                else if (x5 > x2 && x2 >= x4) {
                    h40 = 17.3 - (12.8 *(Math.pow(((16.0 - (Math.pow(dob173, 2.0))) / ((Math.pow(dia, 2.0)) - (Math.pow(dob173, 2.0)))), q10) ));
                }
                else if (x6 > x2 && x2 >= x5) {
                    h40 = 4.5 - (4.5 * (Math.pow((((16.0 / (Math.pow(dia, 2.0))) - 1) * (1/(c * (Math.pow(aj, q13))))), q11)));
                }
                else if (x7 > x2 && x2 >= x6) {
                    h40 = 4.5 - (4.5 * (Math.pow((((16.0 / (Math.pow(dia, 2.0))) - 1) * (1/c)), q12)));
                } else if (x2 >= x7) {
                    // A 4 inch point at or below ground level puts h40 at 0.
                    h40 = 0.0;
                }
                // Integration runs from a lower bound of 1 up to u. h is reset to ht so the
                // upper-segment terms measure from the tree tip rather than the break.
                al = 1;
                u = h40;
                h = ht;

                // Tree Volume Loss Calculation
                // First pass: volume up to the 4 inch top; second pass: volume up to the break

                for (int i = 1; i <= 2; i++) {

                    // Each segment's bounds are clipped to its own span ([0, hj], [hj, 4.5], [4.5,
                    // 17.3], [17.3, h1], [h1, h2], [h2, h]), so a segment outside [al, u] gets
                    // zero width. Example: u 54.92, hj 1.8, h1 48.65, h2 67.46 give [1, 1.8],
                    // [1.8, 4.5], [4.5, 17.3], [17.3, 48.65], [48.65, 54.92], and [67.46, 67.46],
                    // which adds nothing.
                    uj   = minimum_fn_srs(maximum_fn_srs(u, 0), hj);
                    // uj, u1 and u2 are bounded to plus or minus 25 before use; uj's lower bound
                    // depends on hj.
                    if (uj > 25) {
                        uj = 25.0;
                    }
                    if (hj < -25) {
                        uj = -25.0;
                    }
                    alj  = minimum_fn_srs(uj, maximum_fn_srs(al, 0));
                    u1   = minimum_fn_srs(maximum_fn_srs(u, hj), 4.5);
                    if (u1 > 25) {
                        u1 = 25.0;
                    }
                    if (u1 < -25) {
                        u1 = -25.0;
                    }
                    al1  = minimum_fn_srs(u1, maximum_fn_srs(al, hj));
                    u2   = maximum_fn_srs(minimum_fn_srs(u, 17.3), 4.5);
                    if (u2 > 25) {
                        u2 = 25.0;
                    }
                    if (u2 < -25) {
                        u2 = -25.0;
                    }
                    al2  = minimum_fn_srs(u2, maximum_fn_srs(al, 4.5));
                    u3   = maximum_fn_srs(minimum_fn_srs(u, h1), 17.3);
                    al3  = minimum_fn_srs(u3, maximum_fn_srs(al, 17.3));
                    u4   = maximum_fn_srs(minimum_fn_srs(u, h2), h1);
                    al4  = minimum_fn_srs(u4, maximum_fn_srs(al, h1));
                    u5   = maximum_fn_srs(minimum_fn_srs(u, h), h2);
                    al5  = minimum_fn_srs(u5, maximum_fn_srs(al, h2));

                    // Sum of the closed-form integrals of squared diameter over the six clipped
                    // segments, times a fixed scale factor. Each term is the segment's
                    // antiderivative evaluated at its upper bound minus its lower bound, using the
                    // same exponents and join factors as dobab.
                    ttv  = 0.005454154 * ((Math.pow(dia, 2.0)) *
                            ((uj - alj) +
                                    (4.5 * c / (r + 1) * ((Math.pow(((4.5 - alj) / 4.5), (r + 1))) -
                                            (Math.pow(((4.5 - uj) / 4.5), (r + 1))))))
                            + (Math.pow(dia, 2.0)) *
                            ((u1 - al1) + (4.5 * c / (s + 1) * Math.pow((aj), (r - s)) * ((Math.pow(((4.5 - al1) / 4.5), (s + 1))) - (Math.pow(((4.5 - u1) / 4.5), (s + 1))))))
                            + (Math.pow(dob173, 2.0)) * (u2 - al2)
                            + (Math.pow(dia, 2.0) - (Math.pow(dob173, 2.0))) * (12.8 / (p + 1)) * ((Math.pow(((17.3 - al2) / 12.8), (p + 1))) - (Math.pow(((17.3 - u2) / 12.8), (p + 1))))
                            + (Math.pow(dob173, 2.0)) *
                            ((h - 17.3) / (q1 + 1)) * ((Math.pow(((h - al3) / (h - 17.3)), (q1 + 1))) - (Math.pow(((h - u3) / (h - 17.3)), (q1 + 1))))
                            + (Math.pow(dob173, 2.0)) *
                            ((h - 17.3) / (q2 + 1)) * Math.pow((a1), (q1 - q2)) * ((Math.pow(((h - al4) / (h - 17.3)), (q2 + 1))) - (Math.pow(((h - u4) / (h - 17.3)), (q2 + 1))))
                            + (Math.pow(dob173, 2.0)) * ((h - 17.3) / (q3 + 1)) * Math.pow((a1), (q1 - q2)) * Math.pow((a2), (q2 - q3)) * ((Math.pow(((h - al5) / (h - 17.3)), (q3 + 1))) - Math.pow(((h - u5) / (h - 17.3)), (q3 + 1))));
                    // The first pass stores the volume up to the 4 inch height and moves the upper
                    // bound to the break. The second pass takes the loss as the difference and its
                    // percent of the first. Example: ttv1 20 and ttv 15 give 25.
                    if (i == 1) {
                        ttv1 = ttv;
                        u = dtb;
                    } else if (i == 2) {
                        cvlt = ttv1 - ttv;
                        pcvltt = (cvlt / ttv1) * 100;
                    }
                }
                // end volume loss calcs
                pcull = DataUtils.dnvl(pcvltt, 0.0);

                if (pcull > 99) {
                    pcull = 99;
                }
            } else {
                // A diameter below 4 inches at the break gives no cull, and the volume passes are
                // skipped.
                pcull = 0.0;
            }
             return pcull;
        }

    }
}
