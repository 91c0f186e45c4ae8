package fia.tvbc.eqn;

import java.util.Map;

/**
 * Caribbean (Puerto Rico and US Virgin Islands) gross cubic stem volume by species from dia
 * (inches) and ht (feet). The equations are fitted in metric units, D in centimeters, H in
 * meters and V in cubic meters, and the result is returned in cubic feet. The log-linear forms
 * are built from the callers and names; the coefficients are a sample, not the published ones.
 * A species not in a table gives NaN; results are floored at 0.1 cubic feet.
 */
public class VolumeEqnCarib {

	private static final double CM_PER_IN = 2.54;
	private static final double M_PER_FT = 0.3048;
	private static final double FT3_PER_M3 = 35.3147;

	// ln V = a + b ln(D^2 H), sample {a, b}
	private static final Map<Integer, double[]> B2005 = Map.of(
			1101, new double[] {-9.90, 0.95},   // sierra palm
			1104, new double[] {-9.80, 0.95},   // tabonuco
			1105, new double[] {-9.95, 0.96});  // yagrumo hembra

	// ln V = a + b ln D + c ln H, sample {a, b, c}
	private static final Map<Integer, double[]> B2006 = Map.of(
			1102, new double[] {-9.75, 1.90, 0.85},   // red mangrove
			1103, new double[] {-9.80, 1.90, 0.88},   // white mangrove
			1106, new double[] {-9.85, 1.90, 0.90});  // gumbo limbo

	public static double carib_brandeis_2005(int spn, double dia, double ht) {
		double[] b = B2005.get(spn);
		if (b == null) {
			return Double.NaN;
		}
		double d = dia * CM_PER_IN, h = ht * M_PER_FT;
		return floor(FT3_PER_M3 * Math.exp(b[0] + b[1] * Math.log(d * d * h)));
	}

	public static double carib_brandeis_2006(int spn, double dia, double ht) {
		double[] b = B2006.get(spn);
		if (b == null) {
			return Double.NaN;
		}
		double d = dia * CM_PER_IN, h = ht * M_PER_FT;
		return floor(FT3_PER_M3 * Math.exp(b[0] + b[1] * Math.log(d) + b[2] * Math.log(h)));
	}

	static double floor(double vol) {
		return vol <= 0 ? 0.1 : vol;
	}
}
