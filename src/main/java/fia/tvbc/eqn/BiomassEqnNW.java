package fia.tvbc.eqn;

/**
 * Dry weight (lb) of a cubic volume from the wood specific gravity wdsg (oven-dry weight over
 * green volume): cu cubic feet times wdsg times 62.4 lb, the weight of a cubic foot of water. This
 * is the definition of specific gravity, not a fitted equation. dry_cu_wt weighs a gross volume,
 * dry_cu_wt_net a net one; the conversion is the same.
 */
public class BiomassEqnNW {

	public static double dry_cu_wt(double cu, double wdsg) {
		// 10 cubic feet at wdsg 0.40 weigh 10*0.40*62.4 = 249.6 lb.
		return cu * wdsg * 62.4;
	}

	public static double dry_cu_wt_net(double cu, double wdsg) {
		return dry_cu_wt(cu, wdsg);
	}
}
