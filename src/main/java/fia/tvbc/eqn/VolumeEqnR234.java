package fia.tvbc.eqn;

/**
 * Static per-species volume equations. Most results are floored (0.1 for cubic foot, 1.0 for board
 * foot) rather than returned as zero or negative.
 */
public class VolumeEqnR234 {

	/*----------------------------------------------------*/
	/*---Volume equations                             --- */
	/*----------------------------------------------------*/
	// Utah juniper total cubic foot
	// NOTE diameter breast height (dbh) now set to Root Collar (diamrc)
	// NOTE height total (tht) now set to Root Collar (ht)
	public static double junip3_ch_cu(double drc, double tht, double stems) {

		// Piecewise in d2h with a break at 6.0, and separate coefficients for multi-stem (stems >
		// 1) and single-stem (stems == 1) trees.
		double tcvol = 0.0; //Utah Juniper total cubic foot volume (ft^3)
		double d2h = 0.0;
		
		/*---Utah juniper (tot. cu. ft.)---*/
		d2h = drc * drc * tht / 1000.;
		// d2h is drc^2 * tht in thousands: drc 10, tht 20 gives 2.0. A stems value below 1 or NaN
		// matches no branch, so tcvol stays 0 and the floor returns 0.1.
		if (stems > 1 && d2h <= 6.0) {
			// At d2h 6 this piece gives about 15.66, as does the upper piece, so the two meet.
			tcvol = -0.1290 + 2.0255 * d2h + 0.1011 * d2h * d2h;
		}
		if (stems > 1 && d2h > 6.0) {
			tcvol = 10.786 + 2.0255 * d2h - 43.663 / d2h;
		}
		// The single-stem pieces meet at about 17.85 at d2h 6.
		if (stems == 1 && d2h <= 6.0) {
			tcvol = -0.0320 + 2.1076 * d2h + 0.1454 * d2h * d2h;
		}
		if (stems == 1 && d2h > 6.0) {
			tcvol = 15.675 + 2.1076 * d2h - 62.827 / d2h;
		}
		// The floor keeps tiny or degenerate trees at 0.1 ft^3 instead of zero or negative.
		if (tcvol <= 0.0) {
			tcvol = 0.1;
		}
		
		return tcvol;
	}
	
	// NOTE diameter breast height (dbh) now set to Root Collar (diamrc)
	// NOTE height total (tht) now set to Root Collar (ht)
	public static double junip4_ch_cu(double drc, double tht) {
		
		double tcvol = 0.0; //Utah Juniper total cubic foot volume (ft^3)
		double d2h = 0.0;
		
		/*---Rocky mountain jun. (tot. cu.ft.)---*/
		double X = 4.0021;
		// d2h is in thousands as in junip3_ch_cu. stems is not an input, so one curve serves all
		// trees.
		d2h = drc * drc * tht / 1000.;
		if (d2h <= X) {
			tcvol = 0.0255 + 1.7479 * d2h + 0.1994 * d2h * d2h;
		} else {
			// Above X the quadratic term becomes 3X^2 - 2X^3/d2h. At d2h = X this equals X^2 with
			// slope 2X, so volume and slope join smoothly. For large trees the term levels off
			// toward 3X^2. Here d2h > X > 0, so the division is never by zero.
			tcvol = 0.0255 + 1.7479 * d2h + 0.1994 * (3. * X * X - 2. * X * X * X / d2h);
		}
		if (tcvol <= 0.0) {
			tcvol = 0.1;
		}

		return tcvol;
	}
	
	// NOTE diameter breast height (dbh) now set to Root Collar (diamrc)
	// NOTE height total (tht) now set to Root Collar (ht)	
	public static double junip6_ch_cu(double drc, double tht) {
		
		double tcvol = 0.0; //Utah Juniper total cubic foot volume (ft^3)
		double d2h = 0.0;
  
		/*---Oneseed jun. (tot cu.ft.)---*/
		double X = 2.5757;
		d2h = drc * drc * tht / 1000.;
		// Same smooth-join form as junip4_ch_cu, with X = 2.5757.
		if (d2h <= X) {
			tcvol = -0.0192 + 2.1297 * d2h + 0.1100 * d2h * d2h;
		} else {
			tcvol = -0.0192 + 2.1297 * d2h + 0.1100 * (3. * X * X - 2. * X * X * X / d2h);
		}
		// The negative intercept makes d2h near 0 give -0.0192, which this floor raises to 0.1.
		if (tcvol <= 0.0) {
			tcvol = 0.1;
		}

		return tcvol;
	}
	
	/*---------------------------------------------------------*/
	/*---Volume equations                                    --*/
	/*---a=intercept; b1=coeff; b2=coeff; d=option variable  --*/
	/*-a+b1*(dbh^2*ht)^0.3333+b2*d                           --*/
	/*-------------------------------------------------------*/
	
	// d = 1 if tree is a single stem
	public static double juos2_ch_cu(double drc, double tht, double stems) {
		
		double tcvol = 0.0; //Eastern Juniper total cubic foot volume (ft^3)
		double A = 0.0;
		double B = 0.0;
		double C = 0.0;
		double D = 0.0;
		// Here dsxh is the raw drc^2 * tht, not divided by 1000 as d2h is above.
		double dsxh = 0.0;
		
		/*---Eastern juniper---*/
		A = -0.133860;
		B = 0.133726;
		C = 0.036329;
		// Fit volume eqn based on conditional statements
		if (drc >= 3.0 && tht > 0) {
			dsxh = drc * drc * tht;
			// Only an exact 1 sets the single-stem dummy. Any other count leaves D at 0.
			if (stems == 1.) {
				D = 1.0;
			}
			// The fit is on the cube root of volume, so the sum is cubed back. For drc 10, tht 20:
			// dsxh 2000, 2000^.3333 ≈ 12.60, sum ≈ 1.587, tcvol ≈ 4.0 ft^3. A negative sum cubes
			// to a negative volume, which the floor catches.
			tcvol = Math.pow((A + B * Math.pow(dsxh, .3333) + C * D), 3);
		}
		
		if (tcvol <= 0.0) {
			tcvol = 0.1;
		}

		return tcvol;
	}
		
	// d = 1 if tree is a single stem
	public static double jusc1_ch_cu(double drc, double tht, double stems) {
		
		double tcvol = 0.0; //Ashe Juniper total cubic foot volume (ft^3)
		double A = 0.0;
		double B = 0.0;
		double C = 0.0;
		double D = 0.0;
		double dsxh = 0.0;
		
		/*---Ashe  juniper---*/
		A = 0.024340;
		B = 0.119106;
		// C is zero, so stems has no effect for this species.
		C = 0.0;
		// Fit volume eqn based on conditional statements
		if (drc >= 3.0 && tht > 0) {
			dsxh = drc * drc * tht;
			if (stems == 1.) {
				D = 1.0;
			}
			tcvol = Math.pow((A + B * Math.pow(dsxh, .3333) + C * D), 3);
		}
		
		if (tcvol <= 0.0) {
			tcvol = 0.1;
		}

		return tcvol;
	}
	
	/*----------------------------------------------------*/
	/*---Volume equation                               --*/
	/*----------------------------------------------------*/
    public static double pied1_ch_cu(double drc, double tht) {
		
  	  /*---Pinyon pine (tot cu. ft.)---*/
		double tcvol = 0.0; //Pinyon total cubic foot volume (ft^3)
		double d2h = 0.0;
		
		double X = 2.0773;
		d2h = drc * drc * tht / 1000.;
		if (d2h <= X) {
			tcvol = -0.0594 + 2.6358 * d2h + 0.3248 * d2h * d2h;
		} else {
			tcvol = -0.0594 + 2.6358 * d2h + 0.3248 * (3. * X * X - 2. * X * X * X / d2h);
		}
		if (tcvol <= 0.0) {
			tcvol = 0.1;
		}

		return tcvol;
    }
    
    /*----------------------------------------------------*/
	/*---Volume equations                              --*/
	/*---a=intercept; b1=coeff; b2=coeff; d=option var--*/
	/*- a+b1*(dbh^2*ht)^0.3333+b2*d                  --*/
	/*----------------------------------------------------*/
	public static double pimo1_ch_cu(double drc, double tht, double stems) {
		
		  /*---Colorado pinyon---*/
		double tcvol = 0.0; //Pinyon pine total cubic foot volume (ft^3)
		double A = 0.0;
		double B = 0.0;
		double C = 0.0;
		double D = 0.0;
		double dsxh = 0.0;
		A = -0.14240;
		B = 0.148190;
		// C is negative, so a single stem lowers the cube-root sum.
		C = -0.016712;
		// Fit volume eqn based on conditional statements
		if (drc >= 3.0 && tht > 0) {
			dsxh = drc * drc * tht;
			if (stems == 1.) {
				D = 1.0;
			}
			tcvol = Math.pow((A + B * Math.pow(dsxh, .3333) + C * D), 3);
		}
		
		if (tcvol <= 0.0) {
			tcvol = 0.1;
		}


		return tcvol;
	}
	
	/*---California juniper---*/
	// d = 1 if tree is a single stem
	public static double cemo1_ch_cu(double drc, double tht, double stems) {
		
		double tcvol = 0.0; //Juniper total cubic foot volume (ft^3)
		double A = 0.0;
		double B = 0.0;
		double C = 0.0;
		double D = 0.0;
		double dsxh = 0.0;
		
		A  = -0.133630;
		B  = 0.128222;
		C  = 0.080208;
		// Fit volume eqn based on conditional statements
		if (drc >= 3.0 && tht > 0) {
			dsxh = drc * drc * tht;
			if (stems == 1.) {
				D = 1.0;
			}
			tcvol = Math.pow((A + B * Math.pow(dsxh, .3333) + C * D), 3);
		}
		
		if (tcvol <= 0.0) {
			tcvol = 0.1;
		}

		return tcvol;
	}
	
	/*------------------------------------------------------*/
	/*---Volume equations-----------------------------------*/
	/*------------------------------------------------------*/
	// proso=mesquite
	// NOTE diameter breast height (dbh) now set to Root Collar (diamrc)
	// NOTE height total (tht) now set to Root Collar (ht)	
	public static double proso_ch_cu(double drc, double tht, double stems) {
		
		double tcvol = 0.0; //total cubic foot volume (ft^3)
		double d2h = 0.0;
		
		/*---mesquite---*/ 

		d2h = drc * drc * tht / 1000.0;
		// Any stems value not above 1, including 0, uses the single-stem pieces, unlike
		// junip3_ch_cu.
		if (stems > 1) {
			if (d2h <= 2.0) {
				// The break is at d2h 2.0, where both multi-stem pieces give about 6.12.
				tcvol = 0.0200 + 1.8972 * d2h + 0.5756 * d2h * d2h;
			} else {
				tcvol = 6.927 + 1.8972 * d2h - 9.210 / d2h;
			}
		} else {
			if (d2h <= 2.0) {
				tcvol = -0.0430 + 2.3378 * d2h + 0.8024 * d2h * d2h;
			} else {
				tcvol = 9.5860 + 2.3378 * d2h - 12.839 / d2h;
			}
		}
		if (tcvol <= 0.0) {
			tcvol = 0.1;
		}

		return tcvol;
	}

	/*---------------------------------------------------------*/
	/*---Volume equations------------------------------------*/
	/*---------------------------------------------------------*/
	// where d2h = (dbh**2.)*ht/1000.0
	// NOTE diameter breast height (dbh) now set to Root Collar (diamrc)
	// NOTE height total (tht) now set to Root Collar (ht)	
	public static double querc2_ch_cu(double drc, double tht, double stems) {
		
		double tcvol = 0.0; //total cubic foot volume (ft^3)
		double d2h = 0.0;

		/*---Gamble oak---*/ 
		d2h = drc * drc * tht / 1000.00;
		// Same layout as proso_ch_cu, with the break at d2h 4.0. A stems value not above 1 counts
		// as single-stem.
		if (stems > 1) {
			if (d2h <= 4.0) {
				tcvol = -0.0280 + 1.9545 * d2h + 0.1400 * d2h * d2h;
			} else {
				tcvol = 6.691 + 1.9545 * d2h - 17.918 / d2h;
			}
		} else {
			if (d2h <= 4.0) {
				tcvol = -0.0680 + 2.4048 * d2h + 0.1383 * d2h * d2h;
			} else {
				tcvol = 6.5710 + 2.4048 * d2h - 17.704 / d2h;
			}
		}
		if (tcvol <= 0.0) {
			tcvol = 0.1;
		}

		return tcvol;
	}
	
	/*---------------------------------------------------------*/
	/*---Volume equations------------------------------------*/
	/*---------------------------------------------------------*/
	public static double quga_ch_cu(double drc, double tht, double stems) {
		
		double tcvol = 0.0; //Gamble oak total cubic foot volume (ft^3)
		double A = 0.0;
		double B = 0.0;
		double C = 0.0;
		double D = 0.0;
		double dsxh = 0.0;
		
	
		A = -0.136;
		B = 0.145743;
		// C is zero, so stems does not change the result.
		C = 0.000000;
		// Fit volume eqn based on conditional statements
		if (drc >= 3.0 && tht > 0) {
			dsxh = drc * drc * tht;
			if (stems == 1) {
				D = 1.0;
			}
			tcvol = Math.pow((A + B * Math.pow(dsxh, .3333) + C * D), 3);
		}
		
		// When the equation is skipped (drc under 3 or tht not positive), tcvol is 0.0 and the
		// floor returns 0.1.
		if (tcvol <= 0.0) {
			tcvol = 0.1;
		}

		return tcvol;
	}
	
	/*---------------------------BROWSE Equations-----------------------------*/
	
	
	/*---------------------------------------------------------------------------*/
	/*---------------------------------------------------------------------------*/
	/*---Equations for Moist site White Fir Board Foot (Mbf)---*/
	/*---Grand Fir Board Foot (Mbf)---*/
	// NOTE diameter breast height (dbh) now set to Root Collar (diamrc)
	
	/*---white fir (bd. ft.) dbh 10"-20"---*/
	public static double abco1_han_bd(double dbh, double cv6) {
		
		//white fir (bd. ft.) dbh 10"-20"
		double bd = 0.0; //West Oregon border Grand fir board foot (MBF)
		double int6 = 0.0; //west Oregon Grand fir International 1/4 inch (CV6)
		
	
		// ABCO1_BD - Grand fir, West Oregon
		// TYPE - Moist sites
		// DBH RANGE - dbh 10"-20"
		int6 = cv6 * (6.2468752 - 7.01994022 * Math.pow(dbh, -1) - 201.9587285 * Math.pow(dbh, -2));
		// bd is int6 times a dbh ratio; unlike in abco1_han_iv6, int6 is not floored here. For dbh
		// 16, cv6 20: int6 ≈ 100.4 and bd ≈ 85.1.
		bd = int6 * (1 - 1.88814412 * Math.pow(dbh, -1) - 8.85144911 * Math.pow(dbh, -2));
		// dbh must be positive. At 0 the negative powers give Infinity, and the result becomes
		// Infinity or NaN, which this floor does not catch.
		if (bd <= 1.0) {
			bd = 1.0;
		}
		
		return bd;
	}
	
	/*---white fir (bd. ft.) dbh >20"---*/
	public static double abco2_han_bd(double dbh, double cv6) {
		
		//white fir (bd. ft.) dbh >20"
		double bd = 0.0; //West Oregon border Grand fir board foot (MBF)
		double int6 = 0.0; //west Oregon Grand fir International 1/4 inch (CV6)
	
		// ABCO2_BD - Grand fir, West Oregon
		// TYPE - Moist sites
		// DBH RANGE - dbh >20"
		int6 = cv6 * (5.73644537 - 1.72093361 * Math.pow(dbh, -1) - 74.57378982 * Math.pow(dbh, -2));
		// Same form as abco1_han_bd with the larger-diameter coefficients. No dbh check is made
		// here; choosing between the two methods is up to the caller.
		bd = int6 * (1.01724769 - 1.87056853 * Math.pow(dbh, -1) - 8.51445088 * Math.pow(dbh, -2));
		if (bd <= 1.0) {
			bd = 1.0;
		}
		
		return bd;
	}

	/*---------------------------------------------------------------------------*/
	/*---------------------------------------------------------------------------*/
	/*---Equations for White Fir International 1/4 inch (CV6)---*/
	// NOTE diameter breast height (dbh) now set to Root Collar (diamrc)
	
	/*---white fir (int. 6) dbh 10"-20"---*/
	public static double abco1_han_iv6(double dbh, double cv6) {
		
		//white fir (int.) dbh 10-20
		double int6 = 0.0; //west Oregon Grand fir International 1/4 inch (CV6)
			
		//Grand fir, West Oregon
		// DBH RANGE - dbh 10"-20"
		int6 = cv6 * (6.2468752 - 7.01994022 * Math.pow(dbh, -1) - 201.9587285 * Math.pow(dbh, -2));
		if (int6 <= 1.0) {
			int6 = 1.0;
		}
		
		return int6;
	}
	
	/*---white fir (int. 6) dbh >20"---*/
	public static double abco2_han_iv6(double dbh, double cv6) {
		
		//white fir (int.) dbh >20
		double int6 = 0.0; //west Oregon Grand fir International 1/4 inch (CV6)
	
		//GRAND FIR_CV6 -----------Grand fir, West Oregon
		// DBH RANGE - dbh >20"
		int6 = cv6 * (5.73644537 - 1.72093361 * Math.pow(dbh, -1) - 74.57378982 * Math.pow(dbh, -2));
		if (int6 <= 1.0) {
			int6 = 1.0;
		}
		
		return int6;
	}

	/*---------------------------------------------------------------------------*/
	/*---------------------------------------------------------------------------*/
	/*---Equations for Mixed Conifer (bd. ft.) and International 1/4 inch (CV6)---*/
	// NOTE diameter breast height (dbh) now set to Root Collar (diamrc)
	// NOTE height total (tht) now set to Root Collar (ht)
	
	/*---Mixed conifer (bd. ft.)---*/
	public static double pien_my_bd(double dbh, double tht) {
		
		double bd = 0.0; //Mixed conifer to a 6 inch top Mbf bd.ft
		double d2h = 0.0;

		d2h = dbh * dbh * tht;	
		// The two lines meet near d2h 12200, at about 118.7 bd ft.
		if (d2h <= 12200) {
			bd = 0.01097 * d2h - 15.14466;
		} else {
			bd = 0.01202 * d2h - 27.91343;
		} 
		// Unlike the other board foot methods, a non-positive result returns NaN. d2h up to about
		// 1380 (15.14466 / 0.01097) gives NaN, and only results in (0, 1] are raised to 1.
		if( bd <= 0.) {
			return Double.NaN;
		} else if (bd <= 1.) { 	
			bd = 1.;
		}
		
		return bd;
	}
	
	/*---Mixed conifer (bd. ft.) from int6---*/
	public static double pien_han_bd(double dbh, double cv6) {
		
		double bd = 0.0; //Mixed conifer board foot (MBF)
		double int6 = 0.0; //Mixed conifer International 1/4 inch (CV6)
		
		//MIXED CONIFER_CV6 -----------Mixed conifer, MOIST SITE,WEST OREGON
		int6 = cv6 * (5.98736288 - 9.84791839 * Math.pow(dbh, -1) - -300.812808 * Math.pow(dbh, -2) - 2855.342464 * Math.pow(dbh, -3));
		bd = int6 * (0.878453705 - 15.9984577 * Math.pow(dbh, -2));
		if (bd <= 1.0) {
			bd = 1.0;
		} 
		
		return bd;
	}

	/*---Mixed conifer (int. bd. ft.)---*/
	public static double pien_my_ibd(double dbh, double tht) {
		
		double bd = 0.0; //Mixed conifer International 1/4 inch board foot
		double d2h = 0.0;

		d2h = dbh * dbh * tht;
		// The lines meet near d2h 27300, at about 354 bd ft.
		if (d2h <= 27300) {
			bd = 0.013910 * d2h - 25.61022;
		} else {
			bd = 0.012350 * d2h + 17.02079;
		}
		if (bd <= 1.0) {
			bd = 1.0;
		}
		
		return bd;
	}
	
	/*---Mixed conifer (int. 6)---*/
	public static double pien_han_iv6(double dbh, double cv6) {
		
		//MIXED CONIFER_CV6 -----------Mixed conifer, MOIST SITE,WEST OREGON
		double int6 = 0.0; //Mixed conifer International 1/4 inch (CV6)
		
		// Same int6 as pien_han_bd, but here int6 is floored at 1.0 on its own.
		int6 = cv6 * (5.98736288 - 9.84791839 * Math.pow(dbh, -1) - -300.812808 * Math.pow(dbh, -2) - 2855.342464 * Math.pow(dbh, -3));
		if (int6 <= 1.0) {
			int6 = 1.0;
		}
		
		return int6;
	}

	/*---------------------------------------------------------------------------*/
	/*---------------------------------------------------------------------------*/
	/*---Equations for Rocky Mtn, Mid-elev White Pine (bd. ft)---*/
	// NOTE diameter breast height (dbh) now set to Root Collar (diamrc)
	// NOTE height total (tht) now set to Root Collar (ht)
	
	/*---Whitebark Pine (bd. ft.)---*/
	public static double pico_my_rm6_bd(double dbh, double tht) {
		
		double bd = 0.0; // Whitebark Pine VOLUME BOARD FOOT coniferous, west cascades
		double d2h = 0.0;

		d2h = dbh * dbh * tht;
		if (d2h <= 15000) {
			bd = 0.012535 * d2h - 20.19057;
		} else {
			bd = 0.012893 * d2h - 29.24566;
		} 
		if (bd <= 1.0) {
			bd = 1.0;
		}
		
		return bd;
	}
	
	/*---Whitebark Pine (int. bd. ft.)---*/
	public static double pico_my_rm6_ibd(double dbh, double tht) {
		
		double bd = 0.0; // Whitebark Pine International 1/4 inch board foot
		double d2h = 0.0;

		d2h = dbh * dbh * tht;
		
		if (d2h <= 15000) {
			bd = 0.015097 * d2h - 26.28782;
		} else {
		   bd = 0.013766 * d2h - 6.30999;
	    }
		if (bd <= 1.0) {
			bd = 1.0;
		}
		
		return bd;
	}
	
	/*---------------------------------------------------------------------------*/
	/*---------------------------------------------------------------------------*/
	/*---Equations for Limber pine and Ponderosa pine---*/
	
	/*---Limber pine (bd. ft.)---*/
	public static double pifl_han_bd(double dbh, double cv6) {
		
		double bd = 0.0;
		double int6 = 0.0; //Limber pine International 1/4 inch (CV6)
		
		int6 = cv6 * (6.69196746 - 7.52011366 * Math.pow(dbh, -1) - 216.348366 * Math.pow(dbh, -2));
		bd = int6 * (1.00608608 - 2.38465985 * Math.pow(dbh, -1));
		if (bd <= 1.0) {
			bd = 1.0;
		}
		
		return bd;
	}
	
	/*---Limber pine (int. 6)---*/
	public static double pifl_han_iv6(double dbh, double cv6) {
		
		double int6 = 0.0; //Limber pine International 1/4 inch (CV6)
		
		int6 = cv6 * (6.69196746 - 7.52011366 * Math.pow(dbh, -1) - 216.348366 * Math.pow(dbh, -2));
		if (int6 <= 1.0) {
			int6 = 1.0;
		}
		
		return int6;
	}
	
	/*---Ponderosa pine (bd. ft.)---*/
	public static double pipo_ed_bd(double dbh, double tht) {
		
		double bd = 0.0;
		double dsxh = 0.0;
		
		dsxh = dbh * dbh * tht;
		// Trees of at least 7 inches with d2h up to 2830 get a flat 8 bd ft. The line used above
		// 2830 starts at about 7.98, close to that value.
		if (dbh >= 7.0 && dsxh <= 2830.0) {
			bd = 8.0;
		} else {
			// undefined below 7" dbh
			if (!(dbh >= 7.0) || !(dsxh > 2830.0)) {
				return Double.NaN;
			}
			bd = 0.01149 * dsxh - 24.5404;
		}
		if (bd <= 1.0 && dbh >= 1) {
			bd = 1.0;
		}
		
		return bd;
	}
	
	/*---Ponderosa pine (bd. ft.)---*/
	public static double pipo_my_bd(double dbh, double tht) {
		
		double bd = 0.0;
		double d2h = 0.0;
		
		d2h = dbh * dbh * tht;
		if (d2h <= 16000) {
			bd = 0.012331 * d2h - 34.16717;
		} else {
			bd = 0.016318 * d2h - 99.21272;
		}
		if (bd <= 1.0) {
			bd = 1.0;
		}
		
		return bd;
	}
	
	/*---Ponderosa pine (bd. ft.), split at 21" dbh---*/
	public static double pipo1_han_bd(double dbh, double cv6) {
		
		double bd = 0.0;
		double int6 = 0.0; //Ponderosa pine International 1/4 inch (CV6)
		
		// dbh exactly 21 uses the larger-tree coefficients.
		if (dbh < 21.0) {
			int6 = cv6 * (6.84751736 - 7.69491322 * Math.pow(dbh, -1) - 221.377226 * Math.pow(dbh, -2));
			bd = int6 * (0.96579222 - 0.40579028 * Math.pow(dbh, -1) - 16.93678414 * Math.pow(dbh, -2));
		} else {
			int6 = cv6 * (7.10051404 - 7.97921881 * Math.pow(dbh, -1) - 229.556497 * Math.pow(dbh, -2));
			bd = int6 * (0.98210121 - 0.926027395 * Math.pow(dbh, -1) - 14.49443523 * Math.pow(dbh, -2));
		}
		if (bd <= 1.0) {
			bd = 1.0;
		}
		
		return bd;
	}
	
	/*---Ponderosa pine (bd. ft.), split at 21" dbh---*/
	public static double pipo2_han_bd(double dbh, double cv6) {
		
		double bd = 0.0;
		double int6 = 0.0; //Ponderosa pine International 1/4 inch (CV6)
		
		// Only the under-21 coefficients differ from pipo1_han_bd; the 21-and-over set is the
		// same.
		if (dbh < 21.0) {
			int6 = cv6 * (7.58122078 - 8.5194141 * Math.pow(dbh, -1) - 245.097535 * Math.pow(dbh, -2));
			bd = int6 * (0.993986685 - 1.463486622 * Math.pow(dbh, -1) - 12.40584877 * Math.pow(dbh, -2));
		} else {
			int6 = cv6 * (7.10051404 - 7.97921881 * Math.pow(dbh, -1) - 229.556497 * Math.pow(dbh, -2));
			bd = int6 * (0.98210121 - 0.926027395 * Math.pow(dbh, -1) - 14.49443523 * Math.pow(dbh, -2));
		}
		if (bd <= 1.0) {
			bd = 1.0;
		}
		
		return bd;
	}
	
	/*---Ponderosa pine (int. bd. ft.)---*/
	public static double pipo_ed_ibd(double dia, double ht) {
		
		double bd = 0.0;
		double dsxh = 0.0;
		
		dsxh = dia * dia * ht;
		// Flat 9 bd ft up to d2h 2535, where the line gives about 9.0. Unlike pipo_ed_bd, there is
		// no 7-inch cutoff.
		if (dsxh <= 2535.0) {
			bd = 9.0;
		} else {
			bd = 0.01286 * dsxh - 23.5932;
		}
		if (bd <= 1.0 && dia >= 1) {
			bd = 1.0;
		}
		
		return bd;
	}
	
	/*---Ponderosa pine (int. bd. ft.)---*/
	public static double pipo_my_ibd(double dbh, double tht) {
		
		double bd = 0.0;
		double d2h = 0.0;
		
		d2h = dbh * dbh * tht;
		if (d2h <= 13000) {
			bd = 0.015011 * d2h - 44.36046;
		} else {
			bd = 0.016991 * d2h - 68.7502;
		}
		if (bd <= 1.0) {
			bd = 1.0;
		}
		
		return bd;
	}
	
	/*---Ponderosa pine (int. 6), split at 21" dbh---*/
	public static double pipo1_han_iv6(double dbh, double cv6) {
		
		double int6 = 0.0; //Ponderosa pine International 1/4 inch (CV6)
		
		if (dbh < 21.0) {
			int6 = cv6 * (6.84751736 - 7.69491322 * Math.pow(dbh, -1) - 221.377226 * Math.pow(dbh, -2));
		} else {
			int6 = cv6 * (7.10051404 - 7.97921881 * Math.pow(dbh, -1) - 229.556497 * Math.pow(dbh, -2));
		}
		if (int6 <= 1.0) {
			int6 = 1.0;
		}
		
		return int6;
	}
	
	/*---Ponderosa pine (int. 6), split at 21" dbh---*/
	public static double pipo2_han_iv6(double dia, double cv6) {
		
		double int6 = 0.0; //Ponderosa pine International 1/4 inch (CV6)
		
		if (dia < 21.0) {
			int6 = cv6 * (7.58122078 - 8.5194141 * Math.pow(dia, -1) - 245.097535 * Math.pow(dia, -2));
		} else {
			int6 = cv6 * (7.10051404 - 7.97921881 * Math.pow(dia, -1) - 229.556497 * Math.pow(dia, -2));
		}
		if (int6 <= 1.0) {
			int6 = 1.0;
		}
		
		return int6;
	}

	/*---------------------------------------------------------------------------*/
	/*---------------------------------------------------------------------------*/
	/*---Equations for West Oregon & Washington Douglas-fir---*/
	
	/*---Douglas-fir (bd. ft.) dbh 10"-20"--*/
	public static double psme1_han_bd(double dbh, double cv6) {
		
		//Coastal Douglas-fir scribner
		// DBH RANGE - dbh 10"-20"
		double int6 = 0.0; //West Oregon & Washington Douglas-fir International 1/4 inch (CV6)
		double bd = 0.0;

		int6 = cv6 * (6.58735344 - .8927164 * Math.pow(dbh, -1) - 243.514909 * Math.pow(dbh, -2));
		// The fractional exponent -1.177748 makes Math.pow return NaN for negative dbh.
		bd = int6 * (1.000897473 - 4.100072359 * Math.pow(dbh, -1.177748));
		if (bd <= 1.0) {
			bd = 1.0;
		}
		// The .932 factor is applied after the floor, so the smallest result is 0.932, not 1.0.
		bd = bd * .932;

		return bd;
	}
	
	/*---Douglas-fir (bd. ft.) dbh >20"---*/
	public static double psme2_han_bd(double dbh, double cv6){
		
		//Coastal Douglas-fir scribner
		//DBH RANGE - dbh > 20"
		double int6 = 0.0; // West Oregon & Washington Douglas-fir International 1/4 inch (CV6)
		double bd = 0.0;  // West Oregon & Washington Douglas-fir Board Foot (MBF)

		// Coastal Douglas-fir
		int6 = cv6 * (6.59717456 - .89404735 * Math.pow(dbh, -1) - 243.877967 * Math.pow(dbh, -2));
		bd = int6 * (.870259997 - 19.49594193 * Math.pow(dbh, -2));
		if (bd <= 1.0) {
			bd = 1.0;
		}
		
		return bd;
	}
	
	/*-------------------------------------------------------------*/
	/*-------------------------------------------------------------*/
	/*---Equations for Douglas-fir International 1/4 inch (CV6)--*/
	// NOTE diameter breast height (dbh) now set to Root Collar (diamrc)
	// NOTE height total (tht) now set to Root Collar (ht)	
	/*---Douglas-fir (int. 6) dbh 10"-20"--*/
	
	public static double psme1_han_iv6(double dbh, double cv6) {
		
		//DBH RANGE - dbh 10"-20"
		double int6 = 0.0; 
		
		//Coastal Douglas-fir
		int6 = cv6 * (6.58735344 - .8927164 * Math.pow(dbh, -1) - 243.514909 * Math.pow(dbh, -2));
		if (int6 <= 1.0) {
			int6 = 1.0;
		}
		
		return int6;
	}
	
	/*---Douglas-fir (int. 6) dbh >20"---*/
	public static double psme2_han_iv6(double dbh, double cv6) {
		
		//DBH RANGE - dbh > 20"
		double int6 = 0.0; 
		//Coastal Douglas-fir
		int6 = cv6 * (6.59717456 - 0.89404735 * Math.pow(dbh,-1.0) - 243.877967 * 
		Math.pow(dbh,-2.0));
		if (int6 <= 1.0) {
			int6 = 1.0;
		}
		
		return int6;
	}
	
	/*---------------------------------------------------------------------------*/
	/*---------------------------------------------------------------------------*/
	/*---Equations for Trembling aspen Scribner Foot (bd. ft)---*/
	// NOTE diameter breast height (dbh) now set to Root Collar (dbhrc)
	
	
	public static double potr_ed_bd(double dbh, double tht) {
		
		double bd = 0.0; //Trembling Aspen, any site while growing "dbh" lte 5 to 7 (INC <7) Scribner Board Foot (MBF)
		double d2h = 0.0;

		d2h = dbh * dbh * tht;
		// Flat 8 up to d2h 2500, where the middle line gives about 7.96. The middle and upper
		// lines meet at about 80.3 near d2h 8850.
		if (d2h <= 2500.0) {
			bd = 8;
		} else if (d2h <= 8850) {
			bd = .011389 * d2h - 20.5112;
	    } else {
			bd = .010344 * d2h - 11.2615;
	    }
		if (bd <= 1.0 && dbh >= 1) {
			bd = 1.0;
		}
		
		return bd;
	}
	
	public static double potr_han_bd(double dbh, double cv6) {
		
		//Trembling aspen to a 6 inch top Mbf bd.ft
		double bd = 0.0; //Trembling aspen to a 6 inch top Mbf bd.ft
		double int6 = 0.0; //Trembling aspen International 1/4 inch (CV6)
		
		// Both "- -" terms add, so the dbh^-1 and dbh^-2 terms raise int6.
		int6 = cv6 * (6.68808485 - -1.27685063 * Math.pow(dbh, -1) - -4.5048044 * Math.pow(dbh,-2) - 1423.985244 * Math.pow(dbh, -3));
		bd = int6 * (.887891 - 17.19374 * Math.pow(dbh, -2));
		if (bd <= 1.0) {
			bd = 1.0;
		}
		
		return bd;
	}
	
	public static double potr_ed_ibd(double dbh, double ht) {
		
		//Trembling Aspen,any site, while growing “dbh” lte 5 to 7 (INC<7) International 1/4 inch board foot (MBF)
		double bd = 0.0;
		double d2h = 0.0;

		d2h = dbh * dbh * ht;
		// The lines meet at about 128.8 near d2h 11460.
		if ( d2h <= 11460.0) {
			bd = .013472*d2h -25.5968;
		} else  { 
			bd = .011989 * d2h  -  8.6015;
	    }
		// The floor needs dbh of at least 1. A tree under 1 inch can return 1.0 or less, and a
		// negative value when d2h is below about 1900.
		if (bd <= 1.0 && dbh >= 1) {
			bd = 1.0;
		}
		
		return bd;
	}
	
	/*---------------------------------------------------------------------------*/
	/*---Equations for Aspen International 1/4 inch (CV6)---*/
	// NOTE diameter breast height (dbh) now set to Root Collar (diamrc)
	public static double potr_han_iv6(double dbh, double cv6) {
	
		double int6 = 0.0; //Trembling aspen International 1/4 inch (CV6)
        
		//Trembling aspen
		int6 = cv6 * (6.68808485 - -1.27685063 * Math.pow(dbh, -1) - -4.5048044 * Math.pow(dbh,-2) - 1423.985244 * Math.pow(dbh, -3));
		if (int6 <= 1.0) {
			int6 = 1.0;
		}
		
		return int6;
	}

}
