package app.ui;

import presenters.LoginPresenter;

import android.view.View;

import jp.co.dalriren.OheyaPlusApp.R;
import jp.co.dalriren.OheyaPlusApp.common.UI.OheyaButton;

/**
 * Holds the {@link HomeFragment} for the click listeners and login
 * callback created for it.
 */
public final class ButtonBinder {

    public final HomeFragment fragment;

    /**
     * The dependencies argument is not kept. This form only records the fragment for the login
     * callback.
     */
    public ButtonBinder(HomeFragment fragment, LoginPresenter dependencies) {
        this.fragment = fragment;
    }

    public ButtonBinder(HomeFragment fragment, View root) {
        this.fragment = fragment;
        // Opens the global tab screen when the button is clicked.
        ((OheyaButton) root.findViewById(R.id.button)).setOnClickListener(new ClickHandler(0, this));
    }

}
