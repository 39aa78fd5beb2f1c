/*
 * Maintenance reply: a boxed flag, a message and an end-time string.
 */
package jp.co.dalriren.OheyaPlusApp.common.model.maintenance;

public class MaintenanceResponse {
    public Integer maintenance;
    public String mainte_message;
    public String mainte_end_datetime;
}
