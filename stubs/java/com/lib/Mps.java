// Stands in for the camera SDK's push service holder (com.lib.Mps): only the history-query parameters are used.
package com.lib;

public class Mps {
    public static class SQueryDevHistoryParams {
    }
}
