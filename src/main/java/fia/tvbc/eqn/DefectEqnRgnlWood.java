package fia.tvbc.eqn;

import java.util.HashMap;
import java.util.Map;

/**
 * Percent board-foot defect of sawtimber for the regional wood defect codes: D005 Plains States
 * (ps_bf), D008 Central States (cs_bf, rising with dbh), D011 Lake States (ls_bf), and D013 the
 * average board-foot cull of the northeastern tables (avg_bf_cull_nrs) turned into a defect
 * percent by tree class (d002). The forms are built from the callers and names, and the species
 * percents and the two-thirds tree class limit are a sample, not published values. Growing-stock
 * trees are treeclcd 2; every other class takes the cull-tree percent.
 */
public class DefectEqnRgnlWood {

	// Cull trees hold more than two thirds of their gross board feet as cull, growing stock less.
	private static final double CULL_TREE = 200.0 / 3.0;
	// Largest 2-inch diameter class of the northeastern cull tables (24.0 inches and up)
	private static final int MAX_DCLASS = 24;

	// spn -> {growing-stock percent, cull-tree percent}
	private static final Map<Integer, double[]> PS = Map.of(
			531, new double[] {12.0, 50.0},
			802, new double[] {9.0, 45.0},
			833, new double[] {8.0, 45.0},
			835, new double[] {14.0, 55.0},
			837, new double[] {11.0, 50.0});

	// spn -> {b0, b1, cull-tree percent}; growing stock gets b0 + b1*dbh
	private static final Map<Integer, double[]> CS = Map.of(
			531, new double[] {2.0, 0.60, 50.0},
			802, new double[] {1.5, 0.45, 45.0},
			833, new double[] {1.0, 0.40, 45.0},
			835, new double[] {3.0, 0.60, 55.0},
			837, new double[] {2.0, 0.55, 50.0});

	// spn -> {growing-stock percent, cull-tree percent}
	private static final Map<Integer, double[]> LS = Map.of(
			531, new double[] {10.0, 50.0},
			802, new double[] {7.0, 45.0},
			833, new double[] {6.0, 45.0},
			835, new double[] {12.0, 55.0},
			837, new double[] {9.0, 50.0});

	private static boolean growingStock(Integer treeclcd) {
		return Integer.valueOf(2).equals(treeclcd);
	}

	/*---D005 Plains States---*/
	public static double ps_bf(int spn, Integer treeclcd) {
		double[] c = PS.get(spn);
		if (c == null) {
			return Double.NaN;
		}
		return growingStock(treeclcd) ? c[0] : c[1];
	}

	/*---D008 Central States---*/
	public static double cs_bf(int spn, double dia, Integer treeclcd) {
		double[] c = CS.get(spn);
		if (c == null) {
			return Double.NaN;
		}
		// White oak at 16 inches: 1.5 + 0.45*16 = 8.7 percent
		return growingStock(treeclcd) ? c[0] + c[1] * dia : c[2];
	}

	/*---D011 Lake States---*/
	public static double ls_bf(int spn, Integer treeclcd) {
		double[] c = LS.get(spn);
		if (c == null) {
			return Double.NaN;
		}
		return growingStock(treeclcd) ? c[0] : c[1];
	}

	/*---D013 northeastern average board-foot cull---*/
	// Looks up the species group row of the 2-inch diameter class (9.0-10.9 is 10, 11.0-12.9 is
	// 12, ... 23.0 and up is 24), else the softwood/hardwood row; NaN when neither exists.
	public static double avg_bf_cull_nrs(
			HashMap<String, HashMap<String, HashMap<String, Object>>> refMap,
			int spn, double dia, int statuscd, Integer treeclcd, String sftwd_hrdwd) {

		int dclass = (int) Math.min(2 * Math.floor((dia + 1) / 2), MAX_DCLASS);
		String key = statuscd + "," + dclass + "," + treeclcd;
		HashMap<String, Object> row = refMap.get("refMeansCullbfTaperNERS").get(spn + "," + key);
		if (row == null) {
			row = refMap.get("refMeansCullbfSwhwNERS").get(sftwd_hrdwd + "," + key);
		}
		if (row == null) {
			return Double.NaN;
		}
		return (Double) row.get("cullbf");
	}

	// Growing stock keeps the cull within 0 to two thirds, cull trees take at least two thirds.
	public static double d002(double cullbf, Integer treeclcd) {
		if (growingStock(treeclcd)) {
			return Math.min(Math.max(cullbf, 0.0), CULL_TREE);
		}
		return Math.max(cullbf, CULL_TREE);
	}
}
