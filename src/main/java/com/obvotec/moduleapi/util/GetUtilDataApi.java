/*
 * Callback carrying the check result; true means a match was found now or saved earlier.
 */
package com.obvotec.moduleapi.util;

public interface GetUtilDataApi {
    void apiServer(boolean home);
}
