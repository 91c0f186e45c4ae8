package fia.tvbc.eqn;

import fia.tvbc.utils.EcoTypes;

import java.util.Map;

/**
 * Alaska board-foot volume; dbh in inches, total height in feet. The forms are built from the
 * callers and the coefficients are a sample, not published values; a species not listed gives
 * NaN. Floored at 1.0 board foot.
 * Interior (larson): International 1/4-inch to a 6-inch top iv6 = a*D^b*H^c; Scribner sv6 takes
 * (1 - 2/D) of it.
 * Coastal (demars): a stem profile dib(h) = k*D*((H - h)/(H - 4.5))^r, with k and r looked up
 * by species and the ecodivision of ecosub (DFLT when none is listed). The stem from the stump to
 * the height where dib reaches dia_top is cut into 16-foot logs, each scaled at its small end by
 * the Scribner formula rule 0.79d^2 - 2d - 4 or the International 1/4-inch 16-foot formula
 * 0.796d^2 - 1.375d - 1.23; a last short log counts by its share of 16 feet.
 */
public class VolumeEqnAK {

	// spcd -> {a, b, c}
	private static final Map<Integer, double[]> LARSON = Map.of(
			94, new double[] {0.0062, 2.25, 0.95},
			95, new double[] {0.0060, 2.25, 0.95},
			375, new double[] {0.0055, 2.30, 0.90},
			746, new double[] {0.0058, 2.28, 0.92});

	// "spcd,ecodiv" -> {k, r}
	private static final Map<String, double[]> DEMARS = Map.of(
			"263,DFLT", new double[] {0.93, 0.70},
			"263,M240", new double[] {0.93, 0.66},
			"98,DFLT", new double[] {0.94, 0.68});

	// Scribner board feet to a 6-inch top
	public static double larson_sv6(int spn, double dbh, double ht) {

		double bd = larson_iv6(spn, dbh, ht) * (1.0 - 2.0 / dbh);
		if (bd <= 1.0) {
			bd = 1.0;
		}

		return bd;
	}

	// International 1/4-inch board feet to a 6-inch top
	public static double larson_iv6(int spn, double dbh, double ht) {

		double[] c = LARSON.get(spn);
		if (c == null) {
			return Double.NaN;
		}
		double bd = c[0] * Math.pow(dbh, c[1]) * Math.pow(ht, c[2]);
		if (bd <= 1.0) {
			bd = 1.0;
		}

		return bd;
	}

	// Scribner board feet
	public static double demars_sv(int spn, double dbh, double ht, double ht_stump, double dia_top, String ecosub) {
		return scaleLogs(spn, dbh, ht, ht_stump, dia_top, ecosub, 0.79, -2.0, -4.0);
	}

	// International 1/4-inch board feet
	public static double demars_iv(int spn, double dbh, double ht, double ht_stump, double dia_top, String ecosub) {
		return scaleLogs(spn, dbh, ht, ht_stump, dia_top, ecosub, 0.796, -1.375, -1.23);
	}

	// Sums a 16-foot log rule a*d^2 + b*d + c over the logs of the profile.
	private static double scaleLogs(int spn, double dbh, double ht, double ht_stump, double dia_top, String ecosub,
			double a, double b, double c) {

		double[] p = DEMARS.get(spn + "," + EcoTypes.ecosubToEcodiv(ecosub));
		if (p == null) {
			p = DEMARS.get(spn + ",DFLT");
		}
		if (p == null) {
			return Double.NaN;
		}
		// Height where dib falls to dia_top, from the profile solved for h.
		double ht_top = ht - (ht - 4.5) * Math.pow(dia_top / (p[0] * dbh), 1.0 / p[1]);
		double bd = 0.0;
		for (double h = ht_stump; h < ht_top; h += 16.0) {
			double len = Math.min(16.0, ht_top - h);
			double d = p[0] * dbh * Math.pow((ht - h - len) / (ht - 4.5), p[1]);
			bd += (a * d * d + b * d + c) * len / 16.0;
		}
		if (bd <= 1.0) {
			bd = 1.0;
		}

		return bd;
	}

}
