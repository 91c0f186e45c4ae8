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
        int obj = 0;
        try {
            obj = (Integer) (jtd.get(itemToGet));
        } catch (Exception e) {
            throw e;
        }
        return obj;
    }

    public static Double getDoubleObject(HashMap<String, Object> jtd, String itemToGet) {
        double obj = 0.0;
        try {
            obj = (Double) (jtd.get(itemToGet));
        } catch (Exception e) {
            throw e;
        }
        return obj;
    }

    public static String getStringObject(HashMap<String, Object> jtd, String itemToGet) {
        String obj = "";
        try {
            // A missing key throws NullPointerException here, passed on to the caller. Any other
            // value is returned as its toString().
            obj = jtd.get(itemToGet).toString();
        } catch (Exception e) {
            throw e;
        }
        return obj;
    }

}
