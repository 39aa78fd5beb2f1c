/*
 * Holds a single boxed update value, which stays null until set.
 */
package jp.co.dalriren.OheyaPlusApp.common.model.update;

public class UpdateResponse {
    public Integer update;
}
