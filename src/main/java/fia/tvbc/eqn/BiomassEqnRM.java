package fia.tvbc.eqn;

import java.util.Map;

/**
 * Dry biomass (lb) of woodland species (junipers, pinyons, oaks, mesquite, mountain-mahogany)
 * from the total cubic volume cu of the woodland volume equations (VolumeEqnR234, root-collar
 * diameter). The form is built from the callers, not taken from a publication: cu is taken as the
 * wood and bark of all stems and branches down to the minimum branch diameter, weighed at a
 * species dry density (lb per green cubic foot), and the finer wood above that diameter is added
 * as a share that falls with the mean stem diameter drc / sqrt(stems):
 *   TO_MIN_BRANCH          = cu * dens
 *   ABOVE_GROUND_WOOD_BARK = cu * dens * (1 + a * exp(-b * drc / sqrt(stems)))
 * The coefficients are a sample (dens near 62.4 times the wood specific gravity of each genus).
 * ht and sftwd_hrdwd reach the result only through cu.
 */
public class BiomassEqnRM {

	// spn -> {dens, a, b}
	private static final Map<Integer, double[]> COEFF = Map.ofEntries(
			// junipers
			Map.entry(63, new double[] {31.0, 0.50, 0.12}),
			Map.entry(64, new double[] {31.0, 0.50, 0.12}),
			Map.entry(65, new double[] {31.0, 0.50, 0.12}),
			Map.entry(66, new double[] {31.0, 0.50, 0.12}),
			Map.entry(69, new double[] {31.0, 0.50, 0.12}),
			// pinyons
			Map.entry(106, new double[] {32.0, 0.45, 0.12}),
			Map.entry(133, new double[] {32.0, 0.45, 0.12}),
			// curlleaf mountain-mahogany
			Map.entry(475, new double[] {48.0, 0.60, 0.15}),
			// mesquite
			Map.entry(755, new double[] {43.0, 0.60, 0.15}),
			// oaks
			Map.entry(800, new double[] {40.0, 0.40, 0.10}),
			Map.entry(814, new double[] {40.0, 0.40, 0.10}));

	public static double choj_dry_15_30(int spn, double dia, double ht, double cu, double stems,
			String sftwd_hrdwd, String component) {

		double[] c = COEFF.get(spn);
		if (c == null) {
			return Double.NaN;
		}
		// Wood and bark to the minimum branch diameter
		double to_min_branch = cu * c[0];
		if (component.equals("TO_MIN_BRANCH")) {
			return to_min_branch;
		} else if (component.equals("ABOVE_GROUND_WOOD_BARK")) {
			// For a single 10 inch juniper the fine wood adds 0.5*exp(-1.2) = 15 percent.
			return to_min_branch * (1 + c[1] * Math.exp(-c[2] * dia / Math.sqrt(stems)));
		}
		return Double.NaN;
	}
}
