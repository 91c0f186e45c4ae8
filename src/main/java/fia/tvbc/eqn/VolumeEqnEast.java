package fia.tvbc.eqn;

/**
 * Eastern board-foot volume from a cubic volume (cu, normally the gross sawlog cubic feet). The
 * board feet per cubic foot rise with dbh: International 1/4-inch 7.0 - 25/D for softwoods and
 * 7.2 - 30/D for hardwoods; Scribner takes (1 - 2/D) of that. The ratios are a sample built from
 * the callers, not published coefficients. spn is not used. Floored at 1.0 board foot.
 */
public class VolumeEqnEast {

	// International 1/4-inch board feet
	public static double east1_int_bd(int spn, double dbh, String sftwd_hrdwd, double cu) {

		// Softwood dbh 12, cu 20: (7.0 - 25/12) * 20 = 98.3 bd ft.
		double bd = cu * (sftwd_hrdwd.equals("S") ? 7.0 - 25.0 / dbh : 7.2 - 30.0 / dbh);
		if (bd <= 1.0) {
			bd = 1.0;
		}

		return bd;
	}

	// Scribner board feet
	public static double east1_bd(int spn, double dbh, String sftwd_hrdwd, double cu) {

		double bd = east1_int_bd(spn, dbh, sftwd_hrdwd, cu) * (1.0 - 2.0 / dbh);
		if (bd <= 1.0) {
			bd = 1.0;
		}

		return bd;
	}

}
