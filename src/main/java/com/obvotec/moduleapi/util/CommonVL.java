/*
 * Shared constants for the module: the preferences file and key that hold the saved result, the
 * URL that ApiServer checks, the three result codes passed from GetHtmlData to its onPostExecute
 * switch, and the toast texts.
 */
package com.obvotec.moduleapi.util;

public class CommonVL {
    public static final String API_HOME = "API_HOME";
    public static final String LINK_SUGET = "xxxxxxxxxxxxxxx/isCheckDataApi.txt?dl=0";
    public static final String API_DRIVE = "https://docs.example/document/d/EXAMPLE_DOCUMENT_ID/export?format=txt";
    public static final String API_DROPBOX="http://dl.dropboxusercontent.com/s/";
    public static final String MODULE_API_SERVER = "ModuleApiServer";
    /**
     * These values must stay distinct because onPostExecute switches on them.
     */
    public static final int IS_DATA_CLOSE=0;
    public static final int IS_DATA_OPEN=1;
    public static final int IS_DATA_ERROR=2;

    public static class dataString{
        public static final String internetError="Network is not connected. Please check the network connection!";
        public static final String serverError="server is on maintenance please come back later!";
    }
}
