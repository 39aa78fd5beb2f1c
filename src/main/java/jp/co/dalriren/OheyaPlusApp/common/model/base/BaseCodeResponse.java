/*
 * Holds only a boxed code; none of the shown models extend it.
 */
package jp.co.dalriren.OheyaPlusApp.common.model.base;

public class BaseCodeResponse {
    public Integer code;
}
