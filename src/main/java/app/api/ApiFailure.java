package app.api;

/**
 * 通信失敗（code = -1: 通信・解析エラー）
 */
public class ApiFailure {
    public int code;
}
