/*
 * Receives a login outcome: an error code, or a result code with the response.
 */
package app.login;

import jp.co.dalriren.OheyaPlusApp.common.model.LoginResponse;

public interface LoginCallback {
    void onLoginError(int errorCode);

    void onLoginResult(int resultCode, LoginResponse response);
}
