package fia.tvbc.eqn;

/**
 * Pacific Islands aboveground dry biomass in pounds from dia (inches), ht (feet) and wood
 * specific gravity. pacific_islands_ag_2016 is the published pantropical model of Chave et al.
 * (2014, Global Change Biology 20: 3177-3190), AGB = 0.0673 (wdsg D^2 H)^0.976 in kilograms
 * with D in centimeters and H in meters. pi_crm_drybiom_2016 is a component-ratio form built
 * from the callers and names: the stem's mass, total-stem outside-bark volume
 * (VolumeEqnPacificIslands from dia and ht) times wdsg times 62.4 pounds per cubic foot, divided
 * by the stem wood plus stem bark share of aboveground biomass from the published softwood and
 * hardwood component ratios of Jenkins et al. (2003, Forest Science 49: 12-35),
 * exp(b0 + b1 / D) with D in centimeters, as BiomassEqnCRM holds them. A species outside the
 * volume table gives NaN.
 */
public class BiomassEqnPacificIslands {

	private static final double CM_PER_IN = 2.54;
	private static final double M_PER_FT = 0.3048;
	private static final double LB_PER_KG = 2.20462;

	public static double pacific_islands_ag_2016(int spn, double dia, double ht, double wdsg) {
		double d = dia * CM_PER_IN;
		return LB_PER_KG * 0.0673 * Math.pow(wdsg * d * d * ht * M_PER_FT, 0.976);
	}

	public static double pi_crm_drybiom_2016(int spn, double dia, double ht, String sftwd_hrdwd, double wdsg) {
		if (!sftwd_hrdwd.equals("S") && !sftwd_hrdwd.equals("H")) {
			return Double.NaN;
		}
		double stem_share = BiomassEqnCRM.stem_ratio(dia, sftwd_hrdwd);
		double vol = VolumeEqnPacificIslands.pacific_island_cvts_ob(spn, dia, ht, Double.NaN, Double.NaN, Double.NaN,
				Double.NaN, Double.NaN, Double.NaN, Double.NaN);
		return BiomassEqnNW.dry_cu_wt(vol, wdsg) / stem_share;
	}
}
