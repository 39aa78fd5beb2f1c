/*
 * Looks up every widget of the member input layout from the inflated root view and keeps each one
 * as a field, so the fragment, its presenter and ActionClickListener all read the same instances.
 * The constructor also attaches an ActionClickListener to each interactive control, each with its
 * own action code. The three spinner adapters are not final because the fragment creates and
 * assigns them after this object exists.
 */
package app.member.input;

import adapter.PairSpinnerAdapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import jp.co.dalriren.OheyaPlusApp.common.UI.InsideWebView;
import jp.co.dalriren.OheyaPlusApp.common.UI.OheyaButton;
import jp.co.dalriren.OheyaPlusApp.common.UI.OheyaEditText;

public final class FormViews {
    public final View agreedPanel;
    public final CheckBox agreeCheck;
    public final View agreementPanel;
    public final View choicePanel;
    /**
     * Owning fragment, reached by each listener through this object.
     */
    public final InputMemberInfoFragment fragment;
    public final TextView emailConfirmErrorText;
    public final OheyaEditText emailConfirmField;
    public final TextView emailErrorText;
    public final OheyaEditText emailField;
    public final RadioButton firstRadio;
    public final TextView firstRadioHint;
    /**
     * Null until InputMemberInfoFragment.onCreateView assigns it. The submit handler reads the
     * selected item through it, so it must be set before submit can be tapped.
     */
    public PairSpinnerAdapter firstSpinnerAdapter;
    public final TextView firstSpinnerErrorText;
    public final Spinner firstSpinner;
    public final OheyaEditText kanaField;
    public final TextView kanaErrorText;
    public final TextView passwordConfirmErrorText;
    public final OheyaEditText passwordConfirmField;
    public final TextView passwordErrorText;
    public final OheyaEditText passwordField;
    public final CheckBox interestCheck1;
    public final CheckBox interestCheck10;
    public final CheckBox interestCheck11;
    public final CheckBox interestCheck2;
    public final CheckBox interestCheck3;
    public final CheckBox interestCheck4;
    public final CheckBox interestCheck5;
    public final CheckBox interestCheck6;
    public final CheckBox interestCheck7;
    public final CheckBox interestCheck8;
    public final CheckBox interestCheck9;
    public final TextView interestErrorText;
    public final TextView privacyText;
    public final RadioButton secondRadio;
    public final View secondRadioContainer;
    public final TextView secondRadioHint;
    public PairSpinnerAdapter secondSpinnerAdapter;
    public final TextView secondSpinnerErrorText;
    public final Spinner secondSpinner;
    public final InsideWebView stagingTermsWebView;
    public final OheyaButton submitButton;
    public final InsideWebView termsWebView;
    public PairSpinnerAdapter thirdSpinnerAdapter;
    public final TextView thirdSpinnerErrorText;
    public final Spinner thirdSpinner;

    /**
     * Expects the root inflated from the member input layout, because each lookup uses a fixed
     * resource id. An id that is absent yields null, and for the controls given listeners here
     * that throws NullPointerException.
     */
    public FormViews(InputMemberInfoFragment fragment, View rootView) {
        this.fragment = fragment;
        agreementPanel = rootView.findViewById(2131296510);
        termsWebView = rootView.findViewById(2131296598);
        stagingTermsWebView = rootView.findViewById(2131296723);
        firstRadio = rootView.findViewById(2131296395);
        // Codes 0 and 1 make each radio uncheck the other once it becomes checked.
        firstRadio.setOnClickListener(new ActionClickListener(this, 0));
        firstRadioHint = rootView.findViewById(2131296394);
        secondRadioContainer = rootView.findViewById(2131296399);
        secondRadio = rootView.findViewById(2131296398);
        secondRadio.setOnClickListener(new ActionClickListener(this, 1));
        secondRadioHint = rootView.findViewById(2131296397);
        choicePanel = rootView.findViewById(2131296511);
        agreedPanel = rootView.findViewById(2131296401);
        emailField = rootView.findViewById(2131296559);
        emailErrorText = rootView.findViewById(2131296560);
        emailConfirmField = rootView.findViewById(2131296555);
        emailConfirmErrorText = rootView.findViewById(2131296556);
        passwordField = rootView.findViewById(2131296613);
        passwordErrorText = rootView.findViewById(2131296614);
        passwordConfirmField = rootView.findViewById(2131296608);
        passwordConfirmErrorText = rootView.findViewById(2131296609);
        firstSpinner = rootView.findViewById(2131296628);
        firstSpinnerErrorText = rootView.findViewById(2131296623);
        kanaField = rootView.findViewById(2131296617);
        kanaErrorText = rootView.findViewById(2131296618);
        secondSpinner = rootView.findViewById(2131296382);
        secondSpinnerErrorText = rootView.findViewById(2131296379);
        // The checkboxes are assigned in order 1 to 11 here, the same order in which the submit
        // handler collects them; their declaration order above does not matter.
        interestCheck1 = rootView.findViewById(2131296413);
        interestCheck2 = rootView.findViewById(2131296414);
        interestCheck3 = rootView.findViewById(2131296415);
        interestCheck4 = rootView.findViewById(2131296416);
        interestCheck5 = rootView.findViewById(2131296417);
        interestCheck6 = rootView.findViewById(2131296418);
        interestCheck7 = rootView.findViewById(2131296419);
        interestCheck8 = rootView.findViewById(2131296420);
        interestCheck9 = rootView.findViewById(2131296421);
        interestCheck10 = rootView.findViewById(2131296411);
        interestCheck11 = rootView.findViewById(2131296412);
        interestErrorText = rootView.findViewById(2131296422);
        thirdSpinner = rootView.findViewById(2131296544);
        thirdSpinnerErrorText = rootView.findViewById(2131296541);
        privacyText = rootView.findViewById(2131296342);
        agreeCheck = rootView.findViewById(2131296267);
        // With code 2, the submit button is enabled only while this box is checked.
        agreeCheck.setOnClickListener(new ActionClickListener(this, 2));
        submitButton = rootView.findViewById(2131296387);
        // Code 3 runs the full validation and the address check. The two buttons after it are not
        // kept as fields, and codes 4 and 5 both open the login screen.
        submitButton.setOnClickListener(new ActionClickListener(this, 3));
        ((OheyaButton) rootView.findViewById(2131296349)).setOnClickListener(new ActionClickListener(this, 4));
        ((OheyaButton) rootView.findViewById(2131296482)).setOnClickListener(new ActionClickListener(this, 5));
    }
}
