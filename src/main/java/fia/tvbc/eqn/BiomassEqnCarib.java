package fia.tvbc.eqn;

import java.util.Map;

/**
 * Caribbean aboveground dry biomass in pounds. Inputs are dia in inches and ht in feet; each
 * equation works in kilograms with D in centimeters and H in meters. Published:
 * biomass_frangi_1985_brown_1997, the palm equation Y = 10.0 + 6.4 H (H total height) of Frangi
 * and Lugo (1985) as given by Brown (1997, FAO Forestry Paper 134). The other forms are built
 * from the callers and names (power laws in D, D^2 H or D and H); their coefficients are a
 * sample, not the published ones. A species not in a table gives NaN.
 */
public class BiomassEqnCarib {

	private static final double CM_PER_IN = 2.54;
	private static final double M_PER_FT = 0.3048;
	private static final double LB_PER_KG = 2.20462;

	// ln Y = a + b ln(D^2 H), sample {a, b}
	private static final Map<Integer, double[]> BRANDEIS_2006 = Map.of(
			1106, new double[] {-3.38, 0.93});   // gumbo limbo

	// Y = a (D^2 H)^b, mangroves, sample {a, b}
	private static final Map<Integer, double[]> CINTRON_1984 = Map.of(
			1102, new double[] {0.073, 0.95},    // red mangrove
			1103, new double[] {0.050, 0.95});   // white mangrove

	// ln Y = a + b ln(D^2 H), sample
	public static double biomass_weaver_1992(double dia, double ht) {
		return LB_PER_KG * Math.exp(-2.98 + 0.95 * Math.log(d2h(dia, ht)));
	}

	// ln Y = a + b ln D + c ln H, sample
	public static double biomass_scatena_1993(double dia, double ht) {
		return LB_PER_KG * Math.exp(-3.34 + 2.20 * Math.log(dia * CM_PER_IN) + 0.70 * Math.log(ht * M_PER_FT));
	}

	public static double biomass_brandeis_2006(int spn, double dia, double ht) {
		double[] b = BRANDEIS_2006.get(spn);
		if (b == null) {
			return Double.NaN;
		}
		return LB_PER_KG * Math.exp(b[0] + b[1] * Math.log(d2h(dia, ht)));
	}

	// Palms, from total height alone
	public static double biomass_frangi_1985_brown_1997(double ht) {
		return LB_PER_KG * (10.0 + 6.4 * ht * M_PER_FT);
	}

	public static double biomass_cintron_1984(int spn, double dia, double ht) {
		double[] b = CINTRON_1984.get(spn);
		if (b == null) {
			return Double.NaN;
		}
		return LB_PER_KG * b[0] * Math.pow(d2h(dia, ht), b[1]);
	}

	// Mangroves, Y = a D^b, sample
	public static double biomass_fromard_1998(double dia) {
		return LB_PER_KG * 0.10 * Math.pow(dia * CM_PER_IN, 2.50);
	}

	// D^2 H in cm^2 m
	private static double d2h(double dia, double ht) {
		double d = dia * CM_PER_IN;
		return d * d * ht * M_PER_FT;
	}
}
