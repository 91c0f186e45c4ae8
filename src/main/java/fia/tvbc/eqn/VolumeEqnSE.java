package fia.tvbc.eqn;

import fia.tvbc.coeff.VolumeCoeffSE;

import java.util.HashMap;

public class VolumeEqnSE {
	
	// Board foot volume as a species ratio of cv4; ratio is 0 below 5" dbh
	public static double srs_bd(int spn, double dbh, double ht, double cv4) {
		
		double BD= 0.0;
		double R= 0.0;
		HashMap<Integer, Double> I1 = VolumeCoeffSE.getI1();
		HashMap<Integer, Double> I2 = VolumeCoeffSE.getI2();
		if ( Double.isNaN(ht) ) {
			return Double.NaN;
		}
		// Below 5 inches R stays 0 with no lookup, so any spn gives 0. ht is only checked for NaN.
		if( dbh < 5.0) {
			R = 0.0;
		} else {
			if ( I1.get(spn) == null ) {
				return Double.NaN;
			}
			R = I1.get(spn) + I2.get(spn) * (1.0-(1.0/dbh));
		}
		
		BD = R * cv4;
		
		return BD;
	}

}
