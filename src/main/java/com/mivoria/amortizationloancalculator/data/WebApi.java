/*
 * Sends JSON requests to a remote service and turns each reply into a WebApiResponse. The
 * constructor reads an app id from private shared preferences once. Most request methods put that
 * id in a small JSON body and pass it to call, with the POST verb and the JSON content type. call
 * opens an HttpURLConnection, writes the body and parses the reply. call catches its own
 * exceptions and reports them in the returned response, so the request methods return null only
 * when building their JSON throws. The enums and their to-string helpers supply the method and
 * Content-Type strings.
 */
package com.mivoria.amortizationloancalculator.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.NonNull;

import com.mivoria.amortizationloancalculator.R;
import com.mivoria.amortizationloancalculator.models.WebApiResponse;
import com.mivoria.amortizationloancalculator.utils.RootUtil;
import com.mivoria.amortizationloancalculator.utils.StringUtil;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;
import org.json.JSONTokener;

public class WebApi {
    private final static String DEBUG_TAG = "WebApi";
    // The webapi.endpoint system property points the calls elsewhere, e.g. at a local server.
    private static String endpoint = System.getProperty("webapi.endpoint", "https://api.loancalc.example/legacy/api/AmortizationCalculator/");
    private Context context;
    private SharedPreferences sharedPref;
    /**
     * Stored app id, read once in the constructor; it is an empty string when none was saved, and
     * later changes to the preference are not seen by this instance.
     */
    private String appId;

    public WebApi(@NonNull Context context) {
        this.context = context;
        sharedPref = context.getSharedPreferences(context.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        appId = sharedPref.getString(context.getString(R.string.preference_app_id_key), "");
    }

    /**
     * Unlike the other requests, this sends the id given by the caller rather than the stored app
     * id.
     */
    public WebApiResponse addDevice(String deviceId) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("id", deviceId);
            jo.put("platform", "Android");
            // Integer.toString(3) makes the version the JSON string "3", not a number.
            jo.put("version", Integer.toString(3));
            // jsonResponse is true here and in every request method, so the reply must be an
            // object holding Status, Message and Payload.
            return call(endpoint + "AddDevice", WebApi.Verbs.POST, contentTypeToString(ContentTypes.APP_JSON), jo.toString(), true);
        } catch (Exception ex) {
            Log.e(DEBUG_TAG, ex.getMessage());
        }
        // Reached only if building the JSON threw, since call catches its own exceptions.
        return null;
    }

    public WebApiResponse VerifySubscription() {
        JSONObject jo = new JSONObject();
        try {
            jo.put("id", appId);
            return call(endpoint + "VerifySubscription", WebApi.Verbs.POST, contentTypeToString(ContentTypes.APP_JSON), jo.toString(), true);
        } catch (Exception ex) {
            Log.e(DEBUG_TAG, "VerifySubscription, message=" + ex.getMessage() + ",stack=" + Log.getStackTraceString(ex));
        }
        return null;
    }

    public WebApiResponse SetSubscriptionToken(String productId, String purchaseToken) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("id", appId);
            jo.put("subscription_product_id", productId);
            jo.put("subscription_receipt", purchaseToken);
            return call(endpoint + "SetSubscriptionToken", WebApi.Verbs.POST, contentTypeToString(ContentTypes.APP_JSON), jo.toString(), true);
        } catch (Exception ex) {
            Log.e(DEBUG_TAG, "SetSubscriptionToken, message=" + ex.getMessage() + ",stack=" + Log.getStackTraceString(ex));
        }
        return null;
    }

    public WebApiResponse incrementDeviceAccessCount() {
        JSONObject jo = new JSONObject();
        try {
            jo.put("id", appId);
            // The rooted check is sent as a JSON boolean.
            jo.put("rooted", RootUtil.isDeviceRooted());
            jo.put("version", Integer.toString(3));
            return call(endpoint + "IncrementDeviceAccessCount", WebApi.Verbs.POST, contentTypeToString(ContentTypes.APP_JSON), jo.toString(), true);
        } catch (Exception ex) {
            Log.e(DEBUG_TAG, "setInAppPurchase, message=" + ex.getMessage() + ",stack=" + Log.getStackTraceString(ex));
        }
        return null;
    }

    public WebApiResponse addLog(String type, String message) {
        JSONObject jo = new JSONObject();
        try {
            // This request names the id field device_id instead of id.
            jo.put("device_id", appId);
            jo.put("type", type);
            jo.put("message", message);
            return call(endpoint + "AddLog", WebApi.Verbs.POST, contentTypeToString(ContentTypes.APP_JSON), jo.toString(), true);
        } catch (Exception ex) {
            Log.e(DEBUG_TAG, ex.getMessage());
        }
        return null;
    }

    public WebApiResponse getConfiguration(String key) {
        JSONObject jo = new JSONObject();
        try {
            // The lookup key goes out under Name, capitalised unlike the other requests' fields.
            jo.put("Name", key);
            return call(endpoint + "GetConfiguration", Verbs.POST, contentTypeToString(ContentTypes.APP_JSON), jo.toString(), true);
        } catch (Exception ex) {
            Log.e(DEBUG_TAG, ex.getMessage());
        }
        return null;
    }

    /**
     * Opens a connection to the full URL in api, sets the verb, an optional Content-Type and an
     * optional body, then reads the reply. With jsonResponse false, status is true only for HTTP
     * 200 and payload is the raw body text. With jsonResponse true, status, message and payload
     * come from the reply's Status, Message and Payload fields. Any exception, from a network
     * failure to a missing JSON field, sets responseCode to -2 and message to the exception text,
     * even if a real HTTP code had already been read.
     */
    public WebApiResponse call(String api, Verbs verb, String contentType, String payload, boolean jsonResponse) {
        WebApiResponse rv = new WebApiResponse();
        HttpURLConnection connection = null;
        try {
            URL url = new URL(api);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod(verbToString(verb));
            if (!StringUtil.isNullOrEmpty(contentType))
                connection.setRequestProperty("Content-Type", contentType);
            // A null or empty payload sends no body, so output stays disabled.
            if (!StringUtil.isNullOrEmpty(payload)) {
                // Output must be enabled before the body is written; the JVM's connection insists.
                connection.setDoOutput(true);
                DataOutputStream wr = new DataOutputStream(connection.getOutputStream());
                // getBytes uses the platform default charset.
                wr.write(payload.getBytes());
            }
            // Getting the output stream above already connects, so connect only matters here when
            // there is no body.
            connection.connect();
            rv.responseCode = connection.getResponseCode();
            if (!jsonResponse) {
                // Only an exact 200 counts as success; a 201 or 204 gives status false.
                rv.status = rv.responseCode == HttpURLConnection.HTTP_OK;
                rv.payload = GetResponseString(connection);
            } else {
                // For a status of 400 or more, getInputStream throws, so an error reply ends in
                // the catch with -2 rather than being parsed.
                JSONObject response = GetJsonObject(connection);
                rv.status = response.getBoolean("Status");
                rv.message = response.getString("Message");
                // getString throws when Payload is absent, which also lands in the catch.
                String pl = response.getString("Payload");
                if (pl != null)
                    rv.payload = pl;
            }
        } catch (Exception ex) {
            // The platform logger throws on a null message, so one is always given.
            Log.e(DEBUG_TAG, String.valueOf(ex.getMessage()));
            rv.message = ex.getMessage();
            // -2 stays apart from real HTTP codes and from the -1 that getResponseCode gives for a
            // reply that is not valid HTTP.
            rv.responseCode = -2;
        } finally {
            if (connection != null) {
                // Disconnecting in finally frees the connection whether the call succeeded or
                // threw.
                connection.disconnect();
            }
        }
        return rv;
    }

    /**
     * Reads the whole body as one string with line breaks dropped: "a\nb" becomes "ab". Any read
     * error is swallowed, including the exception getInputStream throws for an error status,
     * leaving the text read so far or an empty string.
     */
    private String GetResponseString(HttpURLConnection connection) {
        String rv = "";
        try {
            InputStream in = connection.getInputStream();
            InputStreamReader ins = new InputStreamReader(in);
            BufferedReader buffer = new BufferedReader(ins);
            String line = "";
            while ((line = buffer.readLine()) != null) {
                rv += line;
            }
        } catch (Exception ex) {
        }

        return rv;
    }

    /**
     * Reads the body the same way but lets errors propagate, so call's catch handles them. An
     * empty body makes nextValue throw, and a top-level array or bare value fails the cast to
     * JSONObject.
     */
    private JSONObject GetJsonObject(HttpURLConnection connection) throws Exception {
        InputStream in = connection.getInputStream();
        InputStreamReader ins = new InputStreamReader(in);
        BufferedReader buffer = new BufferedReader(ins);
        String line = "";
        String result = "";
        while ((line = buffer.readLine()) != null) {
            result += line;
        }
        JSONTokener tokener = new JSONTokener(result);
        return (JSONObject) tokener.nextValue();
    }

    public enum Verbs {
        GET, PUT, POST, DELETE
    }

    /**
     * Maps each verb to the HTTP method name setRequestMethod expects; a null argument throws
     * NullPointerException at the switch.
     */
    public static String verbToString(Verbs verbs) {
        String rv = "";
        switch (verbs) {
            case GET:
                rv = "GET";
                break;
            case PUT:
                rv = "PUT";
                break;
            case POST:
                rv = "POST";
                break;
            case DELETE:
                rv = "DELETE";
                break;
        }
        return rv;
    }

    public enum ContentTypes {
        APP_JSON, APP_XML, TXT_CSS, TXT_CSV, TXT_HTML, TXT_JAVASCRIPT, TXT_PLAIN, TEXT_XML
    }
    /**
     * Maps each constant to its MIME type string for the Content-Type header; a null argument
     * throws at the switch as in verbToString.
     */
    public static String contentTypeToString(ContentTypes contentTypes) {
        String rv = "";
        switch (contentTypes) {
            case APP_JSON:
                rv = "application/json";
                break;
            case APP_XML:
                rv = "application/xml";
                break;
            case TXT_CSS:
                rv = "text/css";
                break;
            case TXT_CSV:
                rv = "text/csv";
                break;
            case TXT_HTML:
                rv = "text/html";
                break;
            case TXT_JAVASCRIPT:
                rv = "text/javascript";
                break;
            case TXT_PLAIN:
                rv = "text/plain";
                break;
            case TEXT_XML:
                rv = "text/xml";
                break;
        }
        return rv;
    }
}
