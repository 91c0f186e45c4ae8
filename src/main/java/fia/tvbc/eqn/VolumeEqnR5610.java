package fia.tvbc.eqn;

public class VolumeEqnR5610 {
	
	/*----------------------------------------------*/
	/*---Volume equations                       --- */
	/*----------------------------------------------*/
	// NOTE diameter breast height (dbh) now set to Root Collar (diamrc)

	/*---junegg total cubic foot ---*/
	public static double juoc_cht_cvts(double dia, double ht) {
		
		//total cubic foot volume (ft^3)
		double cvts = 0.0;
		double f = 0.0;
		
		// ht must exceed l (4.5); ht equal to 4.5 divides by zero. dia above 60 is capped for this
		// call only.
		double l = 4.5;
		double b1 = 0.30708901;
		double b2 = 0.00086157622;
		double b3 = -0.0037255243;
		if (dia > 60.0) {
			dia = 60.0;
		}

		// form factor
		f = b1 + b2 * ht + b3 * dia * ht / (ht - l);
		cvts = 0.005454154 * dia * dia * f * ht * (Math.pow((ht / (ht - l)), 2));
		if(cvts <= 0.0) {
			cvts = 2.0;
		}
		
		return cvts;
	}
	
	/*---junegg cubic foot(4 in top)(CV4) ---*/
	public static double juoc_cht_cv4(double dia, double cvts) {
		
		double cv4 = 0.0;
		double b1 = 0.0;
		double b2 = 0.0;
		double b3 = 0.0;
		double b4 =  0.0;
		
		if (dia > 60.0) {
			dia = 60.0;
		}
		b1 = 3.48;
		b2 = 1.18052;
		b3 = 0.32736;
		b4 = 0.1;
		// For cvts 10, dia 20: cv4 ≈ 8.06. A small cvts goes negative here and becomes 1.0.
		cv4 = (cvts + b1) / (b2 + b3 * Math.exp(-b4 * dia)) - 2.948;
		if (cv4 <= 0.0) {
			cv4 = 1.0;
		}
		
		return cv4;
	}

}
