package com.dalvolor.student.config;

/**
 * Server address and the client identity the app logs in with. The address is a setting (the
 * system property dodo.api.base); it must end with "/" because the API paths are relative.
 */
public class AppConfig {

    public static final String API_BASE_URL = System.getProperty("dodo.api.base", "http://localhost:8080/");

    /** Sent as app_id, client_key and client_secret when logging in. */
    public static final String APP_ID = "10001";
    public static final String CLIENT_KEY = "dodo_student_key";
    public static final String CLIENT_SECRET = "dodo_student_secret";

    /** Web pages served by the same server. */
    public static final String DODOAPP_REGISTER_URL = API_BASE_URL + "web/register";
    public static final String DODOAPP_REGISTER_CONFIRM_URL = API_BASE_URL + "web/register_confirm";
    public static final String DODOAPP_FORGET_PASSWORD_URL = API_BASE_URL + "web/forget";
    public static final String STUDENG_WEB_LOGIN = API_BASE_URL + "web/xjlogin";
}
