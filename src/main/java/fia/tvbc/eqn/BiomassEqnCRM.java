package fia.tvbc.eqn;

import java.util.HashMap;

/**
 * Component ratio method (CRM) pieces from Jenkins, Chojnacky, Heath and Birdsey (2003), Forest
 * Science 49(1): aboveground biomass by species group, exp(B0 + B1 ln(dbh cm)) kg, and component
 * ratios exp(B0 + B1 / dbh cm). Results are dry pounds (kg x 2.2046) for dia in inches (x 2.54).
 * Belowground biomass is Jenkins root biomass scaled by the tree's own stem biomass (from volume,
 * specific gravity and bark share) over Jenkins stem wood and bark. Woodland trees (diahtcd 2)
 * are measured at the root collar and their volume holds stems and branches, so they are scaled
 * over Jenkins aboveground less foliage, at every size. Other trees under 5 inches take the
 * species' jenkins_sapling_adjustment instead.
 */
public class BiomassEqnCRM {

	private static final double KG_TO_LB = 2.2046;

	// Aboveground B0, B1 by jenkins_spgrpcd 1..10
	private static final double[][] AG = {
		{-2.0336, 2.2592}, {-2.2304, 2.4435}, {-2.5384, 2.4814}, {-2.5356, 2.4349}, {-2.0773, 2.3323},
		{-2.2094, 2.3867}, {-1.9123, 2.3651}, {-2.4800, 2.4835}, {-2.0127, 2.4342}, {-0.7152, 1.7029}};

	// Component ratio B0, B1: hardwood then softwood
	private static final double[][] FOLIAGE = {{-4.0813, 5.8816}, {-2.9584, 4.4766}};
	private static final double[][] ROOT = {{-1.6911, 0.8160}, {-1.5619, 0.6614}};
	private static final double[][] BARK = {{-2.0129, -1.6805}, {-2.0980, -1.1432}};
	private static final double[][] WOOD = {{-0.3065, -5.4240}, {-0.3737, -1.8055}};

	public static double jenkins_dry_above_ground(int jenkins_spgrpcd, double dia) {
		if (jenkins_spgrpcd < 1 || jenkins_spgrpcd > 10) {
			return Double.NaN;
		}
		double[] b = AG[jenkins_spgrpcd - 1];
		return Math.exp(b[0] + b[1] * Math.log(dia * 2.54)) * KG_TO_LB;
	}

	public static double jenkins_foliage_ratio(double dia, String sftwd_hrdwd) {
		return ratio(FOLIAGE, dia, sftwd_hrdwd);
	}

	// Belowground dry pounds. The volume is volcfsnd, else volcfgrs times the group's average
	// sound share at the rounded diameter, else voltsgrs.
	public static double drybio_bg(HashMap<String, HashMap<String, HashMap<String, Object>>> refMap, String config_id, int spn,
			double dia, int diahtcd, double volcfsnd, double volcfgrs, double voltsgrs) {

		HashMap<String, Object> sp = refMap.get("refSpecies").get(config_id + "," + spn);
		if (sp == null) {
			return Double.NaN;
		}
		String sftwd_hrdwd = String.valueOf(sp.get("sftwd_hrdwd"));
		int grp = ((Number) sp.get("jenkins_spgrpcd")).intValue();
		double ag = jenkins_dry_above_ground(grp, dia);
		double root = ag * ratio(ROOT, dia, sftwd_hrdwd);

		if (diahtcd != 2 && dia < 5.0) {
			return root * ((Number) sp.get("jenkins_sapling_adjustment")).doubleValue();
		}

		double vol = volcfsnd;
		if (Double.isNaN(vol)) {
			vol = volcfgrs * avg_snd_share(refMap, grp, dia);
		}
		if (Double.isNaN(vol)) {
			vol = voltsgrs;
		}
		double wdsg = ((Number) sp.get("wdsg")).doubleValue();
		double barkPct = ((Number) sp.get("bark_vol_pct")).doubleValue();
		double barkSg = ((Number) sp.get("bark_spgr_greenvol_drywt")).doubleValue();
		double stem = vol * 62.4 * (wdsg + barkPct / 100.0 * barkSg);

		double jenkinsStem;
		if (diahtcd == 2) {
			jenkinsStem = ag * (1.0 - ratio(FOLIAGE, dia, sftwd_hrdwd));
		} else {
			jenkinsStem = ag * stem_ratio(dia, sftwd_hrdwd);
		}
		return root * stem / jenkinsStem;
	}

	// Stem wood plus stem bark share of aboveground biomass; BiomassEqnPacificIslands uses it too
	static double stem_ratio(double dia, String sftwd_hrdwd) {
		return ratio(WOOD, dia, sftwd_hrdwd) + ratio(BARK, dia, sftwd_hrdwd);
	}

	// exp(B0 + B1 / dbh cm), softwood coefficients for "S", hardwood otherwise
	private static double ratio(double[][] b, double dia, String sftwd_hrdwd) {
		double[] c = b["S".equals(sftwd_hrdwd) ? 1 : 0];
		return Math.exp(c[0] + c[1] / (dia * 2.54));
	}

	// Average sound share of gross cubic volume for the group at the rounded diameter (capped at
	// the group's largest), else the group's 999 row, else NaN
	private static double avg_snd_share(HashMap<String, HashMap<String, HashMap<String, Object>>> refMap, int grp, double dia) {
		long dround = Math.round(dia);
		HashMap<String, Object> max = refMap.get("refAvgPctSndCRM").get(String.valueOf(grp));
		if (max != null) {
			dround = Math.min(dround, ((Number) max.get("max_diameter_round")).longValue());
		}
		HashMap<String, Object> row = refMap.get("ratioCfsndCfnet").get(grp + "," + dround);
		if (row == null) {
			row = refMap.get("ratioCfsndCfnet").get(grp + ",999");
		}
		if (row == null) {
			return Double.NaN;
		}
		return ((Number) row.get("avg_pct_snd")).doubleValue() / 100.0;
	}
}
