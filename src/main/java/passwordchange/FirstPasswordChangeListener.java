package passwordchange;

/**
 * 画面とフラグメントの結び付けを示すマーカー（メンバーなし）
 */
public interface FirstPasswordChangeListener {
}
