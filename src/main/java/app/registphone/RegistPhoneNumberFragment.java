/*
 * Serves two screens chosen by mode. Mode 0 shows the phone-number registration form with a
 * RegistViewHolder binding and a RegistPresenter. Any other mode shows the SMS-authentication
 * layout with a ViewController binding, three AuthenticationClickListener buttons, an
 * SmsAuthenticationModel presenter and a title carrying the masked phone number. binding and
 * presenter are untyped and are cast on use, so showError and openSmsAuthentication require the
 * mode-0 binding and showNotice requires the other one. mode is also stored in the arguments, so a
 * recreated fragment rebuilds the same screen.
 */
package app.registphone;

import app.login2.SmsAuthenticationHolder;

import app.worker.RegistViewHolder;

import app.presenter.RegistPresenter;

import app.network.RetrofitCallHelper;

import internal.ui.AuthenticationClickListener;

import app.authview.ViewController;

import androidx.fragment.app.Fragment;

import app.builder.StringBuilderUtils;

import app.model.ModelHolder;


import app.smsauth.SmsAuthenticationModel;

import strings.StringHelper;

import util.StringUtils;

import session.UserSession;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import jp.co.dalriren.OheyaPlusApp.OheyaPlusApplication;
import jp.co.dalriren.OheyaPlusApp.R;
import jp.co.dalriren.OheyaPlusApp.common.UI.OheyaButton;
import jp.co.dalriren.OheyaPlusApp.common.UI.OheyaEditText;
import jp.co.dalriren.OheyaPlusApp.view.registphonenumber.RegistPhoneNumberActivity;
import jp.co.dalriren.OheyaPlusApp.view.smsauthentication.SmsAuthenticationActivity;

public final class RegistPhoneNumberFragment extends Fragment {

    /**
     * Assigned in onCreateView to the presenter type that matches the mode.
     */
    public Object presenter;
    /**
     * Not assigned in this class. The navigation code casts it to an SmsAuthenticationHolder whose
     * delegate is a RegistPhoneNumberActivity, so it must be set before those methods run.
     */
    public Object host;
    public Object binding;

    /**
     * 0 selects the registration form; every other value selects the authentication layout.
     */
    public int mode;
    public RegistPhoneNumberFragment (int mode){
        this.mode = mode;
        // mode は引数 Bundle にも残し、再生成時（無引数コンストラクタ）に onCreate で戻す
        Bundle arguments = new Bundle();
        arguments.putInt("mode", mode);
        setArguments(arguments);
    }

    /**
     * Leaves mode at 0 until onCreate restores it from the arguments.
     */
    public RegistPhoneNumberFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, mode keeps its current value, which is 0 for the no-argument
        // constructor.
        if (getArguments() != null) {
            this.mode = getArguments().getInt("mode");
        }
    }

    /**
     * A non-empty message turns on the error state and resets the input, the checkbox and the next
     * button, so the user must re-enter and re-agree. An empty message clears the error state and
     * returns early, leaving the input intact; the error text view stays visible.
     */
    public void showError(String str) {
        ((RegistViewHolder) this.binding).errorText.setText(str);
        ((RegistViewHolder) this.binding).editText.setErrorState(!StringUtils.isEmpty(str));
        ((RegistViewHolder) this.binding).errorText.setVisibility(View.VISIBLE);
        if (StringUtils.isEmpty(str)) return;
        ((RegistViewHolder) this.binding).editText.setText("");
        ((RegistViewHolder) this.binding).agreeCheckBox.setChecked(false);
        ((RegistViewHolder) this.binding).nextButton.setEnabled(false);
    }

    public void openSmsAuthentication() {
        // The user session is cleared and the form reset before moving on, so returning to this
        // screen shows an empty form.
        UserSession.getInstance().clear();
        ((RegistViewHolder) this.binding).editText.setText("");
        ((RegistViewHolder) this.binding).agreeCheckBox.setChecked(false);
        ((RegistViewHolder) this.binding).nextButton.setEnabled(false);
        RegistPhoneNumberActivity activity = (RegistPhoneNumberActivity) ((SmsAuthenticationHolder) this.host).delegate;
        activity.getClass();
        activity.startActivity(new Intent(activity, SmsAuthenticationActivity.class));
        activity.overridePendingTransition(R.anim.from_right_slide_in, R.anim.from_null_slide_out);
    }

    /**
     * Unlike showError, this never resets the input field.
     */
    public void showNotice(String str) {
        ((TextView) ((ViewController) this.binding).noticeText).setText(str);
        ((OheyaEditText) ((ViewController) this.binding).inputField).setErrorState(!StringUtils.isEmpty(str));
        ((TextView) ((ViewController) this.binding).noticeText).setVisibility(View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        switch (this.mode) {
            case 0: {
                View view = inflater.inflate(R.layout.fragment_regist_phone_number, viewGroup, false);
                this.binding = new RegistViewHolder(this, view);
                Object instance = ModelHolder.instance;
                // The registration presenter gets two ModelHolders with helper codes 5 and 7, this
                // fragment as its view, and code 7.
                RetrofitCallHelper factory = new RetrofitCallHelper(5);
                ModelHolder firstHolder = new ModelHolder();
                firstHolder.factory = factory;
                RetrofitCallHelper secondFactory = new RetrofitCallHelper(7);
                ModelHolder secondHolder = new ModelHolder();
                secondHolder.factory = secondFactory;
                this.presenter = new RegistPresenter(firstHolder, secondHolder, this, 7);
                return view;
            }
            default: {
                View view = inflater.inflate(R.layout.fragment_authentication_base, viewGroup, false);
                ViewController viewController = new ViewController();
                viewController.fragment = this;
                viewController.titleText = (TextView) view.findViewById(R.id.titleText);
                viewController.noticeText = (TextView) view.findViewById(R.id.noticeText);
                OheyaEditText oheyaEditText = (OheyaEditText) view.findViewById(R.id.inputField);
                viewController.inputField = oheyaEditText;
                OheyaButton submitButton = (OheyaButton) view.findViewById(R.id.submitButton);
                OheyaButton reSubmitButton = (OheyaButton) view.findViewById(R.id.reSubmitButton);
                OheyaButton closeButton = (OheyaButton) view.findViewById(R.id.closeButton);
                // All three buttons share one controller and differ only by codes 0, 1 and 2.
                submitButton.setOnClickListener(new AuthenticationClickListener(viewController, 0));
                reSubmitButton.setOnClickListener(new AuthenticationClickListener(viewController, 1));
                closeButton.setOnClickListener(new AuthenticationClickListener(viewController, 2));

                this.binding = viewController;

                Object instance = ModelHolder.instance;
                RetrofitCallHelper helper = new RetrofitCallHelper(7);
                ModelHolder holder = new ModelHolder();
                holder.factory = helper;
                // Presenter code 19 with a single ModelHolder wrapping helper code 7.
                this.presenter = new SmsAuthenticationModel(holder, 19, this);
                TextView textView = (TextView) viewController.titleText;
                String string = OheyaPlusApplication.appContext.getString(R.string.sms_progress_message);
                ((SmsAuthenticationModel) this.presenter).getClass();
                // The phone number must not be null here, and when non-empty it needs at least two
                // characters for the masking below.
                String userId = UserSession.getInstance().phoneNumber;
                String masked = "";
                // mask the user id, leaving its last two characters visible
                if (!userId.equals("")) {
                    String stars = "";
                    // For example, "09012345678" (11 characters) gives 9 stars plus "78", which is
                    // "*********78".
                    for (int i = 0; i < userId.length() - 2; ++i) {
                        stars = StringHelper.concat(stars, "*");
                    }
                    masked = StringBuilderUtils.fromString(stars).append(userId.substring(userId.length() - 2)).toString();
                }
                // The masked number replaces the "%@" placeholder in sms_progress_message; an
                // empty number leaves an empty insert.
                textView.setText(string.replace("%@", masked));
                return view;
            }
        }
    }
}
