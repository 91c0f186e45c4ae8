package fia.tvbc.eqn;

/**
 * Pacific Northwest board-foot volume from total cubic (cvt, stump to tip) and merchantable
 * cubic (cu, stump to a 4-inch top) for the log rule named by rule. The share of cvt above a top
 * diameter t is taken as (t/D)^p, with p solved from cu; that gives the cubic volume to a 6- or
 * 8-inch top. International 1/4-inch is (6.6 - 16/D) board feet per cubic foot of it, and
 * Scribner takes (1 - 2/D) of International for 16-foot logs and (1 - 3/D) for 32-foot logs.
 * The form and ratios are a sample built from the callers, not published values. ht is not used.
 * An unknown rule gives NaN. Floored at 1.0 board foot.
 */
public class VolumeEqnNWTarif {

	// rule: IV6, IV8 (International to a 6- or 8-inch top), SV616, SV632, SV816 (Scribner, top
	// diameter then log length)
	public static double dnr24_nsvb(double dbh, double ht, double cvt, double cu, String rule) {

		double top;
		double scrib;
		if (rule.equals("IV6")) {
			top = 6.0; scrib = 1.0;
		} else if (rule.equals("IV8")) {
			top = 8.0; scrib = 1.0;
		} else if (rule.equals("SV616")) {
			top = 6.0; scrib = 1.0 - 2.0 / dbh;
		} else if (rule.equals("SV632")) {
			top = 6.0; scrib = 1.0 - 3.0 / dbh;
		} else if (rule.equals("SV816")) {
			top = 8.0; scrib = 1.0 - 2.0 / dbh;
		} else {
			return Double.NaN;
		}
		// dbh 20, cvt 80, cu 78: p = ln(0.025)/ln(0.2) = 2.29 and the 6-inch top keeps 74.9 cu ft.
		double p = Math.log(1.0 - cu / cvt) / Math.log(4.0 / dbh);
		double cv = cvt * (1.0 - Math.pow(top / dbh, p));
		double bd = cv * (6.6 - 16.0 / dbh) * scrib;
		if (bd <= 1.0) {
			bd = 1.0;
		}

		return bd;
	}

}
