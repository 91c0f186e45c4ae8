package fia.tvbc.utils;

import java.util.HashMap;

public class GetObjectType {

    public GetObjectType() {
    }

    /**
     * A missing key fails when null is unboxed, and a non-Integer value fails the cast. Either way
     * the exception is passed on to the caller.
     */
    public static Integer getIntObject(HashMap<String, Object> jtd, String itemToGet) {
        int obj = (Integer) jtd.get(itemToGet);
        return obj;
    }

    public static Double getDoubleObject(HashMap<String, Object> jtd, String itemToGet) {
        double obj = (Double) jtd.get(itemToGet);
        return obj;
    }

    public static String getStringObject(HashMap<String, Object> jtd, String itemToGet) {
        // A missing key throws NullPointerException here, passed on to the caller. Any other
        // value is returned as its toString().
        return jtd.get(itemToGet).toString();
    }

}
