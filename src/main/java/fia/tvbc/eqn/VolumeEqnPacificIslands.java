package fia.tvbc.eqn;

import java.util.Map;
import java.util.TreeMap;

/**
 * Pacific Islands gross outside-bark cubic volume from a stem profile through the measured
 * points. The stem is a cylinder of dia up to ht_dia (the diameter height, 4.5 ft when NaN),
 * squared diameter runs linearly between the diameter point and the upper and centroid
 * diameters that lie above it and below ht, and from the highest point to the tip (0 at ht)
 * squared diameter falls as ((ht - h) / (ht - h_k))^r. A NaN upper or centroid measure leaves
 * dia and ht alone. cv4 runs from a 1 ft stump to the 4 inch top, cvts from the ground to the
 * tip; the _phy_ forms stop at actualht. The callers pass 1.0, 4.0, the stump height or htdmp
 * as the last argument, so it is not read: stump and top are fixed here. The form is built
 * from the callers and names, and the shape exponents r are a sample, not published values.
 * Results are floored at 0.1 cubic feet.
 */
public class VolumeEqnPacificIslands {

	// Shape exponent r of the top segment (1 paraboloid, 2 cone), sample values
	private static final Map<Integer, Double> R = Map.of(
			1001, 1.5,   // ohia lehua
			1002, 1.4);  // koa

	public static double pacific_island_cv4_ob(int spn, double dia, double ht, double actualht, double upper_dia, double upper_dia_ht, double centroid_dia, double centroid_dia_ht_actual, double ht_dia, double last) {
		return profile(spn, dia, ht, upper_dia, upper_dia_ht, centroid_dia, centroid_dia_ht_actual, ht_dia, 1.0, ht, 4.0);
	}

	public static double pacific_island_cvts_ob(int spn, double dia, double ht, double actualht, double upper_dia, double upper_dia_ht, double centroid_dia, double centroid_dia_ht_actual, double ht_dia, double last) {
		return profile(spn, dia, ht, upper_dia, upper_dia_ht, centroid_dia, centroid_dia_ht_actual, ht_dia, 0.0, ht, 0.0);
	}

	public static double pacific_island_cv4_phy_ob(int spn, double dia, double ht, double actualht, double upper_dia, double upper_dia_ht, double centroid_dia, double centroid_dia_ht_actual, double ht_dia, double last) {
		return profile(spn, dia, ht, upper_dia, upper_dia_ht, centroid_dia, centroid_dia_ht_actual, ht_dia, 1.0, actualht, 4.0);
	}

	public static double pacific_island_cvts_phy_ob(int spn, double dia, double ht, double actualht, double upper_dia, double upper_dia_ht, double centroid_dia, double centroid_dia_ht_actual, double ht_dia, double last) {
		return profile(spn, dia, ht, upper_dia, upper_dia_ht, centroid_dia, centroid_dia_ht_actual, ht_dia, 0.0, actualht, 0.0);
	}

	// Volume from lo up to hi or the height where dob falls to dia_top, whichever is lower
	private static double profile(int spn, double dia, double ht, double upper_dia, double upper_dia_ht,
			double centroid_dia, double centroid_dia_ht, double ht_dia, double lo, double hi, double dia_top) {
		if (R.get(spn) == null) {
			return Double.NaN;
		}
		if (dia <= dia_top) {
			return VolumeEqnCarib.floor(0.0);
		}
		double r = R.get(spn);
		double hd = Double.isNaN(ht_dia) ? 4.5 : ht_dia;

		// Knots: height -> squared dob. NaN measures fail the comparisons and are left out.
		TreeMap<Double, Double> knots = new TreeMap<>();
		knots.put(0.0, dia * dia);
		knots.put(hd, dia * dia);
		if (upper_dia > 0 && upper_dia_ht > hd && upper_dia_ht < ht) {
			knots.put(upper_dia_ht, upper_dia * upper_dia);
		}
		if (centroid_dia > 0 && centroid_dia_ht > hd && centroid_dia_ht < ht) {
			knots.put(centroid_dia_ht, centroid_dia * centroid_dia);
		}

		double a2top = dia_top * dia_top;
		double vol = 0.0;
		Map.Entry<Double, Double> k = knots.firstEntry();
		// Linear segments between knots; the first one whose end is below the top diameter
		// ends the stem where dob reaches it
		for (Map.Entry<Double, Double> n = knots.higherEntry(k.getKey()); n != null; k = n, n = knots.higherEntry(n.getKey())) {
			double h0 = k.getKey(), h1 = n.getKey(), a0 = k.getValue(), a1 = n.getValue();
			if (a1 < a2top) {
				double htop = h0 + (a0 - a2top) / (a0 - a1) * (h1 - h0);
				return VolumeEqnCarib.floor(vol + linear(h0, h1, a0, a1, Math.max(lo, h0), Math.min(hi, htop)));
			}
			vol += linear(h0, h1, a0, a1, Math.max(lo, h0), Math.min(hi, h1));
		}

		// Top segment from the highest knot to the tip
		double hk = k.getKey(), ak = k.getValue(), len = ht - hk;
		double up = Math.min(hi, ht - len * Math.pow(a2top / ak, 1 / r));
		double a = Math.max(lo, hk);
		if (up > a) {
			vol += VolBioEqnNSVB.BA_FACTOR * ak * len / (r + 1) * (Math.pow((ht - a) / len, r + 1) - Math.pow((ht - up) / len, r + 1));
		}
		return VolumeEqnCarib.floor(vol);
	}

	// Smalian volume of the part [a, b] of a segment whose squared dob runs from a0 at h0 to a1 at h1
	private static double linear(double h0, double h1, double a0, double a1, double a, double b) {
		if (b <= a) {
			return 0.0;
		}
		double s = (a1 - a0) / (h1 - h0);
		return VolBioEqnNSVB.BA_FACTOR * (a0 + s * (a - h0) + a0 + s * (b - h0)) / 2 * (b - a);
	}
}
