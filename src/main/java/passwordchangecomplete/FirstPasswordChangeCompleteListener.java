package passwordchangecomplete;

/**
 * 画面とフラグメントの結び付けを示すマーカー（メンバーなし）
 */
public interface FirstPasswordChangeCompleteListener {
}
