/*
 * Response holder that starts as code -1, false status, an empty message and a null payload.
 */
package com.mivoria.amortizationloancalculator.models;

public class WebApiResponse {
    public int responseCode = -1;
    public boolean status = false;
    public String message = "";
    public Object payload = null;

}
