/*
 * Null-default helpers return the given value, or a fallback when it is null; the double form also
 * treats NaN as missing.
 */
package fia.tvbc.utils;

public class DataUtils {
	public static <T> T nvl(T dataVal, T nullVal) {
		if (dataVal != null) {
			return dataVal;
		} else {
			return nullVal;
		}
	}
	
	public static double dnvl(Double dataVal, double nullVal) {
	  if (dataVal == null || Double.isNaN(dataVal)) {
	    return nullVal;
	  }else{
	    return dataVal;
	  }
	}

  public static int invl(Integer dataVal, int nullVal) {
    if (dataVal == null) {
      return nullVal;
    } else {
      return dataVal;
    }
  }
}
