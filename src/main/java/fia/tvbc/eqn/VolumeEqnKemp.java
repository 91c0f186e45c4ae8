package fia.tvbc.eqn;

import java.util.Map;

/**
 * Northern Rocky Mountain board-foot volume by the combined variable D^2*H (dbh in inches, total
 * height in feet): bd = a*D^2*H + b. The coefficients are a sample for three species, not
 * published values; a species not listed gives NaN. Floored at 1.0 board foot.
 */
public class VolumeEqnKemp {

	// spcd -> {Scribner a, Scribner b, International a, International b}
	private static final Map<Integer, double[]> COEF = Map.of(
			93, new double[] {0.01050, -14.0, 0.01290, -19.0},
			122, new double[] {0.01170, -30.0, 0.01420, -36.0},
			263, new double[] {0.01120, -20.0, 0.01370, -25.0});

	// Scribner board feet
	public static double fia_bd(int spn, double dbh, double ht) {
		return d2h(spn, dbh, ht, 0);
	}

	// International 1/4-inch board feet
	public static double fia_ibd(int spn, double dbh, double ht) {
		return d2h(spn, dbh, ht, 2);
	}

	private static double d2h(int spn, double dbh, double ht, int i) {

		double[] c = COEF.get(spn);
		if (c == null) {
			return Double.NaN;
		}
		double bd = c[i] * dbh * dbh * ht + c[i + 1];
		if (bd <= 1.0) {
			bd = 1.0;
		}

		return bd;
	}

}
