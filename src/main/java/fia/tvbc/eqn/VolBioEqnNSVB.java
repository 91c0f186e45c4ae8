package fia.tvbc.eqn;

import org.json.JSONObject;

/**
 * National-scale (NSVB) volume and biomass components and the stem volume-ratio model. The
 * coefficients of one component arrive as JSON text from fics_tree_coeff_nsvb_species or
 * fics_tree_coeff_nsvb_jenkins:
 *   {"model":1,"a":..,"b":..,"c":..}             model 1..5, with b1 (2), a1 b1 c1 (3), b2 (4)
 *   {"alpha":..,"beta":..}                       rcumib / rcumob ratio rows
 * With D = dia (inches), H = ht (feet) the component (cubic feet for volume_*, dry pounds for
 * biomass_*) is
 *   1  a*D^b*H^c
 *   2  a*D^b*H^c below k, a*k^(b-b1)*D^b1*H^c from k up (k 9 softwood, 11 hardwood)
 *   3  a*D^(a1*(1-exp(-b1*D))^c1)*H^c
 *   4  a*D^b*H^c*exp(-b2*D)
 *   5  a*D^b*H^c*wdsg
 * The text "null" (no coefficients) or an unknown model gives NaN. The shipped coefficients are a
 * sample, not published figures.
 */
public class VolBioEqnNSVB {

	// Square feet of a circle 1 inch across: pi / (4 * 144)
	static final double BA_FACTOR = 0.005454154;

	public static double get_nsvb_component(double dia, double ht, String sftwd_hrdwd, double wdsg, String jcoeff) {

		JSONObject j = coeff(jcoeff);
		if (j == null) {
			return Double.NaN;
		}
		double a = j.optDouble("a");
		double b = j.optDouble("b");
		double c = j.optDouble("c");

		switch (j.optInt("model")) {
			case 1:
				return a * Math.pow(dia, b) * Math.pow(ht, c);
			case 2:
				// Both pieces meet at D = k.
				double k = "S".equals(sftwd_hrdwd) ? 9.0 : 11.0;
				double b1 = j.optDouble("b1");
				if (dia < k) {
					return a * Math.pow(dia, b) * Math.pow(ht, c);
				}
				return a * Math.pow(k, b - b1) * Math.pow(dia, b1) * Math.pow(ht, c);
			case 3:
				double exp = j.optDouble("a1") * Math.pow(1.0 - Math.exp(-j.optDouble("b1") * dia), j.optDouble("c1"));
				return a * Math.pow(dia, exp) * Math.pow(ht, c);
			case 4:
				return a * Math.pow(dia, b) * Math.pow(ht, c) * Math.exp(-j.optDouble("b2") * dia);
			case 5:
				return a * Math.pow(dia, b) * Math.pow(ht, c) * wdsg;
			default:
				return Double.NaN;
		}
	}

	// Share of total stem volume from the ground to height h: R = (1 - (1 - h/ht)^alpha)^beta
	public static double ratio_model_zhao(double h, double ht, String rcum_jcoeff) {

		JSONObject j = coeff(rcum_jcoeff);
		if (j == null) {
			return Double.NaN;
		}
		return Math.pow(1.0 - Math.pow(1.0 - h / ht, j.optDouble("alpha")), j.optDouble("beta"));
	}

	// Height between 4.5 and ht where the outside-bark diameter falls to dob, by bisection on
	// d(h)^2 = V * R'(h) / 0.005454154. There is no softwood/hardwood code or specific gravity
	// here, so a model-2 outside-bark row takes the hardwood break (11) and a model-5 row gives NaN.
	// A tree whose diameter at 4.5 is already at or below dob gives 4.5.
	public static double find_ht_dob(double dia, double ht, double dob, String volume_ob_jcoeff, String rcumob_jcoeff) {

		double vol = get_nsvb_component(dia, ht, null, Double.NaN, volume_ob_jcoeff);
		JSONObject j = coeff(rcumob_jcoeff);
		if (j == null || Double.isNaN(vol)) {
			return Double.NaN;
		}
		double alpha = j.optDouble("alpha");
		double beta = j.optDouble("beta");

		double lo = 4.5;
		double hi = ht;
		if (dob_at(lo, ht, vol, alpha, beta) <= dob) {
			return lo;
		}
		for (int i = 0; i < 60; i++) {
			double mid = (lo + hi) / 2.0;
			if (dob_at(mid, ht, vol, alpha, beta) > dob) {
				lo = mid;
			} else {
				hi = mid;
			}
		}
		return (lo + hi) / 2.0;
	}

	// Outside-bark diameter (inches) at height h from the slope of the ratio model
	private static double dob_at(double h, double ht, double vol, double alpha, double beta) {
		double u = 1.0 - h / ht;
		double slope = beta * Math.pow(1.0 - Math.pow(u, alpha), beta - 1.0) * alpha * Math.pow(u, alpha - 1.0) / ht;
		return Math.sqrt(vol * slope / BA_FACTOR);
	}

	private static JSONObject coeff(String jcoeff) {
		if (jcoeff == null || jcoeff.equals("null")) {
			return null;
		}
		return new JSONObject(jcoeff);
	}
}
