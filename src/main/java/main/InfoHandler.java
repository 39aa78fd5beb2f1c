package main;

import tab.TabFragment;

/**
 * 情報パネル（SplashFragment kind 0）の host。閉じるボタンがタブ画面を参照するために持つ。
 */
public final class InfoHandler {
    public final TabFragment mainScreen;

    public InfoHandler(TabFragment mainScreen) {
        this.mainScreen = mainScreen;
    }
}
