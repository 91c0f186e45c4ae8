package fia.tvbc.eqn;

import fia.tvbc.coeff.VolumeCoeffNC;

import java.util.HashMap;

/**
 * North Central (Lake States) board-foot volume, International 1/4-inch. Both methods first find
 * the height (ft) to the top diameter T with the Lake States height form
 * H = 4.5 + D1*(1 - e^(-D2*D))^D3 * SI^D4 * (1.00001 - T/D)^D5 * BA^D6 (the form as the author
 * recalls it), on the project's D1..D6 tables, key 999 for species not listed.
 * stone_bd: bd = C1 * H^C2 * (1 - e^(C3*D^C4)) on the project's C tables; a species outside the
 * C tables gives NaN. hahn_bd: no basal area is given, so E1 serves as the species' stand basal
 * area and T is 7 inches for softwoods (spcd below 300) and 9 for hardwoods; the sawlog is scaled
 * as H/16 logs of the International 1/4-inch 16-foot formula 0.796d^2 - 1.375d - 1.23, with d the
 * mean of dbh and T plus the E2 shift (inches). The way C and E enter is a sample form built from
 * the tables and the callers, not a published one. Floored at 1.0 board foot.
 */
public class VolumeEqnNC {

	// dbh in inches, sitree = site index (ft), stand_ba = stand basal area (ft^2/ac), dia_top in inches
	public static double stone_bd(int spn, double dbh, double sitree, double stand_ba, double dia_top) {

		HashMap<Integer, Double> C1 = VolumeCoeffNC.getC1();
		if (C1.get(spn) == null) {
			return Double.NaN;
		}
		double h = sawHt(spn, dbh, sitree, stand_ba, dia_top);
		double bd = C1.get(spn) * Math.pow(h, VolumeCoeffNC.getC2().get(spn))
				* (1.0 - Math.exp(VolumeCoeffNC.getC3().get(spn) * Math.pow(dbh, VolumeCoeffNC.getC4().get(spn))));
		if (bd <= 1.0) {
			bd = 1.0;
		}

		return bd;
	}

	// dbh in inches, sitree = site index (ft)
	public static double hahn_bd(int spn, double dbh, double sitree) {

		int sp = VolumeCoeffNC.getE1().containsKey(spn) ? spn : 999;
		double top = spn < 300 ? 7.0 : 9.0;
		double h = sawHt(spn, dbh, sitree, VolumeCoeffNC.getE1().get(sp), top);
		double d = (dbh + top) / 2.0 + VolumeCoeffNC.getE2().get(sp);
		double bd = h / 16.0 * (0.796 * d * d - 1.375 * d - 1.23);
		if (bd <= 1.0) {
			bd = 1.0;
		}

		return bd;
	}

	// Height (ft) at which the stem reaches dia_top; dbh must exceed dia_top.
	private static double sawHt(int spn, double dbh, double sitree, double stand_ba, double dia_top) {

		int sp = VolumeCoeffNC.getD1().containsKey(spn) ? spn : 999;
		return 4.5 + VolumeCoeffNC.getD1().get(sp)
				* Math.pow(1.0 - Math.exp(-VolumeCoeffNC.getD2().get(sp) * dbh), VolumeCoeffNC.getD3().get(sp))
				* Math.pow(sitree, VolumeCoeffNC.getD4().get(sp))
				* Math.pow(1.00001 - dia_top / dbh, VolumeCoeffNC.getD5().get(sp))
				* Math.pow(stand_ba, VolumeCoeffNC.getD6().get(sp));
	}

}
