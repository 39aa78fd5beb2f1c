/*
 * An empty superclass declaring no fields or methods, which the reply models extend.
 */
package jp.co.dalriren.OheyaPlusApp.common.model.base;

public class BaseResponse {}
