package fia.tvbc.utils;

/**
 * 
 * Categorical values for ecological units.
 * 
 *
 */
public class EcoTypes {
    
    /**
     * Derives the ecodiv from the ecosubcd.
     * @param ecosub the ecosubcd to derive from
     * @return the derived ecodivcd
     */
    public static String ecosubToEcodiv(String ecosub){
        // A null code gives null. A code starting with "M" keeps one extra leading character.
        // "M242B" gives "M240", and "212Ha" gives "210". An empty or too short code throws
        // StringIndexOutOfBoundsException.
        String ecodiv = null;
        if (ecosub != null){
            if (ecosub.substring(0, 1).equals("M")){
                ecodiv = ecosub.substring(0, 3) + "0";
            } else {
                ecodiv = ecosub.substring(0, 2) + "0";
            }
        }
        
        return ecodiv;
    }
    
    /**
     * Derives the ecoprov from the ecosubcd.
     * @param ecosub the ecosubcd to derive from
     * @return the derived ecoprovcd
     */
    public static String ecosubToEcoprov(String ecosub){
        // "M242B" gives "M242", and "212Ha" gives "212". Null gives null, and a code that is too
        // short throws.
        String ecoprov = null;
        if (ecosub != null){
            if (ecosub.substring(0, 1).equals("M")){
                ecoprov = ecosub.substring(0, 4);
            } else {
                ecoprov = ecosub.substring(0, 3);
            }
        }
        return ecoprov;
    }
}
