/*
 * Holds app-wide static values; the saved image path list is shared and changed by the album
 * listeners.
 */
package app.settings;

import java.util.ArrayList;

public class AppConfig {

    public static ArrayList<String> savedImagePaths = new ArrayList<>();
    public static String APP_NAME = "Perfect Body Editor";

    public static String PRIVACY_POLICY_URL = "https://policy.example/privacy-policy.html";
}
