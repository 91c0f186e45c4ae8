package fia.tvbc.eqn;

import fia.tvbc.coeff.VolumeCoeffNE;

/**
 * Northeastern board-foot volume (International 1/4-inch) of a sawtimber tree from dbh and
 * sawlog height. Form V = B1 + B2*D^B3 + B4*D^B5*H^B6, the northeastern survey's volume form as
 * the author recalls it (not checked against the source); the coefficients are the project's own
 * B1..B6 tables, where key 999 serves every species not listed. Floored at 1.0 board foot.
 */
public class VolumeEqnNE {

	// dbh in inches, ht = sawlog height in feet
	public static double scott_bd(int spn, double dbh, double ht) {

		int sp = VolumeCoeffNE.getB1().containsKey(spn) ? spn : 999;
		// For 999, dbh 16 and ht 40: 0.03 - 19.7 + 196.0 = about 176 bd ft.
		double bd = VolumeCoeffNE.getB1().get(sp)
				+ VolumeCoeffNE.getB2().get(sp) * Math.pow(dbh, VolumeCoeffNE.getB3().get(sp))
				+ VolumeCoeffNE.getB4().get(sp) * Math.pow(dbh, VolumeCoeffNE.getB5().get(sp)) * Math.pow(ht, VolumeCoeffNE.getB6().get(sp));
		if (bd <= 1.0) {
			bd = 1.0;
		}

		return bd;
	}

}
