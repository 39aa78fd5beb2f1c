package app.ui;

/**
 * 画面とフラグメントの結び付けを示すマーカー（メンバーなし）
 */
public interface HostActivity {
}
