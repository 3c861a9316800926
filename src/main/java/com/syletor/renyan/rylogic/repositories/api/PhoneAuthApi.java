/*
 * Client for phone-number registration, phone and open-id login, and password recovery. Each
 * operation comes in two forms. The asynchronous form builds a GetRequest or PostRequest from the
 * inherited baseUrl and headers, enqueues it, and lets a small ResultCallback subclass forward the
 * outcome to the UserRepository2 passed to the constructor. The Sync form executes the same kind
 * of request on the calling thread and returns the body parsed by the inherited jsonParser.
 * Passwords leave the device only as the lowercase MD5 hex from md5Hex.
 */
package com.syletor.renyan.rylogic.repositories.api;

import com.squareup.okhttp.Response;
import com.syletor.renyan.rylogic.http.request.GetRequest;
import com.syletor.renyan.rylogic.http.request.PostRequest;
import com.syletor.renyan.rylogic.repositories.UserRepository2;
import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;
import com.syletor.renyan.rylogic.repositories.entities.User;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneAuthApi extends ApiBase{

    /**
     * Endpoint paths, each appended to baseUrl; the asynchronous and Sync variants of an operation
     * share the same path.
     */
    private String checkStatusPath = "/phone_register/check_status";
    private String registerPath = "/phone_register/new";
    private String submitPath = "/phone_register/submit";
    private String loginPhonePath = "/login/phone";
    private String loginOpenPath = "/login/open";
    private String forgetPasswordPath = "/account/forgetpw";
    private String resetPasswordPath = "/account/resetpwbyphone";
    private String registerErrorLogPath = "/register/error/log";

    /**
     * The callbacks reach this repository through owner.repository, so it receives every
     * asynchronous result and error.
     */
    public PhoneAuthApi(UserRepository2 repository) {
        super(repository);
    }

    /**
     * Query values are text, so the int code is converted, e.g. 86 becomes "86";
     * PhoneCheckStatusCallback receives the reply with User as its declared type.
     */
    public void checkPhoneStatus(int countryCode, String phone) {
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("country_code", countryCode + "");
        queryParams.put("phone", phone);
        GetRequest request = new GetRequest(baseUrl + checkStatusPath, null, queryParams, getRequestHeaders());
        request.enqueue(new PhoneCheckStatusCallback(this));
    }

    /**
     * The body holds country_code, phone, channelId and the constant osType 2; a JSONException
     * while building it goes straight to the repository's onError, and no request is sent.
     */
    public void requestRegisterCode(int countryCode, String phone, int channelId) {
        JSONObject object = new JSONObject();
        try {
            object.put("country_code", countryCode);
            object.put("phone", phone);
            object.put("channelId", channelId);
            object.put("osType", 2);
            PostRequest request = new PostRequest(baseUrl + registerPath, object.toString(), postRequestHeaders());
            request.enqueue(new PhoneRegisterCallback(this));
        } catch (JSONException e) {
            e.printStackTrace();
            repository.onError(e);
        }
    }

    /**
     * The password is hashed before it enters the body, so only its MD5 hex is transmitted;
     * PhoneSubmitCallback gets the reply.
     */
    public void submitPhoneRegister(int countryCode, String phone, String code, String password) {
        JSONObject object = new JSONObject();
        try {
            object.put("country_code", countryCode);
            object.put("phone", phone);
            object.put("code", code);
            object.put("password", md5Hex(password));
            PostRequest request = new PostRequest(baseUrl + submitPath, object.toString(), postRequestHeaders());
            request.enqueue(new PhoneSubmitCallback(this));
        } catch (JSONException e) {
            e.printStackTrace();
            repository.onError(e);
        }
    }

    /**
     * Same body as submitPhoneRegister minus the code; PhoneLoginCallback handles the reply.
     */
    public void loginByPhone(int countryCode, String phone, String password) {
        JSONObject object = new JSONObject();
        try {
            object.put("country_code", countryCode);
            object.put("phone", phone);
            object.put("password", md5Hex(password));
            PostRequest request = new PostRequest(baseUrl + loginPhonePath, object.toString(), postRequestHeaders());
            request.enqueue(new PhoneLoginCallback(this));
        } catch (JSONException e) {
            e.printStackTrace();
            repository.onError(e);
        }
    }

    /**
     * Profile fields are sent as given; this body has no osType or channelId, unlike
     * loginByOpenIdSync.
     */
    public void loginByOpenId(int accountType, String openId, String name, String bigPicture, String smallPicture, int sex) {
        JSONObject object = new JSONObject();
        try {
            object.put("account_type", accountType);
            object.put("open_id", openId);
            object.put("name", name);
            object.put("bigPicture", bigPicture);
            object.put("smallPicture", smallPicture);
            object.put("sex", sex);
            PostRequest request = new PostRequest(baseUrl + loginOpenPath, object.toString(), postRequestHeaders());
            request.enqueue(new OpenLoginCallback(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Country code and phone travel as query parameters; ForgetPasswordCallback receives the
     * reply.
     */
    public void forgetPassword(int countryCode, String phone) {
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("country_code", countryCode + "");
        queryParams.put("phone", phone);
        GetRequest request = new GetRequest(baseUrl + forgetPasswordPath, null, queryParams, getRequestHeaders());
        request.enqueue(new ForgetPasswordCallback(this));
    }

    /**
     * The new password is MD5-hashed like every other password and sent under new_password.
     */
    public void resetPasswordByPhone(int countryCode, String phone, String code, String newPassword) {
        JSONObject object = new JSONObject();
        try {
            object.put("country_code", countryCode);
            object.put("phone", phone);
            object.put("code", code);
            object.put("new_password", md5Hex(newPassword));
            PostRequest request = new PostRequest(baseUrl + resetPasswordPath, object.toString(), postRequestHeaders());
            request.enqueue(new ResetPasswordCallback(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Hashes the UTF-8 bytes of the password with MD5 and writes the 16-byte digest as 32
     * lowercase hex characters; if the charset or algorithm lookup throws, the trace is printed
     * and the initial value of hex is returned.
     */
    private String md5Hex(String password) {
        String hex = "";
        try {
            MessageDigest digest = MessageDigest.getInstance("md5");
            digest.update(password.getBytes("utf-8"));
            byte digestBytes[] = digest.digest();

            StringBuilder builder = new StringBuilder();
            for (byte byt : digestBytes) {
                // toHexString drops leading zeros, so one-digit values are padded: byte 0x0A masks
                // to 10, prints "a", and is written "0a". The 0xFF mask keeps negative bytes from
                // sign-extending, so byte -1 becomes 255, "ff", rather than eight digits.
                if (Integer.toHexString(0xFF & byt).length() == 1){
                    builder.append("0").append(Integer.toHexString(0xFF & byt));
                } else {
                    builder.append(Integer.toHexString(0xFF & byt));
                }
            }
            hex = builder.toString();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return hex;
    }

    /**
     * Blocking twin of checkPhoneStatus: waits for the reply on the calling thread and parses the
     * body as User whatever the HTTP status; network or read errors surface as IOException.
     */
    public User fetchPhoneStatus(int countryCode, String phone) throws IOException {
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("country_code", countryCode + "");
        queryParams.put("phone", phone);
        GetRequest request = new GetRequest(baseUrl + checkStatusPath, null, queryParams, getRequestHeaders());
        Response response = request.execute();
        String userJson = response.body().string();
        return jsonParser.fromJson(userJson, User.class);
    }

    /**
     * Delegates with countryCode fixed at 86.
     */
    public User fetchChinesePhoneStatus(String phone) throws IOException {
        return fetchPhoneStatus(86, phone);
    }

    /**
     * The body holds only country_code and phone, without the channelId and osType that
     * requestRegisterCode adds; the reply is parsed as ResponseHeaderEntity.
     */
    public ResponseHeaderEntity requestRegisterCodeSync(int countryCode, String phone) throws IOException, JSONException {
        JSONObject object = new JSONObject();
        object.put("country_code", countryCode);
        object.put("phone", phone);
        PostRequest request = new PostRequest(baseUrl + registerPath, object.toString(), postRequestHeaders());
        Response response = request.execute();
        String result = response.body().string();
        return jsonParser.fromJson(result, ResponseHeaderEntity.class);
    }

    /**
     * Same body as submitPhoneRegister; JSONException and IOException propagate to the caller
     * instead of reaching the repository.
     */
    public User submitPhoneRegisterSync(int countryCode, String phone, String code, String password) throws JSONException, IOException {
        JSONObject object = new JSONObject();
        object.put("country_code", countryCode);
        object.put("phone", phone);
        object.put("code", code);
        object.put("password", md5Hex(password));
        PostRequest request = new PostRequest(baseUrl + submitPath, object.toString(), postRequestHeaders());
        Response response = request.execute();
        String result = response.body().string();
        return jsonParser.fromJson(result, User.class);
    }

    /**
     * Posts device id, type, version, log text and channel, plus osType 2, and returns the parsed
     * ResponseHeaderEntity.
     */
    public ResponseHeaderEntity reportRegisterError(String deviceId, int type, String version, String registerLog, int channelId) throws JSONException, IOException {
        JSONObject object = new JSONObject();
        object.put("deviceId", deviceId);
        object.put("type", type);
        object.put("osType", 2);
        object.put("version", version);
        object.put("registerLog", registerLog);
        object.put("channelId", channelId);
        PostRequest request = new PostRequest(baseUrl + registerErrorLogPath, object.toString(), postRequestHeaders());
        Response response = request.execute();
        String result = response.body().string();
        return jsonParser.fromJson(result, ResponseHeaderEntity.class);
    }

    /**
     * Blocking counterpart of loginByPhone with the same hashed-password body.
     */
    public User loginByPhoneSync(int countryCode, String phone, String password) throws JSONException, IOException {
        JSONObject object = new JSONObject();
        object.put("country_code", countryCode);
        object.put("phone", phone);
        object.put("password", md5Hex(password));
        PostRequest request = new PostRequest(baseUrl + loginPhonePath, object.toString(), postRequestHeaders());
        Response response = request.execute();
        String result = response.body().string();
        return jsonParser.fromJson(result, User.class);
    }

    /**
     * This body adds osType 2 and channelId; a malformed reply can surface as Gson's
     * JsonSyntaxException, declared alongside the IO and JSON exceptions.
     */
    public User loginByOpenIdSync(int accountType, String openId, String name, String bigPicture, String smallPicture, int sex, int channelId) throws IOException, JSONException, com.google.gson.JsonSyntaxException {
        JSONObject object = new JSONObject();
        object.put("account_type", accountType);
        object.put("open_id", openId);
        object.put("name", name);
        object.put("bigPicture", bigPicture);
        object.put("smallPicture", smallPicture);
        object.put("osType", 2);
        object.put("channelId", channelId);
        object.put("sex", sex);
        PostRequest request = new PostRequest(baseUrl + loginOpenPath, object.toString(), postRequestHeaders());
        Response response = request.execute();
        String result = response.body().string();
        return jsonParser.fromJson(result, User.class);
    }

    /**
     * Blocking form of forgetPassword, returning the parsed header entity.
     */
    public ResponseHeaderEntity forgetPasswordSync(int countryCode, String phone) throws IOException {
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("country_code", countryCode + "");
        queryParams.put("phone", phone);
        GetRequest request = new GetRequest(baseUrl + forgetPasswordPath, null, queryParams, getRequestHeaders());
        Response response = request.execute();
        String result = response.body().string();
        return jsonParser.fromJson(result, ResponseHeaderEntity.class);
    }

    /**
     * Blocking form of resetPasswordByPhone; the reply is parsed as ResponseHeaderEntity.
     */
    public ResponseHeaderEntity resetPasswordByPhoneSync(int countryCode, String phone, String code, String newPassword) throws JSONException, IOException {
        JSONObject object = new JSONObject();
        object.put("country_code", countryCode);
        object.put("phone", phone);
        object.put("code", code);
        object.put("new_password", md5Hex(newPassword));
        PostRequest request = new PostRequest(baseUrl + resetPasswordPath, object.toString(), postRequestHeaders());
        Response response = request.execute();
        String result = response.body().string();
        return jsonParser.fromJson(result, ResponseHeaderEntity.class);
    }

}
