// Stands in for the camera SDK's server addresses (com.manager.db.Define).
package com.manager.db;

public class Define {
    public static final String RS_BASE_URL = "https://rs.cloud.example/";
    public static String REQUEST_URL = RS_BASE_URL;
}
